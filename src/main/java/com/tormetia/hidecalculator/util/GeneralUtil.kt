/*
 * Gathers stateless helpers used across the app for storage paths, file handling, sharing to
 * WeChat, login bookkeeping, analytics and media queries. Most path values are computed again on
 * every access from the external documents or cache directory, so nothing is cached here. The two
 * decrypt helpers treat only the first 8 KB of a file as XOR-encoded and pass the rest through
 * unchanged. The WeChat share path goes copyFile2ShareDir, then getFileUri, then the SDK request,
 * so the file WeChat receives is a copy under the share directory. loginSuccess writes the login
 * result into global App fields and preferences, then notifies listeners over EventBus.
 */
package com.tormetia.hidecalculator.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.base.BaseActivity
import com.tormetia.hidecalculator.beans.LoginResponBean
import com.tormetia.hidecalculator.beans.MediaFile
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.experimental.xor

import org.greenrobot.eventbus.EventBus

import unnamed.AppHolder
import unnamed.PaySuccessEvent
import unnamed.ToastUtil

object GeneralUtil {

    /**
     * Built again on each read from the external documents path plus the package name, and always
     * ends with a slash.
     */
    val smiRootDir: String
        get() {
            val smiRootPath = PathUtils.getExternalDocumentsPath()
            val packageName = AppHolder.getApp().packageName
            return "$smiRootPath/$packageName/"
        }

    /**
     * Formatting today as yyyy-MM-dd and parsing it back gives the millis of the start of today,
     * so every call on the same day gives the same folder under smiRootDir.
     */
    val enDataImgDir: String
        get() {
            val sdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            val millis = TimeUtils.string2Millis(TimeUtils.getNowString(sdf), sdf)
            return smiRootDir + millis.toString() + "/"
        }

    val enDataVideoDir: String
        get() {
            val sdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            val millis = TimeUtils.string2Millis(TimeUtils.getNowString(sdf), sdf)
            return smiRootDir + millis.toString() + "/"
        }

    /**
     * An empty fileName falls back to "Article", and the current millis are appended so repeated
     * calls don't overwrite each other; the full path is returned whether or not the toast is
     * shown.
     */
    fun createTxt(content: String?, isShowToast: Boolean, fileName: String): String {
        var name = fileName
        if (TextUtils.isEmpty(name)) name = "Article"
        val filePath = PathUtils.getExternalDocumentsPath() + "/" + name + TimeUtils.getNowMills() + ".txt"
        FileIOUtils.writeFileFromString(filePath, content)
        if (isShowToast) ToastUtil.show("生成成功,文件在$filePath")
        return filePath
    }

    /**
     * A null or empty path returns at once; a path that is neither a file nor a directory, such as
     * one that doesn't exist, is left alone.
     */
    fun deleteWhenExist(videoPath: String?) {
        if (!ToastUtil.isNotEmpty(videoPath)) {
            return
        }
        val videoFileToDelete = File(videoPath!!)
        if (videoFileToDelete.isFile) {
            if (videoFileToDelete.exists()) {
                videoFileToDelete.delete()
            }
        } else if (videoFileToDelete.isDirectory) {
            videoFileToDelete.deleteRecursively()
        }
    }

