/*
 * Answers profile questions (phone number, nickname, time zone, own id) by reading
 * MessengerSettings and UserDataManager, mostly inside Single.fromCallable, so the lookups run
 * when a subscriber subscribes and a missing value comes back as an empty string. Turning the time
 * zone on or off goes through the server: the service binder supplies a ProfileManager plugin,
 * which updates or clears the time zone for the own user id. isTimeZoneEnabled reads the stored
 * own profile back, so it reports enabled exactly when that profile holds a non-empty time zone.
 */
package com.meltarix.portal.mobilemessenger.library.model.profile;

import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.Single;

/**
 * Default implementation of the ProfileInteractor interface.
 */
public class DefaultProfileInteractor implements ProfileInteractor {

    /**
     * Simple format which is used to extract the offset from UTC time. For example: GMT-07:00
     */
    static final String LONG_LOCALIZED_GMT_PATTERN = "ZZZZ";

    /**
     * Tag for the debug line written by isTimeZoneEnabled.
     */
    static final String LOG_TAG = "DefaultProfileInteractor";

    /**
     * @see DefaultProfileInteractor
     */
    final MessengerSettings messengerSettings;
    /**
     * @see DefaultProfileInteractor
     */
    final UserDataManager userDataManager;
    /**
     * @see DefaultProfileInteractor
     */
    final RxServerCommunicationServiceBinder serviceBinder;

    /**
     * Source of the current instant whose GMT offset setTimeZoneEnabled formats.
     */
    private final AndroidClock clock;

    /**
     * Default constructor for {@link DefaultProfileInteractor}
     *
     * @param messengerSettings {@link DefaultProfileInteractor#messengerSettings}
     * @param userDataManager   {@link DefaultProfileInteractor#userDataManager}
     * @param serviceBinder     {@link DefaultProfileInteractor#serviceBinder}
     */
    @Inject
    public DefaultProfileInteractor(MessengerSettings messengerSettings, UserDataManager userDataManager, RxServerCommunicationServiceBinder serviceBinder, AndroidClock clock) {
        this.messengerSettings = messengerSettings;
        this.userDataManager = userDataManager;
        this.serviceBinder = serviceBinder;
        this.clock = clock;
    }

    @Nonnull
    @Override
    public Single<String> loadPhoneNumber(@Nonnull String jid) {
        // Lookup order: the own jid is answered from settings only; any other jid tries the stored
        // user details first and falls back to the stored profile.
        return Single.fromCallable(() -> {
            final String phoneNumber;

            // For the current user no storage lookup happens, even if the settings hold no number.
            if (jid.equals(messengerSettings.getUserId())) {
                String ownPhoneNumber = messengerSettings.getPhoneNumber();
                phoneNumber = ownPhoneNumber;
            } else {
                final UserDetails userDetails = userDataManager.loadUserDetailsForJid(jid);
                String phone = null;
                if (userDetails != null) {
                    phone = userDetails.getPhoneNumber();
                }

                // The profile is queried only when the details are missing or carry a null phone;
                // a non-null number from the details wins even if it is empty.
                if (phone == null) {
                    final Profile profile = userDataManager.loadProfileByJid(jid);
                    if (profile != null) {
                        phone = profile.getPhone();
                        phoneNumber = phone;
                    } else {
                        phoneNumber = phone;
                    }
                } else {
                    phoneNumber = phone;
                }
            }

            // A null from every source becomes "", so subscribers always receive a string. For
            // example, an unknown jid with no details and no profile yields "".
            return phoneNumber != null ? phoneNumber : "";
        });
    }

    @Nonnull
    @Override
    public Single<String> loadNickName(@Nonnull String jid) {
        return Single.fromCallable(() -> {
            final String nickName;
            final Profile profile = userDataManager.loadProfileByJid(jid);
            // Both a missing profile and a profile without a nickname give "".
            if (profile != null && profile.getNickname() != null) {
                nickName = profile.getNickname();
            } else {
                nickName = "";
            }

            return nickName;
        });
    }

    @Nonnull
    @Override
    public Single<String> loadCurrentUserJid() {
        // Unlike the other loaders, Single.just reads the user id when this method is called, not
        // when the Single is subscribed.
        return Single.just(messengerSettings.getUserId());
    }


    @Override
    public Single<String> loadTimeZone(String jid) {
        return Single.fromCallable(() -> {
            final String timezone;
            final Profile profile = userDataManager.loadProfileByJid(jid);
            // A missing profile and a null time zone both yield "", so callers cannot tell them
            // apart.
            if (profile != null && profile.getTimezone() != null) {
                timezone = profile.getTimezone();
            } else {
                timezone = "";
            }

            return timezone;
        });
    }

    @Override
    public Single<Boolean> isTimeZoneEnabled() {
        return Single.fromCallable(() -> {
            String userJid = messengerSettings.getUserId();
            Profile profileByJid = userDataManager.loadProfileByJid(userJid);
            // Writes "null" when no profile is stored for the own user.
            LogUtils.d(LOG_TAG, "User time zone: " + userJid + " " + (profileByJid == null ? "null" : profileByJid.getTimezone()));
            // Null and empty time zones both count as disabled; any non-empty stored value, such
            // as "GMT+01:00", counts as enabled.
            return profileByJid != null && !StringUtils.isEmpty(profileByJid.getTimezone());
        });
    }

    @Override
    public Single<Profile> setTimeZoneEnabled(final boolean isTimeZoneEnabled) {
        // Waits for the ProfileManager plugin from the binder, then switches to its update or
        // clear call; the returned Single emits whatever Profile that call emits.
        return serviceBinder.getServerCommunicationPlugin(ProfileManager.class)
                .flatMap(profileManager -> {
                    String userJid = messengerSettings.getUserId();
                    if (isTimeZoneEnabled) {
                        // The offset is taken for the current instant in the device's default time
                        // zone and locale, so the stored value follows daylight saving as of this
                        // moment and does not change until enabled again.
                        final String value = new SimpleDateFormat(LONG_LOCALIZED_GMT_PATTERN, Locale.getDefault()).format(new Date(clock.currentTimeMillis()));
                        return profileManager.updateTimeZone(value, userJid);
                    } else {
                        // remove timezone settings
                        return profileManager.clearTimeZone(userJid);
                    }
                }
        );
    }
}
