package net.ixvotor.h1.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import net.ixvotor.h1.R;

/**
 * First-run guide over the editor; a tap anywhere on it closes it.
 */
public class GuildActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws when a window feature is requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guild);
		// The whole-screen layout is the click target, so any tap reaches onClick.
		findViewById(R.id.rl_guild).setOnClickListener(this);
	}
}
