/*
 * Shows the user's hidden photos and videos as a grouped list, with a header for counts and
 * storage use, and imports new media into app folders. The import path checks storage permission
 * by SDK level, opens the picker activity, and in handleActivityResult copies each picked file
 * with its first 8192-byte block XOR-masked, deletes the source after a good copy and reloads the
 * list. simidaAdapter's data feeds both updateCountText and updateStorageInfo. viewModel.usedRate
 * is written by updateStorageInfo and read by requestStoragePermission to block imports once the
 * quota is full. The header views exist only after initListener adds the header; until then
 * updateStorageInfo returns early and updateCountText changes nothing.
 */
package com.tormetia.hidecalculator.frm

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.act.AllImageVideoFileAct
import com.tormetia.hidecalculator.act.VipAct
import com.tormetia.hidecalculator.adp.SimidaAdapter
import com.tormetia.hidecalculator.adp.YsFuncAdapter
import com.tormetia.hidecalculator.base.BaseActivity
import com.tormetia.hidecalculator.base.BaseVMFragment
import com.tormetia.hidecalculator.beans.MediaFile
import com.tormetia.hidecalculator.databinding.FmYsBinding
import com.tormetia.hidecalculator.util.FilePathUtils
import com.tormetia.hidecalculator.util.GeneralUtil
import com.tormetia.hidecalculator.vm.YSFMVM
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.databinding.ViewDataBinding
import com.tormetia.hidecalculator.base.BaseViewModel
import kotlin.jvm.internal.Ref
import unnamed.CallbackDispatcher
import unnamed.FuncItem
import unnamed.PermissionTipDialog
import unnamed.RecyclerSetup.setup as initRecyclerView
import unnamed.FlowObserver.observe as observeField
import unnamed.ToastUtil.setClickListeners
import unnamed.ToastUtil.show as showTip
import unnamed.VideoCoverEncryptTask
import unnamed.YsVisibilityLambda
import unnamed.selectedItemsCoroutine

class YSFM : BaseVMFragment<YSFMVM, FmYsBinding>(){
    /**
     * Holds the grouped media list; its data is what the counts, the storage sum and select-all
     * all walk through.
     */
    val simidaAdapter = SimidaAdapter()
    val ysFuncAdapter = YsFuncAdapter()
    /**
     * Created in initListener, so the import buttons must not be handled before initListener has
     * run.
     */
    lateinit var allPermissionDialog: PermissionTipDialog

    override fun getLayoutId(): Int = R.layout.fm_ys
    override fun initData() {
        GeneralUtil.getTempCoverPath()
    }

    override fun initView() {
        setClickListeners(this, binding.btnImport, binding.tvAllSelect)
        // Each new list refreshes the adapter first, so the photo/video counts and used space are
        // summed from the fresh data.
        observeField(viewModel.simidaList) { list ->
            simidaAdapter.setList(list)
            updateCountText(this)
            updateStorageInfo()
        }

        ysFuncAdapter.setOnItemClickListener(CallbackDispatcher(12, this))
        observeField(viewModel.isEditing) { editing ->
            binding.rvEditingFunc.visibility = if (editing == true) View.VISIBLE else View.GONE
        }
        observeField(viewModel.hasSelected) { selected ->
            binding.tvAllSelect.text = if (selected == true) "取消选择" else "全选"
        }
        observeField(viewModel.isEmpty, YsVisibilityLambda(this))
        val vm = viewModel
        // Loading runs on the IO dispatcher; its result comes back through the simidaList observer
        // above.
        GlobalScope.launch(Dispatchers.IO) {
            vm.loadSimidaList()
        }
    }

    override fun initListener() {
        allPermissionDialog = PermissionTipDialog(
            requireContext()
        )

        val headerView =
            View.inflate(requireContext(), R.layout.header_smispace, null)
        // The header must be added before updateCountText or updateStorageInfo run, because both
        // find their views through headerLayout.
        simidaAdapter.addHeaderView(headerView)
        val view =
            View.inflate(requireContext(), R.layout.empty_ysmi, null)
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams
        // The fragment is the click listener for the empty view's import text and the header's
        // upgrade text, so both are routed through onNewClick.
        view.findViewById<TextView>(R.id.tvImport)!!.setOnClickListener(this)
        headerView.findViewById<TextView>(R.id.tvUpvip)!!.setOnClickListener(this)

        //设置空视图
        simidaAdapter.setEmptyView(view)

        // Gives the adapter the view model; onDestroy clears this reference again.
        simidaAdapter.viewModel = viewModel
        initRecyclerView(
            binding.rvSimida, simidaAdapter
        )

        // The add order (save, share, delete) sets each action's cell in the three-column grid
        // below.
        val list = mutableListOf<FuncItem>()
        val saveLocal = FuncItem(
            "保存本地",
            R.mipmap.ys_save_icon
        )
        list.add(saveLocal)

        val share = FuncItem(
            "分享",
            R.mipmap.ys_share_icon
        )
        list.add(share)

        val delete = FuncItem(
            "删除",
            R.mipmap.ys_delete_icon
        )
        list.add(delete)

        ysFuncAdapter.setList(list)
        initRecyclerView(
            binding.rvEditingFunc, ysFuncAdapter,
            GridLayoutManager(
                requireContext(),
                3
            )
        )
    }

