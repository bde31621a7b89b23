// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

import org.dmfs.jems.function.Function;
import org.dmfs.jems.optional.Optional;


/** The values of a row as read. */
public interface RowDataSnapshot<T>
{
    <V> Optional<V> data(String key, Function<String, V> converter);

    Optional<byte[]> byteData(String key);
}
