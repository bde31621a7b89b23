/*
 * Receives the outcome of a feature support lookup for a JID, or its failure.
 */
package com.meltarix.portal.mobilemessenger.protocol;

public interface DiscoveryListener {

    void featureSupportResponse(String jid, boolean supported);

    void errorLookingUpFeatureSupport(String jid);

}
