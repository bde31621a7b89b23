/*
 * Copies the stored native message ads of an account into the mail database as mail rows, once for
 * each inbox-ad folder of that account. For each folder it loads the account's non-deleted,
 * non-expired ads from the shared InboxAdsDatabase. On a single batch it queues the removal step
 * for that folder, then one insert per ad, and commits the batch at the end. A mail cursor of ids
 * and internal dates is passed along so each ad's date can be derived from its position.
 */
package com.meltarix.portal.ads.inboxad;

import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.types.MailSyncState;
import com.meltarix.portal.database.MailProviderBatchOperation;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.html.HtmlSanitizer;

import de.alritor.mobile.android.mail.R;

import java.util.List;

import timber.log.Timber;

public class UimInboxAdDbInserter extends InboxAdDbInserter {

    private MailProviderClient mailProviderClient;
    private Context applicationContext;
    private FolderProviderClient folderProviderClient;

    UimInboxAdDbInserter(Context context, MailProviderClient mailProviderClient, FolderProviderClient folderProviderClient) {
        this.mailProviderClient = mailProviderClient;
        this.applicationContext = context;
        this.folderProviderClient = folderProviderClient;
    }

    /**
     * refresh inbox ads in the mail database
     * @param account The account.
     */
    @Override
    public void refreshInboxAds(Account account) {
        for(Long folderId : folderProviderClient.getInboxAdFolderIdsForAccount(account.getId())) {
            refreshInboxAdsInMailDB(account, folderId);
        }
    }

    private List<InboxAd> getInboxAdsForAccount(Context context, String accountUuid) {
        return InboxAdsDatabase.getInstance(context).getMessagesByAccountUuid(accountUuid);
    }

    private void refreshInboxAdsInMailDB(Account account, long folderId) {

        List<InboxAd> inboxAds = getInboxAdsForAccount(applicationContext, account.getUuid());

        Timber.d("Refresh InboxAd amount %s", inboxAds.size());

        MailProviderBatchOperation batch = new MailProviderBatchOperation();
        batch.reset();

        // first remove all invalid ads
        batch.removeOldInboxAdsForFolder(account.getId(), inboxAds, folderId);

        // The removal step is queued even when the ad list is empty. The mail cursor is opened
        // only when there are ads to place; otherwise it stays null and the loop below does not
        // run.
        Cursor c = null;
        try {
            if (!inboxAds.isEmpty()) {
                c = mailProviderClient.getAllMailsCursor(folderId, false, false, new String[]{"_id", "internal_date"});
            }

            for (InboxAd ad : inboxAds) {
                addInboxAdToBatch(account.getId(), folderId, batch, c, (InboxAdResponse) ad);
            }

            try {
                // A failed commit is logged and not rethrown, so refreshInboxAds goes on to the
                // next folder.
                batch.commit();
            } catch (OperationApplicationException | RemoteException e) {
                Timber.e(e, "InboxAd", "failed to add InboxAd ");
            }
        } finally {
            Io.closeQuietly(c);
        }
    }

    /**
     * Queues one mail insert for the ad, dated from its position through the mail cursor, with the
     * same value for both date arguments. The promotext fills both prefix arguments, or the
     * advertisement label string when the promotext is empty. The HTML is passed through
     * HtmlSanitizer before it is stored, and the ad's read flag is passed negated.
     */
    void addInboxAdToBatch(long accountId, long folderId, MailProviderBatchOperation batch, Cursor c, InboxAdResponse ad) {
        String mailUuid = ad.getUuid();
        long date = getInboxAdDate(ad.getPosition(), c);
        String promotext = ad.getPromotext();
        String defaultPrefix = promotext;
        if (TextUtils.isEmpty(defaultPrefix)) {
            defaultPrefix = applicationContext.getString(R.string.advertisement_label);
        }

        Timber.i("UUID InboxAd: %s", mailUuid);
        String htmlSanitized = HtmlSanitizer.sanitize(ad.getHtmlContent());
        batch
            .addMail(mailUuid, folderId, accountId, ad.getSubject(), ad.getSender(), ad.getContentUrl(), null, null, null,
                    null, date, date, defaultPrefix, defaultPrefix, htmlSanitized, ad.getPreviewText(), ad.getPreviewText(), false, !ad.isRead(),
                    false, false, false, MailSyncState.SYNCED.ordinal(), ad.getIconURI(), ad.getOptOutUrl(), true, true, true, null, null, ad.getType(), true, true);
    }
}
