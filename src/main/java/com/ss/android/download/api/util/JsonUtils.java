/*
 * Static JSON helpers. optLong reads a value as text and turns it into a long. isTtPatchMime
 * checks a MIME type against a settings switch. merge copies keys from one object into another,
 * and copy and mergeAll build on it. firstNonEmpty returns the first non-empty string.
 */
package com.ss.android.download.api.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json相关操作辅助类
 */
public class JsonUtils {

    public static long optLong(JSONObject obj, String key) {
        if (obj == null) {
            return 0;
        }
        // The value is read as a string, so both numbers and numeric strings work. A missing key
        // gives "", which fails to parse and leaves 0.
        String str = obj.optString(key);

        long value = 0;
        try {
            // "42" gives 42, while "4.2" or "abc" throws NumberFormatException and returns 0.
            value = Long.valueOf(str);
        } catch (NumberFormatException e) {
        }

        return value;
    }

    public static boolean isTtPatchMime(DownloadSetting downloadSetting, String mimeType) {
        if (downloadSetting != null
                && downloadSetting.optInt("apk_update_handler_enable", 1) == 1) {
            if ("application/ttpatch".equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * merge src jsonobj to dst josnobj
     */
    public static JSONObject merge(JSONObject src, JSONObject dst) {
        // With either side null, nothing is copied and dst is returned as given, which may itself
        // be null.
        if (src == null || dst == null) {
            return dst;
        }
        try {
            Iterator<String> iterator = src.keys();
            String key = null;
            while( iterator.hasNext() ) {
                key = iterator.next();
                // dst is changed in place, and a key already in dst is overwritten by src's value.
                dst.put(key, src.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dst;
    }

    /**
     * copy jsonobj
     */
    @NonNull
    public static JSONObject copy(JSONObject src) {
        JSONObject dst = new JSONObject();
        // A null src gives back a new empty object. Values are copied by reference, so nested
        // objects and arrays are shared with src.
        return merge(src, dst);
    }

    /**
     * merge srcList to dst josnobj
     */
    @NonNull
    public static JSONObject mergeAll(JSONObject... srcList) {
        JSONObject dst = new JSONObject();

        if (srcList == null || srcList.length == 0) {
            return dst;
        }

        // Sources are merged in order, so a later object wins on a shared key. For example, {a:1}
        // and {a:2} give {a:2}. Null entries are skipped.
        for (JSONObject src : srcList) {
            if (src != null) {
                merge(src, dst);
            }
        }

        return dst;
    }

    public static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        // If every value is null or empty, or none are given, the result is "" rather than null.
        return "";
    }
}
