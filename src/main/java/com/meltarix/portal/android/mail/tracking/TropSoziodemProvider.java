/*
 * Builds an encrypted demographic query string from a MobsiProfile. buildSoziodemParameter joins a
 * four-digit random prefix with gender, age, country and zip, and the registration day. encrypt
 * turns that text into AES ciphertext that is Base64 and URL encoded. getCRXParameter chains the
 * two and returns an empty string on any failure.
 */
package com.meltarix.portal.android.mail.tracking;

import android.net.Uri;
import android.util.Base64;

import com.meltarix.portal.android.mail.tracking.data.MobsiProfile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import timber.log.Timber;

public class TropSoziodemProvider {

    private static final String ENCRYPTION_ALGORITHM = "AES";
    private static final String CHAR_ENCODING = "UTF-8";

    private MobsiProfile mobsiProfile;
    /**
     * Supplied by the caller, and the only source of the four-digit prefix in each parameter.
     */
    private Random random;

    public TropSoziodemProvider(MobsiProfile mobsiProfile, Random random) {
        this.mobsiProfile = mobsiProfile;
        this.random = random;
    }

    public String getCRXParameter() {
        try {
            // Any exception from either step lands in the catch below, so callers get "" instead
            // of an error. This includes a ParseException from an unexpected registration
            // timestamp and a NullPointerException from a missing profile field.
            return encrypt(buildSoziodemParameter());
        } catch (Exception e) {
            Timber.d(e, "Could not compute crx parameter");
            return "";
        }
    }

    private String encrypt(String toEncrypt) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM, new BouncyCastleProvider());
        SecretKeySpec key = new SecretKeySpec(Base64.decode("BASE64_AES_KEY_PLACEHOLDER",
                Base64.DEFAULT), ENCRYPTION_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);

        byte[] encrypted = cipher.doFinal(toEncrypt.getBytes(CHAR_ENCODING));
        // NO_WRAP keeps the Base64 text on one line, and URLEncoder then escapes its '+', '/' and
        // '=' so the result can go straight into a query string.
        return URLEncoder.encode(new String(Base64.encode(encrypted, Base64.NO_WRAP),
                CHAR_ENCODING), CHAR_ENCODING);
    }

    private String buildSoziodemParameter() throws ParseException {
        // nextInt(9999) yields 0 to 9998, zero-padded to four digits, so 42 becomes "0042";
        // Locale.US keeps the digits ASCII.
        String randomKey = String.format(Locale.US, "%04d", random.nextInt(9999));
        SimpleDateFormat yearMonthDayDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

        Uri.Builder builder = new Uri.Builder();
        builder.authority(randomKey);
        builder.appendQueryParameter("pg", mobsiProfile.getGenderShortForm());
        builder.appendQueryParameter("pa", String.valueOf(mobsiProfile.getAge()));
        builder.appendQueryParameter("pp", mobsiProfile.getAddressCountryIso().toUpperCase(Locale.US)
                + "_" + mobsiProfile.getZipCode());
        // registeredSince must match the full timestamp pattern, or parse throws; only its year,
        // month and day survive.
        builder.appendQueryParameter("pr", yearMonthDayDateFormat
                .format(timestampFormat.parse(mobsiProfile.getRegisteredSince())));
        // The builder renders "//0042?pg=…&pa=…", and dropping "//" then turning "?" into "&"
        // gives "0042&pg=…&pa=…&pp=…&pr=…". appendQueryParameter percent-encodes the values, so
        // only the builder's own separators are rewritten.
        return builder.toString().replace("//", "").replace("?", "&");
    }
}
