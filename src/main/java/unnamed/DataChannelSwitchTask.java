package unnamed;

import android.content.Context;

import com.tormetia.hidecalculator.util.LogU;

public final class DataChannelSwitchTask {
    public final AuthService service;
    public final long startTime;
    public final Context context;
    public final int requestType;
    public final AuthService.Callback callback;

    public DataChannelSwitchTask(AuthService service, long startTime, Context context, int requestType, AuthService.Callback callback) {
        this.service = service;
        this.startTime = startTime;
        this.context = context;
        this.requestType = requestType;
        this.callback = callback;
    }

    /**
     * On success, logs the elapsed milliseconds and forwards the request. For example, a start of
     * 1000 and a call at 1250 log "selectDataChannel:250". On failure, it reports code 410003
     * instead.
     */
    public final void onDataChannelSwitched(boolean success, Object dataCenterJsValue) {
        AuthService.Callback callback = this.callback;
        if (success) {
            LogU.INSTANCE.d("selectDataChannel:" + (System.currentTimeMillis() - this.startTime));
            this.service.request(this.requestType, callback, this.context, dataCenterJsValue);
        } else {
            callback.handleResponse(410003, "无法切换至数据网络");
        }

    }
}
