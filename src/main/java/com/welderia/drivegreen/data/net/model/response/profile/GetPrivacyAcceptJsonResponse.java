package com.welderia.drivegreen.data.net.model.response.profile;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

/**
 * Reply to accepting the privacy policy. Its body is not read: an HTTP 200 means accepted.
 */
public class GetPrivacyAcceptJsonResponse extends SoapResponse {
}
