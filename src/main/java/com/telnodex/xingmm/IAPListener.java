/*
 * Receives the purchase SDK's callbacks and turns billing outcomes into calls on the native game
 * functions in mmHao. onBillingFinish reads the static mmHao.indexSel, which payCode sets before
 * ordering, to tell which item the result belongs to. A success starts play, unlocks a store item
 * or triggers a replay. A failure returns to the menu or to the fail screen. Init results go to
 * IAPHandler for display, query and unsubscribe results are only printed, and every one of these
 * finishing callbacks closes the progress dialog.
 */
package com.telnodex.xingmm;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private mmHao context;
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (mmHao)context;
		this.iapHandler = iapHandler;
	}

	/**
	 * The download and apply hooks need no work here, so they are left empty.
	 */
	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		Message msg = iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
		// 102: order succeeded, 104: product already paid
		if (code != 102 && code != 104) {
			System.out.println("付费失败回调");
			result = "订购结果：" + Purchase.getReason(code);
			String payCode = (String) arg1.get("Paycode");
			// On failure only selection 1 (back to the menu) and selection 10 (the fail screen)
			// move the game anywhere.
			if(mmHao.indexSel == 1){
				mmHao.toMenu();
			}
			if(mmHao.indexSel == 10){
				mmHao.toFail();
			}
		} else {
			// An already-paid 104 result calls startGame whatever indexSel holds, and it never
			// calls getProps.
			if (code == 104) {
				System.out.println("订购成功了的，不需要再定");
				mmHao.startGame();
			}
			if (code == 102) {
				System.out.println("订购成功了");
				// Selection 1 is the only one whose success both starts the game and grants the
				// props.
				if(mmHao.indexSel == 1){
					System.out.println("订购成功了111");
					mmHao.startGame();
					mmHao.getProps();
				}
				if(mmHao.indexSel == 2){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 3){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 4){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 5){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 6){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 7){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 8){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 9){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 10){
					System.out.println("订购成功了111");
					mmHao.toReplay();
				}
				if(mmHao.indexSel == 11){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 12){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 13){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 14){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
				if(mmHao.indexSel == 15){
					System.out.println("订购成功了111");
					mmHao.buyBOYstore();
				}
			}
		}
		// Reached on every path after the native call, so the dialog closes whether or not the
		// order succeeded.
		context.dismissProgressDialog();
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// The text is passed to the handler rather than shown here, so the toast and the dialog
		// dismissal run on the handler's thread.
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + Purchase.getReason(code);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		Message msg = iapHandler.obtainMessage(IAPHandler.QUERY_FINISH);
		String result = "查询成功,该商品已购买";
		// Only 101 counts as a successful query. In that case LeftDay, OrderId and Paycode are
		// each appended when present and not blank. For example, a map holding only OrderId "A1"
		// gives the base text plus ",OrderID ： A1".
		switch (code) {
		// 查询成功后可以从HashMap中取出订购信息
		case 101:
			String LeftDay = (String) arg1.get("LeftDay");
			if (LeftDay != null && LeftDay.trim().length() != 0) {
				result += ",剩余时间 ： "+ LeftDay;
			}
			String OrderId = (String) arg1.get("OrderId");
			if (OrderId != null && OrderId.trim().length() != 0) {
				result += ",OrderID ： "+ OrderId;
			}
			String Paycode = (String) arg1.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				result += ",Paycode:" + Paycode;
			}
			break;
		default:
			result = "查询结果：" + Purchase.getReason(code);
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		context.dismissProgressDialog();
	}
}
