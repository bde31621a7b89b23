/*
 * Claims an intent only when its action equals the exact string below; calling equals on the
 * literal makes a null action return false instead of throwing.
 */
package com.meltarix.portal.magazine;

import android.content.Intent;

import com.meltarix.portal.android.lib.moduleintegrator.module.IntentResolver;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
class MagazineIntentResolver implements IntentResolver {

    @Inject
    public MagazineIntentResolver() {
    }

    @Override
    public boolean canHandleIntent(Intent intent) {
        return "action_open_magazine_with_url".equals(intent.getAction());
    }
}
