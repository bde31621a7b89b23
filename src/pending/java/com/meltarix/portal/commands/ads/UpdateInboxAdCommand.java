/*
 * Fetches native inbox ads for one account at most once per configured interval and stores the
 * valid ones in the inbox ad database. doCommand reads the account's next-update time from
 * SharedPreferences and builds the ad request URL from targeting values. It then downloads the ad
 * list, filters and persists it, and saves a new next-update time. Collaborators come from the
 * constructor and from field injection performed at construction, so all are set before doCommand
 * runs.
 */
package com.meltarix.portal.commands.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.ads.AdCommandHelper;
import com.meltarix.portal.ads.AditionTargetingProvider;
import com.meltarix.portal.ads.inboxad.InboxAdResponse;
import com.meltarix.portal.ads.inboxad.InboxAdsDatabase;
import com.meltarix.portal.ads.inboxad.UimInboxAdDownloader;
import com.meltarix.portal.ads.inboxad.UimInboxAdUrlBuilder;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.helper.AdvertisementHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;
import com.meltarix.portal.manager.MobsiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class UpdateInboxAdCommand implements CompletableCommand {

    /**
     * Prefix of a per-account SharedPreferences file name; the account UUID is appended, giving
     * one file per account.
     */
    private static final String NATIVE_MESSAGE_ADS_SHARED_PREFERENCES = "NativeMessageAdspRref";
    /**
     * Key for the epoch-millisecond time after which ads may be fetched again.
     */
    private static final String NEXT_TIME_UPDATE = "NativeMessageAdsUpdateTime";

    public static final String TARGETING_NMA_VERS = "vers";

    private final Account account;
    private final AdvertisementHelper advertisementHelper;
    private final MobsiManager mobsiManager;

    /**
     * Field injection requires these fields to be non-private, since the members injector in this
     * package writes them directly.
     */
    @Inject
    AditionTargetingProvider aditionTargetingProvider;
    @Inject
    UimInboxAdDownloader inboxAdDownloader;
    @Inject
    AdvertisementConfigBlock advertisementConfigBlock;
    @Inject
    Context context;

    AdCommandHelper adHelper = new AdCommandHelper();

    public UpdateInboxAdCommand(Account account,
            AdvertisementHelper advertisementHelper, MobsiManager mobsiManager) {
        // Injection runs first, so the injected fields are filled before any other method of this
        // instance can use them.
        ComponentProvider.getApplicationComponent().inject(this);
        this.advertisementHelper = advertisementHelper;
        this.mobsiManager = mobsiManager;
        this.account = account;
    }

    @Override
    public void doCommand() throws CommandException {

        final long updateTime = getInboxAdTimeOut(context, account.getUuid());
        // With no stored time the default is 0, so the first run for an account always fetches.
        if (System.currentTimeMillis() > updateTime) {
            final String aditionInboxAdUrl = computeInboxAdUrl(advertisementHelper, mobsiManager.getHashedAccountId());
            Timber.e("AditionInboxAdUrl: %s", aditionInboxAdUrl);

            final List<InboxAdResponse> response = inboxAdDownloader.downloadInboxAds(aditionInboxAdUrl);
            // A null response skips persistence, but the timeout below is still saved, so the next
            // attempt waits a full interval. An exception thrown by the download leaves the old
            // time in place.
            if (response != null) {
                validateInboxAdsAndPersistInDB(response);
            }
            saveInboxAdTimeout(context, account.getUuid());
        }
    }

    private String computeInboxAdUrl(AdvertisementHelper advertisementHelper, final String accountIdHash) {

        final String inboxAdTargeting = advertisementHelper.getAdTargeting(
                "app_and/inbox",
                "inline",
                "list");

        final Map<String, String> aditionKeyValues = aditionTargetingProvider.provideAditionTargetingMap(inboxAdTargeting, true);

        // Without an "optout" entry the URL uses "0". When the entry is present, the loop below
        // also passes it on as a profile parameter.
        final String optout = aditionKeyValues.containsKey("optout") ?
                aditionKeyValues.get("optout") : "0";

        final UimInboxAdUrlBuilder aditionUrlBuilder = new UimInboxAdUrlBuilder();

        aditionUrlBuilder.setWi(adHelper.getWI());
        aditionUrlBuilder.setPortal("gmx");
        aditionUrlBuilder.setExternalUid(accountIdHash);
        aditionUrlBuilder.setOptout(optout);
        aditionUrlBuilder.setInboxAdVersion("nma2");
        for (Map.Entry<String, String> entry : aditionKeyValues.entrySet()) {
            aditionUrlBuilder.putProfileParameter(entry.getKey(), entry.getValue());
        }
        return aditionUrlBuilder.build();
    }


    /**
     * Keeps only ads that report themselves valid. For non-external ads, the HTML body is
     * downloaded from the content URL and attached before storing.
     */
    void validateInboxAdsAndPersistInDB(final List<InboxAdResponse> response) {

        final List<InboxAdResponse> validInboxAds = new ArrayList<>();
        final InboxAdsDatabase mInboxAdsDatabase = InboxAdsDatabase.getInstance(context);
        for (InboxAdResponse responseItem : response) {
            if (responseItem.isValidInboxAd()) {

                //If it's not an external inbox ad we should download the html body for it
                if (!responseItem.isExternalInboxAd()) {

                    final String htmlBody = inboxAdDownloader.downloadInboxAdHtmlBody(responseItem.getContentUrl());
                    responseItem.setHtmlContent(htmlBody);
                }
                validInboxAds.add(responseItem);

                mInboxAdsDatabase.addInboxAd(responseItem, account.getUuid());
            }
        }

        // The account's stored ads are replaced only when at least one valid ad arrived; an empty
        // or all-invalid list leaves the existing rows untouched.
        if (validInboxAds.size() > 0) {
            //if we have to update it, delete all the existing rows for account uuid, and add these
            mInboxAdsDatabase.deleteAllMessagesForAccount(account.getUuid());
            for (InboxAdResponse validInboxAd : validInboxAds) {
                mInboxAdsDatabase.addInboxAd(validInboxAd, account.getUuid());
            }
        }
    }

    private long getInboxAdTimeOut(Context context, String accountUUID) {

        // Mode 0 is MODE_PRIVATE.
        final SharedPreferences preferences = context.getSharedPreferences(NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUUID, 0);
        return preferences.getLong(NEXT_TIME_UPDATE, 0);
    }

    // Save at the end of the update the timeout until we should update the Inbox Ad
    private void saveInboxAdTimeout(Context context, String accountUUID) {

        final SharedPreferences preferences = context.getSharedPreferences(NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUUID, 0);
        final SharedPreferences.Editor editor = preferences.edit();

        // The next time is now plus the configured timeout in milliseconds; for example, a timeout
        // of 3600000 delays the next fetch by one hour.
        editor.putLong(NEXT_TIME_UPDATE, System.currentTimeMillis() + advertisementConfigBlock.getInboxAdTimeout());
        editor.apply();
    }
}
