/*
 * Runs the loader end to end against a temporary directory reached through file: URLs. It sets
 * qconfig.profile to beta and writes files under beta/demo/dataId. Each load adds a listener that
 * queues every delivered value, and the tests wait on the init future and that queue.
 */
package qunar.tc.qconfig.client.impl;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.*;

import org.junit.Test;

import qunar.tc.qconfig.client.Configuration;

public class ConfigEngineTest {

    static final File server = Files.createTempDir();

    static {
        System.setProperty("qconfig.server", server.toURI().toString());
        System.setProperty("qconfig.profile", "beta");
    }

    final BlockingQueue<String> values = new LinkedBlockingQueue<>();

    Future<Boolean> load(String dataId) {
        Configuration<String> config = ConfigEngine.getInstance().load(dataId, () -> new AbstractConfiguration<>() {
            public String emptyData() {
                return "none";
            }

            public String parse(String text) throws IOException {
                // Empty text throws here, which fails the init future.
                if (text.isEmpty()) throw new IOException("empty");
                return text;
            }
        });
        config.addListener(values::add);
        return config.initFuture();
    }

    static void write(String dataId, String text) throws IOException {
        File file = new File(server, "beta/demo/" + dataId);
        file.getParentFile().mkdirs();
        Files.write(text.getBytes(), file);
    }

    @Test
    public void listenersGetEachChange() throws Exception {
        write("app", "one");
        assertTrue(load("app").get(5, SECONDS));
        assertEquals("one", values.poll(5, SECONDS));
        // Waits past one second so the second write gets a later modification time and the next
        // poll sees a higher version.
        Thread.sleep(1100);
        write("app", "two");
        assertEquals("two", values.poll(5, SECONDS));
    }

    @Test
    public void missingIsEmptyAndBadFails() throws Exception {
        // Missing file: the future completes false and the listener receives emptyData(), "none".
        assertFalse(load("none").get(5, SECONDS));
        assertEquals("none", values.poll(5, SECONDS));
        write("bad", "");
        // The IOException from parse fails the future, and get rethrows it wrapped as
        // ExecutionException.
        assertThrows(ExecutionException.class, () -> load("bad").get(5, SECONDS));
    }
}
