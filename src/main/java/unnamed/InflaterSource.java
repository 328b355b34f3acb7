package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates bytes from the source into the sink's segments, feeding the inflater straight from the
 * source's head segment.
 */
public final class InflaterSource implements kx0 {
   public final sg source;
   public final Inflater inflater;
   public int inputRemaining;
   public boolean closed;

   public InflaterSource(cq0 source, Inflater inflater) {
      this.source = source;
      this.inflater = inflater;
   }

   @Override
   public final void close() throws IOException {
      // Repeated calls do nothing, and the inflater is ended before the source is closed.
      if (!this.closed) {
         this.inflater.end();
         this.closed = true;
         this.source.close();
      }

   }

   @Override
   public final long read(pg sink, long byteCount) {
      try {
         Intrinsics.checkNotNullParameter(sink, "sink");

         // A negative byteCount skips the loop and throws. Otherwise the loop retries until bytes
         // arrive, the stream ends or the input runs out.
         while(byteCount >= 0L) {
            if (this.closed) {
               throw new IllegalStateException("closed".toString());
            }

            sg source = this.source;
            Inflater inflater = this.inflater;
            long inflated;
            if (byteCount != 0L) {
               try {
                  uu0 tail = sink.I(1);
                  // Caps the read at the tail segment's free space; e.g. tail.c 8000 leaves room
                  // for 192 bytes.
                  int toRead = (int)Math.min(byteCount, (long)(8192 - tail.c));
                  if (inflater.needsInput() && !source.g()) {
                     uu0 head = source.e().a;
                     Intrinsics.checkNotNull(head);
                     int limit = head.c;
                     int pos = head.b;
                     // Records how many head bytes the inflater now holds, so only consumed ones
                     // are skipped later.
                     int remaining = this.inputRemaining = limit - pos;
                     inflater.setInput(head.a, pos, remaining);
                  }

                  int count = inflater.inflate(tail.a, tail.c, toRead);
                  int held = this.inputRemaining;
                  if (held != 0) {
                     // Skips only what the inflater consumed; e.g. 100 held with 30 still
                     // remaining skips 70.
                     int released = held - inflater.getRemaining();
                     this.inputRemaining -= released;
                     source.skip((long)released);
                  }

                  if (count > 0) {
                     tail.c += count;
                     inflated = count;
                     sink.b += inflated;
                  } else {
                     // An empty tail segment is dropped from the sink so none stays behind.
                     if (tail.b == tail.c) {
                        sink.a = tail.a();
                        vu0.a(tail);
                     }

                     inflated = 0L;
                  }
               } catch (DataFormatException e) {
                  throw new IOException(e);
               }
            } else {
               inflated = 0L;
            }

            if (inflated > 0L) {
               return inflated;
            }

            // A stream that needs a dictionary is also reported as ended.
            if (inflater.finished() || inflater.needsDictionary()) {
               return -1L;
            }

            // No output and no more input means the compressed data is truncated.
            if (source.g()) {
               throw new EOFException("source exhausted prematurely");
            }
         }

         String message = "byteCount < 0: " + byteCount;
         throw new IllegalArgumentException(message.toString());
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final t01 timeout() {
      return this.source.timeout();
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
