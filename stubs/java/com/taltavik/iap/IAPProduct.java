/*
 * Stand-in for the billing service's product record: the same fields as the platform's.
 */
package com.taltavik.iap;

import com.taltavik.platform.PlatformUtilities;

public class IAPProduct extends PlatformUtilities.IAPProduct {
    public IAPProduct(String name, String productId, String description, String price, IAPPurchase purchases) {
        super(name, productId, description, price, purchases);
    }
}
