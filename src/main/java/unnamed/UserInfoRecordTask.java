/*
 * Runnable that, when it holds a UserInfoBean, passes it to two static calls on the manager with a
 * log line between them. It then calls the manager's b when runAfterRecord is set. Any Throwable
 * is caught, and its stack trace is printed unless aa.b returns true for it.
 */
package unnamed;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.biz.c;
import com.tencent.bugly.proguard.aa;

public final class UserInfoRecordTask implements Runnable {

    public final UserInfoBean userInfo;

    public final boolean runAfterRecord;

    public final c manager;

    public UserInfoRecordTask(c manager, UserInfoBean userInfo, boolean runAfterRecord) {

        this.manager = manager;
        this.userInfo = userInfo;
        this.runAfterRecord = runAfterRecord;
    }

    @Override
    public final void run() {
        UserInfoBean userInfo = this.userInfo;
        c manager = this.manager;
        try {
            // A null bean skips recording but still allows the follow-up call.
            if (userInfo != null) {
                c.a(manager, userInfo);
                aa.a("[UserInfo] Record user info.");
                c.a(manager, userInfo, false);
            }
            if (this.runAfterRecord) {
                manager.b();
            }
        } catch (Throwable error) {
            if (aa.b(error)) {
                return;
            }
            error.printStackTrace();
        }
    }
}
