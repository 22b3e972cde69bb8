/*
 * Shows a grade picker whose layout sends its clicks back to this activity, and passes the chosen
 * grade to SelectCategoryActivity as a fixed string. Any activity can open it through start().
 * onCreate sets the binding's click handler, and onClick maps the tapped view to one of four grade
 * strings.
 */
package com.cyvofen.watch.biz.simpleActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.BaseActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.databinding.AbstractDialogBinding;
import com.cyvofen.watch.biz.selectcategory.SelectCategoryActivity;

public class SelectGradeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SelectGradeActivity_TAG";

    public static final void start(Activity activity) {
        Logger.info(TAG, "START");

        final Intent intent = new Intent(activity, SelectGradeActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbstractDialogBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_grade);
        // The layout's click bindings reach onClick through this handler.
        binding.setClickHandler(this);
    }

    @Override
    public void onClick(final View view) {
        // Ids other than the four grade views are ignored. This activity stays open, so returning
        // from the category screen comes back here.
        if (view.getId() == R.id.primary) {
            SelectCategoryActivity.start(this, "primary");
        } else if (view.getId() == R.id.middle) {
            SelectCategoryActivity.start(this, "middle");
        } else if (view.getId() == R.id.high) {
            SelectCategoryActivity.start(this, "high");
        } else if (view.getId() == R.id.college) {
            SelectCategoryActivity.start(this, "college");
        }

    }
}
