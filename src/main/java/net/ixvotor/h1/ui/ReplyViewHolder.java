/*
 * Holds a reply row's time and content TextViews, filled in once by ReplyListAdapter.getView.
 */
package net.ixvotor.h1.ui;

import android.widget.TextView;

final class ReplyViewHolder {

	TextView contentView;

	final ReplyListAdapter owner;

	TextView timeView;

	ReplyViewHolder(ReplyListAdapter owner) {
		this.owner = owner;
	}
}
