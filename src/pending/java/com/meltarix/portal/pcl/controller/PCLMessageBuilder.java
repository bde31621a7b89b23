package com.meltarix.portal.pcl.controller;

import com.meltarix.portal.network.responses.PCLResponse;
import com.meltarix.portal.pcl.model.ProductCommunicationMessage;

import timber.log.Timber;

public class PCLMessageBuilder {

    private static final String TYPE_FULLSCREEN = "fullscreen";
    private static final String TYPE_HEADER = "header";

    /**
     * Builds a PCP Message from server response appropriate for a given language.
     * @param pclResponse the server response.
     * @param language the language for which the response should be translated.
     * @return the built message or null if the pclResponse is not appropriate for the desired language or invalid.
     */
    public ProductCommunicationMessage buildMessageFromResponse(PCLResponse pclResponse, String language) {

        // Any exception while reading the response is logged and turns into a null result, so one
        // malformed entry never aborts processing of the others.
        try {
            PCLResponse.Content content = pclResponse.getContent(language);
            // A message with an action must also carry valid action content, so validity depends
            // on whether the response has an action.
            boolean isLayerButton = pclResponse.getAction() != null;
            if (content == null || !content.isValid(isLayerButton)) {
                return null;
            }

            ProductCommunicationMessage productCommunicationMessage = new ProductCommunicationMessage();
            productCommunicationMessage.setId(pclResponse.getId());
            productCommunicationMessage.setValidFrom(pclResponse.getValidFromAsTimeStamp());
            productCommunicationMessage.setValidUntil(pclResponse.getValidUntilAsTimeStamp());
            productCommunicationMessage.setHeadline(content.getHeadline());
            productCommunicationMessage.setText(content.getText());
            productCommunicationMessage.setImageUrl(content.getImageUrl());
            productCommunicationMessage.setAction(pclResponse.getAction());
            productCommunicationMessage.setActionText(content.getActionText());
            // An unknown type yields null even after all other fields were set, so the partly
            // filled message is discarded.
            int typeForString = getTypeForString(pclResponse.getType());
            if (typeForString == -1) {
                return null;
            }
            productCommunicationMessage.setType(typeForString);
            return productCommunicationMessage;
        } catch (Exception e) {
            Timber.e(e, "Could not build PCL Message from response");
        }
        return null;
    }

    /**
     * Matching ignores case; "fullscreen" maps to 1, "header" to 0, and anything else, including
     * null, to -1.
     */
    protected int getTypeForString(String type) {
        if (TYPE_FULLSCREEN.equalsIgnoreCase(type)) {
            return 1;
        } else if (TYPE_HEADER.equalsIgnoreCase(type)) {
            return 0;
        } else {
            return -1;
        }
    }


}
