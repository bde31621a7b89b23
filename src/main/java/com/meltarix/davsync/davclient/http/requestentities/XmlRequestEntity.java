/*
 * Sends a Serializable object tree as an application/xml UTF-8 body. writeContent() registers the
 * root's qualified name with a SerializeableObjectBuilder in a new XmlContext and then runs the
 * xmlobjects serializer. The builder lets each object write its own attributes. For children, it
 * adapts the library's child writer to the project's ChildWriter, so nested Serializables receive
 * their own descriptor and builder.
 */
package com.meltarix.davsync.davclient.http.requestentities;

import com.meltarix.davsync.davclient.xml.ChildWriter;
import com.meltarix.davsync.davclient.xml.Serializable;

import java.io.IOException;
import java.io.OutputStream;

import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.httpessentials.types.StructuredMediaType;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.XmlContext;
import org.dmfs.xmlobjects.builder.AbstractObjectBuilder;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;
import org.dmfs.xmlobjects.serializer.XmlObjectSerializer;

public final class XmlRequestEntity implements HttpRequestEntity {

    /**
     * Used for the declared Content-Type, and its charset parameter also sets the encoding given
     * to the serializer.
     */
    public static final MediaType APPLICATION_XML = new StructuredMediaType("application", "xml", "UTF-8");
    public final Serializable<?> xml;

    public XmlRequestEntity(Serializable<?> xml) {
        this.xml = xml;
    }

    @Override
    public Optional<MediaType> contentType() {
        return new Present<>(APPLICATION_XML);
    }

    @Override
    public Optional<Long> contentLength() {
        return Absent.absent();
    }

    @Override
    public void writeContent(OutputStream outputStream) throws IOException {

        // A new serializer and XmlContext on every call keep each write independent of earlier
        // ones.
        XmlObjectSerializer serializer = new XmlObjectSerializer();

        try {
            XmlContext xmlContext = new XmlContext();
            ElementDescriptor<Serializable<?>> descriptor = ElementDescriptor
                    .register(xml.qualifiedName(), new SerializeableObjectBuilder(), xmlContext);

            SerializerContext context = new SerializerContext(xmlContext);
            serializer.setOutput(context, outputStream, APPLICATION_XML.charset("UTF-8"));
            serializer.serialize(context, descriptor, xml);

        } catch (SerializerException e) {
            // SerializerException is wrapped so that callers see only the IOException this method
            // declares.
            throw new IOException("Can't serialize XML entity", e);
        }
    }

    /**
     * Builder used for every Serializable-backed element; it only writes and leaves the parsing
     * side to AbstractObjectBuilder.
     */
    public static final class SerializeableObjectBuilder extends AbstractObjectBuilder<Serializable<?>> {

        @Override
        public void writeAttributes(ElementDescriptor<Serializable<?>> descriptor, Serializable<?> object,
                XmlObjectSerializer.IXmlAttributeWriter attributeWriter, SerializerContext serializerContext)
                throws SerializerException, IOException {

                object.serializer().serializeAttributes(attributeWriter::writeAttribute, serializerContext);
        }

        @Override
        public void writeChildren(final ElementDescriptor<Serializable<?>> descriptor, Serializable<?> object,
                XmlObjectSerializer.IXmlChildWriter childWriter, SerializerContext serializerContext)
                throws SerializerException, IOException {

            // The adapter lets Serializable implementations emit children without handling library
            // descriptors.
            object.serializer().serializeChildren(new ChildWriter() {
                @Override
                public <T> void write(Serializable<T> serializable, SerializerContext serializerContext) throws IOException, SerializerException {
                    // Each nested Serializable is registered under its own qualified name, with a
                    // new builder, in a separate context, so nesting repeats to any depth.
                    XmlContext xmlContext = new XmlContext();
                    ElementDescriptor<Serializable<?>> objectDescriptor = ElementDescriptor
                            .register(serializable.qualifiedName(), new SerializeableObjectBuilder(), xmlContext);

                    childWriter.writeChild(objectDescriptor, serializable, serializerContext);
                }

                @Override
                public <T> void write(ElementDescriptor<T> descriptor, T object, SerializerContext serializerContext)
                        throws IOException, SerializerException {
                    // Objects that already have a descriptor are written as they are.
                    childWriter.writeChild(descriptor, object, serializerContext);
                }

                @Override
                public void write(String text, SerializerContext serializerContext) throws IOException, SerializerException {
                    childWriter.writeText(text, serializerContext);
                }
            }, serializerContext);
        }
    }
}
