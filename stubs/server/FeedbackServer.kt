/*
 * Stand-in servers (not the app's code) of the feedback SDK (group/flowbird/mobile/feedback): the report server
 * that ServerReportTask posts a whole report to, and the Jira REST paths of JiraReportTask (issue create, assign,
 * attachments). It keeps every report and issue it receives; answers come from them.
 */
package server

import okhttp3.MultipartReader
import okio.Buffer
import java.util.Base64

object FeedbackServer : StandIn(8088) {
    /** A Jira issue: who created it (the Basic credentials' user), its fields, assignee and files. */
    class Issue(val key: String, val reporter: String, val project: String, val summary: String, val type: String,
                val description: String) {
        var assignee: String? = null
        val attachments = mutableListOf<Attachment>()
    }

    class Attachment(val filename: String, val mimeType: String, val size: Int)

    /** Reports posted to the report server, as received (the "report" object). */
    val reports = mutableListOf<com.google.gson.JsonObject>()
    val issues = linkedMapOf<String, Issue>()

    override fun reset() { reports.clear(); issues.clear() }

    /** The user of a "Basic base64(user:password)" header with both parts, or null. */
    private fun Exchange.jiraUser(): String? = header("Authorization")?.removePrefix("Basic ")
        ?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
        ?.takeIf { it.substringBefore(':').isNotEmpty() && ':' in it }?.substringBefore(':')

    init {
        route("POST", "/report/") {
            val report = json().getAsJsonObject("report") ?: return@route status(400, "no report")
            synchronized(reports) { reports += report }
            json(mapOf("id" to reports.size, "attachments" to (report.getAsJsonArray("attachments")?.size() ?: 0)), 201)
        }
        route("POST", "/rest/api/2/issue/") {
            val user = jiraUser() ?: return@route status(401, "not authenticated")
            val fields = json().getAsJsonObject("fields") ?: return@route status(400, "no fields")
            val project = fields.getAsJsonObject("project")?.get("key")?.asString
                ?: return@route json(mapOf("errors" to mapOf("project" to "project is required")), 400)
            val summary = fields.get("summary")?.asString
                ?: return@route json(mapOf("errors" to mapOf("summary" to "summary is required")), 400)
            val key = "$project-${issues.values.count { it.project == project } + 1}"
            issues[key] = Issue(key, user, project, summary, fields.getAsJsonObject("issuetype")?.get("name")?.asString ?: "",
                fields.get("description")?.asString ?: "")
            json(mapOf("id" to issues.size.toString(), "key" to key, "self" to "http://127.0.0.1:$port/rest/api/2/issue/$key"), 201)
        }
        route("PUT", "/rest/api/2/issue/{key}/assignee") {
            jiraUser() ?: return@route status(401, "not authenticated")
            val issue = issues[param("key")] ?: return@route status(404, "no such issue")
            issue.assignee = json().get("accountId")?.asString
            status(204)
        }
        route("POST", "/rest/api/2/issue/{key}/attachments") {
            jiraUser() ?: return@route status(401, "not authenticated")
            if (header("X-Atlassian-Token") != "no-check") return@route status(403, "XSRF check failed")
            val issue = issues[param("key")] ?: return@route status(404, "no such issue")
            val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() }
                ?: return@route status(415, "not multipart")
            val added = mutableListOf<Attachment>()
            MultipartReader(Buffer().write(request.body.clone().readByteArray()), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"] ?: ""
                    val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                    added += Attachment(filename, part.headers["Content-Type"] ?: "", part.body.readByteArray().size)
                }
            }
            issue.attachments += added
            json(added.map { mapOf("filename" to it.filename, "mimeType" to it.mimeType, "size" to it.size) })
        }
    }
}
