package unnamed;

/**
 * Float-based queries, with getCurrentKeyframe returning the current l40.
 */
public interface KeyframesWrapper {
    public boolean f(float value);

    public l40 getCurrentKeyframe();

    public boolean h(float value);

    public float m();

    public boolean isEmpty();

    public float o();
}
