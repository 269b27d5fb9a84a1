/*
 * Shows a downloaded image result in an ImageView. One result type is set directly as a bitmap,
 * and another is turned into an animated GIF drawable built from its raw bytes. Failures are
 * logged under the Messaging tag. The nested interface declares storing a result and looking one
 * up by URL.
 */
package com.batch.android.g0;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.c0.g_2;
import com.batch.android.f.r_2;

public class a_2 {

    public interface a_3 {
        void b(@NonNull com.batch.android.y.a_2.d cachedResult);

        @Nullable
        com.batch.android.y.a_2.d b(@NonNull String url);
    }

    public static void a(@NonNull ImageView imageView, @NonNull com.batch.android.y.a_2.d result) {
        if (result instanceof com.batch.android.y.a_2.a_3) {
            imageView.setImageBitmap(((com.batch.android.y.a_2.a_3) result).a());
        } else if (result instanceof com.batch.android.y.a_2.b) {
            // Any exception while decoding the GIF is logged and swallowed, so the view keeps
            // whatever image it had before.
            try {
                byte[] gifData = ((com.batch.android.y.a_2.b) result).a();
                imageView.setImageDrawable(g_2.a(imageView.getContext(), gifData, true));
            } catch (Exception e) {
                r_2.c("Messaging", "Could not start GIF", e);
            }
        } else {
            // Any other result type is only logged, and the view is left unchanged.
            r_2.c("Messaging", "Could not display AsyncImageDownloadTask.Result: unknown type");
        }
    }
}
