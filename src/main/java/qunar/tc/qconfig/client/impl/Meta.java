/*
 * Group plus dataId; used as the loader's map key.
 */
package qunar.tc.qconfig.client.impl;

record Meta(String group, String dataId) {
}
