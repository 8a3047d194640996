/*
 * Request that adds nothing to the inherited request fields.
 */
package com.welderia.drivegreen.data.net.model.request.profile;

import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class GetCountryListJsonRequest extends AnyRequest
{
}
