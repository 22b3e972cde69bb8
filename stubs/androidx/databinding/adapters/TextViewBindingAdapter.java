// Small stand-in for the androidx data binding runtime (not served): its android:text adapter.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless the view already shows it (null counts as empty). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Spans are ignored here. The library compares a Spanned with equals, so new spans on the
        // same characters are still set.
        if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
