package unnamed;

/**
 * Float-based queries, with g returning the current l40.
 */
public interface cd {
    public boolean f(float value);

    public l40 g();

    public boolean h(float value);

    public float m();

    public boolean isEmpty();

    public float o();
}
