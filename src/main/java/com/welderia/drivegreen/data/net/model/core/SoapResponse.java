/*
 * Abstract base for the response models, holding their shared status codes; Transient keeps these
 * constants out of XML mapping.
 */
package com.welderia.drivegreen.data.net.model.core;

import org.simpleframework.xml.Transient;

public abstract class SoapResponse
{
    @Transient
    public static final int CODE_ERROR              = -1;

    // Wrong authentication data
    @Transient
    public static final int CODE_ERROR_AUTH         = -99;
}
