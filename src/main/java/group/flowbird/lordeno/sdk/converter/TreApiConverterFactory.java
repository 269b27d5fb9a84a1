package group.flowbird.lordeno.sdk.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory of the ticketing rules engine API: String bodies are sent as json and String
 * responses are returned as the raw json text. Other types are left to the next factory (Gson).
 */
public final class TreApiConverterFactory extends Converter.Factory {

    public static TreApiConverterFactory create() {
        return new TreApiConverterFactory();
    }

    private TreApiConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return type == String.class ? ResponseBodyToJsonStringConverter.INSTANCE : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return type == String.class ? JsonStringToRequestBodyConverter.INSTANCE : null;
    }
}
