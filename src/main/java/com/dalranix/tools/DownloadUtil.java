/*
 * Copies an OkHttp response body into a file under the external storage root and reports success
 * as a boolean.
 */
package com.dalranix.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

// 下载文件保存
public class DownloadUtil {

    /**
     * Writes the body to fileName in the root of external storage ("手机根目录").
     * Returns false when the write fails.
     */
    public static boolean writeResponseBodyToDisk(Context context, ResponseBody body, String fileName) {
        // An existing file with this name is truncated and overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            // Copies in 4096-byte chunks until read returns -1, so the whole body is never held in
            // memory.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Both streams are closed on success and on failure, so the body's stream is
                // consumed either way.
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
