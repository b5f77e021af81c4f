package com.telnodex.xingmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MmHaoTest {
	/**
	 * Holds everything printed while System.out is redirected; helpers reset it so each step reads
	 * only its own output.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The real System.out, put back after each test so the runner and later tests print normally.
	 */
	private PrintStream saved;
	private ActivityController<mmHao> controller;

	@Before
	public void start() {
		saved = System.out;
		// Autoflush makes each println reach the buffer at once, and UTF-8 matches the decoding in
		// printed(), which the Chinese result texts need.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		controller = Robolectric.buildActivity(mmHao.class).create().start().resume();
		// Runs whatever start-up posted, so its output exists before the reset below throws it
		// away.
		idle();
		// Clears the start-up output, such as the engine resume line, so every test starts from an
		// empty buffer.
		out.reset();
	}

	@After
	public void restore() {
		System.setOut(saved);
	}

	private static void idle() {
		// Runs every task queued on the main looper; without this, posted work, toasts and dialog
		// changes would not have happened yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String printed() {
		return out.toString(StandardCharsets.UTF_8);
	}

	private List<String> printedLines() {
		return printed().lines().collect(Collectors.toList());
	}

	private List<String> gameCommands() {
		// Keeps only "game: " lines minus their six-character prefix, so "game: toMenu" becomes
		// "toMenu".
		return printed().lines().filter(l -> l.startsWith("game: ")).map(l -> l.substring(6)).collect(Collectors.toList());
	}

	/**
	 * Returns only what one payCode(sel) printed, after the looper has run the unpaid answer
	 * through.
	 */
	private String order(int sel) {
		out.reset();
		mmHao.payCode(sel);
		idle();
		return printed();
	}

	private IAPListener listener() {
		// A fresh listener tied to the running activity, used to call the SDK callbacks by hand.
		return new IAPListener(controller.get(), new IAPHandler(controller.get()));
	}

	@Test
	public void startShowsInitResultAndDismissesProgress() {
		assertEquals("初始化：初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
		// The latest dialog is the progress dialog shown during start-up; it must already be gone
		// once init has answered.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("请稍候.....", shadowOf((ProgressDialog) progress).getMessage());
		assertTrue(shadowOf(progress).hasBeenDismissed());
	}

	@Test
	public void pauseAndResumeReachTheGlView() {
		controller.pause().resume();
		// Exactly these two lines, in this order, means pause and resume reached the GL view and
		// printed nothing else.
		assertEquals(Arrays.asList("engine: onPause", "engine: onResume"), printedLines());
	}

	@Test
	public void unpaidUnlockGoesBackToMenu() {
		String printed = order(1);
		assertTrue(printed.contains("billing: order " + mmHao.code1));
		assertTrue(printed.contains("订购结果：" + Purchase.getReason(Purchase.NOT_PAID)));
		assertEquals(Arrays.asList("toMenu"), gameCommands());
	}

	@Test
	public void unpaidStoreItemsOrderTheirPaycodeAndNothingMore() {
		// Indexed by sel - 2, so sel 2 gives code2 and sel 15 (index 13) gives code11 again; slot
		// 8 is sel 10, which the loop skips and so never reads.
		String[] paycodes = { mmHao.code2, mmHao.code3, mmHao.code4, mmHao.code5, mmHao.code6, mmHao.code7,
				mmHao.code8, mmHao.code9, null, mmHao.code11, mmHao.code12, mmHao.code13, mmHao.code14, mmHao.code11 };
		for (int sel = 2; sel <= 15; sel++) {
			if (sel == 10)
				continue;
			// The trailing newline makes the whole paycode match, so a code cannot pass by being
			// the start of a longer one.
			assertTrue("sel " + sel, order(sel).contains("billing: order " + paycodes[sel - 2] + "\n"));
			assertEquals(Arrays.asList(), gameCommands());
		}
	}

	@Test
	public void unpaidReplayFails() {
		assertTrue(order(10).contains("billing: order " + mmHao.code10));
		assertEquals(Arrays.asList("toFail"), gameCommands());
	}

	@Test
	public void paidAnswersRunTheGameCommandForTheSelection() {
		IAPListener listener = listener();
		// Each pair is {indexSel, result code}. For example, sel 1 with 102 gives startGame then
		// getProps, while sel 1 with 104 gives only startGame.
		int[][] answers = { { 1, 102 }, { 7, 102 }, { 10, 102 }, { 1, 104 } };
		List<List<String>> expected = Arrays.asList(Arrays.asList("startGame", "getProps"),
				Arrays.asList("buyBOYstore"), Arrays.asList("toReplay"), Arrays.asList("startGame"));
		for (int i = 0; i < answers.length; i++) {
			out.reset();
			mmHao.indexSel = answers[i][0];
			listener.onBillingFinish(answers[i][1], new HashMap());
			assertEquals(expected.get(i), gameCommands());
		}
	}

	@Test
	public void queryResultListsNonBlankFieldsOrGivesTheReason() {
		HashMap<String, String> found = new HashMap<String, String>();
		found.put("LeftDay", "3");
		// A value of only a space counts as blank, so OrderId is left out of the success line
		// below.
		found.put("OrderId", " ");
		found.put("Paycode", mmHao.code1);
		listener().onQueryFinish(101, found);
		// A null map with NOT_PAID must still print the reason line rather than fail.
		listener().onQueryFinish(Purchase.NOT_PAID, null);
		assertEquals(Arrays.asList("查询成功,该商品已购买,剩余时间 ： 3,Paycode:" + mmHao.code1,
				"查询结果：" + Purchase.getReason(Purchase.NOT_PAID)), printedLines());
	}

	@Test
	public void unsubscribeResultGivesTheReason() {
		listener().onUnsubscribeFinish(Purchase.NOT_PAID);
		// An exact match, newline included, shows the callback printed nothing beyond this line.
		assertEquals("退订结果：" + Purchase.getReason(Purchase.NOT_PAID) + "\n", printed());
	}

	@Test
	public void messageDialogShowsTextOrUndefinedErrorAndOkClosesIt() {
		IAPHandler handler = new IAPHandler(controller.get());
		handler.showDialog("标题", "内容");
		assertEquals("内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// With a null message the dialog keeps its title and shows "Undefined error" instead.
		handler.showDialog("标题", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("标题", shadowOf(dialog).getTitle().toString());
		assertEquals("Undefined error", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click's dismissal run before isShowing is checked.
		idle();
		assertFalse(dialog.isShowing());
	}
}
