package unnamed;

import android.os.Parcel;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.zenvolix.lib.abs.ISystemService;
import com.zenvolix.lib.common.FDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device service of the server process. Each user space may have its own device (updateDevice)
 * that its apps see while it is enabled (setDeviceEnabled); otherwise they see the default device.
 * The devices and switches are kept in the system dir's device.conf and read back in systemReady.
 */
public final class DeviceManagerService extends DeviceManagerStub implements ISystemService {
    private final SparseArray<FDevice> devices = new SparseArray<>();
    private final SparseBooleanArray enabled = new SparseBooleanArray();
    private FDevice defaultDevice;

    public static File getConfigFile() {
        return new File(StorageDirs.getSystemDir(), "device.conf");
    }

    @Override
    public synchronized void setDeviceEnabled(int userId, boolean enable) {
        enabled.put(userId, enable);
        save();
    }

    /** The user's own device while it is enabled, else the default device; never null. */
    @Override
    public synchronized FDevice getDevice(int userId) {
        FDevice device = enabled.get(userId) ? devices.get(userId) : null;
        return device != null ? device : getDefaultDevice();
    }

    @Override
    public synchronized FDevice getDefaultDevice() {
        if (defaultDevice == null) {
            defaultDevice = new FDevice();
        }
        return defaultDevice;
    }

    /** A null device removes the user's own one. */
    @Override
    public synchronized void updateDevice(int userId, FDevice device) {
        if (device == null) {
            devices.remove(userId);
        } else {
            devices.put(userId, device);
        }
        save();
    }

    @Override
    public void systemReady() {
        load();
    }

    @Override
    public void systemStarted() {
    }

    /** Writes the users' switches and devices: count, then per user its id, switch and device (flag 1 and the device, or 0). */
    public synchronized void save() {
        Parcel parcel = Parcel.obtain();
        try {
            int[] userIds = userIds();
            parcel.writeInt(userIds.length);
            for (int userId : userIds) {
                parcel.writeInt(userId);
                parcel.writeInt(enabled.get(userId) ? 1 : 0);
                FDevice device = devices.get(userId);
                if (device != null) {
                    parcel.writeInt(1);
                    device.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
            File file = getConfigFile();
            IoUtils.ensureDirectory(file.getParentFile());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(parcel.marshall());
            }
        } catch (IOException e) {
            android.util.Log.e("DeviceManagerService", "save: " + e);
        } finally {
            parcel.recycle();
        }
    }

    /** Reads what save wrote; a missing or unreadable file leaves no user device. */
    public synchronized void load() {
        File file = getConfigFile();
        if (!file.exists()) {
            return;
        }
        byte[] bytes = IoUtils.readBytes(file);
        if (bytes == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            devices.clear();
            enabled.clear();
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                int userId = parcel.readInt();
                enabled.put(userId, parcel.readInt() != 0);
                if (parcel.readInt() != 0) {
                    devices.put(userId, FDevice.CREATOR.createFromParcel(parcel));
                }
            }
        } catch (RuntimeException e) {
            android.util.Log.e("DeviceManagerService", "load: " + e);
            devices.clear();
            enabled.clear();
        } finally {
            parcel.recycle();
        }
    }

    private int[] userIds() {
        SparseBooleanArray all = new SparseBooleanArray();
        for (int i = 0; i < enabled.size(); i++) {
            all.put(enabled.keyAt(i), true);
        }
        for (int i = 0; i < devices.size(); i++) {
            all.put(devices.keyAt(i), true);
        }
        int[] ids = new int[all.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = all.keyAt(i);
        }
        return ids;
    }
}