    /**
     * Non-bitmap drawables report -1 for width or height when they have no intrinsic size, so
     * maxOf clamps the new bitmap to at least 1x1 because createBitmap rejects sizes of zero or
     * less.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // 非位图的 Drawable 按其固有尺寸绘制到新位图上
        val bitmap = Bitmap.createBitmap(maxOf(drawable.intrinsicWidth, 1), maxOf(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Returns a content URI string only for an existing file; a null or missing file gives null.
     */
    fun getFileUri(context: Context, outputFile: File?): String? {
        outputFile ?: return null
        if (outputFile.exists()) {
            val outputVideoUri = FileProvider.getUriForFile(
                    context,
                    "com.tormetia.hidecalculator.fileprovider",
                    outputFile
            )

            // Read access is granted to the WeChat package so it can open the URI handed over by
            // shareFileToWx.
            context.grantUriPermission("com.tencent.mm", outputVideoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return outputVideoUri.toString()
        }
        return null
    }


    /**
     * Returns the text after the last slash, for example "a/b.mp4" gives "b.mp4"; with no slash
     * lastIndexOf is -1, so the whole string comes back.
     */
    fun getFileName(url: String?): String {
        if (ToastUtil.isNotEmpty(url)) {
            val index = url!!.lastIndexOf("/")
            return url.substring(index + 1, url.length)
        }
        return ""
    }

    /**
     * Asks the media scanner to index the path so galleries pick up a newly written file.
     */
    fun updateAblumRefresh(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /**
     * Streams originalFile into saveFile, undoing the XOR on the first 8 KB chunk only; returns
     * false on any exception, and the streams are closed in finally either way.
     */
    fun decryptSave(originalFile: File, saveFile: File): Boolean {
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(originalFile)
            outputStream = FileOutputStream(saveFile)

            var flag = true
            var bufferBytes = ByteArray(8 * 1024)//8KB 分段大小
            val number = 0x24//解密字节
            val length = 8 * 1024//8KB 分段大小
            var readCount = 0
            // 只有第一段需要异或解密，其余原样写出
            while ((inputStream.read(bufferBytes).also { readCount = it }) != -1) {
                // flag is true only for the first read, so later chunks go out untouched.
                if (flag) {
                    val temparray = ByteArray(8 * 1024)
                    var j = 0
                    // All 8 KB of the buffer are XORed, but only readCount bytes are written, so a
                    // first read shorter than 8 KB writes just the bytes actually read.
                    for (i in 0 until length) {
                        temparray[j++] = (bufferBytes[i] xor number.toByte())
                    }
                    outputStream.write(temparray, 0, readCount)
                    flag = false
                } else {
                    outputStream.write(bufferBytes, 0, readCount)
                }
            }
        } catch (e: Exception) {
            return false
        } finally {
            inputStream?.close()
            outputStream?.flush()
            outputStream?.close()
        }
        return true
    }

    /**
     * Reads the whole file into memory and XORs the first 8 KB in place, giving the decoded bytes
     * without writing a file; a read failure or any other exception is logged and gives null.
     */
    fun decryptShow(originalFile: File): ByteArray? {
        try {
            val bytes = FileIOUtils.readFile2BytesByStream(originalFile)!!
            // 0x400 * 8 is 8192, the same 8 KB prefix that decryptSave decodes.
            val length = 0x400 * 8
            var index = 0
            for (b in bytes) {
                if (index < length) {
                    val iByte = b.toInt() xor 0x24
                    bytes[index] = iByte.toByte()

                }
                index++
            }
            return bytes
        } catch (e: Exception) {
            e.printStackTrace()
            LogU.e("decr error", "video-rm-logo-util-project")
            return null
        }
    }


    /**
     * Uses strictly-greater checks with FLOOR rounding to two decimals: 1536 bytes gives "1.5K",
     * and exactly 1048576 bytes is not above mb, so it gives "1024K".
     */
    fun getFileSize(length: Long): String {
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
        val kb = 1024L
        val mb = kb * 1024
        val gb = mb * 1024
        return if (length > gb) {
            df.format(length.toDouble() / gb) + "GB"
        } else if (length > mb) {
            df.format(length.toDouble() / mb) + "M"
        } else df.format(length.toDouble() / kb) + "K"
    }


    /**
     * Any failure while copying, building the URI or sending the request only shows a toast, and
     * nothing is returned to the caller.
     */
    fun shareFileToWx(filePath: String, context: Context) {
        try {
            val imgObj = WXFileObject()
            // The file is first copied into the share directory, and the FileProvider URI of that
            // copy is what WeChat receives.
            imgObj.filePath = getFileUri(context, File(copyFile2ShareDir(filePath, context)))
            val msg = WXMediaMessage(imgObj)
            msg.title = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length)
            val req = SendMessageToWX.Req()
            // The current millis serve as the transaction id, and WXSceneSession sends the file to
            // a chat session.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            //调用api接口，发送数据到微信
            val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            wxApi.sendReq(req)
        } catch (e: Exception) {
            ToastUtil.show("分享出错")
        }


    }

    /**
     * 将文件准备到分享目录
     * */
    private fun copyFile2ShareDir(result: String, context: Context): String {
        // mkdirs makes sure the share directory exists before FileUtils.copy writes into it.
        val dirPath = getSharePath(context)
        File(dirPath).mkdirs() //创建下目录
        val targetPath: String = dirPath + "/" + getFileName(result)
        FileUtils.copy(result, targetPath)
        return targetPath
    }


    /**
     * Lives under the app-specific external files directory and ends with a slash.
     */
    fun getSharePath(context: Context): String {
        return "${context.getExternalFilesDir(null)}/shareData/"
    }

    // 用户协议地址
    val YHXY: String get() {
        // The agreement page depends on the channel stored in SPUtil, with the "oppo" channel
        // getting its own page.
        return if (SPUtil.getAPPChannel() == "oppo")
            "https://docs.example/file/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE2.html"
        else
            "https://docs.example/file/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html"
    }

    // 隐私政策地址
    val YSZC: String get() {
        return if (SPUtil.getAPPChannel() == "oppo")
            "https://docs.example/file/agreement/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%962.html"
        else
            "https://docs.example/file/agreement/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html"
    }

    /**
     * The token, login flag and login info are always written to the App fields; they go to SPUtil
     * only when the token is non-empty.
     */
    fun loginSuccess(data: LoginResponBean?, LoginType: String) {
        App.token = data?.token
        App.isLogin = ToastUtil.isNotEmpty(data?.token)
        App.loginInfo = data

        if (App.isLogin) {
            SPUtil.apply {
                putLoginInfoBean(GsonUtils.toJson(data))
                putToken(data?.token)
                putUserId()
                putAppIsLogin(true)
            }
        }
        // Closes the one-tap auth page and drops its listener, whether or not the token was
        // present.
        AppHolder.getApp().authHelper?.quitLoginPage()
        AppHolder.getApp().authHelper?.setAuthListener(null)
        // A null response or a null vip field leaves isReady false; the event, toast and analytics
        // sign-in that follow also run in every case.
        App.isReady = data?.vip ?: false
        EventBus.getDefault().post(PaySuccessEvent("LOGIN_SUCCESS", null))
        ToastUtil.show("登录成功")
        onUMengAccountSignIn(LoginType, data?.user_id)
    }

