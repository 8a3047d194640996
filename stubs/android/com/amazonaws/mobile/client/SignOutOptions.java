// Stand-in for the AWS Mobile Client's SignOutOptions (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client;

public class SignOutOptions {
    private final boolean signOutGlobally;
    private final boolean invalidateTokens;

    private SignOutOptions(boolean signOutGlobally, boolean invalidateTokens) {
        this.signOutGlobally = signOutGlobally;
        this.invalidateTokens = invalidateTokens;
    }

    public static Builder builder() {
        return new Builder();
    }

    boolean isSignOutGlobally() {
        return signOutGlobally;
    }

    boolean isInvalidateTokens() {
        return invalidateTokens;
    }

    public static class Builder {
        private boolean signOutGlobally;
        private boolean invalidateTokens;

        public Builder signOutGlobally(boolean signOutGlobally) {
            this.signOutGlobally = signOutGlobally;
            return this;
        }

        public Builder invalidateTokens(boolean invalidateTokens) {
            this.invalidateTokens = invalidateTokens;
            return this;
        }

        public SignOutOptions build() {
            return new SignOutOptions(signOutGlobally, invalidateTokens);
        }
    }
}
