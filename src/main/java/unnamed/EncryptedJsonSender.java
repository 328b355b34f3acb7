package unnamed;

import com.zenvolix.lib.core.FNativeCore;

import org.json.JSONObject;

public final class EncryptedJsonSender extends LambdaBase implements SingleArgFunction {
    public final JSONObject json;

    @Override
    public final Object invoke(Object asyncContext) {
        FNativeCore.INSTANCE.doClientSafe(2, ((DesCipher) ClientReporter.desDelegate.getValue()).encrypt(json.toString()));
        return UnitValue.INSTANCE;
    }

    public EncryptedJsonSender(JSONObject json) {
        super(1);
        this.json = json;
    }
}
