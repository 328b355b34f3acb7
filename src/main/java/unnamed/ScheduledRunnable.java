package unnamed;

public final class ScheduledRunnable extends uz0 {
   public final Runnable runnable;

   public ScheduledRunnable(Runnable runnable, long submissionTime, my taskContext) {
      super(submissionTime, taskContext);
      this.runnable = runnable;
   }

   @Override
   public final void run() {
      // The finally block runs even when the runnable throws, so the context check follows every
      // run.
      try {
         this.runnable.run();
      } finally {
         // null check on the task's context
         b.getClass();
      }
   }

   @Override
   public final String toString() {
      Runnable runnable = this.runnable;
      return "Task[" + runnable.getClass().getSimpleName() + "@" + on.o(runnable) + ", " + a + ", " + b + "]";
   }
}
