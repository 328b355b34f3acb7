/*
 * Mutable value holder with a code and expiry, printed by toString as ValueData{value='…', code=…,
 * expired=…}.
 */
package unnamed;

public final class ValueData {
    public String value;
    public int code;
    public long expired;

    @Override
    public final String toString() {
        return "ValueData{value='"
                + this.value
                + "', code="
                + this.code
                + ", expired="
                + this.expired
                + "}";
    }
}
