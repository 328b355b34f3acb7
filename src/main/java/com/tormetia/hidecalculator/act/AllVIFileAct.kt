/*
 * Lists device media in a grid. initRecycler wires the adapter and a three-column
 * GridLayoutManager through RecyclerSetup, sends item taps to a CallbackDispatcher tagged 1 with
 * this activity, and starts loadAllVideoFiles on an IO coroutine. The click and event hooks are
 * left empty.
 */
package com.tormetia.hidecalculator.act

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.adp.VideoAndImageAdapter
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.databinding.ActViFileAllBinding
import com.tormetia.hidecalculator.vm.NoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.CallbackDispatcher
import unnamed.PaySuccessEvent
import unnamed.RecyclerSetup
import unnamed.loadAllVideoFiles

/**
 * All images (FILE_TYPE 0) or videos (1) of the device in a grid; a tap selects one.
 */
class AllVIFileAct : BaseVMActivity<NoViewModel, ActViFileAllBinding>() {

    val videoAdapter = VideoAndImageAdapter()

    /**
     * A getter, so the intent is read again on every access; a missing extra gives 0.
     */
    val fileType: Int get() = intent.getIntExtra("FILE_TYPE", 0)

    override val layoutId: Int
        get() = R.layout.act_vi_file_all

    override fun initRecycler() {
        RecyclerSetup.setup(binding.rvFiles, videoAdapter, GridLayoutManager(this, 3))
        videoAdapter.setOnItemClickListener(CallbackDispatcher(1, this))
        // Dispatchers.IO keeps the load off the main thread.
        GlobalScope.launch(Dispatchers.IO) { loadAllVideoFiles() }
    }

    override fun handleMessageEvent(event: PaySuccessEvent?) {
    }

    override fun normalClick(v: View?) {
    }

    override fun singeClick(v: View?) {
    }
}
