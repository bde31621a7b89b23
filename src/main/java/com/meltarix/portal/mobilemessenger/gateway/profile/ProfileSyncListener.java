/*
 * Callback interface reporting only when a profile sync starts and when it finishes.
 */
package com.meltarix.portal.mobilemessenger.gateway.profile;

public interface ProfileSyncListener {
    void onProfileSyncStarted();

    void onProfileSyncFinished();
}
