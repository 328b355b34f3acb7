package unnamed;

import android.accounts.AuthenticatorDescription;
import android.content.ComponentName;

/** An account type's authenticator: its description and the service the sessions bind. */
public final class AuthenticatorInfo {
    public final AuthenticatorDescription description;
    public final ComponentName component;

    public AuthenticatorInfo(AuthenticatorDescription description, ComponentName component) {
        this.description = description;
        this.component = component;
    }
}
