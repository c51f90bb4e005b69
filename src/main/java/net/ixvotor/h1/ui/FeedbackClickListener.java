/*
 * Opens the feedback contact screen from the conversation view when clicked.
 */
package net.ixvotor.h1.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.umeng.fb.ContactActivity;

import net.ixvotor.h1.R;

final class FeedbackClickListener implements View.OnClickListener {

	final ConversationActivity activity;

	FeedbackClickListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onClick(View paramView) {
		Intent intent = new Intent();
		intent.setClass(activity, ContactActivity.class);
		activity.startActivity(intent);
		// overridePendingTransition exists only from API level 5, one above DONUT, so the slide
		// animations are applied only on those devices; older ones keep the default transition
		// instead of calling a method they lack.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT)
			activity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
	}
}
