/*
 * Test helper that finds a view by its exact text, with a depth-first walk of an activity's view
 * tree, and clicks it.
 */
package com.cyvofen.watch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds and taps the shown view that carries a text, as a user would. */
public final class Ui {

    public static View find(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private static View find(View view, String text) {
        // contentEquals compares the whole text, so a view showing more than the sought text does
        // not match, while styled text still matches by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched in order and the first match wins, so when texts repeat, the
        // earliest view in the tree is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(Activity activity, String text) {
        // performClick goes to the matching view itself, so a tap meant for a parent row must be
        // made on the parent, as SelectBookTest does.
        find(activity, text).performClick();
    }
}
