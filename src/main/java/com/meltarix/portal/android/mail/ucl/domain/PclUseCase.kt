/*
 * Enumerates four use cases: DEFAULT, QUOTA, UPSELL and POST_AVISE.
 */
package com.meltarix.portal.android.mail.ucl.domain

enum class PclUseCase {
    DEFAULT,
    QUOTA,
    UPSELL,
    POST_AVISE,
}
