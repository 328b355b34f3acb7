/*
 * Two-argument function taking two Objects and returning an Object.
 */
package unnamed;

public interface BinaryFunction {
    Object apply2(Object first, Object second);
}
