/*
 * Builds an avatar editor: a square FrameLayout that shows an avatar bitmap in a full-size
 * ImageView, with a ControlView above it and movable overlay views stacked on top. Child order
 * matters: the image is child 0, the control view is child 1, overlays start at index 2, and the
 * last child is treated as the top overlay. Each overlay is paired with its bounds in an
 * AvatarSlot kept in items, and onLayout places every slot's view. Decorations and image overlays
 * are rendered or wrapped, given a rect centred in the view, and replace an active top overlay of
 * the same kind at its offset. After a layout, a move or a new avatar bitmap, a 300x300 snapshot
 * is redrawn and the ready listener is told.
 */
package net.ixvotor.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.ixvotor.h1.R;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.DecorationItem;
import net.ixvotor.h1.util.ImageLoader;
import net.ixvotor.h1.view.sticker.AvatarListener;
import net.ixvotor.h1.view.sticker.ControlView;
import net.ixvotor.h1.view.sticker.ImageOverlayView;
import net.ixvotor.h1.view.sticker.OverlayListener;
import net.ixvotor.h1.view.sticker.SelectableOverlayView;
import net.ixvotor.h1.view.sticker.TextOverlayView;

public class AvatarView extends FrameLayout implements AvatarListener, OverlayListener {
	/**
	 * Bitmap shown in imageView; setAvatarBitmap recycles the previous one, so a caller must not
	 * keep using a bitmap once it has been replaced.
	 */
	public Bitmap avatarBitmap;
	public boolean needsRefresh;
	private Typeface typeface;
	private final int minSpacing;
	/**
	 * Cap on overlays: addOverlay adds nothing once items holds this many slots.
	 */
	private final int maxItems;
	private float lastX = -1f;
	private float lastY = -1f;
	/**
	 * Id passed to showImage, kept until onDismiss resets it.
	 */
	private String caption = "";
	/**
	 * One AvatarSlot per overlay child, in insertion order; bringToFront changes child order but
	 * not this order.
	 */
	private List items;
	private int selectedIndex;
	private boolean active;
	private ImageView imageView;
	private ControlView controlView;
	private Context context;
	private String sourceId;
	/**
	 * True until setAvatarBitmap is first called.
	 */
	private boolean empty;
	/**
	 * Latest 300x300 render; captureSnapshot replaces the reference with a new bitmap on each
	 * call.
	 */
	private Bitmap snapshot;
	private ActionCallback readyListener;
	/**
	 * Shared paint; addItem sets colour, text size and typeface on it, and these settings stay on
	 * it for later drawing calls.
	 */
	Paint paint;
	/**
	 * Scratch matrix; each drawing call sets its scale before use.
	 */
	Matrix scaleMatrix;
	Matrix snapshotMatrix;
	private final int maxDimension;
	private final int defaultDimension;

	/**
	 * Both constructors set the same defaults and then call init, so a change to one must be made
	 * in the other.
	 */
	public AvatarView(Context context, AttributeSet attrs) {

		super(context, attrs);
		items = new ArrayList();
		selectedIndex = -1;
		minSpacing = 20;
		defaultDimension = 60;
		maxDimension = 100;
		empty = true;
		scaleMatrix = new Matrix();
		snapshotMatrix = new Matrix();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maxItems = 8;
		active = true;
		init(context);
	}

	public AvatarView(Context context) {

		super(context);
		items = new ArrayList();
		selectedIndex = -1;
		minSpacing = 20;
		defaultDimension = 60;
		maxDimension = 100;
		empty = true;
		scaleMatrix = new Matrix();
		snapshotMatrix = new Matrix();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maxItems = 8;
		active = true;
		init(context);
	}

