package com.meltarix.portal.mobilemessenger.library.model.profile;

import com.meltarix.portal.mobilemessenger.data.Profile;

import javax.annotation.Nonnull;

import rx.Single;

/**
 * Interface to interact with profile. for example UI
 */
public interface ProfileInteractor {

    /**
     * Checks whether or not the timezone is enabled.
     *
     * @return a {@link Single} which has
     * flag for timezone enabled/disabled.
     */
    Single<Boolean> isTimeZoneEnabled();

    /**
     * Loads user jid.
     * Will return an {@link Single} which will issue an emit with result.
     */
    @Nonnull
    Single<String> loadCurrentUserJid();

    /**
     * Determines the nickname from profile if available
     * Will return an {@link Single} which will issue an emit with result.
     *
     * @param jid 'jid' string.
     * @return a {@link Single} which has the nickname.
     */
    @Nonnull
    Single<String> loadNickName(@Nonnull String jid);

    /**
     * Determines the phone number of profile if there is one for given jid.
     * Will return an {@link Single} which will issue an emit with result.
     *
     * @param jid 'jid' string.
     * @return a {@link Single} which has phone number.
     */
    @Nonnull
    Single<String> loadPhoneNumber(@Nonnull String jid);

    /**
     * Loads current timezone for user name
     *
     * @param userName jid of the user
     * @return a {@link Single} which has
     * the timezone of user or empty string.
     */
    Single<String> loadTimeZone(String userName);

    /**
     * Sets timezone enabled for user.
     *
     * @param isTimeZoneEnabled - flag which indicates if timezone is enabled or not.
     * @return a {@link Single} which has
     * value that was set for own profile.
     */
    Single<Profile> setTimeZoneEnabled(boolean isTimeZoneEnabled);
}
