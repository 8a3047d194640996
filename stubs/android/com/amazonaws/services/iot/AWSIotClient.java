// Stand-in for AWS IoT's control-plane client (aws-android-sdk-iot is not on the class path): AttachPolicy
// against the stubs' server.
package com.amazonaws.services.iot;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.regions.Region;
import com.amazonaws.services.iot.model.AttachPolicyRequest;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * PUT https://{drivegreen.aws}/target-policies/{policy} {"target": identityId}, as the IoT REST API
 * takes it; the caller is shown by the signed-in user's id token instead of a SigV4 signature.
 */
public class AWSIotClient {
    private final AWSMobileClient credentials;

    public AWSIotClient(AWSMobileClient credentials) {
        this.credentials = credentials;
    }

    /** The stand-in's endpoint comes from the drivegreen.aws setting, whatever the region. */
    public void setRegion(Region region) {
    }

    /** Synchronous, like the SDK's: blocks for the network. */
    public void attachPolicy(AttachPolicyRequest request) {
        String host = System.getProperty("drivegreen.aws", System.getProperty("drivegreen.backend", "backend.example"));
        HttpURLConnection c = null;
        try {
            String idToken = credentials.getTokens().getIdToken().getTokenString();
            c = (HttpURLConnection) new URL("https://" + host + "/target-policies/"
                    + URLEncoder.encode(request.getPolicyName(), "UTF-8")).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", "Bearer " + idToken);
            try (OutputStream out = c.getOutputStream()) {
                out.write(new JSONObject().put("target", request.getTarget()).toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            if (status != 200) {
                AmazonServiceException e = new AmazonServiceException("AttachPolicy refused");
                e.setStatusCode(status);
                e.setErrorCode("UnauthorizedException");
                throw e;
            }
        } catch (AmazonClientException e) {
            throw e;
        } catch (IOException e) {
            throw new AmazonClientException("Unable to execute HTTP request: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new AmazonClientException(e.getMessage(), e);
        } finally {
            if (c != null) c.disconnect();
        }
    }
}
