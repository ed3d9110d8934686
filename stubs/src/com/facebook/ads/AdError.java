// Stand-in for the ad SDK's ad error, AdError: a code and a message.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Error code. */
    public int getErrorCode() {
        return code;
    }

    /** Error message. */
    public String getErrorMessage() {
        return message;
    }
}