    /**
     * Reports the account sign-in to Umeng with the login type as provider.
     */
    fun onUMengAccountSignIn(provider: String, userId: String?) {
        MobclickAgent.onProfileSignIn(provider, userId)
    }

    /**
     * A null, finishing or destroyed activity counts as not existing, which lets callers skip UI
     * work on it.
     */
    fun isActExist(mAc: Activity?): Boolean {
        mAc ?: return false
        return !(mAc.isDestroyed || mAc.isFinishing)
    }

    /**
     * The application context is passed so the event isn't tied to the caller's activity.
     */
    fun onUMengClickEvent(context: Context, event: String) {
        MobclickAgent.onEvent(context.applicationContext, event)
    }

    /**
     * Screen width in pixels divided by 360, so a 1080 px wide screen gives 3.0 per unit.
     */
    val screentPointOfApp: Float get() {
        return ScreenUtils.getScreenWidth().toFloat() / 360
    }


    /**
     * Gets the Chinese weekday from TimeUtils and swaps the short "周" prefix for "星期".
     */
    fun getWeekOfDay(): String {
        val cday = TimeUtils.getChineseWeek(TimeUtils.getNowDate())
        return cday.replace("周", "星期")
    }



    /**
     * Sets App.sessionKey only while it is still empty, so later calls keep the first value.
     */
    fun getDevicesId() {
        //注册sessionKey
        if (TextUtils.isEmpty(App.sessionKey)) {
            val oaid = SPUtil.getOAID()
            // An empty OAID, or one made only of zeros, falls back to the Android ID.
            if (oaid.isNullOrEmpty()) App.sessionKey = DeviceUtils.getAndroidID() else App.sessionKey =
                    if ("00000000-0000-0000-0000-000000000000" == oaid) DeviceUtils.getAndroidID() else oaid
        }
    }


    /**
     * fileType 0 queries images; any other value queries videos.
     */
    @SuppressLint("Range")
    fun getAllVIFiles(context: Context, fileType: Int, ): MutableList<MediaFile> {

        try {
            val sList = ArrayList<MediaFile>()
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(
                    if (fileType == 0) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            MediaStore.MediaColumns.DATA,
                            MediaStore.MediaColumns.SIZE,
                            MediaStore.MediaColumns.DATE_ADDED
                    // the image table has a duration column only from Android 10 on
                    ) + (if (fileType == 0) emptyArray() else arrayOf(MediaStore.Video.VideoColumns.DURATION)), null, null, null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                        val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        val fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                        val addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                        // Images have no duration column in the projection, so they get 0.
                        val duration = if (fileType == 0) 0L else cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION))

                        // Rows without a display name are skipped.
                        if (!TextUtils.isEmpty(displayName)) {
                            sList.add(MediaFile(displayName, filePath, fileSize, addTime, duration, "", fileType, false))
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }

            // 给倒序排列一下
            if (sList.size > 1) {
                // Sorting by negated addTime puts the newest items first.
                sList.sortBy { -it.addTime }
            }
            return sList
        } catch (err: Exception) {
            // Any query or cursor error shows a type-specific toast and yields an empty list
            // instead of throwing.
            if (fileType == 0) {
                ToastUtil.show("获取图片文件列表错误")
            } else {
                ToastUtil.show("获取视频文件列表错误")
            }
            return ArrayList()
        }
    }

    /**
     * With isClear the folder and its contents are deleted first; mkdirs then recreates it, so the
     * returned path always exists.
     */
    fun getTempCoverPath(isClear: Boolean = false): String {
        val path = "${PathUtils.getExternalAppCachePath()}/covertemple/"
        val ff = File(path)
        if (isClear && ff.exists()) {
            ff.deleteRecursively()
        }
        ff.mkdirs()
        return path
    }

    /**
     * On devices whose manufacturer string contains "oppo" or "vivo", a chooser over GET_CONTENT
     * is used; elsewhere the document picker opens, both filtered to application files.
     */
    @SuppressLint("IntentReset")
    fun openFileManager(mAc: BaseActivity?, fileType: Int, requestCode: Int = 1) {

        val brand = DeviceUtils.getManufacturer() ?: ""
        if (brand.contains("oppo") || brand.contains("vivo")) {
            val intent0 = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "application/*"
            }
            var intent1 = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply { type = "application/*" }
            val chooseIntent = Intent.createChooser(intent0, "选择安装包")
            // EXTRA_INITIAL_INTENTS adds the PICK intent as another option inside the chooser.
            chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intent1))
            mAc?.startWithRequestCode(fileType, chooseIntent)
        } else {
            // CATEGORY_OPENABLE limits results to documents that can be opened as streams.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)

                type = "application/*"
            }
            mAc?.startWithRequestCode(fileType, intent)
        }

    }

}
