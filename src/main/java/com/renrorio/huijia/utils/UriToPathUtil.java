/*
 * Resolves a picked Uri to a file path: document Uris by their provider authority, plain content
 * Uris by their data column, file Uris by their path. Content and most document branches end in
 * getDataColumn, which runs a one-column query and closes its cursor on every path; anything
 * unmatched gives null.
 */
package com.renrorio.huijia.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 相册或文件选择返回的Uri转换成图片文件的绝对路径
 */
public class UriToPathUtil {

    private UriToPathUtil() {
    }

    /**
     * 支持 file://、content://media 以及4.4之后的文档Uri(外部存储、下载、媒体)，取不到时为null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // Document Uris come from the system file picker; their document id has a
        // provider-specific form, so each known authority is handled separately.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // The id has the form "volume:relative/path"; only the primary volume maps to the
                // external storage directory, other volumes fall through to null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Some download providers give an id with a "raw:" prefix followed by the absolute
                // path, which is returned as it is.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Otherwise the id is taken as a number and looked up in the public downloads
                    // table; a non-numeric id gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // The id has the form "type:rowId", and the type picks the media table to query.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The row is selected by its _id; an unknown type leaves contentUri null, which
                // getDataColumn turns into null.
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content Uris, such as those from the gallery, are queried directly for their
            // data column.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        // The DATA column holds the file's absolute path for media rows.
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // Only the first row is read; a null cursor or an empty result falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            // Closing in finally frees the cursor even when the column lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
