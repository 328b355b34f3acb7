package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tormetia.hidecalculator.base.BaseFragment;

/**
 * The main-thread handler callback of the base screens. Type 1 passes a fragment's messages to its
 * handleMessage; type 0 (activities) leaves them to the handler.
 */
public final class BaseHandlerCallback implements Handler.Callback {
    public final int type;
    public final Object target;

    public BaseHandlerCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.type == 1) {
            ((BaseFragment) this.target).handleMessage(msg);
            return true;
        }
        return false;
    }
}
