/*
 * Turns one report into the JSON tree the report tasks send. The constructor copies the input
 * field and attachment lists, so later changes to the caller's lists do not reach the report. The
 * InputField objects themselves are shared, so a value set after construction still shows in
 * toJSON. toJSON builds the inner object one section at a time and wraps it under a single root
 * key.
 */
package group.flowbird.mobile.feedback.sdk.client.data.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import group.flowbird.mobile.feedback.sdk.client.data.Attribute;
import group.flowbird.mobile.feedback.sdk.client.data.AttributeMap;
import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;
import group.flowbird.mobile.feedback.sdk.client.view.custom.input.InputField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One report: what the user says happened, the input fields, the attributes and the attached
 * files. Its JSON is {"report":{"what_happened":..., "inputs":{...}, "attributes":{...},
 * "attachments":[...]}}, which the report tasks send.
 */
public class Report {

    @Nullable
    private final String whatHappened;
    @NonNull
    private final List<InputField> inputFields;
    @NonNull
    private final AttributeMap attributes;
    @NonNull
    private final List<FileAttachment> attachments;

    public Report(@Nullable String whatHappened, @NonNull List<InputField> inputFields,
                  @NonNull AttributeMap attributes, @NonNull List<FileAttachment> attachments) {
        this.whatHappened = whatHappened;
        this.inputFields = new ArrayList<>(inputFields);
        this.attributes = new AttributeMap(attributes);
        this.attachments = new ArrayList<>(attachments);
    }

    /**
     * Reads every attached file, so it throws IOException when one cannot be read.
     */
    public JSONObject toJSON() throws JSONException, IOException {
        JSONObject report = new JSONObject();
        // Android's JSONObject drops a key whose value is null, so a null whatHappened leaves
        // what_happened out rather than writing null.
        report.put("what_happened", whatHappened);

        JSONObject inputs = new JSONObject();
        for (InputField inputField : inputFields) {
            // Keys are put in list order, so when two fields share a key the later field's value
            // wins. A null value removes that key.
            inputs.put(inputField.getKey(), inputField.getValue());
        }
        report.put("inputs", inputs);

        JSONObject attributesJson = new JSONObject();
        for (Map.Entry<String, Attribute> entry : attributes.entrySet()) {
            // A null Attribute is mapped to null, which likewise leaves its key out of attributes.
            attributesJson.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().getValue());
        }
        report.put("attributes", attributesJson);

        JSONArray attachmentsJson = new JSONArray();
        for (FileAttachment attachment : attachments) {
            attachmentsJson.put(attachment.toJSON());
        }
        report.put("attachments", attachmentsJson);

        JSONObject root = new JSONObject();
        root.put("report", report);
        return root;
    }
}
