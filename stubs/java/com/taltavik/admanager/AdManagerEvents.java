/*
 * Stand-in for the ad service's listener interface, which the game's ad SDK supplies on a device.
 */
package com.taltavik.admanager;

public interface AdManagerEvents {
    void onReturnFromAdEvent();

    void onAdShownEvent();

    void onSkipUserEvent();

    void onRewardUserEvent();
}
