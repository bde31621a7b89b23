/*
 * Presents one contact photo data row as a Photo, reading values from a row snapshot on each call.
 * The photo URI is parsed from the SYNC1 column. The image bytes are reloaded on every imageData
 * call by passing the row's PHOTO_URI to the injected function and reading the file descriptor it
 * returns.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Photo;
import com.meltarix.davsync.syncframework.defaults.Nullable;
import com.meltarix.davsync.syncframework.model.Id;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.MapCollapsed;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.decorators.Sieved;
import org.dmfs.jems.single.combined.Backed;

import timber.log.Timber;

public final class AndroidPhoto implements Photo
{
    private final RowDataSnapshot<ContactsContract.Data> data;
    /**
     * Resolves a content Uri to a descriptor for the photo file; an absent result makes imageData
     * return an empty array.
     */
    private final Function<Uri, Optional<AssetFileDescriptor>> photoFunction;

    public AndroidPhoto(RowDataSnapshot<ContactsContract.Data> data, Function<Uri, Optional<AssetFileDescriptor>> photoFunction)
    {
        this.data = data;
        this.photoFunction = photoFunction;
    }

    @Override
    public Id<Photo> id()
    {
        return Photo.TYPE.idOf(this);
    }

    @Override
    public URI photoUri()
    {
        return new Nullable<>(data.data(ContactsContract.Data.SYNC1, URI::create)).value();
    }

    @Override
    public byte[] imageData()
    {
        // Each stage short-circuits: an absent or empty PHOTO_URI, or no descriptor from
        // photoFunction, leaves the optional empty, so Backed yields the zero-length fallback.
        return new Backed<>(new Mapped<AssetFileDescriptor, byte[]>(
                descriptor -> {
                    try (InputStream inputStream = descriptor.createInputStream())
                    {
                        return IOUtils.toByteArray(inputStream);
                    }
                    catch (IOException e)
                    {
                        // A read failure is logged and yields an empty array, the same result as a
                        // missing photo.
                        Timber.d(e, "Unable to load photo data");
                        return new byte[0];
                    }
                },
                new MapCollapsed<>(photoFunction,
                        new Mapped<>(Uri::parse, new Sieved<>(s -> !s.isEmpty(), data.data(ContactsContract.Data.PHOTO_URI, s -> s))))
        ),
                new byte[0]).value();
    }
}
