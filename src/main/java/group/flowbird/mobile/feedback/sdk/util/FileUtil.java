package group.flowbird.mobile.feedback.sdk.util;

import group.flowbird.mobile.feedback.sdk.client.interfaces.MimeTypes;

/**
 * Helpers about attachment files.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * True for the image types a report embeds: JPEG (either spelling) and PNG. A null type is not
     * an image.
     */
    public static boolean isImage(String mimeType) {
        return MimeTypes.JPEG.equals(mimeType) || MimeTypes.JPG.equals(mimeType) || MimeTypes.PNG.equals(mimeType);
    }
}
