/*
 * Handler callback that moves from the splash screen to the calculator when message 1 arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tormetia.hidecalculator.act.CalculatorAct;
import com.tormetia.hidecalculator.act.SplashAct;

/**
 * SplashAct's handler: message 1 leaves the splash for the calculator.
 */
public final class SplashHandlerCallback implements Handler.Callback {
    public final int type;
    public final SplashAct activity;

    public SplashHandlerCallback(int type, SplashAct splashAct) {
        this.type = type;
        this.activity = splashAct;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks message 1 consumed; any other what returns false so the Handler's
        // own handleMessage still gets it.
        if (msg.what == 1) {
            this.activity.startPage(CalculatorAct.class);
            // Removes the splash so Back from the calculator does not return to it.
            this.activity.finish();
            return true;
        }
        return false;
    }
}
