/*
 * Runs its Job's onTimer each time a Timer fires it, on the Timer's thread.
 */
package unnamed;

import java.util.TimerTask;

public class TaskTimerTask extends TimerTask {
    public final Job owner;

    public TaskTimerTask(Job job) {
        super();
        this.owner = job;
    }

    @Override
    public final void run() {
        this.owner.onTimer();
    }
}
