/*
 * Wraps com.taltavik.iap.IAP and converts between its product and purchase types and the
 * PlatformUtilities nested types. Lookups and purchases copy each result field by field into
 * PlatformUtilities objects. consume goes the other way and rebuilds an iap IAPPurchase before
 * passing it on.
 */
package com.taltavik.stub;

import com.taltavik.iap.IAPProduct;
import com.taltavik.iap.IAPPurchase;
import com.taltavik.platform.PlatformUtilities;

public class IAP {

    /**
     * The shown methods return the iap package's codes unchanged and do not map them to these
     * constants.
     */
    public static final int RESPONSE_OK = 101;
    public static final int RESPONSE_USER_CANCELLED = 102;
    public static final int RESPONSE_NOT_CONSUMED = 103;
    public static final int RESPONSE_NOT_OWNED = 104;
    public static final int RESPONSE_FAILED = 105;

    public static PlatformUtilities.IAPProduct[] getProductInfoById(String[] productIds) {
        IAPProduct[] productDetails = com.taltavik.iap.IAP.getProductInfoById(productIds);

        // A null result from the iap layer is passed on as null, not as an empty array.
        if (productDetails == null) return null;

        PlatformUtilities.IAPProduct[] iapProducts = new PlatformUtilities.IAPProduct[productDetails.length];

        for (int i = 0; i < productDetails.length; i++) {
            IAPProduct product = productDetails[i];
            // This stays null when the product has no purchase, so the built IAPProduct carries a
            // null purchase.
            PlatformUtilities.IAPPurchase iapPurchase = null;

            if (product.purchases != null) {
                iapPurchase = new PlatformUtilities.IAPPurchase(product.purchases.orderId, product.purchases.productId,
                        product.purchases.time, product.purchases.state, product.purchases.payload,
                        product.purchases.token, product.purchases.originalData);
            }

            // The output keeps the input order, so element i describes productDetails[i].
            iapProducts[i] = new PlatformUtilities.IAPProduct(product.name, product.productId, product.description,
                    product.price, iapPurchase);
        }

        return iapProducts;
    }

    public static PlatformUtilities.IAPPurchase purchaseProduct(String productID, String payload) {
        IAPPurchase iapPurchase = com.taltavik.iap.IAP.purchaseProduct(productID, payload);

        // A null purchase is returned as null instead of being wrapped.
        if (iapPurchase == null) return null;

        return new PlatformUtilities.IAPPurchase(iapPurchase.orderId, iapPurchase.productId,iapPurchase.time,
                iapPurchase.state, iapPurchase.payload, iapPurchase.token, iapPurchase.originalData);
    }

    public static int consume(PlatformUtilities.IAPPurchase iapPurchase) {
        // The argument must be non-null because its fields are read directly.
        IAPPurchase purchase = new IAPPurchase(iapPurchase.orderId, iapPurchase.productId, iapPurchase.time,
                iapPurchase.state, iapPurchase.payload,iapPurchase.token, iapPurchase.originalData);

        return com.taltavik.iap.IAP.consume(purchase);
    }
    public static int getReponseCode() {
        return com.taltavik.iap.IAP.getReponseCode();
    }

}
