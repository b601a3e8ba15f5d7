/*
 * Forwards each ad request to the admanager package's AdManager unless GameManager.disableAds is
 * set, logging the flag through Debug.print first. While ads are disabled, the action methods do
 * nothing and the status checks return false.
 */
package com.taltavik.stub;

import com.taltavik.admanager.AdManagerEvents;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.platform.Debug;

public class AdManager {

    public static void downloadAd(String type) {
        Debug.print("downloadAd" + GameManager.disableAds);
        if (!GameManager.disableAds) com.taltavik.admanager.AdManager.downloadAd(type);
    }

    public static void showAdOnCache(String type) {
        Debug.print("downloadAd" + GameManager.disableAds);
        if (!GameManager.disableAds) com.taltavik.admanager.AdManager.showAdOnCache(type);
    }

    public static void showAd(String type) {
        Debug.print("in show adds" + GameManager.disableAds);
        if (!GameManager.disableAds) {
            com.taltavik.admanager.AdManager.showAd(type);
        }
    }

    public static boolean isDownloading(String type) {
        Debug.print("in isDownloading adds" + GameManager.disableAds);
        // While ads are disabled this returns false, which matches downloadAd in this class not
        // forwarding in that state.
        if (!GameManager.disableAds) return com.taltavik.admanager.AdManager.isDownloading(type);
        return false;
    }


    public static boolean isDownloaded(String type) {
        Debug.print("downloadAd" + GameManager.disableAds);
        if (!GameManager.disableAds) return com.taltavik.admanager.AdManager.isDownloaded(type);
        return false;
    }

    public static void setListener(AdManagerEvents adListener) {
        Debug.print("downloadAd" + GameManager.disableAds);
        // Unlike the other methods, this registers the listener whatever the value of
        // GameManager.disableAds.
        com.taltavik.admanager.AdManager.setListener(adListener);
    }
}
