/*
 * Declares a child injection component that is bound to MailHostApiScope and fed by
 * MailHostApiModule. It fills the account settings fragment and the news preference manager, and
 * exposes its scoped HostApi.
 */
package com.meltarix.portal.modules.di;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.ui.preferences.AccountSettingsFragment;

import dagger.Subcomponent;

@MailHostApiScope
@Subcomponent(
        modules = MailHostApiModule.class
)
public interface MailHostApiComponent {

    void inject(AccountSettingsFragment accountSettingsFragment);

    void inject(NewsPreferenceManager preferenceManager);

    HostApi getHostApi();
}
