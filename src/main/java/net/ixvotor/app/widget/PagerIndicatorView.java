/*
 * Draws a row of page dots: setPage stores the current page and count and redraws, and onDraw
 * paints one circle of radius 4 per page, using the selected paint for the current one. Nothing is
 * drawn when the count is 0.
 */
package net.ixvotor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PagerIndicatorView extends View {
	private int currentPage;
	private int pageCount;
	private Paint normalPaint;
	private Paint selectedPaint;

	public PagerIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.currentPage = 0;
		this.pageCount = 0;
		this.normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.normalPaint.setColor(-1315861);
		this.selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.selectedPaint.setColor(-6710887);
	}
	public PagerIndicatorView(Context context) {
		super(context);
		this.currentPage = 0;
		this.pageCount = 0;
		this.normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.normalPaint.setColor(-1315861);
		this.selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.selectedPaint.setColor(-6710887);
	}

	public final void setPage(int currentPage, int pageCount) {
		this.currentPage = currentPage;
		this.pageCount = pageCount;
		this.invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(this.pageCount == 0) return;
		float radius = 4;
		// Centres the row of dot centres, which advance 34px.
		int start = (this.getWidth() - (pageCount - 1) * 34) / 2;
		// For example, a width of 200 and 3 pages give start (200 - 68) / 2 = 66 and dots at 66,
		// 100 and 134.
		int x = start;
		for(int page = 0; page < this.pageCount; page++) {
			// Dot centres sit at y = radius, so the dots touch the top edge; a currentPage outside
			// the range highlights no dot.
			canvas.drawCircle(x, radius, radius, page == this.currentPage? this.selectedPaint: this.normalPaint);
			x += 34;
		}
	}
}
