package net.ixvotor.h1.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the send button work only while the text holds more than blanks.
 */
final class InputTextWatcher implements TextWatcher {

	final InputActivity activity;

	InputTextWatcher(InputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Runs after every edit: "  " disables the button, " a " enables it.
		activity.sendButton.setEnabled(s.toString().trim().length() > 0);
	}
}
