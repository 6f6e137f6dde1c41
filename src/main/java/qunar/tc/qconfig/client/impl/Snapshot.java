/*
 * Pairs a config value with its version and profile.
 */
package qunar.tc.qconfig.client.impl;

record Snapshot<T>(VersionProfile versionProfile, T content) {
}
