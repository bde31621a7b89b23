/*
 * Registers the XML element descriptors the client uses to parse WebDAV, CalDAV and CardDAV
 * multistatus responses, and to write a sync-level element. The public fields hold descriptors
 * that other code refers to, while the static block registers further property elements that are
 * only looked up by their qualified name. Each inline property builder wraps its result in a
 * BasicProperty keyed by the matching DavProperties constant, and the collection-valued ones start
 * from an empty container in get and add one child per update. All registration happens as a side
 * effect of initializing this class, in textual order, so a descriptor used as a parent or
 * compared against must be declared above its use.
 */
package com.meltarix.davsync.davclient;

import biweekly.Biweekly;

import com.meltarix.davsync.davclient.model.builder.PropStatBuilder;
import com.meltarix.davsync.davclient.model.builder.ResourceTypeBuilder;
import com.meltarix.davsync.davclient.model.builder.ResponseBuilder;
import com.meltarix.davsync.davclient.model.builder.TextObjectBuilder;
import com.meltarix.davsync.davclient.model.builder.TextPropertyBuilder;
import com.meltarix.davsync.davclient.model.builder.ValuePropBuilder;
import com.meltarix.davsync.davclient.model.caldav.ColorProperty;
import com.meltarix.davsync.davclient.model.webdav.BasicProperty;
import com.meltarix.davsync.davclient.model.webdav.IntProperty;
import com.meltarix.davsync.davclient.model.webdav.Multistatus;
import com.meltarix.davsync.davclient.model.webdav.PropStat;
import com.meltarix.davsync.davclient.model.webdav.Property;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.ResourceType;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.davclient.model.webdav.SyncLevel;
import com.meltarix.davsync.davclient.model.webdav.ValueProp;

import ezvcard.Ezvcard;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.status.StatusLineHttpStatus;
import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.httpessentials.types.StringMediaType;
import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.builder.AbstractObjectBuilder;
import org.dmfs.xmlobjects.builder.QualifiedNameObjectBuilder;
import org.dmfs.xmlobjects.builder.StringObjectBuilder;
import org.dmfs.xmlobjects.builder.TransientObjectBuilder;
import org.dmfs.xmlobjects.builder.UriObjectBuilder;
import org.dmfs.xmlobjects.pull.ParserContext;
import org.dmfs.xmlobjects.pull.XmlObjectPullParserException;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;
import org.dmfs.xmlobjects.serializer.XmlObjectSerializer;

/**
 * Holds only static descriptors; builders below compare child descriptors against these fields to
 * decide which children to keep.
 */
public final class WebDav {

    /**
     * Parses DAV:getcontenttype text into a Property holding a StringMediaType, keyed by
     * DavProperties.CONTENT_TYPE so callers find it under the type they ask for.
     */
    public static final ElementDescriptor<Property<MediaType>> CONTENT_TYPE =
            ElementDescriptor.register(DavProperties.CONTENT_TYPE.qualifiedName(),
                    new AbstractObjectBuilder<Property<MediaType>>() {
                        @Override
                        public Property<MediaType> update(final ElementDescriptor<Property<MediaType>> descriptor,
                                                          final Property<MediaType> object,
                                                          final String value,
                                                          final ParserContext context) {
                            // Each call builds a fresh property from the given text and discards
                            // any earlier object; for example the text "text/calendar" becomes a
                            // property whose value is that media type.
                            return new BasicProperty<>(DavProperties.CONTENT_TYPE, new StringMediaType(value));
                        }

                        @Override
                        public Property<MediaType> finish(final ElementDescriptor<Property<MediaType>>descriptor,
                                                          final Property<MediaType>object,
                                                          final ParserContext context)
                                throws XmlObjectPullParserException {
                            // object is still null only when update never ran because no text
                            // arrived, and failing here keeps a content type without a value from
                            // reaching callers.
                            if (object == null) {
                                throw new XmlObjectPullParserException("No media type received.");
                            }

                            return object;
                        }
                    });

