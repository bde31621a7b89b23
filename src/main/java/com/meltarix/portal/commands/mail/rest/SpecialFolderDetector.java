/*
 * Turns the server's folder list into a map of special folders: each folder whose type matches one
 * of seven known names becomes an entry from that upper-case type name to the folder's actual
 * name. Folders with a null, unknown or unreadable type are skipped, and a null list gives an
 * empty map.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.responses.RestFolderResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SpecialFolderDetector {

	public Map<String, String> detectSpecialFolders(final List<RestFolderResponse> foldersResponse) {
		final Map<String, String> specialFolders = new HashMap<>();
		Timber.v("autoDetectSpecialFolders");
        if(foldersResponse != null) {
            for (RestFolderResponse folderResponse : foldersResponse) {
                // A failure on one folder, such as a null attribute, is logged and skipped so the
                // rest of the list is still processed.
                try {
                    FolderName folderName = getFolderName(
                            folderResponse.getAttribute().getFolderType(),
                            folderResponse.getAttribute().getFolderName());
                    if (folderName != null) {
                        // There is one key per type, so if two folders report the same type, the
                        // later one in the list replaces the earlier one.
                        specialFolders.put(folderName.getCanonicialFolderName(), folderName.getActualFolderName());
                    }
                } catch (final Exception e) {
                    Timber.e(e, "cannot check folder for being a special folder");
                }
            }
        }
		return specialFolders;
	}

    private FolderName getFolderName(String folderType, String folderName) {
	    FolderName folder = null;
        // Matching ignores case, so type "sent" gives key "SENT"; the actual name is kept exactly
        // as given, even when it is null.
        if(folderType != null) {
	        if(folderType.equalsIgnoreCase("INBOX")){
	             folder = new FolderName("INBOX", folderName);
            }else if(folderType.equalsIgnoreCase("DRAFTS")){
                folder = new FolderName("DRAFTS", folderName);
            }else if(folderType.equalsIgnoreCase("SENT")){
                folder = new FolderName("SENT", folderName);
            }else if(folderType.equalsIgnoreCase("TRASH")){
                folder = new FolderName("TRASH", folderName);
            }else if(folderType.equalsIgnoreCase("SPAM")){
                folder = new FolderName("SPAM", folderName);
            }else if(folderType.equalsIgnoreCase("OUTBOX")){
                folder = new FolderName("OUTBOX", folderName);
            }else if(folderType.equalsIgnoreCase("ARCHIV")){
                folder = new FolderName("ARCHIV", folderName);
            }
        }
        return folder;
    }

    /**
     * Pairs the canonical upper-case type with the folder name the server reported.
     */
    public static class FolderName {
	    private String canonicialFolderName;
	    private String actualFolderName;

	    public FolderName(String canonicialFolderName, String actualFolderName) {
	        this.canonicialFolderName = canonicialFolderName;
	        this.actualFolderName = actualFolderName;
        }

        public String getCanonicialFolderName() {
	        return canonicialFolderName;
        }

        public String getActualFolderName() {
	        return actualFolderName;
        }
    }

}
