/*
 * Typed configuration contract: text is parsed into T, an empty T serves as default, a future
 * reports initial loading, and listeners receive loaded values.
 */
package qunar.tc.qconfig.client;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public interface Configuration<T> {
    ListenableFuture<Boolean> initFuture();

    T emptyData();

    T parse(String text) throws IOException;

    void addListener(ConfigListener<T> listener);

    interface ConfigListener<T> {
        void onLoad(T conf);
    }

}
