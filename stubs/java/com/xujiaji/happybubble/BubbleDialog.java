// Stand-in for happy-bubble (com.xujiaji:happy-bubble) com.xujiaji.happybubble.BubbleDialog under
// its real member names; the work is done by its obfuscated twin b_2, which it extends.
package com.xujiaji.happybubble;

import android.content.Context;
import android.view.View;

public class BubbleDialog extends b_2 {

    public enum Position {
        BOTTOM
    }

    public BubbleDialog(Context context) {
        super(context);
    }

    public BubbleDialog setPosition(Position... positions) {
        a(b_2.a_2.valueOf(positions[0].name()));
        return this;
    }

    public BubbleDialog addContentView(View view) {
        setBubbleContent(view);
        return this;
    }
}
