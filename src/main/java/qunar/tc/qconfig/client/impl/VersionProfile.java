/*
 * Last-Modified version and the profile it was read under.
 */
package qunar.tc.qconfig.client.impl;

record VersionProfile(long version, String profile) {
}
