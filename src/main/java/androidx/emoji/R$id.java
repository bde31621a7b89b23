/*
 * Declares fixed integer constants in one final class; the values are written partly in decimal
 * and partly in hexadecimal.
 */
package androidx.emoji;

public final class R$id {
    public static final int all = 2131361926;
    public static final int defaultStrategy = 2131362393;
    public static final int inputExtractAccessories = 0x7f0a03af;
    public static final int inputExtractAction = 0x7f0a03b0;
    public static final int nonExistent = 2131363091;
}
