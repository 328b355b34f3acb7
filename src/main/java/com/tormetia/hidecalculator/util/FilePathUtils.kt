/*
 * Resolves a uri to a path string. For content uris it prefers the MediaStore DATA column, and
 * otherwise it falls back to the uri's own path.
 */
package com.tormetia.hidecalculator.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils

/**
 * The file system path behind a file:// or MediaStore content:// uri.
 */
object FilePathUtils {

    @JvmStatic
    fun getRealPath(uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // use closes the cursor. A query that returns null or no rows falls through to
            // uri.path.
            Utils.getApp().contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) return it.getString(0)
            }
        }
        // Empty string when the uri has no path.
        return uri.path ?: ""
    }
}
