/*
 * Keeps one process-wide stack of activities, with the most recently pushed on top. Popping
 * finishes an activity and drops it from the stack. The step and pop-all variants take from the
 * top through the single-activity popActivity.
 */
package com.zalrimex.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the screens that ActivityJump left behind, so they can be closed step by step or all at once.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static synchronized ActivityManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Removing first keeps each activity in the stack at most once and moves a re-pushed one
        // to the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void popActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * Stops early when the stack empties, so a step larger than the stack simply clears it.
     */
    public void popActivity(int step) {
        for (int i = 0; i < step && !activityStack.isEmpty(); i++) {
            popActivity(activityStack.lastElement());
        }
    }

    public void popAllActivity() {
        while (!activityStack.isEmpty()) {
            popActivity(activityStack.lastElement());
        }
    }
}
