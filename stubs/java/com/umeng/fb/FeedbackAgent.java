/*
 * Stand-in for the Umeng feedback agent: the conversation is kept on the phone (see
 * model.Conversation), sync has no server to reach, and the feedback screen is the plain
 * FeedbackActivity of this stand-in.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context);
    }

    public void sync() {
        getDefaultConversation().sync(null);
    }

    public void startFeedbackActivity() {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** When the user last saved contact details on ContactActivity; 0 when never. */
    public long getUserInfoLastUpdateAt() {
        return context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE)
                .getLong("user_info_updated_at", 0L);
    }
}
