/*
 * Asks the account's authenticator whether the account may be removed and deletes it only on a
 * plain yes. run starts the query through the authenticator held by AccountSessionBase, and the
 * answer arrives in onResult, which removes the account before handing the bundle to the base
 * class to report.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

/** Removes the account when its authenticator allows it. */
public final class RemoveAccountSession extends AccountSessionBase {
    public final Account account;

    public RemoveAccountSession(AccountManagerService mgr, FUserAccounts accounts, IAccountManagerResponse response, Account account, boolean expectActivityLaunch) {
        super(mgr, accounts, response, account.type, expectActivityLaunch, true, account.name);
        this.account = account;
    }

    @Override
    public void run() throws RemoteException {
        if (authenticator != null) {
            authenticator.getAccountRemovalAllowed(this, account);
        }
    }

    @Override
    public void onResult(Bundle result) {
        // A result carrying KEY_INTENT needs user interaction, so only a true boolean with no
        // intent leads to removal.
        if (result != null && result.containsKey(AccountManager.KEY_BOOLEAN_RESULT) && !result.containsKey(AccountManager.KEY_INTENT)
                && result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT)) {
            mgr.removeAccountExplicitly(accounts, account);
        }
        super.onResult(result);
    }
}
