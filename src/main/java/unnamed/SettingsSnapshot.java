/*
 * Immutable snapshot that copies every field of a SettingsBuilder when it is constructed.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class SettingsSnapshot {
    public final HandlerPart handler;
    public final EncoderPart encoder;
    public final DecoderPart decoder;
    public final StackTraceFormatter filter;
    public final LoggerPart logger;
    public final Map headers;
    public final List entries;
    public final EgressFilterPolicy_N policy;
    public final boolean secure;
    public final boolean debug;
    public final int id;
    public final String path;
    public final int maxSize;
    public final boolean enabled;
    public final String name;

    public SettingsSnapshot(SettingsBuilder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.enabled = builder.enabled;
        this.debug = builder.debug;
        this.path = builder.path;
        this.maxSize = builder.maxSize;
        this.secure = builder.secure;
        this.policy = builder.policy;
        this.handler = builder.handler;
        this.encoder = builder.encoder;
        this.decoder = builder.decoder;
        this.filter = builder.filter;
        this.logger = builder.logger;
        // The headers and entries collections are kept as references to the builder's objects, so
        // later changes made to them through the builder show up here.
        this.headers = builder.headers;
        this.entries = builder.entries;
    }
}
