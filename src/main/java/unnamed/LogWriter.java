package unnamed;

/** Turns an event name into the key it is reported and saved under (CoroutineUtils.reportWithKey): the writer's prefix, then the name. */
public final class LogWriter {
    public final String prefix;

    public LogWriter() {
        this("");
    }

    public LogWriter(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
    }

    public final String toKey(String name) {
        return prefix + name;
    }
}
