package com.meltarix.portal.network;

/**
 * Simple interface for services which provide scopes for the oauth token.
 */
public interface ServiceScopeProvider {

    /**
     * @return the scopes
     */
    String getOAuthScope();
}
