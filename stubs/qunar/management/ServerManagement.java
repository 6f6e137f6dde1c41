// Stand-in for the common library's ServerManagement, which can't be had here.
package qunar.management;

import qunar.AppConfig;

public class ServerManagement {
    public AppConfig getAppConfig() {
        return new AppConfig();
    }
}