	/**
	 * Converts dp to pixels by display density, rounding by adding 0.5 before truncation, e.g.
	 * 48dp at density 1.33 is 63.84 + 0.5 = 64.34, giving 64.
	 */
	private static int dpToPixels(Context context, float dp) {
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	/**
	 * Returns a w x h rect centred in this view, e.g. 200x120 in a 500x500 view gives (150, 190,
	 * 350, 310); a side of 600 in that view becomes 540 starting at -20.
	 */
	private Rect createCenteredRect(int w, int h) {
		int width = w;
		int height = h;

		int centerX = (this.getWidth() - width) / 2;
		int centerY = (this.getHeight() - height) / 2;

		int containerWidth = this.getWidth();
		int containerHeight = this.getHeight();

		// an oversized side overhangs the container by 20px on both edges
		if (height > containerHeight) {
			height = containerHeight + 40;
			centerY = -20;
		}

		if (width > containerWidth) {
			width = containerWidth + 40;
			centerX = -20;
		}

		return new Rect(
				centerX,
				centerY,
				centerX + width,
				centerY + height
		);
	}

	/**
	 * The ImageView must be added before the ControlView, so they sit at child indices 0 and 1;
	 * clearOverlays and getTopView depend on that order.
	 */
	private void init(Context context) {
		this.context = context;
		if(this.typeface == null) {
			this.typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/font.ttf");
		}
		this.imageView = new ImageView(this.context);
		this.controlView = new ControlView(context);
		this.controlView.setCallback(this);
		this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		this.addView(this.imageView);
		this.addView(this.controlView);
	}

	/**
	 * Moves rect by the distance from this view's centre to the given view's centre, so a
	 * replacement lands where the old overlay was; per axis, 5px or less counts as centred, e.g. a
	 * centre x of 262 in a 500-wide view shifts by 12, and 254 shifts by 0.
	 */
	private void offsetRectToView(View view, Rect rect){
		int viewCenterX = view.getLeft() + view.getWidth() / 2;
		int viewCenterY = view.getTop() + view.getHeight() / 2;
		int containerCenterX = this.getWidth() / 2;
		int containerCenterY = this.getHeight() / 2 ;

		int offsetX = viewCenterX - containerCenterX;
		int offsetY = viewCenterY - containerCenterY;
		if(Math.abs(offsetX) <= 5){
			offsetX = 0;
		}
		if(Math.abs(offsetY) <= 5){
			offsetY = 0;
		}
		rect.offset(offsetX, offsetY);
	}

	/**
	 * The overlay is given both the decoration item and an ImageView that shows the rendered
	 * bitmap.
	 */
	private void addDecorationView(DecorationItem item, Rect rect, Bitmap bitmap){
		ImageOverlayView imageOverlayView = new ImageOverlayView(this.context, this);
		imageOverlayView.setContent(item);
		ImageView imageView = new ImageView(this.context);
		imageView.setImageBitmap(bitmap);
		imageOverlayView.setContent(imageView);
		//an active top overlay of the same kind is replaced, keeping its position
		View topView = getTopView();
		if(topView instanceof ImageOverlayView && ((ImageOverlayView)topView).isActive()){
			offsetRectToView(topView, rect);
			// The old overlay is removed before addOverlay runs, so it does not count toward
			// maxItems.
			this.removeOverlay(topView);
		}

		this.addOverlay(imageOverlayView, rect, item.getTag());
	}

	private void addOverlay(SelectableOverlayView overlayView, Rect rect, String type) {
		overlayView.setListener(this);
		// With maxItems slots already held, the call returns here and the new overlay is dropped
		// without being added.
		if(this.items.size() == this.maxItems) return;
		this.controlView.hideCloseButton();
		this.deselectAll();
		// The slot keeps the rect; onLayout later positions the view from it.
		this.items.add(new AvatarSlot(this, overlayView, rect, type));
		this.addView(overlayView);
	}


	/**
	 * Sizes a decoration from the view width by pattern type, with row as width and column as
	 * height. In a 500-wide view, type 1 gives a 200x200 square and type 2 gives 500x100. Any
	 * other type is 200 wide with its height scaled to keep the item's original aspect. Types 1
	 * and 2 also write the size and a text size of 70dp or 48dp back into the item.
	 */
	private SelectionPosition layoutForItem(DecorationItem item) {
		int position = DecorationItem.patternTypeOf(item.getTag());
		boolean circular = false;
		boolean stripe = false;

		if (position == 1) {
			circular = true;
		}
		if (position == 2) {
			stripe = true;
		}


		// width*2/5 is an integer division done before the float division, e.g. width 500 and an
		// original of 250x300 give 200/250 = 0.8 and a height of 240.
		float scaleFactor = (float) (getWidth() * 2 / 5) / item.getOriginalWidth();
		SelectionPosition result = null;
		if (position == 1) {
			result = new SelectionPosition(this, getWidth() * 4 / 10, getWidth() * 4 / 10 );
		} else if (position == 2) {
			result = new SelectionPosition(this, getWidth(), getWidth() / 5 );
		} else {
			result = new SelectionPosition(this, getWidth() * 2 / 5, (int)(scaleFactor * item.getOriginalHeight()));
		}


		if (circular) {
			item.setHeight(result.column);
			item.setWidth(result.row);
			item.setTextSize(dpToPixels(this.context, 70));
		} else if(stripe) {
			item.setHeight(result.column);
			item.setWidth(result.row);
			item.setTextSize(dpToPixels(this.context, 48));
		}

		return result;
	}


	/**
	 * findSlot gives null for a view that has no slot; the view is removed from the layout either
	 * way.
	 */
	private void removeOverlay(View view){
		this.removeView(view);
		this.items.remove(findSlot(view));
	}

	/**
	 * Linear search by equals; returns the first match or null.
	 */
	private AvatarSlot findSlot(View view) {
		AvatarSlot slot = null;
		Iterator it = this.items.iterator();
		while (it.hasNext()) {
			AvatarSlot avatarSlot = (AvatarSlot) it.next();
			if (avatarSlot.view.equals(view)) {
				slot = avatarSlot;
				break;
			}
		}
		return slot;
	}

	@Override
	public final void onDismiss() {
		this.caption = "";
	}

	/**
	 * Any exception from recycling the old bitmap is ignored. Setting a bitmap also draws a new
	 * snapshot and notifies the ready listener.
	 */
	public final void setAvatarBitmap(Bitmap bitmap) {
		if(this.avatarBitmap != null && !this.avatarBitmap.isRecycled())
			try {
				this.avatarBitmap.recycle();
			} catch (Exception e){}
		this.avatarBitmap = bitmap;
		this.empty = false;
		this.imageView.setImageBitmap(this.avatarBitmap);
		this.refreshSnapshot();
	}

	/**
	 * Clears overlay selection, shows the control view with the bitmap, and keeps the id as the
	 * caption until onDismiss.
	 */
	public final void showImage(Bitmap bitmap, String id) {
		this.deselectAll();
		this.controlView.setVisibility(View.VISIBLE);
		this.controlView.showBitmap(bitmap, id);
		this.caption = id;
	}

	/**
	 * Sizes the longer side from the view's width (landscape or square) or its height (portrait)
	 * times scaleFactor and keeps the aspect, e.g. 300x150 in a 500x500 view at 0.5 gives 250x125,
	 * or 290x165 after padding.
	 */
	public final void addImageOverlay(Bitmap bitmap, String type, float scaleFactor) {
		TextOverlayView textOverlayView = new TextOverlayView(this.context, this);
		ImageView imageView = new ImageView(this.context);
		imageView.setImageBitmap(bitmap);
		textOverlayView.setContent(imageView);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float ratioW = (float)w / h;
		float ratioH = (float)h / w;
		int sizeW = 0;
		int sizeH = 0;
		if(w > h){
			sizeW = (int)(this.getWidth() * scaleFactor);
			sizeH = Math.round(sizeW * ratioH);
		} else if(w == h){
			sizeW = (int)(this.getWidth() * scaleFactor);
			sizeH = sizeW;
		} else if(w < h){
			sizeH = (int)(this.getHeight() * scaleFactor);
			sizeW = Math.round(sizeH * ratioW);
		}

		//add padding
		sizeW = sizeW + 20 * 2;
		sizeH = sizeH + 20 * 2;

		SelectionPosition selectionPosition = new SelectionPosition(this, sizeW, sizeH);
		Rect rect = createCenteredRect(selectionPosition.row, selectionPosition.column);
		//check top is a text view, if yes offset the rect
		View topView = getTopView();
		if(topView instanceof TextOverlayView && ((TextOverlayView)topView).isActive()) {
			offsetRectToView(topView, rect);
			this.removeOverlay(topView);
		}

		this.addOverlay(textOverlayView, rect, type);
	}

	/**
	 * A tap removes the overlay and its slot.
	 */
	@Override
	public final void onTap(View view) {
		this.removeOverlay(view);
	}

	/**
	 * The view must have a slot. New bounds are copied into it, the view is laid out again and the
	 * snapshot is redrawn.
	 */
	@Override
	public final void onMove(View view, int left, int top, int right, int bottom) {
		AvatarSlot avatarSlot = this.findSlot(view);
		avatarSlot.bounds.left = left;
		avatarSlot.bounds.right = right;
		avatarSlot.bounds.top = top;
		avatarSlot.bounds.bottom = bottom;
		avatarSlot.layoutView();
		this.refreshSnapshot();
	}

	public final void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	/**
	 * Renders a decoration into a new bitmap: the background comes from ImageLoader under the
	 * decoration base URL plus the item's src, with the error drawable as fallback. Types 1 and 2
	 * draw on a canvas of the layout size, and other types draw at the background's own size. The
	 * item's text is drawn on top, then the result is padded and added as an image overlay.
	 */
	public final void addItem(DecorationItem item) {
		SelectionPosition selectionPosition = layoutForItem(item);

		item.lock();

		Bitmap bitmap = ImageLoader.getInstance(this.context).getBitmap(AppConfig.decorationBaseUrl + item.getSrc());
		if(bitmap == null) {
			bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.error);
		}

		this.paint.setAntiAlias(true);
		this.paint.setTextAlign(Paint.Align.CENTER);
		this.paint.setColor(Color.parseColor(item.getColor()));
		this.paint.setTextSize(item.getTextSize());
		// Uses the view's asset typeface when the item has none.
		this.paint.setTypeface(item.getTypeface() != null ? item.getTypeface() : this.typeface);

		Bitmap drawBitmap = null;

		//Set Draw Bitmap
		float scaleFactorW = 1;
		float scaleFactorH = 1;
		int position = item.getPatternType();
		// For types 1 and 2 the background is stretched to the layout size, e.g. a 100x50
		// background on a 200x200 canvas scales by 2 and 4.
		if(position == 1 || position == 2){
			scaleFactorW = (float)selectionPosition.row / bitmap.getWidth();
			scaleFactorH = (float)selectionPosition.column / bitmap.getHeight();
			drawBitmap = Bitmap.createBitmap(selectionPosition.row, selectionPosition.column, Bitmap.Config.ARGB_4444);
		} else {
			drawBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
		}

		this.scaleMatrix.setScale(scaleFactorW, scaleFactorH);

		Canvas canvas = new Canvas(drawBitmap);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		/*
		 * 绘图
		 */
		//绘制背景
		canvas.drawBitmap(bitmap, this.scaleMatrix, this.paint);

		//Text
		float fontSizeTop = this.paint.ascent();
		float fontSizeBottom = this.paint.descent();
		float textX = 0;
		float textY = 0;
		if(!TextUtils.isEmpty(item.getText())){
			if(position == 1 || position == 2){
				// With centre text alignment this centres the text horizontally in types 1 and 2;
				// other types place it at the item's offsets.
				textX = selectionPosition.row / 2;
				textY = selectionPosition.column / 2;
			} else {
				textX = item.getOffsetX();
				textY = item.getOffsetY();
			}
			// ascent is negative and descent positive, e.g. -56 and 14 give |-42| * 2/3 = 28, so
			// the baseline sits 28px below textY.
			float h = textY + Math.abs(fontSizeTop + fontSizeBottom) * 2 / 3;
			canvas.drawText(item.getText(), textX, h, this.paint);
		}

		//free the memory
		bitmap.recycle();

		item.unlock();

		// Grows each side by 20px, the same padding addImageOverlay adds.
		selectionPosition.row += 20 * 2;
		selectionPosition.column += 20 * 2;
		Rect rect = createCenteredRect(selectionPosition.row, selectionPosition.column);

		this.addDecorationView(item, rect, drawBitmap);
	}


