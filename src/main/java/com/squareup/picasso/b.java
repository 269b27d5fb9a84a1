/*
 * Serves requests for assets bundled with the app. canHandleRequest accepts only file URIs whose
 * first path segment is android_asset. load opens the named asset through the Context's
 * AssetManager, wraps the stream in an Okio Source and reports the result as coming from disk. The
 * AssetManager is fetched lazily on the first load and reused afterwards.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

final class b extends RequestHandler {
    private final Object b = new Object();
    private final Context a;
    private AssetManager c;

    b(Context context) {
        this.a = context;
    }

    @Override
    public final boolean canHandleRequest(Request request) {
        Uri uri = request.uri;
        // The isEmpty check comes before get(0), so a URI with no path segments is rejected
        // instead of throwing IndexOutOfBoundsException.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        // The outer check avoids taking the lock once c is set. The inner check stops a thread
        // that waited on b from calling getAssets again after another thread has already set c.
        if (this.c == null) {
            synchronized(this.b) {
                if (this.c == null) {
                    this.c = this.a.getAssets();
                }
            }
        }

        // strips the "file:///android_asset/" prefix
        Source source = Okio.source(this.c.open(request.uri.toString().substring(22)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
