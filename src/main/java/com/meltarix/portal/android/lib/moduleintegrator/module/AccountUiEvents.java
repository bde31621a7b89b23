/*
 * Module-side listener for an account being selected.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;

public interface AccountUiEvents {

    void onAccountSelected(HostAccount hostAccount);

}
