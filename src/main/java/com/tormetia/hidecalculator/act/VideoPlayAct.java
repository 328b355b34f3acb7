/*
 * Shows a downloaded video in a preview screen. initView turns the title bar, status bar and
 * navigation bar black. initRecycler ties the video view to the activity lifecycle and empties a
 * cache folder. It then starts a background coroutine that downloads the intent's VIDEO_URL into a
 * new file in that folder. The click and payment-event overrides do nothing here.
 */
package com.tormetia.hidecalculator.act;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.databinding.ActVideoPalyBinding;
import com.tormetia.hidecalculator.vm.NoViewModel;
import com.tormetia.hidecalculator.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.PaySuccessEvent;
import unnamed.VideoDownloadBlockKt;

public final class VideoPlayAct extends BaseVMActivity<NoViewModel, ActVideoPalyBinding> {

  @Override
  public void handleMessageEvent(PaySuccessEvent event) {

  }

  @Override
  public void initData(ActVideoPalyBinding viewBinding, NoViewModel viewMode) {
    Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
    Intrinsics.checkNotNullParameter(viewMode, "viewMode");

  }
  @Override
  public int getLayoutId() {
    return R.layout.act_video_paly;
  }

  
  @Override
  public void normalClick(View v) {

  }

  @Override
  public void singeClick(View v) {

  }

  @Override
  public void initRecycler() {

    // Registering the video view as a lifecycle observer lets it get the activity's lifecycle
    // events without manual forwarding.
    getLifecycle().addObserver(getBinding().egVideoView);
    // Null when the intent has no VIDEO_URL extra; the value is passed on to the download
    // unchanged.
    String videoUrl = getIntent().getStringExtra("VIDEO_URL");
    // The current time in milliseconds gives each download its own name, for example 12345.mp4.
    String videoName = TimeUtils.getNowMills() + ".mp4";
    String videoCacheDir = PathUtils.getExternalAppCachePath();
    String dir = videoCacheDir + "/vdideeo/";
    String videoPath = dir + "/" + videoName;
    File file = new File(dir);
    // Deleting the folder removes earlier downloads, and mkdirs then recreates it empty. Both
    // happen before the download starts, so the new file is not deleted and its folder exists.
    FileUtils.delete(file);
    file.mkdirs();
    // Starts the download block as a standalone coroutine on the IO dispatcher
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
        (scope, cont) -> VideoDownloadBlockKt.videoDownloadBlock(this, videoUrl, videoPath, cont));
  }

  @Override
  public void initView() {
    getTitleBar().setTitleText("视频预览");
    // The value 3 is a style code read by the title bar.
    getTitleBar().setTitleBarColorType(3);
    setStatusBarColor(R.color.black, false);
    BarUtils.setNavBarColor(this, Color.BLACK);
  }

}
