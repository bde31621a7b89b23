package de.alritor.mobile.android.mail.provider;

/**
 * This class provides database access for folder specific information.
 */
public class FolderProvider extends com.meltarix.portal.database.providers.FolderProvider {
}
