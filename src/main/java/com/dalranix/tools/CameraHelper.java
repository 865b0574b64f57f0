package com.dalranix.tools;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 拍照输出文件
public class CameraHelper {
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Creates Pictures/IMG_yyyyMMdd_HHmmss.jpg on external storage and returns its FileProvider
     * uri, whose path starts with "/external-path/" (res/xml/file_paths.xml). Null for other types.
     */
    public static Uri getOutputMediaFileUri(int type, Context context) {
        if (type != MEDIA_TYPE_IMAGE) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(dir, "IMG_" + time + ".jpg");
        return FileProvider.getUriForFile(context, "com.dalranix.view.fileprovider", file);
    }
}
