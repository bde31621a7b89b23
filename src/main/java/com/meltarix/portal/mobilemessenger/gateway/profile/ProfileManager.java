/*
 * Keeps locally stored user profiles in step with the server through ProfileBackend. It saves them
 * with UserDataManager and writes picture bytes through ProfilePictureStorage. A background sync
 * runs on the thread pool once contacts are loaded, in three steps: profiles for one-to-one chats
 * that have none, then user details with a JID and no profile, then stored profiles the server
 * reports as newer. Every fetch goes through syncProfile, and updates to the current user's
 * profile go through updateProfile; both merge the returned ProfileTO into the stored Profile with
 * updateProfileFromResult. Rx wrappers expose these blocking calls as Single or Completable.
 */
package com.meltarix.portal.mobilemessenger.gateway.profile;

import static com.meltarix.portal.mobilemessenger.util.StringUtils.isValidJid;
import static com.meltarix.portal.mobilemessenger.util.StringUtils.parseXmppLocalpart;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.JuidWithVersionTO;
import com.meltarix.portal.mobilemessenger.protocol.LifecyclePlugin;
import com.meltarix.portal.mobilemessenger.protocol.ProfileTO;
import com.meltarix.portal.mobilemessenger.protocol.ProfileUpdateTO;
import com.meltarix.portal.mobilemessenger.protocol.ProfileUpdateTO.UpdateBuilder;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

import rx.Completable;
import rx.Single;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Downloads profile infos and pictures
 */
@SuppressWarnings("PMD")
public class ProfileManager implements LifecyclePlugin, Runnable {
    private static final String LOG_TAG = "ProfileManager";

    private final UserDataManager userDataManager;
    private final ProfileBackend backend;
    private final ChatDataManager chatDataManager;
    private final ProfilePictureStorage<?> profilePictureStorage;
    private final ExecutorService threadPool;
    /**
     * Guards run so that one sync executes at a time; the finally block of run resets it and wakes
     * threads waiting on this object.
     */
    private AtomicBoolean syncThreadRunning = new AtomicBoolean();

    public ProfileManager(ProfileBackend backend, UserDataManager userDataManager, ChatDataManager chatDataManager, ProfilePictureStorage<?> profilePictureStorage, ExecutorService threadPool) {
        this.userDataManager = userDataManager;
        this.backend = backend;
        this.chatDataManager = chatDataManager;
        this.profilePictureStorage = profilePictureStorage;
        this.threadPool = threadPool;
    }

    /**
     * The request key carries only the localpart. When a profile is stored, its version is sent
     * too, and syncProfile later passes that version on as the old version, so the picture stored
     * under it is deleted.
     */
    public Profile downloadProfile(String userJid, ProfileField... profileFields) throws IOException {
        JuidWithVersionTO jidWithVersionTO = new JuidWithVersionTO(parseXmppLocalpart(userJid));
        Profile profile = userDataManager.loadProfileByJid(userJid);
        if (profile != null) {
            jidWithVersionTO.setVersion(profile.getVersion());
        }
        return syncProfile(jidWithVersionTO, userJid, profileFields);
    }

