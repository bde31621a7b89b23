/*
 * Marks leaf tree nodes and adds nothing beyond Node's id.
 */
package com.meltarix.davsync.syncframework.model;

public interface Entity<T> extends Node<T>
{
}
