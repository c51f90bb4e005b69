/*
 * Shows the feedback conversation from FeedbackAgent's default conversation in a list. The list
 * carries a pull header that is measured and hidden with a negative top padding before first
 * layout. Separate touch and scroll listener classes receive this activity and can reach its
 * package-private fields. Setup syncs both the agent and the conversation, and any exception
 * during onCreate closes the screen.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

import net.ixvotor.h1.R;

/**
 * 意见反馈对话主窗口
 */
public class ConversationActivity extends Activity {

    private static final String      TAG = ConversationActivity.class.getName();

    Conversation                     conversation;

    ReplyListAdapter                 adapter;

    private FeedbackAgent            feedbackAgent;

    /**
     * This field and the header fields below are package-private, so other classes in this package
     * can read and change them.
     */
    int                              replyCount;

    RelativeLayout                   headerView;

    int                              headerHeight;

    int                              headerPaddingTop;

    ListView                         listView;

    TextView                         unreadText;

    EditText                         replyInput;

    int                              startY;

    
	/**
	 * Package-private so the listener classes can start a new sync; each call passes a fresh
	 * ReplySyncListener to conversation.sync.
	 */
	final void syncReplies() {
        ReplySyncListener repliesUpdateListener = new ReplySyncListener(this);
        conversation.sync(repliesUpdateListener);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        try {
            feedbackAgent = new FeedbackAgent(this);
            conversation = feedbackAgent.getDefaultConversation();
            listView = (ListView)findViewById(R.id.message_list);

            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The header is inflated against the ListView without attaching it, so its layout
            // params are set for the list; addHeaderView then adds it.
            headerView = (RelativeLayout)inflater.inflate(R.layout.pull_reply_head, listView, false);
            listView.addHeaderView(headerView);
            RelativeLayout contentLayout = headerView;
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            // Falls back to MATCH_PARENT width and WRAP_CONTENT height when the inflated view has
            // no params.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
            int lpHeight = params.height;
            // A fixed positive height is measured exactly; otherwise the height is unspecified, so
            // the header takes its natural height.
            int childHeightSpec = lpHeight > 0 ? View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            contentLayout.measure(childWidthSpec, childHeightSpec);
            headerHeight = headerView.getMeasuredHeight();
            headerPaddingTop = headerView.getPaddingTop();
            // A top padding equal to minus the height pushes the header fully out of view; a
            // height of 120 gives padding -120. The original top padding is kept in
            // headerPaddingTop.
            headerView.setPadding(headerView.getPaddingLeft(), -headerHeight, headerView.getPaddingRight(), headerView.getPaddingBottom());
            headerView.setVisibility(View.GONE);
            
            listView.setOnTouchListener(new ListPullTouchListener(this));
            listView.setOnScrollListener(new ScrollStateListener(this));
            adapter = new ReplyListAdapter(this, this);
            listView.setAdapter(adapter);
            // The agent is synced before the default conversation.
            feedbackAgent.sync();
            syncReplies();
            View commentHint = findViewById(R.id.user_info_update_hint);
            commentHint.setOnClickListener(new FeedbackClickListener(this));
            
            // The user-info hint is shown only while no user-info update time has been recorded.
            if (feedbackAgent.getUserInfoLastUpdateAt() > 0) {
                commentHint.setVisibility(View.GONE);
            }
            
            findViewById(R.id.pr_title).setOnClickListener(new ConversationBackClickListener(this));
            unreadText = (TextView)findViewById(R.id.unread_message_hint);
            replyInput = (EditText)findViewById(R.id.umeng_fb_reply_content);
            findViewById(R.id.reply_send_btn).setOnClickListener(new ReplySendClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
