/*
 * Static helpers that make a local store's folders match a remote folder list. syncFolders opens
 * each remote folder and copies its parent name, unread count and read-only mode into the local
 * folder of the same name, creating that folder first if needed. It records each name it copies,
 * then deletes every local personal-namespace folder whose name was not recorded, unless the
 * account marks it as special. The remaining helpers count folders, turn a store's folder list
 * into an array and close all local folders.
 */
package com.meltarix.portal.core.controller.helper;

import com.meltarix.portal.core.Folder;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.store.LocalStore;
import com.meltarix.portal.core.store.Store;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessagingFolderHelper {

    private MessagingFolderHelper() {}

    public static void syncFolders(LocalStore localStore, List<Folder> remoteFolders) throws MessagingException {
        // Names are added only after a copy succeeds. An exception ends the loop before
        // removeObsoleteFolders runs, so a partial sync deletes nothing.
        HashSet<String> remoteFolderNames = new HashSet<>();

        // A null list returns before any deletion. An empty list still reaches
        // removeObsoleteFolders with no names, and that deletes every local folder that is not
        // special.
        if (remoteFolders == null) {
            return;
        }

        for (Folder remoteFolder : remoteFolders) {
            // Remembered so that the finally block closes only the folders this loop opened and
            // leaves already-open folders as the caller had them.
            boolean isOpen = remoteFolder.isOpen();

            remoteFolder.openWithoutForce(Folder.OpenMode.READ_WRITE);

            try {
                Folder localFolder = localStore.getFolder(remoteFolder.getName());

                syncLocalWithRemoteFolder((LocalStore.LocalFolder) localFolder, remoteFolder);

                remoteFolderNames.add(remoteFolder.getName());
            } finally {
                if (!isOpen) {
                    remoteFolder.close();
                }
            }
        }

        removeObsoleteFolders(localStore, remoteFolderNames);
    }

    private static void removeObsoleteFolders(LocalStore localStore, HashSet<String> remoteFolderNames)
        throws MessagingException {
        for (Folder localFolder : localStore.getPersonalNamespaces(false)) {
            // Special folders of the account are kept even when the remote list lacks them.
            if (!localFolder.getAccount().isSpecialFolder(localFolder.getName())) {
                deleteIfNotMatchingFolderList(localFolder, remoteFolderNames);
            }
        }
    }

    public static void deleteIfNotMatchingFolderList(Folder localFolder, Set<String> remoteFolderNames)
        throws MessagingException {

        // With the HashSet from syncFolders, names must be exactly equal strings, so any
        // difference in case counts as a mismatch and the folder is deleted.
        if (!remoteFolderNames.contains(localFolder.getName())) {
            localFolder.delete();
        }
    }

    /**
     * Returns true when the store has at least one folder.
     */
    public static boolean hasFolders(LocalStore localStore) throws MessagingException {
        return localStore.getFolderCount() > 0;
    }

    public static void syncLocalWithRemoteFolder(LocalStore.LocalFolder localFolder, Folder folder)
        throws MessagingException {
        // A missing folder is created with the account's display count before it is opened.
        if (!localFolder.exists()) {
            localFolder.create(localFolder.getAccount().getDisplayCount());
        }

        localFolder.open(Folder.OpenMode.READ_WRITE);

        localFolder.setParent(folder.getParentFolderName());

        localFolder.setUnreadMessageCount(folder.getUnreadMessageCount());

        // The flag follows the remote mode on every sync, so a folder that becomes writable
        // remotely loses it.
        localFolder.setRemoteReadOnly(folder.isMode(Folder.OpenMode.READ_ONLY));

        localFolder.close();
    }

    /**
     * A null store yields an empty array through the empty default list. A store whose list comes
     * back null also yields an empty array.
     */
    public static Folder[] getFolderArray(Store store) throws MessagingException {

        List<? extends Folder> remoteCopy = new ArrayList<>();
        if (store != null) {
            remoteCopy = store.getPersonalNamespaces(false);

            if (remoteCopy == null) {
                return new Folder[0];
            }
        }
        return remoteCopy.toArray(new Folder[remoteCopy.size()]);
    }
    /**
     * Null stores and null entries are skipped. A MessagingException from one close ends the loop
     * at that folder.
     */
    public static void closeFolders(LocalStore localStore) throws MessagingException {
        if(localStore != null) {
            for (Folder localFolder : localStore.getPersonalNamespaces(false)) {
                if(localFolder != null) {
                    localFolder.close();
                }
            }
        }
    }
}
