/*
 * Error raised when a pushed chat message is already in local storage.
 */
package com.meltarix.portal.mobilemessenger.library.push;

public class MessageAlreadyStoredException extends IllegalArgumentException { }
