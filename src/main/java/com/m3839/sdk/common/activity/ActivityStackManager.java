/*
 * Process-wide registry of open Activity objects, kept in creation order in a Stack with the
 * newest on top. BaseActivity pushes each instance in onCreate and removes it in onDestroy; the
 * other methods finish, look up or count entries by instance, by exact class, or by position from
 * the top. Methods that only call finish() leave the entry in place and rely on that onDestroy
 * path to remove it.
 */
package com.m3839.sdk.common.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStackManager {

    public static final String TAG = "ActivityStackManager";

    private static volatile ActivityStackManager sInstance = null;

    /**
     * 获取单例
     */
    public static ActivityStackManager getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first read see a
        // fully built instance.
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存所有的activity
     */
    private Stack<Activity> mActivityStack = new Stack<>();

    /**
     * 向属性中添加数据
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * 结束指定的Activity
     *
     * @param activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null && mActivityStack.contains(activity)) {
            mActivityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有的Activities
     */
    public void finishAllActivity() {
        // Entries already finishing are skipped, then the whole stack is cleared at once, so later
        // onDestroy removals find nothing to remove.
        for (Iterator<Activity> iterator = mActivityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }

    /**
     * 结束当前Activity
     */
    public void finishCurrentActivity() {
        // Throws NoSuchElementException on an empty stack, and it does not pop; the entry leaves
        // only when its onDestroy removes it.
        mActivityStack.lastElement().finish();
    }

    /**
     * 结束上一个Activity
     */
    public void finishPreActivity() {
        if (mActivityStack != null) {
            if (mActivityStack.size() > 1) {
                // Index size-2 is the entry just below the top: with three activities it is index
                // 1.
                Activity activity = mActivityStack.get(mActivityStack.size() - 2);
                if (activity != null && !activity.isFinishing())
                    activity.finish();
            }
        }
    }
    
    /**
     * 根据指定的Activity.Class查找Activity
     *
     * @param cls
     */
    public Activity getActivity(Class<?> cls) {
        if (mActivityStack == null) return null;
        Iterator<Activity> it = mActivityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // This is an exact class match, so a subclass of cls is not found; the search runs
            // from the bottom and returns the oldest match.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取存活的界面的数量
     */
    public int getAliveActivities() {
        return mActivityStack.size();
    }

    /**
     * 获取当前界面
     */
    public Activity getCurrentActivity() {
        if (mActivityStack == null || mActivityStack.isEmpty())
            return null;
        return mActivityStack.lastElement();
    }

    /**
     * 移除我指定的界面以上的所有界面
     *
     * @param clz
     */
    public void removeAboveActivities(Class clz) {
        Activity nextActivity = null;
        try {
            while (mActivityStack.size() > 0) {
                // Pops from the top, finishing each activity that does not match. For [A, B, C]
                // with clz A, C and B are finished and A is pushed back; if nothing matches, every
                // popped entry is finished and the stack ends empty.
                Activity activity = (Activity) mActivityStack.pop();
                if (!activity.getClass().equals(clz)) {
                    activity.finish();
                } else {
                    nextActivity = activity;
                    break;
                }
            }

            if (nextActivity != null) {
                mActivityStack.add(nextActivity);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * 移除指定Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null && mActivityStack.contains(activity)) {
            mActivityStack.remove(activity);
        }
    }

    /**
     * 根据指定的Activity.Class结束 Activity
     *
     * @param cls
     */
    public void finishActivity(Class<?> cls) {
        if (mActivityStack != null) {
            // 遍历副本，finishActivity会从栈中移除元素
            Iterator<Activity> it = new ArrayList<>(mActivityStack).iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    private ActivityStackManager() {
    }
}
