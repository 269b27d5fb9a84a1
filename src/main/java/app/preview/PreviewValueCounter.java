/*
 * Counts the values a preview parameter provider supplies by walking its whole sequence;
 * countValues only delegates to count.
 */
package app.preview;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.SequencesKt;

public final class PreviewValueCounter<T> {
    public static int count(PreviewParameterProvider provider) {
        return SequencesKt.count(provider.getValues());
    }

    public static int countValues(PreviewParameterProvider provider) {

        return count(provider);
    }

}
