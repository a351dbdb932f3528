package com.fenvabex.network.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes the response body to dir/fileName and hands over that file. Progress is reported on
 * the main thread.
 */
public abstract class FileCallBack extends Callback<File> {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final String mDir;
    private final String mFileName;

    public FileCallBack(String dir, String fileName) {
        mDir = dir;
        mFileName = fileName;
    }

    /**
     * @param progress fraction written, 0..1 (0 while the length is unknown)
     * @param total    body length in bytes, -1 when unknown
     */
    public abstract void onDownProgress(float progress, long total);

    @Override
    public File convert(ResponseBody body) throws Exception {
        // An existing file of that name is overwritten; the directory must already exist.
        File file = new File(mDir, mFileName);
        // -1 when the server sends no length.
        final long total = body.contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                // E.g. total 1000, written 250: 0.25. Stays 0 while the length is unknown.
                final float progress = total > 0 ? (float) written / total : 0f;
                // One post per read, up to 8 KiB each; the values are copied into finals for the
                // main thread.
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownProgress(progress, total);
                    }
                });
            }
        } finally {
            // Both streams close on success and failure alike; after an exception the partly
            // written file stays on disk.
            out.close();
            in.close();
        }
        return file;
    }
}
