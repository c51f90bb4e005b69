/*
 * Adapts the conversation's reply list to rows showing a timestamp and the reply text, one row per
 * reply. Developer replies are aligned left with the left bubble background, all others right.
 * Each call reads activity.conversation afresh instead of keeping a copy, so notifyDataSetChanged
 * after the conversation changes is enough to refresh the list.
 */
package net.ixvotor.h1.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.List;

import net.ixvotor.h1.R;

final class ReplyListAdapter extends BaseAdapter {

	final ConversationActivity activity;

	Context context;

	LayoutInflater inflater;

	public ReplyListAdapter(ConversationActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		List replyList = activity.conversation.getReplyList();
		// A null reply list counts as zero rows.
		return replyList == null ? 0 : replyList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.conversation.getReplyList().get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ReplyViewHolder holder;
		// A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
		// is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.umeng_fb_list_item, null);

			holder = new ReplyViewHolder(this);
			holder.timeView = ((TextView) convertView.findViewById(R.id.activity_conversation_info_0));
			holder.contentView = ((TextView) convertView.findViewById(R.id.activity_conversation_info_1));
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}
		Reply reply = (Reply) activity.conversation.getReplyList().get(position);

		// New LayoutParams are built on every call because a recycled row may still carry the
		// opposite alignment rule from its previous reply.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (reply instanceof DevReply) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			holder.contentView.setLayoutParams(params);
			holder.contentView.setBackgroundResource(R.drawable.umeng_fb_reply_left_bg);
		} else {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			holder.contentView.setLayoutParams(params);
			holder.contentView.setBackgroundResource(R.drawable.umeng_fb_reply_right_bg);
		}
		// The timestamp uses the default locale's date and time format.
		holder.timeView.setText(SimpleDateFormat.getDateTimeInstance().format(reply.getDatetime()));
		holder.contentView.setText(reply.getContent());

		return convertView;
	}
}
