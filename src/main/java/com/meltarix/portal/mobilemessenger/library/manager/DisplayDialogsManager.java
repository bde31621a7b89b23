/*
 * Picks at most one dialog to show on the chat list: feedback first, then the crash tracking
 * opt-in, then the time zone dialog.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;

import javax.inject.Inject;

import rx.Single;
import rx.schedulers.Schedulers;

public class DisplayDialogsManager {

    private final ChatListInteractor chatListInteractor;
    private final MessengerSettings messengerSettings;
    private final CrashTrackingOptInController crashTrackingOptInController;

    @Inject
    public DisplayDialogsManager(
            ChatListInteractor chatListInteractor,
            MessengerSettings messengerSettings,
            CrashTrackingOptInController crashTrackingOptInController
    ) {
        this.chatListInteractor = chatListInteractor;
        this.messengerSettings = messengerSettings;
        this.crashTrackingOptInController = crashTrackingOptInController;
    }

    /**
     * The feedback check is subscribed on the io scheduler, and the settings checks in map run on
     * whichever thread delivers its result. CRASH is chosen only when crash tracking is off and
     * the opt-in controller still wants the opt-in shown; otherwise the time zone flag picks
     * TIMEZONE or NONE. Example: no feedback, tracking off and opt-in wanted gives CRASH.
     */
    public Single<CHOSENDIALOG> shouldShowWhichDialog() {
        return chatListInteractor.shouldShowFeedbackDialog()
                .subscribeOn(Schedulers.io())
                .map(shouldShowFeedbackDialog -> {
                    if (shouldShowFeedbackDialog) {
                        return CHOSENDIALOG.FEEDBACK;
                    } else if (messengerSettings.isCrashTrackingEnabled()
                            || !crashTrackingOptInController.shouldShowOptIn()) {
                        if (messengerSettings.shouldShowTimeZoneDialog()) {
                            return CHOSENDIALOG.TIMEZONE;
                        } else {
                            return CHOSENDIALOG.NONE;
                        }
                    } else {
                        return CHOSENDIALOG.CRASH;
                    }
                });
    }

    /**
     * NONE means no dialog is due.
     */
    public enum CHOSENDIALOG {FEEDBACK, TIMEZONE, CRASH, NONE}
}
