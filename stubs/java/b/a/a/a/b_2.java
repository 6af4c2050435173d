// Stand-in for glide-transformations 2.x under its obfuscated name b.a.a.a.b_2
// (jp.wasabeef.glide.transformations.RoundedCornersTransformation); nested a_2 is its CornerType.
package b.a.a.a;

import android.content.Context;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class b_2 extends RoundedCornersTransformation {

    public enum a_2 {
        ALL, TOP
    }

    public b_2(Context context, int radius, int margin, a_2 cornerType) {
        super(context, radius, margin, CornerType.valueOf(cornerType.name()));
    }
}
