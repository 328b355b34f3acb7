package unnamed;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.biz.c;
import com.tencent.bugly.proguard.aa;

public final class UserInfoRecordTask implements Runnable {

    public final UserInfoBean userInfo;

    public final boolean runAfterRecord;

    public final c manager;

    public UserInfoRecordTask(c cVar, UserInfoBean userInfoBean, boolean z) {

        this.manager = cVar;
        this.userInfo = userInfoBean;
        this.runAfterRecord = z;
    }

    @Override
    public final void run() {
        UserInfoBean userInfoBean = this.userInfo;
        c cVar = this.manager;
        // Null user info skips recording, but the follow-up call still runs when runAfterRecord is
        // set.
        try {
            if (userInfoBean != null) {
                c.a(cVar, userInfoBean);
                aa.a("[UserInfo] Record user info.");
                c.a(cVar, userInfoBean, false);
            }
            if (this.runAfterRecord) {
                cVar.b();
            }
        } catch (Throwable th) {
            // All throwables are caught. The stack trace is printed only when aa.b returns false
            // for it.
            if (aa.b(th)) {
                return;
            }
            th.printStackTrace();
        }
    }
}
