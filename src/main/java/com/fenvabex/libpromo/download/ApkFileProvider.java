package com.fenvabex.libpromo.download;

import android.support.v4.content.FileProvider;

/**
 * Desc: 仅提供给 {@link APKDownloadService} 使用
 */
public class ApkFileProvider extends FileProvider {
}
