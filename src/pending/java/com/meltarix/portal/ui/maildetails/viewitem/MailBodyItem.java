package com.meltarix.portal.ui.maildetails.viewitem;

import com.meltarix.portal.android.lib.util.Optional;

/**
 * Holds a mail body as an optional URI and an optional plain text, plus one status flag taken from
 * a numeric download status in the constructor. After construction exactly one of isLoading,
 * isEmpty, isBodyReady and isError is true. None of them can change later, because there are no
 * setters.
 */
public class MailBodyItem {
    private final Optional<String> textBody;
    private final Optional<String> bodyUri;
    private boolean isBodyReady = false;
    private boolean isLoading = false;
    private boolean isEmpty = false;
    private boolean isError = false;

    public MailBodyItem(final String bodyUri, final String textBody, final int downloadStatus) {
        this.bodyUri = Optional.ofNullable(bodyUri);
        this.textBody = Optional.ofNullable(textBody);
        // Status 3 maps to loading, 0 to empty, and 1 or 2 to ready; any other value, such as -1
        // or 4, falls through to error.
        if (downloadStatus == 3) {
            isLoading = true;
        } else if (downloadStatus == 0) {
            isEmpty = true;
        } else if (downloadStatus == 1 || downloadStatus == 2) {
            isBodyReady = true;
        } else {
            isError = true;
        }
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public Optional<String> getBodyUri() {
        return bodyUri;
    }

    public Optional<String> getTextBody() {
        return textBody;
    }

    public boolean isBodyReady() {
        return isBodyReady;
    }

    /**
     * Independent of the status flags: a ready item still reports no body if both values were
     * null.
     */
    public boolean isBodyPresent() {
        return bodyUri.isPresent() || textBody.isPresent();
    }

    public boolean isError() {
        return isError;
    }

    @Override
    public String toString() {
        return "MailBodyItem{" +
                "textBody=" + textBody +
                ", bodyUri=" + bodyUri +
                ", isBodyReady=" + isBodyReady +
                ", isLoading=" + isLoading +
                ", isEmpty=" + isEmpty +
                ", isError=" + isError +
                '}';
    }
}
