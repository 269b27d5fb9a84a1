package group.flowbird.mobile.feedback.sdk.reporting.task.jira.data;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;
import group.flowbird.mobile.feedback.sdk.util.FileUtil;
import group.flowbird.mobile.feedback.sdk.util.JsonUtil;
import group.flowbird.mobile.feedback.sdk.util.volley.MultipartRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link RequestBuilder} is used to refactor all words and object construction involved
 * in REST Jira API creating process.
 * <p>
 * All methods from this class assist and serve {@link JiraReportTask}.
 */
public class RequestBuilder {
    public static JSONObject buildAssignIssue(ConfigurationJira configuration)
            throws JSONException {
        // An empty assignee is treated as no assignee.
        String assigneeAccountId = configuration.getAssignUser();
        if (assigneeAccountId == null || assigneeAccountId.isEmpty()) assigneeAccountId = null;

        // Only "-1" suppresses the assign request. A null or empty id still yields a body, with
        // accountId left out, because put with a null value stores nothing.
        if (assigneeAccountId != null && assigneeAccountId.equals("-1")) {
            // "-1" means no assign request is sent.
            return null;
        } else {
            JSONObject body = new JSONObject();
            body.put("accountId", assigneeAccountId);
            return body;
        }
    }

    /**
     * Build JSONObject out of user's Jira {@link ConfigurationJira} and given list of {@link MultipartRequest.FilePart}.
     *
     * @param configuration — configuration of Jira user/instance.
     * @param attachments   — list of parts to create issue with.
     * @param rawReport     — report to describe in the issue.
     * @return Ready-to-submit JSONObject Jira request.
     */
    public static JSONObject buildCreateIssue(ConfigurationJira configuration,
                                              List<MultipartRequest.FilePart> attachments,
                                              JSONObject rawReport)
            throws JSONException {
        // If request already had attachments previously @{link JSONObject#remove(String)} them
        // we are sending them separately by a different request.
        if (rawReport.getJSONObject("report").has("attachments")) {
            // This changes the caller's report. The files are uploaded separately, and removing
            // them keeps their data out of the debug JSON below.
            rawReport.getJSONObject("report").remove("attachments");
        }

        // Configuration.
        JSONObject projectObj = JsonUtil.getJSONObjectWithSingleParameter("key",
                configuration.getProject());
        String issueType = configuration.getIssueType();
        if (issueType == null || issueType.isEmpty()) issueType = "Bug";
        JSONObject issueTypeObj = JsonUtil.getJSONObjectWithSingleParameter("name", issueType);
        JSONArray componentsArray = JsonUtil.getJSONArrayWithSingleParameter("id",
                configuration.getComponents());

        // Fields, ends up in an object named "fields" in request.
        JSONObject fields = new JSONObject();
        fields.put("project", projectObj);

        String summary = configuration.getIssueName(); // As Title/summary/issueName.
        if (summary == null || summary.isEmpty()) // Default summary.
            summary = "Bug report";
        fields.put("summary", summary);

        // Empty component and label lists are left out rather than sent as [].
        if (componentsArray != null && componentsArray.length() != 0)
            fields.put("components", componentsArray);

        if (configuration.getLabels() != null && configuration.getLabels().size() != 0)
            fields.put("labels", JsonUtil.listToJSONArray(configuration.getLabels()));

        // user description base
        StringBuilder description = new StringBuilder();
        // Replace format specifier %s with what happened section.
        description.append(String.format(
                "{panel:title=User feedback|borderStyle=solid|borderColor="
                        + "#FFFFFF|titleBGColor=#FF4081|bgColor=#FF4081}\n"
                        + "{quote}{color:white}%s{color}{quote}\n{panel}",
                        rawReport.getJSONObject("report").has("what_happened")
                ? rawReport.getJSONObject("report").getString("what_happened") : "")
        ).append("\n\n");

        // Screenshot base
        StringBuilder screenshots = new StringBuilder();
        // Only images are embedded, e.g. "shot.png" becomes "!shot.png|width=400!". The markup
        // refers to the uploaded file by name, so this must equal the part's filename.
        for (MultipartRequest.FilePart filePart : attachments) {
            if (FileUtil.isImage(filePart.getMimeType())) {
                screenshots.append("!").append(filePart.getFilename()).append("|width=400!\n");
            }
        }
        description.append(String.format("{panel:title=Screenshot|borderStyle=solid|" +
                "borderColor=#FFFFFF|titleBGColor=#3F51B5|bgColor=#3F51B5}\n" +
                "%s{panel}", new Object[]{
                        screenshots.toString()
        })).append("\n\n");

        // Debugging base
        StringBuilder downloads = new StringBuilder();
        for (MultipartRequest.FilePart filePart : attachments) {
            // Every attachment, images included, gets a download link, e.g. "* [^log.txt]".
            downloads.append("* [^").append(filePart.getFilename()).append("]\n");
        }
        description.append(String.format("{panel:title=Debug information|borderStyle=solid" +
                "|borderColor=#FFFFFF|titleBGColor=#9B9B9B|bgColor=#9B9B9B}\n" +
                "{code:json}%s{code}\n(i) Download : \n%s{panel}", new Object[]{
                        rawReport.toString(4), // spaces in JSON per tab
                        downloads.toString()
        }));

        // The description holds three wiki-markup panels: the user text, the screenshots, and the
        // report as JSON indented by 4 spaces plus download links. A missing "what_happened" gives
        // an empty quote. The text is passed as a format argument, so its % signs stay literal.
        fields.put("description", description.toString());
        fields.put("issuetype", issueTypeObj);

        // Root
        JSONObject postData = new JSONObject();
        postData.put("fields", fields);

        return postData;
    }

