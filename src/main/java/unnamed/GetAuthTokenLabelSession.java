/*
 * Passes the token type to the authenticator's getAuthTokenLabel with this session as the
 * callback; onResult is not overridden here.
 */
package unnamed;

import android.accounts.IAccountManagerResponse;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

/** Asks the authenticator for the label of a token type. */
public final class GetAuthTokenLabelSession extends AccountSessionBase {
    public final String authTokenType;

    public GetAuthTokenLabelSession(AccountManagerService mgr, FUserAccounts accounts, IAccountManagerResponse response, String accountType, String authTokenType) {
        super(mgr, accounts, response, accountType, false, false, null);
        this.authTokenType = authTokenType;
    }

    @Override
    public void run() throws RemoteException {
        // Without an authenticator, no request is made.
        if (authenticator != null) {
            authenticator.getAuthTokenLabel(this, authTokenType);
        }
    }
}
