// Stand-in for android.databinding.DataBindingUtil of the Android data binding runtime under its
// obfuscated name e.
package android.databinding;

import android.app.Activity;

public class e {

    // setContentView
    public static <T extends ViewDataBinding> T a(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
