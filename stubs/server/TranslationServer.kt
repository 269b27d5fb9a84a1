/*
 * Stand-in of the translation service (not the app's code), port 8081 (translation_service_url): the strings it
 * holds (data/translations.json, one strings.xml a resource folder, values quoted and with \n escaped as the
 * app's Translation reads them) served as a zip by translate/android with
 * their hash, translate/checkupdate telling whether the app's hash is the current one, and translate/countries,
 * the country list with its links (data/countries.json).
 */
package server

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object TranslationServer : StandIn(8081) {
    /** The strings a resource folder ("values", "values-fr-rFR") holds, by name; a test may change them. */
    val strings = LinkedHashMap<String, LinkedHashMap<String, String>>()

    override fun reset() {
        strings.clear()
        dataFile("translations.json").asJsonObject.entrySet().forEach { (folder, values) ->
            strings[folder] = LinkedHashMap(values.asJsonObject.entrySet().associate { it.key to it.value.asString })
        }
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun zip(): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            strings.forEach { (folder, values) ->
                zip.putNextEntry(ZipEntry("$folder/strings.xml"))
                zip.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + values.entries.joinToString("") {
                    "    <string name=\"${it.key}\">\"${esc(it.value).replace("\n", "\\n")}\"</string>\n"
                } + "</resources>\n").toByteArray())
                zip.closeEntry()
            }
        }
    }.toByteArray()

    /** The hash of the strings held now. */
    fun hash(): String = MessageDigest.getInstance("SHA-1").digest(gson.toJson(strings).toByteArray())
        .joinToString("") { "%02x".format(it) }

    init {
        route("GET", "/translate/checkupdate") {
            if (query("brand").isNullOrEmpty()) status(400, "no brand") else json(mapOf("isValid" to (query("hash") == hash())))
        }
        route("GET", "/translate/android") {
            if (query("brand").isNullOrEmpty()) status(400, "no brand")
            else bytes(zip(), "application/zip").addHeader("Content-Disposition", "attachment; filename=translations.zip")
                .addHeader("X-Checksum", hash())
        }
        route("GET", "/translate/countries") {
            val list = dataFile("countries.json").asJsonObject.getAsJsonArray(query("country")?.uppercase() ?: "")
            json(list ?: emptyList<Any>())
        }
    }
}
