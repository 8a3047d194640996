package com.welderia.drivegreen.data.net;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Status of a resource that is provided to the UI.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        // Lint accepts only these three strings where @Status is used. With source retention,
        // nothing checks the value at runtime.
        Status.SUCCESS,
        Status.ERROR,
        Status.LOADING
})
public @interface Status {

    String SUCCESS = "success";

    String ERROR = "error";

    String LOADING = "loading";

}
