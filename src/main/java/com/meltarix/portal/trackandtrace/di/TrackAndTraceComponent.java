/*
 * Lists the targets the track-and-trace dependency graph can fill with their dependencies: four
 * settings activities, the smart-view fragment and two view-model factories. Each inject overload
 * accepts exactly one target type, so a new screen needing these dependencies needs its own
 * overload here.
 */
package com.meltarix.portal.trackandtrace.di;

import com.meltarix.portal.android.mail.trackandtrace.di.TrackAndTraceScope;
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment;
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModelFactory;
import com.meltarix.portal.ui.smartinbox.PackageTrackingSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartAdSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsViewModelFactory;

@TrackAndTraceScope
public interface TrackAndTraceComponent {

    void inject(SmartInboxSettingsActivity smartInboxSettingsActivity);

    void inject(PackageTrackingSettingsActivity packageTrackingSettingsActivity);

    void inject(TnTSmartViewFragment tnTSmartViewFragment);

    void inject(SmartAdSettingsActivity smartAdSettingsActivity);

    void inject(SmartInboxSettingsViewModelFactory smartInboxSettingsViewModelFactory);

    void inject(SmartInboxSettingsOverviewActivity smartInboxSettingsOverviewActivity);

    void inject(OnboardingViewModelFactory onboardingViewModelFactory);
}
