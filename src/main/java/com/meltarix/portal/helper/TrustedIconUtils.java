/*
 * Builds the URL of a seal image for an account and returns it for messages whose header has the
 * isTrustedSender flag set. The URL template comes from the account's PAC data, and its resolution
 * placeholder is replaced with a pixel size derived from the screen density. getInstance keeps one
 * shared instance and replaces it whenever a different account is requested. Each instance
 * computes the density once, on first use.
 */
package com.meltarix.portal.helper;

import android.content.Context;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.rest.PacExposer;
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException;
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse;
import com.meltarix.portal.injection.ComponentProvider;

import java.util.Arrays;
import java.util.LinkedList;

import timber.log.Timber;

public class TrustedIconUtils {
    private static final int TRUSTED_ICON_SIEGEL_WIDTH = 16;
    private static final int TRUSTED_ICON_SIEGEL_HEIGHT = 16;

    /**
     * The value -1 means not yet computed; getDensityIndex fills it in from the application
     * context the first time it is needed.
     */
    private float mDensityIndex = -1;
    private static LinkedList<Float> SUPPORTED_DENSITY = new LinkedList<>(Arrays.asList(
            1f, 1.5f, 2f, 3f, 4f));

    /**
     * This cache is shared by getInstance and is read and replaced only inside that synchronized
     * method.
     */
    private static TrustedIconUtils trustedIconUtils = null;
    /**
     * Holds the last URL built, and stays null while the PAC has no logo URI or could not be
     * fetched.
     */
    String trustedSealURL = null;
    private Account mAccount = null;

    private float getDensityIndex() {
        if (mDensityIndex < 0) {
            mDensityIndex = getSupportedDensity(ComponentProvider.getApplicationComponent().getApplicationContext());
        }
        return mDensityIndex;
    }

    public TrustedIconUtils() {}

    public TrustedIconUtils(Account account) {
        initTrustedIconUtils(account);
    }

    public void initTrustedIconUtils(Account account) {
        mAccount = account;
        initTrustedDialogURLs(account);
    }

    public static synchronized TrustedIconUtils getInstance(Account account) {
        // A new instance is built whenever the account differs by equals, so alternating between
        // two accounts rebuilds it on every call. A null account throws here.
        if (trustedIconUtils == null || !account.equals(trustedIconUtils.mAccount)) {
            trustedIconUtils = new TrustedIconUtils(account);
        }
        return trustedIconUtils;
    }

    public String getSiegelSize() {
        return (getTrustedIconSiegelWidth() + "x" + getTrustedIconSiegelHeight());
    }

    private int getTrustedIconSiegelWidth() {
        // The product is truncated toward zero. With a 1.5 bucket, the 16-unit seal becomes 24
        // pixels, so getSiegelSize returns 24x24.
        return (int) (getDensityIndex() * TRUSTED_ICON_SIEGEL_WIDTH);
    }

    private int getTrustedIconSiegelHeight() {
        return (int) (getDensityIndex() * TRUSTED_ICON_SIEGEL_HEIGHT);
    }

    public float getSupportedDensity(Context context) {
        float displayMetrics = context.getResources().getDisplayMetrics().density;
        // Picks the smallest listed bucket that is at least the screen density: 2.625 maps to 3
        // and 1.0 maps to 1. Anything above 4 falls through to the last entry, which is 4.
        for (Float density : SUPPORTED_DENSITY) {
            if (density >= displayMetrics) {
                return density;
            }
        }
        return SUPPORTED_DENSITY.getLast();
    }

    /**
     * @param request current fetched message
     * @return trusted seal image URL, or null if the sender isn't trusted
     */
    public String initTrustedMailIcon(RestMessageHeaderResponse request) {
        String trustedSealURL = this.trustedSealURL;
        try {
            // Senders without the flag get null. Any exception from reading the header or building
            // the URL is logged and also yields null.
            if(request.isTrustedSender()) {
                // When no URL is cached, the lookup is retried. The retry may still leave the
                // field null, and that null is then returned.
                if (TextUtils.isEmpty(trustedSealURL)) {
                    initTrustedDialogURLs(mAccount);
                    return this.trustedSealURL;
                }
                return trustedSealURL;
            }
        } catch (Exception e) {
            Timber.e(e, "iniTrustedMailIcons exception");
        }
        return null;
    }

    public void initTrustedDialogURLs(Account account) {
        if(account != null) {
            PacExposer pacExposer = getPac(account.getUuid());
            if (pacExposer != null) {
                String result = pacExposer.getSiegelLogoUri();
                if (!TextUtils.isEmpty(result)) {
                    // With a 2.0 bucket, for example, the placeholder becomes 32x32. An empty or
                    // missing template leaves the previous URL unchanged.
                    String replace = result.replace("<resolution>", getSiegelSize());
                    trustedSealURL = replace;
                }
            }
        }
    }

    public PacExposer getPac(String accountUuid) {
        try {
            // Each of the three caught failures below is logged as a warning and turns into a null
            // result, and initTrustedDialogURLs treats a null result as no seal.
            return ComponentProvider.getApplicationComponent().getMailCommunicatorProvider()
                    .getMailCommunicator(accountUuid).requestPAC();
        } catch (AccountUnavailableException exception) {
            Timber.w(exception, "Was not able to get a mail communicator");
        } catch (LoginException e) {
            Timber.w(e, "Was not able to login");
        } catch (RequestException e) {
            Timber.w(e, "Was not able to get context");
        }
        return null;
    }
}