    /**
     * A missing current user JID fails with NullPointerException before any network call. A null
     * backend result returns null and changes nothing locally. Otherwise the requested values are
     * copied into the result, which is then merged into the stored profile, or into a new one for
     * this JID.
     */
    public Profile updateProfile(ProfileUpdateTO profileUpdateTO) throws IOException {
        if (profileUpdateTO.getCurrentUserJid() == null) {
            throw new NullPointerException("Current user jid is null");
        }

        String currentUserJid = profileUpdateTO.getCurrentUserJid();
        ProfileTO profileUpdateResult = backend.updateProfile(profileUpdateTO);
        if (profileUpdateResult == null) {
            LogUtils.d(LOG_TAG, "Current user profile is not update: " + currentUserJid);
            return null;
        }
        Profile currentUserProfile = userDataManager.loadProfileByJid(currentUserJid);
        if (currentUserProfile == null) {
            currentUserProfile = new Profile();
            currentUserProfile.setJid(profileUpdateTO.getCurrentUserJid());
        }

        // Each requested change overrides what the server sent back. A cleared value (null) is
        // also nulled on the stored profile directly; a cleared picture drops the local file
        // reference.
        if (profileUpdateTO.isPictureUpdateNeeded()) {
            profileUpdateResult.setPicture(profileUpdateTO.getPicture());
            if (profileUpdateTO.getPicture() == null) {
                currentUserProfile.setPictureLocalFile(null);
            }
        }
        if (profileUpdateTO.isStatusUpdateNeeded()) {
            profileUpdateResult.setStatus(profileUpdateTO.getStatus());
            if (profileUpdateTO.getStatus() == null) {
                currentUserProfile.setStatus(null);
            }
        }
        if (profileUpdateTO.isNicknameUpdateNeeded()) {
            profileUpdateResult.setNickname(profileUpdateTO.getNickname());
            if (profileUpdateTO.getNickname() == null) {
                currentUserProfile.setNickname(null);
            }
        }
        if (profileUpdateTO.isTimezoneUpdateNeeded()) {
            profileUpdateResult.setTimezone(profileUpdateTO.getTimezone());
            if (profileUpdateTO.getTimezone() == null) {
                currentUserProfile.setTimezone(null);
            }
        }

        // The stored version before merging is passed as the old version, so the picture saved
        // under juid_oldVersion is deleted.
        Long oldProfileVersion = currentUserProfile.getVersion();
        boolean updated = updateProfileFromResult(currentUserJid, oldProfileVersion, profileUpdateResult, currentUserProfile);
        // Saved only when the result had at least one field; otherwise the profile is returned
        // unsaved.
        if (updated) {
            userDataManager.insertOrReplaceProfile(currentUserProfile);
            LogUtils.d(LOG_TAG, "Updated current user profile " + currentUserJid + " from version " + oldProfileVersion + " to " + currentUserProfile.getVersion());
        }
        return currentUserProfile;
    }

    @Override
    public void onConnectionOnline() {
    }

    @Override
    public void onConnectionClosed() {
    }

    /**
     * Each completed contact load schedules a sync; a submission that overlaps a running sync
     * exits at once in run.
     */
    @Override
    public void onGetContactsComplete() {
        threadPool.submit(this);
    }

    @Override
    public void run() {
        // Only the thread that flips the flag from false to true proceeds; the others log and
        // return without waiting.
        if (!syncThreadRunning.compareAndSet(false, true)) {
            LogUtils.d(LOG_TAG, "Profile sync thread already running, exiting this instance");
            return;
        }

        try {
            LogUtils.d(LOG_TAG, "Profile sync thread says hi");
            // load all profiles
            List<Profile> profiles = userDataManager.loadAllProfiles();
            // Two stored profiles with the same localpart throw IllegalStateException here, which
            // the generic catch logs, so the whole sync is skipped.
            Map<String, Profile> profileByLocalpart = createProfileByJidLocalpartMap(profiles);
            // Chats go first, so that user details whose localpart was just fetched for a chat are
            // not requested again. The version check uses the list loaded before these fetches, so
            // newly fetched profiles are not checked a second time.
            List<Profile> newChatProfiles = syncNewProfilesForChats(profileByLocalpart);
            syncNewProfilesForUserDetails(profileByLocalpart, newChatProfiles);
            syncProfilesWithNewerVersion(profiles, profileByLocalpart);
        } catch (NoConnectionException ignored) {
            // A lost connection stops the remaining steps and is logged only at debug level; any
            // other failure also stops them, at info level.
            LogUtils.d(LOG_TAG, "Could not sync profiles because not connected anymore");
        } catch (Exception e) {
            LogUtils.i(LOG_TAG, "Could not sync profiles", e);
        } finally {
            // Resetting in finally lets the next submission run even after a failure; a flag that
            // is already false means the guard was bypassed.
            if (!syncThreadRunning.compareAndSet(true, false)) {
                throw new IllegalStateException();
            }
            // Wakes any thread waiting on this manager for the sync to end.
            synchronized (this) {
                notifyAll();
            }
        }
        LogUtils.d(LOG_TAG, "Syncing profiles complete");
    }

