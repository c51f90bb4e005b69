/*
 * Stand-in for the Umeng feedback user reply: a Reply the user wrote, sent or still waiting for
 * the next sync.
 */
package com.umeng.fb.model;

public class UserReply extends Reply {
    boolean sent;

    UserReply(String content, long datetime, boolean sent) {
        super(content, datetime);
        this.sent = sent;
    }
}
