/*
 * Gives each mail folder a sort position: a folder whose name starts with one of the account's
 * special folder names gets a fixed slot, and any other folder takes the next value from a shared
 * static counter. WEBDE accounts use their own slot table.
 */
package com.meltarix.portal.account;

public class AccountUtils {
    /**
     * Starts at 10, above every fixed slot (0 to 6).
     */
    private static int orderCounter = 10;

    private AccountUtils(){}

    /**
     * Each call advances the counter, even when a fixed slot is returned: with the counter at 10,
     * an unmatched folder gets 10, an inbox call then returns 0 but uses up 11, and the next
     * unmatched folder gets 12.
     */
    public static int getPositionInDefaultOrder(Account account, final String folder) {
        if (account.isWEBDE()) {
            return getWebdeOrder(account, folder);
        } else {
            return getDefaultOrder(account, folder);
        }
    }

    private static int getDefaultOrder(Account account, final String folder) {
        int position = getNextDefaultOrder();
        // Checks use prefixes and run in order, so the first name that matches wins.
        if (folder.startsWith(account.getInboxFolderName())) {
            position = 0;
        } else if (folder.startsWith(account.getTrashFolderName())) {
            position = 1;
        } else if (folder.startsWith(account.getSpamFolderName())) {
            position = 2;
        } else if (folder.startsWith(account.getSentFolderName())) {
            position = 3;
        } else if (folder.startsWith(account.getDraftsFolderName())) {
            position = 4;
        } else if (folder.startsWith(account.getOutboxFolderName())) {
            position = 5;
        } else if (folder.startsWith(account.getArchiveFolderName())) {
            position = 6;
        }
        return position;
    }
    private static int getWebdeOrder(Account account, final String folder) {

        int position = getNextDefaultOrder();
        if (folder.startsWith(account.getInboxFolderName())) {
            position = 0;
        } else if (folder.startsWith("Unbekannt")) {
            position = 1;
        } else if (folder.startsWith(account.getTrashFolderName())) {
            position = 2;
        } else if (folder.startsWith(account.getSpamFolderName())) {
            position = 3;
        } else if (folder.startsWith(account.getSentFolderName())) {
            position = 4;
        } else if (folder.startsWith(account.getDraftsFolderName())) {
            position = 5;
        } else if (folder.startsWith(account.getOutboxFolderName())) {
            position = 6;
        }
        return position;
    }

    private static int getNextDefaultOrder() {
        return orderCounter++;
    }

    /**
     * Lets code in the same package, or a subclass, restart the sequence.
     */
    protected static void setOrderCounter(int orderCounter) {
        AccountUtils.orderCounter = orderCounter;
    }
}
