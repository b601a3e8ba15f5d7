/*
 * Stand-in for the billing service's purchase record: the same fields as the platform's.
 */
package com.taltavik.iap;

import com.taltavik.platform.PlatformUtilities;

public class IAPPurchase extends PlatformUtilities.IAPPurchase {
    public IAPPurchase(String orderId, String productId, long time, int state, String payload, String token, String originalData) {
        super(orderId, productId, time, state, payload, token, originalData);
    }
}
