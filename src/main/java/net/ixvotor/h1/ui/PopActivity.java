/*
 * Shows a small window without a title, holding a close area and a feedback button that opens the
 * Umeng feedback screen. It observes AppNotifier from onCreate to onDestroy and closes itself on
 * an event of type 4. Every close goes through the overridden finish, so the window fades out.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.Observable;
import java.util.Observer;

import net.ixvotor.h1.R;
import net.ixvotor.h1.adapter.FeedbackAdapter;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.decoration.AppEvent;

public class PopActivity extends Activity implements OnClickListener, Observer {
	private LinearLayout closeLayout;
	FeedbackAgent feedbackAgent;
	private FeedbackAdapter adapter;
	private GridView gridView;

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish: 0 means no enter animation for the screen beneath, and
		// fade_out_center animates this one away.
		this.overridePendingTransition(0, R.anim.fade_out_center);
	}

	private Context context;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_layout:
			this.finish();
			break;
		case R.id.feedback:
			MobclickAgent.onEvent(context, "feedback");
			feedbackAgent.startFeedbackActivity();
			break;
		}

	}

	private ImageView feedbackButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pop);
		// context must be set before the feedback agent and the click analytics use it.
		this.context = this;
		AppNotifier.getInstance().addObserver(this);
		closeLayout = (LinearLayout) findViewById(R.id.close_layout);
		feedbackButton = (ImageView) findViewById(R.id.feedback);
		closeLayout.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(adapter);
		feedbackAgent = new FeedbackAgent(this.context);
		feedbackAgent.sync();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppNotifier.getInstance().deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		// The cast is unchecked, so every notification to this observer must carry an AppEvent.
		AppEvent event = (AppEvent) data;
		if (event.getType() == 4) {
			finish();
		}

	}

}
