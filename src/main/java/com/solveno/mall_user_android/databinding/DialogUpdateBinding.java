/*
 * Binds a dialog layout holding a title text, a confirm text, an image and a progress row, and
 * exposes two variables: a title string and a click listener. Each setter stores its value, sets
 * its own dirty bit and calls requestRebind. executeBindings later copies only the changed values
 * onto their views. The title and confirm views are private because only executeBindings writes to
 * them, while the image and progress views are public fields for callers.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.RoundImageView;

public class DialogUpdateBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the four views with no binding expression are looked up by id, in slots 3 to 6. The
     * title and confirm views reach slots 1 and 2 through binding tags, which the constructor then
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RoundImageView bgIv;
    @NonNull
    private final TextView confirmTv;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleTv;
    @NonNull
    public final LinearLayout progressLl;
    @NonNull
    public final TextView progressTv;
    @NonNull
    public final ProgressBar updatePb;
    /**
     * Bit 0 (0x1) is the click listener, bit 1 (0x2) the text, and bit 2 (0x4) a full rebind.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private String mText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_iv, 3);
        sViewsWithIds.put(R.id.progress_ll, 4);
        sViewsWithIds.put(R.id.update_pb, 5);
        sViewsWithIds.put(R.id.progress_tv, 6);
    }

    public DialogUpdateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.bgIv = (RoundImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTv = (TextView) bindings[1];
        this.titleTv.setTag(null);
        this.confirmTv = (TextView) bindings[2];
        this.confirmTv.setTag(null);
        this.progressLl = (LinearLayout) bindings[4];
        this.progressTv = (TextView) bindings[6];
        this.updatePb = (ProgressBar) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both tests in executeBindings, since 0x4 & 0x6 and 0x4 & 0x5 are both
            // nonzero, so both views are rewritten.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null listener is stored as is and handed to confirmTv.setOnClickListener on the next pass.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * Example: if only setText was called, the flags are 0x2. 0x2 & 0x6 is nonzero, so the title
     * updates. 0x2 & 0x5 is zero, so the listener is not reassigned.
     */
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        String text = this.mText;
        // bit 1: text changed, bit 2: full rebind
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, text);
        }
        // bit 0: click listener changed, bit 2: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            this.confirmTv.setOnClickListener(clickListener);
        }
    }

    /**
     * Checks the root tag against layout/dialog_update_0 and throws a RuntimeException naming the
     * actual tag on mismatch.
     */
    @NonNull
    public static DialogUpdateBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpdateBinding(bindingComponent, view);
    }
}
