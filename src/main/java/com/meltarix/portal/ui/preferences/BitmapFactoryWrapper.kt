/*
 * Puts BitmapFactory stream decoding behind an injectable instance; null means the stream was not
 * decodable.
 */
package com.meltarix.portal.ui.preferences

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream

class BitmapFactoryWrapper {
    fun decodeStream(inputStream: InputStream): Bitmap? {
        return BitmapFactory.decodeStream(inputStream)
    }
}
