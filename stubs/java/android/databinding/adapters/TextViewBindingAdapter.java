// Stand-in for android.databinding.adapters.TextViewBindingAdapter of the Android data binding
// runtime: the android:text binding adapter.
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    // Sets the text only when it changed, so an unchanged rebind keeps the cursor and selection.
    public static void setText(TextView view, CharSequence text) {
        // Text with equal characters but other spans is skipped here; the library sets it again.
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
