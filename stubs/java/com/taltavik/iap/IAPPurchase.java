/*
 * Stand-in for the billing service's purchase record.
 */
package com.taltavik.iap;

public class IAPPurchase {
    public String orderId;
    public String productId;
    public long time;
    public int state;
    public String payload;
    public String token;
    public String originalData;

    public IAPPurchase(String orderId, String productId, long time, int state, String payload, String token, String originalData) {
        this.orderId = orderId;
        this.productId = productId;
        this.time = time;
        this.state = state;
        this.payload = payload;
        this.token = token;
        this.originalData = originalData;
    }
}
