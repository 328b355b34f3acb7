/*
 * Writes a list of files and dirs into one zip, and extracts chosen parts of a zip into dirs, both
 * driven by lists of ZipEntryPair. compress walks each pair's path recursively through add, while
 * decompress checks every entry against every pair, and copy moves the bytes in both directions.
 * Both catch any exception, log it and return false, so a caller sees only success or failure.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Zips files and dirs under given names, and unzips entries under given prefixes into dirs. */
public final class ZipHelper {

    /** Each pair: a file or dir path and its name in the zip (the file's own name when none is given). */
    public static boolean compress(List<ZipEntryPair> pairs, String outFile) {
        // try-with-resources closes the stream, which finishes the zip; on failure the bytes
        // written so far stay in outFile.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFile))) {
            for (ZipEntryPair pair : pairs) {
                File file = new File(pair.first);
                add(out, file, pair.second != null ? pair.second : file.getName());
            }
            return true;
        } catch (Exception e) {
            Logger2.error("ZipHelper", "compress", e);
            return false;
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws Exception {
        // A dir adds no entry of its own; its files go in as name/child. For example, a dir named
        // "d" that holds a.txt gives the entry "d/a.txt". An empty dir leaves nothing in the zip,
        // and a path that is neither a dir nor an existing file is skipped.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
        } else if (file.exists()) {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    /** Each pair: a prefix of entry names and the dir the entries under it go to. */
    public static boolean decompress(List<ZipEntryPair> pairs, String inFile) {
        try (ZipFile zip = new ZipFile(inFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                for (ZipEntryPair pair : pairs) {
                    // An entry that matches more than one pair is written once for each match. The
                    // prefix is cut from its name, so prefix "a/" with dir "/x" turns "a/b/c.txt"
                    // into /x/b/c.txt, and /x/b is created first.
                    if (!entry.isDirectory() && entry.getName().startsWith(pair.first)) {
                        File dir = new File(pair.second);
                        File target = new File(dir, entry.getName().substring(pair.first.length()));
                        target.getParentFile().mkdirs();
                        try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                            copy(in, out);
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logger2.error("ZipHelper", "decompress", e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
