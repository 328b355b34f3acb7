/*
 * A function that wraps each item with ReactiveFactory.just.
 */
package unnamed;

import java.util.function.Function;

public final class JustMapper implements Function {
    @Override
    public final Object apply(Object item) {
        return ReactiveFactory.just(item);
    }
}
