/*
 * Stand-in: a small replacement for ByteDance's downloader settings (com.ss.android.socialbase.downloader),
 * which no registry serves. Only what JsonUtils calls: an int setting read from a JSON object.
 */
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

public class DownloadSetting {
    private final JSONObject settings;

    public DownloadSetting(JSONObject settings) {
        this.settings = settings == null ? new JSONObject() : settings;
    }

    public int optInt(String key, int defaultValue) {
        return settings.optInt(key, defaultValue);
    }
}
