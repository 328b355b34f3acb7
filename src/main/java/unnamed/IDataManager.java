package unnamed;

import android.os.IInterface;

import com.zenvolix.lib.common.FMessageResult;

/** The data manager's binder interface: a user's app data into and out of a zip file. */
public interface IDataManager extends IInterface {
    FMessageResult importAppData(int userId, String inFile);

    FMessageResult exportAppData(int userId, String packageName, String outFile);
}
