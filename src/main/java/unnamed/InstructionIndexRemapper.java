/*
 * Code visitor that rewrites each decoded instruction's index through the builder's call-site
 * adjustment and appends the result to the builder's instruction array.
 */
package unnamed;

import com.android.dx.io.CodeReader;
import com.android.dx.io.instructions.DecodedInstruction;

public final class InstructionIndexRemapper implements CodeReader.Visitor {
    public final DexBuilder target;

    public InstructionIndexRemapper(DexBuilder dexBuilder) {
        this.target = dexBuilder;
    }

    @Override
    public final void visit(DecodedInstruction[] all, DecodedInstruction one) {
        int index = one.getIndex();
        DexBuilder dexBuilder = this.target;
        int adjustedIndex = dexBuilder.indexMap.adjustCallSite(index);
        DecodedInstruction[] instructions = dexBuilder.instructions;
        // count is the next free slot and is bumped on every visit, so the array must already be
        // large enough or the store throws.
        int position = dexBuilder.count;
        dexBuilder.count = position + 1;
        instructions[position] = one.withIndex(adjustedIndex);
    }
}
