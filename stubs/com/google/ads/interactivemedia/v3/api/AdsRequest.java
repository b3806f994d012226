// Stand-in for Google IMA's ads request (Java, so that Kotlin reaches its fields both as properties and through setters):
// the ad tag URL or ads response, the user context, the content progress provider and the VAST load timeout.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
    private String adTagUrl;
    private String adsResponse;
    private Object userRequestContext;
    private ContentProgressProvider contentProgressProvider;
    private float vastLoadTimeout;

    public String getAdTagUrl() { return adTagUrl; }
    public void setAdTagUrl(String url) { adTagUrl = url; }
    public String getAdsResponse() { return adsResponse; }
    public void setAdsResponse(String response) { adsResponse = response; }
    public Object getUserRequestContext() { return userRequestContext; }
    public void setUserRequestContext(Object context) { userRequestContext = context; }
    public ContentProgressProvider getContentProgressProvider() { return contentProgressProvider; }
    public void setContentProgressProvider(ContentProgressProvider provider) { contentProgressProvider = provider; }
    public float getVastLoadTimeout() { return vastLoadTimeout; }
    public void setVastLoadTimeout(float timeoutMs) { vastLoadTimeout = timeoutMs; }
}
