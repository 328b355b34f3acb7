/*
 * An account session that asks the bound authenticator to add this.account for a given user from
 * the supplied options bundle. run finds the account among that user's accounts. When it is found,
 * run calls addAccountFromCredentials with this session as the callback. describe extends the base
 * description with the account type.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

import kotlin.jvm.internal.Intrinsics;

public final class GetAccountCredentialsForCloneSession extends AccountSessionBase {
   public final Account account;
   public final Bundle options;
   public final AccountManagerService service;
   public final IAccountManagerResponse response;
   public final int userId;

   public GetAccountCredentialsForCloneSession(AccountManagerService service, FUserAccounts accounts, IAccountManagerResponse response, Account account, int userId, Bundle options, String accountType, String accountName) {
      super(service, accounts, response, accountType, false, false, accountName);
      this.service = service;
      this.response = response;
      this.account = account;
      this.userId = userId;
      this.options = options;
   }

   @Override
   public final void onError(int errorCode, String errorMessage) {
      super.onError(errorCode, errorMessage);
   }

   /**
    * Only the first account in the user's list that equals account is used. If there is
    * no match, or no authenticator is bound, nothing is sent to the response.
    */
   @Override
   public final void run() throws RemoteException {
      AccountManagerService service = this.service;
      // Accounts are read for this.userId. Intrinsics.areEqual is a null-safe equals, so a null
      // entry does not throw.
      Account[] userAccounts = service.getUserAccounts(this.userId).getAccounts();
      for (Account candidate : userAccounts) {
         if (!Intrinsics.areEqual(candidate, this.account)) {
            continue;
         }
         IAccountAuthenticator authenticator = this.authenticator;
         if (authenticator != null) {
            // This session is handed over as the response target, so replies come back through the
            // base session's callbacks.
            authenticator.addAccountFromCredentials(this, this.account, this.options);
         }
         // Stops after the first match, even when no authenticator was bound.
         break;
      }
   }

   @Override
   public final String describe(long time) {
      // For example, with base text "S" and account type "x.y" the result is "S,
      // getAccountCredentialsForClone, x.y".
      return super.describe(time) + ", getAccountCredentialsForClone, " + this.account.type;
   }
}
