/*
 * Stand-in for the Umeng feedback contact screen: a plain page, built in code, where the user
 * leaves contact details. Saving stores them with the time (read by
 * FeedbackAgent.getUserInfoLastUpdateAt) and closes the page.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ContactActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final android.content.SharedPreferences store =
                getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
        final EditText contact = new EditText(this);
        contact.setText(store.getString("contact", ""));
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                store.edit().putString("contact", contact.getText().toString().trim())
                        .putLong("user_info_updated_at", System.currentTimeMillis()).commit();
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(contact);
        layout.addView(save);
        setContentView(layout);
    }
}
