/*
 * Stand-in for Firebase Performance's OkHttp wrapper (firebase-perf is not served by any registry): nothing measures
 * network traces here, so the call is simply executed.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