    /**
     * DAV:href elements become URI values; the home-set, address-set and principal builders below
     * rely on this descriptor's URI type when they cast href children.
     */
    public static final ElementDescriptor<URI> HREF =
        ElementDescriptor.register(QualifiedName.get("DAV:", "href"),
            UriObjectBuilder.INSTANCE);

    /**
     * Built by PropStatBuilder.
     */
    public static final ElementDescriptor<PropStat> PROPSTAT =
        ElementDescriptor.register(QualifiedName.get("DAV:", "propstat"),
            new PropStatBuilder());

    /**
     * Named as the parent of the descriptors registered with registerWithParents below, so those
     * property builders apply to children of DAV:prop.
     */
    public static final ElementDescriptor<ValueProp> PROP =
        ElementDescriptor.register(QualifiedName.get("DAV:", "prop"),
            new ValuePropBuilder());

    /**
     * Turns a DAV:status line such as "HTTP/1.1 404 Not Found" into an HttpStatus through
     * StatusLineHttpStatus.
     */
    public static final ElementDescriptor<HttpStatus> STATUS =
        ElementDescriptor.register(QualifiedName.get("DAV:", "status"),
            new AbstractObjectBuilder<HttpStatus>() {
                @Override
                public HttpStatus update(final ElementDescriptor<HttpStatus> descriptor,
                                         final HttpStatus object,
                                         final String value,
                                         final ParserContext context) {
                    return new StatusLineHttpStatus(value);
                }

                @Override
                public HttpStatus finish(final ElementDescriptor<HttpStatus> descriptor,
                                         final HttpStatus object,
                                         final ParserContext context)
                    throws XmlObjectPullParserException {
                    // As with CONTENT_TYPE, a null object means no status text was received, which
                    // fails the parse instead of yielding a response without a status.
                    if (object == null) {
                        throw new XmlObjectPullParserException("No status line received.");
                    }

                    return object;
                }
            });

    /**
     * Descriptor for DAV:sync-level, used for writing the element.
     */
    public static final ElementDescriptor<SyncLevel> SYNC_LEVEL = ElementDescriptor.register(QualifiedName.get("DAV:", "sync-level"),
            new AbstractObjectBuilder<SyncLevel>() {

                @Override
                public SyncLevel update(ElementDescriptor<SyncLevel> descriptor,
                        SyncLevel object,
                        String value,
                        ParserContext context) {
                    throw new FeatureNotSupported();
                }

                @Override
                public void writeChildren(ElementDescriptor<SyncLevel> descriptor,
                        SyncLevel object,
                        XmlObjectSerializer.IXmlChildWriter childWriter,
                        SerializerContext context) throws SerializerException, IOException {
                    // The element text is whatever SyncLevel.toString returns, so changing that
                    // method changes what is sent to the server.
                    childWriter.writeText(object.toString(), context);
                }

                public class FeatureNotSupported extends RuntimeException {
                    public FeatureNotSupported() {
                        super("parsing sync-level is not supported yet.");
                    }
                }
            });

    /**
     * Built by ResponseBuilder and used for each DAV:response inside a multistatus.
     */
    public static final ElementDescriptor<Response> RESPONSE =
        ElementDescriptor.register(QualifiedName.get("DAV:", "response"),
            new ResponseBuilder());

    /**
     * Uses the library's default builder behaviour; it must be declared before SYNC_TOKEN because
     * that descriptor names it as its parent.
     */
    public static final ElementDescriptor<Multistatus> MULTISTATUS =
        ElementDescriptor.register(QualifiedName.get("DAV:", "multistatus"),
        new AbstractObjectBuilder<Multistatus>() {});

    /**
     * The same qualified name is also registered in the static block with a TextPropertyBuilder;
     * this registration, scoped to DAV:multistatus as parent, reads the top-level token of a
     * multistatus as a plain String rather than as a Property.
     */
    public static final ElementDescriptor<String> SYNC_TOKEN =
        ElementDescriptor.registerWithParents(DavProperties.SYNC_TOKEN.qualifiedName(),
            StringObjectBuilder.INSTANCE, MULTISTATUS);

