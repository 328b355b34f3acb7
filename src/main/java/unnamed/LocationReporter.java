package unnamed;

/** Holder of the writer the location hooks report their events with. */
public final class LocationReporter {
    public static final LogWriter writer = new LogWriter();
}
