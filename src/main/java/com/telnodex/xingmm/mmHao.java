/*
 * Hosts the Cocos2d-x game and links its native code to the purchase SDK. onCreate builds the GL
 * view and stores this instance in a static field. It then creates the handler and listener,
 * registers the app info, starts SDK init and shows a progress dialog that the init callback later
 * closes. Native code calls payCode with a selection number. That call stores the selection in
 * indexSel and posts a message, which the handler turns into orderCode with the matching pay code.
 * The SDK then reports back to IAPListener, which calls one of the native methods declared here.
 */
package com.telnodex.xingmm;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class mmHao extends Cocos2dxActivity {

	static{
		  System.loadLibrary("cocosdenshion");
		  System.loadLibrary("game");
	  }
	private static final String APPID = "YOUR_APP_ID";// 引用你的AppID
	private static final String APPKEY = "YOUR_APP_KEY";// 引用你的AppKey
	/**
	 * These are static so that the static payCode and orderCode, which have no instance, can reach
	 * the listener, the handler and the SDK.
	 */
	private static IAPListener mListener;
	public static mmHao activity;
	/**
	 * Written by payCode and read by IAPListener.onBillingFinish. Only one selection is held, so a
	 * second payCode before the first result arrives overwrites it.
	 */
	public static int indexSel;
	public static Purchase purchase;
	private static IAPHandler iapHandler;
	private static int mProductNum = 1;
	private ProgressDialog mProgressDialog;
	public static final String code1 = "30000787582901";
	public static final String code2 = "30000787582902";
	public static final String code3 = "30000787582903";
	public static final String code4 = "30000787582904";
	public static final String code5 = "30000787582905";
	public static final String code6 = "30000787582906";
	public static final String code7 = "30000787582907";
	public static final String code8 = "30000787582908";
	public static final String code9 = "30000787582909";
	public static final String code10 = "30000787582910";
	public static final String code11 = "30000787582911";
	public static final String code12 = "30000787582912";
	public static final String code13 = "30000787582913";
	public static final String code14 = "30000787582914";
	
	private Cocos2dxGLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The package name is passed to the Cocos2d-x base class before the layout and GL view are
		// set up.
		String packageName = this.getApplication().getPackageName();
		super.setPackageName(packageName);

		setContentView(R.layout.game_demo);
		mGLView = findViewById(R.id.game_gl_surfaceview);
		mGLView.setTextField(findViewById(R.id.textField));
		activity = this;
		iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this, iapHandler);
		this.purchase = Purchase.getInstance();
		// If setAppInfo fails, the error is only logged and init still runs. If init fails,
		// onCreate returns early and the progress dialog is never shown.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.init(this, mListener);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		showProgressDialog();

	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}	

	/**
	 * Selection 1 maps to PAYTARG_FINISH and code1. Selections 2 to 5 map to PAYBOY1..4 and
	 * code2..code5. Selections 6 to 10 map to PAYREP1..4 and PAYREPL, and so to code6..code10.
	 * Selections 11 to 14 map to PAYBOO1..4 and code11..code14. For example, payCode(7) sets
	 * indexSel to 7 and posts PAYREP2_FINISH, and the handler then orders code7.
	 */
	public static void payCode(int Sel){
		Message msg = null;
		indexSel = Sel;
		switch (Sel) {
		
		case 1:
				msg = iapHandler.obtainMessage(IAPHandler.PAYTARG_FINISH);
		break;
		case 2:
			msg = iapHandler.obtainMessage(IAPHandler.PAYBOY1_FINISH);
			break;
		case 3:
			msg = iapHandler.obtainMessage(IAPHandler.PAYBOY2_FINISH);
			break;
		case 4:
			msg = iapHandler.obtainMessage(IAPHandler.PAYBOY3_FINISH);
			break;
		case 5:
			msg = iapHandler.obtainMessage(IAPHandler.PAYBOY4_FINISH);
			break;
		case 6:
			msg = iapHandler.obtainMessage(IAPHandler.PAYREP1_FINISH);
			break;
		case 7:
			msg = iapHandler.obtainMessage(IAPHandler.PAYREP2_FINISH);
			break;
		case 8:
			msg = iapHandler.obtainMessage(IAPHandler.PAYREP3_FINISH);
			break;
		case 9:
			msg = iapHandler.obtainMessage(IAPHandler.PAYREP4_FINISH);
			break;
		case 10:
			msg = iapHandler.obtainMessage(IAPHandler.PAYREPL_FINISH);
			break;
		case 11:
			msg = iapHandler.obtainMessage(IAPHandler.PAYBOO1_FINISH);
			break;
		case 12:
			msg = iapHandler.obtainMessage(IAPHandler.PAYBOO2_FINISH);
			break;	
		case 13:
			msg = iapHandler.obtainMessage(IAPHandler.PAYBOO3_FINISH);
			break;	
		case 14:
			msg = iapHandler.obtainMessage(IAPHandler.PAYBOO4_FINISH);
			break;	
		case 15:
			msg = iapHandler.obtainMessage(IAPHandler.PAYBOO1_FINISH);
			break;
		}
		String result = "购买结果：";
        // sendback
		msg.obj = result;
		msg.sendToTarget();
	}

	 /**
	  * The dialog is created lazily once and reused, and the isShowing check keeps a repeated call
	  * from showing it twice.
	  */
	 private void showProgressDialog() {
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setMessage("请稍候.....");
			}
			if (!mProgressDialog.isShowing())
				mProgressDialog.show();
		}
	 
	 /**
	  * Called from listener callbacks and from the handler. The null check makes it do nothing if
	  * showProgressDialog has never run.
	  */
	 public void dismissProgressDialog() {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}

 /**
  * Relies on the static activity and listener set in onCreate. Any exception from order is logged
  * and swallowed, so the caller gets no signal of it.
  */
 public static void orderCode(String paycode) { 
	 try {
		purchase.order(activity, paycode, mListener);
	} catch (Exception e) {
		e.printStackTrace();
	}
 }
	 
 /**
  * These are bound through the libraries loaded in the static block, and IAPListener calls them to
  * drive the game after a billing result.
  */
 public static native void getProps();
 
 public static native void toMenu();
	 
 public static native void toReplay();
 
 public static native void toFail();

 public static native void buyBOYstore();

 public static native void startGame();
}
