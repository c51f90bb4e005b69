/*
 * Stand-in for the Umeng feedback developer reply (a Reply written by the app's team).
 * No feedback server can be had, so none arrives; stored ones are read back as this type.
 */
package com.umeng.fb.model;

public class DevReply extends Reply {

    DevReply(String content, long datetime) {
        super(content, datetime);
    }
}
