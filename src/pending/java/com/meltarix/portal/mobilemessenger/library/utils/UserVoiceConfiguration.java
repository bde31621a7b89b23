/*
 * Builds a UserVoice Config with a fixed site, forum and custom field, with the knowledge base
 * hidden, and passes it to UserVoice.init.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;

import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.HashMap;
import java.util.Map;

/**
 * UserVoice configuration.
 */
public class UserVoiceConfiguration {
    /**
     * Inits the UserVoice tools.
     */
    public static void initialize(final Context context) {
        final Config config = new Config("feedback-portal.example");
        config.setShowKnowledgeBase(false);
        config.setForumId(316242);
        // The custom field must be set before init, because init receives the finished config.
        markAsSupportTicket(config);
        UserVoice.init(config, context);
    }

    /**
     * Marks it as a support ticket.
     *
     * @param config the config.
     */
    private static void markAsSupportTicket(final Config config) {
        final Map<String, String> customFields = new HashMap<>();
        // Every feedback submission carries this single fixed app field.
        customFields.put("app", "fmandroid");
        config.setCustomFields(customFields);
    }
}
