/*
 * Passes, by returning null, when the owner node's current state is the expected token, and
 * otherwise returns the rejected outcome.
 */
package unnamed;

public final class OwnerFilter extends Filter {
	public final BaseNode owner;
	public final Object expected;

	public OwnerFilter(ChainContext chainContext, BaseNode owner, Token expected) {
		super(chainContext);
		this.owner = owner;
		this.expected = expected;
	}

	@Override
	public final Symbol filter(Object context) {
		ChainContext chainContext = (ChainContext) context;
		// The comparison uses identity, so an equal but distinct token object is rejected.
		return this.owner.getState() == this.expected ? null : FilterOutcomes.REJECTED;
	}
}
