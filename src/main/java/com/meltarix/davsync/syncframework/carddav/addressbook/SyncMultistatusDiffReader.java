package com.meltarix.davsync.syncframework.carddav.addressbook;

import com.meltarix.davsync.davclient.model.webdav.PropertyType;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.davclient.model.webdav.SyncMultistatusReader;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.iterators.AbstractBaseIterator;
import org.dmfs.iterators.decorators.Sieved;

/**
 * A {@link SyncMultistatusReader} that merges-in responses that were removed.
 * <p/>
 * After the responses of the decorated reader it returns a 404 response for every contact of the addressbook that
 * the decorated reader didn't return.
 */
public final class SyncMultistatusDiffReader extends AbstractBaseIterator<Response> implements SyncMultistatusReader
{

    public final SyncMultistatusReader decorated;
    public final Iterator<Id<?>> removedIds;

    /**
     * Used to keep track of the contacts we have seen.
     * <p/>
     * All other ids of the addressbook will be reported as not found.
     */
    public final Set<Id<?>> seen = new HashSet<>();


    /**
     * Creates a new {@link SyncMultistatusDiffReader}.
     *
     * @param reader
     *         The decorated {@link SyncMultistatusReader}.
     * @param addressbookDir
     *         The current {@link Addressbook} so that we know which contacts have to be deleted.
     */
    public SyncMultistatusDiffReader(SyncMultistatusReader reader, Directory<Addressbook> addressbookDir)
    {
        decorated = reader;
        // The filter reads seen lazily, so ids are judged only after the decorated reader is
        // exhausted; next relies on this by draining it first.
        removedIds = new Sieved<>(id -> !seen.contains(id), addressbookDir.iterator());
    }


    @Override
    public String syncToken() throws IOException, ProtocolException
    {
        return decorated.syncToken();
    }


    @Override
    public boolean hasNext()
    {
        // Removed ids are reported only after every real response, which keeps the seen set
        // complete before the diff starts.
        return decorated.hasNext() || removedIds.hasNext();
    }


    @Override
    public Response next()
    {
        if (decorated.hasNext())
        {
            Response next = decorated.next();
            if (HttpStatus.NONE.equals(next.status()))
            {
                // Only responses without their own status count as present; server 404s are not
                // added, so such an id may also appear again as a synthetic 404.
                seen.add(new UriId<>(Contact.TYPE, URI.create(next.href().getRawPath())));
            }
            return next;
        }
        else if (removedIds.hasNext())
        {
            return new NotFoundResponse(removedIds.next());
        }
        else
        {
            throw new NoSuchElementException("No more responses to iterate.");
        }
    }


    /**
     * A synthetic removal whose hrefs come from the contact id, so the id string must be a valid
     * URI. Asking it for properties fails.
     */
    public static class NotFoundResponse implements Response
    {
        public final Id<?> contactId;


        public NotFoundResponse(Id<?> contactId)
        {
            this.contactId = contactId;
        }


        @Override
        public URI href() throws IllegalStateException
        {
            return URI.create(contactId.toString());
        }


        @Override
        public List<URI> hrefs() throws IllegalStateException
        {
            return Collections.singletonList(URI.create(contactId.toString()));
        }


        @Override
        public HttpStatus status()
        {
            return HttpStatus.NOT_FOUND;
        }


        @Override
        public <T> HttpStatus propertyStatus(PropertyType<T> propertyType) throws IllegalStateException
        {
            throw new IllegalStateException("NOT FOUND responses don't have any properties");
        }


        @Override
        public <T> T propertyValue(PropertyType<T> propertyType) throws IllegalStateException
        {
            throw new IllegalStateException("NOT FOUND responses don't have any properties");
        }
    }
}
