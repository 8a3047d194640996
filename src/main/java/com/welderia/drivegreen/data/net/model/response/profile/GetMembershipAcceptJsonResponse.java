package com.welderia.drivegreen.data.net.model.response.profile;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

/**
 * Reply to accepting the membership contract. Its body is not read: an HTTP 200 means accepted.
 */
public class GetMembershipAcceptJsonResponse extends SoapResponse {
}
