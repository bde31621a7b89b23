/*
 * An identity key that redeclares equality and string form so implementors define them.
 */
package com.meltarix.davsync.syncframework.model;

public interface HashId
{
    @Override
    boolean equals(Object obj);

    @Override
    String toString();
}
