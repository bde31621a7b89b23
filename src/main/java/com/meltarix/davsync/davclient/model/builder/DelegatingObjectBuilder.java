/*
 * An abstract object builder that passes every parsing callback (get, the four update variants,
 * finish) and both serialization callbacks, unchanged, to one wrapped builder given at
 * construction. All forwarding methods are final, so a subclass cannot alter how elements are
 * built or written; it only picks which builder to wrap by handing it to the super constructor, as
 * TextPropertyBuilder does. The delegate is a final field, so one builder serves every parse and
 * serialize call on this instance.
 */
package com.meltarix.davsync.davclient.model.builder;

import java.io.IOException;

import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.builder.IObjectBuilder;
import org.dmfs.xmlobjects.pull.ParserContext;
import org.dmfs.xmlobjects.pull.XmlObjectPullParserException;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;
import org.dmfs.xmlobjects.serializer.XmlObjectSerializer;

/**
 * An object builder that delegates builds to another object builder.
 *
 */
public abstract class DelegatingObjectBuilder<T>
        implements IObjectBuilder<T>
{

    /**
     * The wrapped builder; each call reaches it with the same arguments, and its return value is
     * passed back as is.
     */
    public final IObjectBuilder<T> delegate;


    /**
     * The builder passed here handles all later work; no check is made on it, so whatever it does,
     * including failing, is what callers of this builder see.
     */
    public DelegatingObjectBuilder(IObjectBuilder<T> delegate)
    {
        this.delegate = delegate;
    }


    /**
     * Creating the starting value for an element is left entirely to the delegate, so the object
     * it returns is the one later update calls receive.
     */
    @Override
    public final T get(ElementDescriptor<T> elementDescriptor, T currentValue, ParserContext context)
            throws XmlObjectPullParserException
    {
        return delegate.get(elementDescriptor, currentValue, context);
    }


    /**
     * Attribute values go straight to the delegate, which decides whether they change the current
     * value.
     */
    @Override
    public final T update(ElementDescriptor<T> elementDescriptor, T currentValue, QualifiedName attribute,
                          String value, ParserContext context) throws XmlObjectPullParserException
    {
        return delegate.update(elementDescriptor, currentValue, attribute, value, context);
    }


    @Override
    public final T update(ElementDescriptor<T> elementDescriptor, T currentValue, String value, ParserContext context)
            throws XmlObjectPullParserException
    {
        return delegate.update(elementDescriptor, currentValue, value, context);
    }


    @Override
    public final <V> T update(ElementDescriptor<T> elementDescriptor, T currentValue,
                              ElementDescriptor<V> childElementDescriptor, V childValue,
                              ParserContext context) throws XmlObjectPullParserException
    {
        return delegate.update(elementDescriptor, currentValue, childElementDescriptor, childValue, context);
    }


    /**
     * Children that have no descriptor of their own are passed on with their name, builder and
     * built value.
     */
    @Override
    public final <V> T update(ElementDescriptor<T> elementDescriptor, T currentValue, QualifiedName anonymousChildName,
                              IObjectBuilder<V> anonymousChildBuilder, V anonymousChildValue,
                              ParserContext context) throws XmlObjectPullParserException
    {
        return delegate.update(elementDescriptor, currentValue, anonymousChildName, anonymousChildBuilder, anonymousChildValue, context);
    }


    @Override
    public final T finish(ElementDescriptor<T> elementDescriptor, T currentValue, ParserContext context)
            throws XmlObjectPullParserException
    {
        return delegate.finish(elementDescriptor, currentValue, context);
    }


    /**
     * Serialization also goes through the delegate, so the wrapped builder must support writing if
     * elements built this way are ever serialized.
     */
    @Override
    public final void writeAttributes(ElementDescriptor<T> elementDescriptor, T value, XmlObjectSerializer.IXmlAttributeWriter attributeWriter,
            SerializerContext context) throws SerializerException, IOException
    {
        delegate.writeAttributes(elementDescriptor, value, attributeWriter, context);
    }


    @Override
    public final void writeChildren(ElementDescriptor<T> elementDescriptor, T value, XmlObjectSerializer.IXmlChildWriter childWriter,
            SerializerContext context) throws SerializerException, IOException
    {
        delegate.writeChildren(elementDescriptor, value, childWriter, context);
    }

}
