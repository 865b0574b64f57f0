/*
 * Resolves a picked-file Uri to a filesystem path: document uris are matched by provider
 * authority, and most branches end in getDataColumn, which reads the _data column through the
 * content resolver.
 */
package com.dalranix.tools;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

// 由选图返回的 Uri 取得文件绝对路径
public class UriHelper {
    private Context context;

    public UriHelper(Context context) {
        this.context = context;
    }

    /**
     * Covers file:// uris, content:// uris with a _data column, and the external storage,
     * downloads and media document providers.
     */
    public String getPath(Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // A docId like "primary:Pictures/a.jpg" yields <external storage>/Pictures/a.jpg;
                // the part before the colon is not used.
                String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Ids prefixed with "raw:" already hold the path.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                Uri contentUri;
                try {
                    // Other download ids must be numeric; they are appended to the public
                    // downloads uri, and a non-numeric id gives null.
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri;
                // A docId like "image:42" queries the images table for _id 42; any type other than
                // video or audio goes to images.
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Reached for other schemes and for document uris from other authorities.
        return null;
    }

    private String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        // Only the _data column is requested; the first row's value is returned, or null when
        // there is no cursor or no row, and the cursor is always closed.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
