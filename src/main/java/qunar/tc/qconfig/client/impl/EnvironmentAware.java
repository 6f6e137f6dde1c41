/*
 * Resolves the deployment profile once and serves it statically: the qconfig.profile system
 * property wins, else the first line of the same-named classpath resource, else an empty string.
 */
package qunar.tc.qconfig.client.impl;

import com.google.common.base.Strings;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qunar.tc.qconfig.common.util.Constants;

class EnvironmentAware {
    private static final Logger logger = LoggerFactory.getLogger(EnvironmentAware.class);

    private static final String ENV_FILE = "qconfig.profile";

    private final String profile;

    private EnvironmentAware() {
        profile = extractProfile();
    }

    private String extractProfile() {
        String env = System.getProperty(ENV_FILE);
        if (!Strings.isNullOrEmpty(env)) {
            return env;
        }
        URL url = Thread.currentThread().getContextClassLoader().getResource(ENV_FILE);
        if (url == null) {
            return "";
        }
        // The URL path is reparsed as a URI path; for a resource inside a jar this yields a path
        // containing "!" that fails the exists check, so the profile becomes empty.
        File file = new File(URI.create(url.getPath()).getPath());
        if (!file.exists()) {
            return "";
        }
        try {
            return Files.readFirstLine(file, Constants.UTF_8);
        } catch (IOException e) {
            logger.warn("读取profile文件失败");
        }
        return "";
    }

    public static String determinedEnv() {
        return INSTANCE.profile;
    }


    /**
     * Declared after logger, so static initialization has set logger before the constructor may
     * use it on a read failure.
     */
    private static final EnvironmentAware INSTANCE = new EnvironmentAware();
}
