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
import com.tormetia.hidecalculator.beans.SingleSimiList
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
import unnamed.FuncItem
import unnamed.PermissionTipDialog
import unnamed.initRecyclerView
import unnamed.observeField
import unnamed.setClickListeners
import unnamed.showTip

class YSFM : BaseVMFragment<YSFMVM, FmYsBinding>(){
    val simidaAdapter = SimidaAdapter()
    val ysFuncAdapter = YsFuncAdapter()
    lateinit var allPermissionDialog: PermissionTipDialog

    override fun getLayoutId(): Int = R.layout.fm_ys
    override fun initData() {
        GeneralUtil.getTempCoverPath()
    }

    override fun initView() {
        setClickListeners(this, binding.btnImport, binding.tvAllSelect)
        observeField(viewModel.simidaList) { list ->
            simidaAdapter.p(list)
            updateCountText(this)
            updateStorageInfo()
        }

        ysFuncAdapter.g = { _, _, position ->
            viewModel.onFuncClick(position)
        }
        observeField(viewModel.isEditing) { editing ->
            binding.rvEditingFunc.visibility = if (editing == true) View.VISIBLE else View.GONE
        }
        observeField(viewModel.hasSelected) { selected ->
            binding.tvAllSelect.text = if (selected == true) "取消选择" else "全选"
        }
        val vm = viewModel
        GlobalScope.launch(Dispatchers.IO) {
            vm.loadSimidaList()
        }
    }

    override fun initListener() {
        allPermissionDialog = PermissionTipDialog(
            requireContext()
        )

        val headerView =
            View.inflate(requireContext(), R.layout.headaer_simida, null)
        BaseQuickAdapter.a(simidaAdapter, headerView)
        val view =
            View.inflate(requireContext(), R.layout.empty_for_ys, null)
        val layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        view.layoutParams = layoutParams
        view.findViewById<TextView>(R.id.addempty).setOnClickListener(this)
        headerView.findViewById<TextView>(R.id.upgradeBtn).setOnClickListener(this)

        val adp = simidaAdapter
        val itemCount: Int
        itemCount = adp.itemCount

        //设置空视图
        var insert = false
        if (adp.f == null) {
            adp.f = FrameLayout(view.context)
            adp.f.layoutParams = if (view.layoutParams == null) ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ) else ViewGroup.LayoutParams(
                view.layoutParams.width,
                view.layoutParams.height
            )
            insert = true
        } else {
            if (view.layoutParams != null) {
                val emptyLayoutParams = adp.f.layoutParams
                emptyLayoutParams.width = view.layoutParams.width
                emptyLayoutParams.height = view.layoutParams.height
                adp.f.layoutParams = emptyLayoutParams
            }
        }
        adp.f.removeAllViews()
        adp.f.addView(view)
        adp.d = true
        if (insert) {
            if (adp.h()) {
                var position = 0
                if (adp.c && adp.i()) {
                    position = 1
                }
                if (adp.itemCount > itemCount) {
                    adp.notifyItemInserted(position)
                } else {
                    adp.notifyDataSetChanged()
                }
            }
        }
        adp.c = true

        simidaAdapter.viewModel = viewModel
        initRecyclerView(
            binding.rvSimida, simidaAdapter
        )

        val list = mutableListOf<FuncItem>()
        val savelocal = FuncItem(
            "保存本地",
            R.drawable.ic_save
        )
        list.add(savelocal)

        val share = FuncItem(
            "分享",
            R.drawable.ic_share1
        )
        list.add(share)

        val dele = FuncItem(
            "删除",
            R.drawable.ic_del
        )
        list.add(dele)

