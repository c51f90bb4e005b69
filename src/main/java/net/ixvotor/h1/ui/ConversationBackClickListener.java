/*
 * Closes the conversation screen on any click by finishing the ConversationActivity passed to the
 * constructor.
 */
package net.ixvotor.h1.ui;

import android.view.View;

final class ConversationBackClickListener implements View.OnClickListener {

	final ConversationActivity activity;

	ConversationBackClickListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.finish();
	}
}
