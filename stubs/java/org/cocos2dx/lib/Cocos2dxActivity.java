// Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib): not the engine, only what mmHao calls.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	protected String packageName;

	/**
	 * Here only the name is kept; the engine's own version also hands the APK path to native code.
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
