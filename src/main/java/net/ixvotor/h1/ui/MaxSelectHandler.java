/*
 * Shows a toast on ImageGridActivity saying at most nine images can be selected whenever it
 * receives a message with what 0; other codes are ignored.
 */
package net.ixvotor.h1.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MaxSelectHandler extends Handler {

	final ImageGridActivity activity;

	MaxSelectHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "最多选择9张图片",
					400).show();
			break;
		}
	}

}
