/*
 * Catalogue of the WebDAV, CalDAV and CardDAV properties the client reads, each pairing a
 * namespaced XML element name with a PropertyType that fixes the Java value type. WebDav registers
 * its parsing builders under each constant's qualifiedName and keys the parsed values by these
 * same constants, so changing a name here changes both which element is parsed and how callers
 * find it. The namespace follows where the element is defined: DAV: for core WebDAV, the CalDAV
 * and CardDAV URNs for their properties, and separate namespaces for the ctag and the calendar
 * color.
 */
package com.meltarix.davsync.davclient;

import biweekly.ICalendar;

import com.meltarix.davsync.davclient.model.caldav.propertytypes.CalendarDataProperty;
import com.meltarix.davsync.davclient.model.carddav.propertytypes.AddressbookDataProperty;
import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.ResourceType;
import com.meltarix.davsync.davclient.model.webdav.propertytypes.ColorPropertyType;
import com.meltarix.davsync.davclient.model.webdav.propertytypes.HrefListPropertyType;
import com.meltarix.davsync.davclient.model.webdav.propertytypes.HrefPropertyType;
import com.meltarix.davsync.davclient.model.webdav.propertytypes.HrefSetPropertyType;
import com.meltarix.davsync.davclient.model.webdav.propertytypes.QualifiedNameSetPropertyType;
import com.meltarix.davsync.davclient.model.webdav.propertytypes.ResourceTypePropertyType;
import com.meltarix.davsync.davclient.model.webdav.propertytypes.TrivialPropertyType;

import ezvcard.VCard;

import java.net.URI;
import java.util.List;
import java.util.Set;

import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.xmlobjects.QualifiedName;

public final class DavProperties {

    /**
     * Plain text properties such as this one keep their element text unchanged when WebDav parses
     * them.
     */
    public static final PropertyType<String> DISPLAY_NAME =
            new TrivialPropertyType<>(QualifiedName.get("DAV:", "displayname"));

    public static final PropertyType<String> GETETAG =
            new TrivialPropertyType<>(QualifiedName.get("DAV:", "getetag"));

    /**
     * The ctag lives outside DAV:, in its own namespace, so its QualifiedName has to keep that
     * namespace for WebDav's registration to match incoming elements.
     */
    public static final PropertyType<String> GET_CTAG =
            new TrivialPropertyType<>(QualifiedName.get("http://calendarserver.org/ns/", "getctag"));

    public static final PropertyType<Set<ResourceType>> RESOURCE_TYPE =
            new ResourceTypePropertyType(QualifiedName.get("DAV:", "resourcetype"));

    /**
     * Declared with TrivialPropertyType but typed MediaType; the text is converted in
     * WebDav.CONTENT_TYPE, which wraps it in a StringMediaType.
     */
    public static final PropertyType<MediaType> CONTENT_TYPE =
            new TrivialPropertyType<>(QualifiedName.get("DAV:", "getcontenttype"));

    /**
     * The principal is a single URI taken from a DAV:href child; WebDav keeps only one href for
     * it.
     */
    public static final PropertyType<URI> CURRENT_USER_PRINCIPAL =
            new HrefPropertyType(QualifiedName.get("DAV:", "current-user-principal"));

    public static final PropertyType<String> SYNC_TOKEN =
            new TrivialPropertyType<>(QualifiedName.get("DAV:", "sync-token"));

    public static final PropertyType<VCard> ADDRESS_DATA =
            new AddressbookDataProperty(QualifiedName.get("urn:ietf:params:xml:ns:carddav", "address-data"));

    /**
     * Home sets are unordered sets, so duplicate hrefs collapse to one entry.
     */
    public static final PropertyType<Set<URI>> ADDRESSBOOK_HOME_SET =
            new HrefSetPropertyType(QualifiedName.get("urn:ietf:params:xml:ns:carddav", "addressbook-home-set"));

    public static final PropertyType<Set<URI>> CALENDAR_HOME_SET =
            new HrefSetPropertyType(QualifiedName.get("urn:ietf:params:xml:ns:caldav", "calendar-home-set"));

    /**
     * A list rather than a set, so WebDav keeps the document order of the addresses and any
     * repeated ones.
     */
    public static final PropertyType<List<URI>> CALENDAR_USER_ADDRESS_SET =
            new HrefListPropertyType(QualifiedName.get("urn:ietf:params:xml:ns:caldav",
                    "calendar-user-address-set"));

    /**
     * Sits in a non-standard namespace; WebDav turns the element text into the Integer value
     * through ColorProperty.
     */
    public static final PropertyType<Integer> CALENDAR_COLOR =
        new ColorPropertyType(QualifiedName.get("urn:ietf:params:xml:ns:xcaldavoneandone",
            "calendar-color"));

    /**
     * Declared with ColorPropertyType for its Integer value type and read-only writer; WebDav
     * parses the attendee count as a plain decimal number through IntProperty.
     */
    public static final PropertyType<Integer> MAX_ATTENDEES_PER_INSTANCE =
        new ColorPropertyType(QualifiedName.get("urn:ietf:params:xml:ns:caldav",
            "max-attendees-per-instance"));

    public static final PropertyType<ICalendar> CALENDAR_DATA =
            new CalendarDataProperty(QualifiedName.get("urn:ietf:params:xml:ns:caldav", "calendar-data"));

    /**
     * Holds the names of the granted privileges, collected from DAV:privilege children by WebDav.
     */
    public static final PropertyType<Set<QualifiedName>> CURRENT_USER_PRIVILEGE_SET =
        new QualifiedNameSetPropertyType(QualifiedName.get("DAV:",
            "current-user-privilege-set"));

    public static final PropertyType<URI> OWNER = new HrefPropertyType(QualifiedName.get("DAV:",
        "owner"));

}
