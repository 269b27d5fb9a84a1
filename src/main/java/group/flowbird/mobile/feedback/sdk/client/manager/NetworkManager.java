/*
 * Keeps one Volley request queue for the whole process. Every caller of getInstance gets the same
 * manager, built on the first call from that call's context.
 */
package group.flowbird.mobile.feedback.sdk.client.manager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the SDK, bound to the application context.
 */
public final class NetworkManager {

    private static NetworkManager instance;

    private final RequestQueue requestQueue;

    private NetworkManager(Context context) {
        // Only the application context is kept, so the queue holds no Activity.
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
