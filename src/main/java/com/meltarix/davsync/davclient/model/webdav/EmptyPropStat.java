/*
 * Represents a PropStat with no properties: its status is NONE and hasProperty is always false.
 */
package com.meltarix.davsync.davclient.model.webdav;

import org.dmfs.httpessentials.HttpStatus;

public final class EmptyPropStat implements PropStat {
    /**
     * One shared instance, which works because the class has no state.
     */
    public static final PropStat INSTANCE = new EmptyPropStat();

    @Override
    public HttpStatus status() {
        return HttpStatus.NONE;
    }

    /**
     * Always throws, so callers must check hasProperty first.
     */
    @Override
    public <T> T propertyValue(PropertyType<T> propertyType) throws IllegalArgumentException {
        throw new IllegalStateException("Tried to access empty propstat.");
    }

    @Override
    public <T> boolean hasProperty(PropertyType<T> propertyType) {
        return false;
    }
}
