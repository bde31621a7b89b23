package com.meltarix.portal.core

/**
 * Name and size in bytes of a stored attachment, as the attachment provider reports them.
 */
data class AttachmentInfo(
    val name: String,
    val size: Int
)
