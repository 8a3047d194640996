// Stand-in for the AWS Mobile Client's SignInUIOptions (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client;

/**
 * Only hosted UI options are kept here; the SDK's builder also takes a logo, background colour and
 * next activity for its sign-in screen.
 */
public class SignInUIOptions {
    private final HostedUIOptions hostedUIOptions;

    private SignInUIOptions(HostedUIOptions hostedUIOptions) {
        this.hostedUIOptions = hostedUIOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    HostedUIOptions getHostedUIOptions() {
        return hostedUIOptions;
    }

    public static class Builder {
        private HostedUIOptions hostedUIOptions;

        public Builder hostedUIOptions(HostedUIOptions hostedUIOptions) {
            this.hostedUIOptions = hostedUIOptions;
            return this;
        }

        public SignInUIOptions build() {
            return new SignInUIOptions(hostedUIOptions);
        }
    }
}
