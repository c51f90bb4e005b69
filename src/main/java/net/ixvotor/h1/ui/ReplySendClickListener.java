/*
 * Sends typed feedback on click: the trimmed text is added as a user reply, the conversation is
 * synced and the soft keyboard is hidden. Empty or whitespace-only input does nothing and leaves
 * the box as it is.
 */
package net.ixvotor.h1.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ReplySendClickListener implements View.OnClickListener {

	final ConversationActivity activity;

	ReplySendClickListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		String str = activity.replyInput.getEditableText().toString().trim();
		if (str.length() != 0) {
			// 清空输入框
			activity.replyInput.getEditableText().clear();
			// 添加"用户反馈内容"
			activity.conversation.addUserReply(str);
			activity.syncReplies();
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getSystemService can return null, so the keyboard is hidden only when a manager is
			// available.
			if (imm != null) {
				imm.hideSoftInputFromWindow(activity.replyInput.getWindowToken(), 0);
			}
		}
	}
}
