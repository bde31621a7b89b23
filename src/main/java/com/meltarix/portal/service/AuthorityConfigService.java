/*
 * Android bound service whose onBind ignores the Intent and returns the binder from the
 * application component's getAuthorityConfigServiceProxy.
 */
package com.meltarix.portal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meltarix.portal.injection.ComponentProvider;

public final class AuthorityConfigService extends Service {
    @Override
    public IBinder onBind(final Intent intent) {
        return ComponentProvider.getApplicationComponent().getAuthorityConfigServiceProxy();
    }
}
