package com.facebook.ads;

// Stand-in for the Facebook Audience Network SDK (not served here): no network; an ad of this stand-in.
public interface Ad {
}
