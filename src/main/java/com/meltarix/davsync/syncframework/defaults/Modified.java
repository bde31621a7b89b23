/*
 * Lazily filters contact data rows, keeping a row only when its data_version differs from the
 * version stored in data_sync2 and its photo hash doesn't match. Each row becomes an optional that
 * holds the row only if it passes, and PresentValues drops the absent ones.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.provider.ContactsContract;
import android.text.TextUtils;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.optional.decorators.MapCollapsed;
import org.dmfs.jems.optional.decorators.Sieved;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.single.combined.Backed;

public final class Modified extends DelegatingIterable<RowSnapshot<ContactsContract.Data>> {

    public Modified(Iterable<RowSnapshot<ContactsContract.Data>> delegate) {
        super(
                new PresentValues<>(
                        new Mapped<>(
                                snapshot -> new org.dmfs.jems.optional.decorators.Mapped<>(
                                        s -> snapshot,
                                        new Sieved<>(
                                                version -> !snapshot.values().data("data_version", version::equals).value()
                                                && !photoHashMatches(snapshot.values()),
                                                new Present<>(new Backed<>(
                                                        snapshot.values().data("data_sync2", s -> s),
                                                        "").value())
                                        )
                                ),
                                delegate
                        )
                )
        );
    }


    /**
     * True only for photo rows whose data_sync3 equals the PhotoHash computed from the row.
     * Non-photo rows, rows with no mimetype and rows with no data_sync3 all fall back to false.
     */
    public static boolean photoHashMatches(RowDataSnapshot<ContactsContract.Data> snapshot) {
        return new Backed<>(
                new MapCollapsed<>(
                    photoHash -> snapshot.data("data_sync3",
                            hash -> TextUtils.equals(hash, new PhotoHash(snapshot))),
                        new Sieved<>(isPhoto -> isPhoto, snapshot.data("mimetype",
                                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE::equals))
                ),
                Boolean.FALSE
        ).value();
    }
}
