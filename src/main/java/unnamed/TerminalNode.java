/*
 * Node that attaches the given builder as its parent and decides at construction whether it is
 * terminal. It climbs through parents that are CompositeNode, checking each one's job in turn; if
 * any job reports isTerminal, this node is terminal too. The answer is fixed afterwards, and
 * completesOnCancel always returns true.
 */
package unnamed;

public class TerminalNode extends BaseNode implements TerminalCheck {
    public final boolean isTerminalNode;

    public TerminalNode(NodeBuilder nodeBuilder) {
        super(true);
        attachParent(nodeBuilder);
        boolean terminal = false;
        Node parent = getParent();
        // A parent that is not a CompositeNode stops the climb at once, leaving the node
        // non-terminal.
        NodeWithDelegation compositeNode = (parent instanceof CompositeNode) ? (CompositeNode) parent : null;
        if (compositeNode != null) {
            BaseNode containedNode = compositeNode.getJob();
            // Walk up the chain of composite parents until one reports itself terminal
            while (true) {
                if (containedNode.isTerminal()) {
                    terminal = true;
                    break;
                }
                Node nextParent = containedNode.getParent();
                NodeWithDelegation nextComposite = (nextParent instanceof CompositeNode) ? (CompositeNode) nextParent : null;
                if (nextComposite == null) {
                    break;
                }
                containedNode = nextComposite.getJob();
            }
        }
        this.isTerminalNode = terminal;
    }

    @Override
    public final boolean isTerminal() {
        return this.isTerminalNode;
    }

    @Override
    public final boolean completesOnCancel() {
        return true;
    }
}
