// Stand-in for the Alipay SDK's cache-entry check (not served): decides whether a cached value may be reused.
package unnamed;

public interface ValueValidator {
    boolean isValid(Object value);
}
