package com.welderia.drivegreen.data.net.utility;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Wraps another converter factory and hands it only raw types, so a body declared as Wrapper<Item>
 * is converted as plain Wrapper. Whatever the wrapped factory returns, including null, is passed
 * on unchanged.
 */
public class GenericBodyXMLTypeAdapterFactory extends Converter.Factory {

    private Converter.Factory mFactory;

    /**
     * The given factory does all the converting; this one only rewrites the type first.
     */
    public static Converter.Factory create(@NonNull Converter.Factory factory) {
        return new GenericBodyXMLTypeAdapterFactory(factory);
    }

    private GenericBodyXMLTypeAdapterFactory(Converter.Factory factory) {
        mFactory = factory;
    }

    /**
     * Returns a {@link Converter} for converting an HTTP response body to a
     * {@code type}, or null if {@code type} cannot be handled by this factory. Parameterized
     * types are passed to the wrapped factory as their raw type.
     */
    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof ParameterizedType) {
            ParameterizedType aType = (ParameterizedType) type;
            return mFactory.responseBodyConverter(aType.getRawType(), annotations, retrofit);
        } else {
            return mFactory.responseBodyConverter(type, annotations, retrofit);
        }
    }

    /**
     * Same raw-type rule as for responses, applied to request bodies.
     */
    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof ParameterizedType) {
            ParameterizedType aType = (ParameterizedType) type;
            return mFactory.requestBodyConverter(aType.getRawType(), parameterAnnotations, methodAnnotations, retrofit);
        } else {
            return mFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
