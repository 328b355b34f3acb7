package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-zero function. Each invoke passes the owner's className to ProxyBinder2.createBinder.
 */
public final class ValueSupplier extends Lambda implements Function0 {
    public final ProxyBinder owner;

    public final Object invoke() {
        return ProxyBinder2.createBinder(this.owner.interfaceClassName);
    }

    public ValueSupplier(ProxyBinder proxyBinder) {
        super(0);
        this.owner = proxyBinder;
    }
}