    /**
     * Toggles select-all by reading the button's own label, so the label text is the state and
     * must match the strings set here and by the hasSelected observer.
     */
    override fun handleClick(v: View?) {

        when (v?.id) {
            R.id.tvAllSelect -> {
                val operate = v as TextView
                operate.apply {
                    // With an empty list, even the "全选" label falls to the else branch, which just
                    // clears edit and selection state.
                    if (text == "全选" && simidaAdapter.data.isNotEmpty()) {
                        simidaAdapter.data.forEach { singleSimiList ->
                            singleSimiList.dataList.forEach {
                                it.editing = true
                                it.selected = true
                            }
                        }; simidaAdapter.notifyDataSetChanged()
                        // Turning on editing makes the isEditing observer show the
                        // save/share/delete bar.
                        viewModel.isEditing.set(true)
                        operate.text = "取消选择"
                    } else {
                        simidaAdapter.data.forEach { singleSimiList ->
                            singleSimiList.dataList.forEach {
                                it.editing = false
                                it.selected = false
                            }
                        }; simidaAdapter.notifyDataSetChanged()
                        viewModel.isEditing.set(false)
                        viewModel.hasSelected.set(false)
                        operate.text = "全选"
                    }
                }
            }
        }
    }

    /**
     * Handles the two import entry points and the header's upgrade text.
     */
    override fun onNewClick(v: View?) {

        when (v?.id) {
            R.id.tvImport, R.id.btnImport -> {
                // From Android 11 (R) the import needs all-files access; older versions use the
                // read and write storage permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val isStorage = Environment.isExternalStorageManager()
                    if (!isStorage) {
                        val message: String = "我们将向您申请使用“所有文件的管理权限”的权限，用来保证应用的私密相册功能的正常使用"
                        val dialog = allPermissionDialog
                        dialog.title = "权限申请提示"
                        dialog.message = message
                        // The tip dialog comes first only when access is missing; its confirm
                        // button leads to the same requestStoragePermission call as the granted
                        // case.
                        dialog.onConfirm = { requestStoragePermission(activity!!) }
                        dialog.confirmText = "确定"
                        dialog.cancelText = "取消"
                        dialog.show()
                    } else {
                        requestStoragePermission(activity!!)
                    }
                } else {
                    if (!PermissionUtils.isGranted(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        val message = "我们将向您申请使用“文件存储”的权限，用来保证应用的私密相册功能的正常使用"
                        val dialog = allPermissionDialog
                        dialog.title = "权限申请提示"
                        dialog.message = message
                        dialog.onConfirm = { requestStoragePermission(activity!!) }
                        dialog.confirmText = "确定"
                        dialog.cancelText = "取消"
                        dialog.show()
                    } else {
                        requestStoragePermission(activity!!)
                    }
                }
            }

            R.id.tvUpvip -> {
                // When App.isReady is true, the upgrade tip is shown and no page is opened.
                if (App.isReady) {
                    showTip("您已升级，无需再次升级")
                } else {
                    startPageIfLoggedIn(VipAct::class.java)
                }
            }
        }
    }

