package unnamed;

public class LogFormatter implements Listener {
   @Override
   public final String format(int level, long currentThreadId, String tag, String msg) {
      // Joins the thread id, level name, tag and message with pipes, e.g. "12|<level>|Tag|text".
      return Long.toString(currentThreadId) + "|" + Logger2.levelName(level) + "|" + tag + "|" + msg;
   }
}
