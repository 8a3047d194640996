/*
 * Runtime-retained scope annotation that ties bindings to one activity component's lifetime.
 */
package com.welderia.drivegreen.di.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface PerActivity {
}
