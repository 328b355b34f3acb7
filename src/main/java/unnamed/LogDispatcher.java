/*
 * Passes each log call on to every delegate in array order. delegates must be assigned before the
 * first call.
 */
package unnamed;

public class LogDispatcher implements FileFilter {

    public FileFilter[] delegates;

    @Override
    public final void log(int priority, String tag, String message) {
        for (FileFilter delegate : this.delegates) {
            delegate.log(priority, tag, message);
        }
    }
}
