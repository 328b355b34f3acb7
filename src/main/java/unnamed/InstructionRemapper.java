/*
 * Visits decoded instructions, maps each one's index through the owner DexBuilder's indexMap, and
 * appends a copy with the new index to the builder's output array, advancing outputIndex by one
 * per instruction.
 */
package unnamed;

import com.android.dx.io.CodeReader;
import com.android.dx.io.Opcodes;
import com.android.dx.io.instructions.DecodedInstruction;

public final class InstructionRemapper implements CodeReader.Visitor {
    public final DexBuilder owner;

    public InstructionRemapper(DexBuilder dexBuilder) {
        this.owner = dexBuilder;
    }

    public final void visit(DecodedInstruction[] decodedInstructionArr, DecodedInstruction decodedInstruction) {
        int index = decodedInstruction.getIndex();
        DexBuilder dexBuilder = this.owner;
        int adjustMethod = dexBuilder.indexMap.adjustMethod(index);
        // DexBuilder.check receives whether the opcode is CONST_STRING_JUMBO, together with the
        // remapped index, before the instruction is stored.
        DexBuilder.check(decodedInstruction.getOpcode() == Opcodes.CONST_STRING_JUMBO, adjustMethod);
        DecodedInstruction[] output = dexBuilder.output;
        // The slot is claimed before it is written, so output must have room for every visited
        // instruction or the store throws.
        int position = dexBuilder.outputIndex;
        dexBuilder.outputIndex = position + 1;
        output[position] = decodedInstruction.withIndex(adjustMethod);
    }
}
