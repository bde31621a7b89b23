/*
 * Asks a remote configuration service whether the app's rating dialog should be shown, and stores
 * the answer. updateRatingDialogStatus builds the request body from the two body providers and
 * runs the call synchronously, with a fixed configuration type and a bundle id from string
 * resources. On a successful response, saveNewDialogStatus writes the show flag and hash of the
 * first payload document to RatingDialogStorage. Unsuccessful responses and IOExceptions leave the
 * stored status as it was.
 */
package com.meltarix.portal.commands;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.android.lib.rating.RatingDialogStorage;
import com.meltarix.portal.network.interfaces.RatingDialogRestInterface;
import com.meltarix.portal.network.requests.cocos.CoCoSRatingDialogBody;
import com.meltarix.portal.network.requests.cocos.CoCoSRatingDialogBodyProvider;
import com.meltarix.portal.network.requests.cocos.client.CocosClientBodyProvider;
import com.meltarix.portal.network.requests.cocos.ratingdialog.RatingDialogBodyProvider;
import com.meltarix.portal.network.responses.ratingdialog.RatingDialogResponse;

import de.alritor.mobile.android.mail.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Send a request to the CoCoS server to check if the rating dialog should be shown.
 */
public class RatingDialogCommand implements CompletableCommand {
    /**
     * Sent as the first argument of every rating dialog status request.
     */
    private static final String CONFIGURATION_TYPE = "APP_CONFIGURATION";

    private final Context context;

    private final CocosClientBodyProvider clientBodyProvider;
    private final RatingDialogBodyProvider ratingDialogBodyProvider;
    private final RatingDialogRestInterface ratingDialogRestInterface;

    /**
     * All collaborators are passed in rather than injected.
     */
    public RatingDialogCommand(
        final Context context,
        final RatingDialogRestInterface ratingDialogRestInterface,
        final RatingDialogBodyProvider ratingDialogBodyProvider,
        final CocosClientBodyProvider clientBodyProvider
    ) {
        this.context =  context;
        this.clientBodyProvider = clientBodyProvider;
        this.ratingDialogBodyProvider = ratingDialogBodyProvider;
        this.ratingDialogRestInterface = ratingDialogRestInterface;
    }

    @Override
    public void doCommand() throws CommandException {
        try {
            Response<RatingDialogResponse> response = updateRatingDialogStatus();
            if (response.isSuccessful()) {
                saveNewDialogStatus(response.body());
                Timber.d("CoCoS Got result: %s", response.body());
            }
        } catch (IOException ex) {
            Timber.e(ex, "CoCoS rating dialog request failed.");
        }
    }

    /**
     * Reads only element 0 of the lookup payload; an empty list makes get(0) throw, and doCommand
     * does not catch that.
     */
    private void saveNewDialogStatus(final RatingDialogResponse response) {
        final RatingDialogStorage storage = new RatingDialogStorage(context);
        storage.setShouldShow(
            response.getLookupPayload().get(0).getDocument().shouldShow(),
            response.getLookupPayload().get(0).getDocument().getHash()
        );
    }

    private Response<RatingDialogResponse> updateRatingDialogStatus() throws IOException {
        final CoCoSRatingDialogBody body = new CoCoSRatingDialogBodyProvider(
            clientBodyProvider,
            ratingDialogBodyProvider
        ).getCoCoSRatingDialogBody();
        final Call<RatingDialogResponse> updateStatus = ratingDialogRestInterface.getRatingDialogStatus(
            CONFIGURATION_TYPE,
            context.getString(R.string.ratingDialogCocosBundleId),
            body
            );
        // Retrofit's execute blocks the calling thread until the response arrives or an
        // IOException is thrown.
        return updateStatus.execute();
    }
}
