package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.protocol.DiscoveryListener;

/**
 * Use case to discover a feature provided by the chat server.
 */
public class DiscoverFeatureUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private DiscoverFeatureUseCase() {
    }

    /**
     * The answer arrives through the listener rather than as a return value.
     */
    public static void isFeatureSupported(ConnectionToken connectionToken, String namespace,
                                          DiscoveryListener discoveryListener) {
        connectionToken.getProtocol().isFeatureSupported(namespace, discoveryListener);
    }
}
