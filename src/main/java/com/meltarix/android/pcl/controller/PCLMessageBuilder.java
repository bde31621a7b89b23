/*
 * Converts a server Response into a PCLMessage for one fixed language. buildPCLFromResponse picks
 * the content for that language through PCLResponseHelper. It copies ids, validity timestamps,
 * texts, image and icon URLs and action settings, and maps display type and message type to
 * integer codes. It returns null when no content matches the language or the type string is
 * unknown. It also returns null, after logging, when any step throws.
 */
package com.meltarix.android.pcl.controller;

import com.meltarix.android.pcl.model.ActiveState;
import com.meltarix.android.pcl.model.Content;
import com.meltarix.android.pcl.model.DisplayType;
import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.model.PCLResponseHelper;
import com.meltarix.android.pcl.model.Response;

import timber.log.Timber;

public class PCLMessageBuilder {

    public final String language;
    public final PCLResponseHelper helper;

    public PCLMessageBuilder(final String language, final PCLResponseHelper helper) {
        this.language = language;
        this.helper = helper;
    }

    /**
     * Callers must treat null as a message to skip; PCLDownloader.savePCL does this by not saving
     * anything.
     */
    public PCLMessage buildPCLFromResponse(final Response response) {
        try {

            final Content content = helper.findContentForLanguage(response, language);
            if (content != null) {
                final PCLMessage message = new PCLMessage();
                message.setId(response.getId());
                message.setCampaign(response.getCampaign());
                message.setVariant(response.getVariant());

                message.setValidFrom(helper.getValidFromAsTimeStamp(response));
                message.setValidUntil(helper.getValidUntilAsTimeStamp(response));

                message.setHeadline(content.getHeadline());
                message.setSubtitle(content.getSubtitle());
                message.setText(content.getText());

                message.setImageUrl(content.getImageUrl());
                message.setIconUrl(content.getIconUrl());

                message.setFirstAction(response.getFirstAction());
                message.setFirstActionText(content.getFirstActionText());

                message.setSecondAction(response.getSecondAction());
                message.setSecondActionText(content.getSecondActionText());

                message.setFirstActionHighlight(response.getFirstActionHighlighted());
                message.setSecondActionHighlight(response.getSecondActionHighlighted());

                message.setImportant(response.getImportant());
                message.setDisplayType(getDisplayTypeForInt(response.getDisplayType()));
                message.setDisplayFilter(response.getDisplayFilterValue());
                message.setShowNewBadge(response.getShowNewBadge());
                message.setTag(response.getTag());

                // Only an exact ACTIVE state gives true; any other state, null included, gives
                // false.
                final boolean isPclFromServer = response.getActiveState() == ActiveState.ACTIVE;
                message.setActive(isPclFromServer);

                // Example: "ListItem" maps to 3 and is built, while "banner" maps to -1 and yields
                // null.
                final int type = getTypeForString(response.getType());

                // Unknown message types are not built.
                if (type == -1) {
                    return null;
                }

                message.setType(type);
                return message;
            }
        } catch (final Exception e) {
            // Exceptions from the helper or response getters stop here and become the null result
            // below instead of propagating.
            Timber.e(e, "Could not build PCL Message from response");
        }
        return null;
    }

    /**
     * Matching ignores case. Null or any other string gives -1, because equalsIgnoreCase called on
     * a constant accepts null.
     */
    public final int getTypeForString(final String type) {
        if ("fullscreen".equalsIgnoreCase(type)) {
            return 1;
        }
        if ("listitem".equalsIgnoreCase(type)) {
            return 3;
        }
        return -1;
    }

    /**
     * PERSISTENT becomes 2; every other value, null included, becomes 1.
     */
    public final int getDisplayTypeForInt(final DisplayType displayType) {
        return displayType == DisplayType.PERSISTENT ? 2 : 1;
    }

}
