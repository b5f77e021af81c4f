// Stand-in for the billing SDK (mm.purchasesdk): it takes no payment, so every order answers unpaid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int NOT_PAID = 401;
	private static final Purchase instance = new Purchase();
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		System.out.println("billing: order " + paycode);
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(NOT_PAID, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok (billing stand-in)";
		case NOT_PAID:
			return "not paid: the billing stand-in takes no payment";
		default:
			return "code " + code;
		}
	}
}
