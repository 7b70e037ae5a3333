/*
 * Plain stand-in for Facebook's ad error (an ad service, not rebuilt here); the stand-in ads never
 * fail, so nothing makes one.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
