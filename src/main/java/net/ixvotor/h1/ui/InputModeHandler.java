/*
 * On refresh, calls MainActivity.inputMode and does nothing else.
 */
package net.ixvotor.h1.ui;

import net.ixvotor.app.widget.RefreshCallback;

final class InputModeHandler
implements RefreshCallback {
	
	final MainActivity activity;

	InputModeHandler(MainActivity activity ) {
        this.activity = activity;
    }

	@Override
	public final void onRefresh() {
		activity.inputMode();
	}

}
