/*
 * Holds two module lists: the available modules and all modules.
 */
package com.meltarix.portal.modules

data class AppModules(
    val availableModules: List<ModulesAdapter>,
    val allModules: List<ModulesAdapter>
)
