/*
 * Builds Retrofit service proxies backed by a freshly configured OkHttp client. createService sets
 * equal timeouts and the interceptors, attaches the client, and then configures the base URL and
 * converters. The base URL and converters are added only when the requested interface is
 * TicketingRulesEngineApi, which it recognises by simple class name. Each call builds a new client
 * and Retrofit instance, and nothing is cached between calls.
 */
package group.flowbird.lordeno.sdk;

import group.flowbird.lordeno.sdk.config.LordenoConfiguration;
import group.flowbird.lordeno.sdk.converter.TreApiConverterFactory;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class ServiceGenerator {

	/**
	 * 2 * 60 = 120 seconds. It is applied separately to the connect, write and read phases, so one
	 * slow request can take several times this long in total.
	 */
	private static int TIMEOUT_SECONDS = 2 * 60;

	private static Interceptor errorHandler = chain -> chain.proceed(chain.request());

	private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);

	/**
	 * The configuration supplies both the client options and the API base URL. The returned object
	 * is a dynamic proxy whose methods produce Call objects.
	 */
	static <S> S createService(final Class<S> serviceClass, final LordenoConfiguration configuration) {

		final Retrofit.Builder builder = new Retrofit.Builder();

		final OkHttpClient.Builder httpClient = providerOkHttpBuilder(configuration.isDisableCertVerification());

		httpClient.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
		httpClient.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
		httpClient.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
		// OkHttp runs application interceptors in the order they are added, so errorHandler sees
		// each request before logging does.
		httpClient.addInterceptor(errorHandler);
		httpClient.addInterceptor(logging);

		builder.client(httpClient.build());

		// The match is by simple name only, so any interface with this name gets the
		// configuration. For any other class no base URL is set, and Retrofit's build() throws
		// IllegalStateException because a base URL is required.
		if ("TicketingRulesEngineApi".equals(serviceClass.getSimpleName())) {
			// Retrofit rejects a base URL whose path does not end in "/". The interface paths are
			// relative, so they are appended after this URL's path.
			builder.baseUrl(configuration.getApi());
			// Retrofit asks converter factories in the order they were added. The Gson factory
			// accepts almost any type, so it must stay last, or this factory would never be
			// consulted.
			builder.addConverterFactory(TreApiConverterFactory.create());
			builder.addConverterFactory(GsonConverterFactory.create());
		}

		return builder.build().create(serviceClass);
	}

	private static OkHttpClient.Builder providerOkHttpBuilder(final boolean disableCertVerification) {

		final OkHttpClient.Builder builder = new OkHttpClient.Builder();

		if (disableCertVerification) {

			try {
				// Create a trust manager that does not validate certificate chains
				final TrustManager[] trustManager = {getTrustAllCertsManager()};
				final SSLContext sslContext = SSLContext.getInstance("SSL");
				sslContext.init(null, trustManager, new SecureRandom());

				builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager)trustManager[0]);
				builder.hostnameVerifier((hostname, session) -> true);
			} catch (NoSuchAlgorithmException | KeyManagementException e) {
				e.printStackTrace();
			}
		}

		return builder;
	}

	private static TrustManager getTrustAllCertsManager() {
		return new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
	}
}
