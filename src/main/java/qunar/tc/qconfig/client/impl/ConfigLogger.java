/*
 * Sink for config loading events, recording type, Meta and elapsed time, optionally with a
 * failure.
 */
package qunar.tc.qconfig.client.impl;

import qunar.tc.qconfig.common.util.ConfigLogType;

interface ConfigLogger {

    void log(ConfigLogType configLogType, Meta meta, long costTime);

    void log(ConfigLogType configLogType, Meta meta, long costTime, Throwable e);

}
