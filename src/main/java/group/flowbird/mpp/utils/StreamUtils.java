/*
 * Reads an InputStream to its end, either as raw bytes or as text with one line per read.
 */
package group.flowbird.mpp.utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {

    public static final int DEFAULT_BYTE_ARRAY_BUFFER_SIZE = 8192;

    private StreamUtils() {
        throw new UnsupportedOperationException("This is an utility class that should not be instantiated.");
    }

    /**
     * Copies in 4096-byte chunks into a growing in-memory buffer; the given stream is not closed
     * here, and closing a ByteArrayOutputStream has no effect.
     */
    public static byte[] getBytesFromInputStream(InputStream inputStream) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(inputStream, 4096);
        ByteArrayOutputStream buf = new ByteArrayOutputStream(10 * 1024);

        byte[] tmp = new byte[4096];

        int n;
        while((n = bis.read(tmp)) != -1) {
            buf.write(tmp, 0, n);
        }

        buf.close();
        return buf.toByteArray();
    }

    /**
     * Decodes with the platform default charset (UTF-8 on Android) and appends "\n" after every
     * line, so CRLF input becomes LF and a trailing newline is always added; empty input gives "".
     */
    public static String inputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream),
                DEFAULT_BYTE_ARRAY_BUFFER_SIZE);
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } finally {
            // Closes the caller's stream even when reading fails, so it cannot be reused after
            // this call.
            inputStream.close();
        }
        return sb.toString();
    }
}
