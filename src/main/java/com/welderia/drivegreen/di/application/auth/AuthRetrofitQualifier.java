/*
 * Qualifier kept at runtime that marks one binding apart from other bindings of the same type.
 */
package com.welderia.drivegreen.di.application.auth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthRetrofitQualifier {
}
