// Stand-in for android.databinding.DataBindingComponent of the Android data binding runtime under
// its obfuscated name d, as the obfuscated binding classes use it.
package android.databinding;

public interface d extends DataBindingComponent {
}
