/*
 * Intercepts activity-manager binder calls made by apps running inside a user space, and decides
 * for each call whether to forward it to the system, rewrite its arguments first, or answer it
 * from ActivityServiceClient. Each nested class is a ProxyMethodHook bound by @ProxyMethod to one
 * method name. Its hook receives the calling UserSpace, the reflected Method, the raw argument
 * array and a HookCallback that performs the real call. startActivity does the most work: it
 * rewrites file URIs, handles package installs, resolves the intent through AppManager, and then
 * shows a chooser, forwards the call, or hands the start to ActivityServiceClient. Lifecycle calls
 * notify ActivityServiceClient by token and then forward, while task and caller queries are
 * answered from ActivityServiceClient alone.
 */
package com.zenvolix.lib.system.proxy

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.MediaStore
import com.zenvolix.lib.FCore
import com.zenvolix.lib.client.ChooseActivity
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.system.proxy.provider.FileProvider
import com.zenvolix.lib.utils.compat.BuildCompat
import java.io.File
import java.lang.reflect.Method
import java.util.Locale
import unnamed.ActivityArgs
import unnamed.AppManager
import unnamed.HookCallback
import unnamed.Logger2
import unnamed.ProxyMethodHook
import unnamed.ActivityServiceClient
import unnamed.PackageWhitelist
import unnamed.Reflector

/**
 * Only groups the hooks below and holds no state of its own.
 */
class FActivityCommon {

    @ProxyMethod("startActivity")
    class StartActivity : ProxyMethodHook() {

        /**
         * Looks first in slot 3 on R and later, or slot 2 before R, and if that slot is not an
         * Intent, returns the first Intent found anywhere in args. Null args gives null.
         */
        private fun getIntent(args: Array<Any?>?): Intent? {
            if (args == null)
                return null

            val intentIndex = if (BuildCompat.isR) 3 else 2
            val intent = args[intentIndex]
            if (intent is Intent) return intent

            args.forEach {
                if (it is Intent) return it
            }

            return null
        }

