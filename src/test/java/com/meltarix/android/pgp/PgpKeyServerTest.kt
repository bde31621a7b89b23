/*
 * Exercises OpenPGP key lookup, encryption and decryption across the app's modules. A loopback
 * server serves a public key directory. The modules are set up with reflective proxies for their
 * collaborators, and the sender's account signs in. The directory updater then looks up two
 * recipients, and the mail is encrypted to the imported key and decrypted with the matching secret
 * key from a second account's key store. A separate test reads a key ring given as binary,
 * non-armored bytes.
 */
package com.meltarix.android.pgp

import android.accounts.Account
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltarix.android.pgp.controller.crypto.CryptoManager
import com.meltarix.android.pgp.controller.key.KeyManager
import com.meltarix.android.pgp.model.CryptoResult
import com.meltarix.android.pgp.openpgp.PGPKeyRingCollectionWrapper
import com.meltarix.android.pgp.publicDirectpory.PublicDirectoryUpdater
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.LoopbackMobileContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.util.Date
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.bouncycastle.bcpg.ArmoredOutputStream
import org.bouncycastle.bcpg.HashAlgorithmTags
import org.bouncycastle.openpgp.PGPEncryptedData
import org.bouncycastle.openpgp.PGPKeyRingGenerator
import org.bouncycastle.openpgp.PGPPublicKey
import org.bouncycastle.openpgp.PGPSignature
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentSignerBuilder
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPDigestCalculatorProviderBuilder
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPKeyPair
import org.bouncycastle.openpgp.operator.jcajce.JcePBESecretKeyEncryptorBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Anna writes to Bob: his key comes from the key directory (loopback), she encrypts to it, and Bob decrypts. */
@RunWith(RobolectricTestRunner::class)
class PgpKeyServerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val systemAccount = Account("anna@example.org", "de.alritor.mobile.android.mail")
    /**
     * Answers the account interface by method name through proxy; any unlisted method gives null,
     * or false where the return type is primitive boolean.
     */
    private val anna = proxy<AccountInterfaceJava> {
        when (it) { "getUuid" -> "anna"; "getId" -> 1L; "getBrand" -> 5; "getAndroidAccount" -> systemAccount
            "getEmail", "getLoginName" -> "anna@example.org"; else -> null }
    }
    /**
     * The same account answers both single and list lookups, so every module that asks for
     * accounts sees only this one.
     */
    private val preferences = proxy<PreferencesInterface> { if (it == "getAccount") anna else if (it == "getAccounts") arrayOf(anna) else null }

    // Bob's key pair (Bouncy Castle); the directory holds its public half.
    private val bob = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().let { pair ->
        val sha1 = JcaPGPDigestCalculatorProviderBuilder().build().get(HashAlgorithmTags.SHA1)
        // Built once per test instance: a 2048-bit RSA pair becomes a key ring with a positive
        // certification on its user id and SHA-256 signatures. Its secret key is protected by
        // AES-256 under the passphrase the decryption step later supplies.
        PGPKeyRingGenerator(PGPSignature.POSITIVE_CERTIFICATION, JcaPGPKeyPair(PGPPublicKey.RSA_GENERAL, pair, Date()),
            "Bob <bob@example.org>", sha1, null, null, JcaPGPContentSignerBuilder(PGPPublicKey.RSA_GENERAL, HashAlgorithmTags.SHA256),
            JcePBESecretKeyEncryptorBuilder(PGPEncryptedData.AES_256, sha1).build("bobs secret".toCharArray()))
    }
    /**
     * Records each address the directory was asked about, so the test can check that both
     * recipients were looked up.
     */
    private val lookups = mutableListOf<String>()
    /**
     * The lambda gets the server's base URL and returns the service configuration: the directory's
     * base URI is the /pgp/ path on that same server, and its at-hint links it to a token scope.
     */
    private val directory = LoopbackMobileContext { base ->
        """{"at-scopes":{"pgp-directory":"service-scope"},"PGPDirectory":{"baseURI":"${base}pgp/","at-hint":"pgp-directory"}}"""
    }.apply {
        server.createContext("/pgp/directories/global/publickeys") { exchange ->
            val email = URLDecoder.decode(exchange.requestURI.rawQuery, "UTF-8").substringAfter("email=").substringBefore('&')
            lookups += email
            // The public ring is armored on every request, but only the one known recipient gets
            // it, with status 200 and an ETag; any other address gets 404.
            val armored = ByteArrayOutputStream().also { out -> ArmoredOutputStream(out).use { bob.generatePublicKeyRing().encode(it) } }
            if (email == "bob@example.org") LoopbackMobileContext.reply(exchange, 200, armored.toString(), "ETag" to "\"k1\"")
            else LoopbackMobileContext.reply(exchange, 404, "")
        }
    }

    /**
     * Creates a dynamic proxy for interface T that returns answer(method name). On null it falls
     * back to false for primitive boolean returns, since null cannot be unboxed there, and to null
     * otherwise.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }): T =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @After
    fun stop() = directory.close()

    @Test
    fun keyFromTheDirectoryEncryptsAMailThatItsOwnerDecrypts() {
        // The modules as the Application sets them up, then Anna signed in.
        TrackingModule.init(context, proxy<TrackingModuleAdapter> { if (it == "getTracking2Collector") proxy<Collector>() else null }, "agof")
        // The dispatcher component proxy answers every method with Dispatchers.IO, and the account
        // module's last argument is a callback that does nothing.
        AccountModule.init(context, preferences, proxy<DispatcherComponent> { Dispatchers.IO }) { _, _ -> }
        AuthenticationModule.init(context, proxy(), OkHttpClient(), OkHttpClient(), preferences, { proxy() }, proxy())
        PgpModule.init(context, proxy(), OkHttpClient())
        // Sign-in runs after the modules are set up because it takes the authentication module's
        // network communicator and the account id for account 1 from the account module.
        directory.signIn(context, AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider(),
            AccountModule.accountInjectionComponent.provideAccountManager().getAccount(1L).accountId, systemAccount, "gmxde")

        // The compose screen looks up the recipients' keys and imports them.
        PublicDirectoryUpdater(1L).apply { checkEmail("bob@example.org"); checkEmail("carl@example.org") }.importKeys()
        // Both recipients must reach the directory, including the one it answers with 404.
        assertEquals(setOf("bob@example.org", "carl@example.org"), lookups.toSet())
        val annasKeys = KeyManager.fromAccountId(1L)
        // Comparing key ids proves that the key found for the recipient is the one the directory
        // served.
        val bobsKey = annasKeys.getValidPublicKeyForEncryption(context, "bob@example.org")
        assertEquals(bob.generatePublicKeyRing().publicKey.keyID, bobsKey.keyID)

        val text = "Subject: Hi\r\n\r\nSee you at eight.\r\n"
        val mail = File(context.cacheDir, "mail.eml").apply { writeText(text) }
        // Encrypts the file at mail.path to the recipient key, using the sender's key store. The
        // result names the armored output file, which must not contain the plain sentence.
        val encrypted = CryptoManager().encrypt(context, mail.path, listOf(bobsKey), null, null, annasKeys)
        assertEquals(CryptoResult.SUCCESS, encrypted.resultCode)
        val armored = File(encrypted.result.path!!).readText()
        assertEquals(false, armored.contains("See you"))

        // Bob's own key store (his account in the app) holds his private key.
        val bobsKeys = KeyManager.fromAccountId(2L).apply { importMyOwnKeyRing(context, bob.generateSecretKeyRing()) }
        // Decrypts with a second store, for account 2, that holds the imported secret ring, using
        // the passphrase set at key generation; the stream must read back as the original text.
        val decrypted = CryptoManager().decrypt(context, armored.byteInputStream(), bobsKeys, "bobs secret".toCharArray(), "anna@example.org", null)
        assertEquals(CryptoResult.SUCCESS, decrypted.resultCode)
        assertEquals(text, decrypted.result.bufferedReader().readText())
    }

    /** A key exported in binary form, not armored, is read as well. */
    @Test
    fun binaryKeyExportIsRead() {
        val ring = bob.generatePublicKeyRing()
        // Feeds the raw encoded ring, without ASCII armor, to the wrapper; exactly one ring, with
        // the generated master key id, is expected.
        val rings = PGPKeyRingCollectionWrapper.read(ring.encoded.inputStream()).keyRings
        assertEquals(listOf(ring.publicKey.keyID), rings.map { it.masterKey.keyId })
    }
}
