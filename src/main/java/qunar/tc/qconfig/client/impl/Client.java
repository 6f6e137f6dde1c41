/*
 * Asynchronous server contract keyed by Meta: versions are checked in bulk as a
 * Meta-to-VersionProfile map, text is fetched per Meta and version, and load outcomes can be
 * recorded.
 */
package qunar.tc.qconfig.client.impl;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.Map;

import qunar.tc.qconfig.common.util.ConfigLogType;

interface Client {

    ListenableFuture<Map<Meta, VersionProfile>> checkUpdate(Map<Meta, VersionProfile> checkList);

    ListenableFuture<String>  loadData(Meta meta, VersionProfile versionProfile);

    ListenableFuture<Snapshot<String>> forceReload(Meta meta, long readTimeout);

    void recordLoading(ConfigLogType configLogType, Meta meta, long costTime, String errorMsg) throws IOException;

}