        /***
         * 处理各种Intent
         */
        @Suppress("DEPRECATION")
        private fun handleIntent(intent: Intent, us: UserSpace) {
            // Only ACTION_IMAGE_CAPTURE is acted on, and other actions leave the intent untouched.
            // The camera's EXTRA_OUTPUT URI and every ClipData item URI are pointed at their real
            // file path, as a proxy FileProvider content URI on N and later or as a file URI
            // before N. Any exception stops the rewrite silently, and changes already made stay in
            // place.
            when (intent.action) {
                // 拍照
                MediaStore.ACTION_IMAGE_CAPTURE -> {
                    try {
                        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
                        val replaceFilePath = us.activityThread.getRealPath(uri)
                        // When getRealPath gives null, EXTRA_OUTPUT keeps the original URI.
                        val newUri = if (replaceFilePath == null) uri
                        else {
                            if (BuildCompat.isN)
                                FileProvider.getPathStrategy(
                                    FCore.get().context,
                                    FManifest.proxyFileProvider
                                ).getUriForFile(File(replaceFilePath))
                            else
                                Uri.fromFile(File(replaceFilePath))
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri)

                        // ClipData items carry their own copy of the output URI. ClipData.Item has
                        // no setter, so each one is rewritten in place through reflection on its
                        // mUri field.
                        intent.clipData?.let {
                            for (i in 0 until it.itemCount) {
                                val itemUri = it.getItemAt(i).uri
                                val itemPath = us.activityThread.getRealPath(itemUri)
                                // Items whose URI has no real path keep their original URI.
                                itemPath?.let { filePath ->
                                    // 这里包含SDK内部代码 mUri
                                    Reflector.on(it.getItemAt(i)).run {
                                        field("mUri")
                                        this@run.set(
                                            fieldKey,
                                            if (BuildCompat.isN)
                                                FileProvider.getPathStrategy(
                                                    FCore.get().context,
                                                    FManifest.proxyFileProvider
                                                ).getUriForFile(File(filePath))
                                            else
                                                Uri.fromFile(File(filePath))
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // 忽略错误
                    }

                }
            }
        }

        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            val intent = getIntent(args)

            Logger2.verbose("FActivityCommon", "Hook in : $intent")

            // The !! makes a start with no Intent in args throw here, before any argument has been
            // changed.
            intent!!
            FInvocationHandler.replaceAppPkg(userSpace, args)
            handleIntent(intent, userSpace)

            // activityThread may be null, and then sourceFile is null as well.
            val activityThread = userSpace.activityThread
            val sourceFile = activityThread?.getRealPath(intent.data)

            // An APK-typed intent always returns from this branch when activityThread is present.
            // It is forwarded to the system only when its data resolves to a non-empty real path,
            // with data replaced by a URI for that file. Otherwise, or on any exception, 0 is
            // returned and nothing is started.
            if (activityThread != null && "application/vnd.android.package-archive" == intent.type) {
                if (sourceFile != null && sourceFile.isNotEmpty()) {
                    // 当调用安装类型时让系统执行安装操作
                    try {
                        val uri = if (BuildCompat.isN)
                            FileProvider.getPathStrategy(
                                FCore.get().context,
                                FManifest.proxyFileProvider
                            ).getUriForFile(File(sourceFile))
                        else
                            Uri.fromFile(File(sourceFile))

                        uri ?: return 0
                        intent.data = uri
                        // 调用系统的package activity
                        return proxy.getResult(userSpace, method, args)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        return 0
                    }
                }
                return 0
            }

            val dataUri = intent.dataString
            if (dataUri != null && sourceFile != null && dataUri.startsWith("content", false)) {
                val uri = if (BuildCompat.isN)
                    FileProvider.getPathStrategy(FCore.get().context, FManifest.proxyFileProvider).getUriForFile(File(sourceFile))
                else
                    Uri.fromFile(File(sourceFile))
                uri ?: return 0
                intent.data = uri
            }
            val dataString = intent.dataString
            // For example, if the app's packageName is "a.b", the data "package:a.b" becomes
            // "package:" followed by FCore.hostPkg. Other package URIs are left as they are.
            if (dataString != null && dataString == "package:${userSpace.packageName}") {
                intent.data = Uri.parse("package:${FCore.hostPkg}")
            }

            var resolveInfo: ResolveInfo? = null
            val resolvedType = ActivityArgs.resolvedType(args)
            // The resolved type from the original arguments is used, so the lookup matches what
            // the system would see for this user.
            val list = AppManager
                .get()
                .queryIntentActivities(intent, PackageManager.GET_META_DATA, resolvedType, userSpace.userId)
            // With more than one match, the original intent, user id and resolved type are packed
            // into a new-task intent for ChooseActivity, which is started from FCore.context. 0 is
            // returned and the original call is not made.
            if (!list.isNullOrEmpty() && list.size > 1) {
                // App中有多个组件满足intent
                val userId = userSpace.userId

                // 选择启动的activity
                val chooseIntent = Intent()
                chooseIntent.setClass(FCore.context, ChooseActivity::class.java)
                chooseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                chooseIntent.putExtra("intent_origin", intent)
                chooseIntent.putExtra("intent_user_id", userId)
                chooseIntent.putExtra("intent_resolve_type", resolvedType)
                FCore.context.startActivity(chooseIntent)
                return 0
            } else {
                // 寻找到了目标activity
                resolveInfo = if (list.isNullOrEmpty()) null else list[0]
            }

            // 处理packages data
            if (resolveInfo == null) {
                // When the intent names neither a package nor a component, the app's own package
                // is set on it, so the resolveActivity check below only looks inside that app.
                var intentPackage = intent.`package`
                if (intent.`package` == null && intent.component == null) {
                    intent.`package` = userSpace.packageName
                } else {
                    intentPackage = intent.`package`
                }
                // isInnerCall is true only when AppManager finds no activity for the intent in
                // this user and FCore allows system interaction for this user, package and
                // process.
                val isInnerCall = AppManager.get().resolveActivity(
                    intent,
                    PackageManager.GET_META_DATA, ActivityArgs.resolvedType(args),
                    userSpace.userId
                ) == null
                        && FCore.get().allowSystemInteraction(
                    userSpace.userId,
                    userSpace.packageName,
                    userSpace.processName
                )
                // An unresolved intent goes to the system only if its package is whitelisted for
                // this user or isInnerCall holds. Otherwise the start is dropped and 0 is
                // returned.
                if (PackageWhitelist.isAllowed(userSpace.userId, "$intentPackage") || isInnerCall) {
                    // This restores the package the caller set, so a package filled in above
                    // affects only the lookup.
                    intent.`package` = intentPackage
                    return proxy.getResult(userSpace, method, args)
                } else {
                    return 0
                }
            } else {
                // 找到 resolveInfo
                val classLoader = resolveInfo.javaClass.classLoader
                intent.setExtrasClassLoader(classLoader)

                // 设置好插件类名
                val activityInfo = resolveInfo.activityInfo

                if (activityInfo != null)
                    intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
            }

            // A resolved start goes to ActivityServiceClient, never to the original call. Slots
            // missing from args fall back to null or -1. Any failure is logged, and 0 is returned
            // either way.
            runCatching {
                val service = ActivityServiceClient.get()
                val userId = userSpace.userId
                // A null value in the intent slot throws through the !!, and that throw ends in
                // the logged failure path below.
                val startIntent = (if (args != null && args.size >= ActivityArgs.intentIndex)
                    args[ActivityArgs.intentIndex] as Intent? else null)!!
                val startResolvedType = ActivityArgs.resolvedType(args)
                val resultTo = if (args != null && args.size >= ActivityArgs.resultToIndex)
                    args[ActivityArgs.resultToIndex] as IBinder? else null
                val resultWho = if (args != null && args.size >= ActivityArgs.resultWhoIndex)
                    args[ActivityArgs.resultWhoIndex] as String? else null
                val requestCode = if (args != null && args.size >= ActivityArgs.requestCodeIndex)
                    // requestCode and flags are cast to Int, so any other type in those slots
                    // throws and is logged instead of starting anything.
                    args[ActivityArgs.requestCodeIndex] as Int else -1
                val flags = if (args != null && args.size >= ActivityArgs.flagsIndex)
                    args[ActivityArgs.flagsIndex] as Int else -1
                val options = if (args != null && args.size >= ActivityArgs.optionsIndex)
                    args[ActivityArgs.optionsIndex] as Bundle? else null
                service.startActivity(
                    userId,
                    startIntent,
                    startResolvedType,
                    resultTo,
                    resultWho,
                    requestCode,
                    flags,
                    options
                )
                // runCatching is inline, so this return leaves hook directly. The logging below
                // runs only when something above threw.
                return 0
            }.exceptionOrNull()?.let {
                Logger2.error("FActivityCommon", "startActivityAms error.", it)
            }
            return 0

        }
    }

    /**
     * Reads the intents, resolved types, result token and options from four consecutive slots.
     * These are slots 3 to 6 on R and later, or slots 2 to 5 before R. All of them go to
     * ActivityServiceClient and the system call is never made. Null args throws through the !!.
     */
    @ProxyMethod("startActivities")
    class StartActivities: ProxyMethodHook() {

        fun getIntentsIndex () = if (BuildCompat.isR) 3 else 2

        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            var index = getIntentsIndex()
            var intents = args!![index] as Array<Intent>?
            val resolvedTypes = args[index + 1] as Array<String>?
            val resultTo = args[index + 2] as IBinder?
            val options = args[index + 3] as Bundle?
            return ActivityServiceClient.get().startActivities(userSpace.userId, intents, resolvedTypes, resultTo, options)
        }

    }

    /**
     * ActivityServiceClient is told of the resume only when args[0] is a token. The original call
     * is forwarded either way, and its result is returned.
     */
    @ProxyMethod("activityResumed")
    class ActivityResumed: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            if (args != null && args[0] is IBinder) {
                ActivityServiceClient.get().onActivityResumed(args[0] as IBinder)
            }
            return proxy.getResult(userSpace, method, args)
        }
    }

