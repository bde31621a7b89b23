/*
 * A checked exception type that carries no message or cause.
 */
package com.meltarix.davsync.syncframework.exceptions;

public final class OutOfSyncException extends Exception
{
}
