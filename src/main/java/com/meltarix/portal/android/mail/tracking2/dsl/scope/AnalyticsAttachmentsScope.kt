package com.meltarix.portal.android.mail.tracking2.dsl.scope

import com.meltarix.portal.android.mail.tracking2.internal.dsl.AnalyticsDsl
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model.AnalyticsAttachment

/**
 * Receiver scope for attachments, parallel to the affected-files scope but without isFile. file
 * appends one entry per call; files sets the list from the given values.
 */
@AnalyticsDsl
public interface AnalyticsAttachmentsScope {
    /**
     * Builds an instance of [AnalyticsAttachment].
     *
     * Sets the [AnalyticsAttachment] to: [name], [size] and optionally mimeType or disposition.
     *
     * Can be called as many times as needed to add [AnalyticsAttachment] to attachments list.
     */
    public fun file(name: String, size: Long, mimeType: String? = null, disposition: String? = null)

    /**
     * Sets the provided [values] to the attachments list.
     */
    public fun files(values: List<AnalyticsAttachment>)
}
