/*
 * Builds a POST request through the userinfo operation whose body sets the account's language
 * under the nested keys account and lang, using the language code of the given locale. For
 * example, Locale.GERMAN stores "de".
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.NestedKeyValueBodyBuilder;

import java.util.Locale;

public class CreateUserOperation extends UserinfoOperation {

    public static final String DOMAIN_ACCOUNT = "account";

    public static final String KEY_LANG = "lang";

    /**
     * The field initializer runs before the constructor body, so builder() already returns this
     * instance when the constructor fills it.
     */
    final NestedKeyValueBodyBuilder mBuilder = new NestedKeyValueBodyBuilder();

    public CreateUserOperation(Locale locale, AccountId accountId) {
        super(Method.POST, accountId);
        // getLanguage gives the locale's language code only, for example "en" for Locale.US,
        // without the country part.
        final String lang = locale.getLanguage();
        builder().put(DOMAIN_ACCOUNT, KEY_LANG, lang);
    }

    @Override
    public NestedKeyValueBodyBuilder builder() {
        return mBuilder;
    }
}
