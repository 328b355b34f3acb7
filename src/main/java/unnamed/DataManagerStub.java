/*
 * Binder service that moves one app's data for a given user into and out of a ZIP archive.
 * exportAppData stops the package and writes a parceled FAppData to a temporary app.data file in
 * the cache; the FAppData holds the package name and that package's accounts. It then zips that
 * file with the app's private and external directories. importAppData reads app.data back, checks
 * that the package is installed, stops it, and replaces both data directories with the archive
 * contents, keeping a backup to restore on failure; it then appends the saved accounts. onTransact
 * decodes remote calls to these two methods, and both methods report failures as FMessageResult
 * rather than throwing.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.Trace;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.R;
import com.zenvolix.lib.common.FMessageResult;
import com.zenvolix.lib.system.server.accounts.FAccount;
import com.zenvolix.lib.system.server.data.FAppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;
import kotlin.jvm.internal.Intrinsics;

public final class DataManagerStub extends Binder implements IDataManager {
    public static final int version = 0;
    public static IDataManager defaultImpl;

    public DataManagerStub() {
        // Registers this object under the service descriptor, so a local interface query with that
        // descriptor returns it directly and enforceInterface in onTransact matches.
        attachInterface(this, "com.zenvolix.lib.system.server.data.IFDataManagerService");
    }

    @Override
    public final FMessageResult importAppData(int userId, String inFile) {
        // A null inFile throws here, before the try, so it propagates to the caller instead of
        // becoming an error result.
        Intrinsics.checkNotNullParameter(inFile, "inFile");
        try {
            Logger2.v("FDataManagerService", "importAppData userId: " + userId + ", file: " + inFile);
            ZipFile zipFile = new ZipFile(inFile);
            // Only the app.data entry is read at this point; the directory contents are extracted
            // later by ZipHelper from the same archive path.
            InputStream inputStream = zipFile.getInputStream(zipFile.getEntry("app.data"));
            Intrinsics.checkNotNullExpressionValue(inputStream, "zipFile.getInputStream(z\u2026le.getEntry(CONFIG_NAME))");
            byte[] bytes = kotlin.io.ByteStreamsKt.readBytes(inputStream);
            zipFile.close();
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // The position has to go back to 0 after unmarshall, otherwise FAppData would start
            // reading at the end of the data.
            parcel.setDataPosition(0);
            FAppData appData;
            try {
                appData = new FAppData(parcel);
            } finally {
                // Recycled in finally so the pooled Parcel is returned even when FAppData fails to
                // parse.
                parcel.recycle();
            }
            Logger2.v("FDataManagerService", Intrinsics.stringPlus("appData ", appData));
            String packageName = appData.packageName;
            // Import is refused for a package that is not installed for this user; nothing on disk
            // has been touched yet.
            if (!PackageManagerProxy.get().isInstalled(userId, packageName)) {
                return FMessageResult.buildError(FCore.Companion.getContext()
                        .getString(R.string.not_install_app));
            }
            File privateDir = StorageDirs.getPrivateDir(userId, packageName);
            File externalDir = StorageDirs.getExternalDir(userId, packageName);
            // Each pair here holds an archive prefix first and a destination path second, the
            // reverse of the order that exportAppData uses.
            ArrayList pairs = new ArrayList<>();
            pairs.add(new ZipEntryPair("private/", privateDir.getAbsolutePath()));
            pairs.add(new ZipEntryPair("external/", externalDir.getAbsolutePath()));
            // The package is stopped before its directories are renamed, so its processes are not
            // running during the swap.
            ProcessManager.get().stopPackage(userId, packageName);
            // A backup sits next to each original with a _bak suffix: a directory path P becomes
            // P_bak.
            File privateBackup = new File(StorageDirs.getPrivateDir(userId, packageName) + "_bak");
            File externalBackup = new File(StorageDirs.getExternalDir(userId, packageName) + "_bak");
            // Keep the current data aside so it can be restored if extraction fails.
            privateDir.renameTo(privateBackup);
            externalDir.renameTo(externalBackup);
            // decompress reports failure by returning false; that branch renames both backups back
            // to the original names.
            boolean decompressed = ZipHelper.decompress(pairs, inFile);
            if (!decompressed) {
                privateBackup.renameTo(privateDir);
                externalBackup.renameTo(externalDir);
                return FMessageResult.buildError(FCore.Companion.getContext()
                        .getString(R.string.decompression_error));
            }
            // The backups are deleted only after a successful extraction.
            IoUtils.deleteRecursively(privateBackup);
            IoUtils.deleteRecursively(externalBackup);
            AccountManagerService accountManagerService = AccountManagerService.instance;
            List<FAccount> accounts = appData.accounts;
            // The saved accounts are appended to the user's account list held by the
            // AccountManagerService instance; existing entries are kept.
            accountManagerService.getUserAccounts(userId).accounts.addAll(accounts);
            Trace.endSection();
            Logger2.v("FDataManagerService", Intrinsics.stringPlus("decompression ", decompressed));
        } catch (Throwable th) {
            th.printStackTrace();
            Logger2.error("FDataManagerService", "importAppData", th);
            return FMessageResult.buildError(FCore.Companion.getContext()
                    .getString(R.string.parse_data_error));
        }
        return FMessageResult.buildSuccess();
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final FMessageResult exportAppData(int userId, String packageName, String outFile) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(outFile, "outFile");
        FCore.Companion companion = FCore.Companion;
        File cacheDir = companion.getContext().getCacheDir();
        // The staging directory sits in the app cache and is named userId-packageName; for
        // example, user 0 and com.example.app give cache/0-com.example.app.
        File dirPath = new File(cacheDir, userId + "-" + packageName);
        File appDataConfig = new File(dirPath, "app.data");
        // A package name that would resolve outside the cache directory, such as one containing
        // ../, is rejected before anything is created or deleted.
        if (!isInsideDirectory(cacheDir, dirPath)) {
            return FMessageResult.buildError(companion.getContext().getString(R.string.export_data_error));
        }
        // Obtained before the try so that the finally block can always recycle it.
        Parcel parcel = Parcel.obtain();
        try {
            Logger2.v("FDataManagerService", "exportAppData userId: " + userId + ", packageName: " + packageName);
            if (!PackageManagerProxy.get().isInstalled(userId, packageName)) {
                return FMessageResult.buildError(companion.getContext().getString(R.string.not_install_app));
            }
            // Clears what an earlier export left behind: the children are removed unless the
            // directory is a symlink, and then the entry itself is deleted.
            if (dirPath.exists()) {
                if (dirPath.isDirectory()) {
                    // Contents of a symlinked directory are left alone.
                    boolean isSymlink;
                    try {
                        File canonicalPath;
                        // The parent is made canonical while the last name is kept as it is, so
                        // the canonical and absolute forms differ only when that last component is
                        // a link.
                        if (dirPath.getParent() == null) {
                            canonicalPath = dirPath;
                        } else {
                            canonicalPath = new File(dirPath.getParentFile().getCanonicalFile(), dirPath.getName());
                        }
                        isSymlink = !Intrinsics.areEqual(canonicalPath.getCanonicalFile(), canonicalPath.getAbsoluteFile());
                    } catch (Exception e) {
                        isSymlink = false;
                    }
                    if (!isSymlink) {
                        String[] list = dirPath.list();
                        if (list != null) {
                            int length = list.length;
                            int index = 0;
                            while (index < length) {
                                String name = list[index];
                                index++;
                                File child = new File(dirPath, name);
                                IoUtils.deleteRecursively(child);
                            }
                        }
                    }
                }
                dirPath.delete();
            }
            IoUtils.ensureDirectory(dirPath);
            // The package is stopped before its directories are archived.
            ProcessManager.get().stopPackage(userId, packageName);
            ArrayList pairs = new ArrayList<>();
            AccountManagerService accountManagerService = AccountManagerService.instance;
            ArrayList<FAccount> appAccounts = new ArrayList<>();
            // Only accounts whose packageName equals the exported package go into the config; for
            // example, two accounts for com.a and one for com.b give just the two com.a accounts
            // when exporting com.a.
            for (FAccount fAccount : accountManagerService.getUserAccounts(userId).accounts) {
                if (Intrinsics.areEqual(fAccount.packageName, packageName)) {
                    appAccounts.add(fAccount);
                }
            }
            FAppData fAppData = new FAppData(0, packageName, appAccounts);
            Logger2.v("FDataManagerService", Intrinsics.stringPlus("appData ", fAppData));
            fAppData.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            // The marshalled parcel bytes become app.data, the same layout that importAppData
            // unmarshalls.
            try (FileOutputStream fileOutputStream = new FileOutputStream(appDataConfig)) {
                fileOutputStream.write(parcel.marshall());
            }
            String configPath = appDataConfig.getAbsolutePath();
            // The config pair sets only first, the file path; the second element is left unset.
            ZipEntryPair configEntry = new ZipEntryPair();
            configEntry.first = configPath;
            pairs.add(configEntry);
            String privatePath = StorageDirs.getPrivateDir(userId, packageName).getAbsolutePath();
            // Here first is the source path and second the entry name, matching the private/ and
            // external/ prefixes that import extracts.
            pairs.add(new ZipEntryPair(privatePath, "private"));
            String externalPath = StorageDirs.getExternalDir(userId, packageName).getAbsolutePath();
            pairs.add(new ZipEntryPair(externalPath, "external"));
            boolean compressed = ZipHelper.compress(pairs, outFile);
            String compressError = FCore.Companion.getContext().getString(R.string.compress_error);
            // The result carries the compression flag together with the compress_error text.
            // Returning here still runs the finally block, so staging cleanup happens after
            // compression.
            return new FMessageResult(compressed, compressError);
        } catch (Throwable th) {
            th.printStackTrace();
            Logger2.error("FDataManagerService", "exportAppData", th);
            return FMessageResult.buildError(FCore.Companion.getContext()
                    .getString(R.string.export_data_error));
        } finally {
            // Recycled on every path; by now the parcel bytes have either been written to disk or
            // the export has failed.
            parcel.recycle();
            // Repeats the link-aware child deletion from above, using DirectoryCleaner for each
            // entry, so the staging directory is removed whether the export succeeded or failed.
            if (dirPath.isDirectory()) {
                boolean isSymlink;
                try {
                    File canonicalPath;
                    if (dirPath.getParent() == null) {
                        canonicalPath = dirPath;
                    } else {
                        canonicalPath = new File(dirPath.getParentFile().getCanonicalFile(), dirPath.getName());
                    }
                    isSymlink = !Intrinsics.areEqual(canonicalPath.getCanonicalFile(), canonicalPath.getAbsoluteFile());
                } catch (Exception e) {
                    isSymlink = false;
                }
                if (!isSymlink) {
                    String[] list = dirPath.list();
                    if (list != null) {
                        int length = list.length;
                        int index = 0;
                        while (index < length) {
                            String name = list[index];
                            index++;
                            DirectoryCleaner.deleteEntry(dirPath, name, IoUtils.INSTANCE);
                        }
                    }
                }
            }
            dirPath.delete();
        }
    }

    /**
     * Compares canonical paths, so .. segments and links are resolved first. The separator is
     * appended to the base so that a sibling such as cache2 does not pass as inside cache.
     * Example: with base /x/cache, /x/cache/0-a gives true; /x/cache/../0-a resolves to /x/0-a and
     * gives false. The base itself gives false, and so does a path that cannot be resolved.
     */
    private static boolean isInsideDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The interface transaction is answered with the descriptor.
        if (code != INTERFACE_TRANSACTION) {
            // Code 1 is exportAppData, reading userId, package name and output path in that order;
            // code 2 is importAppData, reading userId and input path; any other code goes to
            // Binder's default handling.
            if (code != 1) {
                if (code != 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface("com.zenvolix.lib.system.server.data.IFDataManagerService");
                FMessageResult result = importAppData(data.readInt(), data.readString());
                reply.writeNoException();
                // Reply layout is: no exception, then 1 as a non-null marker, then the parceled
                // result; the reading side has to follow this order.
                reply.writeInt(1);
                result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            data.enforceInterface("com.zenvolix.lib.system.server.data.IFDataManagerService");
            FMessageResult result = exportAppData(data.readInt(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeInt(1);
            result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
        }
        reply.writeString("com.zenvolix.lib.system.server.data.IFDataManagerService");
        return true;
    }
}
