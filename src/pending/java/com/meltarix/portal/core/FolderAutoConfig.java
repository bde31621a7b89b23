package com.meltarix.portal.core;

import android.content.Context;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.core.controller.MessagingListener;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

/**
 * Listens for folder listings and matches the account's trash, sent, draft and spam folders
 * against configured name lists, storing the first match for each.
 */
public class FolderAutoConfig extends MessagingListener {

    private final String[] mTrashNames;
    private final String[] mSentNames;
    private final String[] mDraftNames;
    private final String[] mSpamNames;

    public FolderAutoConfig(Context context) {
        Timber.i("preparing folder auto config");

        // The name arrays come from app resources; their order sets priority, since the first
        // configured name that matches any folder wins.
        mTrashNames = context.getResources().getStringArray(R.array.folderautoconfig_trash_names);
        mSentNames = context.getResources().getStringArray(R.array.folderautoconfig_sent_names);
        mDraftNames = context.getResources().getStringArray(R.array.folderautoconfig_draft_names);
        mSpamNames = context.getResources().getStringArray(R.array.folderautoconfig_spam_names);
    }

    @Override
    public void listFolders(Account account, Folder[] folders) {
        Timber.i("folder auto config starting #folders=" + folders.length);
        super.listFolders(account, folders);

        // just give up if the account does not provide any folders.
        if (folders.length > 0) {
            try {
                // Each setter returns true only on an exception, so the combined value is true
                // when any lookup failed; the names on the left are the reverse of that meaning.
                boolean allRequiredFoldersFound = setTrashFolderName(account, folders);
                allRequiredFoldersFound |= setSentFolderName(account, folders);
                allRequiredFoldersFound |= setDraftFolderName(account, folders);
                allRequiredFoldersFound |= setSpamFolderName(account, folders);

                // The listener removes itself only after a pass with no failures; after a failure
                // it stays registered and retries on the next listing.
                if (!allRequiredFoldersFound) {
                    // no lookup failed, so this listener is not needed any more
                    new MessagingControllerFactory().getController(account).removeListener(this);
                }

            } catch (Exception e) {
                Timber.e(e, "Error in folder auto config");
            }
        }

    }

    /**
     * Automatically detects the trash folder name by looking for common folder names.
     *
     * @param account the account whose trash folder is to be set
     * @param folders the list of remote folders to search through
     * @return <code>true</code> if something went wrong, <code>false</code> otherwise.
     */
    private boolean setTrashFolderName(Account account, Folder[] folders) {
        boolean result = false;

        try {
            for (String name : mTrashNames) {
                for (Folder folder : folders) {
                    String string = folder.getName();
                    // Names match case-insensitively, and the account is written only when the
                    // stored name differs exactly, so a change of case alone still updates it.
                    if (string != null && string.equalsIgnoreCase(name)) {
                        if (account.getTrashFolderName() == null ||
                                !account.getTrashFolderName().equals(string)) {
                            account.setTrashFolderName(string);
                        }

                        Timber.i("found trash-folder to be named \"" + string + "\"");
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error in folder auto config (trash)");
            result = true;
        }
        // Also false when no folder matches, so a missing trash folder does not keep the listener
        // registered.
        return result;
    }

    /**
     * Automatically detects the sent folder name by looking for common folder names.
     *
     * @param account the account whose sent folder is to be set
     * @param folders the list of remote folders to search through
     * @return <code>true</code> if something went wrong, <code>false</code> otherwise.
     */
    private boolean setSentFolderName(Account account, Folder[] folders) {
        boolean result = false;

        try {
            for (String name : mSentNames) {
                for (Folder folder : folders) {
                    String string = folder.getName();
                    if (string != null && string.equalsIgnoreCase(name)) {
                        if (account.getSentFolderName() == null ||
                                !account.getSentFolderName().equals(string)) {
                            account.setSentFolderName(string);
                        }

                        Timber.i("found sent-folder to be named \"" + string + "\"");
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error in folder auto config (sent)");
            result = true;
        }

        return result;
    }

    /**
     * Automatically detects the draft folder name by looking for common folder names.
     *
     * @param account the account whose draft folder is to be set
     * @param folders the list of remote folders to search through
     * @return <code>true</code> if something went wrong, <code>false</code> otherwise.
     */
    private boolean setDraftFolderName(Account account, Folder[] folders) {
        boolean result = false;

        try {
            for (String name : mDraftNames) {
                for (Folder folder : folders) {
                    String string = folder.getName();
                    if (string != null && string.equalsIgnoreCase(name)) {
                        if (account.getDraftsFolderName() == null ||
                                !account.getDraftsFolderName().equals(string)) {
                            account.setDraftsFolderName(string);
                        }

                        Timber.i("found draft-folder to be named \"" + string + "\"");
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error in folder auto config (draft)");
            result = true;
        }

        return result;
    }

    /**
     * Automatically detects the spam folder name by looking for common folder names.
     *
     * @param account the account whose spam folder is to be set
     * @param folders the list of remote folders to search through
     * @return <code>true</code> if something went wrong, <code>false</code> otherwise.
     */
    private boolean setSpamFolderName(Account account, Folder[] folders) {
        boolean result = false;

        try {
            for (String name : mSpamNames) {
                for (Folder folder : folders) {
                    String string = folder.getName();
                    if (string != null && string.equalsIgnoreCase(name)) {
                        if (account.getSpamFolderName() == null
                                || !account.getSpamFolderName().equals(string)) {
                            account.setSpamFolderName(string);
                        }

                        Timber.i("found spam-folder to be named \"" + string + "\"");
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error in folder auto config (spam)");
            result = true;
        }
        return result;
    }

    @Override
    public void listFoldersStarted(Account account) {
        super.listFoldersStarted(account);
        Timber.i("folder auto config - listFoldersStarted");
    }

    @Override
    public void listFoldersFinished(Account account) {
        super.listFoldersFinished(account);
        Timber.i("folder auto config - listFoldersFinished");
    }
}
