package com.meltarix.portal.android.mail.tracking2.dsl

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsAffectedFilesScope
import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsAttachmentsScope
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsAffectedFilesBuilder
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsAttachmentsBuilder
import com.meltarix.portal.android.mail.tracking2.model.AffectedFilesInfo
import com.meltarix.portal.android.mail.tracking2.model.MailMessageInfo

/**
 * Public function used to build [AffectedFilesInfo] with using dsl syntax.
 *
 * Usage example:
 *
 * ```
 * affectedFilesInfo {
 *      log(3)
 *      save(1)
 * }
 * ```
 */
fun affectedFilesInfo(scope: AnalyticsAffectedFilesScope.() -> Unit): AffectedFilesInfo {
    // New builder per call; values set in the block apply only to this result.
    val builder = AnalyticsAffectedFilesBuilder()
    builder.scope()
    // Built after the block returns, so counts from repeated calls in the block are all applied
    // first.
    return builder.build()
}

/**
 * Public function used to build [MailMessageInfo] with using dsl syntax.
 *
 * Usage example:
 *
 * ```
 * attachmentsInfo {
 *     savedFiles(3)
 * }
 * ```
 */
fun attachmentsInfo(scope: AnalyticsAttachmentsScope.() -> Unit): MailMessageInfo {
    // New builder per call, so attachment counts never carry over between calls.
    val builder = AnalyticsAttachmentsBuilder()
    builder.scope()
    // Result is a MailMessageInfo, not an attachments-only type, so it can be passed wherever
    // message info is expected.
    return builder.build()
}