	/**
	 * Composites a caller-supplied bitmap over the item's background on a canvas of the supplied
	 * bitmap's size; for types 1 and 2 the background is stretched to that size. Both input
	 * bitmaps are recycled, so the caller must not use theirs afterwards. Unlike addItem, no text
	 * is drawn and the item is not locked.
	 */
	public final void addItemWithBitmap(DecorationItem item, Bitmap bitmap) {
		SelectionPosition selectionPosition = layoutForItem(item);

		Bitmap background = ImageLoader.getInstance(this.context).getBitmap(AppConfig.decorationBaseUrl + item.getSrc());
		this.paint.setAntiAlias(true);

		if(background == null){
			background = BitmapFactory.decodeResource(this.getResources(), R.drawable.error);
		}

		int position = item.getPatternType();
		//Set Draw Bitmap
		float scaleFactorW = 1;
		float scaleFactorH = 1;
		if(position == 1 || position == 2){
			scaleFactorW = (float)bitmap.getWidth() / background.getWidth();
			scaleFactorH = (float)bitmap.getHeight() / background.getHeight();
		}

		this.scaleMatrix.setScale(scaleFactorW, scaleFactorH);
		Bitmap drawBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(drawBitmap);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		/*
		 * 绘图
		 */
		//绘制背景
		canvas.drawBitmap(background, this.scaleMatrix, this.paint);

		// Resets the scale so the supplied bitmap is drawn 1:1 at the origin.
		this.scaleMatrix.setScale(1, 1);
		canvas.drawBitmap(bitmap, this.scaleMatrix, this.paint);
		//free the memory
		background.recycle();
		bitmap.recycle();

		selectionPosition.row += 20 * 2;
		selectionPosition.column += 20 * 2;
		Rect rect = createCenteredRect(selectionPosition.row, selectionPosition.column);

		this.addDecorationView(item, rect, drawBitmap);
	}
	public final void setReadyListener(ActionCallback listener) {
		this.readyListener = listener;
	}
	public final Bitmap getSnapshot() {
		return this.snapshot;
	}
	/**
	 * The image and control views fill the whole view, and each slot places its overlay from its
	 * stored bounds. The snapshot is redrawn only for a positive size, since captureSnapshot
	 * scales by 300 divided by each side.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		this.imageView.layout(0, 0, this.getWidth(), this.getHeight());
		this.controlView.layout(0, 0, this.getWidth(), this.getHeight());
		Iterator it = this.items.iterator();
		while (it.hasNext()) {
			AvatarSlot avatarSlot = (AvatarSlot) it.next();
			avatarSlot.layoutView();
		}
		if(this.getWidth() > 0 && this.getHeight() > 0) {
			this.refreshSnapshot();
		}
	}
	/**
	 * Measures children with the smaller measured side as an exact size, so a 480x800 space gives
	 * 480x480.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.setMeasuredDimension(this.getDefaultSize(0, widthMeasureSpec),
				this.getDefaultSize(0, heightMeasureSpec));
		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();
		int size = height <= width? height: width;
		int measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		super.onMeasure(measureSpec, measureSpec);
	}

	@Override
	public final void onPress(View view) {
		// Pressing an overlay that is not on top clears the selection and brings it to the front,
		// making it the last child that getTopView and the replace logic look at.
		if(!view.equals(getTopView())) {
			this.deselectAll();
			view.bringToFront();
			requestLayout();
			invalidate();
		}
		this.controlView.hideCloseButton();
	}

	/**
	 * Writes the layout sizes into the item without rendering anything.
	 */
	public final void sizeItem(DecorationItem item) {
		layoutForItem(item);
	}
	private void deselectAll() {
		Iterator it = this.items.iterator();
		while (it.hasNext()) {
			AvatarSlot avatarSlot = (AvatarSlot) it.next();
			if (avatarSlot.view instanceof SelectableOverlayView) {
				((SelectableOverlayView)avatarSlot.view).setActive(false);
			}
		}
	}

