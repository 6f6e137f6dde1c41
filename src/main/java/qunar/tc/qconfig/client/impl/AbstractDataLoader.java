/*
 * Fetches configs over a URL built from the qconfig.server property, the environment, the group
 * and the dataId, and passes changed text to setData. One daemon thread runs every load request
 * and a polling pass one second after the previous pass ends, so both maps are only touched on
 * that thread. load returns the configuration at once. Its first read happens later on that
 * thread, and only then does the config join the polling set.
 */
package qunar.tc.qconfig.client.impl;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qunar.tc.qconfig.client.Configuration;
import qunar.tc.qconfig.client.DataLoader;
import qunar.tc.qconfig.client.Feature;
import qunar.tc.qconfig.common.util.Constants;

public abstract class AbstractDataLoader implements DataLoader {

    private static final Logger logger = LoggerFactory.getLogger(AbstractDataLoader.class);

    /**
     * Configs polled each pass; an entry is added only after its first read.
     */
    private final Map<Meta, AbstractConfiguration<?>> configs = new HashMap<>();

    /**
     * Last applied version and profile per config, compared against each new read.
     */
    private final Map<Meta, VersionProfile> versions = new HashMap<>();

    private final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setDaemon(true).build());

    protected AbstractDataLoader() {
        // Polls use Feature.DEFAULT, so a caller's read timeout covers only the first read.
        executor.scheduleWithFixedDelay(() -> configs.forEach((meta, config) -> read(meta, config, Feature.DEFAULT)),
                1, 1, TimeUnit.SECONDS);
    }

    protected abstract String getGroupName();

    @Override
    public <T> Configuration<T> load(String dataId, Generator<T> generator) {
        return load(dataId, Feature.DEFAULT, generator);
    }

    @Override
    public <T> Configuration<T> load(String dataId, Feature feature, Generator<T> generator) {
        return load(dataId, getGroupName(), feature, generator);
    }

    @Override
    public <T> Configuration<T> load(String dataId, String group, Feature feature, Generator<T> generator) {
        AbstractConfiguration<T> config = generator.create();
        Meta meta = new Meta(group, dataId);
        executor.execute(() -> {
            // Version -1 makes the first read always apply. A missing file reads as version 0, and
            // 0 > -1 delivers setData(null) once. Later polls see 0 > 0 fail and send nothing
            // more.
            versions.put(meta, new VersionProfile(-1, EnvironmentAware.determinedEnv()));
            read(meta, config, feature);
            configs.put(meta, config);
        });
        return config;
    }

    private void read(Meta meta, AbstractConfiguration<?> config, Feature feature) {
        String profile = EnvironmentAware.determinedEnv();
        try {
            URLConnection connection = new URL(String.join("/",
                    System.getProperty("qconfig.server"), profile, meta.group(), meta.dataId())).openConnection();
            // Timeout in milliseconds, narrowed to int; the default is 5000.
            connection.setReadTimeout((int) feature.readTimeout());
            long version = 0;
            String data = null;
            try (InputStream in = connection.getInputStream()) {
                // For a file URL this is the file's modification time in milliseconds; 0 if
                // unknown.
                version = connection.getLastModified();
                data = new String(in.readAllBytes(), Constants.UTF_8);
            } catch (FileNotFoundException e) {
                // no such config
            }
            // Only a strictly newer stamp applies: 1000 stored, 1000 read, skipped; 2000 read,
            // parsed and delivered.
            if (version > versions.get(meta).version()) {
                versions.put(meta, new VersionProfile(version, profile));
                config.setData(data);
            }
        } catch (IOException e) {
            logger.warn("读取配置失败: {}", meta, e);
        }
    }
}
