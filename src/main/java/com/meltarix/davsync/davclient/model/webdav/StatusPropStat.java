package com.meltarix.davsync.davclient.model.webdav;

import org.dmfs.httpessentials.HttpStatus;

import java.util.ArrayList;
import java.util.List;


/**
 * A {@link PropStat} with its status set; the properties come from the one it wraps.
 * <p>
 * xmlobjects 0.4.2 keeps the object a builder's get() returned for a parent element and passes it to each child's
 * update, dropping what an earlier update returned. So the propstat a builder starts with (status NONE) collects the
 * status and the props that wrap it.
 */
public final class StatusPropStat implements PropStat {
    public HttpStatus status;
    public final PropStat delegate;
    public final List<ValueProp> props = new ArrayList<>();

    public StatusPropStat(HttpStatus status, PropStat delegate) {
        this.status = status;
        this.delegate = delegate;
        if (delegate instanceof StatusPropStat && delegate.status() == HttpStatus.NONE) {
            ((StatusPropStat) delegate).status = status;
        }
    }

    @Override
    public <T> boolean hasProperty(PropertyType<T> propertyType) {
        for (ValueProp prop : props) {
            if (prop.hasProperty(propertyType)) {
                return true;
            }
        }
        return delegate.hasProperty(propertyType);
    }

    @Override
    public <T> T propertyValue(PropertyType<T> propertyType) throws IllegalArgumentException {
        for (ValueProp prop : props) {
            if (prop.hasProperty(propertyType)) {
                return prop.propertyValue(propertyType);
            }
        }
        return delegate.propertyValue(propertyType);
    }

    @Override
    public HttpStatus status() {
        return status;
    }
}
