/*
 * Stand-in for the third-party platform layer's helper interface, which is not rebuilt here.
 */
package com.jarworld.thirdparty.join;

public interface ThirdpartyHelper {

    String getApplicationName();

    String getDisplayMetrics();

    String getIMEI();

    String[] getVersion();

    void sendMessage(int value);

    void showExitDialog();
}
