/*
 * Manages the promo APK files kept in the app-specific external Downloads folder. startDownload
 * checks the requested name and reuses an existing APK or fetches a new one through HttpUtils into
 * a ".cache" file, then renames it and hands it to installApk. installApk first gets the
 * install-unknown-apps permission when needed, then launches the system installer.
 * cleanUpDownloadDic trims the same folder on an IO thread once it reaches 1 GB. The static
 * downloadQueue, shared across all calls, keeps the same link from being started twice while a
 * download is active.
 */
package com.fenvabex.libpromo.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.fenvabex.libpromo.R;
import com.fenvabex.network.callback.FileCallBack;
import com.fenvabex.network.http.HttpUtils;
import com.fenvabex.utils.permission.Action;
import com.fenvabex.utils.permission.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Desc: APK下载、安装工具类
 */
public class APKDownloadService {
    private static final String TAG = APKDownloadService.class.getSimpleName();
    /**
     * Holds the links of downloads that are in progress: a link is added just before the HTTP
     * request starts and removed in the callback's onComplete.
     */
    private static List<String> downloadQueue = new ArrayList<>();

    // 最大清理阈值 1GB
    private static final long MAX_LENGTH = 1024L * 1024L * 1024L;

    /**
     * 清理下载目录
     */
    public static void cleanUpDownloadDic(final Context context) {
        // Returns null when external storage is unavailable, so both cleanup and download stop
        // early in that case.
        final File downloadDic = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDic == null) {
            Log.d(TAG, "init download file is null.");
            return;
        }
        // just() emits on the calling thread, and observeOn moves onNext to an IO scheduler, so
        // the directory walk and file deletes stay off the caller's thread.
        Observable.just(downloadDic)
                .observeOn(Schedulers.io())
                .subscribe(new DefaultObserver<File>() {
                    @Override
                    public void onNext(File dic) {
                        Log.i(TAG, "clean up dic start. current thread '" + Thread.currentThread().getName() + "'");
                        long startTime = System.currentTimeMillis();
                        long currentLength = cleanUpDic(dic, MAX_LENGTH);
                        long useTime = System.currentTimeMillis() - startTime;
                        Log.i(TAG, "clean up dic end. current dic size '" + currentLength + "' use time '" + useTime + "ms'");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static long cleanUpDic(File root, long dicMaxLength) {
        // Step0. 首先判断是否超过阈值
        long currentLength = getDicLength(root);
        Log.d(TAG, "Step0: check dic size out.");
        // Below the 1 GB threshold nothing is deleted and the measured size is returned as-is.
        if (currentLength < dicMaxLength) {
            Log.w(TAG, "cleanUpDic cancel. current size < max size");
            return currentLength;
        }

        // Once cleanup triggers, it trims to half the threshold. For example, a 1.2 GB folder is
        // trimmed until it is at most 512 MB.
        long cleanTargetLength = dicMaxLength / 2;
        File files[] = root.listFiles();
        List<File> cacheFiles = new ArrayList<>();
        List<File> otherFiles = new ArrayList<>();

        // Step1. 分类收集文件，将未下载完的文件放入缓存列表，下载完的存入其他文件列表
        Log.d(TAG, "Step1: generate cache or apk list.");
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    String fileName = file.getName();
                    // A name like "x.apk.cache" also contains ".apk", so the cache test must come
                    // first. Files matching neither pattern, and any subdirectories, are never
                    // deletion candidates.
                    boolean isCacheFile = fileName.contains(".apk.cache");
                    boolean isApkFile = fileName.contains(".apk");
                    if (isCacheFile) {
                        cacheFiles.add(file);
                    } else if (isApkFile) {
                        otherFiles.add(file);
                    }
                }
            }
        }

        // Step2. 删除缓存文件
        Log.d(TAG, "Step2: execute cache files delete.");
        // Sorting ascending by lastModified means the oldest files are deleted first, with partial
        // downloads going before any completed APK.
        Collections.sort(cacheFiles, new FileDateComparator());
        Collections.sort(otherFiles, new FileDateComparator());
        for (File cache : cacheFiles) {
            long length = cache.length();
            if (cache.delete()) {
                currentLength -= length;
            }
            // currentLength drops only when delete() succeeds, so a file that fails to delete
            // still counts toward the size.
            if (currentLength <= cleanTargetLength) {
                return currentLength;
            }
        }

        // Step3. 删除下载完毕的文件
        Log.d(TAG, "Step2: execute apk files delete.");
        for (File file : otherFiles) {
            long length = file.length();
            if (file.delete()) {
                currentLength -= length;
            }
            if (currentLength <= cleanTargetLength) {
                return currentLength;
            }
        }

        // This point is reached when deleting every matching top-level file still leaves more than
        // the target, for example when nested directories count toward the size but are never
        // deleted.
        Log.w(TAG, "cleanUpDic failed. There may be other documents or part file delete failed.");
        // after clean up length > cleanTargetLength
        return currentLength;
    }

