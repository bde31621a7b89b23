/*
 * Supplies the HostApi given at construction as the scoped binding, so every injection within one
 * component receives that same object.
 */
package com.meltarix.portal.modules.di;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.Module;
import dagger.Provides;

@Module
public class MailHostApiModule {

    private final HostApi hostApi;

    public MailHostApiModule(HostApi hostApi) {
        this.hostApi = hostApi;
    }

    @Provides
    @MailHostApiScope
    public HostApi provideHostApi(){
        return hostApi;
    }
}
