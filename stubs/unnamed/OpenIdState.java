// Stand-in for the Heytap OAID SDK's shared state (not served): the bound service, its connection and the lock HeytapOaidProvider waits on.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.RemoteException;

import java.security.MessageDigest;

public final class OpenIdState {
    public Object service;
    public Object listener;
    public Object result;
    public Object lock;
    public Object connection;

    /** The OAID ("OUID") the bound service gives this package, signed as it is installed. */
    public String getOaid(Context context) throws RemoteException {
        String packageName = context.getPackageName();
        String sign = "";
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b & 0xff));
            }
            sign = hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ((OpenIdService) service).getSerID(packageName, sign, "OUID");
    }
}
