/*
 * Stand-in of the translation service (not the app's code), port 8081 (translation_service_url): the strings it
 * holds per brand (data/translations.json, one strings.xml a resource folder, values quoted and with \n escaped as the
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
    /** A brand's strings ("flowbird") per resource folder ("values", "values-fr-rFR"), by name; a test may change them. */
    val strings = LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>>()

    override fun reset() {
        strings.clear()
        dataFile("translations.json").asJsonObject.entrySet().forEach { (brand, folders) ->
            strings[brand] = LinkedHashMap(folders.asJsonObject.entrySet().associate { (folder, values) ->
                folder to LinkedHashMap(values.asJsonObject.entrySet().associate { it.key to it.value.asString })
            })
        }
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun zip(brand: String): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            strings.getValue(brand).forEach { (folder, values) ->
                zip.putNextEntry(ZipEntry("$folder/strings.xml"))
                zip.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + values.entries.joinToString("") {
                    "    <string name=\"${it.key}\">\"${esc(it.value).replace("\n", "\\n")}\"</string>\n"
                } + "</resources>\n").toByteArray())
                zip.closeEntry()
            }
        }
    }.toByteArray()

    /** The hash of a brand's strings held now. */
    fun hash(brand: String): String = MessageDigest.getInstance("SHA-1").digest(gson.toJson(strings[brand]).toByteArray())
        .joinToString("") { "%02x".format(it) }

    init {
        route("GET", "/translate/checkupdate") {
            val brand = query("brand")?.takeIf { it in strings } ?: return@route status(404, "no such brand")
            json(mapOf("isValid" to (query("hash") == hash(brand))))
        }
        route("GET", "/translate/android") {
            val brand = query("brand")?.takeIf { it in strings } ?: return@route status(404, "no such brand")
            bytes(zip(brand), "application/zip").addHeader("Content-Disposition", "attachment; filename=translations.zip")
                .addHeader("X-Checksum", hash(brand))
        }
        route("GET", "/translate/countries") {
            val list = dataFile("countries.json").asJsonObject.getAsJsonArray(query("country")?.uppercase() ?: "")
            json(list ?: emptyList<Any>())
        }
    }
}
