/*
 * Fetches the account's spam filter mode from the mail server, at most once per refresh interval
 * unless told to skip that wait, and stores it with the account. The constructor fills the
 * injected fields and resolves the account. doCommand then compares the stored next-check time
 * with the clock, calls the server, and writes the mode and a new next-check time back through
 * Preferences.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SpamSettingsConfigBlock;
import com.meltarix.portal.core.restmail.SpamSetting;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicatorProvider;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class GetSpamSettingCommand implements CompletableCommand {
    @Inject
    Preferences preferences;

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;

    @Inject
    Context context;

    @Inject
    SpamSettingsConfigBlock spamSettingsConfigBlock;

    Boolean omitTimeout;

    private final Account account;


    public GetSpamSettingCommand(long accountId, boolean omitTimeout) {
        // Injection has to run first, because the next line reads the injected preferences field.
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = preferences.getAccount(accountId);
        this.omitTimeout = omitTimeout;
    }

    @Override
    public void doCommand() throws CommandException {
        try {
            if (account != null) {

                long nextCheckTime = account.getSpamSettingNextCheck();
                // omitTimeout forces a fetch even when the stored next-check time is still in the
                // future.
                if (System.currentTimeMillis() > nextCheckTime || omitTimeout) {
                    Response<SpamSetting> response =
                            mailCommunicatorProvider.getMailCommunicator(account.getUuid()).getSpamSetting();
                    if (response.isSuccessful()) {
                        account.setSpamSettingMode(response.body().getSpamMode());
                    }
                    // The next-check time moves forward even when the response is unsuccessful, so
                    // a rejected answer still waits out the interval. Only a RequestException
                    // skips this save and lets the next call retry at once.
                    account.setSpamSettingNextCheck(getNextCheckTime());
                    account.save(preferences);
                }
            }
        } catch (RequestException e) {
            // The error is logged and not rethrown, so the command completes normally when the
            // request fails.
            Timber.e(e, "Error while getting Spam Settings");
        }
    }

    protected long getNextCheckTime() {
        // The config timeout is added to the wall clock in milliseconds. With a timeout of
        // 3600000, the next fetch is allowed one hour after now.
        return System.currentTimeMillis() + spamSettingsConfigBlock.getRefreshTimeout();
    }
}
