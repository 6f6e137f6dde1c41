/*
 * Singleton data loader whose group name is the application name, read from the AppConfig of the
 * ServerManagement service; failure to obtain it is fatal.
 */
package qunar.tc.qconfig.client.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qunar.AppConfig;
import qunar.ServiceFinder;
import qunar.management.ServerManagement;
import qunar.tc.qconfig.client.DataLoader;

public class ConfigEngine extends AbstractDataLoader {

    private static final Logger logger = LoggerFactory.getLogger(ConfigEngine.class);

    /**
     * Created eagerly during class initialization; with the private constructor, getInstance
     * always returns this one object.
     */
    private static final ConfigEngine instance = new ConfigEngine();

    public static DataLoader getInstance() {
        return instance;
    }

    private ConfigEngine() {
    }

    @Override
    protected String getGroupName() {
        try {
            ServerManagement serverManagement = (ServerManagement) ServiceFinder.getService(ServerManagement.class);
            AppConfig appConfig = serverManagement.getAppConfig();
            return appConfig.getName();
        } catch (Throwable e) {
            String message = "必须使用common 8.1.15及以上版本，并且在classpath下放置在应用中心申请的qunar-app.properties文件，参考: http://docs.example/pages/viewpage.action?pageId=56225991";
            logger.error(message, e);
            throw new RuntimeException(message);
        }
    }

}
