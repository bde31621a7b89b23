/*
 * Answers whether a legacy feature toggle is on, either globally or for one account. A feature
 * counts only when three sources agree. FeatureProvider must hold a Feature object for the enum,
 * the list passed at construction must contain the enum, and that Feature must be enabled by
 * config or by override. The account variants also ask the Feature whether the given account
 * qualifies. The id overload first looks the account up through the application component's
 * preferences and then delegates to the Account overload.
 */
package com.meltarix.portal.featuretoggle;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.featuretoggle.features.FeatureProvider;
import com.meltarix.portal.injection.ComponentProvider;

import java.util.List;

/**
 * @deprecated Check different means like {@link com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository} or {@link com.meltarix.portal.android.onboarding.featuregate.FeatureGate}
 */
@Deprecated
public class FeatureManager {

    private final FeatureProvider featureProvider;

    /**
     * Acts as an allow-list: a feature missing here reads as disabled even when the provider holds
     * an enabled Feature for it.
     */
    private List<FeatureEnum> availableFeatures;

    public FeatureManager(List<FeatureEnum> features, FeatureProvider featureProvider) {
        this.availableFeatures = features;
        this.featureProvider = featureProvider;
    }

    private boolean hasFeature(FeatureEnum feature) {
        return availableFeatures.contains(feature);
    }

    /**
     * @deprecated Check different means like {@link com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository} or {@link com.meltarix.portal.android.onboarding.featuregate.FeatureGate}
     */
    @Deprecated
    public boolean isFeatureEnabled(FeatureEnum featureName) {
        Feature feature = featureProvider.get(featureName);

        // Short-circuiting stops a null Feature before it reaches isEnabled, which would otherwise
        // dereference it.
        return feature != null && hasFeature(featureName) && isEnabled(feature);
    }

    /**
     * @deprecated Check different means like {@link com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository} or {@link com.meltarix.portal.android.onboarding.featuregate.FeatureGate}
     */
    @Deprecated
    public boolean isFeatureActivatedForAccount(long accountId, FeatureEnum featureName) {
        // Reads through the global application component, so that component must already exist. If
        // the lookup yields null, the overload below returns false.
        Account account = ComponentProvider.getApplicationComponent().getPreferences().getAccount(accountId);
        return isFeatureActivatedForAccount(account, featureName);
    }

    /**
     * @deprecated Check different means like {@link com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository} or {@link com.meltarix.portal.android.onboarding.featuregate.FeatureGate}
     */
    @Deprecated
    public boolean isFeatureActivatedForAccount(Account inputAccount, FeatureEnum featureEnum) {
        Feature feature = featureProvider.get(featureEnum);

        // isValidInput runs first, so a null account or a null Feature is never dereferenced. The
        // per-account question is asked last, only after the cheaper checks pass.
        return isValidInput(inputAccount, feature)
            && hasFeature(featureEnum)
            && isEnabled(feature)
            && feature.isAvailableForAccount(inputAccount);
    }

    private boolean isEnabled(Feature feature) {
        // Either source is enough: for example, config false with override true still counts as
        // enabled.
        return feature.isEnabledByConfig() || feature.isEnabledByOverride();
    }

    private boolean isValidInput(Account inputAccount, Feature feature) {
        return inputAccount != null && feature != null;
    }
}
