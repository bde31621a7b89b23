/*
 * Unchecked exception whose message carries the scheme for which no controller implementation
 * could be determined.
 */
package com.meltarix.portal.core.controller

class MissingSchemeImplementationException(scheme: String) :
    RuntimeException("Can't determine controller implementation for scheme: $scheme")
