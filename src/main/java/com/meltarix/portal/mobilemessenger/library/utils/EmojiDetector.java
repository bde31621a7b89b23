/*
 * Decides whether a message consists only of emoji. It strips every emoji the emoji library knows
 * and checks whether anything is left. init touches the library's emoji table so it is loaded
 * before the first check.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import com.vdurmont.emoji.EmojiManager;
import com.vdurmont.emoji.EmojiParser;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EmojiDetector {
    private static final String LOG_TAG = "EmojiDetector";

    @Inject
    public EmojiDetector() {
    }

    public static void init() { // just a call to make sure the library has started
        EmojiManager.getAll();

    }

    /**
     * An empty message also returns true, because nothing remains after stripping.
     */
    public boolean hasEmojiOnly(String message) {
        boolean result;
        result = EmojiParser.removeAllEmojis(message).isEmpty();
        return result;
    }

    /**
     * Performs the same check as hasEmojiOnly, then logs how many milliseconds it took and which
     * thread ran it.
     */
    private static boolean profileCheckHasEmojiOnly(String message) {
        long before = System.currentTimeMillis();
        boolean result;
        result = EmojiParser.removeAllEmojis(message).isEmpty();
        long after = System.currentTimeMillis();
        long diff = after - before;
        LogUtils.d(LOG_TAG, "Checking for emoji took " + diff + "ms, check was done on " + Thread.currentThread().getName());
        return result;
    }

}
