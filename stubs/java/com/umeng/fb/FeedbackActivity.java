/*
 * Stand-in for the Umeng feedback screen: a plain page, built in code, that lists the stored
 * conversation (see model.Conversation) with the date of each reply.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.text.DateFormat;

public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is read-only, with no field for a new reply, unlike the real feedback screen.
        StringBuilder text = new StringBuilder();
        for (Object item : new FeedbackAgent(this).getDefaultConversation().getReplyList()) {
            Reply reply = (Reply) item;
            text.append(DateFormat.getDateTimeInstance().format(reply.getDatetime()))
                    .append(reply instanceof DevReply ? "  < " : "  > ")
                    .append(reply.getContent()).append('\n');
        }
        TextView view = new TextView(this);
        view.setPadding(24, 24, 24, 24);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
