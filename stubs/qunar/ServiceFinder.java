// Stand-in for the common library's ServiceFinder, which can't be had here.
package qunar;

public class ServiceFinder {
    public static Object getService(Class<?> type) throws Exception {
        return type.getDeclaredConstructor().newInstance();
    }
}
