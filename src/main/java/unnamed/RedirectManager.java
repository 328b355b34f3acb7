package unnamed;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The engine's IO-redirect bookkeeping: paths on its white list are used as they are by virtual
 * apps (the native core, which does the redirecting, reads this list).
 */
public final class RedirectManager {
   public static final RedirectManager instance = new RedirectManager();
   public final Set<String> whitePaths = new CopyOnWriteArraySet<String>();

   public final void addWhitePath(String path) {
      if (path == null || path.length() == 0) {
         return;
      }
      this.whitePaths.add(path.endsWith(File.separator) ? path : path + File.separator);
   }

   public final boolean isWhitePath(String path) {
      if (path == null) {
         return false;
      }
      String dir = path.endsWith(File.separator) ? path : path + File.separator;
      for (String white : this.whitePaths) {
         if (dir.startsWith(white)) {
            return true;
         }
      }
      return false;
   }
}
