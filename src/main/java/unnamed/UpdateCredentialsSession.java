package unnamed;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class UpdateCredentialsSession extends AccountSessionBase {
   public final IAccountManagerResponse response;
   public final Account account;
   public final String authTokenType;
   public final Bundle loginOptions;

   public UpdateCredentialsSession(AccountManagerService service, FUserAccounts accounts, IAccountManagerResponse response, boolean expectActivityLaunch, Account account, String authTokenType, Bundle loginOptions, String accountType, String accountName) {
      super(service, accounts, response, accountType, expectActivityLaunch, true, accountName, true);
      this.response = response;
      this.account = account;
      this.authTokenType = authTokenType;
      this.loginOptions = loginOptions;
   }

   @Override
   public final void run() throws RemoteException {
      // Without a bound authenticator the request is skipped. Otherwise this session is passed as
      // the response that receives the reply.
      IAccountAuthenticator authenticator = this.authenticator;
      if (authenticator != null) {
         authenticator.updateCredentials(this, this.account, this.authTokenType, this.loginOptions);
      }

   }

   /**
    * Appends the account, token type and login options to the base session's debug text.
    */
   @Override
   public final String describe(long now) {
      BaseBundle loginOptions = this.loginOptions;
      if (loginOptions != null) {
         // reading the keys unparcels the bundle so that its contents get printed
         loginOptions.keySet();
      }
      StringBuilder builder = new StringBuilder(super.describe(now));
      builder.append(", updateCredentials, ");
      builder.append(this.account);
      builder.append(", authTokenType ");
      builder.append(this.authTokenType);
      builder.append(", loginOptions ");
      // Null options are printed as "null".
      builder.append(loginOptions);
      return builder.toString();
   }
}
