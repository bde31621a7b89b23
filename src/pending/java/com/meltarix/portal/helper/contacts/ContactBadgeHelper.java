/*
 * Resolves the picture or fallback artwork shown in a mail's contact badge.
 * createContactPictureOptional picks one of two sources: the configured trusted avatar URL, or the
 * contact photo for the first parsed address. It records any hit in contactPhotoUriMap, which
 * findCachedContactPictureUri later reads by the same key. When there is no picture, callers can
 * take a stable per-address color from generateContactColor and render initials as a round
 * drawable or bitmap. extractBadgeIdentifier builds the key used by both calls, preferring a
 * non-empty trusted logo id over the sender or recipient text.
 */
package com.meltarix.portal.helper.contacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.mail.trusteddialog.TrustedConfiguration;
import com.meltarix.portal.android.mail.commons.core.Mail;
import com.meltarix.portal.mail.maillist.helper.Address;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeCharacterExtractor;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts;
import com.meltarix.portal.mail.maillist.ui.contactview.ColorGenerator;
import com.meltarix.portal.mail.maillist.ui.contactview.TextDrawable;
import com.meltarix.portal.ui.maillist.data.MailListMailItem;

import dagger.Reusable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

@Reusable
public class ContactBadgeHelper {

    /**
     * Used only as the color key when parsing yields no address, so every unparsable input gets
     * the same color.
     */
    private static final String DEFAULT_CONTACT_COLOR = "Default contact color";

    private final Context context;

    private AddressWrapper addressWrapper;
    private Contacts contacts;
    private ContactBadgeCharacterExtractor fallbackCharacterExtractor;

    /**
     * Keyed by whatever identifier the caller passed in, logo id or raw address text; entries are
     * added or overwritten, never removed.
     */
    private Map<String, Uri> contactPhotoUriMap = new HashMap<>();

    public ContactBadgeHelper(AddressWrapper addressWrapper, Contacts contacts,
            ContactBadgeCharacterExtractor fallbackCharacterExtractor, Context context) {
        this.addressWrapper = addressWrapper;
        this.contacts = contacts;
        this.fallbackCharacterExtractor = fallbackCharacterExtractor;
        this.context = context;
    }

    public Optional<Uri> createContactPictureOptional(String contactBadgeIdentifier,
            TrustedConfiguration trustedConfiguration) {
        Optional<Uri> contactPictureOptional = Optional.empty();
        // With the trusted logo enabled, a null identifier returns empty and does not fall back to
        // the contacts lookup.
        if (trustedConfiguration.shouldShowTrustedAvatarLogo()) {
            if (contactBadgeIdentifier != null) {
                // The URL comes from the configuration alone; the identifier only serves for
                // logging and as the map key.
                Uri uri = Uri.parse(trustedConfiguration.getTrustedAvatarUrl());
                Timber.d("Mail is newsletter, look up %s on CDN for a logo with uri %s", contactBadgeIdentifier, uri);
                contactPictureOptional = Optional.of(uri);
                contactPhotoUriMap.put(contactBadgeIdentifier, uri);
            }
        } else {
            // A null or empty parse result leaves the result empty; when the text holds several
            // addresses only the first is looked up.
            Address[] parsedAddress = addressWrapper.parseUnencoded(contactBadgeIdentifier);
            if (parsedAddress != null && parsedAddress.length > 0) {
                String emailAddress = parsedAddress[0].getAddress().toLowerCase(Locale.US);
                Uri photoUri = contacts.getPhotoUri(emailAddress);
                // With no photo nothing is stored, so an earlier entry for the same identifier
                // stays in the map.
                if (photoUri != null) {
                    contactPictureOptional = Optional.ofNullable(photoUri);
                    contactPhotoUriMap.put(contactBadgeIdentifier, photoUri);
                }
            }
        }
        return contactPictureOptional;
    }

    public Uri findCachedContactPictureUri(String senderAddress) {
        // Returns null until createContactPictureOptional has stored a picture under this exact
        // string, which is the badge identifier and not necessarily the sender address.
        return contactPhotoUriMap.get(senderAddress);
    }

    public int generateContactColor(String mailAddress) {
        Address[] parsedSender = addressWrapper.parseUnencoded(mailAddress);
        if (parsedSender != null && parsedSender.length > 0) {
            // Same normalization as the photo lookup, so an address gets one color whatever its
            // letter case.
            String keyFromSender = parsedSender[0].getAddress().toLowerCase(Locale.US);
            return ColorGenerator.MATERIAL.getColor(keyFromSender);
        } else {
            return ColorGenerator.MATERIAL.getColor(DEFAULT_CONTACT_COLOR);
        }
    }

    public Drawable generateCharacterDrawable(String sender, int backgroundColor, int textColor,
            int dimensionInPx) {
        // The extractor alone decides which characters appear; the builder then upper-cases them
        // and sizes the square in pixels.
        String initialCharacter = fallbackCharacterExtractor.extract(sender);

        TextDrawable drawable = TextDrawable.builder(context)
                .beginConfig()
                .textColor(textColor)
                .toUpperCase()
                .width(dimensionInPx)
                .height(dimensionInPx)
                .endConfig()
                .buildRound(initialCharacter, backgroundColor);

        return drawable;
    }

    public Bitmap generateCharacterBitmap(String sender, int backgroundColor, int textColor,
            int dimensionInDp) {
        // The size arrives in dp and is converted to pixels for the screen before the drawable is
        // built.
        int dimensionInPx = DeviceUtils.dpToPx(context, dimensionInDp);

        Drawable drawable = generateCharacterDrawable(sender, backgroundColor, textColor,
                dimensionInPx);
        return drawableToBitmap(drawable);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable already holds a bitmap, which is returned as is rather than redrawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Bitmap.createBitmap rejects a non-positive width or height, so the drawable must report
        // a positive intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, which start empty, so without this the bitmap
        // would stay blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public Drawable generateCharacterDrawable(String sender, int backgroundColor, int textColor) {
        // Passes -1 as width and height, so the size depends on how TextDrawable treats that value
        // rather than on the caller.
        return generateCharacterDrawable(sender, backgroundColor, textColor, -1);
    }

    public String extractBadgeIdentifier(MailListMailItem mailListMailItem, boolean showRecipient) {
        String contactId = mailListMailItem.getTrustedLogoId();
        // The trusted logo id still wins when present; showRecipient only changes which address is
        // the fallback.
        String sender = showRecipient ? mailListMailItem.getTo() : mailListMailItem.getFrom();
        return extractBadgeIdentifier(contactId, sender);
    }

    public String extractBadgeIdentifier(Mail mail) {
        return extractBadgeIdentifier(mail.getTrustedLogoId(), mail.getFrom());
    }

    public String extractBadgeIdentifier(String contactId, String sender) {
        return StringUtils.isEmpty(contactId) ? sender : contactId;
    }
}
