/*
 * Abstract Node that keeps the wrappable node it was built around as its delegate.
 */
package unnamed;

public abstract class ForwardingWrapper extends Node {

    public final Node delegate;

    public ForwardingWrapper(WrappableNode wrappableNode) {
        this.delegate = wrappableNode;
    }
}
