/*
 * Supplier whose kind picks the value: 0 returns EmptyValues.empty(), and any other kind returns
 * Utf8Old.a().
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

public final class SwitchSupplier implements Supplier {
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return EmptyValues.empty();
            default:
                return Utf8Old.a();
        }
    }
}
