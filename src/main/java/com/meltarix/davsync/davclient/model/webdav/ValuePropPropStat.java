package com.meltarix.davsync.davclient.model.webdav;

import org.dmfs.httpessentials.HttpStatus;


/**
 * A {@link PropStat} with the properties of a prop element; the status and other props come from the one it wraps.
 */
public final class ValuePropPropStat implements PropStat {
    public final ValueProp prop;
    public final PropStat delegate;

    public ValuePropPropStat(ValueProp prop, PropStat delegate) {
        this.prop = prop;
        this.delegate = delegate;
        // xmlobjects 0.4.2 keeps only the propstat the builder started with, see StatusPropStat
        if (delegate instanceof StatusPropStat) {
            ((StatusPropStat) delegate).props.add(prop);
        }
    }

    @Override
    public <T> boolean hasProperty(PropertyType<T> propertyType) {
        return prop.hasProperty(propertyType) || delegate.hasProperty(propertyType);
    }

    @Override
    public <T> T propertyValue(PropertyType<T> propertyType) throws IllegalArgumentException {
        return prop.hasProperty(propertyType) ? prop.propertyValue(propertyType) : delegate.propertyValue(propertyType);
    }

    @Override
    public HttpStatus status() {
        return delegate.status();
    }
}
