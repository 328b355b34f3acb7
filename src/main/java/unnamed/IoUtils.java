/*
 * Static file helpers: recursive delete with a count, quiet closing, directory creation,
 * channel-based file copy, stream-to-file writing and whole-file reads. Each stream-using method
 * closes its streams through closeQuietly in a finally block, and readBytes rethrows any failure
 * unchanged rather than wrapping it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import kotlin.jvm.internal.Intrinsics;

public final class IoUtils {

    public static final IoUtils INSTANCE = new IoUtils();

    /**
     * Returns how many entries were deleted, the directory itself included; a directory holding
     * two files gives 3 if all deletes succeed.
     */
    public static int deleteRecursively(File f) {
        int count = 0;
        if (f.isDirectory()) {
            boolean shouldRecurse = true;
            try {
                // Only the parent is canonicalized, so a symlink's canonical path differs from its
                // absolute one and its target's contents are not recursed into; if resolving
                // fails, shouldRecurse stays true.
                File canonicalPath = f.getParent() == null ? f : new File(f.getParentFile().getCanonicalFile(), f.getName());
                // Symbolic links are deleted without following them into their target
                shouldRecurse = Intrinsics.areEqual(canonicalPath.getCanonicalFile(), canonicalPath.getAbsoluteFile());
            } catch (Exception e) {
            }
            if (shouldRecurse) {
                String[] children = f.list();
                if (children != null) {
                    for(String child : children) {
                        File file = new File(f, child);
                        count += deleteRecursively(file);
                    }
                }
            }
        }
        // Runs after the children, so a directory is already emptied when its own delete is tried.
        if (f.delete()) count++;
        return count;
    }

    /**
     * Null is ignored and any exception from close is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    public static final void ensureDirectory(File path) {
        Intrinsics.checkNotNullParameter(path, "path");
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(from);
            os = new FileOutputStream(to);
            FileChannel iChannel = is.getChannel();
            FileChannel oChannel = os.getChannel();
            // Each pass refills the 1024-byte buffer, then limit and position are set so write
            // sends just the bytes read, the same effect as flip.
            ByteBuffer buffer = ByteBuffer.allocate(1024);
            while (true) {
                buffer.clear();
                int read = iChannel.read(buffer);
                if (read == -1) {
                    break;
                }
                buffer.limit(buffer.position());
                buffer.position(0);
                oChannel.write(buffer);
            }
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * Copies in 4 KB chunks until read returns -1; any error ends the copy without being thrown,
     * and both the given input stream and the file stream are closed.
     */
    public static void writeStream(File file, InputStream in) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024*4];
            int count;
            do {
                count = in.read(buf);
                if(count != -1){
                    out.write(buf, 0, count);
                }
            } while (count != -1);
            out.flush();
        } catch(Throwable ignored){
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }

    }

    public static byte[] readBytes(File imgFile) {
        try {
            InputStream inStream = new FileInputStream(imgFile);
            try {
                ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
                byte[] buff = new byte[100];
                // Reads 100 bytes at a time; the loop ends when read returns -1 at end of file.
                for (int rc = inStream.read(buff, 0, 100); rc > 0; rc = inStream.read(buff, 0, 100)) {
                    swapStream.write(buff, 0, rc);
                }
                byte[] bytes = swapStream.toByteArray();
                return bytes;
            } finally {
                closeQuietly(inStream);
            }
        } catch (Throwable e) {
            // rethrowUnchecked throws the caught throwable itself, so callers see the original
            // IOException or error unwrapped.
            throw rethrowUnchecked(e);
        }

    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
