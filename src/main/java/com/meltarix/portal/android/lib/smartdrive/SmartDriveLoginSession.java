/*
 * Implements LoginSession for SmartDrive by holding the account's access token provider and, after
 * a successful requestMobileContext, the mobile context and scope resolver used to build REST
 * calls. Each successful mobile context load increments a version counter, and a shared lock
 * object is exposed for callers to coordinate reloads. Login failures with status 0 and token
 * errors starting with "invalid_grant" are turned into ForceLogoutEvent posts on the default
 * EventBus, carrying the account name.
 */
package com.meltarix.portal.android.lib.smartdrive;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.event.ForceLogoutEvent;
import com.meltarix.portal.android.lib.mobilecontext.ScopeResolver;
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider;
import com.meltarix.portal.android.lib.requestflow.LoginSession;
import com.meltarix.portal.android.lib.requestflow.MobileContextProvider;
import com.meltarix.portal.android.lib.rest.PacExposer;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class SmartDriveLoginSession implements LoginSession {
    /**
     * Reason codes carried by the ForceLogoutEvent posted from handleTokenInvalidException.
     */
    private static final int REASON_INVALID_AUTHENTIFICATION_ERRORCODE = 20;
    private static final int REASON_USER_LOCKED_ERRORCODE = 21;

    /**
     * 0 means no mobile context has been loaded; it is incremented once per successful load.
     */
    private final AtomicInteger version = new AtomicInteger(0);
    private final Object lock = new Object();

    private final MobileContextProvider mobileContextProvider;
    private final AccessTokenProvider accessTokenProvider;
    private final String mobileContextEndpoint;
    private final String accountName;
    private PacExposer pacExposer;
    private ScopeResolver scopeResolver;

    public SmartDriveLoginSession(
            final Context context,
            final Account account,
            final String mobileContextEndpoint) {
        this.mobileContextEndpoint = mobileContextEndpoint;

        AccountManager accountManager = AccountManager.get(context);
        this.accessTokenProvider = AccessTokenProvider.newInstance(accountManager, account);
        this.accountName = account.name;
        this.mobileContextProvider = new MobileContextProvider(context, accessTokenProvider);
    }

    @Override
    public boolean isMobileContextAvailable() {
        // Both fields are assigned only on a successful load, so this is false until the first one
        // succeeds.
        return pacExposer != null && scopeResolver != null;
    }

    @Override
    public int getVersion() {
        return version.get();
    }

    @Override
    public Object getLock() {
        return lock;
    }

    @Override
    public int requestMobileContext() throws LoginException, RequestException {
        try {
            MobileContextProvider.MobileContextResponse mobileContextResponse = mobileContextProvider.requestMobileContext(mobileContextEndpoint);
            pacExposer = mobileContextResponse.getMobileContext();
            scopeResolver = mobileContextResponse.getScopeResolver();
        } catch (LoginException e) {
            // Only status 0 forces a logout; any other status is just rethrown, and the previously
            // loaded context stays in place.
            if (e.getStatus() == 0) {
                EventBus.getDefault().post(new ForceLogoutEvent(accountName, e.getReason()));
            }

            throw e;
        }

        // Returns the new version, so the first successful load returns 1.
        return version.incrementAndGet();
    }

    @Override
    public void handleTokenInvalidException(final Exception exception) {
        String errorMsg = exception.getMessage();
        // Needs a non-null message. For "invalid_grant" messages, those containing
        // "Perm.ACCOUNT_LOCKED" post reason 21 and all others post 20; messages with any other
        // prefix are ignored.
        if (errorMsg.startsWith("invalid_grant")) {
            if (errorMsg.contains("Perm.ACCOUNT_LOCKED")) {
                EventBus.getDefault().post(new ForceLogoutEvent(accountName, REASON_USER_LOCKED_ERRORCODE));
            } else {
                EventBus.getDefault().post(new ForceLogoutEvent(accountName, REASON_INVALID_AUTHENTIFICATION_ERRORCODE));
            }
        }
    }

    public PacExposer getPacExposer() {
        return pacExposer;
    }

    public ScopeResolver getScopeResolver() {
        return scopeResolver;
    }

    public String getRestFsScope() {
        // Same scope computation as SmartDriveCommunicator's getOAuthScope, so it also needs a
        // loaded mobile context.
        return getScopeResolver().resolveScope(getPacExposer().getRestFSAtHint());
    }

    public AccessTokenProvider getAccessTokenProvider() {
        return accessTokenProvider;
    }
}
