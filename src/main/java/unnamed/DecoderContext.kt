package unnamed

import android.content.Context
import com.tormetia.hidecalculator.beans.SideBarBean

/**
 * The side bar's sections: dataList is the list they index, sideBarList one SideBarBean per
 * section. (DispatchHolder type 16 keeps a disk cache's context and name in it.)
 */
class DecoderContext : TitleProvider {
    @JvmField
    var dataList: List<*>? = null

    @JvmField
    var sideBarList: ArrayList<SideBarBean> = ArrayList()

    @JvmField
    var context: Context? = null

    @JvmField
    var cacheName: String? = null

    override fun size() = sideBarList.size

    override fun getTitleAt(i: Int) = sideBarList[i].title
}
