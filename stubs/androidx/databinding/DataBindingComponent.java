// Stand-in for androidx.databinding.DataBindingComponent (no component methods are used by the app).
package androidx.databinding;

public interface DataBindingComponent {
}
