package unnamed;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

/**
 * kotlin MutablePropertyReference0Impl with its arguments in the order SystemConfig passes them.
 */
public class za0 extends MutablePropertyReference0Impl implements e40 {
    public za0(int flags, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
    }
}
