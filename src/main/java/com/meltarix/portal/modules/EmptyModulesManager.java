package com.meltarix.portal.modules;

/**
 * Modules manager without any modules.
 */
public class EmptyModulesManager extends AbstractModulesManager {
    @Override
    public int getIndexOfTab(ModuleType moduleType) {
        // Always -1 because this manager registers no modules.
        return -1;
    }
}
