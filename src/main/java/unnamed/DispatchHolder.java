package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.PermissionUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.act.LoginAct;
import com.tormetia.hidecalculator.act.MultiAppAct;
import com.tormetia.hidecalculator.act.MultiAppAddAct;
import com.tormetia.hidecalculator.act.PassWordSetTipAct;
import com.tormetia.hidecalculator.base.BaseActivity;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.databinding.ActMultiAppAddBinding;
import com.tormetia.hidecalculator.databinding.ActPasswordSetTipBinding;
import com.tormetia.hidecalculator.event.LoginMessageEvent;
import com.tormetia.hidecalculator.frm.HomeFM;
import com.tormetia.hidecalculator.util.SPUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * One object backs many callback roles. `type` picks the behaviour and `target` holds what that
 * role casts to, so calling a method meant for another type fails with ClassCastException.
 */
public final class DispatchHolder implements AnimatableSource, TokenResultListener, LoaderFactory, PasswordClearListener, ErrorConsumer, Function1Mapper, StreamRewinder, TabChangeListener, PositionListener, BinaryFunction, ScrollTarget, ByteReader {
    public final int type;
    public Object target;

    public DispatchHolder(InputStream inputStream, BufferPool bufferPool) {
        this.type = 15;
        BufferedMarkStream markStream = new BufferedMarkStream(inputStream, bufferPool);
        this.target = markStream;
        // resetBuffer can rewind here only while at most 5242880 bytes (5 * 1024 * 1024) have been
        // read since this mark.
        markStream.mark(5242880);
    }

    public DispatchHolder(HeadersBuilder builder) {
        this.type = 12;
        // The headers are copied before wrapping, so later changes to builder.headers do not show
        // through.
        this.target = Collections.unmodifiableMap(new HashMap<>(builder.headers));
    }

    public DispatchHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Types without a case here leave target null.
     */
    public DispatchHolder(int type) {
        this.type = type;
        switch (type) {
            case 5: {
                TimeUnit unit = TimeUnit.MINUTES;
                NullChecks.checkParameter(unit, "timeUnit");
                IdleConnectionPool pool = new IdleConnectionPool(TaskScheduler.INSTANCE, unit);
                this.target = pool;
                return;
            }
            case 6:
                this.target = new LoaderOptions(7);
                return;
            case 14:
                // Type 14 wraps a nested type 20 holder, whose target is a BoundedCache(500L).
                // createHandler hands that nested holder to StreamUrlLoader.
                this.target = new DispatchHolder(20);
                return;
            case 20:
                this.target = new BoundedCache(500L);
                return;
            case 29:
                this.target = new LinkedHashSet<>();
                return;
            default:
                return;
        }
    }

    public DispatchHolder(Context context) {
        this.type = 16;
        DecoderContext decoderContext = new DecoderContext();
        decoderContext.context = context;
        decoderContext.cacheName = "image_manager_disk_cache";
        this.target = decoderContext;
    }

    /**
     * Both branches store false, so the flag is cleared for every type.
     */
    public void clearPermission() {
        switch (this.type) {
            case 13:
                SPUtil.INSTANCE.putHasAllAppInfoPermission(false);
                return;
            default:
                SPUtil.INSTANCE.putHasAllAppInfoPermission(false);
                return;
        }
    }

