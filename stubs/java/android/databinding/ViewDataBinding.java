// Stand-in for android.databinding.ViewDataBinding of the Android data binding runtime
// (com.android.databinding:library): base of the binding classes in
// com.solveno.mall_user_android.databinding.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";
    // Root view -> its binding, filled by setRootTag.
    private static final Map<View, WeakReference<ViewDataBinding>> ROOT_BINDINGS = new WeakHashMap<>();

    private final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private boolean mExecuting;
    private boolean mRebindAgain;

    /**
     * localFieldCount is ignored: the library keeps an observer per observed field, but here no
     * field is ever observed.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = bindingComponent;
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    // Runs the pending bindings now; a rebind asked for during a pass runs right after it.
    public void executePendingBindings() {
        if (mExecuting) {
            mRebindAgain = true;
            return;
        }
        mExecuting = true;
        try {
            do {
                mRebindAgain = false;
                if (hasPendingBindings()) {
                    executeBindings();
                }
            } while (mRebindAgain);
        } finally {
            mExecuting = false;
        }
    }

    // Bindings run at once; an included binding lets the binding that contains it do the pass.
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            executePendingBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    // No code registers an OnPropertyChangedCallback (there is no observable in the app), so a
    // changed property has nobody to be told to.
    protected void notifyPropertyChanged(int fieldId) {
    }

    protected void setRootTag(View view) {
        ROOT_BINDINGS.put(view, new WeakReference<>(this));
    }

    static ViewDataBinding getBinding(View root) {
        WeakReference<ViewDataBinding> ref = ROOT_BINDINGS.get(root);
        return ref == null ? null : ref.get();
    }

    /**
     * Finds the views of a bound layout: the root by its "layout/<name>_0" tag, views tagged
     * "binding_N" go to slot N, views whose id is in viewsWithIds go to the mapped slot, and an
     * included layout (a direct child of the view in the include's parent slot, known by its root
     * tag) is bound to its own binding class, which goes to its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapView(DataBindingComponent component, View view, Object[] bindings,
                                IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        int slot = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith(LAYOUT_TAG_PREFIX)) {
                // A root tag whose suffix is not a number makes parseInt throw here, while the
                // library leaves such a root unmapped.
                slot = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                slot = Integer.parseInt(text.substring(BINDING_TAG_PREFIX.length()));
            }
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (slot >= 0 && includes != null && bindInclude(component, child, slot, bindings, includes)) {
                continue;
            }
            mapView(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean bindInclude(DataBindingComponent component, View child, int parentSlot,
                                       Object[] bindings, IncludedLayouts includes) {
        Object tag = child.getTag();
        String[] layouts = includes.layouts[parentSlot];
        if (layouts == null || !(tag instanceof String) || !((String) tag).startsWith(LAYOUT_TAG_PREFIX)) {
            return false;
        }
        String text = (String) tag;
        String name = text.substring(LAYOUT_TAG_PREFIX.length(), text.lastIndexOf('_'));
        // The same layout may be included more than once: the first free slot of that name is next.
        for (int k = 0; k < layouts.length; k++) {
            int slot = includes.indexes[parentSlot][k];
            if (layouts[k].equals(name) && bindings[slot] == null) {
                bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[parentSlot][k]);
                return true;
            }
        }
        return false;
    }

    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
