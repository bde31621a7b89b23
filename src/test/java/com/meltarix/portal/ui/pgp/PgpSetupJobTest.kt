package com.meltarix.portal.ui.pgp

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.meltarix.android.pgp.controller.key.KeyManager
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.ui.pgp.setup.PGPSetupActivity
import de.alritor.mobile.android.mail.R
import java.io.ByteArrayOutputStream
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.Date
import org.bouncycastle.bcpg.ArmoredOutputStream
import org.bouncycastle.bcpg.HashAlgorithmTags
import org.bouncycastle.openpgp.PGPEncryptedData
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator
import org.bouncycastle.openpgp.PGPKeyRingGenerator
import org.bouncycastle.openpgp.PGPLiteralData
import org.bouncycastle.openpgp.PGPLiteralDataGenerator
import org.bouncycastle.openpgp.PGPPublicKey
import org.bouncycastle.openpgp.PGPSecretKeyRing
import org.bouncycastle.openpgp.PGPSignature
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentSignerBuilder
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPDigestCalculatorProviderBuilder
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPKeyPair
import org.bouncycastle.openpgp.operator.jcajce.JcePBEKeyEncryptionMethodGenerator
import org.bouncycastle.openpgp.operator.jcajce.JcePBESecretKeyEncryptorBuilder
import org.bouncycastle.openpgp.operator.jcajce.JcePGPDataEncryptorBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * PGP set-up of the signed-in account: "enable" in the activation dialog opens the set-up screen, whose info step checks
 * with the account's login that the PGP service (the mail service stand-in's) holds a private key safe; the user types
 * the recovery code into the enter-code step, the safe is downloaded and opened with it; the account's key store then
 * holds the private key, PGP is enabled for the account and the screen finishes with RESULT_OK.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class PgpSetupJobTest {

    @Test
    fun recoveryCodeRecoversThePrivateKey() = SignedInApp().use { app ->
        val ring = keyRing("Anna <${app.login.address}>", "annas secret")
        app.service.privateKeySafe = safe(ring, "annas secret", CODE)
        val setup = enterCode(app, CODE)

        app.waitFor("the set-up to finish") { setup.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(setup).resultCode)
        assertTrue(app.preferences.getAccount(app.account.id)!!.isPgpEnabled)
        val key = KeyManager.fromAccountId(app.account.id).getPrivateKey(app.context, ring.secretKey.keyID, "annas secret".toCharArray())
        assertEquals(ring.secretKey.keyID, key.keyID)
    }

    /** A code that doesn't open the safe: the screen says the key could not be decrypted and stays, PGP stays off. */
    @Test
    fun wrongRecoveryCodeIsRefused() = SignedInApp().use { app ->
        app.service.privateKeySafe = safe(keyRing("Anna <${app.login.address}>", "annas secret"), "annas secret", CODE)
        val setup = enterCode(app, CODE.reversed())

        val refusal = app.context.getString(R.string.pgp_error_msg_std_fail_decrypting)
        app.waitFor("the refusal") { refusal in texts(setup.window.decorView) }
        assertFalse(setup.isFinishing)
        assertFalse(app.preferences.getAccount(app.account.id)!!.isPgpEnabled)
    }

    /**
     * "Enable" in the activation dialog opens the set-up screen, whose info step checks with the account's login that the
     * PGP service holds a safe; the user types [typed] into the enter-code step and goes on.
     */
    private fun enterCode(app: SignedInApp, typed: String): PGPSetupActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ActivatePGPOnMobileDialogFragment.newInstance(app.account.id, host)
        dialog.show(host.supportFragmentManager, ActivatePGPOnMobileDialogFragment.TAG)
        app.waitFor("the activation dialog") { dialog.dialog?.isShowing == true }
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val started = app.waitForValue("the set-up screen") { shadowOf(host).nextStartedActivityForResult }
        assertEquals(ActivatePGPOnMobileDialogFragment.REQ_PGP_SETUP, started.requestCode)
        val setup = Robolectric.buildActivity(PGPSetupActivity::class.java, started.intent).setup().get()

        @Suppress("DEPRECATION")
        val enterCode = app.waitForValue("the enter-code step") { setup.fragmentManager.findFragmentByTag("PGPEnterCodeFragment")?.view }
        enterCode.findViewById<View>(R.id.pgp_enable_input_btn).takeIf { it.visibility == View.VISIBLE }?.performClick()
        enterCode.findViewById<EditText>(R.id.pgp_txt_recovery_code).setText(typed.take(15))
        enterCode.findViewById<EditText>(R.id.pgp_txt_recovery_code2).setText(typed.drop(15))
        enterCode.findViewById<View>(R.id.pgp_enable_encryption_btn).performClick()
        return setup
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [user]'s key ring (Bouncy Castle), its secret key locked with [password]. */
    private fun keyRing(user: String, password: String): PGPSecretKeyRing {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val sha1 = JcaPGPDigestCalculatorProviderBuilder().build().get(HashAlgorithmTags.SHA1)
        return PGPKeyRingGenerator(PGPSignature.POSITIVE_CERTIFICATION, JcaPGPKeyPair(PGPPublicKey.RSA_GENERAL, pair, Date()), user, sha1,
            null, null, JcaPGPContentSignerBuilder(PGPPublicKey.RSA_GENERAL, HashAlgorithmTags.SHA256),
            JcePBESecretKeyEncryptorBuilder(PGPEncryptedData.AES_256, sha1).build(password.toCharArray())).generateSecretKeyRing()
    }

    /** The private key safe as the PGP service keeps it: the ring and its password ("Pwd: ..."), encrypted with the recovery code, armored. */
    private fun safe(ring: PGPSecretKeyRing, password: String, code: String): ByteArray {
        val plain = ByteArrayOutputStream().also { out ->
            ring.encode(out)
            val pwd = "Pwd: $password".toByteArray()
            PGPLiteralDataGenerator().open(out, PGPLiteralData.BINARY, "", pwd.size.toLong(), Date()).use { it.write(pwd) }
        }.toByteArray()
        val armored = ByteArrayOutputStream()
        ArmoredOutputStream(armored).use { armor ->
            val encryptor = PGPEncryptedDataGenerator(JcePGPDataEncryptorBuilder(PGPEncryptedData.AES_256).setWithIntegrityPacket(true).setSecureRandom(SecureRandom()))
            encryptor.addMethod(JcePBEKeyEncryptionMethodGenerator(code.toCharArray()))
            encryptor.open(armor, plain.size.toLong()).use { it.write(plain) }
        }
        return armored.toByteArray()
    }

    private companion object {
        const val CODE = "K7QF2M9XW4TR8LZ" + "P3VN6HJ2D5A"
    }
}
