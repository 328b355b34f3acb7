package com.tormetia.hidecalculator.act;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.databinding.ActVideoPalyBinding;
import com.tormetia.hidecalculator.vm.NoViewModel;
import com.zenvolix.lib.R;

import java.io.File;

import unnamed.AbstractCoroutine;
import unnamed.ContinuationInterceptor;
import unnamed.CoroutineContext;
import unnamed.CoroutineContextBuilder;
import unnamed.CoroutineDispatcher;
import unnamed.Dispatchers;
import unnamed.EmptyContext;
import unnamed.FileUtils2;
import unnamed.Intrinsics;
import unnamed.PaySuccessEvent;
import unnamed.StandaloneCoroutine;
import unnamed.VideoDownloadBlock;

/**
 * Full-screen preview of a video whose address arrives in the intent. It has no view model of its
 * own, and it ignores payment events.
 */
public final class VideoPlayAct extends BaseVMActivity<NoViewModel, ActVideoPalyBinding> {

  @Override
  public void onPaySuccess(PaySuccessEvent event) {

  }

  @Override
  public void initBinding(ViewDataBinding viewBinding, BaseViewModel viewMode) {
    Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
    Intrinsics.checkNotNullParameter(viewMode, "viewMode");

  }
  @Override
  public int getLayoutId() {
    return 2131427377;
  }

  
  @Override
  public void normalClick(View v) {

  }

  @Override
  public void singeClick(View v) {

  }

  @Override
  public void initData() {

    // Registering the video view as a lifecycle observer lets it follow this screen's pause,
    // resume and destroy.
    getLifecycle().addObserver(((ActVideoPalyBinding) getBinding()).egVideoView);
    // The caller must put the address under the "VIDEO_URL" extra.
    String videoUrl = getIntent().getStringExtra("VIDEO_URL");
    // The current time in milliseconds becomes the file name, for example "1700000000000.mp4", so
    // each launch writes a new file.
    String videoName = TimeUtils.getNowMills() + ".mp4";
    String videoCacheDir = PathUtils.getExternalAppCachePath();
    String dir = videoCacheDir + "/vdideeo/";
    String videoPath = dir + "/" + videoName;
    File file = new File(dir);
    // Wiping and recreating the folder before the download starts means only this launch's file
    // remains in it.
    FileUtils2.deleteDir(file);
    file.mkdirs();
    // Starts the download block as a standalone coroutine; the default dispatcher is added when no interceptor is set
    CoroutineContext dispatcher = Dispatchers.b;
    VideoDownloadBlock block = new VideoDownloadBlock(this, videoUrl, videoPath, null);
    CoroutineContext combined = CoroutineContextBuilder.combine(EmptyContext.INSTANCE, dispatcher, true);
    CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
    CoroutineContext launchContext = combined != defaultDispatcher && combined.get(ContinuationInterceptor.Key) == null
        ? combined.plus(defaultDispatcher) : combined;
    // The second argument true makes the coroutine start active, so the block runs without a
    // separate start call.
    AbstractCoroutine coroutine = new StandaloneCoroutine(launchContext, true);
    coroutine.P(1, coroutine, block);
  }

  @Override
  public void initView() {

  }

  @Override
  public void initTitleBar() {
    getTitleBar().setTitleText("视频预览");
    // Black status and navigation bars frame the video.
    getTitleBar().setTitleBarColorType(3);
    setStatusBarColor(R.color.black, false);
    BarUtils.setNavBarColor(this, Color.BLACK);
  }

}
