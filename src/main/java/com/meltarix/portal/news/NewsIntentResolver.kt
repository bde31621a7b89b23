/*
 * Claims only intents whose action is action_open_news_with_url; a null intent or a null action is
 * rejected.
 */
package com.meltarix.portal.news

import android.content.Intent

import com.meltarix.portal.android.lib.moduleintegrator.module.IntentResolver

class NewsIntentResolver : IntentResolver {
    override fun canHandleIntent(intent: Intent?): Boolean {
        return intent != null && intent.action != null && "action_open_news_with_url" == intent.action
    }
}
