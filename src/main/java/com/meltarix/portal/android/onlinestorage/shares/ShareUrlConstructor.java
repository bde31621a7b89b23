/*
 * Builds a public share link from a stored share URI by filling a sharing-URL template from the
 * session controller. constructShareUrl takes the selected account and gets a service id from the
 * URI, falling back to the account's user info. It takes the share token from the URI's last path
 * segment and substitutes both into the template. If the account, the service id or the template
 * is missing, it returns an empty string instead of a URL.
 */
package com.meltarix.portal.android.onlinestorage.shares;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.network.SessionController;

/**
 * Class to construct share URLs.
 */
public class ShareUrlConstructor {

    /**
     * These literal markers are expected in the template returned by getSharingUri; the service id
     * marker is replaced by "@" followed by the id.
     */
    private static final String OS_SERVICE_ID_PLACEHOLDER = "<osServiceId>";
    private static final String SHARE_TOKEN_PLACEHOLDER = "<token>";

    private final SessionController sessionController;
    private final OnlineStorageAccountManager onlineStorageAccountManager;

    public ShareUrlConstructor(
            SessionController sessionController,
            OnlineStorageAccountManager onlineStorageAccountManager) {
        this.sessionController = sessionController;
        this.onlineStorageAccountManager = onlineStorageAccountManager;
    }

    /**
     * Constructs the URL from a stored share URI.
     *
     * @param shareUri The URI of the share.
     * @return The constructed URL.
     */
    public String constructShareUrl(String shareUri) {
        OnlineStorageAccount account = onlineStorageAccountManager.getSelectedAccount();
        if (account == null) {
            return "";
        }

        String shareUrl = "";

        // A null or empty id from the URI falls back to the account's own service id; if that is
        // empty too, the empty shareUrl is returned.
        String osServiceId = extractOsServiceId(shareUri);
        if (StringUtils.isEmpty(osServiceId)) {
            osServiceId = account.getUserAccountInfoManager().getOsServiceId();
        }

        AccountId accountId = account.getAccountId();
        if (!StringUtils.isEmpty(osServiceId)) {
            String sharingUrl;
            // The template is looked up per account id; without an exposer for that id, no URL can
            // be built and the result stays empty.
            if (sessionController.getPacExposer(accountId.getValue()) != null) {
                sharingUrl = sessionController.getPacExposer(accountId.getValue()).getSharingUri();
            } else {
                sharingUrl = null;
            }

            String token = extractShareToken(shareUri);
            if (sharingUrl != null) {
                // For example, template "share/<osServiceId>/<token>" with id "svc" and token
                // "tok" becomes "share/@svc/tok".
                shareUrl =
                        sharingUrl
                                .replace(OS_SERVICE_ID_PLACEHOLDER, "@" + osServiceId)
                                .replace(SHARE_TOKEN_PLACEHOLDER, token);
            }
        }

        return shareUrl;
    }

    private String extractShareToken(String shareUri) {
        // If there is no '/', lastIndexOf gives -1, so substring(0) takes the whole URI as the
        // token.
        int index = shareUri.lastIndexOf('/');
        return shareUri.substring(index + 1);
    }

    private String extractOsServiceId(String shareUri) {
        if (!shareUri.contains("@")) {
            return null;
        } else {
            // Takes the text after the first '@' up to the next '/', so "a@svc/x/tok" gives "svc".
            String tempVal = shareUri.substring(shareUri.indexOf('@') + 1);
            return tempVal.substring(0, tempVal.indexOf('/'));
        }
    }
}
