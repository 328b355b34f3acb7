/*
 * Declares an IInterface-based remote contract for managing process records keyed by user id,
 * package name and process name, plus lookups by pid; only some methods declare RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenvolix.lib.common.ProcessRecord;

import java.util.ArrayList;

public interface IProcessService extends IInterface {
	void stopProcess(int userId, String packageName) throws RemoteException;

	int queryStatus(int pid) throws RemoteException;

	ProcessRecord getProcessRecord(int pid);

	String getProcessName();

	/**
	 * Returns a raw ArrayList, so the signature does not fix the element type.
	 */
	ArrayList getRecordsForPackage(int userId, String packageName) throws RemoteException;

	void clearAll();

	ProcessRecord findProcessRecord(int userId, String packageName, String processName);

	void killProcess(int userId, String packageName, String processName);

	void unregisterPackage(String packageName);

	ProcessRecord createProcessRecord(String packageName, int userId, String processName, int fpid, int callingPid);
}
