/*
 * A qualifier that separates injections of the same type by a Type value; RUNTIME retention keeps
 * it visible to reflection.
 */
package com.meltarix.portal.injection.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MediaCode(val type: Type) {
    enum class Type {
        StaticIapLandingPage,
        FolderQuota,
        MailStorageToLarge,
        MailAttachmentToLarge,
        NavDrawer
    }
}
