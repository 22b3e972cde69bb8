/*
 * Shows one of two texts read from the app's assets. startUserAgreement and startPrivacyPolicy
 * open the screen with type 1 or 2 in the intent. onCreate reads user.txt for type 1 and
 * private.txt for any other type, then puts the text into the layout's single text view.
 */
package com.cyvofen.watch.biz.simpleActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cyvofen.watch.BaseActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.databinding.SingleTextBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 用户协议：用户协议/隐私政策
 *
 */
public class ProtocolActivity extends BaseActivity  {
   /**
    * Intent extra key carrying PROTOCOL_TYPE_USER or PROTOCOL_TYPE_PRIVATE.
    */
   private static final String PROTOCOL_TYPE_KEY = "key_protocol_type";
   private static final int PROTOCOL_TYPE_USER = 1;
   private static final int PROTOCOL_TYPE_PRIVATE = 2;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      SingleTextBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_protocol);
      // With no extra, the default PROTOCOL_TYPE_USER applies, so the user agreement is shown.
      int type = getIntent().getIntExtra(PROTOCOL_TYPE_KEY, PROTOCOL_TYPE_USER);
      String content = loadText(type == PROTOCOL_TYPE_USER);
      binding.contentText.setText(content);
   }

   /**
    * readLine drops line terminators and the lines are appended back to back, so "a\nb" becomes
    * "ab". The method returns null when opening or reading throws, and the text view then shows
    * nothing.
    */
   private String loadText(boolean user) {
      BufferedReader in = null;
      try {
         StringBuilder buf = new StringBuilder();
         InputStream is = getAssets().open(user ? "user.txt" : "private.txt");
         in = new BufferedReader(new InputStreamReader(is));
         String line = null;
         while ((line = in.readLine()) != null) {
            buf.append(line);
         }
         in.close();

         return buf.toString();
      } catch (IOException e) {
         return null;
      }
   }

   public static void startUserAgreement(Activity activity) {
      Intent i = new Intent(activity, ProtocolActivity.class);
      i.putExtra(PROTOCOL_TYPE_KEY, PROTOCOL_TYPE_USER);
      activity.startActivity(i);
   }

   public static void startPrivacyPolicy(Activity activity) {
      Intent i = new Intent(activity, ProtocolActivity.class);
      i.putExtra(PROTOCOL_TYPE_KEY, PROTOCOL_TYPE_PRIVATE);
      activity.startActivity(i);
   }
}