    /**
     * Collects the resource types found in a DAV:resourcetype element inside DAV:prop into a set;
     * the collection, addressbook and calendar registrations in the static block name this
     * descriptor as their parent.
     */
    public static final ElementDescriptor<Property<Set<ResourceType>>> RESOURCE_TYPE =
            ElementDescriptor.<Property<Set<ResourceType>>>registerWithParents(
                    DavProperties.RESOURCE_TYPE.qualifiedName(), new AbstractObjectBuilder<Property<Set<ResourceType>>>() {

                        @Override
                        public Property<Set<ResourceType>> get(final ElementDescriptor<Property<Set<ResourceType>>> descriptor, final Property<Set<ResourceType>> object, final ParserContext context) {
                            // get supplies a new property with an empty, mutable set for each
                            // element, so types from different responses never mix, and an element
                            // with no matching children yields an empty set.
                            return new BasicProperty<>(DavProperties.RESOURCE_TYPE, new HashSet<>(8));
                        }

                        @Override
                        public <V> Property<Set<ResourceType>> update(final ElementDescriptor<Property<Set<ResourceType>>> descriptor,
                                                                      final Property<Set<ResourceType>> object,
                                                                      final ElementDescriptor<V> childDescriptor,
                                                                      final V childElement,
                                                                      final ParserContext context) {
                            // Children that did not build into a ResourceType are skipped rather
                            // than failing; the set is changed in place and the same property is
                            // returned, so repeated types collapse to one.
                            if (childElement instanceof ResourceType) {
                                object.value().add((ResourceType) childElement);
                            }

                            return object;
                        }
                    }, PROP);

    /**
     * DAV:privilege yields a QualifiedName; the current-user-privilege-set builder compares child
     * descriptors with this field, which is why it is declared before the static block.
     */
    public static final ElementDescriptor<QualifiedName> PRIVILEGE =
        ElementDescriptor.<QualifiedName>register(QualifiedName.get("DAV:", "privilege"),
            new TransientObjectBuilder<>(QualifiedNameObjectBuilder.INSTANCE));