        ysFuncAdapter.p(list)
        initRecyclerView(
            binding.rvEditingFunc, ysFuncAdapter,
            GridLayoutManager(
                requireContext(),
                3
            )
        )
    }

    override fun handleClick(v: View?) {

        when (v?.id) {
            R.id.operate -> {
                val operate = v as TextView
                operate.apply {
                    if (text == "全选" && simidaAdapter.b.isNotEmpty()) {
                        simidaAdapter.b.forEach { entry ->
                            val singleSimiList = entry as SingleSimiList
                            singleSimiList.dataList.forEach {
                                it.setEditing(true)
                                it.setSelected(true)
                            }
                        }; simidaAdapter.notifyDataSetChanged()
                        viewModel.isEditing.set(true)
                        operate.text = "取消选择"
                    } else {
                        simidaAdapter.b.forEach { entry ->
                            val singleSimiList = entry as SingleSimiList
                            singleSimiList.dataList.forEach {
                                it.setEditing(false)
                                it.setSelected(false)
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

    override fun onNewClick(v: View?) {

        when (v?.id) {
            R.id.addempty, R.id.addToFolder -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val isStorage = Environment.isExternalStorageManager()
                    if (!isStorage) {
                        val message: String = "我们将向您申请使用“所有文件的管理权限”的权限，用来保证应用的私密相册功能的正常使用"
                        val dialog = allPermissionDialog
                        dialog.title = "权限申请提示"
                        dialog.message = message
                        dialog.onConfirm = { requestStoragePermission(baseActivity!!) }
                        dialog.confirmText = "确定"
                        dialog.cancelText = "取消"
                        dialog.show()
                    } else {
                        requestStoragePermission(baseActivity!!)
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
                        dialog.onConfirm = { requestStoragePermission(baseActivity!!) }
                        dialog.confirmText = "确定"
                        dialog.cancelText = "取消"
                        dialog.show()
                    } else {
                        requestStoragePermission(baseActivity!!)
                    }
                }
            }

            R.id.upgradeBtn -> {
                if (App.isReady) {
                    showTip("您已升级，无需再次升级")
                } else {
                    startPageIfLoggedIn(VipAct::class.java)
                }
            }
        }
    }

    override fun bindViewModel(viewBinding: FmYsBinding, viewMode: YSFMVM) {

    }


    override fun onDestroy() {
        super.onDestroy()
        simidaAdapter.viewModel = null
    }

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        if (resultCode == 609 && data != null) {
            val getPath =
                data.getParcelableArrayExtra("BACK_DATA_OFACT_INTENT")
            getPath?.forEach { parcelable ->
                val model = parcelable as MediaFile

                val realPath = FilePathUtils.getRealPath(Uri.fromFile(File(model.path)))
                var destPath = ""
                var coverpath = ""

                when (model.mediaType) {
                    0 -> {
                        destPath = GeneralUtil.getEnDataImgDir() + "iemng-" +
                                TimeUtils.getNowMills() + ".bpcalcu"
                    }

                    else -> {
                        val nowmills = TimeUtils.getNowMills()
                        destPath = (GeneralUtil.getEnDataVideoDir() +
                                "viedeno-" + nowmills + "-" +
                                model.duration + ".bpcalcu")
                        coverpath = (GeneralUtil.getEnDataVideoDir() +
                                "cover-" + nowmills + "-" +
                                model.duration + ".bpcalcu"
                                )
                    }
                }

                GlobalScope.launch(Dispatchers.IO) {
                    val realFile = File(realPath)
                    val destFile = File(destPath)
                    val copied = xorCopyFile(this@YSFM, realFile, destFile, model.mediaType)
                    if (model.mediaType == 1) {
                        FileUtils.createFileByDeleteOldFile(coverpath)
                        val bp = ThumbnailUtils.createVideoThumbnail(
                            model.path,
                            MediaStore.Images.Thumbnails.MICRO_KIND
                        )
                        ImageUtils.save(
                            bp,
                            File(coverpath),
                            Bitmap.CompressFormat.JPEG,
                            false
                        )
                    }
                    if (copied) {
                        FileUtils.delete(realFile)
                    }
                }
            }
        } else if (requestCode == 3001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val isStorage = Environment.isExternalStorageManager()
                if (isStorage) {
                    baseActivity?.startForResult(AllImageVideoFileAct::class.java)
                } else {
                    showTip("权限获取失败")
                }
            }
        }
    }

    override fun onPrepare() {
        baseActivity?.startForResult(AllImageVideoFileAct::class.java)
    }

    companion object {
        // 只对第一个 8192 字节的数据块做异或，其余数据原样写入
        @JvmStatic
        fun xorCopyFile(fragment: YSFM, file1: File, file2: File, type: Int): Boolean {
            val key = 0x24

            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                if (type == 0) {
                    File(GeneralUtil.getEnDataImgDir()).mkdirs()
                } else {
                    File(GeneralUtil.getEnDataVideoDir()).mkdirs()
                }
                fis = FileInputStream(file1)
                fos = FileOutputStream(file2)
                val buffer = ByteArray(8192)
                var isFirstCopy = true
                while (fis.read(buffer) != -1) {
                    if (isFirstCopy) {
                        val xorBuffer = ByteArray(8192)
                        var i = 0
                        var j = 0
                        while (i < 8192) {
                            xorBuffer[j] = (key xor buffer[i].toInt()).toByte()
                            ++i
                            ++j
                        }
                        fos.write(xorBuffer)
                        isFirstCopy = false
                    } else {
                        fos.write(buffer)
                    }
                }
            } catch (e: Exception) {
                return false
            } finally {
                fis?.close()
                fos?.flush()
                fos?.close()
            }
            return true
        }

        @JvmStatic
        fun updateCountText(frag: YSFM) {
            val adp = frag.simidaAdapter
            var imageCount = 0
            var videoCount = 0

            adp.b.forEach { entry ->
                val songList = entry as SingleSimiList
                songList.dataList.forEach { dta ->
                    when (dta.dataType) {
                        "img" -> ++imageCount
                        else -> ++videoCount
                    }
                }
            }

            val emptyView: View? = adp.e
            val countText =
                emptyView?.findViewById<TextView>(R.id.count)

            countText?.text = "照片 $imageCount  |  视频 $videoCount"
        }
    }

    /**
     * 判断是否拥有读写外部存储权限，并引导用户去设置界面手动开启权限
     *
     * @param activity BaseActivity
     */
    fun requestStoragePermission(activity: BaseActivity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isStorage = Environment.isExternalStorageManager()
            if (!isStorage) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + baseActivity?.packageName)
                try {
                    activity.startIntentForResult(3001,
                        Intent(intent)
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    val intent1 = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    activity.startIntentForResult(3001,
                        Intent(intent1)
                    )
                }
            } else {
                if (viewModel.usedRate >= 100 && !App.isReady) {
                    startPageIfLoggedIn(VipAct::class.java)
                    return
                }
                baseActivity?.startForResult(AllImageVideoFileAct::class.java)
            }
        } else {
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
        val emptyview: View = adp.e ?: return

        val maxLen = if (App.isReady) 100000000000L else 5000000000L

        var totalUsedSpace: Long = 0
        adp.b.forEach { entry ->
            val songList = entry as SingleSimiList
                songList.dataList.forEach {
                    val fileSize = it.fileSize
                    totalUsedSpace += fileSize
                }
        }

        val totalSpace = Formatter.formatFileSize(Utils.getApp(), maxLen)
            .replace(" ", "")
        val surplusspace = Formatter.formatFileSize(Utils.getApp(), totalUsedSpace)
            .replace(" ", "")

        val rate = ((totalUsedSpace.toDouble() / maxLen) * 100).toInt()

        SpanUtils.with(emptyview.findViewById<TextView>(R.id.surplusspace))
            .append(surplusspace).append("/$totalSpace")
            .setFontSize(16, true)
            .create()
        emptyview.findViewById<ProgressBar>(R.id.storagePb).progress =
            rate
        viewModel.usedRate =
            rate
        emptyview.findViewById<TextView>(R.id.usedrate).text =
            "$rate%"
        emptyview.findViewById<TextView>(R.id.upgradeBtn).text = if (App.isReady) {
            "已升级100G"
        } else {
            "升级100G"
        }
    }

    override fun onLoginOut() {
        updateStorageInfo()
    }

    override fun onLoginSuccess() {
        updateStorageInfo()
    }

}
