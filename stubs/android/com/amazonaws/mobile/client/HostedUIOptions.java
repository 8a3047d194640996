// Stand-in for the AWS Mobile Client's HostedUIOptions (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client;

public class HostedUIOptions {
    private final String[] scopes;
    private final String identityProvider;

    private HostedUIOptions(Builder b) {
        scopes = b.scopes;
        identityProvider = b.identityProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    String[] getScopes() {
        return scopes;
    }

    String getIdentityProvider() {
        return identityProvider;
    }

    public static class Builder {
        private String[] scopes = new String[0];
        private String identityProvider;

        public Builder scopes(String... scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder identityProvider(String identityProvider) {
            this.identityProvider = identityProvider;
            return this;
        }

        public HostedUIOptions build() {
            return new HostedUIOptions(this);
        }
    }
}
