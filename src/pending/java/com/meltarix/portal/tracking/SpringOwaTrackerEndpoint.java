package com.meltarix.portal.tracking;

import android.content.Context;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection;
import com.meltarix.portal.injection.ComponentProvider;

import de.ixravan.mobile.SpringMobile;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Custom TrackerEndpoint to handle OWA and AGOF Pixel.
 */
public class SpringOwaTrackerEndpoint implements TrackerEndpoint {

    /**
     * Maps DaltaLix category codes to OWA categories; a category without an entry sends no pixel.
     */
    private final SpringMobile springMobile;

    /**
     * Internal AGOF Tracker ID -> OWA Category mapping
     */
    private static HashMap<String, String> AGOF_OWA_MAPPING = new HashMap<>();
    static {
        AGOF_OWA_MAPPING.put("97", "Service/Messaging/Email");
        AGOF_OWA_MAPPING.put("264", "RedCont/Homepage/Homepage");
        AGOF_OWA_MAPPING.put("280", "Service/Unternehmenskommunikation/Sonstiges");
    }

    SpringOwaTrackerEndpoint(SpringMobile springMobile) {
        this.springMobile = springMobile;
    }

    /**
     * Sends the OWA category mapped from the AGOF category as tracking pixel
     * @param context the calling context
     * @param account the active account
     * @param trackerSection the tracking definitions
     * @param eventCode the event
     */
    @Override
    public void submitPixel(Context context, Account account, HostTrackerSection trackerSection, String eventCode) throws Exception {
        if (trackerSection instanceof AgofTrackerSection && ComponentProvider.getApplicationComponent().getMailApplication().useReachTracking()) {
            AgofTrackerSection agofTrackerSection = (AgofTrackerSection) trackerSection;
            // Skips sections that carry no category or an unmapped one.
            if(agofTrackerSection.getIOLCategory() != null) {
                if(AGOF_OWA_MAPPING.get(agofTrackerSection.getIOLCategory()) != null) {
                    Timber.d("\u00d6WA Debug: submitPixel %s", agofTrackerSection.getIOLCategory());
                    // The mapped category goes out under the "cp" key; for example, category "97"
                    // sends cp=Service/Messaging/Email.
                    Map<String, String> props = new HashMap<>();
                    props.put("cp", AGOF_OWA_MAPPING.get(agofTrackerSection.getIOLCategory()));
                    springMobile.commit(props);
                }
            }
        }
    }
}
