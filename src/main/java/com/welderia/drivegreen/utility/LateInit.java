/*
 * Marker for fields, kept only in source, so class files and runtime behavior are unaffected.
 */
package com.welderia.drivegreen.utility;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface LateInit {
}
