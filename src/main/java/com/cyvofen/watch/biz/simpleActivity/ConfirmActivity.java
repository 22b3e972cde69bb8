/*
 * Asks the user to confirm a text passed in by the caller and reports the answer as the activity
 * result. start sends the text as an extra and launches for result with request code 103. onCreate
 * shows the text in the third text view. The first button sets result code 200 and the second sets
 * -200, and each then finishes the screen.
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
import com.cyvofen.watch.databinding.ThreeButtonBindingBase;

public class ConfirmActivity extends BaseActivity {
    private static final String PARAM_CONTENT = "param_content";

    public static final void start(Activity activity, String content) {
        Logger.info("ConfirmActivity_TAG", "START");

        Intent intent = new Intent(activity, ConfirmActivity.class);
        intent.putExtra(PARAM_CONTENT, content);
        activity.startActivityForResult(intent, 103);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThreeButtonBindingBase binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm);
        // Without the extra, getStringExtra returns null and the text view shows nothing.
        binding.thirdText.setText(getIntent().getStringExtra(PARAM_CONTENT));
        binding.setSecondClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // These are plain int codes, not RESULT_OK (-1), so callers must compare against
                // 200 and -200. Leaving with Back returns the default RESULT_CANCELED (0).
                setResult(-200);
                finish();
            }
        });

        binding.setFirstClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setResult(200);
                finish();
            }
        });
    }
}
