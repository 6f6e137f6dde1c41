/*
 * Enum type that declares no constants.
 */
package qunar.tc.qconfig.common.util;

public enum ConfigLogType {
}