    /**
     * Keys profiles by the JID localpart, e.g. "alice@host" becomes "alice". A repeated localpart
     * throws, and an empty list gives an empty map.
     */
    private Map<String, Profile> createProfileByJidLocalpartMap(List<Profile> profiles) {
        Map<String, Profile> profileByLocalpart = new HashMap<>();
        for (Profile profile : profiles) {
            Profile conflictingProfile = profileByLocalpart.put(parseXmppLocalpart(profile.getJid()), profile);

            if (conflictingProfile != null) {
                throw new IllegalStateException("JID localpart collision: " + profile.getJid() + " vs. " + conflictingProfile.getJid());
            }
        }
        return profileByLocalpart;
    }

    /**
     * Fetches profiles for one-to-one chats that have none stored yet and returns the results,
     * leaving out chats for which the server had nothing.
     */
    private List<Profile> syncNewProfilesForChats(Map<String, Profile> profileByLocalpart) throws IOException {
        List<Chat> chats = chatDataManager.loadChatsOneToOne();
        List<Chat> chatsWithoutProfile = new ArrayList<>();
        for (Chat chat : chats) {
            // The chat name is used as the partner's JID.
            String localpart = parseXmppLocalpart(chat.getName());
            if (profileByLocalpart.containsKey(localpart) == false) {
                chatsWithoutProfile.add(chat);
            }
        }
        if (chatsWithoutProfile.isEmpty()) {
            return Collections.emptyList();
        }

        LogUtils.d(LOG_TAG, "Requesting profiles for " + chatsWithoutProfile.size() + " chats");
        List<Profile> profiles = new ArrayList<>(chatsWithoutProfile.size());
        for (Chat missingProfileChat : chatsWithoutProfile) {
            String localpart = parseXmppLocalpart(missingProfileChat.getName());
            // No version is sent, since nothing is stored yet. A chat name that is not a valid JID
            // throws IllegalArgumentException in syncProfile, which ends the whole run.
            Profile profile = syncProfile(new JuidWithVersionTO(localpart), missingProfileChat.getName());
            if (profile != null) {
                profiles.add(profile);
            }
        }
        return profiles;
    }

    /**
     * Requests profiles for user details that have a JID whose localpart is neither already stored
     * nor just fetched for a chat. Two new chat profiles sharing a localpart throw while the map
     * is built.
     */
    private List<Profile> syncNewProfilesForUserDetails(Map<String, Profile> profileByLocalpart, List<Profile> newChatProfiles) throws IOException {
        // The chat results hold no nulls, because syncNewProfilesForChats leaves them out.
        Map<String, Profile> personalChatProfileByLocalpart = createProfileByJidLocalpartMap(newChatProfiles);
        List<UserDetails> userDetails = userDataManager.loadUserDetailsWithJids();
        List<UserDetails> userDetailsWithoutProfile = new ArrayList<>();
        for (UserDetails detail : userDetails) {
            String jid = detail.getJid();
            if (jid == null) {
                continue;
            }
            String localpart = parseXmppLocalpart(jid);
            if (!profileByLocalpart.containsKey(localpart) && !personalChatProfileByLocalpart.containsKey(localpart)) {
                userDetailsWithoutProfile.add(detail);
            }
        }
        if (userDetailsWithoutProfile.isEmpty()) {
            return Collections.emptyList();
        }

        LogUtils.d(LOG_TAG, "Requesting profiles for " + userDetailsWithoutProfile.size() + " users");
        List<Profile> profiles = new ArrayList<>(userDetailsWithoutProfile.size());
        for (UserDetails missingProfileUser : userDetailsWithoutProfile) {
            String localpart = parseXmppLocalpart(missingProfileUser.getJid());
            Profile profile = syncProfile(new JuidWithVersionTO(localpart), missingProfileUser.getJid());
            profiles.add(profile);
        }
        return profiles;
    }

