/*
 * Account session that asks the bound authenticator to edit the properties of one account type,
 * passing itself as the response channel; describe adds that account type to the base session's
 * description.
 */
package unnamed;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class EditPropertiesSession extends AccountSessionBase {

    public final IAccountManagerResponse response;
    public final String accountType;

    public EditPropertiesSession(AccountManagerService mgr, FUserAccounts accounts, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) {
        super(mgr, accounts, response, accountType, expectActivityLaunch, true, null);
        this.response = response;
        this.accountType = accountType;
    }

    @Override
    public final void run() throws RemoteException {
        IAccountAuthenticator authenticator = this.authenticator;
        // Nothing happens when no authenticator is bound yet. The base class's mAccountType is
        // passed, not the accountType field stored by this class.
        if (authenticator != null) {
            authenticator.editProperties(this, this.mAccountType);
        }
    }

    @Override
    public final String describe(long now) {
        return super.describe(now) + ", editProperties, accountType " + this.accountType;
    }
}
