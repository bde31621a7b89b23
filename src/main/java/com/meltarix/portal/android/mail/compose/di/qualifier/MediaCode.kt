/*
 * Qualifier that tells apart the two injected String media codes, one binding per Type constant.
 */
package com.meltarix.portal.android.mail.compose.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class MediaCode(val type: Type) {
    enum class Type {
        MailStorageToLarge,
        MailAttachmentToLarge,
    }
}