    /**
     * Sends each stored profile's JID and version to the backend, which returns the entries whose
     * server version is newer. Each returned juid is looked up in the localpart map; an entry
     * without a match is only logged.
     */
    private void syncProfilesWithNewerVersion(List<Profile> profiles, Map<String, Profile> profileByLocalpart) throws IOException {
        // get version from local profile table
        if (profiles.isEmpty()) {
            return;
        }
        List<JuidWithVersionTO> jidWithVersion = convertToJidWithVersion(profiles);

        // compare versions
        LogUtils.d(LOG_TAG, "Checking " + jidWithVersion.size() + " JIDs for version changes");
        List<JuidWithVersionTO> profilesToUpdate = backend.getProfileVersions(jidWithVersion);
        LogUtils.d(LOG_TAG, profilesToUpdate.size() + " of " + profiles.size() + " profiles have a newer server version");

        // download newer profiles
        for (JuidWithVersionTO profileToUpdate : profilesToUpdate) {
            String juid = profileToUpdate.getJuid();
            Profile localProfile = profileByLocalpart.get(juid);
            if (localProfile != null) {
                // The refetch sends the stored version, not the server's newer one, so the
                // outdated picture file gets deleted.
                JuidWithVersionTO localProfileWithVersion = new JuidWithVersionTO(juid);
                localProfileWithVersion.setVersion(localProfile.getVersion());
                syncProfile(localProfileWithVersion, localProfile.getJid());
            } else {
                LogUtils.w(LOG_TAG, "No profile for " + juid);
            }
        }
    }

    /**
     * One entry per profile, holding its full JID and stored version, in list order.
     */
    private List<JuidWithVersionTO> convertToJidWithVersion(List<Profile> profiles) {
        List<JuidWithVersionTO> jidWithVersion = new ArrayList<>(profiles.size());
        for (Profile profile : profiles) {
            jidWithVersion.add(new JuidWithVersionTO(profile.getJid(), profile.getVersion()));
        }
        return jidWithVersion;
    }

    /**
     * Fetches all fields, so the server version is stored as well.
     */
    Profile syncProfile(@Nonnull JuidWithVersionTO juidWithVersionTO, @Nonnull String juid) throws IOException {
        return syncProfile(juidWithVersionTO, juid, new ProfileField[]{});
    }

    /**
     * Sync the given profile with the server.
     *
     * @return the synced profile, or <code>null</code> if the server returned no profile
     */
    private Profile syncProfile(@Nonnull JuidWithVersionTO juidWithVersionTO, @Nonnull String juid, @Nonnull ProfileField... profileFields) throws IOException {
        // The JID is checked before any network call; an invalid one throws
        // IllegalArgumentException.
        if (!isValidJid(juid)) {
            throw new IllegalArgumentException(juid);
        }
        ProfileTO result = backend.getProfile(juidWithVersionTO, profileFields);
        if (result == null) {
            LogUtils.d(LOG_TAG, "Profile NOT updated: " + juid);
            return null;
        }

        // Looked up by full JID; when absent, a new Profile for this JID is built, so a first
        // fetch creates the record.
        Profile profile = userDataManager.loadProfileByJid(juid);
        if (profile == null) {
            profile = new Profile();
            profile.setJid(juid);
        }
        Long oldProfileVersion = profile.getVersion();
        // The old version comes from the request, not from storage; it names the picture file to
        // delete.
        boolean dataUpdated = updateProfileFromResult(juid, juidWithVersionTO.getVersion(), result, profile);
        // A partial fetch must not advance the version, or the next version check would treat the
        // unfetched fields as current. For example, with stored version 3 and a nickname-only
        // fetch answered with version 5, the nickname changes, but the version stays 3 and the
        // profile is still refetched later.
        if (profileFields.length != 0) {
            profile.setVersion(oldProfileVersion); // restore the old version, it should not be updated from this call
        }
        // True when the result carried any field at all, even if the values equal the stored ones.
        if (dataUpdated) {
            userDataManager.insertOrReplaceProfile(profile);
            LogUtils.d(LOG_TAG, "Updated profile " + profile.getId() + "/" + profile.getJid() + " from version " + oldProfileVersion + " to " + profile.getVersion());
        } else {
            LogUtils.d(LOG_TAG, "Updated profile " + profile.getId() + "/" + profile.getJid() + " no updates");
        }
        return profile;
    }