    /**
     * Type 13 expects a HomeFM target; every other type expects a MultiAppAct.
     */
    public void onGranted() {
        switch (this.type) {
            case 13:
                SPUtil sPUtil = SPUtil.INSTANCE;
                sPUtil.putHasAllAppInfoPermission(true);
                HomeFM homeFM = (HomeFM) this.target;
                homeFM.getClass();
                if (sPUtil.getHasAllAppInfoPermission()) {
                    BaseActivity baseActivity = homeFM.activity;
                    // Throws if the fragment has no activity at this point.
                    NullChecks.checkNotNull(baseActivity);
                    homeFM.checkAllFilesPermission(baseActivity);
                    return;
                } else if (Build.VERSION.SDK_INT >= 30) {
                    PermissionUtils.permission("android.permission.QUERY_ALL_PACKAGES").callback(new QueryPackagesCallback(homeFM)).request();
                    return;
                } else {
                    BaseActivity baseActivity2 = homeFM.activity;
                    NullChecks.checkNotNull(baseActivity2);
                    homeFM.checkAllFilesPermission(baseActivity2);
                    return;
                }
            default:
                SPUtil.INSTANCE.putHasAllAppInfoPermission(true);
                ((MultiAppAct) this.target).startForResult(MultiAppAddAct.class);
                return;
        }
    }

