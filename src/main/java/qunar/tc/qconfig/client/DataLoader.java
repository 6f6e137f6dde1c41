/*
 * Builds a Configuration for a data id, with optional group and Feature, and uses the caller's
 * Generator to create the concrete AbstractConfiguration instance.
 */
package qunar.tc.qconfig.client;

import qunar.tc.qconfig.client.impl.AbstractConfiguration;

public interface DataLoader {
    <T> Configuration<T> load(String dataId, String group, Feature feature, Generator<T> generator);

    <T> Configuration<T> load(String dataId, Feature feature, Generator<T> generator);

    <T> Configuration<T> load(String dataId, Generator<T> generator);

    interface Generator<T> {
        AbstractConfiguration<T> create();
    }
}
