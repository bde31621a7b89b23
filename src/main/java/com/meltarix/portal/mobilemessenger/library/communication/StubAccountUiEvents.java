/*
 * No-op AccountUiEvents with singleton scope: selecting a host account triggers nothing in the
 * messenger, yet it can be injected wherever an AccountUiEvents listener is required.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;

import javax.inject.Singleton;

@Singleton
public class StubAccountUiEvents implements AccountUiEvents {

    @Override
    public void onAccountSelected(HostAccount hostAccount) {
        /*Just implementation because of interface*/
    }
}