    private static class FileDateComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            return Long.compare(file1.lastModified(), file2.lastModified());
        }
    }

    private static long getDicLength(File root) {
        long total = 0;
        if (root.isDirectory() && root.exists()) {
            File file[] = root.listFiles();
            if (file != null) {
                for (File f : file) {
                    // Sums file sizes recursively, so the total includes files inside
                    // subdirectories.
                    total += f.isDirectory() ? getDicLength(f) : f.length();
                }
            }
        }
        return total;
    }

    /**
     * 开始下载 APK 文件
     */
    public static void startDownload(final Context context, final String apkName, final String androidLink) {
        // The same link is rejected while it is still queued; the name is not checked here.
        if (downloadQueue.contains(androidLink)) {
            Toast.makeText(context.getApplicationContext(), R.string.promo_msg_download_not_repeat, Toast.LENGTH_SHORT).show();
            return;
        }
        // Step1. 下载文件目录，并检测文件是否已存在
        final File downloadDic = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDic == null) {
            Log.e(TAG, "onFailure: downloadDic get failed.");
            return;
        }
        final File apkFile = new File(downloadDic, apkName);
        // The name is resolved against the download folder and must stay inside it. "a.apk"
        // passes, while "../a.apk" canonicalises outside the folder and is refused.
        if (!isInsideDir(downloadDic, apkFile)) {
            Log.e(TAG, "onFailure: invalid apk name '" + apkName + "'.");
            return;
        }
        // A finished APK with this name is installed straight away without downloading again.
        if (apkFile.exists()) {
            installApk(context.getApplicationContext(), apkFile);
            return;
        }
        // Step2. 检测文件是否已经存在缓存文件
        final File cacheFile = new File(apkFile.getPath() + ".cache");
        // A leftover partial file from an earlier attempt is removed so the new download starts
        // fresh; if deletion fails, the download still proceeds.
        if (cacheFile.exists()) {
            Log.w(TAG, "file cache is already exists. delete.");
            if (!cacheFile.delete()) {
                Log.e(TAG, "delete file cache failed.");
            }
        }
        // Step3. 文件不存在 且 缓存文件已被删除-> 可以重新下载文件
        downloadQueue.add(androidLink);
        Toast.makeText(context.getApplicationContext(), R.string.promo_msg_download_start, Toast.LENGTH_SHORT).show();
        // The callback is built with the folder and the ".cache" name, so the downloaded file
        // arrives under the cache name and only becomes the real APK name after the rename in
        // onSuccess.
        HttpUtils.getInstance().get(apkName, androidLink, null, new FileCallBack(downloadDic.getAbsolutePath(), cacheFile.getName()) {
            private long start;

            @Override
            public void onDownProgress(float progress, long total) {
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(TAG, "onFailure: " + t);
            }

            @Override
            public void onSuccess(File file) {
                Log.e(TAG, "onSuccess: " + file.getPath());
                // Installation runs only if the rename to the final name succeeds. If the rename
                // fails, the cache file stays behind for a later cleanup.
                if (file.renameTo(apkFile)) {
                    installApk(context.getApplicationContext(), apkFile);
                } else {
                    Log.e(TAG, "rename file failed.");
                }
            }

            @Override
            public void onStart() {
                start = System.currentTimeMillis();
                Log.w(TAG, "onStart ");
            }

            @Override
            public void onComplete() {
                // Removing the link lets the same download be requested again.
                downloadQueue.remove(androidLink);
                Log.w(TAG, "onComplete " + (System.currentTimeMillis() - start) + "ms");
            }
        });
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Appending the separator keeps a sibling such as "/dlx" from matching the folder
            // "/dl", and keeps the folder itself from counting as inside.
            return filePath.startsWith(dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 执行APK安装操作
     */
    private static void installApk(final Context context, final File apkFile) {
        // From Android O on, installing needs the "install unknown apps" grant. When that grant is
        // given, the callback calls installApk again, and the check then passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()) {
            PermissionUtils.with(context).install()
                    .file(apkFile)
                    .onGranted(new Action<File>() {
                        @Override
                        public void onAction(File data) {
                            installApk(context, apkFile);
                        }
                    }).start();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String apkFileProvider = context.getPackageName() + ".apk.file";
            contentUri = FileProvider.getUriForFile(context, apkFileProvider, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            contentUri = Uri.fromFile(apkFile);
        }
        // Needed because the context is the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
