/*
 * MIME type strings for report attachments, with separate constants for the "image/jpeg" and
 * "image/jpg" spellings.
 */
package group.flowbird.mobile.feedback.sdk.client.interfaces;

/**
 * Mime types for attachments of a report.
 */
public interface MimeTypes {

    String JSON = "application/json";
    String JPEG = "image/jpeg";
    String JPG = "image/jpg";
    String PNG = "image/png";
    String PLAIN_TEXT = "text/plain";
    String MP4 = "video/mp4";
    String SQLITE = "application/x-sqlite3";

}
