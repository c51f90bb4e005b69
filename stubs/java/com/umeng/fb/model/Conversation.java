/*
 * Stand-in for the Umeng feedback conversation. The replies are kept on the phone
 * (SharedPreferences "umeng_feedback", key "replies", a JSON array). There is no feedback
 * server: sync marks the user's waiting replies as sent and answers, on the main thread, with
 * no developer replies.
 */
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    public interface SyncListener {
        void onReceiveDevReply(List replies);

        void onSendUserReply(List replies);
    }

    private final SharedPreferences store;

    public Conversation(Context context) {
        store = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }

    /** The stored replies, oldest first. */
    public List getReplyList() {
        List<Reply> replies = new ArrayList<Reply>();
        try {
            JSONArray array = new JSONArray(store.getString("replies", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String content = o.getString("content");
                long datetime = o.getLong("datetime");
                if ("dev".equals(o.getString("type"))) {
                    replies.add(new DevReply(content, datetime));
                } else {
                    replies.add(new UserReply(content, datetime, o.optBoolean("sent")));
                }
            }
        } catch (JSONException e) {
            // an unreadable store counts as an empty conversation
            replies.clear();
        }
        return replies;
    }

    public void addUserReply(String content) {
        List replies = getReplyList();
        replies.add(new UserReply(content, System.currentTimeMillis(), false));
        save(replies);
    }

    public void sync(final SyncListener listener) {
        List replies = getReplyList();
        final List<Reply> sent = new ArrayList<Reply>();
        for (Object reply : replies) {
            if (reply instanceof UserReply && !((UserReply) reply).sent) {
                ((UserReply) reply).sent = true;
                sent.add((Reply) reply);
            }
        }
        save(replies);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveDevReply(new ArrayList<Reply>());
                    listener.onSendUserReply(sent);
                }
            });
        }
    }

    private void save(List replies) {
        JSONArray array = new JSONArray();
        try {
            for (Object item : replies) {
                Reply reply = (Reply) item;
                JSONObject o = new JSONObject();
                o.put("content", reply.content);
                o.put("datetime", reply.datetime);
                if (reply instanceof DevReply) {
                    o.put("type", "dev");
                } else {
                    o.put("type", "user");
                    o.put("sent", ((UserReply) reply).sent);
                }
                array.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        store.edit().putString("replies", array.toString()).commit();
    }
}
