package group.flowbird.mobile.feedback

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import group.flowbird.mobile.feedback.sdk.FeedBackSDK
import group.flowbird.mobile.feedback.sdk.R
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationServer
import group.flowbird.mobile.feedback.sdk.client.data.LogFileAttachment
import group.flowbird.mobile.feedback.sdk.client.view.custom.input.InputField
import group.flowbird.mpp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import server.FeedbackServer
import java.io.File

/**
 * The feedback SDK as its callers use it (README, "Feedback SDK"): a host activity's caller initialises the SDK
 * with a report server or a Jira project, opens the reporter over the activity, fills the report's fields,
 * attaches a screenshot and its log, and sends. The servers are the feedback stand-in (127.0.0.1:8088).
 */
class FeedbackReportTest : AppRun() {

    /** The caller's part: what a host activity does to report a problem seen on its screen. */
    private fun reportProblem(plate: String, zone: String, log: File) {
        FeedBackSDK.setInputFields(InputField("plate", "Plate").apply { value = plate }, InputField("zone", "Zone").apply { value = zone })
        FeedBackSDK.putAttribute("screen", activity.javaClass.simpleName)
        FeedBackSDK.captureScreenshot()?.let(FeedBackSDK::addAttachment)
        FeedBackSDK.addAttachment(LogFileAttachment(log))
        FeedBackSDK.showReporter()
        // the user answers the reporter: "Report a bug"
        val send = app.getString(R.string.report_a_bug)
        waitFor(what = "the reporter") {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }.reversed()
                .firstNotNullOfOrNull { it.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { button -> button.text == send } }
        }.performClick()
    }

    @Test
    fun `a report goes to the report server, another becomes an assigned Jira issue, each with a screenshot and the log`() {
        val log = File(app.filesDir, "session.log").apply { writeText("""{"events":["launch","map","payment refused"]}""") }
        val jira = ConfigurationJira.Builder().setUrl("http://127.0.0.1:8088/").setCredentials("reporter", "secret")
            .setIssueName("Problem report").setIssueType("Bug").setAssignUser("support")
        // the SDK's own check: a Jira configuration needs its project
        assertThrows(NullPointerException::class.java) { jira.build() }

        FeedBackSDK.initWithEmail(app, ConfigurationServer.Builder().setUrl("http://127.0.0.1:8088/report/").build())
        launch()
        reportProblem("AB-123-CD", "12", log)
        val report = waitFor(what = "the report") { FeedbackServer.reports.firstOrNull() }
        assertEquals("AB-123-CD", report.getAsJsonObject("inputs")["plate"].asString)
        assertEquals(listOf("image/png", "application/json"), report.getAsJsonArray("attachments").map { it.asJsonObject["mime_type"].asString })

        FeedBackSDK.initWithJira(app, jira.setProject("APP").build())
        leaveAndReturn()
        reportProblem("XY-987-ZT", "40", log)
        val issue = waitFor(what = "the issue, assigned, with its files") { FeedbackServer.issues["APP-1"]?.takeIf { it.attachments.size == 2 && it.assignee != null } }
        assertEquals(listOf("reporter", "Problem report", "support"), listOf(issue.reporter, issue.summary, issue.assignee))
        assertEquals(listOf("image/png", "application/json"), issue.attachments.map { it.mimeType })
        assertEquals(true, "XY-987-ZT" in issue.description && "!${issue.attachments[0].filename}|width=400!" in issue.description)
    }
}
