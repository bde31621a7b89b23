/*
 * Plugs the magazine feature into the host app through the ModuleApi callbacks. onCreate must run
 * first: it has the application component inject the attention preferences, tracker and account
 * event handler, and it builds the push handler, so getPush returns null before then. Attention
 * messages flow from getAttentionMessage, which either builds a throwaway debug message or returns
 * the stored breaking news message, to onAttentionMessageDisplayed, which tracks the display and
 * clears that stored message. The other callbacks return fixed answers: the module reports itself
 * disabled, supports push, and offers no login wizard steps, features or IAPConfig.
 */
package com.meltarix.portal.magazine;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments;
import com.meltarix.portal.android.lib.moduleintegrator.module.IAPConfig;
import com.meltarix.portal.android.lib.moduleintegrator.module.IntentResolver;
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback;
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.Push;
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings;
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeature;
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeatureApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.magazine.preferences.MagazinePreferenceActivity;
import com.meltarix.portal.magazine.preferences.MagazinePreferenceManager;
import com.meltarix.portal.magazine.push.MagazinePushHandler;
import com.meltarix.portal.modules.AttentionMessageSharedPreferences;
import com.meltarix.portal.tracking.MailTrackerSections;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class MagazineModule implements ModuleApi {

    /**
     * Null until onCreate runs; after that, getPush hands out this one instance.
     */
    private MagazinePushHandler magazinePushHandler;

    @Inject
    AttentionMessageSharedPreferences attentionMessageSharedPreferences;

    @Inject
    Tracker tracker;

    @Inject
    AccountEventHandler accountEventHandler;

    /**
     * Created along with the module, so it is usable even before onCreate injects the other
     * fields.
     */
    MagazinePreferenceManager magazinePreferenceManager = new MagazinePreferenceManager();

    @Override
    public void onCreate(Context applicationContext, HostApi hostApi, boolean isOtaVersion) {
        // Fills the three @Inject fields; any method that reads them before this step would throw
        // NullPointerException.
        ComponentProvider.getApplicationComponent().inject(this);

        magazinePushHandler = new MagazinePushHandler();
    }

    @Override
    public void onHostActivityCreated(AppCompatActivity hostActivity) {
        //no op
    }

    @Override
    public boolean shouldModuleBeEnabled(Context hostContext) {
        // Reports the module as disabled for every host context.
        return false;
    }

    @Override
    public Push getPush() {
        return magazinePushHandler;
    }



    @Override
    public Settings getSettings() {
        // Each call returns a new lambda that builds an explicit Intent for
        // MagazinePreferenceActivity from the caller's context.
        return (context) -> new Intent(context, MagazinePreferenceActivity.class);
    }

    @Override
    public Fragments getFragments() {
        return MagazineModuleFragmentsProvider.getFragments();
    }

    @Override
    public AccountEvents getAccountEventsHandler() {
        return accountEventHandler;
    }

    @Override
    public IntentResolver getIntentResolver() {
        // A new resolver is created on each call; none is cached.
        return new MagazineIntentResolver();
    }

    @Override
    public AttentionMessage getAttentionMessage(HostAccount account) {
        // In debug mode, this builds a low-priority news tab message with a random id from 0 to
        // 9999 and a timestamp 20 seconds ahead. For example, a current time of 1,000,000 ms gives
        // 1,020,000 ms.
        if (attentionMessageSharedPreferences.getDebugNewsBadgeMode()) {
            return new AttentionMessage(AttentionMessage.Priority.LOW, AttentionMessage.Type.NEWS_TAB,
                    new Random().nextInt(10000),
                    new Date().getTime() + TimeUnit.SECONDS.toMillis(20));
        }

        // Otherwise, returns whatever breaking news message the preference manager holds.
        return magazinePreferenceManager.getBreakingNewsAttentionMessage();
    }

    @Override
    public void onAttentionMessageDisplayed(int id) {
        Timber.v("Magazine Module acknowledges onAttentionMessageDisplayed for id %d", id);
        // Tracking runs before the stored message is cleared, once for each reported id.
        tracker.callAccountIndependentTracker(MailTrackerSections.NEWS_ATTENTION_MESSAGE_DISPLAYED);
        magazinePreferenceManager.clearBreakingNewsAttentionMessage();
    }

    @Override
    public List<LoginWizardStep> getLoginWizardSteps(HostAccount account,
            LoginWizardHostCallback loginWizardHostCallback) {
        return Collections.emptyList();
    }

    @Override
    public Map<ModuleFeature, ModuleFeatureApi> getModuleFeatures() {
        return Collections.emptyMap();
    }

    @Override
    public IAPConfig getIAPConfig() {
        return null;
    }

    @Override
    public boolean isPushSupported() {
        return true;
    }

}
