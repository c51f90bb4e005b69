package net.ixvotor.h1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * One row holding a view for every adapter item, left to right. A drag scrolls the row within its
 * ends; a tap reports the item under it to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private GestureDetector gestureDetector;
	private int maxScrollX;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new RowGestureListener(this));
	}

	/**
	 * Takes the adapter and builds one child per item.
	 */
	public final void bindAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// Earlier children are dropped so a rebind does not append to them. The adapter must not
		// be null, since getCount is called on it.
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The convert view is always null, so views are never recycled and every item gets its
			// own child.
			View child = adapter.getView(i, null, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Items without params get wrap-content both ways, which onMeasure turns into
				// their natural width.
				params = generateDefaultLayoutParams();
			}
			// Children are added without a layout request each; the single requestLayout below
			// covers them all.
			addViewInLayout(child, -1, params, true);
		}
		// Back to the start, because the maximum scroll of the old content may not hold for the
		// new.
		scrollTo(0, 0);
		requestLayout();
		invalidate();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		bindAdapter(adapter);
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int verticalPadding = getPaddingTop() + getPaddingBottom();
		int rowWidth = getPaddingLeft() + getPaddingRight();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			// Only a fixed width is kept exactly. Match- and wrap-content both measure at the
			// child's natural width, so no item stretches to fill the row.
			int childWidthSpec = params.width >= 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
			child.measure(childWidthSpec, childHeightSpec);
			rowWidth += child.getMeasuredWidth();
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(resolveSize(rowWidth, widthMeasureSpec),
				resolveSize(rowHeight + verticalPadding, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		// Three 200-wide children with 10 padding on each side in a 400-wide view: 610 + 10 - 400
		// = 220. The result is 0 when everything fits.
		maxScrollX = Math.max(0, left + getPaddingRight() - (r - l));
		// This re-clamps the current scroll, in case the content shrank below it.
		scrollRow(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Scrolls by dx pixels, kept between the first item at the left edge and the last at the right.
	 */
	final void scrollRow(int dx) {
		int x = Math.min(Math.max(getScrollX() + dx, 0), maxScrollX);
		if (x != getScrollX()) {
			scrollTo(x, 0);
		}
	}

	/**
	 * Reports the item whose view holds the point x, y of this view's frame. A point between or
	 * past the items reports nothing.
	 */
	final void clickAt(float x, float y) {
		// Adding the scroll offset turns the touch point into content coordinates, which child
		// bounds use.
		int rowX = (int) x + getScrollX();
		int rowY = (int) y + getScrollY();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (rowX >= child.getLeft() && rowX < child.getRight() && rowY >= child.getTop()
					&& rowY < child.getBottom()) {
				// A child's index equals its adapter position, since bindAdapter adds the children
				// in adapter order.
				performItemClick(child, i, adapter.getItemId(i));
				return;
			}
		}
	}
}