    /**
     * Records the destroy with ActivityServiceClient when args[0] is a token, then always
     * forwards, so the system's own bookkeeping still runs.
     */
    @ProxyMethod("activityDestroyed")
    class ActivityDestroyed: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            if (args != null && args[0] is IBinder) {
                ActivityServiceClient.get().onActivityDestroyed(args[0] as IBinder)
            }
            return proxy.getResult(userSpace, method, args)
        }
    }

    /**
     * Same pattern as the resume hook: the pause is recorded by token when present, then the real
     * call is made.
     */
    @ProxyMethod("activityPaused")
    class ActivityPaused: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            if (args != null && args[0] is IBinder) {
                ActivityServiceClient.get().onActivityPaused(args[0] as IBinder)
            }
            return proxy.getResult(userSpace, method, args)
        }
    }

    /**
     * The finish is recorded with ActivityServiceClient before forwarding, so its record changes
     * before the system acts on the token.
     */
    @ProxyMethod("finishActivity")
    class FinishActivity: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            if (args != null && args[0] is IBinder) {
                ActivityServiceClient.get().onFinishActivity(args[0] as IBinder)
            }
            return proxy.getResult(userSpace, method, args)
        }
    }

    @ProxyMethod("overridePendingTransition")
    class OverridePendingTransition: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            // args[1] must be a String. The call is swallowed with 0 only when FCore reports
            // isSamePkg and Logger2.samePackage matches hostPkg against that name; otherwise it is
            // forwarded.
            val packageName = args!![1] as String
            return if(FCore.get().isSamePkg() && Logger2.samePackage(FCore.hostPkg, packageName)) 0
            else proxy.getResult(userSpace, method, args)
        }
    }

    @ProxyMethod("getAppTasks")
    class GetAppTasks: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            // The unchanged arguments are passed to HookCallback.getResultAndReplace, which both
            // makes the call and produces the returned value.
            return proxy.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("getTaskForActivity")
    class GetTaskForActivity: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            // args[0] must be an IBinder and args[1] a Boolean. Other types throw
            // ClassCastException, and null args throws through the !!.
            val token = args!![0] as IBinder
            val onlyRoot = args[1] as Boolean
            // Answered entirely from ActivityServiceClient for this user. The system is not asked.
            return ActivityServiceClient.get().getTaskForActivity(token, onlyRoot, userSpace.userId)
        }
    }

    @ProxyMethod("getTasks")
    class GetTasks: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            // args[0] is passed as the task count. The result comes only from ActivityServiceClient
            // for this user and package.
            return ActivityServiceClient.get().getTasks(args!![0] as Int,
                userSpace.userId, userSpace.packageName)
        }
    }

    @ProxyMethod("getCallingPackage")
    class GetCallingPackage: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            // The caller is looked up from ActivityServiceClient's records by activity token and
            // user.
            return ActivityServiceClient.get().getCallingPackage(args!![0] as IBinder, userSpace.userId)
        }
    }

    /**
     * Like getCallingPackage, the caller is taken only from ActivityServiceClient by token and
     * user, with args[0] cast to IBinder.
     */
    @ProxyMethod("getCallingActivity")
    class GetCallingActivity: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            return ActivityServiceClient.get().getCallingActivity(args!![0] as IBinder, userSpace.userId)
        }
    }

    @ProxyMethod("setTaskDescription")
    class SetTaskDescription: ProxyMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, args: Array<Any?>?, proxy: HookCallback): Any? {
            val index = 1
            // A null TaskDescription is forwarded untouched. A description that already has both a
            // label and an icon is also passed through unchanged.
            if(args!![index] == null) {
                return proxy.getResult(userSpace, method, args)
            }
            var description = args[index] as ActivityManager.TaskDescription
            val packageName = userSpace.packageName
            val userId = userSpace.userId
            var label = description.label
            val icon = description.icon
            if (label == null || icon == null) {
                var pm: PackageManager
                var appInfo: ApplicationInfo
                var applicationLabel: CharSequence?
                try {
                    // The label is looked up in the system package manager first, then in FCore's
                    // per-user package info. If both lookups fail, the label is null.
                    pm = FCore.get().context.packageManager
                    appInfo = pm.getApplicationInfo(packageName, 0)
                    applicationLabel = pm.getApplicationLabel(appInfo)
                } catch (e: PackageManager.NameNotFoundException) {
                    try {
                        appInfo = FCore.get().getPackageInfo(
                            packageName, 0, userId
                        ).applicationInfo!!
                        pm = FCore.get().context.packageManager
                        applicationLabel = appInfo.loadLabel(pm)
                    } catch (ignored: Throwable) {
                        applicationLabel = null
                    }
                }
                // The space prefix and the application label are joined with no separator. For
                // example, a prefix "P" and the label "Mail" give "PMail".
                label = String.format(
                    Locale.CHINA, "%s%s",
                    FCore.get().getSpaceTaskDescriptionPrefix(userId, packageName, null), applicationLabel
                )
                var drawable: Drawable?
                try {
                    // The icon lookup uses the same fallback order as the label: the system
                    // package manager first, then FCore's per-user package info. A failure in both
                    // leaves drawable null.
                    drawable = FCore.get().context.packageManager.getApplicationIcon(
                        packageName
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    drawable = null
                    try {
                        drawable = FCore.get().getPackageInfo(
                            packageName, 0, userId
                        ).applicationInfo!!.loadIcon(FCore.get().context.packageManager)
                    } catch (ignored: Throwable) {
                    }
                }
                if (drawable != null) {
                    val am = FCore.get().context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val iconSize = am.launcherLargeIconSize
                    // A BitmapDrawable's bitmap is used as it is. Any other drawable is drawn onto
                    // a square of launcherLargeIconSize, using ARGB_8888 unless it reports itself
                    // opaque, in which case RGB_565 is enough because there is no alpha to keep.
                    val bitmap: Bitmap = if (drawable is BitmapDrawable) {
                        drawable.bitmap
                    } else {
                        val drawn = Bitmap.createBitmap(
                            iconSize, iconSize,
                            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                        )
                        val canvas = Canvas(drawn)
                        drawable.setBounds(0, 0, iconSize, iconSize)
                        drawable.draw(canvas)
                        drawn
                    }

                    // Only the label and icon are replaced. primaryColor is carried over from the
                    // caller's description.
                    description = ActivityManager.TaskDescription(label, bitmap, description.primaryColor)
                }
            }
            // Writing the description back into args[1] makes the forwarded call carry the rebuilt
            // description.
            args[1] = description
            return proxy.getResult(userSpace, method, args)
        }
    }

}
