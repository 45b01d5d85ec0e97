package com.mopub.mobileads;

// Stand-in for the MoPub SDK (not served here): no network; the error an ad reports (this stand-in's ads do not fail).
public enum MoPubErrorCode {
    NO_FILL(2);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
