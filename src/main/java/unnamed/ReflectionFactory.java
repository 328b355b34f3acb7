/*
 * Zero-argument factory whose kind selects what invoke builds, with one shared static instance per
 * kind. The kinds cover plain containers, an intent and an intent filter on the host package's
 * core action, reflection wrappers around the activity manager and activity thread, a versioned
 * cache directory, a loader for generated service stubs, a one-entry interface name map, a support
 * check and an accessible Binder.onTransact method. The containers, intent, filter and map are
 * built new on each call.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.lifecycle.MutableLiveData;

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
    public static final ReflectionFactory DES_CIPHER = new ReflectionFactory(0, 4);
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
    /**
     * kind picks the switch branch in invoke, and any value above 15 falls to the default branch,
     * which returns Binder.onTransact.
     */
    public final int kind;

    public ReflectionFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        boolean supported = true;
        // Kinds 2 and 3 build the same kind of object, as do 12 and 15 with the same check; they
        // differ only in the constant that holds them.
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
                // The suffix is appended to the host package name, so a host package com.example
                // gives the action com.example.client.core; kind 6 uses the same action so the
                // intent and the filter match.
                intent.setAction(Intrinsics.stringPlus(FCore.Companion.getHostPkg(), ".client.core"));
                return intent;
            case 6:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intrinsics.stringPlus(FCore.Companion.getHostPkg(), ".client.core"));
                return intentFilter;
            case 7:
                // Fetches the default activity manager through the static mirror and wraps that
                // object in the IActivityManagerContext mirror.
                return BlackReflection.create(IActivityManagerContext.class, BlackReflection.create(ActivityManagerNativeStatic.class, null, false).getDefault(), false);
            case 8:
                return new DefaultProxy();
            case 9:
                FCore.Companion companion = FCore.Companion;
                // The directory name joins the core's version and the SDK level; if getVersion
                // returns 3 on SDK 33 the name is 3_33, so a change in either selects a new
                // directory.
                File file = new File(companion.get().getContext().getCacheDir(), companion.get().getVersion() + "_" + Build.VERSION.SDK_INT);
                IoUtils.ensureDirectory(file);
                return file;
            case 10:
                String stubName = ConfigHolder.INSTANCE.generateStubName();
                ServiceStubGenerator generator = ServiceStubGenerator.INSTANCE;
                File stubFile = new File(ServiceStubGenerator.INSTANCE.getCacheDir(), stubName);
                ClassLoader loader = null;
                Object result;
                try {
                    FCore.Companion core = FCore.Companion;
                    // A new loader is generated when isServer and Logger2.shouldRegenerate both
                    // hold, or in any process when the cached dex file is missing or empty;
                    // otherwise the cached file is loaded directly.
                    if ((core.isServer() && Logger2.shouldRegenerate(stubName)) || !stubFile.exists() || stubFile.length() <= 0) {
                        Logger2.log("ServiceStubGenerate", "generate classloader");
                        // Generation marks the IPC registry initialized and clears its store
                        // before building the loader.
                        IpcRegistry.initialized.set(true);
                        IpcRegistry.ipcStore.clearAll();
                        loader = ServiceStubGenerator.createClassLoader(generator);
                    } else {
                        Logger2.log("ServiceStubGenerate", Intrinsics.stringPlus("use cache ", stubFile.getAbsolutePath()));
                        // The cached dex is loaded with the cache directory as its optimized
                        // output directory and the generator's own class loader as parent.
                        loader = new DexClassLoader(stubFile.getPath(), ServiceStubGenerator.INSTANCE.getCacheDir().getPath(), null, ServiceStubGenerator.class.getClassLoader());
                        if (core.isServer()) {
                            // In the server process a StubLoaderTask for the same stub name is
                            // still submitted after loading from cache.
                            Logger2.submit(new StubLoaderTask(stubName), generator);
                        }
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    // Any throwable, errors included, is captured as a Result failure so the
                    // cleanup below can run.
                    result = ResultKt.createFailure(th);
                }
                Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
                if (failure != null) {
                    // Wipe the stub cache, leaving symlinked directories untouched.
                    File absoluteFile = ServiceStubGenerator.INSTANCE.getCacheDir().getAbsoluteFile();
                    if (absoluteFile.isDirectory()) {
                        boolean isSymlink = false;
                        try {
                            File resolved;
                            if (absoluteFile.getParent() == null) {
                                resolved = absoluteFile;
                            } else {
                                resolved = new File(absoluteFile.getParentFile().getCanonicalFile(), absoluteFile.getName());
                            }
                            // Symlink test: the path with only its parent canonicalized is
                            // compared with its fully canonical form, and a mismatch means the
                            // last component is a link; a failed check counts as not a link.
                            isSymlink = !Intrinsics.areEqual(resolved.getCanonicalFile(), resolved.getAbsoluteFile());
                        } catch (Exception ignored) {
                        }
                        if (!isSymlink) {
                            String[] list = absoluteFile.list();
                            if (list != null) {
                                for (String name : list) {
                                    File child = new File(absoluteFile, name);
                                    if (child.isDirectory()) {
                                        boolean childIsSymlink = false;
                                        try {
                                            File resolvedChild;
                                            if (child.getParent() == null) {
                                                resolvedChild = child;
                                            } else {
                                                resolvedChild = new File(child.getParentFile().getCanonicalFile(), child.getName());
                                            }
                                            childIsSymlink = !Intrinsics.areEqual(resolvedChild.getCanonicalFile(), resolvedChild.getAbsoluteFile());
                                        } catch (Exception ignored) {
                                        }
                                        if (!childIsSymlink) {
                                            String[] childNames = child.list();
                                            if (childNames != null) {
                                                for (String childName : childNames) {
                                                    // Each entry of a subdirectory that is not a link is
                                                    // handed to DirectoryCleaner.deleteEntry; this loop
                                                    // itself descends only one level.
                                                    DirectoryCleaner.deleteEntry(child, childName, IoUtils.INSTANCE);
                                                }
                                            }
                                        }
                                    }
                                    // Every top-level entry is then deleted and any failure is
                                    // ignored; File.delete removes only empty directories, so a
                                    // directory that still holds entries stays in place.
                                    child.delete();
                                }
                            }
                        }
                    }
                    // Removing the cache directory, or its dex file, means a later call finds no
                    // cached file and takes the generate branch.
                    absoluteFile.delete();
                    Logger2.logError("ServiceStubGenerate", "generateAndLoad fail.", failure);
                }
                // If generation threw before loader was assigned, this throws a
                // NullPointerException after the cleanup and logging, so the failure still reaches
                // the caller.
                Intrinsics.checkNotNull(loader);
                return loader;
            case 11:
                HashMap names = new HashMap();
                names.put("IMountService", "android.os.storage.IMountService");
                return names;
            case 12:
                // Reports true only when BuildCompat.isS holds and ClassUtil.classReady returns
                // non-null for the AttributionSourceContext mirror.
                if (!BuildCompat.isS() || ClassUtil.classReady(AttributionSourceContext.class) == null) {
                    supported = false;
                }
                return Boolean.valueOf(supported);
            case 13:
                return BlackReflection.create(ActivityThreadStatic.class, null, false).currentActivityThread();
            case 14:
                // A null current activity thread fails here with a NullPointerException before any
                // mirror is created.
                Object value = FActivityThread.activityThread.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "<get-currentActivityThread>(...)");
                return BlackReflection.create(ActivityThreadContext.class, value, false);
            case 15:
                if (!BuildCompat.isS() || ClassUtil.classReady(AttributionSourceContext.class) == null) {
                    supported = false;
                }
                return Boolean.valueOf(supported);
            default:
                try {
                    Class<?> intType = Integer.TYPE;
                    // Looks up the protected onTransact(int, Parcel, Parcel, int) declared on
                    // Binder and makes it callable from outside the class.
                    Method onTransact = Binder.class.getDeclaredMethod("onTransact", new Class[]{intType, Parcel.class, Parcel.class, intType});
                    onTransact.setAccessible(true);
                    return onTransact;
                } catch (NoSuchMethodException ex) {
                    // sneakyThrow never returns normally; the throw in front only lets this branch
                    // end without a return value.
                    throw ReflectionFactory.<RuntimeException>sneakyThrow(ex);
                }
        }
    }

    // Rethrows a checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked at runtime, so the original checked exception
        // leaves the method although callers declare only RuntimeException.
        throw (T) thrown;
    }
}
