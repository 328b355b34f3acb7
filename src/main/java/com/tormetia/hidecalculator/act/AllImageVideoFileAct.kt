/*
 * Picker screen with two pages, each an ImageVideoFileSelectFM: page 0 is reached from the image
 * tab and page 1 from the video tab. The tab clicks go to switchTab, which recolours the labels,
 * moves the indicator and changes the pager page. The right title-bar button returns the selected
 * MediaFile items of the visible page to the caller with result code 609, then closes the screen.
 */
package com.tormetia.hidecalculator.act

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.beans.MediaFile
import com.tormetia.hidecalculator.databinding.ActImageVideoFileBinding
import com.tormetia.hidecalculator.ext.initAdapter
import com.tormetia.hidecalculator.frm.ImageVideoFileSelectFM
import com.tormetia.hidecalculator.vm.NoViewModel
import unnamed.PaySuccessEvent
import unnamed.ToastUtil

class AllImageVideoFileAct :
    BaseVMActivity<NoViewModel, ActImageVideoFileBinding>() {

    override fun handleMessageEvent(event: PaySuccessEvent?) {
    }

    override val layoutId: Int
        get() = R.layout.act_image_video_file

    override fun initData(binding: ActImageVideoFileBinding, viewModel: NoViewModel) {

    }

    override fun normalClick(v: View?) {
        when (v?.id) {
            R.id.viewImageClick -> switchTab(0)
            R.id.viewVideoClick -> switchTab(1)
        }
    }
    override fun initView() {
        setStatusBarColor(R.color.white, true)
        titleBar.setRightTitleText("确定")
        titleBar.setTitleText("私密导入")
    }

    override fun initListener() {
        titleBar.setRightClickListener(this)
        ToastUtil.setClickListeners(this, binding.viewImageClick, binding.viewVideoClick)
    }

    /**
     * Appends pages without clearing the list, so this is expected to run once per instance. The
     * fragments property is initialised at construction, before this runs.
     */
    override fun initRecycler() {
        val fmImage = ImageVideoFileSelectFM()
        fmImage.pageIndex = 0
        fragments.add(fmImage)

        val fmVideo = ImageVideoFileSelectFM()
        fmVideo.pageIndex = 1
        fragments.add(fmVideo)

        binding.viewPager.apply {
            initAdapter(this@AllImageVideoFileAct, fragments)
            // A limit of 2 keeps both pages alive, so each page keeps its selection when the user
            // switches tabs.
            offscreenPageLimit = 2
            isUserInputEnabled = false
        }

    }


    override fun singeClick(v: View?) {
        when (v?.id) {
            R.id.tv_right_title -> {
                // Only the page on screen is read. Example: with three images marked on page 0 and
                // one video marked on page 1, confirming on page 1 returns one item. Both pages
                // are read through videoAdapter.
                val fragment = fragments[binding.viewPager.currentItem] as ImageVideoFileSelectFM
                val backDataBeans = arrayListOf<MediaFile>()
                for (mediaFile in fragment.videoAdapter.data) {
                    if (mediaFile.select) {
                        backDataBeans.add(mediaFile)
                    }
                }
                val tempIntent = Intent()
                // If nothing is selected, an empty array is still returned under the same key and
                // code.
                setResult(609, tempIntent.putExtra("BACK_DATA_OFACT_INTENT", backDataBeans.toTypedArray()))
                finish()
            }
        }
    }

    fun switchTab(index: Int) {
        // Index 0 gives the image style. Any other index gets the video style.
        if (index == 0) {
            binding.tvImage.setTextColor(getColor(R.color.normalRedColor))
            binding.tvVideo.setTextColor(getColor(R.color.home_bg_title_content))

            binding.indicatorImage.visibility = View.VISIBLE
            binding.indicatorVideo.visibility = View.INVISIBLE
        } else {
            binding.tvImage.setTextColor(getColor(R.color.home_bg_title_content))
            binding.tvVideo.setTextColor(getColor(R.color.normalRedColor))

            binding.indicatorImage.visibility = View.INVISIBLE
            binding.indicatorVideo.visibility = View.VISIBLE
        }
        binding.viewPager.setCurrentItem(index)
    }
    /**
     * Position 0 is the image page and position 1 is the video page.
     */
    val fragments = arrayListOf<Fragment>()
}
