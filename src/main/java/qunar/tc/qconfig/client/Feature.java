package qunar.tc.qconfig.client;

// readTimeout: of the config's first read, in milliseconds.
public record Feature(long readTimeout) {
    /**
     * Periodic re-reads always use this, whatever feature load was given.
     */
    public static final Feature DEFAULT = new Feature(5000);
}
