// Stand-in for Pine's MethodHook callback (native ART hooking needs a device): before/after call points.
package top.canyie.pine.callback;

import java.lang.reflect.Member;

import top.canyie.pine.Pine;

public abstract class MethodHook {
    public void beforeCall(Pine.CallFrame callFrame) throws Throwable {
    }

    public void afterCall(Pine.CallFrame callFrame) throws Throwable {
    }

    public class Unhook {
        private final Member hooked;

        public Unhook(Member hooked) {
            this.hooked = hooked;
        }

        public Member getHooked() {
            return hooked;
        }

        public MethodHook getCallback() {
            return MethodHook.this;
        }

        public void unhook() {
        }
    }
}
