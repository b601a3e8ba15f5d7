/*
 * Stand-in for the ad service: no ads are fetched or drawn. A downloaded ad is ready at once; showing
 * a ready ad uses it up, prints that it was shown and tells the listener it was shown and closed.
 */
package com.taltavik.admanager;

import java.util.HashSet;
import java.util.Set;

public class AdManager {
    static final Set<String> readyAds = new HashSet<String>();
    static AdManagerEvents listener;

    public static synchronized void downloadAd(String type) {
        readyAds.add(type);
    }

    public static synchronized boolean isDownloaded(String type) {
        return readyAds.contains(type);
    }

    public static boolean isDownloading(String type) {
        return false;
    }

    public static void setListener(AdManagerEvents adListener) {
        listener = adListener;
    }

    public static void showAd(String type) {
        synchronized (AdManager.class) {
            if (!readyAds.remove(type))
                return;
        }
        System.out.println("[ad] shown: " + type);
        if (listener != null) {
            listener.onAdShownEvent();
            listener.onReturnFromAdEvent();
        }
    }

    public static void showAdOnCache(String type) {
        showAd(type);
    }
}
