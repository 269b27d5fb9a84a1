package group.flowbird.mobile.feedback.sdk.client.view.custom.input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A field the application adds to its reports (FeedBackSDK.setInputFields): its key in the
 * report, the label shown to the user and the value given.
 */
public class InputField {

    @NonNull
    private final String key;
    @NonNull
    private final String label;
    @Nullable
    private String value;

    public InputField(@NonNull String key, @NonNull String label) {
        this.key = key;
        this.label = label;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
