/*
 * Serves as the response for a features lookup: the accounts it finds are converted from
 * Parcelable and passed to AccountManagerService.sendAccounts with the caller's package and user,
 * while errors go straight to the original response.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

/** Takes the accounts a features session found and answers the caller with the one account (getAccountByTypeAndFeatures). */
public final class ResponseWrapper extends IAccountManagerResponse.Stub {
    public final AccountManagerService manager;
    public final IAccountManagerResponse response;
    public final String callingPackage;
    public final int userId;

    public ResponseWrapper(AccountManagerService manager, IAccountManagerResponse response, String callingPackage, int userId) {
        this.manager = manager;
        this.response = response;
        this.callingPackage = callingPackage;
        this.userId = userId;
    }

    @Override
    public void onResult(Bundle value) {
        // Assumes value and its KEY_ACCOUNTS array are non-null.
        Parcelable[] found = value.getParcelableArray(AccountManager.KEY_ACCOUNTS);
        Account[] accounts = new Account[found.length];
        // Copies element by element because the array's runtime type is Parcelable[], which cannot
        // be cast to Account[] as a whole.
        for (int i = 0; i < found.length; i++) {
            accounts[i] = (Account) found[i];
        }
        manager.sendAccounts(response, accounts, callingPackage, userId);
    }

    @Override
    public void onError(int errorCode, String errorMessage) throws RemoteException {
        response.onError(errorCode, errorMessage);
    }
}
