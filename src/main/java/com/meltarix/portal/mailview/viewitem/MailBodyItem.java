/*
 * Holds the body of a mail for display: an optional content URI, an optional plain-text body and
 * four status flags set once from an integer state code. Only the constructor writes the flags, so
 * exactly one of ready, loading, empty or error is true for the item's whole life.
 */
package com.meltarix.portal.mailview.viewitem;

import com.meltarix.portal.android.lib.util.Optional;

public class MailBodyItem {

    private final Optional<String> bodyUri;

    private final Optional<String> textBody;

    private boolean isBodyReady = false;

    private boolean isLoading = false;

    private boolean isEmpty = false;

    private boolean isError = false;

    /**
     * Null arguments become empty Optionals; for example new MailBodyItem(null, "hi", 7) gives an
     * empty URI, a present text body and isError true.
     */
    public MailBodyItem(String bodyUri, String textBody, int state) {
        this.bodyUri = Optional.ofNullable(bodyUri);
        this.textBody = Optional.ofNullable(textBody);

        // 3: loading, 0: empty, 1 or 2: body ready, anything else: error
        if (state == 3) {
            isLoading = true;
        } else if (state == 0) {
            isEmpty = true;
        } else if (state == 1 || state == 2) {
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
     * Checks only the Optionals and ignores the flags, so an item that is loading or in error can
     * still report a body present.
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
