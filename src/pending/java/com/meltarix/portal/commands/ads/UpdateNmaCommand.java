/*
 * Refreshes the native message ads stored for one account, at most once per configured interval.
 * doCommand checks a per-account next-update time in SharedPreferences. Once that time has passed,
 * it builds targeting values, fetches the ads through the account's MailCommunicator and keeps
 * only the valid ones. It completes each with HTML or an expiry time and replaces the account's
 * stored ads with them. The communicator is kept in a field because validateNmasAndPersistInDB
 * reads it after doCommand sets it.
 */
package com.meltarix.portal.commands.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.melletix.k9.Account;
import com.melletix.k9.AccountUnavailableException;
import com.melletix.k9.MailApplication;
import com.meltarix.portal.ads.AdCommandHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.ads.nma.NativeMessageAdResponse;
import com.meltarix.portal.ads.nma.NativeMessageAdsDatabase;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.commands.SyncCommand;
import com.meltarix.portal.helper.AdvertisementHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.k9ui.utils.MobsiManager;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.RequestException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import timber.log.Timber;

public class UpdateNmaCommand extends SyncCommand<List<NativeMessageAdResponse>> {

    /**
     * Key for the next allowed refresh time inside the per-account preferences file named below.
     */
    private static final String NEXT_TIME_UPDATE = "NativeMessageAdsUpdateTime";
    private static final String NATIVE_MESSAGE_ADS_SHARED_PREFERENCES = "NativeMessageAdspRref";
    private final Account account;
    @Inject Context context;
    @Inject MailCommunicatorProvider mailCommunicatorProvider;

    AdCommandHelper adHelper = new AdCommandHelper();

    private final String flavor;
    /**
     * Must be set by doCommand before validateNmasAndPersistInDB is reached.
     */
    MailCommunicator communicator;

    public UpdateNmaCommand(Account account, String flavor) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = account;
        this.flavor = flavor;
    }

    @Override
    public List<NativeMessageAdResponse> doCommand() throws CommandException {
        List<NativeMessageAdResponse> rv = null;
        // A time that was never saved reads as 0, so the first run for an account always
        // refreshes.
        long timeoutTime = getNMATimeOut(context, account.getUuid());
        DeviceTargetingHelper deviceTargetingHelper = new DeviceTargetingHelper(context);
        boolean canRefresh = System.currentTimeMillis() > timeoutTime;
        // While throttled, null is returned; once a refresh starts, the result is at least an
        // empty list, even if the fetch fails.
        if (canRefresh) {
            rv = new ArrayList<NativeMessageAdResponse>();
            AdvertisementHelper advertisementHelper = new AdvertisementHelper(account.getUuid());

            String appVersion = advertisementHelper.createVersionCode("5.7.6");

            MobsiManager mobsiManager = new MobsiManager(account);
            String region = mobsiManager.getCountryIso();
            String wi = adHelper.getWI();
            String pp = mobsiManager.getCountryIso() + "_" + mobsiManager.getZipCode();
            String pa = String.valueOf(mobsiManager.getAge());
            String pg = adHelper.castGender(mobsiManager.getGender());
            String eid = String.valueOf(mobsiManager.getHashedAccountId());

            try {
                String ua = System.getProperty("http.agent");
                String advertisingId = MailApplication.getAdvertisingId();
                String adunit = null;

                communicator = getCommunicator(account.getUuid());
                List<NativeMessageAdResponse> messages = communicator.getNativeMessageAds(ua, flavor, region, wi, pp, pa, pg, eid, advertisingId, appVersion, adunit, deviceTargetingHelper.createDeviceTargetingMap());

                // A null list from the server leaves rv empty and does not touch the stored ads.
                if (messages != null) {
                    rv = validateNmasAndPersistInDB(messages );
                }
            } catch (AccountUnavailableException | RequestException e) {
                Timber.e(e,"Nmas could not be retrieved at the moment");
            }
            // The next time is saved after every attempt, including a failed one, so a failing
            // server is not retried until the interval elapses.
            saveNMATimeout(context, account.getUuid());
        }
        return rv;
    }

    protected List<NativeMessageAdResponse> validateNmasAndPersistInDB(List<NativeMessageAdResponse> nativeMessageAdsList ) {
        List<NativeMessageAdResponse> rv = new ArrayList<>();
        NativeMessageAdsDatabase database = NativeMessageAdsDatabase.getInstance(context);
        // The account's stored ads are deleted before the loop, so afterwards the database holds
        // only the valid ads from this response; invalid entries are dropped from both the
        // database and the result.
        database.deleteAllMessagesForAccount(account.getUuid());
        for (NativeMessageAdResponse nativeMessageAd : nativeMessageAdsList) {
            if (nativeMessageAd.isValidNma()) {
                // Free-reader ads get an expiry derived from their content URL and no HTML; every
                // other valid ad has its content downloaded, one request per ad, before it is
                // stored.
                if (nativeMessageAd.isFreereaderAd()) {
                    nativeMessageAd.setValidUntil(getFreeReaderValidDate(nativeMessageAd));
                } else {
                    String html = communicator.downloadHTML(nativeMessageAd.getContentUrl());
                    nativeMessageAd.setHtmlContent(html);
                }
                rv.add(nativeMessageAd);

                database.addNMA(nativeMessageAd, account.getUuid());
            }
        }
        return rv;
    }

    private long getFreeReaderValidDate(NativeMessageAdResponse nma) {
        return adHelper.getValidTime(nma.getContentUrl());
    }

    protected long getNMATimeOut(Context context, String accountUid) {
        // Each account gets its own preferences file, named by appending the uuid to the prefix.
        String nmaShardPreferencesWithAccountUid = NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUid;
        SharedPreferences settings = context.getSharedPreferences(nmaShardPreferencesWithAccountUid,
                Context.MODE_PRIVATE);
        return settings.getLong(NEXT_TIME_UPDATE, 0);
    }

    protected void saveNMATimeout(Context context, String accountUid) {
        String nmaShardPreferencesWithAccountUid = NATIVE_MESSAGE_ADS_SHARED_PREFERENCES + accountUid;
        SharedPreferences settings = context.getSharedPreferences(nmaShardPreferencesWithAccountUid,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // For example, with the clock at 1,000,000 and a configured timeout of 600,000, the next
        // refresh is allowed only once the clock passes 1,600,000.
        long nextCheck = System.currentTimeMillis() + ConfigHandler.getNMATimeout();
        editor.putLong(NEXT_TIME_UPDATE, nextCheck);
        // commit writes synchronously, so the new time is stored before doCommand returns.
        editor.commit();
    }

    /**
     * Returns either identifier with equal chance, using a fresh Random on each call.
     */
    protected String getDebugNma() {
        // Randomly pick one of the two debug NMA identifiers
        boolean optoutTestAd = new Random().nextBoolean();
        if (optoutTestAd) {
            return  "nmatest_optout";
        } else {
            return  "nmatest_freereader";
        }
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }
}
