package unnamed

import com.tormetia.hidecalculator.beans.SideBarBean

/**
 * The side bar's sections: dataList is the list they index, sideBarList one SideBarBean per
 * section.
 */
class DecoderContext : TitleProvider {
    @JvmField
    var dataList: List<*>? = null

    @JvmField
    var sideBarList: ArrayList<SideBarBean> = ArrayList()

    override fun size() = sideBarList.size

    override fun getTitleAt(i: Int) = sideBarList[i].title

    override fun getPositionAt(i: Int) = sideBarList[i].index
}
