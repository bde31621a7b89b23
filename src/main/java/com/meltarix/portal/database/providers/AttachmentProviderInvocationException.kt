/*
 * Unchecked exception whose message names a function that belongs in the brand-specific
 * Application class.
 */
package com.meltarix.portal.database.providers

class AttachmentProviderInvocationException(functionName: String) : RuntimeException("$functionName should never be called here, but in the brand-specific Application class.")
