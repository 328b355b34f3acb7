/*
 * Builds the list of installed apps grouped by initial for the multi-add screen and posts the
 * result through addResult. It posts a loading state first and posts the empty state if no apps
 * load. Each app goes into the bucket for the uppercase first character of its name, and a few
 * listed names are also copied into a recommended group. The buckets are then sorted and posted as
 * a success state.
 */
package unnamed

import com.blankj.utilcode.util.RegexUtils
import net.sourceforge.pinyin4j.PinyinHelper
import com.tormetia.hidecalculator.beans.LocalAppNumBean
import com.tormetia.hidecalculator.beans.MultiLocalAppList
import com.tormetia.hidecalculator.vm.MultiAppAddActVM
import java.util.Locale

internal suspend fun MultiAppAddActVM.groupApps() {
    addResult.postValue(LoadingState)
    val raw = AppRegistry.loadApps()
    if (raw.isEmpty()) {
        addResult.postValue(EmptyState)
        return
    }
    val grouped = LinkedHashMap<String, MutableList<LocalAppNumBean>>()
    val recommend = arrayListOf<LocalAppNumBean>()
    for (bean in raw) {
        // Chinese names are grouped by the initial of their pinyin
        val initial = when {
            // For a Chinese first character, the initial is the first letter of that character's
            // first pinyin reading. Any exception in the conversion puts the app in the "#" group
            // instead.
            RegexUtils.isZh(bean.name.toCharArray()[0].toString()) -> try {
                PinyinHelper.toHanyuPinyinStringArray(bean.name.toCharArray()[0])[0][0].toString()
                    .uppercase(Locale.ROOT)
            } catch (e: Exception) {
                "#"
            }

            else -> bean.name.toCharArray()[0].toString().uppercase(Locale.ROOT)
        }
        // The LinkedHashMap keeps buckets in first-seen order until the sort. Each app is copied
        // into a new bean whose last argument is 0.
        grouped.getOrPut(initial) { arrayListOf() }.add(
            LocalAppNumBean(bean.name, bean.pkg, bean.path, bean.icon, bean.isSupport, 0)
        )
        // Well-known apps also go to the recommended section, at most 8 of them
        if (bean.name in arrayOf(
                "QQ", "微信", "快手", "抖音", "淘宝", "小红书",
                "和平精英", "王者荣耀", "英雄联盟", "开心消消乐"
            ) && recommend.size < 8
        ) {
            recommend.add(
                LocalAppNumBean(bean.name, bean.pkg, bean.path, bean.icon, bean.isSupport, 0)
            )
        }
    }
    val result = arrayListOf<MultiLocalAppList>()
    for ((letter, apps) in grouped) {
        result.add(MultiLocalAppList(letter, apps))
    }
    // A single group is not sorted, and PriorityComparator decides the order of several.
    if (result.size > 1) {
        result.sortWith(PriorityComparator(3))
    }
    // The recommended group is inserted at index 0 after sorting, so it always comes first.
    if (recommend.size > 0) {
        result.add(0, MultiLocalAppList("\u63a8\u8350\u5e94\u7528", recommend))
    }
    addResult.postValue(SuccessState(result))
}
