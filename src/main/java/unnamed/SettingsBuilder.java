package unnamed;

import java.util.List;
import java.util.Map;

/** Builder of a SettingsSnapshot (log configuration): the values the snapshot copies. */
public class SettingsBuilder {
    public int id;
    public String name;
    public boolean enabled;
    public boolean debug;
    public String path;
    public int maxSize;
    public boolean secure;
    public EgressFilterPolicy_N policy;
    public HandlerPart handler;
    public EncoderPart encoder;
    public DecoderPart decoder;
    public StackTraceFormatter filter;
    public LoggerPart logger;
    public Map headers;
    public List entries;

    public SettingsSnapshot build() {
        return new SettingsSnapshot(this);
    }
}
