/*
 * Marker annotation for fields with no members, discarded at compilation, so it has no runtime
 * effect.
 */
package com.welderia.drivegreen.utility;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface LazyInit {
}
