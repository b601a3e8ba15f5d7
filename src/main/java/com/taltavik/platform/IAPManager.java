/*
 * Runs a remove-ads purchase on a worker thread through the IAP stub and records the outcome in
 * static fields. A matching purchase or code 103 calls removeAds, which stores ADS_REMOVED as TRUE
 * and sets GameManager.disableAds; isIAPDone later reads that stored value back.
 */
package com.taltavik.platform;

import com.taltavik.gamemanager.GameManager;
import com.taltavik.stub.IAP;

public class IAPManager {

	public static PlatformUtilities.IAPProduct iapProduct = null;
	public static PlatformUtilities.IAPPurchase iapPurchase = null;

	/**
	 * operation status
	 */
	public static int IAPResponse = 0;

	/*
	 * Remove ads product id
	 */
	public static final String IAP_REMOVE_ADS = "remove_ads";

	/**
	 * Analytics constant's
	 */
	public static final String ANALYTICS_LOG_EVENT = "IAP_REMOVE_ADS";

	/**
	 * Is IAP message box shown
	 */
	public static boolean IAP_SHOWN_BOX = false;

	// For IAP
	public static void purchaseProduct(final String productID,
			final String payload) {
		Debug.print("IAP request made : " + productID);

		try {
			// Results appear in iapPurchase and IAPResponse only after this thread finishes, not
			// when purchaseProduct returns.
			final Thread t = new Thread(new Runnable() {
				public void run() {
					iapPurchase = IAP.purchaseProduct(productID, payload);
					IAPResponse = IAP.getReponseCode();

					Debug.print("IAPManager 28 : " + getIAPStringResponse());
					// A purchase counts only if its productId matches the request. Code 103,
					// labelled RESPONSE_NOT_CONSUMED below, is treated as already owned, and 105
					// shows a failure box; any other code, such as 102, does nothing.
					if (iapPurchase != null
							&& iapPurchase.productId.equals(productID)) {
						// purchased product.
						removeAds();
					} else if (IAPResponse == 103) {
						// not consumed
						PlatformService.showMessageBox("Skater Kid",
								"You have already purchased this product.");
						IAP_SHOWN_BOX = true;
						// purchased product
						removeAds();
					} else {
						if (IAPResponse == 105) {
							// purchase failed
							IAP_SHOWN_BOX = true;
							PlatformService.showMessageBox("Skater Kid",
									"Failed to complete your request.");
						}
					}
				}
			});
			t.start();
		} catch (Exception exp) {
			exp.printStackTrace();
		} catch (Error err) {
			err.printStackTrace();
		}
	}

	public static void removeAds() {
		Debug.print("Removing ads...");
		Storage.saveData("ADS_REMOVED", "TRUE");
		GameManager.disableAds = true;
		Debug.print("Removing ads..." + GameManager.disableAds);

	}

	/**
	 * Return whether IAP request was successful
	 */
	public static boolean isIAPDone() {
		// A missing entry counts as not done.
		String IAP_result = Storage.readData("ADS_REMOVED");
		if (IAP_result == null)
			IAP_result = "";
		Debug.print("isIAPDone" + (IAP_result.equals("TRUE")));
		return (IAP_result.equals("TRUE") ? true : false);
	}

	public static String getIAPStringResponse() {
		String IAP_response = "";

		// Queries the stub again rather than reading IAPResponse.
		int Response = IAP.getReponseCode();
			switch (Response) {
			case 101:
				IAP_response = "RESPONSE_OK";
				break;
			case 102:
				IAP_response = "RESPONSE_USER_CANCELLED";
				break;
			case 103:
				IAP_response = "RESPONSE_NOT_CONSUMED";
				break;
			case 104:
				IAP_response = "RESPONSE_NOT_OWNED";
				break;
			case 105:
				IAP_response = "RESPONSE_FAILED";
				break;
			default:
				IAP_response = "Unknown response : " + IAP.getReponseCode();
			}

		return IAP_response;
	}

}
