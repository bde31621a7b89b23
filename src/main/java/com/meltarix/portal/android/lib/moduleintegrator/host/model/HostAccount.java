/*
 * Read-only view of a host account for modules, covering identity and name, country, integer
 * flags, brand, endpoint, capabilities and the Android account.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model;

import android.accounts.Account;

import java.util.Set;

public interface HostAccount {

    String getUuid();

    String getLoginName();

    String getFirstName();

    String getLastName();

    String getCountryCodeIso();

    int getOptOutFlag();

    int getBrand();

    String getMobileContextEndpoint();

    Set<Capability> getCapabilities();

    Account getAndroidAccount();

}
