package com.meltarix.portal.android.unifiedpreview.model

/**
 * Categorized failure causes for preview content.
 */
enum class FailureReason {
    /** Network request failed (no connectivity, timeout, DNS failure)*/
    NoNetwork,

    /** Not enough local storage to download the file */
    StorageFull,

    /** Download encountered an error (interrupted, corrupt response) */
    DownloadFailed,

    /** File not found (deleted source, invalid URI, cloud storage error) */
    ResourceNotFound,

    /** Image could not be decoded (corrupt file, unsupported format) */
    ImageDecodeFailed,

    /** PDF or document could not be rendered */
    DocumentRenderFailed,

    /** Device does not support the required media codec (e.g. AC-3/EAC-3 audio) */
    UnsupportedMediaCodec,

    /**Unclassified error */
    Unknown,
}
