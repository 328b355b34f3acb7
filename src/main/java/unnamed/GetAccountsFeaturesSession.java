/*
 * Runs an account-features query as a chain of asynchronous authenticator calls. run takes the
 * accounts of the type that filterAccounts allows, resets the cursor and the matches, and starts
 * checkAccount. Each onResult records a match, advances index and calls checkAccount again. When
 * all candidates are done, the matched accounts are sent once through takeResponse.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

import java.util.ArrayList;

/** Asks the authenticator, account by account, which accounts of the type have the features; answers KEY_ACCOUNTS. */
public final class GetAccountsFeaturesSession extends AccountSessionBase {
    public final String[] features;
    public final String callingPackage;
    public final boolean includeManagedNotVisible;
    public Account[] candidates;
    public final ArrayList<Account> matched = new ArrayList<>();
    /**
     * Position in candidates of the account now being asked about; onResult relies on it still
     * pointing there when the answer arrives.
     */
    public int index;

    public GetAccountsFeaturesSession(AccountManagerService mgr, FUserAccounts accounts, IAccountManagerResponse response, String accountType, String[] features, String callingPackage, boolean includeManagedNotVisible) {
        super(mgr, accounts, response, accountType, false, true, null);
        this.features = features;
        this.callingPackage = callingPackage;
        this.includeManagedNotVisible = includeManagedNotVisible;
    }

    @Override
    public void run() throws RemoteException {
        candidates = mgr.filterAccounts(accounts, mAccountType, callingPackage, includeManagedNotVisible);
        index = 0;
        matched.clear();
        checkAccount();
    }

    public void checkAccount() throws RemoteException {
        // An empty candidate list answers at once with an empty KEY_ACCOUNTS array.
        if (index >= candidates.length) {
            // A null from takeResponse means nothing is sent.
            IAccountManagerResponse response = takeResponse();
            if (response != null) {
                Bundle result = new Bundle();
                result.putParcelableArray(AccountManager.KEY_ACCOUNTS, matched.toArray(new Account[0]));
                AccountManagerService.sendResponse(response, result);
            }
        } else if (authenticator != null) {
            // With no authenticator, the chain stops here and no answer is sent.
            authenticator.hasFeatures(this, candidates[index], features);
        }
    }

    @Override
    public void onResult(Bundle result) {
        // A null bundle ends the query as an error without moving index on.
        if (result == null) {
            onError(AccountManager.ERROR_CODE_INVALID_RESPONSE, "null bundle");
            return;
        }
        // A missing flag counts as no match; with three candidates answering true, false, true,
        // matched holds the first and the third.
        if (result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)) {
            matched.add(candidates[index]);
        }
        index++;
        try {
            checkAccount();
        } catch (RemoteException e) {
            // A failure to ask about the next account is reported as an error, not thrown back
            // into the authenticator's callback.
            onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "remote exception");
        }
    }
}
