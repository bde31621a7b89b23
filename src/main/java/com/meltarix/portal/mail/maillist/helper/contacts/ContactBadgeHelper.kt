/*
 * Supplies avatar sources for mail list rows: a trusted logo URL or a contact photo URI, a round
 * letter badge drawable or bitmap as the fallback, and a circle-cropped bitmap loaded from a URI.
 * createContactPicture records every contact photo it finds in contactPhotoUriMap.
 * findCachedContactPictureUri reads that map, and clearCachedContactPictureUris empties it. Badge
 * colours come from theme attributes and are cached per attribute and night mode.
 */
package com.meltarix.portal.mail.maillist.helper.contacts

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ContextThemeWrapper

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

import coil3.BitmapImage
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.request.transformations
import coil3.svg.SvgDecoder
import coil3.transform.CircleCropTransformation

import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.commons.trusteddialog.TrustedConfiguration
import com.meltarix.portal.android.mail.mailutils.inboxad.CharacterDrawableFactory
import com.meltarix.portal.looks.R
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.helper.AddressWrapper
import com.meltarix.portal.mail.maillist.ui.contactview.TextDrawable

import java.util.LinkedHashMap
import java.util.Locale

import kotlinx.coroutines.runBlocking

import timber.log.Timber

class ContactBadgeHelper(
    private val addressWrapper: AddressWrapper,
    private val contacts: Contacts,
    private val fallbackCharacterExtractor: ContactBadgeCharacterExtractor,
    private val context: Context
) : CharacterDrawableFactory {
    /**
     * Keyed by the raw identifier string passed to createContactPicture. Only successful photo
     * lookups are stored, and entries stay until clearCachedContactPictureUris runs.
     */
    private val contactPhotoUriMap: MutableMap<String, Uri> = HashMap()

    // theme colors cached per attribute and night mode
    private val avatarThemeColorsCache: MutableMap<Pair<Int, Int>, Int> = LinkedHashMap()

    fun createContactPicture(contactIdentifier: String?, trustedConfiguration: TrustedConfiguration): Uri? {

        if (trustedConfiguration.shouldShowTrustedAvatarLogo()) {
            // A null identifier returns null even when a trusted logo URL exists. The trusted path
            // never writes to the photo cache.
            return contactIdentifier?.let {
                Uri.parse(trustedConfiguration.trustedAvatarUrl).also {
                    Timber.d("Mail is newsletter, look up %s on CDN for a logo with uri %s", contactIdentifier, it)
                }
            }
        } else {
            val addressList = addressWrapper.parseUnencoded(contactIdentifier)
            if (addressList.isNotEmpty()) {
                // Only the first parsed address is looked up. It is lowercased with Locale.ROOT so
                // the lookup key does not depend on the device locale.
                val consAddress = addressList[0].getAddress()
                return contacts.getPhotoUri(consAddress.lowercase(Locale.ROOT))?.also { uri ->
                    contactIdentifier?.let {
                        // The cache key is the original identifier, not the lowercased address.
                        // Later lookups must therefore pass the same string.
                        contactPhotoUriMap[contactIdentifier] = uri
                    }
                }
            }
        }
        return null
    }

    fun createContactPictureOptional(
        contactIdentifier: String?,
        trustedConfiguration: TrustedConfiguration
    ): Optional<Uri> {
        return createContactPicture(contactIdentifier, trustedConfiguration)
            ?.let { Optional.ofNullable(it) } ?: Optional.empty()
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. Any other drawable is rasterized onto a new
     * ARGB_8888 bitmap at its intrinsic width and height.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.getBitmap()
        }

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun findCachedContactPictureUri(fromField: String?): Uri? {
        // Returns null both for a null key and for an identifier with no recorded photo.
        return contactPhotoUriMap.get(fromField)
    }

    override fun generateContactColor(text: String?): Int {
        // The text argument is ignored, so every contact gets the same themed avatar colour.
        return obtainThemeColor(R.attr.colorAvatar)
    }

    override fun generateOnContactColor(): Int {
        return obtainThemeColor(R.attr.colorOnAvatar)
    }

    @ColorInt
    private fun obtainThemeColor(@AttrRes attr: Int): Int {
        // Masking keeps only the night bits, so light and dark colours are cached under separate
        // keys, e.g. (colorAvatar, UI_MODE_NIGHT_YES).
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return avatarThemeColorsCache.getOrPut(attr to nightMode) {
            // Colours are resolved against this fixed theme, not the caller context's theme.
            val themedContext = ContextThemeWrapper(context, R.style.Theme_LooksTheme)
            val avatarHash = themedContext.getTheme().obtainStyledAttributes(intArrayOf(attr)).run {
                try {
                    // Falls back to black when the attribute is missing. The finally block
                    // recycles the TypedArray even if getColor throws.
                    getColor(0, Color.BLACK)
                } finally {
                    recycle()
                }
            }
            avatarHash
        }
    }

    override fun generateCharacterDrawable(text: String?, backgroundColor: Int, textColor: Int, size: Int): Drawable {
        // The extractor yields one character or "?", and the builder upper-cases it before
        // drawing.
        return fallbackCharacterExtractor.extract(text).let {
            val builder = TextDrawable.builder(context)
            val config: TextDrawable.TextDrawableBuilderRoundRect =
                builder.beginConfig().textColor(textColor).toUpperCase().width(size).height(size).endConfig()

            config.buildRound(it, backgroundColor)
        }
    }

    override fun generateCharacterDrawable(text: String?, backgroundColor: Int, textColor: Int): Drawable {
        return generateCharacterDrawable(text, backgroundColor, textColor, -1)
    }

    fun generateCharacterBitmap(
        senderName: String?,
        backgroundColor: Int,
        textColor: Int,
        size: Int
    ): Bitmap {
        // The size argument is in dp and is converted to pixels for the drawable, so the bitmap
        // dimensions follow the device density.
        val drawable = DeviceUtils.dpToPx(context, size.toFloat()).let { pxSize ->
            generateCharacterDrawable(senderName, backgroundColor, textColor, pxSize)
        }
        return drawableToBitmap(drawable)
    }

    fun extractBadgeIdentifier(mail: MailListMailItem, isRecipientImportant: Boolean): String? {
        // When the recipient is important, the To field identifies the badge instead of From. A
        // trusted logo id still takes precedence.
        return extractBadgeIdentifier(mail.trustedLogoId, if (isRecipientImportant) mail.to else mail.from)
    }

    fun extractBadgeIdentifier(
        trustedLogoId: String?,
        sender: String?
    ): String? {
        return trustedLogoId?.takeIf { !StringUtils.isEmpty(it) } ?: sender
    }

    fun clearCachedContactPictureUris() {
        // Only photo URIs are cleared; cached theme colours are kept.
        contactPhotoUriMap.clear()
    }

    /**
     * Creates a new ImageLoader on every call and blocks the calling thread until the request
     * finishes. Hardware bitmaps are disabled so the result is an ordinary software Bitmap, and
     * the SVG decoder lets vector logos load.
     */
    fun loadToBitmap(context: Context, uri: Uri): Bitmap? {
        val loader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(uri)
            .transformations(CircleCropTransformation())
            .decoderFactory(SvgDecoder.Factory())
            .allowHardware(false)
            .build()

        return runBlocking {
            val result = loader.execute(request)
            return@runBlocking if (result is SuccessResult) {
                (result.image as? BitmapImage)?.bitmap
            } else {
                null
            }
        }
    }
}
