/*
 * An unchecked exception whose message says the given context string lacks the login form fragment
 * interfaces.
 */
package com.meltarix.portal.ui.login

internal class LoginInterfacesNotImplementedException(contextString: String) : RuntimeException("$contextString must implement the Login Form Fragment Interfaces")