    @Override
    public final void onTokenFailed(String s) {
        NullChecks.checkParameter(s, "s");
        App app = (App) this.target;
        Dialog dialog = app.loginDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        app.loginDialog = null;
        PhoneNumberAuthHelper phoneNumberAuthHelper = app.authHelper;
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.hideLoginLoading();
        }
        try {
            TokenRet fromJson = TokenRet.fromJson(s);
            // A null parse result counts as a code other than 700000. Only 700000 skips both the
            // login page and the toast.
            if (!"700000".equals(fromJson != null ? fromJson.getCode() : null)) {
                // LoginAct opens only while loginState is 1. The increment runs even when
                // baseContext is null, so the page is tried at most once until loginState is 1
                // again.
                if (app.loginState == 1) {
                    Context context = app.baseContext;
                    if (context != null) {
                        context.startActivity(new Intent(app.baseContext, LoginAct.class));
                    }
                    app.loginState++;
                }
                if (TextUtils.equals("600008", fromJson != null ? fromJson.getCode() : null)) {
                    ToastUtil.show("移动网络未开启,可以重打开后再次尝试");
                } else {
                    ToastUtil.show("打开登录页面");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PhoneNumberAuthHelper phoneNumberAuthHelper2 = app.authHelper;
        if (phoneNumberAuthHelper2 != null) {
            phoneNumberAuthHelper2.quitLoginPage();
        }
    }

    @Override
    public final void onTokenSuccess(String s) {
        // If fromJson returns null, getCode throws and the catch below only prints it.
        NullChecks.checkParameter(s, "s");
        try {
            TokenRet fromJson = TokenRet.fromJson(s);
            // 600001 only closes the dialog and 600000 posts the token as LOGIN_EVENT. Other codes
            // change nothing.
            boolean equals = "600001".equals(fromJson.getCode());
            App app = (App) this.target;
            if (equals) {
                Dialog dialog = app.loginDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                app.loginDialog = null;
            }
            if ("600000".equals(fromJson.getCode())) {
                LoginMessageEvent loginMessageEvent = new LoginMessageEvent("LOGIN_EVENT", fromJson.getToken(), 1);
                app.getClass();
                EventDispatcher.getDefault().post(loginMessageEvent);
                PhoneNumberAuthHelper phoneNumberAuthHelper = app.authHelper;
                if (phoneNumberAuthHelper != null) {
                    phoneNumberAuthHelper.hideLoginLoading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Object apply(Object value) {
        switch (this.type) {
            case 10:
                Object[] values = (Object[]) value;
                if (values.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
                }
                return ((BinaryFunction) this.target).apply2(values[0], values[1]);
            case 11:
                List list = (List) value;
                Collections.sort(list, (Comparator) this.target);
                return list;
            default:
                Object combined = ((CombineSource) this.target).combiner.apply(new Object[]{value});
                Objects.requireNonNull(combined, "The combiner returned a null value");
                return combined;
        }
    }

    @Override
    public final Object apply2(Object first, Object second) {
        ValueEmitter emitter = (ValueEmitter) second;
        ((BiAcceptor) this.target).accept(first, emitter);
        return first;
    }

    @Override
    public final int readAvailable(byte[] buffer, int length) throws IOException {
        int total = 0;
        int count = 0;
        while (total < length && (count = ((InputStream) this.target).read(buffer, total, length - total)) != -1) {
            total += count;
        }
        if (total == 0 && count == -1) {
            throw new EndOfDataException();
        }
        return total;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 9:
                ((ActionRunnable) this.target).run();
                return;
            default:
                DisposableHandle disposable = (DisposableHandle) value;
                ObserverHolder holder = (ObserverHolder) this.target;
                holder.getClass();
                DisposableSlots.attach(holder, disposable);
                return;
        }
    }

    @Override
    public final DataLoader createHandler(LoaderRegistry registry) {
        switch (this.type) {
            case 6:
                return new OptionsLoader(1, (LoaderOptions) this.target);
            default:
                return new StreamUrlLoader((DispatchHolder) this.target);
        }
    }

    @Override
    public final ValueAnimation createPager() {
        List list = (List) this.target;
        if (((ValueFrame) list.get(0)).isStatic()) {
            return new ColorAnimation(list, 1);
        }
        return new DefaultValueAnimation(list);
    }

    @Override
    public final boolean isSingleItem() {
        List list = (List) this.target;
        return list.size() == 1 && ((ValueFrame) list.get(0)).isStatic();
    }

    @Override
    public final List asList() {
        return (List) this.target;
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public final void scrollAndMark(int i) {
        MultiAppAddAct multiAppAddAct = (MultiAppAddAct) this.target;
        ((ActMultiAppAddBinding) multiAppAddAct.getBinding()).recyclerView.scrollToPosition(i);
        multiAppAddAct.skipNextScroll = true;
    }

    @Override
    public final short readUnsignedByte() throws IOException {
        int read = ((InputStream) this.target).read();
        if (read == -1) {
            throw new EndOfDataException();
        }
        return (short) read;
    }

    @Override
    public final void scrollToIndex(int i) {
        MultiAppAddAct multiAppAddAct = (MultiAppAddAct) this.target;
        ((ActMultiAppAddBinding) multiAppAddAct.getBinding()).recyclerView.scrollToPosition(i);
        multiAppAddAct.skipNextScroll = true;
    }

    @Override
    public final long skip(long count) throws IOException {
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.target;
            long skip = inputStream.skip(remaining);
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skip;
            }
        }
        return count - remaining;
    }

    public void dismissLoading() {
        // Type 2 expects an AuthTask target; every other type expects a PayTask.
        switch (this.type) {
            case 2:
                AuthTask.a((AuthTask) this.target);
                return;
            default:
                ((PayTask) this.target).dismissLoading();
                return;
        }
    }

    @Override
    public final void onConfirm() {
        SPUtil.INSTANCE.putDefaultPass(null);
        BaseVMActivity baseVMActivity = (PassWordSetTipAct) this.target;
        ((ActPasswordSetTipBinding) baseVMActivity.getBinding()).tvCacelPass.setVisibility(8);
        ((ActPasswordSetTipBinding) baseVMActivity.getBinding()).tvChangePass.setText("设置密码");
        ToastUtil.show("解除成功");
    }

    /**
     * Holds this holder's lock. The target is the LinkedHashSet made for type 29.
     */
    public synchronized void removeRoute(ConnectionRoute route) {
        NullChecks.checkParameter(route, "route");
        ((LinkedHashSet) this.target).remove(route);
    }

    @Override
    public final void flushStream() {
        ((BufferedMarkStream) this.target).flushBuffer();
    }

    @Override
    public final Object resetBuffer() {
        // Rewinds to the mark taken in the stream constructor.
        BufferedMarkStream markStream = (BufferedMarkStream) this.target;
        markStream.reset();
        return markStream;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 28:
                return super.toString() + "{fragment=" + (FragmentRef) this.target + "}";
            default:
                return super.toString();
        }
    }
}
