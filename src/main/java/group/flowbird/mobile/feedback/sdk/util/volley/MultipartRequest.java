/*
 * Builds a Volley POST whose body is multipart/form-data made from the FileParts added before it
 * is sent. getBodyContentType announces the same per-request boundary that getBody writes between
 * parts. The response bytes are decoded as UTF-8 text and delivered to the listener.
 */
package group.flowbird.mobile.feedback.sdk.util.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * POST of files as multipart/form-data. The response body is handed to the listener as text.
 */
public class MultipartRequest extends Request<String> {

    private static final String LINE_END = "\r\n";

    /**
     * A fresh random UUID for each request makes the boundary unlikely to occur inside any file's
     * bytes.
     */
    private final String boundary = "FeedBackSDK-" + UUID.randomUUID();
    private final Map<String, String> headers;
    private final Response.Listener<String> listener;
    /**
     * Parts go into the body in the order addPart was called.
     */
    private final List<FilePart> parts = new ArrayList<>();

    public MultipartRequest(String url, Map<String, String> headers, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.headers = headers;
        this.listener = listener;
    }

    public void addPart(FilePart part) {
        parts.add(part);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map is passed to Volley as given. The content type is not added here, because Volley
        // takes it from getBodyContentType.
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * Each part: boundary line, its Content-Disposition with name and file name, its Content-Type,
     * a blank line and the bytes; a closing boundary ends the body.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (FilePart part : parts) {
                // For a part named file with a PNG type, this writes the boundary line, then
                // Content-Disposition: form-data; name="file"; filename="a.png", then
                // Content-Type: image/png and an empty line, each ending in CRLF.
                body.write(("--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + part.getName() + "\"; filename=\"" + part.getFilename() + "\"" + LINE_END
                        + "Content-Type: " + part.getMimeType() + LINE_END + LINE_END).getBytes(StandardCharsets.UTF_8));
                body.write(part.getData());
                // The CRLF after the bytes ends the part before the next boundary line.
                body.write(LINE_END.getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary has two trailing dashes. With no parts, the body is only this
            // line.
            body.write(("--" + boundary + "--" + LINE_END).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // OutputStream.write is declared to throw IOException, which getBody may only rethrow
            // as AuthFailureError.
            throw new AuthFailureError("Multipart body could not be written", e);
        }
        return body.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The body is decoded as UTF-8 whatever charset the response names.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    /**
     * One file of the request: the form field name, its type, its file name and its bytes.
     */
    public static class FilePart {
        private final String name;
        private final String mimeType;
        private final String filename;
        private final byte[] data;

        public FilePart(String name, String mimeType, String filename, byte[] data) {
            this.name = name;
            this.mimeType = mimeType;
            this.filename = filename;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getFilename() {
            return filename;
        }

        public byte[] getData() {
            return data;
        }
    }
}