    static {
        // The static block runs after every field above is assigned, so RESOURCE_TYPE, PROP, HREF
        // and PRIVILEGE are non-null here. collection is the first of three resource types
        // registered under RESOURCE_TYPE.
        ElementDescriptor.registerWithParents(QualifiedName.get("DAV:", "collection"), ResourceTypeBuilder.INSTANCE,
                RESOURCE_TYPE);

        // Display name, ETag, sync token and ctag are kept verbatim: the identity function passes
        // the element text unchanged into the property.
        ElementDescriptor.register(DavProperties.DISPLAY_NAME.qualifiedName(),
                new TextPropertyBuilder<>(DavProperties.DISPLAY_NAME, s -> s));

        ElementDescriptor.register(DavProperties.GETETAG.qualifiedName(),
                new TextPropertyBuilder<>(DavProperties.GETETAG, s -> s));

        // Registered without a parent, so a sync-token outside DAV:multistatus becomes a Property,
        // unlike the plain String produced by WebDav.SYNC_TOKEN.
        ElementDescriptor.register(DavProperties.SYNC_TOKEN.qualifiedName(),
                new TextPropertyBuilder<>(DavProperties.SYNC_TOKEN, s -> s));

        // Accepts only URI children, which come from DAV:href, and otherwise throws with the
        // child's qualified name in the message; only used inside DAV:prop.
        ElementDescriptor.registerWithParents(DavProperties.CURRENT_USER_PRINCIPAL.qualifiedName(),
                new AbstractObjectBuilder<Property<URI>>() {
                    @Override
                    public <V> Property<URI> update(final ElementDescriptor<Property<URI>> descriptor,
                                                    final Property<URI> object,
                                                    final ElementDescriptor<V> childDescriptor,
                                                    final V childElement,
                                                    final ParserContext context) throws XmlObjectPullParserException {
                        if (!(childElement instanceof URI)) {
                            throw new XmlObjectPullParserException(String.format(
                                    "Illegal child element type %s for a current-user-principal property",
                                    childDescriptor.qualifiedName.toString()));
                        }
                        // Each href builds a new property that replaces the previous one, so with
                        // several hrefs the last one wins.
                        return new BasicProperty<>(
                                DavProperties.CURRENT_USER_PRINCIPAL, (URI) childElement);
                    }
                }, PROP);

        // Builds the set of granted privilege names: get starts each element with an empty
        // HashSet, and only children matching PRIVILEGE are added, while other children leave the
        // property unchanged.
        ElementDescriptor.register(DavProperties.CURRENT_USER_PRIVILEGE_SET.qualifiedName(),
            new AbstractObjectBuilder<Property<Set<QualifiedName>>>() {
                @Override
                public Property<Set<QualifiedName>> get(
                    final ElementDescriptor<Property<Set<QualifiedName>>> descriptor,
                    final Property<Set<QualifiedName>> object,
                    final ParserContext context) {
                    return new BasicProperty<>(DavProperties.CURRENT_USER_PRIVILEGE_SET, new HashSet<>());
                }

                @Override
                public <V> Property<Set<QualifiedName>> update(
                    final ElementDescriptor<Property<Set<QualifiedName>>> descriptor,
                    final Property<Set<QualifiedName>> object,
                    final ElementDescriptor<V> childDescriptor,
                    final V childElement,
                    final ParserContext context) {
                    if (!PRIVILEGE.equals(childDescriptor)) {
                        return object;
                    }

                    Set<QualifiedName> newPrivileges = object.value();
                    // The cast holds because the check above admits only the PRIVILEGE descriptor,
                    // whose values are QualifiedNames; the same set is rewrapped on each update,
                    // so a privilege listed twice appears once.
                    newPrivileges.add((QualifiedName) childElement);

                    return new BasicProperty<>(DavProperties.CURRENT_USER_PRIVILEGE_SET, newPrivileges);
                }
            });

        // Lets a DAV:write element be built through QualifiedNameObjectBuilder; among privilege
        // names, only this one is registered in this class.
        ElementDescriptor.register(QualifiedName.get("DAV:", "write"),
            QualifiedNameObjectBuilder.INSTANCE);

        // addressbook from CardDAV and, further down, calendar from CalDAV join collection as
        // resource types recognised inside resourcetype.
        ElementDescriptor.registerWithParents(QualifiedName.get("urn:ietf:params:xml:ns:carddav", "addressbook"),
                ResourceTypeBuilder.INSTANCE, RESOURCE_TYPE);

        // Parses the address-data text with ez-vcard and keeps only the first vCard, so any
        // further cards in the same element are dropped.
        ElementDescriptor.register(DavProperties.ADDRESS_DATA.qualifiedName(),
                new TextPropertyBuilder<>(DavProperties.ADDRESS_DATA, s -> Ezvcard.parse(s).first()));

        // Collects the DAV:href children of addressbook-home-set into a HashSet and ignores other
        // children, so duplicates collapse and order is not kept.
        ElementDescriptor.registerWithParents(DavProperties.ADDRESSBOOK_HOME_SET.qualifiedName(),
                new AbstractObjectBuilder<Property<Set<URI>>>() {

                    @Override
                    public Property<Set<URI>> get(final ElementDescriptor<Property<Set<URI>>> descriptor,
                                                  final  Property<Set<URI>> object,
                                                  final ParserContext context) {
                        return new BasicProperty<>(DavProperties.ADDRESSBOOK_HOME_SET, new HashSet<>());
                    }

                    @Override
                    public <V> Property<Set<URI>> update(final ElementDescriptor<Property<Set<URI>>> descriptor,
                                                         final Property<Set<URI>> object,
                                                         final ElementDescriptor<V> childDescriptor,
                                                         final V childElement,
                                                         final ParserContext context) {
                        // Matching on HREF guarantees the child is a URI before the cast; the set
                        // from get is changed in place and rewrapped in a new BasicProperty on
                        // each href.
                        if (Objects.equals(childDescriptor, HREF)) {
                            Set<URI> addressBookHomeSet = object.value();
                            addressBookHomeSet.add((URI) childElement);
                            return new BasicProperty<>(DavProperties.ADDRESSBOOK_HOME_SET, addressBookHomeSet);
                        } else {
                            return object;
                        }
                    }
                }, PROP);

        ElementDescriptor.registerWithParents(QualifiedName.get("urn:ietf:params:xml:ns:caldav", "calendar"),
                ResourceTypeBuilder.INSTANCE, RESOURCE_TYPE);

        // The same first-only rule as address-data, using biweekly for iCalendar text: a body
        // holding two VCALENDAR objects yields only the first.
        ElementDescriptor.register(DavProperties.CALENDAR_DATA.qualifiedName(),
                new TextPropertyBuilder<>(DavProperties.CALENDAR_DATA, s -> Biweekly.parse(s).first()));

        ElementDescriptor.register(DavProperties.GET_CTAG.qualifiedName(),
                new TextPropertyBuilder<>(DavProperties.GET_CTAG, s -> s));

        // The calendar color text is handed to ColorProperty, which supplies the Integer value for
        // CALENDAR_COLOR.
        ElementDescriptor.register(DavProperties.CALENDAR_COLOR.qualifiedName(),
            new TextObjectBuilder<Property<Integer>>(s -> new ColorProperty(DavProperties.CALENDAR_COLOR, s)));

        ElementDescriptor.register(DavProperties.MAX_ATTENDEES_PER_INSTANCE.qualifiedName(),
            new TextObjectBuilder<Property<Integer>>(s -> new IntProperty(DavProperties.MAX_ATTENDEES_PER_INSTANCE, s)));

        // Unlike the home sets, calendar-user-address-set gathers hrefs into an ArrayList, so
        // document order and duplicates are kept; for example, two identical mailto hrefs give a
        // two-element list.
        ElementDescriptor.registerWithParents(DavProperties.CALENDAR_USER_ADDRESS_SET.qualifiedName(),
                new AbstractObjectBuilder<Property<List<URI>>>() {

                    @Override
                    public Property<List<URI>> get(final ElementDescriptor<Property<List<URI>>> descriptor,
                                                   final  Property<List<URI>> object,
                                                   final ParserContext context) {
                        return new BasicProperty<>(DavProperties.CALENDAR_USER_ADDRESS_SET, new ArrayList<>());
                    }

                    @Override
                    public <V> Property<List<URI>> update(final ElementDescriptor<Property<List<URI>>> descriptor,
                                                          final Property<List<URI>> object,
                                                          final ElementDescriptor<V> childDescriptor,
                                                          final V childElement,
                                                          final ParserContext context) {
                        // Non-href children are ignored, and only hrefs are cast to URI and
                        // appended.
                        if (HREF.equals(childDescriptor)) {
                            List<URI> addressBookHomeSet = object.value();
                            addressBookHomeSet.add((URI) childElement);
                            return new BasicProperty<>(DavProperties.CALENDAR_USER_ADDRESS_SET, addressBookHomeSet);
                        } else {
                            return object;
                        }
                    }
                }, PROP);

        // Mirrors addressbook-home-set for calendar-home-set: a fresh HashSet for each element,
        // href children only, and duplicates collapsed.
        ElementDescriptor.registerWithParents(DavProperties.CALENDAR_HOME_SET.qualifiedName(),
                new AbstractObjectBuilder<Property<Set<URI>>>() {

                    @Override
                    public Property<Set<URI>> get(final ElementDescriptor<Property<Set<URI>>> descriptor,
                                                  final  Property<Set<URI>> object,
                                                  final ParserContext context) {
                        return new BasicProperty<>(DavProperties.CALENDAR_HOME_SET, new HashSet<>());
                    }

                    @Override
                    public <V> Property<Set<URI>> update(final ElementDescriptor<Property<Set<URI>>> descriptor,
                                                         final Property<Set<URI>> object,
                                                         final ElementDescriptor<V> childDescriptor,
                                                         final V childElement,
                                                         final ParserContext context) {
                        if (HREF.equals(childDescriptor)) {
                            Set<URI> calendarHomeSet = object.value();
                            calendarHomeSet.add((URI) childElement);
                            return new BasicProperty<>(DavProperties.CALENDAR_HOME_SET, calendarHomeSet);
                        } else {
                            return object;
                        }
                    }
                }, PROP);
    }

}
