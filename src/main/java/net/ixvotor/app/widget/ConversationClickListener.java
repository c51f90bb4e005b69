/*
 * Logs a "feedback" event through the analytics agent, then starts ConversationActivity from the
 * owning input view's context; the clicked view itself is not used.
 */
package net.ixvotor.app.widget;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import net.ixvotor.h1.ui.ConversationActivity;

final class ConversationClickListener implements View.OnClickListener
{
    final CustomInputPagerAdapter owner;

    ConversationClickListener(final CustomInputPagerAdapter owner) {
        super();
        this.owner = owner;
    }

    public final void onClick(final View view) {
        MobclickAgent.onEvent(this.owner.inputView.context, "feedback");
        this.owner.inputView.context.startActivity(new Intent(this.owner.inputView.context, ConversationActivity.class));
    }
}
