/*
 * Birthdays is a JSON-mapped holder of a URI and two contact collections, missed and next. The add
 * methods create each collection lazily on first use. The getters return null until an add or set
 * call has happened.
 */
package com.meltarix.portal.coms.rest.data;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Birthdays implements Serializable {

    private String            uri;

    private Contacts          missed;
    private Contacts          next;

    /**
     * On the first call this creates the Contacts instance, and later calls append to the same
     * instance.
     */
    public void addMissed(final Contact contact) {
        if (missed == null) {
            missed = new Contacts();
        }

        missed.addContact(contact);
    }

    public void addNext(final Contact contact) {
        if (next == null) {
            next = new Contacts();
        }

        next.addContact(contact);
    }

    public Contacts getMissed() {
        return missed;
    }

    public Contacts getNext() {
        return next;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Replaces the whole missed collection. Passing null makes the next addMissed start a fresh
     * one.
     */
    public void setMissed(final Contacts missed) {
        this.missed = missed;
    }

    public void setNext(final Contacts next) {
        this.next = next;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }

}
