package group.flowbird.mobile.feedback.sdk.client.interfaces;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import group.flowbird.mobile.feedback.sdk.util.bitmap.Annotation;

/**
 * The caller supplies both the canvas and the bitmap the annotation is added to.
 */
public interface AnnotationRenderer {

    /**
     * Draws the given annotation on the canvas.
     * bitmapWithAnnotation is the bitmap to add the annotation.
     */
    void drawAnnotation(Annotation annotation, Canvas canvas, Bitmap bitmapWithAnnotation);
}
