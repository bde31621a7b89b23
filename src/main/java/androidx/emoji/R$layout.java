/*
 * Holds a single compile-time integer constant in a final class.
 */
package androidx.emoji;

public final class R$layout {
    public static final int input_method_extract_view= 2131558680;
}
