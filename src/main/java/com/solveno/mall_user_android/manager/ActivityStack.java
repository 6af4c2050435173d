/*
 * Tracks pushed activities so the app can finish them all and then kill its own process.
 */
package com.solveno.mall_user_android.manager;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityStack {
    private static ActivityStack instance = null;
    /**
     * Weak keys let an activity drop out once it is garbage collected, so nothing needs to remove
     * it explicitly.
     */
    private Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }


    public void finishAllAndExit() {
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        int pid = android.os.Process.myPid();
        if (pid != 0) {
            android.os.Process.killProcess(pid);
        }
    }
}
