package unnamed;

import com.tencent.bugly.proguard.Z;

import java.util.concurrent.ThreadFactory;

/**
 * Creates threads according to the type given at construction: 0, 1 and 2 each have their own
 * setup, and any other value gives a thread named BETA_SDK_DOWNLOAD.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final int type;

    public NamedThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch(type){
            case 0:
                return new Thread(new NamedRunnable(1, r), "glide-active-resources");
            case 1:
                return new ActiveThread(r);
            case 2:
                Thread t;
                t = new Thread(r);
                // Numbers come from getAndIncrement, so each new thread gets the next value.
                t.setName("BuglyThread-" + Z.a().getAndIncrement());
                return t;
            default:
                t = new Thread(r);
                t.setName("BETA_SDK_DOWNLOAD");
                return t;
        }
    }
}
