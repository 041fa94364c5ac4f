/*
 * Base DialogFragment for SDK dialogs shown over a given Activity. show stores that Activity,
 * which getContext then returns, and either adds the fragment under its simple class name as tag
 * or re-shows one already added. onCreateView inflates the layout, applies an optional background
 * and runs initView, initUI and initAfterUI in that order, so subclasses find views before filling
 * them. onStart sizes the window, hides the system bars, makes the dialog non-cancelable and
 * routes the back key to overridable hooks.
 */
package com.m3839.sdk.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.ScreenUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public abstract class AbstractBlankDialog extends DialogFragment {
    public String TAG = this.getClass().getSimpleName();

    /**
     * Subclasses override this to swap the root layout, as AbstractWebDialog does.
     */
    public int getBlankLayoutId() {
        return R.layout.hykb_common_dialog_abstract_body;
    }

    public Activity activity;
    public View view;

    /**
     * Returns the Activity passed to show, not the fragment's attached host, so it is null until
     * show has run; getDialogWidth and subclasses that inflate through getContext depend on it.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getThemeId());
    }

    public int getThemeId() {
        return R.style.CommonDlgTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(getBlankLayoutId(), container);
        // A value of 0 or below skips the background, so a subclass returns 0 to keep the layout's
        // own.
        if (getBackground() > 0) {
            view.setBackgroundResource(getBackground());
        }
        initView(savedInstanceState);
        initUI();
        initAfterUI();

        return view;
    }

    public void initView(Bundle savedInstanceState) {

    }

    public abstract int getBackground();

    public void initUI() {

    }

    public void initAfterUI() {

    }

    /**
     * Searches the inflated root, so it works only after onCreateView has assigned view.
     */
    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Window setup is skipped when the fragment has no dialog.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            // 隐藏状态栏  状态栏不可下拉
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            softInputAttribute();
            setSystemUi();

            // Outside touches and cancel are both disabled, so the dialog closes only through
            // dismiss or a subclass hook.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);

            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A back press first runs onKeyCodeBackListener, then is consumed when
                    // isBanKeyCodeBack returns true (the default) or passed on when it returns
                    // false. The key action is not checked, so the hook runs on both key-down and
                    // key-up.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onKeyCodeBackListener();
                        return isBanKeyCodeBack();
                    }
                    return false;
                }
            });
        }
    }

    public boolean isBanKeyCodeBack() {
        return true;
    }

    public void onKeyCodeBackListener() {

    }

    public void softInputAttribute() {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setSystemUi(){
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public boolean isShowing() {
        return this.isVisible();
    }


    /**
     * Defaults to the full screen width measured through the stored Activity; AbstractDialog
     * narrows it.
     */
    public int getDialogWidth() {
        return ScreenUtils.getScreenWidth(getContext());
    }

    /**
     * Every dismissal goes through dismissAllowingStateLoss, so dismissing after the host has
     * saved its state does not throw.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * These setters call getDialog() directly, so they need the dialog to have been created
     * already.
     */
    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    @Override
    public void setCancelable(boolean isCancelable) {
        getDialog().setCancelable(isCancelable);
    }

    @SuppressLint({"NewApi", "PrivateApi"})
    public AbstractBlankDialog show(Activity activity) {
        this.activity = activity;
        LogUtils.i(TAG, "dialog show:" + this.getClass().getName());
        try {
            // Builds a separate DialogFragment instance through reflection and resets its
            // mDismissed and mShownByMe fields; any exception is printed and show continues.
            Class<?> dialogFragment = Class.forName("android.app.DialogFragment");
            Constructor<?> constructor = dialogFragment.getConstructor();
            Object o = constructor.newInstance();
            Field mDismissed = dialogFragment.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(o, false);
            Field mShownByMe = dialogFragment.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(o, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag is the simple class name, so each Activity holds at most one fragment per dialog
        // class added through show. An already added one is shown again rather than added a second
        // time.
        Fragment hykbDialog = activity.getFragmentManager().findFragmentByTag(TAG);
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();

        if (hykbDialog != null) {
            LogUtils.i(TAG, "dialog show: != null isadded:" + hykbDialog.isAdded());
        } else {
            LogUtils.i(TAG, "dialog show: == null");
        }

        //有缓存，显示
        if (hykbDialog != null && hykbDialog.isAdded()) {
            fragmentTransaction.show(hykbDialog);
        } else {
            //没有缓存，添加并显示
            fragmentTransaction.add(this, TAG);
        }
        // commitAllowingStateLoss lets show run after the Activity has saved its state, where
        // commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
        return this;
    }

    /**
     * Finds a dialog that show added, because show tags by the simple class name; returns null
     * when none exists.
     */
    public static Fragment getCacheFragment(Activity activity, Class clazz) {
        return activity.getFragmentManager().findFragmentByTag(clazz.getSimpleName());
    }
}
