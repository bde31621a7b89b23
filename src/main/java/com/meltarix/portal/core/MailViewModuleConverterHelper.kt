/*
 * Converts between the mail view module's attachment and icon-state types and the app's UI
 * attachment types. The functions are extensions declared inside an object, so callers must import
 * them explicitly or call them within a scope of MailViewModuleConverterHelper. The two attachment
 * conversions copy the same fifteen properties field by field, in opposite directions. The
 * Optional conversion reuses toMailViewAttachment for its present value.
 */
package com.meltarix.portal.core

import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.mailview.model.MailViewAttachment
import com.meltarix.portal.mailview.model.MailViewSaveToFileIconState
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.ui.attachment.bottomview.SaveToFileIconState

object MailViewModuleConverterHelper {

    /**
     * Copies every property by the same name; a property added to both classes must also be added
     * here and in toMailViewAttachment, or it is silently dropped.
     */
    fun MailViewAttachment.toAttachment(): Attachment {
        return Attachment(
            id = id,
            name = name,
            attachmentUri = attachmentUri,
            temporaryUriFactoryUri = temporaryUriFactoryUri,
            attachmentLocalPathUri = attachmentLocalPathUri,
            size = size,
            attachmentId = attachmentId,
            accountId = accountId,
            status = status,
            action = action,
            androidStoreData = androidStoreData,
            mailId = mailId,
            contentType = contentType,
            cid = cid,
            inline = inline
        )
    }

    fun Attachment.toMailViewAttachment(): MailViewAttachment {
        return MailViewAttachment(
            id = id,
            name = name,
            attachmentUri = attachmentUri,
            temporaryUriFactoryUri = temporaryUriFactoryUri,
            attachmentLocalPathUri = attachmentLocalPathUri,
            size = size,
            attachmentId = attachmentId,
            accountId = accountId,
            status = status,
            action = action,
            androidStoreData = androidStoreData,
            mailId = mailId,
            contentType = contentType,
            cid = cid,
            inline = inline
        )
    }

    fun MailViewSaveToFileIconState.toSaveToFileIconState(): SaveToFileIconState {

        // The when over an enum is exhaustive, so a new MailViewSaveToFileIconState constant fails
        // to compile until it is mapped here.
        return when (this) {
            MailViewSaveToFileIconState.NORMAL -> SaveToFileIconState.NORMAL
            MailViewSaveToFileIconState.DOWNLOADING -> SaveToFileIconState.DOWNLOADING
            MailViewSaveToFileIconState.SUCCESS -> SaveToFileIconState.SUCCESS
            MailViewSaveToFileIconState.ERROR -> SaveToFileIconState.ERROR
        }
    }

    fun Optional<Attachment>.toMailViewAttachmentOptional(): Optional<MailViewAttachment> {
        // Reads value only when isPresent holds; an empty input yields a new empty Optional.
        return if(isPresent) {
            Optional.of(value.toMailViewAttachment())
        } else {
            Optional.empty()
        }
    }
}
