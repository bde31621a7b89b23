/*
 * Builds a Property from an element's text: the function converts the text, the result is paired
 * with the given PropertyType in a BasicProperty, and all callbacks go through a wrapped
 * TextObjectBuilder.
 */
package com.meltarix.davsync.davclient.model.builder;

import com.meltarix.davsync.davclient.model.webdav.BasicProperty;
import com.meltarix.davsync.davclient.model.webdav.Property;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;

import org.dmfs.jems.function.Function;

public final class TextPropertyBuilder<T> extends DelegatingObjectBuilder<Property<T>>
{

    public TextPropertyBuilder(PropertyType<T> propertyType, Function<String, ? extends T> generatorFunction)
    {
        super(new TextObjectBuilder<Property<T>>(text -> new BasicProperty<>(propertyType, generatorFunction.value(text))));
    }
}
