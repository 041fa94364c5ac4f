/*
 * Ties a floating input popup to an activity and dismisses it when the soft keyboard closes. The
 * constructor builds the popup, then listens to global layout on the decor view. On each pass it
 * compares the content view's height with the bottom of the visible window frame. show points the
 * popup at a target EditText and displays it.
 */
package com.m3839.sdk.common.view.floatedit;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

public class HykbFloatInput {
	private HykbFloatInputWindow inputWindow;
	/**
	 * A value of -1 means no layout pass has been seen yet, so the first reading only records a
	 * baseline.
	 */
	private int mOldHeight = -1;
	private int mNowHeight = -1;
	private int mScreenHeight;
	
	public HykbFloatInput(Activity activity) {
		initInputWindow(activity);
		initGlobal(activity);
	}
	
	/**
	 * 初始化监听
	 * 
	 * @param activity
	 */
	private void initGlobal(final Activity activity) {

		final View decorView = activity.getWindow().getDecorView();
		final View rootView = activity.findViewById(android.R.id.content);
		
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						// 获取当前窗口实际的可视区域
						activity.getWindow().getDecorView()
								.getWindowVisibleDisplayFrame(r);
						int myHeight = rootView.getHeight();
						// Positive when the visible frame ends above the content's bottom. For
						// example, a content height of 2000 with r.bottom at 1200 gives 800, read
						// as the keyboard being up.
						mNowHeight = myHeight - r.bottom;
						Log.i("HykbFloatInput", ",mNowh = "+mNowHeight+",r.bottom = "+r.bottom+",myHeight = "+myHeight);
						
						// Acts only on a change. A positive new value does nothing, while zero or
						// below dismisses the popup.
						if (mOldHeight != -1 && mNowHeight != mOldHeight) {

							if (mNowHeight > 0) { // 软键盘打开
							} else { // 软键盘关闭
								if (inputWindow != null) {
									inputWindow.dismiss();
								}
							}

						}

						mOldHeight = mNowHeight;
					}
				});
	}

	private void initInputWindow(Activity activity) {
		inputWindow = new HykbFloatInputWindow(activity);
		// Lets the popup take focus and sit with the soft keyboard, resizing when it appears.
		// Outside touches are delivered to it.
		inputWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		inputWindow.setFocusable(true);
		inputWindow.setOutsideTouchable(true);
		inputWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	// 1.展示输入框(popupWindow)
	public void show(Activity activity, View anchor,  EditText targetEdit) {
		if(inputWindow != null){
			inputWindow.setTargetEdit(targetEdit);
			inputWindow.show(anchor);
		}
	}
	
}
