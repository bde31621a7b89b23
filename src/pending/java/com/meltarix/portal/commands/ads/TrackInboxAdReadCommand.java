/*
 * Marks one inbox ad as read, first in the local ad store and then through the UI controller, and
 * then sends a tracking call for each of the ad's click tracking URLs. If no ad is stored for
 * nmaUid, the command does nothing.
 */
package com.meltarix.portal.commands.ads;

import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.mail.tracking.Tracker;

public class TrackInboxAdReadCommand implements CompletableCommand {

    private final InboxAdDao inboxAdDao;
    private final RestUiController restUiController;
    private final Tracker trackerHelper;
    private final String nmaUid;

    public TrackInboxAdReadCommand(RestUiController restUiController, InboxAdDao inboxAdDao, Tracker tracker, String nmaUid) {
        this.inboxAdDao = inboxAdDao;
        this.trackerHelper = tracker;
        this.nmaUid = nmaUid;
        this.restUiController = restUiController;
    }

    @Override
    public void doCommand() {
        // A blocking lookup, so it runs on the thread that calls doCommand.
        InboxAdData inboxAdByUuidBlocking = inboxAdDao.getInboxAdByUuidBlocking(nmaUid);
        if (inboxAdByUuidBlocking != null) {
            inboxAdByUuidBlocking.setRead(true);
            // The updated row is saved before the UI controller is told about it, so the store
            // already shows the ad as read when the UI changes.
            inboxAdDao.updateBlocking(inboxAdByUuidBlocking);
            restUiController.markInboxAdAsRead(nmaUid);
            // One tracking call goes out per URL, so an empty list sends none.
            for (String urlToTrack : inboxAdByUuidBlocking.getClickTrackingUrls()) {
                trackerHelper.trackCustomUrl(urlToTrack);
            }
        }
    }

}
