/*
 * A configuration source with no authorities: hasAuthority is always false, and every lookup gets
 * the unsyncable placeholder config.
 */
package com.meltarix.portal.authorities;

import com.meltarix.davsync.syncservice.setup.AuthorityConfig;

public final class EmptyAuthorityConfigFactory implements AuthorityConfigFactory {

    @Override
    public boolean hasAuthority(String authority) {
        return false;
    }

    @Override
    public AuthorityConfig authorityConfig(String authority) {
        return UnsyncableAuthorityConfig.INSTANCE;
    }
}
