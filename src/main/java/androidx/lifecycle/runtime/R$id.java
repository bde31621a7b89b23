/*
 * Holds one compile-time integer constant in a final class.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static final int view_tree_lifecycle_owner= 2131363751;
}
