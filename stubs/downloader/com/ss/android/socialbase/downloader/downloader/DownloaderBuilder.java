/*
 * Stand-in: a replacement for ByteDance's downloader builder (com.ss.android.socialbase.downloader),
 * which no registry serves. DownloadBuilder only names the type.
 */
package com.ss.android.socialbase.downloader.downloader;

public class DownloaderBuilder {
}
