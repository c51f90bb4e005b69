package net.ixvotor.h1.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Tab strip that scrolls sideways. Each shade shows while more tabs lie beyond the edge on its
 * side: the left one once the strip is scrolled away from the start, the right one while the
 * content reaches past the right edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	private View content;
	private ImageView leftShade;
	private ImageView rightShade;
	private int screenWidth;

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Binds the tab row and the two shades. The activity and the two layouts that both callers
	 * pass are left as they are; only the shades change. The screen width stands in for the
	 * strip's own width until the strip has been laid out.
	 */
	public final void setup(Activity activity, int screenWidth, View content, ImageView leftShade,
			ImageView rightShade, View moreLayout, View columnLayout) {
		this.screenWidth = screenWidth;
		this.content = content;
		this.leftShade = leftShade;
		this.rightShade = rightShade;
		updateShades();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShades();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades();
	}

	private void updateShades() {
		// Layout and scroll callbacks can arrive before setup has bound the views, so there is
		// nothing to update yet.
		if (content == null) {
			return;
		}
		// Before the first layout getWidth() is 0, so the screen width stands in. With scrollX 0,
		// width 1080 and content 1500 wide, 0 + 1080 < 1500 and the right shade shows.
		int width = getWidth() > 0 ? getWidth() : screenWidth;
		int scrollX = getScrollX();
		setShade(leftShade, scrollX > 0);
		setShade(rightShade, scrollX + width < content.getWidth());
	}

	private static void setShade(ImageView shade, boolean show) {
		// INVISIBLE rather than GONE keeps each shade's space, so the strip's surroundings do not
		// shift when a shade toggles.
		int visibility = show ? View.VISIBLE : View.INVISIBLE;
		// This runs on every scroll step, so the shade is touched only when its state actually
		// changes.
		if (shade.getVisibility() != visibility) {
			shade.setVisibility(visibility);
		}
	}
}
