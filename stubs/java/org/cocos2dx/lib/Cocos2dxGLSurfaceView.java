// Stand-in for the cocos2d-x engine's GL view: no renderer; it keeps its text field and says when it pauses and resumes.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	protected Cocos2dxEditText textField;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(Cocos2dxEditText textField) {
		this.textField = textField;
	}

	/**
	 * Prints a line the tests read; the engine's view queues the pause to its renderer instead.
	 */
	@Override
	public void onPause() {
		super.onPause();
		System.out.println("engine: onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("engine: onResume");
	}
}
