package group.flowbird.mobile.feedback.sdk.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers.
 */
public final class IOUtil {

    private static final int BUFFER_SIZE = 8192;

    private IOUtil() {
    }

    /**
     * Copies the whole input to the output; neither stream is closed.
     */
    public static void write(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    /**
     * Closes the stream, ignoring a null one and any error while closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtil.d("Error closing stream", e);
        }
    }
}
