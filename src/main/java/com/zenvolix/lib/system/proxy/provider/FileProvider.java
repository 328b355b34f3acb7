/*
 * Turns absolute file paths into content URIs under a single "root" segment and back again, and
 * serves those URIs as files. attachInfo picks one RootPathStrategy per authority from a shared
 * static cache. query, getType, delete and openFile each resolve the URI to a File through that
 * strategy first, so attachInfo must run before them. insert and update always throw.
 */
package com.zenvolix.lib.system.proxy.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * The engine's file provider: shares a virtual app's real files with system apps (camera output,
 * package installer) as content://authority/root/&lt;absolute path&gt; URIs, the way androidx
 * FileProvider does with a root-path entry.
 */
public class FileProvider extends ContentProvider {
    private static final String ROOT_NAME = "root";
    /**
     * Shared by every provider instance and every getPathStrategy caller in the process, keyed by
     * authority, and read or changed only inside synchronized(cache).
     */
    private static final HashMap<String, PathStrategy> cache = new HashMap<>();
    private PathStrategy strategy;

    /** Maps files to URIs of one authority and back. */
    public interface PathStrategy {
        Uri getUriForFile(File file);

        File getFileForUri(Uri uri);
    }

    /**
     * The context is unused here: one strategy is built per authority on first request and reused
     * afterwards.
     */
    public static PathStrategy getPathStrategy(Context context, String authority) {
        synchronized (cache) {
            PathStrategy strategy = cache.get(authority);
            if (strategy == null) {
                strategy = new RootPathStrategy(authority);
                cache.put(authority, strategy);
            }
            return strategy;
        }
    }

    static final class RootPathStrategy implements PathStrategy {
        private final String authority;

        RootPathStrategy(String authority) {
            this.authority = authority;
        }

        @Override
        public Uri getUriForFile(File file) {
            String path;
            try {
                // The canonical form resolves ".." and symlinks, so equivalent paths give the same
                // URI.
                path = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath(Uri.encode(ROOT_NAME) + '/' + Uri.encode(path.substring(1), "/")).build();
        }

        @Override
        public File getFileForUri(Uri uri) {
            String path = uri.getEncodedPath();
            // Finds the slash that ends the first segment: for /root/data/a.txt, splitIndex is 5
            // and the tag is "root". A path with no second slash gives -1, and substring then
            // throws.
            int splitIndex = path.indexOf('/', 1);
            String tag = Uri.decode(path.substring(1, splitIndex));
            if (!ROOT_NAME.equals(tag)) {
                throw new IllegalArgumentException("Unable to find configured root for " + uri);
            }
            // Re-anchors the decoded remainder at "/", which reverses getUriForFile, and the
            // canonical file then resolves any ".." segments.
            File file = new File("/", Uri.decode(path.substring(splitIndex + 1)));
            try {
                return file.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // The authority attribute may list several names separated by ';', and only the first one
        // keys the strategy.
        strategy = getPathStrategy(context, info.authority.split(";")[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = strategy.getFileForUri(uri);
        // When no projection is given, both openable columns are returned.
        if (projection == null) {
            projection = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        String[] cols = new String[projection.length];
        Object[] values = new Object[projection.length];
        int i = 0;
        // Unknown column names are skipped and i counts only the matched ones, so the output
        // arrays are trimmed to that count. A projection made only of unknown names yields a
        // cursor with no columns and one empty row.
        for (String col : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(col)) {
                cols[i] = OpenableColumns.DISPLAY_NAME;
                values[i++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(col)) {
                cols[i] = OpenableColumns.SIZE;
                values[i++] = file.length();
            }
        }
        String[] outCols = new String[i];
        Object[] outValues = new Object[i];
        System.arraycopy(cols, 0, outCols, 0, i);
        System.arraycopy(values, 0, outValues, 0, i);
        MatrixCursor cursor = new MatrixCursor(outCols, 1);
        cursor.addRow(outValues);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File file = strategy.getFileForUri(uri);
        // The MIME type comes from the text after the last dot, and a name with no dot or an
        // unknown extension falls back to application/octet-stream.
        int lastDot = file.getName().lastIndexOf('.');
        if (lastDot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(lastDot + 1));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports one deleted row on success and zero otherwise.
        return strategy.getFileForUri(uri).delete() ? 1 : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns mode strings such as "r" or "rw" into ParcelFileDescriptor mode bits.
        return ParcelFileDescriptor.open(strategy.getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }
}
