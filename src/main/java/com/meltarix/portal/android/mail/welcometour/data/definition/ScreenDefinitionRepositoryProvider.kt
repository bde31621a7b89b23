/*
 * Picks the rebranded or the default screen definitions from one flag, building a new repository
 * instance on every call.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition

class ScreenDefinitionRepositoryProvider {

    fun provideScreenDefinitionRepository(isGmxRebranding: Boolean): ScreenDefinitionRepository {

        return if (isGmxRebranding) {
            ScreenGmxRebrandingDefinitionRepositoryImpl()
        } else {
            ScreenDefinitionRepositoryImpl()
        }
    }
}
