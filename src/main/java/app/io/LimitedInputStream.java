/*
 * Wraps a stream so that at most a fixed number of bytes can be read or skipped through it. The
 * remaining budget is counted down in left, and reads report end of stream once it reaches zero.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
   public final InputStream in;
   public long left;

   public LimitedInputStream(InputStream stream, long limit) {
      this.in = stream;
      this.left = limit;
   }

   public final int read() throws IOException {
      long remaining = this.left;
      if (remaining > 0L) {
         this.left = remaining - 1L;
         return this.in.read();
      } else {
         return -1;
      }
   }

   public final int read(byte[] buffer, int offset, int length) throws IOException {
      if (length == 0) {
         return 0;
      } else {
         long remaining = this.left;
         if (remaining == 0L) {
            return -1;
         } else {
            // Clamps the request to the budget: for example, length 100 with 40 left reads at most
            // 40. The cast cannot overflow because remaining is then smaller than an int length.
            if ((long)length > remaining) {
               length = (int)remaining;
            }

            int count = this.in.read(buffer, offset, length);
            // Only a non-negative count is subtracted, so an end-of-stream -1 leaves the budget
            // unchanged.
            if (count >= 0) {
               this.left -= (long)count;
            }

            return count;
         }
      }
   }

   // Leaves the underlying stream open.
   public final void close() {
   }

   public final long skip(long count) throws IOException {
      // Skips no further than the budget and subtracts what the underlying stream actually
      // skipped.
      count = Math.min(this.left, count);
      long skipped = this.in.skip(count);
      this.left -= skipped;
      return skipped;
   }
}
