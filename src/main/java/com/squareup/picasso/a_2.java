/*
 * Holds one image request with its Picasso instance, target, size, error fallback, key, tag and
 * cache flag. Subclasses decide what happens on success through b(Bitmap, LoadedFrom) and on
 * failure through c(Exception). The target is held only through a weak reference registered with a
 * ReferenceQueue supplied by the Picasso instance, so it can be collected while the request is
 * pending. d() returns the target, or null once it has been collected.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class a_2<T> {
    final Request b;
    final Picasso a;
    final String i;
    final WeakReference<T> c;
    final int e;
    final int f;
    final int g;
    final Drawable h;
    final Object j;
    boolean k;
    boolean l;
    final boolean d;

    a_2(Picasso picasso, T target, Request request, int targetWidth, int targetHeight, int errorResId, Drawable errorDrawable, String key, Object tag, boolean skipCache) {
        this.a = picasso;
        this.b = request;
        // The a_3 wrapper keeps a pointer back to this object, so a reference taken from the queue
        // leads back to the request that owned the collected target. A null target gets no
        // reference at all.
        this.c = target == null ? null : new a_2.a_3<>(this, target, picasso.k_3);
        this.e = targetWidth;
        this.f = targetHeight;
        this.d = skipCache;
        this.g = errorResId;
        this.h = errorDrawable;
        this.i = key;
        // falls back to this instance when no tag is given
        this.j = tag != null ? tag : this;
    }

    abstract void b(Bitmap bitmap, Picasso.LoadedFrom loadedFrom);

    abstract void c(Exception exception);

    /**
     * Sets l to true and never clears it. Nothing in this class resets the flag.
     */
    void a() {
        this.l = true;
    }

    /**
     * Returns null both when no target was given and when the target has already been collected,
     * so callers cannot tell these two cases apart.
     */
    T d() {
        Reference reference = this.c;
        return reference == null ? null : (T) reference.get();
    }

    /**
     * A weak reference that also remembers the a_2 it belongs to, for use when it comes off the
     * ReferenceQueue.
     */
    static final class a_3<M> extends WeakReference<M> {
        final a_2 a;

        a_3(a_2 owner, M referent, ReferenceQueue<? super M> queue) {
            super(referent, queue);
            this.a = owner;
        }
    }
}
