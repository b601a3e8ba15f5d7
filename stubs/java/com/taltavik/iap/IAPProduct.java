/*
 * Stand-in for the billing service's product record.
 */
package com.taltavik.iap;

public class IAPProduct {
    public String name;
    public String productId;
    public String description;
    public String price;
    public IAPPurchase purchases;

    public IAPProduct(String name, String productId, String description, String price, IAPPurchase purchases) {
        this.name = name;
        this.productId = productId;
        this.description = description;
        this.price = price;
        this.purchases = purchases;
    }
}
