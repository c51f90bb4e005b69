/*
 * Logs a "feedback" analytics event, creates a feedback agent for the input view's context, runs
 * its sync, then opens its feedback screen; the clicked view is unused.
 */
package net.ixvotor.app.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

final class FeedbackAgentClickListener implements View.OnClickListener
{
    final CustomInputPagerAdapter owner;

    FeedbackAgentClickListener(final CustomInputPagerAdapter owner) {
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
