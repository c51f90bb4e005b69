/*
 * Edits a piece of text passed in the "text" extra. The confirm button sets AppConfig.displayMode
 * to 1, stores the text in AppConfig.decoMatterKey, posts it through AppNotifier and closes. The
 * cancel view closes without changing anything.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import net.ixvotor.h1.R;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.config.AppConfig;

/**
 * 文字输入
 * 
 */
public class InputActivity extends Activity implements View.OnClickListener {

	Button sendButton;
	private Context context;
	private View cancelView;
	EditText editText;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ce:
			// Both AppConfig fields are set before the text is posted.
			AppConfig.displayMode = 1;
			AppConfig.decoMatterKey = editText.getText().toString();
			AppNotifier.getInstance().postText(editText.getText().toString());
			
			finish();
			break;
		case R.id.result_text:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_input);
		context = this;
		editText = (EditText) findViewById(R.id.input_edit);
		cancelView = findViewById(R.id.result_text);
		sendButton = (Button)findViewById(R.id.ce);
		cancelView.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		sendButton.setOnFocusChangeListener(new InputFocusListener(this));
		// The launching intent must carry extras, since getExtras returns null when it has none.
		String text = getIntent().getExtras().getString("text");
		editText.setText(text);
		// Puts the cursor after the prefilled text.
		editText.setSelection(editText.getText().length());
		editText.addTextChangedListener(new InputTextWatcher(this));
	}
	

}
