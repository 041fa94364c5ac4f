/*
 * Older dialog base that looks up its layout, theme and ids by name through ResourcesUtils instead
 * of R constants. onCreate applies the CommonDlgTheme style and calls parseArgs. onCreateView
 * inflates getLayoutName, then runs initView, setContent and initListener in that order. onStart
 * makes the window full screen, immersive and non-cancelable. show adds the fragment under the
 * caller's tag, or re-shows one already added with that tag.
 */
package com.m3839.sdk.common.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.m3839.sdk.common.util.ResourcesUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * dialog基类
 *
 * @deprecated
 */
@Deprecated
public abstract class HykbBaseDialogFragment extends DialogFragment {

    @Override
    public void dismiss() {
        // Avoids the exception a plain dismiss would throw after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Resolves an id by resource name against the attached Activity, so it works only while the
     * fragment is attached.
     */
    public int getId(String idName) {
        return ResourcesUtils.getId(getActivity(), idName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, ResourcesUtils.getStyleId(getActivity(), "CommonDlgTheme"));
        // parseArgs runs in onCreate, before onCreateView, so subclasses can read their arguments
        // before any view is built.
        parseArgs();
    }

    public abstract void parseArgs();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(ResourcesUtils.getLayoutId(getActivity(), getLayoutName()), container);
        initView(view);
        setContent();
        initListener();
        return view;
    }

    public abstract void initView(View v);

    public abstract void setContent();

    public abstract void initListener();

    public abstract String getLayoutName();

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Unlike AbstractBlankDialog, the window fills the screen in both directions.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // 隐藏状态栏  状态栏不可下拉
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            setSystemUi();


            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);

            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The back key is consumed while isInterceptBackEvent returns true, the
                    // default; there is no separate back hook.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return isInterceptBackEvent();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 拦截物理返回事件
     */
    public boolean isInterceptBackEvent() {
        return true;
    }

    public void setSystemUi(){
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @SuppressLint({"NewApi", "PrivateApi"})
    @Override
    public void show(FragmentManager manager, String tag) {
        // Same reflection step as in AbstractBlankDialog.show: it acts on a new DialogFragment
        // instance, and errors are printed and ignored.
        try {
            Class<?> dialog = Class.forName("android.app.DialogFragment");
            Constructor<?> constructor = dialog.getConstructor();
            Object o = constructor.newInstance();
            Field mDismissed = dialog.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(o, false);
            Field mShownByMe = dialog.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(o, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Lookup uses the caller's tag, so when a fragment with that tag is already added it is
        // shown and this instance is not added.
        Fragment hykbDialog = manager.findFragmentByTag(tag);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        //有缓存，显示
        if (hykbDialog != null && hykbDialog.isAdded()) {
            fragmentTransaction.show(hykbDialog);
        } else {
            //没有缓存，添加并显示
            fragmentTransaction.add(this, tag);
        }
        // Allows showing after the host has saved its state, where commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
