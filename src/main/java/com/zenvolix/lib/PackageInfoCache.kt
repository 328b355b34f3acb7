/*
 * Answers package-info lookups on a cache miss by reading the query object through reflection and
 * sending it either to AppManager's package manager or to the wrapped mPms interface.
 * BuildCompat.isT() picks which reflection wrappers read the query and call mPms. Entries share
 * the "cache_key.package_info" property with ApplicationInfoCache, so one invalidation clears both
 * caches.
 */
package com.zenvolix.lib

import android.app.PropertyInvalidatedCache
import android.os.IInterface
import android.os.RemoteException
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.pm.IPackageManagerContext
import com.zenvolix.mirror.android.content.pm.IPackageManagerTContext
import com.zenvolix.mirror.android.content.pm.PackageManagerPackageInfoQueryContext
import com.zenvolix.mirror.android.content.pm.PackageManagerPackageInfoQueryTContext
import top.niunaijun.blackreflection.BlackReflection
import unnamed.AppManager

//Pms客户端在给定信息查询内容的情况下从Pms服务器端检索信息所需的上下文处理缓存
class PackageInfoCache(val mPms: IInterface) : PropertyInvalidatedCache<Any, Any>(
    32,
    "cache_key.package_info"
) {

    @Throws(RemoteException::class)
    override fun recompute(query: Any): Any? {
        return if (BuildCompat.isT()) {
            val context = BlackReflection.create(
                PackageManagerPackageInfoQueryTContext::class.java,
                query, false
            )
            // Only packages AppManager reports as installed are served by its package manager; on
            // T it gets the flags narrowed with toInt(), while mPms gets them as they stand.
            if (AppManager.get().isInstalled(context.packageName())) {
                AppManager.getPackageManager().getPackageInfo(
                    context.packageName(), context.flags().toInt(), context.userId()
                )
            } else {
                BlackReflection.create<IPackageManagerTContext>(
                    IPackageManagerTContext::class.java, mPms, false
                ).getPackageInfo(
                    context.packageName(), context.flags(), context.userId()
                )
            }
        } else {
            val context = BlackReflection.create(
                PackageManagerPackageInfoQueryContext::class.java,
                query, false
            )
            if (AppManager.get().isInstalled(context.packageName())) {
                AppManager.getPackageManager().getPackageInfo(
                    context.packageName(), context.flags(), context.userId()
                )
            } else {
                BlackReflection.create<IPackageManagerContext>(
                    IPackageManagerContext::class.java, mPms, false
                ).getPackageInfo(
                    context.packageName(), context.flags(), context.userId()
                )
            }
        }
    }
}
