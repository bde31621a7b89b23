package com.meltarix.portal.tracking;

import android.net.Uri;
import android.util.Base64;

import com.meltarix.portal.manager.MobsiManager;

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

import org.spongycastle.jce.provider.BouncyCastleProvider;

import timber.log.Timber;

/**
 * Class for computation of the content of the 'crx' property (Trop tracking), the
 * computed string will contain the soziodemographic properties of the current user.
 */
class TropSoziodemProvider {
    private static final String CHAR_ENCODING = "UTF-8";
    private static final String ENCRYPTION_ALGORITHM = "AES";

    private MobsiManager mobsiManager;
    private Random random;

    TropSoziodemProvider(MobsiManager mobsiManager, Random random) {
        this.mobsiManager = mobsiManager;
        this.random = random;
    }

    /**
     * Computes and returns the content of the 'crx' parameter for Trop tracking,
     * which results from encrypting the soziodemographic String of the current
     * user.
     *
     * @return The encrypted soziodemographic string & the URL encoded Base64
     * transformation of it, or an empty string if an error occurred (which was
     * already logged).
     */
    String getCRXParameter() {
        try {
            String soziodemString = buildSoziodemParameter();
            return encrypt(soziodemString);
        } catch (Exception e) {
            Timber.d(e, "Could not compute crx parameter");
            return "";
        }
    }

    private String encrypt(String soziodemString) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM, new BouncyCastleProvider());
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode("AES_KEY_BASE64_PLACEHOLDER", 0), ENCRYPTION_ALGORITHM));

        byte[] encryptedSoziodemographicParams = cipher.doFinal(soziodemString.getBytes(CHAR_ENCODING));
        return URLEncoder.encode(new String(Base64.encode(encryptedSoziodemographicParams, Base64.NO_WRAP), CHAR_ENCODING), CHAR_ENCODING);
    }

    private String buildSoziodemParameter() throws ParseException {
        // authority is just a random server name
        String authority = String.format(Locale.US, "%04d", random.nextInt(9999));
        SimpleDateFormat registeredFormatterDay = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat backendFormatterDay = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

        Uri.Builder soziodemParamsBuilder = new Uri.Builder();
        soziodemParamsBuilder.authority(authority);
        soziodemParamsBuilder.appendQueryParameter("pg", mobsiManager.getGender().getShortForm());
        soziodemParamsBuilder.appendQueryParameter("pa", String.valueOf(mobsiManager.getAge()));
        soziodemParamsBuilder.appendQueryParameter("pp", mobsiManager.getAddressCountryIso().toUpperCase(Locale.US) + "_" + mobsiManager.getZipCode());
        soziodemParamsBuilder.appendQueryParameter("pr", registeredFormatterDay.format(backendFormatterDay.parse(mobsiManager.getRegisteredSince())));

        return soziodemParamsBuilder.toString().replace("//", "").replace("?", "&");
    }
}
