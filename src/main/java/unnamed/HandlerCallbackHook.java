package unnamed;

import com.zenvolix.lib.utils.compat.BuildCompat;

import top.canyie.pine.Pine;
import top.canyie.pine.callback.MethodHook;

public final class HandlerCallbackHook extends MethodHook {
   public final HandlerHook threadHandler;

   public HandlerCallbackHook(HandlerHook threadHandler) {
      this.threadHandler = threadHandler;
   }

   @Override
   public final void beforeCall(Pine.CallFrame frame) {
      int msgId = ((Integer)frame.args[0]).intValue();
      Object msg = frame.args[1];
      String message = "sendMessage: " + msgId + ", " + msg;
      Logger2.v("HCallbackStub", message);
      // From Pie on, activity launches arrive as EXECUTE_TRANSACTION messages, so intent and
      // transaction handling happen there too.
      if (BuildCompat.isPie()) {
         if (msgId == Logger2.messageCodes().EXECUTE_TRANSACTION().intValue()) {
            // repeats until nothing is left to process
            while(HandlerHook.processor.processNext(msg)) {
            }

            HandlerHook.processIntent(msg);
            HandlerHook.processTransaction(msg);
         }

      } else if (msgId == Logger2.messageCodes().LAUNCH_ACTIVITY().intValue()) {
         while(HandlerHook.processor.processNext(msg)) {
         }

      } else if (msgId == Logger2.messageCodes().NEW_INTENT().intValue()) {
         HandlerHook.processIntent(msg);
      }
   }
}
