/*
 * Sync callback for the conversation: sent user replies refresh the reply list adapter, while
 * received developer replies trigger no refresh here.
 */
package net.ixvotor.h1.ui;

import com.umeng.fb.model.Conversation;

import java.util.List;

final class ReplySyncListener implements Conversation.SyncListener {

	final ConversationActivity activity;

	ReplySyncListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveDevReply(List paramList) {
	}

	@Override
	public final void onSendUserReply(List paramList) {
		activity.adapter.notifyDataSetChanged();
	}
}
