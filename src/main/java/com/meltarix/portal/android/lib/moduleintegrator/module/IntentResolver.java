/*
 * Lets a module declare whether it can handle a given intent.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module;

import android.content.Intent;

public interface IntentResolver {
    boolean canHandleIntent(Intent intent);
}
