/*
 * Answers application-info lookups on a cache miss by reading the query object through reflection
 * and sending it either to AppManager's package manager or to the wrapped mPms interface.
 * BuildCompat.isT() picks which reflection wrappers read the query and call mPms. Results are
 * cached under the "cache_key.package_info" property, which PackageInfoCache also uses, so
 * invalidating that property clears both caches.
 */
package com.zenvolix.lib

import android.app.PropertyInvalidatedCache
import android.os.IInterface
import android.os.RemoteException
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.pm.IPackageManagerContext
import com.zenvolix.mirror.android.content.pm.IPackageManagerTContext
import com.zenvolix.mirror.android.content.pm.PackageManagerApplicationInfoQueryContext
import com.zenvolix.mirror.android.content.pm.PackageManagerApplicationInfoQueryTContext
import top.niunaijun.blackreflection.BlackReflection
import unnamed.AppManager

/**
 * Keeps at most 16 entries; mPms is only used, wrapped as IPackageManagerContext or
 * IPackageManagerTContext, for packages AppManager does not report as installed.
 */
class ApplicationInfoCache(val mPms: IInterface)
    : PropertyInvalidatedCache<Any, Any>(16, "cache_key.package_info") {

    @Throws(RemoteException::class)
    override fun recompute(query: Any): Any? {
        return if (BuildCompat.isT()) {
            val context = BlackReflection.create(
                PackageManagerApplicationInfoQueryTContext::class.java,
                query, false
            )
            // On T, AppManager's package manager gets the query's flags narrowed with toInt(),
            // while mPms receives them as they stand.
            if (AppManager.get().isInstalled(context.packageName())) {
                AppManager.getPackageManager().getApplicationInfo(
                    context.packageName(), context.flags().toInt(), context.userId()
                )
            } else {
                BlackReflection.create<IPackageManagerTContext>(
                    IPackageManagerTContext::class.java, mPms, false
                ).getApplicationInfo(
                    context.packageName(), context.flags(), context.userId()
                )
            }
        } else {
            val context = BlackReflection.create(
                PackageManagerApplicationInfoQueryContext::class.java,
                query, false
            )
            if (AppManager.get().isInstalled(context.packageName())) {
                AppManager.getPackageManager().getApplicationInfo(
                    context.packageName(), context.flags(), context.userId()
                )
            } else {
                BlackReflection.create<IPackageManagerContext>(
                    IPackageManagerContext::class.java, mPms, false
                ).getApplicationInfo(
                    context.packageName(), context.flags(), context.userId()
                )
            }
        }
    }
}
