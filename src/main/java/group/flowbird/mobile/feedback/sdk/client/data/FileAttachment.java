package group.flowbird.mobile.feedback.sdk.client.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;

import group.flowbird.mobile.feedback.sdk.util.FileUtil;
import group.flowbird.mobile.feedback.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a file to be attached to a report or chat
 */
public class FileAttachment implements Parcelable {

	@NonNull
	private final File file;
	@NonNull
	private final String mimeType;

	/**
	 * Creates a new instance of {@link FileAttachment}
	 *
	 * @param file     The attachment file
	 * @param mimeType The mime type of the file
	 */
	public FileAttachment(@NonNull File file, @NonNull String mimeType) {
		this.file = file;
		this.mimeType = mimeType;
	}

	/**
	 * Parses the object from a JSON object
	 *
	 * @param jsonObject The JSON object containing the file data
	 * @return A tuple containing the required information to later create the file, or null if no data is present
	 * @throws JSONException A JSON exception occur when parsing the object
	 */
	public static FileData parseFromJson(JSONObject jsonObject) throws JSONException {
		// Both "filename" and "mime_type" are required, and getString throws JSONException if
		// either is missing. "mime_type" is read before the data check, so it must be present even
		// when null is returned.
		String filename = jsonObject.getString("filename");
		byte[] data = null;
		if (jsonObject.has("base64_attachment_data")) {
			data = Base64.decode(jsonObject.getString("base64_attachment_data"), Base64.NO_WRAP);
		}
		String type = jsonObject.getString("mime_type");
		// Null is returned only when "base64_attachment_data" is absent.
		if (data == null) {
			return null;
		}
		return new FileData(filename, data, type);
	}

	/**
	 * Converts the file attachment to a byte array
	 *
	 * @return binary representation of the file
	 * @throws IOException An error occur when reading the file
	 */
	public byte[] toByteArray() throws IOException {
		FileInputStream inputStream = new FileInputStream(file);
		// The buffer is sized to the file length so a full read does not need to grow it.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream((int) file.length());
		try {
			IOUtil.write(inputStream, outputStream);
			return outputStream.toByteArray();
		} finally {
			IOUtil.closeQuietly(inputStream);
			IOUtil.closeQuietly(outputStream);
		}
	}

	/**
	 * Converts this object to its JSON object representation
	 *
	 * @return The object serialized into a JSON object
	 * @throws JSONException A JSON exception occur when trying to serialize the object
	 * @throws IOException   An error occur when converting the file into binary
	 */
	public JSONObject toJSON() throws JSONException, IOException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("filename", file.getName());
		byte[] data = toByteArray();
		if (data != null) {
			jsonObject.put("base64_attachment_data", Base64.encodeToString(data, Base64.NO_WRAP));
		}
		jsonObject.put("mime_type", mimeType);
		return jsonObject;
	}

	@NonNull
	public File getFile() {
		return file;
	}

	@NonNull
	public String getmMimeType() {
		return mimeType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean isImage() {
		return FileUtil.isImage(this.mimeType);
	}

	/**
	 * Only the exact, case-sensitive type "video/mp4" counts as video.
	 */
	public boolean isVideo() {
		return this.mimeType.equals("video/mp4");
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(this.file);
		dest.writeString(this.mimeType);
	}

	protected FileAttachment(Parcel in) {
		this.file = (File) in.readSerializable();
		this.mimeType = in.readString();
	}

	public static final Creator<FileAttachment> CREATOR = new Creator<FileAttachment>() {
		@Override
		public FileAttachment createFromParcel(Parcel source) {
			return new FileAttachment(source);
		}

		@Override
		public FileAttachment[] newArray(int size) {
			return new FileAttachment[size];
		}
	};

	/**
	 * Represents the key information used for later file generation
	 */
	public static class FileData {

		private String name;
		private byte[] data;
		private String type;

		public FileData(String name, byte[] data, String type) {
			this.name = name;
			this.data = data;
			this.type = type;
		}

		public byte[] getData() {
			return data;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

	}

}