	/**
	 * Last child; with no overlays this is the ControlView.
	 */
	private View getTopView() {
		return getChildAt(getChildCount() - 1);
	}

	/**
	 * Only an ImageOverlayView counts; an active text overlay on top gives false.
	 */
	public final boolean isTopOverlayActive() {
		View topView = getTopView();
		if(topView instanceof ImageOverlayView && ((ImageOverlayView)topView).isActive()){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Keeps the first two children, the image and control views added in init, and removes every
	 * overlay.
	 */
	public final void clearOverlays() {
		if(getChildCount() > 2) {
			this.removeViews(2, getChildCount() - 2);
		}
		this.items.clear();
	}

	/**
	 * Reads the listener into a local before the null check, then notifies it once per snapshot.
	 */
	private synchronized void refreshSnapshot() {
		this.captureSnapshot();
		ActionCallback listener = this.readyListener;
		if(listener != null) {
			listener.onAction();
		}
	}
	/**
	 * Scales the whole view into a new 300x300 ARGB_8888 bitmap by 300/width and 300/height, e.g.
	 * 0.5 for a 600x600 view.
	 */
	private void captureSnapshot() {
		float scaleX = (float)300 / this.getWidth();
		float scaleY = (float) 300 / this.getHeight();
		this.snapshot = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(this.snapshot);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		this.snapshotMatrix.setScale(scaleX, scaleY);
		canvas.setMatrix(this.snapshotMatrix);
		this.draw(canvas);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
	}
	public final String getSourceId() {
		return this.sourceId;
	}
	public final boolean isEmpty() {
		return this.empty;
	}
	public final boolean hasItems() {
		return this.items.size() != 0;
	}
	/**
	 * Deactivates only the top child, if it is selectable, and hides the close button while
	 * drawing, so the snapshot shows no selection. The top child's active state is restored only
	 * when it was active, and the close button stays hidden. The ready listener is not notified.
	 */
	public final Bitmap captureUnselected() {
		boolean wasActive = false;
		View childAt =  getChildAt(this.getChildCount() - 1);
		if(childAt instanceof SelectableOverlayView) {
			wasActive = ((SelectableOverlayView)childAt).isActive();
			((SelectableOverlayView)childAt).setActive(false);
		} else {
			wasActive = false;
		}
		this.controlView.hideCloseButton();
		this.captureSnapshot();
		if(wasActive) {
			((SelectableOverlayView)childAt).setActive(wasActive);
		}
		return this.snapshot;
	}

	/**
	 * Returns the internal list itself; changing it does not add or remove child views.
	 */
	public final List getItems() {
		return this.items;
	}
	public final void deselect() {
		this.deselectAll();
	}
	public final void resetControls() {
		this.controlView.toggleCloseButton();
	}
	public final String getCaption() {
		return this.caption;
	}
}
