/*
 * Stand-in for the third-party platform layer's handler interface, which is not rebuilt here.
 */
package com.jarworld.thirdparty.join;

public interface ThirdpartyHandler {

    void handlePlatformRequest(int response, int requestValue, String requestStringValue);

    void handlePlatformResponse(int response, String pText, int value);

    void thirdpartyPlatformResponse(int response, String pText, int value);
}
