// Stand-in for the common library's AppConfig, which can't be had here.
package qunar;

import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    public String getName() throws Exception {
        Properties properties = new Properties();
        try (InputStream in = AppConfig.class.getResourceAsStream("/qunar-app.properties")) {
            properties.load(in);
        }
        return properties.getProperty("name");
    }
}
