// Stand-in for android.databinding.DataBindingComponent of the Android data binding runtime: the
// (here always absent) holder of binding adapters passed to every binding.
package android.databinding;

public interface DataBindingComponent {
}
