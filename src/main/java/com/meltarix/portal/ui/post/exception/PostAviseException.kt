package com.meltarix.portal.ui.post.exception

/**
 * A request of the post notice (Post-Avise) service that did not succeed.
 */
class PostAviseException(message: String) : Exception(message)
