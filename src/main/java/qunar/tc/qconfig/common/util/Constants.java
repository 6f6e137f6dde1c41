/*
 * Shared charset; UTF_8 decodes config text read from the server.
 */
package qunar.tc.qconfig.common.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Constants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
