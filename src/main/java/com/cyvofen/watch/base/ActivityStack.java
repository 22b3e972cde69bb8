/*
 * Keeps a static list of weak references to each activity created after registerLifecycleCallbacks
 * runs, adding one on creation and pruning on destruction, so activities created before
 * registration are never tracked. finishAll and hasActivity both read that shared list, and the
 * weak references let an activity be garbage collected even if its entry has not been pruned yet.
 */
package com.cyvofen.watch.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cyvofen.client.framework.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityStack {

    /**
     * hasActivity calls this only with activities whose references have not been cleared, so an
     * implementation never receives null.
     */
    public interface ActivityPredicate {
        boolean test(Activity activity);
    }

    // 已创建的Activity弱引用
    private static List<WeakReference<Activity>> activityRefs = new ArrayList<>();

    /**
     * 注册Activity生命周期回调
     */
    public static void registerLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityRefs.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // An explicit iterator is used so entries can be removed while looping, which a
                // for-each loop would reject with ConcurrentModificationException. The loop never
                // stops early, so null and cleared entries anywhere in the list are swept out
                // along with the destroyed activity.
                for (Iterator<WeakReference<Activity>> iterator = activityRefs.iterator(); iterator.hasNext();) {
                    WeakReference<Activity> activityRef = iterator.next();

                    if (activityRef == null || activityRef.get() == null || activity == activityRef.get()) {
                        iterator.remove();
                    }
                }
            }

            // 以下方法只是为了实现ActivityLifecycleCallbacks接口
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }
        });
    }

    public static void finishAll() {
        for (WeakReference<Activity> activityWeakRef : activityRefs) {
            final Activity activity = activityWeakRef.get();
            // Entries whose activity was already collected or is already finishing are skipped, so
            // finish is not requested twice.
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
                Logger.info("AppUtils", "finish %s", activity.toString());
            }
        }
        // The list is emptied at once rather than entry by entry in onActivityDestroyed, so later
        // destroy callbacks for these activities find nothing to remove.
        activityRefs.clear();
    }

    public static boolean hasActivity(ActivityPredicate predicate) {
        // Returns at the first match; an empty list or one holding only cleared references gives
        // false.
        for (WeakReference<Activity> activityWeakRef : activityRefs) {
            final Activity activity = activityWeakRef.get();
            if (null != activity && predicate.test(activity)) {
                return true;
            }
        }
        return false;
    }
}
