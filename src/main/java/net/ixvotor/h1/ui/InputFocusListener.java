package net.ixvotor.h1.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * When the send button takes the focus, the text is done: the soft keyboard is put away.
 */
final class InputFocusListener implements View.OnFocusChangeListener {

	final InputActivity activity;

	InputFocusListener(InputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Losing the focus does nothing; the keyboard is hidden only when the view gains it.
		if (hasFocus) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the edit text's window token, since the focused view here is the button; flag 0
			// hides the keyboard however it was shown.
			imm.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
		}
	}
}
