package group.flowbird.mpp.fragments.registration;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.List;

public final class RegistrationFailureHandler implements OnFailureListener {
    /**
     * Adds two line segments from the current point, closes the path and returns its nodes.
     */
    public static List buildPathNodes(PathBuilder p, float f, float f2, float f3, float f4) {
        p.lineTo(f, f2);
        p.lineTo(f3, f4);
        p.close();
        return p.getNodes();
    }

    /**
     * Appends the four parts in fixed order, each List in its toString form.
     */
    public static void appendParts(StringBuilder b, List first, String delimiter, List second, String suffix) {
        b.append(first);
        b.append(delimiter);
        b.append(second);
        b.append(suffix);
    }

    @Override
    public void onFailure(Exception e) {
        // The failure is only forwarded. Nothing is rethrown here.
        RegistrationViewModel.onReCaptchaBypassCheckFailure(e);
    }
}
