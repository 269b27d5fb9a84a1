package group.flowbird.mobile.feedback.sdk.util.bitmap;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A stroke the user drew on a screenshot: its path and the paint it is drawn with.
 */
public class Annotation {

    private final Path path;
    private final Paint paint;

    public Annotation(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }
}
