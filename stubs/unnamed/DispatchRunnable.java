// Stand-in for the Alipay SDK's UI-thread task (SDK not served): kind 11 closes an H5 pay page once it carries its result.
package unnamed;

import com.alipay.sdk.m.x.c;

public final class DispatchRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 11) ((c) target).a.finish();
    }
}
