/*
 * Marks a file attachment as a log. The mime type is fixed to application/json, and the JSON form
 * adds a log_version of 2.1 to the filename, base64 data and mime type that the parent writes.
 * Parcelling reuses the parent's file and mime type fields.
 */
package group.flowbird.mobile.feedback.sdk.client.data;

import android.os.Parcel;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a log file to be attached to a report or chat
 */
public class LogFileAttachment extends FileAttachment {

	public LogFileAttachment(@NonNull File file) {
		super(file, "application/json");
	}

	@Override
	public JSONObject toJSON() throws JSONException, IOException {
		JSONObject jsonObject = super.toJSON();
		jsonObject.put("log_version", "2.1");
		return jsonObject;
	}

	protected LogFileAttachment(Parcel in) {
		super(in);
	}

	/**
	 * A separate creator is needed so that unparcelling yields a LogFileAttachment rather than a
	 * plain FileAttachment.
	 */
	public static final Creator<LogFileAttachment> CREATOR = new Creator<LogFileAttachment>() {
		@Override
		public LogFileAttachment createFromParcel(Parcel source) {
			return new LogFileAttachment(source);
		}

		@Override
		public LogFileAttachment[] newArray(int size) {
			return new LogFileAttachment[size];
		}
	};

}
