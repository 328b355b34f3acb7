/*
 * Home screen fragment that shows function tiles and a four-column grid of added apps, and leads
 * the user through the all-files permission into the app picker. initData builds the widgets,
 * including the permission dialog. initListener then wires the adapters' clicks, observes the view
 * model's home data and function list, starts the home load, and fills the function list.
 * handleActivityResult accepts either an app chosen in AllLocalAppAct, which it hands to
 * ApkCopyCoroutine on an IO-dispatched coroutine, or the return from the permission settings
 * screen that checkAllFilesPermission opens with request code 3003.
 */
package com.tormetia.hidecalculator.frm;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.act.AllLocalAppAct;
import com.tormetia.hidecalculator.act.UsuallQuesAct;
import com.tormetia.hidecalculator.act.VipAct;
import com.tormetia.hidecalculator.adp.HomeAddedAppsAdapter;
import com.tormetia.hidecalculator.adp.HomeFuncAdapter;
import com.tormetia.hidecalculator.base.BaseActivity;
import com.tormetia.hidecalculator.base.BaseVMFragment;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.beans.HomeUIBean;
import com.tormetia.hidecalculator.beans.LocalAppBean;
import com.tormetia.hidecalculator.databinding.FmHomeBinding;
import com.tormetia.hidecalculator.vm.HomeFMVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApkCopyCoroutine;
import unnamed.AppPermissionDialog;
import unnamed.ConfirmDialog;
import unnamed.DispatchHolder;
import unnamed.FlowObserver;
import unnamed.FuncListCallback;
import unnamed.FuncListRequest;
import unnamed.FuncListResult;
import unnamed.HomeClickListener;
import unnamed.HomeDataObserver;
import unnamed.HomeLoadTask;
import unnamed.ObserverAdapter;
import unnamed.RecyclerSetup;
import unnamed.RequestErrorHandler;
import unnamed.ToastUtil;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class HomeFM extends BaseVMFragment<HomeFMVM, FmHomeBinding> {
    /**
     * Created in initWidgets and dereferenced in initListener, so it is null until initWidgets has
     * run.
     */
    public AppPermissionDialog appPermissionDialog;
    public final HomeFuncAdapter funcAdapter = new HomeFuncAdapter();
    public final HomeAddedAppsAdapter addedAppsAdapter = new HomeAddedAppsAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.fm_home;
    }

    @Override
    public final void initData() {
        initWidgets();
    }

    @Override
    public final void initListener() {
        // Registers this fragment for clicks on view2, which handleClick answers by starting
        // UsuallQuesAct.
        ToastUtil.setClickListeners(this, getBinding().view2);
        HomeClickListener funcClick = new HomeClickListener(this, 0);
        funcAdapter.setOnItemClickListener(funcClick);
        HomeClickListener appClick = new HomeClickListener(this, 1);
        addedAppsAdapter.setOnItemClickListener(appClick);
        // The int selects the handler: 0 for the function tiles, 1 and 2 for the added-apps
        // adapter's click and long click.
        addedAppsAdapter.setOnItemLongClickListener(new HomeClickListener(this, 2));
        getViewModel().homeLiveData.observe(this, new ObserverAdapter(new HomeDataObserver(this), 3));
        // appPermissionDialog is created in initWidgets, which initData runs before this.
        appPermissionDialog.callback = new DispatchHolder(13, this);
        FlowObserver.observe(getViewModel().funcList, new FuncListCallback(this));
        HomeFMVM viewModel = getViewModel();
        viewModel.launch(new HomeLoadTask(viewModel));
        // show the cached function list first, then request a fresh one
        String cached = CacheDiskUtils.getInstance().getString("home_func_list");
        boolean hasCache = ToastUtil.isNotEmpty(cached);
        ObservableField<List<HomeUIBean>> funcList = viewModel.funcList;
        // When the cache check fails, no parsing happens and the list is not touched.
        if (hasCache) {
            funcList.set(GsonUtils.fromJson(cached, GsonUtils.getListType(HomeUIBean.class)));
        }
        // The request's result is handed to FuncListResult and any failure goes to
        // RequestErrorHandler.
        FlowObserver.launch(viewModel, new FuncListRequest(1, null), new FuncListResult(viewModel),
                RequestErrorHandler.INSTANCE);
        ArrayList<HomeUIBean> list = new ArrayList<>();
        list.add(new HomeUIBean("", "passwordSet", "", R.mipmap.home_fun1, "\u5bc6\u7801\u8bbe\u7f6e", ""));
        list.add(new HomeUIBean("", "iconCamouflage", "", R.mipmap.home_fun2, "\u5e94\u7528\u56fe\u6807\u4f2a\u88c5", ""));
        list.add(new HomeUIBean("", "privateAlbum", "", R.mipmap.home_fun3, "\u79c1\u5bc6\u76f8\u518c", ""));
        // This set runs right after the cache one, so the three fixed entries keyed passwordSet,
        // iconCamouflage and privateAlbum replace any cached list immediately.
        funcList.set(list);
    }

    public final void initWidgets() {
        Context context = requireContext();
        appPermissionDialog = new AppPermissionDialog(context);
        RecyclerView rvFuncs = getBinding().rvFuncs;
        RecyclerSetup.setup(rvFuncs, funcAdapter);
        RecyclerView rvAddApps = getBinding().rvAddApps;
        // Added apps are laid out four per row, while the function tiles use RecyclerSetup's
        // two-argument form.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 4);
        RecyclerSetup.setup(rvAddApps, addedAppsAdapter, manager);
        new ConfirmDialog(requireContext());
    }

    @Override
    public final void initView() {}

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // When resultCode is 586 but data is null, control falls through to the request-code check
        // below.
        if (resultCode == 586 && data != null) {
            // an app chosen in the picker comes back as JSON
            LocalAppBean bean = GsonUtils.fromJson(data.getStringExtra("BACK_DATA_OFACT_INTENT"), LocalAppBean.class);
            // The loading dialog is shown before the work is launched; nothing in this method
            // hides it.
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
            // run the task on a standalone top-level coroutine
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ApkCopyCoroutine(bean, this));
        } else if (requestCode == 3003 && Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                // This gate decides what opens. With App.isReady false and more than one added
                // app, for example 2, VipAct opens. With 0 or 1 app, or with App.isReady true, the
                // picker opens for a result.
                if (!App.isReady && addedAppsAdapter.getData().size() > 1) {
                    startPage(VipAct.class);
                } else {
                    BaseActivity activity = this.activity;
                    if (activity != null) {
                        activity.startForResult(AllLocalAppAct.class);
                    }
                }
            } else {
                ToastUtil.show("\u6743\u9650\u83b7\u53d6\u5931\u8d25");
            }
        }
    }

    @Override
    public final void handleClick(View view) {
        // The id is boxed so that a null view gives a null id, which the check below skips.
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        if (viewId != null && viewId.intValue() == R.id.view2) {
            startPage(UsuallQuesAct.class);
        }
    }

    @Override
    public final void bindViewModel(ViewDataBinding viewBinding, BaseViewModel viewMode) {
    }

    @Override
    public final void onNewClick(View v) {
    }

    public final void checkAllFilesPermission(BaseActivity activity) {
        // Below API 30 this method does nothing.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                StringBuilder builder = new StringBuilder("package:");
                // The package name comes from the fragment's own activity field, while both
                // settings screens are started through the activity argument.
                Context context = this.activity;
                // If activity is null, StringBuilder appends "null" and the URI becomes
                // "package:null".
                intent.setData(Uri.parse(builder.append(context != null ? context.getPackageName() : null).toString()));
                try {
                    activity.startWithRequestCode(3003, new Intent(intent));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    activity.startWithRequestCode(3003, new Intent(intent2));
                }
            } else {
                // If the permission is already held, the same gate as in handleActivityResult
                // chooses between VipAct and the picker.
                if (!App.isReady && addedAppsAdapter.getData().size() > 1) {
                    startPage(VipAct.class);
                } else {
                    BaseActivity hostActivity = this.activity;
                    if (hostActivity != null) {
                        hostActivity.startForResult(AllLocalAppAct.class);
                    }
                }
            }
        }
    }
}
