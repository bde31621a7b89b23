/*
 * Asks the mail backend for the debug data of one banner, identified by an ad id, and returns the
 * body text from the reply. The constructor injects the dependencies from the application
 * component. doCommand then uses the default account's communicator to send the request and reads
 * options.body from the JSON response. Any account, network or parsing failure is logged and
 * rethrown as a CommandException.
 */
package com.meltarix.portal.debug;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GetBannerDebugCommand implements Command<String> {

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;
    @Inject
    Context context;
    @Inject
    Preferences preferences;

    private final String adId;

    public GetBannerDebugCommand(final String adId) {
        // Injection must happen before doCommand runs, since doCommand reads the injected
        // preferences and communicator provider.
        ComponentProvider.getApplicationComponent().inject(this);
        this.adId = adId;
    }

    private MailCommunicator getCommunicator(final String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }


    @Override
    public String doCommand() throws CommandException {

        Response response = null;
        try {
            // Only the default account is used; if it is unavailable, the lookup throws
            // AccountUnavailableException.
            response = getCommunicator(preferences.getDefaultAccount().getUuid()).getBannerDebug(adId);
            final JSONObject jsonObject = new JSONObject(response.body().string());
            // A reply that lacks options or its body key throws JSONException, which the catch
            // below turns into a CommandException.
            return jsonObject.getJSONObject("options").getString("body");
        } catch (AccountUnavailableException | IOException | JSONException e) {
            Timber.e(e,"Can't get the banner debug");
            throw new CommandException("Can't get the banner debug", e);
        }
    }
}
