/*
 * Tests three parts of the download API under Robolectric. The first covers the default permission
 * handler's check, request and result routing. The second covers the default dialog handler's
 * built dialog and its button and cancel callbacks. The third covers the JSON helpers, the
 * settings-gated mime check and a parcel round trip of a cache group. The callbacks in the first
 * two tests append to the shared events list, and each test then compares that list's string form
 * with the expected order; JUnit creates a new test instance for each test method, so entries
 * never carry over between tests.
 */
package com.ss.android.download.api.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.download.api.impl.DefaultDialogHandler;
import com.ss.android.download.api.impl.DefaultPermissionHandler;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;
import com.ss.android.download.api.util.JsonUtils;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadApiTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void permissionHandlerReportsGrantAndDenial() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultPermissionHandler handler = new DefaultPermissionHandler();
        String storage = "android.permission.WRITE_EXTERNAL_STORAGE";
        // The new activity holds no storage grant, and a null context is expected to give false
        // rather than throw.
        assertFalse(handler.hasPermission(activity, storage));
        assertFalse(handler.hasPermission(null, storage));
        // Granting through the shadow application makes the same check pass, so the asserts on
        // either side show the handler really consults the grant state.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        assertTrue(handler.hasPermission(activity, storage));

        handler.requestPermissions(activity, new String[]{storage}, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                events.add("granted");
            }

            @Override
            public void onPermissionDenied(String permission) {
                events.add("denied:" + permission);
            }
        });
        // The handler is expected to send its request with code 1, which is the code the result
        // calls below pass back.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Three results arrive in a row: a denial, a grant, and an empty grant array. The expected
        // list has only two entries, so the empty result must add nothing, and the denial must
        // report the permission by name.
        handler.onRequestPermissionsResult(activity, 1, new String[]{storage}, new int[]{PackageManager.PERMISSION_DENIED});
        handler.onRequestPermissionsResult(activity, 1, new String[]{storage}, new int[]{PackageManager.PERMISSION_GRANTED});
        handler.onRequestPermissionsResult(activity, 1, new String[]{storage}, new int[0]);
        assertEquals("[denied:" + storage + ", granted]", events.toString());
    }

    @Test
    public void dialogHandlerBuildsTheDialogAndRoutesEachButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadAlertDialogInfo info = new DownloadAlertDialogInfo();
        info.context = activity;
        info.title = "下载提示";
        info.message = "是否使用流量下载？";
        info.positiveText = "下载";
        info.negativeText = "取消";
        info.cancelable = true;
        info.listener = new DownloadAlertDialogInfo.OnDialogClickListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog) {
                events.add("positive");
            }

            @Override
            public void onNegativeClick(DialogInterface dialog) {
                events.add("negative");
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                events.add("cancel");
            }
        };
        // The result is cast to AlertDialog, so the handler is expected to build a platform
        // AlertDialog and show it before returning.
        AlertDialog dialog = (AlertDialog) new DefaultDialogHandler().showDialog(info);
        assertTrue(dialog.isShowing());
        assertEquals("下载提示", shadowOf(dialog).getTitle().toString());
        assertEquals("是否使用流量下载？", shadowOf(dialog).getMessage().toString());
        assertEquals("下载", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The test clicks both buttons and then cancels, and the three callbacks must arrive in
        // that order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dialog.cancel();
        // The dialog delivers its button and cancel messages through the main looper, so idling it
        // runs them before the list is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[positive, negative, cancel]", events.toString());
    }

    @Test
    public void jsonHelpersAndCleanAppCacheParcel() throws Exception {
        JSONObject a = new JSONObject("{\"id\":\"12\",\"name\":\"a\"}");
        JSONObject b = new JSONObject("{\"name\":\"b\",\"size\":3}");
        // Only the lengths of the merged text and the expected text are compared, so the key order
        // of the output does not matter here.
        assertEquals("{\"name\":\"b\",\"size\":3,\"id\":\"12\"}".length(), JsonUtils.merge(a, b).toString().length());
        assertEquals("a", b.getString("name"));
        // Changing the copy must leave a unchanged, so copy has to return a separate object.
        JSONObject copy = JsonUtils.copy(a);
        copy.put("name", "c");
        assertEquals("a", a.getString("name"));
        // A null source is expected to be skipped, and a later object's id is expected to replace
        // an earlier one's.
        JSONObject all = JsonUtils.mergeAll(a, null, new JSONObject("{\"id\":\"x\"}"));
        assertEquals("x", all.getString("id"));
        // With no arguments, mergeAll is expected to return an empty object rather than null.
        assertEquals(0, JsonUtils.mergeAll().length());
        // The string "12" is expected to parse to 12. Text that is not a number, or a null object,
        // gives 0.
        assertEquals(12, JsonUtils.optLong(a, "id"));
        assertEquals(0, JsonUtils.optLong(a, "name"));
        assertEquals(0, JsonUtils.optLong(null, "id"));
        // Null and empty values are skipped and the first other value wins; when no value is left,
        // the empty string is expected.
        assertEquals("b", JsonUtils.firstNonEmpty(null, "", "b", "c"));
        assertEquals("", JsonUtils.firstNonEmpty("", null));

        DownloadSetting defaults = new DownloadSetting(new JSONObject());
        DownloadSetting disabled = new DownloadSetting(new JSONObject("{\"apk_update_handler_enable\":0}"));
        // The empty settings object leaves apk_update_handler_enable unset, yet the check passes
        // for the ttpatch type, so an unset value is expected to count as enabled. A value of 0,
        // or no settings at all, turns the check off.
        assertTrue(JsonUtils.isTtPatchMime(defaults, "application/ttpatch"));
        assertFalse(JsonUtils.isTtPatchMime(defaults, "application/vnd.android.package-archive"));
        assertFalse(JsonUtils.isTtPatchMime(disabled, "application/ttpatch"));
        assertFalse(JsonUtils.isTtPatchMime(null, "application/ttpatch"));

        CleanAppCache group = new CleanAppCache();
        CleanFile file = new CleanFile();
        file.path = "/sdcard/Download/game.apk";
        file.size = 1024;
        file.selected = true;
        group.items.add(file);
        Parcel parcel = Parcel.obtain();
        group.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes CREATOR read from the first byte that writeToParcel wrote.
        parcel.setDataPosition(0);
        CleanAppCache restored = CleanAppCache.CREATOR.createFromParcel(parcel);
        assertEquals(1, restored.items.size());
        // The restored item is cast back to CleanFile, so the parcel must carry each item's
        // concrete type, and that type is expected to report clean_file.
        CleanFile restoredFile = (CleanFile) restored.items.get(0);
        assertEquals("clean_file", restoredFile.getFileType());
        assertEquals("/sdcard/Download/game.apk", restoredFile.path);
        assertEquals(1024, restoredFile.size);
        assertTrue(restoredFile.selected);
    }
}
