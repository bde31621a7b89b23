/*
 * Builds an element's value purely from its text content, by passing the text to a function given
 * at construction; only the text callback is overridden here.
 */
package com.meltarix.davsync.davclient.model.builder;

import org.dmfs.jems.function.Function;
import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.builder.AbstractObjectBuilder;
import org.dmfs.xmlobjects.pull.ParserContext;

/**
 * Creates an element from its text value.
 *
 */
public final class TextObjectBuilder<T> extends AbstractObjectBuilder<T>
{

    public final Function<String, ? extends T> generatorFunction;


    public TextObjectBuilder(Function<String, ? extends T> generatorFunction)
    {
        this.generatorFunction = generatorFunction;
    }


    @Override
    public T update(ElementDescriptor<T> elementDescriptor, T currentValue, String value, ParserContext context)
    {
        // currentValue is ignored, so the result depends only on the text passed in on this call.
        return generatorFunction.value(value);
    }
}