    override fun bindViewModel(viewBinding: ViewDataBinding, viewMode: BaseViewModel) {

    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter's view model reference set in initListener.
        simidaAdapter.viewModel = null
    }

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        // Only result code 609 with data is handled as picked media; a missing extra array makes
        // forEachIndexed do nothing.
        if (resultCode == 609 && data != null) {
            val selections =
                data.getParcelableArrayExtra("BACK_DATA_OFACT_INTENT")
            selections?.forEachIndexed { index, parcelable ->
                val model = parcelable as MediaFile

                val realPath = FilePathUtils.getRealPath(Uri.fromFile(File(model.path)))
                var destPath = ""
                var coverPath = ""

                // Type 0 goes to the image folder; every other type gets video and cover names in
                // the video folder.
                when (model.mediaType) {
                    0 -> {
                        // the index keeps images taken in the same millisecond apart
                        destPath = GeneralUtil.enDataImgDir + "iemng-" +
                                TimeUtils.getNowMills() + "-" + index + ".bpcalcu"
                    }

                    else -> {
                        val nowMillis = TimeUtils.getNowMills()
                        destPath = (GeneralUtil.enDataVideoDir +
                                "viedeno-" + nowMillis + "-" +
                                model.duration + ".bpcalcu")
                        // The video and its cover share the same millis and duration, so their
                        // names differ only in prefix, e.g. "viedeno-<millis>-<duration>.bpcalcu"
                        // and "cover-<millis>-<duration>.bpcalcu".
                        coverPath = (GeneralUtil.enDataVideoDir +
                                "cover-" + nowMillis + "-" +
                                model.duration + ".bpcalcu"
                                )
                    }
                }

                // Each picked file gets its own IO coroutine, so copies run side by side and each
                // one reloads the list when it ends.
                GlobalScope.launch(Dispatchers.IO) {
                    val realFile = File(realPath)
                    val destFile = File(destPath)
                    // Type 1 is handed to VideoCoverEncryptTask and the coroutine returns, so the
                    // copy, delete and reload below run only for other types.
                    if (model.mediaType == 1) {
                        // the cover is stored encrypted beside the video, as the list reads it
                        VideoCoverEncryptTask(realPath, Ref.ObjectRef<String>().also { it.element = coverPath }, this@YSFM,
                            Ref.ObjectRef<String>().also { it.element = destPath }, model, arrayOf(model)).run()
                        return@launch
                    }
                    val copied = xorCopyFile(this@YSFM, realFile, destFile, model.mediaType)
                    // The source is deleted only after xorCopyFile returns true; on a failed copy
                    // the original stays.
                    if (copied) {
                        FileUtils.delete(realFile)
                    }
                    viewModel.loadSimidaList()
                }
            }
        } else if (requestCode == 3001) {
            // Request code 3001 is the one requestStoragePermission uses for the settings screen,
            // so access is checked again on return and the picker opens only if it was granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val isStorage = Environment.isExternalStorageManager()
                if (isStorage) {
                    activity?.startForResult(AllImageVideoFileAct::class.java)
                } else {
                    showTip("权限获取失败")
                }
            }
        }
    }

    /**
     * Suspends while selectedItemsCoroutine handles the item at the given position.
     */
    suspend fun openItem(position: Int) = selectedItemsCoroutine(this, position)

    /**
     * Opens the picker; called once storage access is known to be granted.
     */
    override fun onPrepare() {
        activity?.startForResult(AllImageVideoFileAct::class.java)
    }

    companion object {
        // 只对第一个 8192 字节的数据块做异或，其余数据原样写入
        @JvmStatic
        fun xorCopyFile(fragment: YSFM, source: File, dest: File, type: Int): Boolean {
            // XOR with the same key twice gives back the original byte, so running the first block
            // through this mask again restores it.
            val key = 0x24

            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                // Creates the target folder first, as FileOutputStream fails if the parent folder
                // is missing.
                if (type == 0) {
                    File(GeneralUtil.enDataImgDir).mkdirs()
                } else {
                    File(GeneralUtil.enDataVideoDir).mkdirs()
                }
                fis = FileInputStream(source)
                fos = FileOutputStream(dest)
                val buffer = ByteArray(8192)
                var isFirstCopy = true
                var count = 0
                // A 20,000-byte file reads as 8192, 8192 and 3616 bytes; only the first 8192 are
                // masked and the other two chunks are written as read.
                while (fis.read(buffer).also { count = it } != -1) {
                    if (isFirstCopy) {
                        val xorBuffer = ByteArray(8192)
                        var i = 0
                        var j = 0
                        // The loop masks all 8192 slots, but only the first count bytes are
                        // written, so a 100-byte file produces 100 masked bytes.
                        while (i < 8192) {
                            xorBuffer[j] = (key xor buffer[i].toInt()).toByte()
                            ++i
                            ++j
                        }
                        fos.write(xorBuffer, 0, count)
                        isFirstCopy = false
                    } else {
                        fos.write(buffer, 0, count)
                    }
                }
            } catch (e: Exception) {
                // Any read or write error reports false; the finally block still closes both
                // streams before the return takes effect.
                return false
            } finally {
                fis?.close()
                fos?.flush()
                fos?.close()
            }
            return true
        }

        /**
         * Counts items whose dataType is "img" as photos and every other item as a video, e.g. 3
         * "img" and 2 others show "照片 3  |  视频 2".
         */
        @JvmStatic
        fun updateCountText(frag: YSFM) {
            val adp = frag.simidaAdapter
            var imageCount = 0
            var videoCount = 0

            adp.data.forEach { simiList ->
                simiList.dataList.forEach { item ->
                    when (item.dataType) {
                        "img" -> ++imageCount
                        else -> ++videoCount
                    }
                }
            }

            // With no header yet, countText is null and the text is left unchanged.
            val headerView: View? = adp.headerLayout
            val countText =
                headerView?.findViewById<TextView>(R.id.tvVideoOrPhoto)

            countText?.text = "照片 $imageCount  |  视频 $videoCount"
        }
    }

    /**
     * 判断是否拥有读写外部存储权限，并引导用户去设置界面手动开启权限
     *
     * @param activity BaseActivity
     */
    fun requestStoragePermission(activity: BaseActivity) {

        // From R on, missing access sends the user to settings; with access in place, a full quota
        // sends a user whose App.isReady is false to the upgrade page instead of the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isStorage = Environment.isExternalStorageManager()
            if (!isStorage) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + activity?.packageName)
                // The per-app settings screen is tried first; if no activity handles it, the
                // general all-files access screen opens with the same request code.
                try {
                    activity.startWithRequestCode(3001,
                        Intent(intent)
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    val intent1 = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    activity.startWithRequestCode(3001,
                        Intent(intent1)
                    )
                }
            } else {
                // usedRate comes from the last updateStorageInfo run, so it is 100 or more once
                // stored files reach the quota.
                if (viewModel.usedRate >= 100 && !App.isReady) {
                    startPageIfLoggedIn(VipAct::class.java)
                    return
                }
                activity?.startForResult(AllImageVideoFileAct::class.java)
            }
        } else {
            // Below R, the runtime request opens the picker only on grant; a denial does nothing,
            // and the quota check above is not made on this path.
            if (!PermissionUtils.isGranted(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                PermissionUtils.permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        onPrepare()
                    }

                    override fun onDenied() {
                    }
                }).request()
            } else {
                //已拥有读写外部存储权限，执行具体功能
                onPrepare()
            }
        }
    }

    /**
     * 在列表头部显示已用空间、总空间和使用比例
     */
    fun updateStorageInfo() {

        val adp = simidaAdapter
        val headerView: View = adp.headerLayout ?: return

        // The quota is 100,000,000,000 bytes when App.isReady is true and 5,000,000,000 bytes
        // otherwise.
        val maxLen = if (App.isReady) 100000000000L else 5000000000L

        var totalUsedSpace: Long = 0
        adp.data.forEach { simiList ->
                simiList.dataList.forEach {
                    val fileSize = it.fileSize
                    totalUsedSpace += fileSize
                }
        }

        // Spaces are removed from the formatted sizes so number and unit sit together in the
        // header text.
        val totalSpace = Formatter.formatFileSize(Utils.getApp(), maxLen)
            .replace(" ", "")
        val usedSpace = Formatter.formatFileSize(Utils.getApp(), totalUsedSpace)
            .replace(" ", "")

        // The percentage is truncated, e.g. 1,250,000,000 bytes used of 5,000,000,000 gives 25; it
        // goes over 100 if usage passes the quota.
        val rate = ((totalUsedSpace.toDouble() / maxLen) * 100).toInt()

        SpanUtils.with(headerView.findViewById<TextView>(R.id.tvSdCardAvailable)!!)
            .append(usedSpace).append("/$totalSpace")
            .setFontSize(16, true)
            .create()
        headerView.findViewById<ProgressBar>(R.id.progressBar)!!.progress =
            rate
        // Saving the rate here is what lets requestStoragePermission block further imports.
        viewModel.usedRate =
            rate
        headerView.findViewById<TextView>(R.id.tvSpaceAvailablePercent)!!.text =
            "$rate%"
        headerView.findViewById<TextView>(R.id.tvUpvip)!!.text = if (App.isReady) {
            "已升级100G"
        } else {
            "升级100G"
        }
    }

    /**
     * Quota size and the upgrade label depend on App.isReady, so the header is recomputed after
     * each login change.
     */
    override fun onLoginOut() {
        updateStorageInfo()
    }

    override fun onLoginSuccess() {
        updateStorageInfo()
    }

}
