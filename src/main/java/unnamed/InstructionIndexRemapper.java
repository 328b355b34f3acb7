package unnamed;

import com.android.dx.io.CodeReader;
import com.android.dx.io.instructions.DecodedInstruction;

/**
 * Copies each visited instruction into the builder with its index remapped as a call site.
 */
public final class InstructionIndexRemapper implements CodeReader.Visitor {
    public final DexBuilder target;

    public InstructionIndexRemapper(DexBuilder dexBuilder) {
        this.target = dexBuilder;
    }

    @Override
    public final void visit(DecodedInstruction[] all, DecodedInstruction one) {
        int index = one.getIndex();
        DexBuilder dexBuilder = this.target;
        int iAdjustCallSite = dexBuilder.indexMap.adjustCallSite(index);
        DecodedInstruction[] decodedInstructionArr = dexBuilder.instructions;
        int i = dexBuilder.count;
        dexBuilder.count = i + 1;
        // Appends at count and then advances it. The instructions array must have room, or an
        // ArrayIndexOutOfBoundsException is thrown.
        decodedInstructionArr[i] = one.withIndex(iAdjustCallSite);
    }
}
