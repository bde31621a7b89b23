/*
 * Holds the app's custom permission names as string constants in a nested permission class, each
 * prefixed with the app package name.
 */
package de.alritor.mobile.android.mail;

public final class Manifest {
  public static final class permission {
    public static final String READ_ATTACHMENT = "de.alritor.mobile.android.mail.permission.READ_ATTACHMENT";
    public static final String REMOTE_CONTROL = "de.alritor.mobile.android.mail.permission.REMOTE_CONTROL";
    public static final String C2D_MESSAGE = "de.alritor.mobile.android.mail.permission.C2D_MESSAGE";
  }
}
