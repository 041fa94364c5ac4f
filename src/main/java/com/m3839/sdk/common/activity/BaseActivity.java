/*
 * Base for SDK screens: registers each instance with ActivityStackManager, picks a landscape or
 * portrait layout from CommonMananger's orientation, and on destroy unregisters it and clears
 * click listeners down the view tree.
 */
package com.m3839.sdk.common.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.m3839.sdk.common.CommonMananger;

public abstract class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate so the window starts in it.
        setRequestedOrientation(CommonMananger.getInstance().getOrientation());
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);

        // Only the exact SCREEN_ORIENTATION_LANDSCAPE value selects the landscape layout; any
        // other value, such as sensor landscape, uses the portrait one.
        if (CommonMananger.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setContentView(getLandLayoutId());
        } else {
            setContentView(getPortLayoutId());
        }
    }


    @Override
    public void onDestroy() {
        // finishActivity takes this instance out of the stack before the views are cleaned up.
        ActivityStackManager.getInstance().finishActivity(this);
        releaseViewEvent(getWindow().getDecorView());
        super.onDestroy();
    }

    public abstract int getLandLayoutId();

    public abstract int getPortLayoutId();

    /**
     * 递归去除该Activity下所有的OnClickListener， 防止内存洩漏
     * 若增加其他事件监听记得在这增加remove， 防止内存洩漏
     *
     * @param view 从DecorView开始
     */
    public void releaseViewEvent(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // The root passed in is not cleared itself; only its descendants are, depth first.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                child.setOnClickListener(null);
                releaseViewEvent(child);
            }
        }
    }

}
