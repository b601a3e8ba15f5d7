/*
 * Stand-in for the billing service. No store is reached and nothing is ever paid: every purchase
 * fails with RESPONSE_FAILED, no product is owned and nothing can be consumed.
 */
package com.taltavik.iap;

public class IAP {
    public static final int RESPONSE_NOT_OWNED = 104;
    public static final int RESPONSE_FAILED = 105;

    static int responseCode = 0;

    public static IAPProduct[] getProductInfoById(String[] productIds) {
        IAPProduct[] products = new IAPProduct[productIds.length];
        for (int i = 0; i < productIds.length; i++)
            products[i] = new IAPProduct(productIds[i], productIds[i], "", "", null);
        return products;
    }

    public static IAPPurchase purchaseProduct(String productId, String payload) {
        responseCode = RESPONSE_FAILED;
        return null;
    }

    public static int consume(IAPPurchase purchase) {
        responseCode = RESPONSE_NOT_OWNED;
        return responseCode;
    }

    public static int getReponseCode() {
        return responseCode;
    }
}
