/*
 * Resets the shared buffer fields to state 2, an empty byte array and position 0.
 */
package unnamed;

public final class EmptyBufferState extends BufferStateBase {

    @Override
    public final void reset() {
        state = 2;
        buffer = new byte[]{};
        position = 0;
    }

}
