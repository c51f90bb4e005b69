/*
 * On any click, records the "feedback" analytics event, builds a new feedback agent from the
 * owning input view's context, calls sync and then starts its feedback activity.
 */
package net.ixvotor.app.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

final class FeedbackClickListener implements View.OnClickListener
{
    final CustomInputPagerAdapter owner;

    FeedbackClickListener(final CustomInputPagerAdapter owner) {
        super();
        this.owner = owner;
    }

    public final void onClick(final View view) {
        MobclickAgent.onEvent(this.owner.inputView.context, "feedback");
        final FeedbackAgent feedbackAgent = new FeedbackAgent(this.owner.inputView.context);
        feedbackAgent.sync();
        feedbackAgent.startFeedbackActivity();
    }
}
