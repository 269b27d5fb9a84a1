/*
 * Reports a failed reCAPTCHA bypass check by passing the exception to the registration view
 * model's static handler. It also holds two unrelated static helpers.
 */
package group.flowbird.mpp.fragments.registration;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.List;

public final class RegistrationFailureHandler implements OnFailureListener {
    /**
     * Draws lines from the current point to (x1, y1) and then (x2, y2), closes the subpath into a
     * triangle and returns the builder's accumulated nodes.
     */
    public static List buildPathNodes(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void appendParts(StringBuilder builder, List first, String delimiter, List second, String suffix) {
        // Appends in fixed order, rendering the lists through their toString.
        builder.append(first);
        builder.append(delimiter);
        builder.append(second);
        builder.append(suffix);
    }

    @Override
    public void onFailure(Exception e) {
        RegistrationViewModel.onReCaptchaBypassCheckFailure(e);
    }
}
