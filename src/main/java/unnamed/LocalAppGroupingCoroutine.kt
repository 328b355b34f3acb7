/*
 * Posts LoadingState, loads the apps, and posts EmptyState if there are none. Otherwise it puts
 * each app into a bucket keyed by the uppercase first character of its name, then posts
 * SuccessState with a recommended section first and one section per bucket after it.
 */
package unnamed

import com.blankj.utilcode.util.RegexUtils
import net.sourceforge.pinyin4j.PinyinHelper
import com.tormetia.hidecalculator.beans.LocalAppBean
import com.tormetia.hidecalculator.beans.LocalAppList
import com.tormetia.hidecalculator.vm.AllLocalAppActVM
import java.util.Locale

fun AllLocalAppActVM.groupLocalApps() {
    appList.postValue(LoadingState)
    val allApps = AppRegistry.loadApps()
    if (allApps.isEmpty()) {
        appList.postValue(EmptyState)
    } else {
        // 按照首字母建立映射，并且获取推荐app
        val listMap = mutableMapOf<String, MutableList<LocalAppBean>>()
        val recommendList = mutableListOf<LocalAppBean>()
        allApps.forEach { bean ->
            val firstChar = bean.name.toCharArray()[0]
            // A Chinese first character uses the first letter of its first pinyin reading, so a
            // reading "wei" gives "W". If that lookup throws, the app goes under "#".
            val startLetter = if (RegexUtils.isZh(firstChar.toString())) {
                try {
                    PinyinHelper.toHanyuPinyinStringArray(bean.name.toCharArray()[0])[0][0].toString()
                        .uppercase(Locale.ROOT)
                } catch (e: Exception) {
                    "#"
                }
            } else {
                firstChar.toString().uppercase(Locale.ROOT)
            }
            var list: MutableList<LocalAppBean>? = listMap[startLetter]
            if (list == null) {
                list = mutableListOf()
                list.add(bean)
                listMap[startLetter] = list
            } else {
                list.add(bean)
            }
            when (bean.name) {
                "QQ",
                "微信",
                "快手",
                "抖音",
                "淘宝",
                "小红书",
                "和平精英",
                "王者荣耀",
                "英雄联盟",
                "开心消消乐" -> {
                    // Keeps only the first eight matches, in load order, even though ten names can
                    // match.
                    if (recommendList.size < 8) {
                        recommendList.add(bean)
                    }
                }
            }
        }
        //建立多列表数据
        val mulList = arrayListOf<LocalAppList>()
        mulList.add(LocalAppList("推荐应用", recommendList))
        //添加其他列表数据
        listMap.forEach {
            mulList.add(LocalAppList(it.key, it.value))
        }
        appList.postValue(SuccessState(mulList))
    }
}
