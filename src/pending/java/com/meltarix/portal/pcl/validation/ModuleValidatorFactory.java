package com.meltarix.portal.pcl.validation;

import android.text.TextUtils;

import com.melletix.k9.modules.ModulesActionsVersioningAdapter;

import java.util.List;

/**
 * Factory class that knows to create the desired {@link ModuleValidator}.
 */
public class ModuleValidatorFactory {

    private String moduleName;

    public ModuleValidatorFactory(final String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Basic check to see if a module is enabled.
     *
     * @param enabledModules list of enabled modules
     * @return true if the module of this factory is in the given list
     */
    public boolean isModuleActive(final List<ModulesActionsVersioningAdapter> enabledModules) {
        // Compares tab names exactly and case-sensitively; an empty list gives false.
        for (final ModulesActionsVersioningAdapter moduleActionsVersioningAdapter : enabledModules) {
            if (TextUtils.equals(moduleActionsVersioningAdapter.getTabName(), moduleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the appropriate {@link ModuleValidator} and checks if it matches the desired module state.
     *
     * @param requiredModuleStatus the status to check for the given module
     * @return true if the module status is equal with the required state, otherwise false
     */
    public boolean moduleMatchesStatus(final String requiredModuleStatus) {
        // Any module name other than the three known ones matches every status.
        boolean returnValue = true;
        // These names must match the tab names exactly, since TextUtils.equals is case-sensitive.
        if (TextUtils.equals(moduleName, "Messenger")) {
            returnValue = createMessengerModuleValidator().isStatusFulfilled(requiredModuleStatus);
        } else if (TextUtils.equals(moduleName, "News")) {
            returnValue = createMagazinModuleValidator().isStatusFulfilled(requiredModuleStatus);
        } else if (TextUtils.equals(moduleName, "Mail")) {
            returnValue = createMailModuleValidator().isStatusFulfilled(requiredModuleStatus);
        }
        return returnValue;
    }

    /**
     * The create methods are protected so a subclass can supply other validators.
     */
    protected MessengerModuleValidator createMessengerModuleValidator() {
        return new MessengerModuleValidator();
    }

    protected MagazinModuleValidator createMagazinModuleValidator() {
        return new MagazinModuleValidator();
    }

    protected MailModuleValidator createMailModuleValidator() {
        return new MailModuleValidator();
    }
}