    /**
     * Copies each field present in the result into the profile and reports whether any field was
     * present; absent fields keep their stored values. The sync timestamp is set in memory every
     * time, but it is saved only when a field was present.
     */
    private boolean updateProfileFromResult(String juid, Long oldProfileVersion, ProfileTO result, Profile profile) throws IOException {
        boolean dataUpdated = false;
        if (result.hasNickname()) {
            // A single space from the server is stored as an empty string; any other value is
            // stored as given. The timezone below follows the same rule.
            if (" ".equals(result.getNickname())) {
                profile.setNickname("");
            } else {
                profile.setNickname(result.getNickname());
            }
            dataUpdated = true;
        }
        if (result.hasTimezone()) {
            if (" ".equals(result.getTimezone())) {
                profile.setTimezone("");
            } else {
                profile.setTimezone(result.getTimezone());
            }
            dataUpdated = true;
        }
        if (result.hasPhone()) {
            profile.setPhone(result.getPhone());
            dataUpdated = true;
        }
        if (result.hasPicture()) {
            // When the result has no version, no new file is written and the local file reference
            // becomes null, though the old file is still deleted.
            profile.setPictureLocalFile(updateProfilePictureStorage(juid, oldProfileVersion, result.hasVersion() ? result.getVersion() : null, result.getPicture()));
            dataUpdated = true;
        }
        if (result.hasStatus()) {
            profile.setStatus(result.getStatus());
            dataUpdated = true;
        }
        if (result.hasEnabled()) {
            profile.setEnabled(result.isEnabled());
            dataUpdated = true;
        }
        if (result.hasTimestampLastOnline()) {
            Date timestampLastOnline = result.getTimestampLastOnline();
            // A null timestamp is stored as null, otherwise as epoch milliseconds.
            profile.setTimestampLastOnline(timestampLastOnline != null ? timestampLastOnline.getTime() : null);
            dataUpdated = true;
        }
        if (result.hasVersion()) {
            profile.setVersion(result.getVersion());
            dataUpdated = true;
        }
        profile.setTimestampLastSynchronization(System.currentTimeMillis());
        return dataUpdated;
    }

    /**
     * Deletes the picture named juid_oldVersion when the old version is known, then stores the
     * bytes under juid_newVersion. For example, "a@b" going from version 3 to 4 deletes "a@b_3"
     * and writes "a@b_4". Returns the stored handle as a string, or null when the new version is
     * missing or the data is null or empty.
     */
    private String updateProfilePictureStorage(String juid, Long oldVersion, Long newVersion, byte[] pictureData) throws IOException {
        if (oldVersion != null) {
            String oldPictureName = juid + "_" + oldVersion;
            // The returned flag is not checked, so a missing old file is not an error.
            profilePictureStorage.deletePicture(oldPictureName);
        }
        if (newVersion != null && pictureData != null && pictureData.length > 0) {
            String newPictureName = juid + "_" + newVersion;
            Object fileUri = profilePictureStorage.storePicture(newPictureName, pictureData);
            return fileUri.toString();
        }
        return null;
    }

    /**
     * Check the update sequence number of the given <code>profile</code> and trigger an update if needed
     */
    public void syncUserProfileIfUpdated(@Nonnull Profile profile) throws IOException {
        // Asks the server whether this single profile is outdated; an empty answer means it is
        // current.
        List<JuidWithVersionTO> profileVersions = backend.getProfileVersions(Collections.singletonList(new JuidWithVersionTO(profile.getJid(), profile.getVersion())));
        List<JuidWithVersionTO> results = profileVersions;
        switch (results.size()) {
            case 0:
                LogUtils.i(LOG_TAG, "No profile to sync for " + profile.getJid());
                break;
            case 1:
                JuidWithVersionTO fetchableProfile = results.get(0);
                String localProfileJid = fetchableProfile.getJuid();
                // Uses the stored version and JID of the given profile, not those of the returned
                // entry; only the entry's presence triggers the fetch.
                JuidWithVersionTO juidWithVersion = new JuidWithVersionTO(localProfileJid);
                juidWithVersion.setVersion(profile.getVersion());
                syncProfile(juidWithVersion, profile.getJid());
                break;
            default:
                // A single-profile query that returns several entries is reported as an
                // IOException.
                throw new IOException("Incorrect number of profiles to sync: " + results.size());
        }
    }

