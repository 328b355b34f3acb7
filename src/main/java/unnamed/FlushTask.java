package unnamed;

import java.io.IOException;

public final class FlushTask extends tz0 {
   public final x00 writer;
   public final int streamId;
   public final long offset;

   public FlushTask(String name, x00 writer, int streamId, long offset) {
      super(name, true);
      this.writer = writer;
      this.streamId = streamId;
      this.offset = offset;
   }

   @Override
   public final long a() {
      x00 writer = this.writer;

      try {
         writer.y.E(this.streamId, this.offset);
      } catch (IOException e) {
         // An IOException is passed to writer.c instead of escaping the task, and -1 is returned
         // either way.
         writer.c(e);
      }

      return -1L;
   }
}
