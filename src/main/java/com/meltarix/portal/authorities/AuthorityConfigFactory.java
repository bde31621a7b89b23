package com.meltarix.portal.authorities;

import com.meltarix.davsync.syncservice.setup.AuthorityConfig;

/**
 * A basic config for the supported authorities.
 */
public interface AuthorityConfigFactory {

    /**
     * Returns true, if given authority config exists.
     */
    boolean hasAuthority(String authority);

    /**
     * @return the configuration for the given {@link #hasAuthority(String) authority}
     */
    AuthorityConfig authorityConfig(String authority);
}
