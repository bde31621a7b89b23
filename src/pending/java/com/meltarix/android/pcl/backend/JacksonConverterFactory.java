/*
 * Plugs Jackson into Retrofit for decoding response bodies only. create() builds an ObjectMapper
 * that ignores unknown JSON properties. For each requested type, the factory builds an
 * ObjectReader and wraps it in a JacksonResponseBodyConverter.
 */
package com.meltarix.android.pcl.backend;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Jackson converter factory for response bodies.
 */
public final class JacksonConverterFactory extends Converter.Factory {

    public static JacksonConverterFactory create() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return create(mapper);
    }

    public static JacksonConverterFactory create(ObjectMapper mapper) {
        // Rejects a null mapper when the factory is created rather than when the first response is
        // converted.
        if (mapper == null) throw new IllegalArgumentException("mapper == null");
        return new JacksonConverterFactory(mapper);
    }

    private final ObjectMapper mapper;

    private JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new JacksonResponseBodyConverter<>(reader);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle request bodies, so
        // Retrofit asks the next registered factory.
        return null;
    }
}
