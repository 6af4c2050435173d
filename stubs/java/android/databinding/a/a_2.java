// Stand-in for android.databinding.adapters.TextViewBindingAdapter of the Android data binding
// runtime under its obfuscated name android.databinding.a.a_2.
package android.databinding.a;

import android.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

public class a_2 {

    // setText
    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
