/*
 * Shows and hides the soft keyboard through InputMethodManager, and watches the decor view's
 * layout to report keyboard height and visibility. Showing waits 200 ms on a Handler, while hiding
 * acts at once using a window token. observeSoftKeyboard keeps the last height inside its listener
 * and calls back only when that height changes.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    public static void showInputMethod(final Context context, final View view) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one.
        Handler handler = new Handler();
        if (view != null) {
            // 必须监听，才能接收到事件
            view.setFocusable(true);
            view.requestFocus();
        }
        // The request runs 200 ms later, after focus has been requested, and any exception it
        // raises is swallowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    public static void hideInputKeyboard(Context context, EditText CurInputBox) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || CurInputBox == null) {
            return;
        }
        imm.hideSoftInputFromWindow(CurInputBox.getWindowToken(), 0);
    }

    public interface OnSoftKeyboardChangeListener {
        /**
         * 监听软键盘 键盘高度、键盘显示状态 都会回调
         *
         * @param height 键盘高度，表示输入法的高度
         * @param keyBoardVisible 软键盘显示状态， true为显示
         */
        void onSoftKeyBoardChange(int height, boolean keyBoardVisible);
    }

    public static void hideInputKeyboard(Context context) {
        if (context == null){
            return;
        }
        InputMethodManager imm =(InputMethodManager)context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if(imm == null){
            return;
        }

        // The context must be an Activity, because the focused view is read from it. If no view
        // has focus, nothing happens.
        View currentFocusView = ((Activity)context).getCurrentFocus();
        if(currentFocusView != null){
            imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    public static void observeSoftKeyboard(final Activity activity, final OnSoftKeyboardChangeListener onSoftKeyboardChangeListener) {
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starting at -1 means the first layout pass is always reported.
            int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                int keyboardHeight = height - displayHeight;
                if (previousKeyboardHeight != keyboardHeight) {
                    // Keyboard height is the decor height minus the visible frame height, and the
                    // keyboard counts as shown when the visible part is at most 80 percent. A
                    // decor height of 2000 with 1200 visible gives height 800 and ratio 0.6, so
                    // shown; 1950 visible gives 50 and ratio 0.975, so hidden.
                    boolean hide = (double) displayHeight / height > 0.8;
                    onSoftKeyboardChangeListener.onSoftKeyBoardChange(keyboardHeight, !hide);
                }
                previousKeyboardHeight = keyboardHeight;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
