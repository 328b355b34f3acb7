/*
 * An account-manager session that copies one account to another user in two steps. run asks the
 * source user's authenticator for the account's cloning credentials and passes this session as the
 * response. onResult then hands a positive result to a GetAccountCredentialsForCloneSession for
 * the target accounts, along with the source user id.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

/** Gets the account's credentials from its authenticator and adds the account to the other user from them. */
public final class CopyAccountSession extends AccountSessionBase {
    public final Account account;
    public final FUserAccounts toAccounts;
    public final int userFrom;

    public CopyAccountSession(AccountManagerService mgr, FUserAccounts fromAccounts, IAccountManagerResponse response, Account account, FUserAccounts toAccounts, int userFrom, String accountType, String accountName) {
        super(mgr, fromAccounts, response, accountType, false, false, accountName);
        this.account = account;
        this.toAccounts = toAccounts;
        this.userFrom = userFrom;
    }

    @Override
    public void run() throws RemoteException {
        // Nothing is requested when no authenticator is bound.
        if (authenticator != null) {
            authenticator.getAccountCredentialsForCloning(this, account);
        }
    }

    @Override
    public void onResult(Bundle result) {
        // Only a bundle whose KEY_BOOLEAN_RESULT is true continues the copy; a null bundle or a
        // false result goes to the base session's handling.
        if (result != null && result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)) {
            try {
                new GetAccountCredentialsForCloneSession(mgr, toAccounts, takeResponse(), account, userFrom, result, mAccountType, mAccountName).run();
            } catch (RemoteException e) {
                Logger2.error("AccountManagerService", "copyAccountToUser", e);
            }
        } else {
            super.onResult(result);
        }
    }
}
