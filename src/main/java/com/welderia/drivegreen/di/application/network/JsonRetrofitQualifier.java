package com.welderia.drivegreen.di.application.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier annotation for the OkHttpClient used by the Json api retrofit instances
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonRetrofitQualifier {
}
