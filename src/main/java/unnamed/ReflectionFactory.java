package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IInterface;
import android.os.Parcel;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.lifecycle.MutableLiveData;

import com.android.dx.DexMaker;
import dalvik.system.DexClassLoader;
import com.zenvolix.lib.FCore;
import com.zenvolix.lib.utils.compat.BuildCompat;
import com.zenvolix.mirror.android.app.ActivityManagerNativeStatic;
import com.zenvolix.mirror.android.app.ActivityThreadContext;
import com.zenvolix.mirror.android.app.ActivityThreadStatic;
import com.zenvolix.mirror.android.app.IActivityManagerContext;
import com.zenvolix.mirror.android.content.AttributionSourceContext;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public final class ReflectionFactory extends Lambda implements Function0 {
    public static final ReflectionFactory SPARSE_INT_ARRAY = new ReflectionFactory(0, 0);
    public static final ReflectionFactory SPARSE_ARRAY = new ReflectionFactory(0, 1);
    public static final ReflectionFactory LIVE_DATA = new ReflectionFactory(0, 2);
    public static final ReflectionFactory LIVE_DATA_2 = new ReflectionFactory(0, 3);
    public static final ReflectionFactory KEYED_VALUE = new ReflectionFactory(0, 4);
    public static final ReflectionFactory HOST_INTENT = new ReflectionFactory(0, 5);
    public static final ReflectionFactory HOST_INTENT_FILTER = new ReflectionFactory(0, 6);
    public static final ReflectionFactory ACTIVITY_MANAGER_CONTEXT = new ReflectionFactory(0, 7);
    public static final ReflectionFactory DEFAULT_PROXY = new ReflectionFactory(0, 8);
    public static final ReflectionFactory CACHE_DIR = new ReflectionFactory(0, 9);
    public static final ReflectionFactory STUB_CLASS_LOADER = new ReflectionFactory(0, 10);
    public static final ReflectionFactory INTERFACE_NAME_MAP = new ReflectionFactory(0, 11);
    public static final ReflectionFactory S_SUPPORTED = new ReflectionFactory(0, 12);
    public static final ReflectionFactory ACTIVITY_THREAD = new ReflectionFactory(0, 13);
    public static final ReflectionFactory ACTIVITY_THREAD_CONTEXT = new ReflectionFactory(0, 14);
    public static final ReflectionFactory ATTRIBUTION_SOURCE_READY = new ReflectionFactory(0, 15);
    public static final ReflectionFactory ON_TRANSACT_METHOD = new ReflectionFactory(0, 16);
    public final int kind;

    public ReflectionFactory(int i, int i1) {
        super(i);
        this.kind = i1;
    }

    @Override
    public final Object invoke() {
        boolean z = true;
        switch (this.kind) {
            case 0:
                return new SparseIntArray();
            case 1:
                return new SparseArray();
            case 2:
                return new MutableLiveData();
            case 3:
                return new MutableLiveData();
            case 4:
                return new DesCipher("27jbyejb");
            case 5:
                Intent intent = new Intent();
                intent.setAction(Intrinsics.stringPlus(FCore.Companion.getHostPkg(), ".client.core"));
                return intent;
            case 6:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intrinsics.stringPlus(FCore.Companion.getHostPkg(), ".client.core"));
                return intentFilter;
            case 7:
                return (IActivityManagerContext) BlackReflection.create(IActivityManagerContext.class, (IInterface) BlackReflection.create(ActivityManagerNativeStatic.class, (Object) null, false).getDefault(), false);
            case 8:
                return new DefaultProxy();
            case 9:
                FCore.Companion companion = FCore.Companion;
                File file = new File(companion.get().getContext().getCacheDir(), companion.get().getVersion() + "_" + Build.VERSION.SDK_INT);
                FileUtils4.ensureDirectory(file);
                return file;
            case 10:
                DexMaker dexMaker = new DexMaker();
                String generateStubName = ConfigHolder.INSTANCE.generateStubName();
                ServiceStubGenerator generator = ServiceStubGenerator.INSTANCE;
                File file2 = new File(ServiceStubGenerator.INSTANCE.getCacheDir(), generateStubName);
                ClassLoader loader = null;
                Object result;
                try {
                    FCore.Companion companion2 = FCore.Companion;
                    if ((companion2.isServer() && Logger2.shouldRegenerate(generateStubName)) || !file2.exists() || file2.length() <= 0) {
                        Logger2.log("ServiceStubGenerate", "generate classloader");
                        IpcRegistry.initialized.set(true);
                        IpcRegistry.ipcStore.clearAll();
                        loader = ServiceStubGenerator.createClassLoader(generator);
                    } else {
                        Logger2.log("ServiceStubGenerate", Intrinsics.stringPlus("use cache ", file2.getAbsolutePath()));
                        loader = new DexClassLoader(file2.getPath(), ServiceStubGenerator.INSTANCE.getCacheDir().getPath(), null, ServiceStubGenerator.class.getClassLoader());
                        if (companion2.isServer()) {
                            Logger2.submit(new StubLoaderTask(generateStubName), generator);
                        }
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
                if (failure != null) {
                    // Wipe the stub cache, leaving symlinked directories untouched.
                    File absoluteFile = (ServiceStubGenerator.INSTANCE.getCacheDir()).getAbsoluteFile();
                    Intrinsics.checkNotNullExpressionValue(absoluteFile, "cacheDir.absoluteFile");
                    if (absoluteFile.isDirectory()) {
                        boolean isSymlink = false;
                        try {
                            File resolved;
                            if (absoluteFile.getParent() == null) {
                                resolved = absoluteFile;
                            } else {
                                resolved = new File(absoluteFile.getParentFile().getCanonicalFile(), absoluteFile.getName());
                            }
                            isSymlink = !Intrinsics.areEqual(resolved.getCanonicalFile(), resolved.getAbsoluteFile());
                        } catch (Exception ignored) {
                        }
                        if (!isSymlink) {
                            String[] list = absoluteFile.list();
                            if (list != null) {
                                for (String str : list) {
                                    File file3 = new File(absoluteFile, str);
                                    if (file3.isDirectory()) {
                                        boolean childIsSymlink = false;
                                        try {
                                            File resolvedChild;
                                            if (file3.getParent() == null) {
                                                resolvedChild = file3;
                                            } else {
                                                resolvedChild = new File(file3.getParentFile().getCanonicalFile(), file3.getName());
                                            }
                                            childIsSymlink = !Intrinsics.areEqual(resolvedChild.getCanonicalFile(), resolvedChild.getAbsoluteFile());
                                        } catch (Exception ignored) {
                                        }
                                        if (!childIsSymlink) {
                                            String[] list2 = file3.list();
                                            if (list2 != null) {
                                                for (String str2 : list2) {
                                                    FileUtils3.deleteEntry(file3, str2, FileUtils4.INSTANCE);
                                                }
                                            }
                                        }
                                    }
                                    file3.delete();
                                }
                            }
                        }
                    }
                    absoluteFile.delete();
                    Logger2.logError("ServiceStubGenerate", "generateAndLoad fail.", failure);
                }
                Intrinsics.checkNotNull(loader);
                return loader;
            case 11:
                HashMap hashMap = new HashMap();
                hashMap.put("IMountService", "android.os.storage.IMountService");
                return hashMap;
            case 12:
                if (!BuildCompat.isS() || ClassUtil.classReady(AttributionSourceContext.class) == null) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 13:
                return BlackReflection.create(ActivityThreadStatic.class, (Object) null, false).currentActivityThread();
            case 14:
                Object value = FActivityThread.activityThread.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "<get-currentActivityThread>(...)");
                return (ActivityThreadContext) BlackReflection.create(ActivityThreadContext.class, value, false);
            case 15:
                if (!BuildCompat.isS() || ClassUtil.classReady(AttributionSourceContext.class) == null) {
                    z = false;
                }
                return Boolean.valueOf(z);
            default:
                try {
                    Class<?> cls = Integer.TYPE;
                    Method declaredMethod = Binder.class.getDeclaredMethod("onTransact", new Class[]{cls, Parcel.class, Parcel.class, cls});
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (NoSuchMethodException ex) {
                    throw ReflectionFactory.<RuntimeException>sneakyThrow(ex);
                }
        }
    }

    // Rethrows a checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
