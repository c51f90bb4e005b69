/*
 * Image slot with a close button drawn on top of it. showBitmap fills the image, stretched to the
 * full view size, and shows the button. Clicking the button clears the image and notifies the
 * AvatarListener. The empty flag stops toggleCloseButton from revealing the button while nothing
 * is shown, and closeVisible mirrors the button's visibility.
 */
package net.ixvotor.h1.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.ixvotor.h1.R;

public final class ControlView extends FrameLayout implements View.OnClickListener {

	/**
	 * Must be set before the close button can be clicked, because onClick calls it without a null
	 * check.
	 */
	AvatarListener callback;
	protected ImageView closeButton;
	protected boolean closeVisible = true;
	protected ImageView imageView;
	private boolean empty = true;
	private String imagePath = "";

	public ControlView(final Context context) {
		super(context);

		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		this.closeButton = new ImageView(context);
		this.closeButton.setVisibility(GONE);
		this.closeButton.setImageResource(R.drawable.close_btn);
		this.closeButton.setLayoutParams(layoutParams);
		this.closeButton.setOnClickListener(this);

		this.imageView = new ImageView(context);
		this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		this.addView(this.imageView);

		// Added after the image view so that the button draws over the image.
		this.addView(this.closeButton);
	}

	public final void hideCloseButton() {
		this.closeButton.setVisibility(GONE);
		this.closeVisible = false;
	}

	public final void showBitmap(final Bitmap bitmap, final String path) {
		this.imagePath = path;
		this.empty = false;
		this.closeButton.setVisibility(VISIBLE);
		this.closeVisible = true;
		this.imageView.setImageBitmap(bitmap);
	}

	public final void setCallback(AvatarListener callback) {
		this.callback = callback;
	}

	public final void toggleCloseButton() {
		if (!this.empty) {
			if (this.closeVisible) {
				this.closeButton.setVisibility(GONE);
				this.closeVisible = false;
			} else {
				this.closeButton.setVisibility(VISIBLE);
				this.closeVisible = true;
			}
		}
	}

	@Override
	public final void onClick(View v) {
		// Setting empty makes toggleCloseButton ignore calls until showBitmap fills the slot
		// again.
		this.imagePath = null;
		this.empty = true;
		this.closeButton.setVisibility(GONE);
		this.imageView.setImageBitmap(null);
		this.callback.onDismiss();
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (this.imageView != null) {
			// Forces the image to cover the whole view whatever its own measured size; FIT_XY then
			// stretches the bitmap to fill it.
			this.imageView.layout(0, 0, this.getWidth(), this.getHeight());
		}
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
