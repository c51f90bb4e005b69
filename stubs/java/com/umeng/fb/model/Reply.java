/*
 * Stand-in for the Umeng feedback reply: one message of the feedback conversation, kept on the
 * phone by Conversation.
 */
package com.umeng.fb.model;

import java.util.Date;

public class Reply {
    final String content;
    final long datetime;

    Reply(String content, long datetime) {
        this.content = content;
        this.datetime = datetime;
    }

    public String getContent() {
        return content;
    }

    public Date getDatetime() {
        return new Date(datetime);
    }
}
