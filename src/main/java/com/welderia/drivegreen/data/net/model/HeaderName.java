/*
 * Runtime-retained field annotation; RequestHeaderRest reads it and sends the field's non-empty
 * String value under the header name given by value().
 */
package com.welderia.drivegreen.data.net.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface HeaderName {
    String value();
}
