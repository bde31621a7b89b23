/*
 * Assembles the rating-dialog lookup body by asking one provider for the client section and
 * another for the rating dialog section. Each call creates a new body object and asks both
 * providers again, so no body is reused between calls.
 */
package com.meltarix.portal.network.requests.cocos;

import com.meltarix.portal.network.requests.cocos.client.CocosClientBodyProvider;
import com.meltarix.portal.network.requests.cocos.ratingdialog.RatingDialogBodyProvider;

public class CoCoSRatingDialogBodyProvider {

    private final CocosClientBodyProvider clientBodyProvider;
    private final RatingDialogBodyProvider ratingDialogBodyProvider;

    public CoCoSRatingDialogBodyProvider(final CocosClientBodyProvider clientBodyProvider,
            final RatingDialogBodyProvider ratingDialogBodyProvider) {
        this.clientBodyProvider = clientBodyProvider;
        this.ratingDialogBodyProvider = ratingDialogBodyProvider;
    }

    public CoCoSRatingDialogBody getCoCoSRatingDialogBody() {
        CoCoSRatingDialogBody coCoSRatingDialogBody = new CoCoSRatingDialogBody();
        coCoSRatingDialogBody.setClient(clientBodyProvider.getClient());
        coCoSRatingDialogBody.setRatingDialog(ratingDialogBodyProvider.getRatingDialogBody());
        return coCoSRatingDialogBody;
    }
}
