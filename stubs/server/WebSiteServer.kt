/*
 * Stand-in server (not the app's code) of the operator's web site (R.string.webSiteBaseUrl, webviewRootUrl and the
 * FAQ, terms, privacy, tutorial and legal page resources): the pages and documents the app opens, made from the
 * folder data/site (a page "x" is site/x.html, its {fields} filled from the query; a document "x.pdf" is written
 * from site/x.txt), and the web
 * sign-in (customer/login/) that turns the app's access token into a web token.
 */
package server

import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.io.File

object WebSiteServer : StandIn(8082) {
    private val site: File get() = File(System.getProperty("stubs.dir", "stubs/server"), "data/site").canonicalFile

    /** The title of a page (its first heading): what a web view shows on top of it. */
    fun title(page: String): String? = Regex("<h1>(.*?)</h1>").find(page)?.groupValues?.get(1)

    /**
     * A page or document by its path; leading two-letter segments (a country's or language's part of the site, as in
     * /fr/faq or /se/en/terms) choose the page's language, and the page itself is the same for every country.
     */
    private fun Exchange.page(path: String): MockResponse? {
        var segments = path.trim('/').split('/').filter { it.isNotEmpty() }
        var language: String? = null
        while (segments.size > 1 && segments[0].length == 2) { language = segments[0]; segments = segments.drop(1) }
        val name = segments.joinToString("/").ifEmpty { "index" }
        if (name.endsWith(".pdf")) {
            val text = file("${name.removeSuffix(".pdf")}.txt") ?: return status(404, "no such document")
            val out = ByteArrayOutputStream()
            Document().apply { PdfWriter.getInstance(this, out); open(); text.lines().forEach { add(Paragraph(it)) }; close() }
            return bytes(out.toByteArray(), "application/pdf")
        }
        // a form's fields ({name}) are filled from the query (e.g. the contact form: name, e-mail, plates)
        val body = (file("$name.html") ?: return null) // not a page: a later route (another part's) may answer
            .replace(Regex("\\{(\\w+)}")) { query(it.groupValues[1]).orEmpty() }
        val lang = query("lang") ?: language ?: "en"
        return html("<!DOCTYPE html>\n<html lang=\"$lang\"><head><meta charset=\"utf-8\"><title>${title(body) ?: name}</title></head>" +
            "<body>\n$body</body></html>\n")
    }

    /** A file of the site folder, never one outside it. */
    private fun file(name: String): String? =
        File(site, name).canonicalFile.takeIf { it.isFile && it.path.startsWith(site.path + File.separator) }?.readText()

    init {
        route("POST", "/customer/login/") {
            val customer = Auth.claims(header("X-MPP-Public-AccessToken"), "access")?.let { Auth.customers[it["sub"].asString] }
                ?: return@route json(mapOf("token" to "", "message" to "not signed in"), 401)
            json(mapOf("token" to Auth.token(customer.id, "web", Auth.accessSeconds)))
        }
        route("GET", "/") { page("") }
        route("GET", "/{page}") { page(param("page")) }
        route("GET", "/{folder}/{page}") { page(param("folder") + "/" + param("page")) }
        route("GET", "/{a}/{b}/{page}") { page(param("a") + "/" + param("b") + "/" + param("page")) }
    }
}