    /**
     * Fetches all fields and completes or errors like the Single form.
     */
    public Completable syncUserProfile(String userJid) {
        return syncUserProfile(userJid, new ProfileField[0]).toCompletable();
    }

    /**
     * A non-JID fails at once as an error Single, without running anything. The download runs on
     * subscription; a null profile becomes a NullPointerException error, and an IOException is
     * rethrown unchecked so that Rx delivers it as an error.
     */
    public Single<Profile> syncUserProfile(final String userId, final ProfileField... profileFields) {
        if (!Chat.isJid(userId)) {
            return Single.error(new IllegalArgumentException("userId is not a JID"));
        }
        return Single.fromCallable(new Callable<Profile>() {
            @Override
            public Profile call() {
                Profile profile;
                try {
                    profile = downloadProfile(userId, profileFields);
                    if (profile == null) {
                        throw Exceptions.propagate(new NullPointerException("Profile for " + userId + " is null"));
                    }
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
                return profile;
            }
        });
    }

    /**
     * The blocking update runs once the incoming ProfileUpdateTO is emitted; an IOException
     * becomes an error Single instead of being thrown.
     */
    Single<Profile> updateProfile(Single<ProfileUpdateTO> profileUpdateTOSingle) {
        return profileUpdateTOSingle.flatMap(new Func1<ProfileUpdateTO, Single<Profile>>() {
            @Override
            public Single<Profile> call(ProfileUpdateTO profileUpdateTO) {
                Single<Profile> single;
                try {
                    single = Single.just(updateProfile(profileUpdateTO));
                } catch (IOException e) {
                    single = Single.error(e);
                }
                return single;
            }
        });
    }

    /**
     * Each public update builds one request for the given user with UpdateBuilder; nothing is sent
     * until the returned Single is subscribed.
     */
    public Single<Profile> updateProfile(byte[] picture, String status, String nickname, String currentUserId, String timezone) {
        return updateProfile(Single.just(UpdateBuilder.create(currentUserId).updatePicture(picture).updateStatus(status).updateNickname(nickname).updateTimezone(timezone).build()));
    }

    public Single<Profile> updateProfileNickname(String nickname, String userId) {
        // An empty nickname is sent as a clear rather than as an empty value; a null nickname
        // throws here, before any subscription.
        if (nickname.isEmpty()) {
            return updateProfile(Single.just(UpdateBuilder.create(userId).clearNickname().build()));
        } else {
            return updateProfile(Single.just(UpdateBuilder.create(userId).updateNickname(nickname).build()));
        }
    }

    public Single<Profile> updateProfileStatus(String status, String userId) {
        return updateProfile(Single.just(UpdateBuilder.create(userId).updateStatus(status).build()));
    }

    public Single<Profile> updateProfilePicture(byte[] picture, String userId) {
        return updateProfile(Single.just(UpdateBuilder.create(userId).updatePicture(picture).build()));
    }

    public Single<Profile> clearProfilePicture(String userId) {
        return updateProfile(Single.just(UpdateBuilder.create(userId).clearPicture().build()));
    }

    public Single<Profile> updateTimeZone(String timeZone, String userId) {
        return updateProfile(Single.just(UpdateBuilder.create(userId).updateTimezone(timeZone).build()));
    }

    public Single<Profile> clearTimeZone(String userId) {
        return updateProfile(Single.just(UpdateBuilder.create(userId).clearTimezone().build()));
    }
}
