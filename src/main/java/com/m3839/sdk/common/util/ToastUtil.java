/*
 * Shows short toasts from any thread, posting to the main thread when called off it. The
 * one-argument form uses the context held by CommonMananger.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.m3839.sdk.common.CommonMananger;

public class ToastUtil {
	public static void showToast(final String text) {
		// Empty text, or no shared context yet, means nothing is shown and nothing is thrown.
		if (TextUtils.isEmpty(text)) return;
		Context context;
		if ((context = CommonMananger.getInstance().getContext()) == null) return;
		showToast(context, text);
	}

	public static void showToast(final Context context, final String text) {
		if (HandlerUtils.isMainThread()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} else {
			HandlerUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
