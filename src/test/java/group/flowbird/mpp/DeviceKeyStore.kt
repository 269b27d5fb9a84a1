/*
 * Registers a security provider named "AndroidKeyStore" that offers two services, a KeyStore and
 * an RSA KeyPairGenerator, both reading and writing one map from alias to key pair. The generator
 * must first be initialized with a parameter spec that has a getKeystoreAlias method, and the pair
 * it makes is stored under that alias. The store then reads the pair back as a private-key entry
 * whose chain is one certificate wrapping the public key. The store cannot import keys or
 * certificates, and deleting an entry is the only change it makes to the map.
 */
package group.flowbird.mpp

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * The device's "AndroidKeyStore" (which Robolectric lacks), as the app uses it: RSA key pairs made under an alias
 * (a KeyGenParameterSpec) and read back as private-key entries. Keys live in memory for one test.
 */
class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "device key store of the test host") {
    /**
     * Every Store and Generator made by one provider instance reaches this map through the
     * inner-class link, so they all see the same keys.
     */
    private val pairs = HashMap<String, KeyPair>()

    /**
     * Exists only so that entries can carry a chain holding the public key; getEncoded returns the
     * key's own encoding.
     */
    private class Cert(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) {}
        override fun verify(key: PublicKey?, sigProvider: String?) {}
        override fun toString() = "certificate of $key"
        override fun getPublicKey() = key
    }

    private inner class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        /**
         * A one-element chain is built anew on each call, and the result is null when the alias is
         * unknown.
         */
        override fun engineGetCertificateChain(alias: String) = pairs[alias]?.let { arrayOf<Certificate>(Cert(it.public)) }
        override fun engineGetCertificate(alias: String) = engineGetCertificateChain(alias)?.first()
        /**
         * The date is the time of the call, not the time the key was generated.
         */
        override fun engineGetCreationDate(alias: String) = Date()
        /**
         * Keys enter the map only through the generator.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        /**
         * The keys are copied to a list, so the enumeration is not tied to later changes in the
         * map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in pairs
        override fun engineSize() = pairs.size
        override fun engineIsKeyEntry(alias: String) = alias in pairs
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * Loading ignores the stream, so the contents last as long as this provider instance.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        /**
         * PrivateKeyEntry needs a non-null chain, and the chain is non-null whenever the alias is
         * present.
         */
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            pairs[alias]?.let { KeyStore.PrivateKeyEntry(it.private, engineGetCertificateChain(alias)) }
    }

    private inner class Generator : KeyPairGeneratorSpi() {
        /**
         * Null until initialize receives a parameter spec.
         */
        private var alias: String? = null
        /**
         * Initializing by key size alone leaves the alias null, so a later generateKeyPair fails
         * at alias!!.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) {}
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The method is looked up by reflection, so any spec class that has getKeystoreAlias
            // works; one without it throws NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        /**
         * The pair is always 2048-bit RSA from SunRsaSign, whatever the spec asks for. Generating
         * again under the same alias replaces the earlier pair.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair().also { pairs[alias!!] = it }
    }

    init {
        // newInstance is overridden to build the inner class directly. Default Service
        // instantiation looks up a constructor by reflection and cannot supply the outer instance
        // that an inner class needs.
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store()
        })
        putService(object : Service(this, "KeyPairGenerator", "RSA", Generator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator()
        })
    }

    companion object {
        /** A new, empty key store in place of the former one. */
        fun install() {
            // addProvider does nothing when a provider with that name is already installed, so the
            // old one is removed first.
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(DeviceKeyStore())
        }
    }
}
