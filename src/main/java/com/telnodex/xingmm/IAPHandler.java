/*
 * Runs on a message queue and turns messages from IAPListener and from mmHao.payCode into UI work
 * or purchase orders. An init message shows the result text as a long toast and closes the
 * progress dialog that onCreate opened. Each pay message maps one-to-one to a pay code constant in
 * mmHao and starts an order through mmHao.orderCode. The handler keeps the activity it was built
 * with, which it uses for dialogs and toasts.
 */
package com.telnodex.xingmm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
 // 以下数值唯一，并且大于0，如果重复会导致错乱	
	public final static int INIT_FINISH = 10000;
	public final static int BILL_FINISH = 10001;
	public final static int QUERY_FINISH = 10002;
	public final static int UNSUB_FINISH = 10003;
	public final static int PAYTARG_FINISH = 10004;
	public final static int PAYBOY1_FINISH = 10005;
	public final static int PAYBOY2_FINISH = 10006;
	public final static int PAYBOY3_FINISH = 10007;
	public final static int PAYBOY4_FINISH = 10008;

	/**
	 * These constants and the PAYBOO ones below are sent by payCode for selections 6 and up; the
	 * handler matches them only by equality, so the gaps between the numeric groups carry no
	 * meaning.
	 */
	public final static int PAYREP1_FINISH = 100010;
	public final static int PAYREP2_FINISH = 100011;
	public final static int PAYREP3_FINISH = 100012;
	public final static int PAYREP4_FINISH = 100013;
	public final static int PAYREPL_FINISH = 100015;
	
	public final static int PAYBOO_FINISH = 100014;
	public final static int PAYBOO1_FINISH = 100016;
	public final static int PAYBOO2_FINISH = 100017;
	public final static int PAYBOO3_FINISH = 100018;
	public final static int PAYBOO4_FINISH = 100019;
	
	private mmHao context;

	/**
	 * The activity must be an mmHao, since any other Activity makes this cast throw
	 * ClassCastException.
	 */
	public IAPHandler(Activity activity) {
		context = (mmHao) activity;
	}

	
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        // Message codes without a case here, such as BILL_FINISH and QUERY_FINISH, arrive and are
        // ignored.
        switch (msg.what) {
			case INIT_FINISH:
				initShow((String) msg.obj);
				context.dismissProgressDialog();
				break;
			// Ordering from here means purchase.order runs on the thread that owns this handler's
			// looper, not on the thread that called payCode.
			case PAYTARG_FINISH:
				mmHao.orderCode(mmHao.code1);
				break;
			case PAYBOY1_FINISH:
				mmHao.orderCode(mmHao.code2);
				break;
			case PAYBOY2_FINISH:
				mmHao.orderCode(mmHao.code3);
				break;
			case PAYBOY3_FINISH:
				mmHao.orderCode(mmHao.code4);
				break;
			case PAYBOY4_FINISH:
				mmHao.orderCode(mmHao.code5);
				break;
			case PAYREP1_FINISH:
				mmHao.orderCode(mmHao.code6);
				break;
			case PAYREP2_FINISH:
				mmHao.orderCode(mmHao.code7);
				break;
			case PAYREP3_FINISH:
				mmHao.orderCode(mmHao.code8);
				break;
			case PAYREP4_FINISH:
				mmHao.orderCode(mmHao.code9);
				break;
			case PAYREPL_FINISH:
				mmHao.orderCode(mmHao.code10);
				break;
			case PAYBOO1_FINISH:
				mmHao.orderCode(mmHao.code11);
				break;
			case PAYBOO2_FINISH:
				mmHao.orderCode(mmHao.code12);
				break;
			case PAYBOO3_FINISH:
				mmHao.orderCode(mmHao.code13);
				break;
			case PAYBOO4_FINISH:
				mmHao.orderCode(mmHao.code14);
				break;
	
		}
	}
	/**
	 * Builds an alert with the app icon and a single OK button that only dismisses it; a null text
	 * is replaced by a fixed error message.
	 */
	public void showDialog(String title, String text) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		builder.setMessage(text == null ? "Undefined error" : text);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}	
	/**
	 * The result string comes from msg.obj, which IAPListener.onInitFinish fills with the text of
	 * the SDK's reason for the init status code.
	 */
	private void initShow(String result) {
		Toast.makeText(context, "初始化：" + result, Toast.LENGTH_LONG).show();
	}
}
