/*
 * Keeps the latest parsed config value, pushes it to listeners and completes a future on the first
 * load. setData and addListener share one lock, so a listener added at any time gets the current
 * value once and then each later change.
 */
package qunar.tc.qconfig.client.impl;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import qunar.tc.qconfig.client.Configuration;

public abstract class AbstractConfiguration<T> implements Configuration<T> {

    private final List<ConfigListener<T>> listeners = new ArrayList<>();

    private final SettableFuture<Boolean> initFuture = SettableFuture.create();

    private boolean loaded;

    private T current;

    @Override
    public ListenableFuture<Boolean> initFuture() {
        return initFuture;
    }

    @Override
    public synchronized void addListener(ConfigListener<T> listener) {
        listeners.add(listener);
        if (loaded) {
            listener.onLoad(current);
        }
    }

    /**
     * Null data means the config is missing: the value becomes emptyData() and the future
     * completes false. A parse failure fails the future, keeps the old value and skips listeners.
     * Guava ignores later completions, so only the first outcome counts.
     */
    synchronized void setData(String data) throws IOException {
        try {
            current = data == null ? emptyData() : parse(data);
        } catch (IOException e) {
            initFuture.setException(e);
            throw e;
        }
        loaded = true;
        for (ConfigListener<T> listener : listeners) {
            listener.onLoad(current);
        }
        initFuture.set(data != null);
    }
}
