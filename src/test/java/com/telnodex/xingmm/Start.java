/*
 * Runs mmHao as a script rather than a check. It prints the init toast, then places one order per
 * entry in -Dsel, idling the looper after each so its output appears. It ends with a pause and a
 * resume.
 */
package com.telnodex.xingmm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start: Robolectric hosts mmHao, and this stands in for the game, calling payCode for each n of -Dsel=n,n,... */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		ActivityController<mmHao> controller = Robolectric.buildActivity(mmHao.class).create().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		// A missing or empty property splits to one blank entry, which is skipped. Entries like "
		// 3" are trimmed, and a non-number throws and fails the run.
		for (String sel : System.getProperty("sel", "").split(",")) {
			if (sel.isBlank())
				continue;
			mmHao.payCode(Integer.parseInt(sel.trim()));
			shadowOf(Looper.getMainLooper()).idle();
		}
		controller.pause().resume();
	}
}
