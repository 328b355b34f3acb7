package unnamed;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class EditPropertiesSession extends AccountSessionBase {

    public final IAccountManagerResponse response;
    public final String accountType;

    public EditPropertiesSession(AccountManagerService accountManagerService, FUserAccounts fUserAccounts, IAccountManagerResponse iAccountManagerResponse, String str, boolean z) {
        super(accountManagerService, fUserAccounts, iAccountManagerResponse, str, z, true, null);
        this.response = iAccountManagerResponse;
        this.accountType = str;
    }

    @Override
    public final void run() throws RemoteException {
        IAccountAuthenticator iAccountAuthenticator = this.authenticator;
        if (iAccountAuthenticator != null) {
            iAccountAuthenticator.editProperties(this, this.mAccountType);
        }
    }

    @Override
    public final String describe(long j) {
        return super.describe(j) + ", editProperties, accountType " + this.accountType;
    }
}
