/*
 * Fluent builder contract for setting up a download. Each setter returns the builder, so the calls
 * can be chained, and start() begins the download with whatever was set. Most setters mark their
 * argument @NonNull; the click listener, downloader builder and tag are left unannotated.
 */
package com.ss.android.download.api;

import android.support.annotation.NonNull;

import com.ss.android.download.api.config.ClickListener;
import com.ss.android.download.api.config.DialogHandler;
import com.ss.android.download.api.config.DialogOptions;
import com.ss.android.download.api.config.DownloadController;
import com.ss.android.download.api.config.DownloadListener;
import com.ss.android.download.api.config.EventConfig;
import com.ss.android.download.api.config.PermissionHandler;
import com.ss.android.download.api.model.ModelConfig;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;

/**
 * 下载builder
 */
public interface DownloadBuilder {

    DownloadBuilder setEventConfig(@NonNull EventConfig eventConfig);

    DownloadBuilder setDownloadController(@NonNull DownloadController downloadController);

    DownloadBuilder setDownloadListener(@NonNull DownloadListener downloadListener);

    DownloadBuilder setPermissionHandler(@NonNull PermissionHandler permissionHandler);

    DownloadBuilder setDialogOptions(@NonNull DialogOptions dialogOptions);

    DownloadBuilder setDialogHandler(@NonNull DialogHandler dialogHandler);

    DownloadBuilder setClickListener(ClickListener clickListener);

    DownloadBuilder setDownloadModel(@NonNull ModelConfig modelConfig);

    /**
     * The parameter name says downloadBuilder, but the type is the lower-level DownloaderBuilder,
     * not this interface.
     */
    DownloadBuilder setDownloaderBuilder(DownloaderBuilder downloadBuilder);

    DownloadBuilder setTag(String tag);
    /**
     * 开始下载
     */
    void start();
}
