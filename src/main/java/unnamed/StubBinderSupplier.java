package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-zero function. Each invoke passes the owner's className to ProxyBinderBase.createBinder.
 */
public final class StubBinderSupplier extends Lambda implements Function0 {
    public final ProxyBinder owner;

    public final Object invoke() {
        return ProxyBinderBase.createBinder(this.owner.interfaceClassName);
    }

    public StubBinderSupplier(ProxyBinder proxyBinder) {
        super(0);
        this.owner = proxyBinder;
    }
}
