/*
 * Makes the database mail provider available under this package name, unchanged.
 */
package de.alritor.mobile.android.mail.provider;

public class MailProvider extends com.meltarix.portal.database.providers.MailProvider {
}
