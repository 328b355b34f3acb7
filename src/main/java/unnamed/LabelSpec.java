/*
 * Mutable holder pairing a text label with a float ratio.
 */
package unnamed;

public final class LabelSpec {
    public String label;
    public float ratio;

    public LabelSpec() {
    }
}
