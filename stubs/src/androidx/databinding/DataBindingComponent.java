// Stand-in for the unserved androidx data binding runtime: the component interface the bindings take.
package androidx.databinding;

/**
 * Supplies binding adapters to bindings; this app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
