/*
 * Fetches an auth token for one account through the authenticator. It stores any token it
 * receives, then passes the bundle on to the base onResult. A normal token goes into the user's
 * token map under accounts.lock and is then saved. A custom token goes only into the manager's
 * tokenCaches, with its expiry and the caller package.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

/** Asks the authenticator for a token and keeps the one it gives (a custom token until it expires). */
public final class GetAuthTokenSession extends AccountSessionBase {
    public final Bundle loginOptions;
    public final Account account;
    public final String authTokenType;
    public final boolean notifyOnAuthFailure;
    public final boolean customTokens;
    public final String callerPackage;

    public GetAuthTokenSession(AccountManagerService mgr, FUserAccounts accounts, IAccountManagerResponse response, boolean expectActivityLaunch, Bundle loginOptions, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean customTokens, String callerPackage, String accountType, String accountName) {
        super(mgr, accounts, response, accountType, expectActivityLaunch, false, accountName, true);
        this.loginOptions = loginOptions;
        this.account = account;
        this.authTokenType = authTokenType;
        this.notifyOnAuthFailure = notifyOnAuthFailure;
        this.customTokens = customTokens;
        this.callerPackage = callerPackage;
    }

    @Override
    public void run() throws RemoteException {
        if (authenticator != null) {
            authenticator.getAuthToken(this, account, authTokenType, loginOptions);
        }
    }

    @Override
    public void onResult(Bundle result) {
        // With no bundle or no KEY_AUTHTOKEN nothing is stored, but the result still goes on to
        // the base onResult.
        String token = result != null ? result.getString(AccountManager.KEY_AUTHTOKEN) : null;
        if (token != null) {
            if (!customTokens) {
                // The user's token map is guarded by accounts.lock; saveAccounts runs after the
                // lock has been released.
                synchronized (accounts.lock) {
                    accounts.authTokens(account).put(authTokenType, token);
                }
                mgr.saveAccounts();
            } else {
                // A missing expiry reads as 0, which is never in the future, so that token is not
                // cached; an expiry one hour ahead passes and is cached.
                long expiry = result.getLong("android.accounts.expiry", 0L);
                if (expiry > System.currentTimeMillis()) {
                    // tokenCaches has its own monitor and does not use accounts.lock.
                    synchronized (mgr.tokenCaches) {
                        mgr.tokenCaches.add(new AccountManagerService.TokenCache(account, accounts.userId, token, authTokenType, callerPackage, expiry));
                    }
                }
            }
        }
        // Runs whether or not a token was stored, so the base handling sees every result.
        super.onResult(result);
    }
}
