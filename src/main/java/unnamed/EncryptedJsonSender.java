/*
 * One-argument Kotlin function that ignores its argument, encrypts the held JSON's string form
 * with the cipher from ClientReporter.desDelegate, and passes the result with the value 2 to
 * FNativeCore.doClientSafe.
 */
package unnamed;

import com.zenvolix.lib.core.FNativeCore;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EncryptedJsonSender extends Lambda implements Function1 {
    public final JSONObject json;

    @Override
    public final Object invoke(Object asyncContext) {
        FNativeCore.INSTANCE.doClientSafe(2, ((DesCipher) ClientReporter.desDelegate.getValue()).encrypt(json.toString()));
        return Unit.INSTANCE;
    }

    public EncryptedJsonSender(JSONObject json) {
        super(1);
        this.json = json;
    }
}
