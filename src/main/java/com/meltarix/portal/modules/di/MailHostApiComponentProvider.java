/*
 * Keeps one process-wide MailHostApiComponent in a static field, created from the application
 * component on first init or replaced through the setter.
 */
package com.meltarix.portal.modules.di;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.injection.ComponentProvider;

public class MailHostApiComponentProvider {

    private static MailHostApiComponent mailHostApiComponent;

    private MailHostApiComponentProvider() {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds only while the field is null, so a later call with a different HostApi is ignored;
     * the application component must already be available.
     */
    public static void initMailModuleComponent(HostApi hostApi) {
        if (mailHostApiComponent == null) {
            mailHostApiComponent = ComponentProvider.getApplicationComponent().plusMailModuleComponent(new MailHostApiModule(hostApi));
        }
    }

    /**
     * Returns null until initMailModuleComponent or the setter has run.
     */
    public static MailHostApiComponent getMailHostApiComponent() {
        return mailHostApiComponent;
    }

    public static void setMailHostApiComponent(MailHostApiComponent mailHostApiComponent) {
        MailHostApiComponentProvider.mailHostApiComponent = mailHostApiComponent;
    }
}
