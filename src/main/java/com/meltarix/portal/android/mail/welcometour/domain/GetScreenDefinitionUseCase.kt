/*
 * Looks up a screen's definition, choosing the repository again on every call from the rebranding
 * flag.
 */
package com.meltarix.portal.android.mail.welcometour.domain

import com.meltarix.portal.android.mail.welcometour.data.definition.ScreenDefinitionRepositoryProvider
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId

class GetScreenDefinitionUseCase(
    private val screenDefinitionRepositoryProvider: ScreenDefinitionRepositoryProvider
) {

    /**
     * The flag only selects which repository the provider returns. That repository's
     * definition(screenId) supplies the result.
     */
    operator fun invoke(screenId: ScreenId, isGmxRebranding: Boolean): ScreenDefinition {
        return screenDefinitionRepositoryProvider
            .provideScreenDefinitionRepository(isGmxRebranding)
            .definition(screenId)
    }
}