    /**
     * Generate authorization headers for given {@link ConfigurationJira}.
     *
     * @param configuration — configuration object containing user's Jira authorization token.
     * @return HashMap of headers to use when creating an issue.
     */
    public static Map<String, String> getCreateIssueHeaders(ConfigurationJira configuration) {
        HashMap<String, String> headers = new HashMap<>();
        // The token is sent verbatim after "Basic ", so it must already be the encoded credential
        // string.
        headers.put("Authorization", "Basic " + configuration.getToken());
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        return headers;
    }


    public static Map<String, String> getAssignIssueHeaders(ConfigurationJira configuration) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + configuration.getToken());
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Get attachments as list of {@link MultipartRequest.FilePart}.
     *
     * @param postData — report object holding the attachments.
     * @return list of parts built from the report's attachments.
     */
    public static List<MultipartRequest.FilePart> getAttachments(JSONObject postData)
            throws JSONException {
        // Never returns null: without an "attachments" key the list is empty, and a missing
        // "report" object throws.
        List<MultipartRequest.FilePart> attachments = new ArrayList<>();
        if (postData.getJSONObject("report").has("attachments")) {
            JSONArray attachmentsArray = postData.getJSONObject("report")
                    .getJSONArray("attachments");

            // Extract each attachment info into FilePart to be added to
            // MultipartRequest further down.
            for (int i = 0; i < attachmentsArray.length(); i++) {
                // A non-object entry throws and aborts the whole list. An entry that parseFromJson
                // rejects is only logged and skipped.
                JSONObject attachmentObj = attachmentsArray.getJSONObject(i);
                FileAttachment.FileData attachment = null;
                try {
                    attachment = FileAttachment.parseFromJson(attachmentObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                MultipartRequest.FilePart part = null;
                if (attachment != null) {
                    // Every part uses the same field name, "file".
                    part = new MultipartRequest.FilePart("file", attachment.getType(),
                            attachment.getName(),
                            attachment.getData());
                }

                if (part != null) attachments.add(part); // Add to files to be sent
            }
        }
        return attachments;
    }

    public static Map<String, String> getAttachmentHeaders(ConfigurationJira configuration) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + configuration.getToken());
        // Jira's attachment endpoint expects this header. Unlike the JSON headers, no Content-Type
        // is set here.
        headers.put("X-Atlassian-Token", "no-check");
        return headers;
    }

    public static String buildAttachmentEndpoint(String issueKey) {
        // This is a relative path appended to the base URL, e.g. key "ABC-12" gives
        // "rest/api/2/issue/ABC-12/attachments".
        return String.format("rest/api/2/issue/%s/attachments", issueKey);
    }

    public static String buildAssignEndpoint(String issueKey) {
        return String.format("rest/api/2/issue/%s/assignee", issueKey);
    }

    public static String getIssueKey(JSONObject response) throws JSONException {
        // Throws JSONException when the create response has no "key".
        return response.getString("key");
    }
}
