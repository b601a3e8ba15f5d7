/*
 * Declares the contract a platform back end implements for the game: connection, device and app
 * info, in-app purchases, ads keyed by name, leaderboards and achievements, dialogs, sharing and
 * analytics events. Its two nested classes are plain data holders for purchase results and product
 * details, filled through all-argument constructors and printed field by field by toString.
 */
package com.taltavik.platform;

public interface PlatformUtilities {
	public int connect();
    public void disconnect();
    public boolean isConnected();
    public String getDeviceUID();
    public String getDeviceModel();
    public String getAppName();
    public String getAppVersion();
    /**
     * Takes an IAPPurchase such as purchaseProduct returns and reports its result as an int.
     */
    public int consume(IAPPurchase purchase);
    public IAPPurchase purchaseProduct(String id, String secret);
    public void downloadAdvertisement(String appName);
    public void showAdvertisement(String appName);
    public boolean isDownloadedAdvertisement(String appName);
    public boolean isDownloadingAdvertisement(String appName);
    public void showAdvertisementOnCache(String interstitialId);
    
    public int getReponseCode();
    public void submitScore(String leaderboardId, long score);
    public void unlockAchievement(String achievementId);
    public void incrementAchievement(String achievementId, int steps);
    public void showAchievements();
    public void showAllLeaderboards();
    public void showLeaderBoard(String id);
    public void showGooglePlusButton(int x, int y);
    public void hideGooglePlusButton();
    
    // Dialog boxes
    public void rateApp();
    public void showFeedbackForm();
    public void shareOnWhatsApp(String msg);
    public String getUserInput(String string);
    /**
     * The caller passes any number of option labels and gets back an int.
     */
    public int showOptionDialog(String title, String question, String[] options);
    
    public void logAnalyticsEvent(String name, DictionaryKeyValue parameters, boolean timed);
    public void endTimedAnalyticsEvent(String name);
    public void startAnalyticsSession();
    public void endAnalyticsSession();
    
    /**
     * Takes an array of product IDs and returns an array of IAPProduct, each holding at most one
     * IAPPurchase in its purchases field.
     */
    public IAPProduct[] getProductInfoById(String[] productId);
    
    /**
     * This class contains all the required fields for information about a product purchased. 
     */
    class IAPPurchase {
        // the order of the purchase
        public String orderId;
        // the product ID
        public String productId;
        // the time of purchase
        public long time;
        public int state;
        // payload, if any.
        public String payload;
        public String token;
        public String originalData;
        /**
         * Stores every argument as given, with no checks; null values are kept and print as "null"
         * in toString.
         */
        public IAPPurchase(String orderId, String productId, long time, int state, String payload, String token, String originalData) {
            this.orderId = orderId;
            this.productId = productId;
            this.time = time;
            this.state = state;
            this.payload = payload;
            this.token = token;
            this.originalData = originalData;
        }
        
        public String toString() {
            return "IAPPurchase [orderId=" + orderId + ", productId=" + productId + ", time=" + time
                    + ", state=" + state + ", payload=" + payload + ", token=" + token
                    + ", originalData=" + originalData + "]";
        }
    }
    
    /**
     * A product with its details and its purchase.
     */
    class IAPProduct {
        public String name;
        public String productId;
        public String description;
        public String price;
        public IAPPurchase purchases;
        /**
         * The sku argument is stored as productId and orders as purchases.
         */
        public IAPProduct(String name, String sku, String description, String price, IAPPurchase orders) {
            this.name = name;
            this.productId = sku;
            this.description = description;
            this.price = price;
            this.purchases = orders;
        }
        /**
         * Nested purchase text comes from IAPPurchase.toString, or "null" when no purchase is
         * attached.
         */
        public String toString() {
            return "IAPProduct [name=" + name + ", productId=" + productId + ", description="
                    + description + ", price=" + price + ", purchases=" + purchases + "]";
        }
        
    }
}
