// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.rowsnapshots;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;

import java.util.Map;


/** Row values read from a cursor; text in one map, blobs in the other. */
public final class ValuesRowDataSnapshot<T> implements RowDataSnapshot<T>
{
    private final Map<String, String> mValues;
    private final Map<String, byte[]> mBlobs;


    public ValuesRowDataSnapshot(Map<String, String> values, Map<String, byte[]> blobs)
    {
        mValues = values;
        mBlobs = blobs;
    }


    @Override
    public <V> Optional<V> data(String key, Function<String, V> converter)
    {
        String value = mValues.get(key);
        return value == null ? Absent.absent() : new Present<>(converter.value(value));
    }


    @Override
    public Optional<byte[]> byteData(String key)
    {
        byte[] value = mBlobs.get(key);
        return value == null ? Absent.absent() : new Present<>(value);
    }
}
