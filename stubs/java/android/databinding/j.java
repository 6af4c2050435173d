// Stand-in for android.databinding.ViewDataBinding of the Android data binding runtime under its
// obfuscated name j, as the obfuscated binding classes use it; each short name maps to the
// ViewDataBinding member it stands for.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public abstract class j extends ViewDataBinding {

    protected j(d bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    // mapBindings
    protected static Object[] a(d bindingComponent, View root, int numBindings, b_2 includes,
                                SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    // executeBindingsOn
    protected static void a(ViewDataBinding other) {
        executeBindingsOn(other);
    }

    // setRootTag
    protected void a(View view) {
        setRootTag(view);
    }

    // notifyPropertyChanged
    protected void a(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    // setContainedBinding
    protected void b(ViewDataBinding included) {
        setContainedBinding(included);
    }

    // requestRebind
    protected void e() {
        requestRebind();
    }

    // executeBindings
    protected abstract void b();

    // hasPendingBindings
    @Override
    public abstract boolean c();

    @Override
    protected void executeBindings() {
        b();
    }

    @Override
    public boolean hasPendingBindings() {
        return c();
    }

    // A subclass overrides either invalidateAll or its short name h.
    @Override
    public void invalidateAll() {
        h();
    }

    // IncludedLayouts
    public static class b_2 extends ViewDataBinding.IncludedLayouts {
        public b_2(int bindingCount) {
            super(bindingCount);
        }

        // setIncludes
        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }
}
