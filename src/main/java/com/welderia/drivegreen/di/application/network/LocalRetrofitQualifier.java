package com.welderia.drivegreen.di.application.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier annotation for Json api retrofit instance with local network base URL
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LocalRetrofitQualifier {
}
