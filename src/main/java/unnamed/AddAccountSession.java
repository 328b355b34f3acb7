/*
 * Runs one add-account request against an account authenticator, as one session type built on
 * AccountSessionBase. The constructor hands the shared arguments to the base class and keeps the
 * type, token type, features and options for later. When run is called, the session passes itself
 * to the authenticator's addAccount as the response object. describe extends the base description
 * for status output.
 */
package unnamed;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

import java.util.Arrays;

public final class AddAccountSession extends AccountSessionBase {
    public final String[] requiredFeatures;
    public final Bundle options;
    public final String accountType;
    public final String authTokenType;
    public final IAccountManagerResponse response;

    public AddAccountSession(
            AccountManagerService mgr,
            FUserAccounts accounts,
            IAccountManagerResponse response,
            String accountType,
            boolean expectActivityLaunch,
            String authTokenType,
            String[] requiredFeatures,
            Bundle options) {
        // The three fixed values true, null and true are passed to the base for every add-account
        // session. The caller's accountType, response and expectActivityLaunch are passed through
        // unchanged.
        super(mgr, accounts, response, accountType, expectActivityLaunch, true, null, true);
        this.response = response;
        this.accountType = accountType;
        this.authTokenType = authTokenType;
        this.requiredFeatures = requiredFeatures;
        this.options = options;
    }

    @Override
    public final void run() throws RemoteException {
        IAccountAuthenticator authenticator = this.authenticator;
        // If the base has no authenticator yet, run returns without calling anything. Nothing is
        // reported back through the response in that case.
        if (authenticator != null) {
            // mAccountType comes from the base class, and both it and this.accountType come from
            // the same constructor argument.
            authenticator.addAccount(
                    this,
                    mAccountType,
                    this.authTokenType,
                    this.requiredFeatures,
                    this.options);
        }

    }

    @Override
    public final String describe(long timeSinceStartedMs) {
        // Arrays.toString prints "null" when no features were given, so describe works with a null
        // array.
        return super.describe(timeSinceStartedMs) +
                ", addAccount, accountType " +
                this.accountType +
                ", requiredFeatures " +
                Arrays.toString(this.requiredFeatures);
    }
}
