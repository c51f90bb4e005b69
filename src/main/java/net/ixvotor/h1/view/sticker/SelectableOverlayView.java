/*
 * Movable, rotatable and resizable sticker frame. setContent puts one child inside a 20 px inset
 * and adds a border, a close image and a scale handle on top of it. Every touch is intercepted and
 * classified by where it lands. A tap in the top-left 80 px corner is reported to the listener, a
 * drag from the bottom-right corner rotates and resizes around the center, and a touch anywhere
 * else drags the frame; a release with no drag step toggles the controls. Drag and resize only
 * compute proposed bounds for OverlayListener.onMove, while rotation is applied directly.
 * setContent must run before setActive or the first layout, because the border and buttons exist
 * only after it.
 */
package net.ixvotor.h1.view.sticker;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.ixvotor.h1.R;

public abstract class SelectableOverlayView extends FrameLayout {

    protected View content;
    protected boolean controlsVisible = true;
    protected FrameLayout border;
    protected ViewGroup parent;
    protected ImageView scaleHandle;
    protected ImageView closeButton;
    protected OverlayListener listener;
    /**
     * Raw screen coordinates of the previous event. Drags use raw deltas because local coordinates
     * are relative to this view, which itself moves.
     */
    private float lastRawX = -1.0F;
    private float lastRawY = -1.0F;
    private float centerX;
    private float centerY;
    private float savedCenterX;
    private float savedCenterY;
    private boolean moved = false;
    float lastAngle;
    /**
     * Zone of the ACTION_DOWN that started the gesture. It decides every MOVE and UP, so a handle
     * drag keeps resizing even after the finger leaves the corner.
     */
    private int downZone = -1;
    /**
     * Local coordinates of the previous event, used as the old finger point when measuring how far
     * a handle drag moved from the center.
     */
    float lastTouchX;
    float lastTouchY;
    /**
     * Cleared by any drag step larger than TAP_SLOP and reset on every ACTION_UP, so a release
     * toggles the controls only when the gesture stayed nearly still.
     */
    private boolean tapEnabled = true;

    public SelectableOverlayView(final Context context, final ViewGroup parent) {
        super(context);
        this.parent = parent;
    }

    private static float distance(final PointF p1, final PointF p2) {
        return (float)Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
    }

    public final void setContent(final View content) {
        // Removes all existing children, so a second call discards the previous content and
        // controls and builds new ones; with null content the frame is left with no children.
        this.removeAllViews();
        if (content != null) {
            this.content = content;
            if (this.content instanceof ImageView) {
                ((ImageView)this.content).setScaleType(ImageView.ScaleType.FIT_XY);
            }
            this.addView(this.content);

            final Context context = this.getContext();
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            this.border = new FrameLayout(context);
            this.border.setBackgroundResource(R.drawable.text_border);
            this.closeButton = new ImageView(context);
            this.closeButton.setImageResource(R.drawable.close_btn);
            this.closeButton.setLayoutParams(layoutParams);
            this.scaleHandle = new ImageView(context);
            this.scaleHandle.setVisibility(VISIBLE);
            this.scaleHandle.setImageResource(R.drawable.scaler_btn);
            this.scaleHandle.setLayoutParams(layoutParams);

            // Children draw in the order they are added: content first, then border, close image
            // and scale handle, so the controls paint over the content.
            this.addView(this.border);
            this.addView(this.closeButton);
            this.addView(this.scaleHandle);
        }
    }

    public final void setListener(final OverlayListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides all three controls together; controlsVisible also gates the corner tap and
     * the rotate/resize gesture in onTouchEvent.
     */
    public final void setActive(final boolean visible) {
        this.controlsVisible = visible;
        if (visible) {
            this.closeButton.setVisibility(VISIBLE);
            this.border.setVisibility(VISIBLE);
            this.scaleHandle.setVisibility(VISIBLE);
        } else {
            this.closeButton.setVisibility(GONE);
            this.border.setVisibility(GONE);
            this.scaleHandle.setVisibility(GONE);
        }
    }

    public final boolean isActive() {
        return this.controlsVisible;
    }

    /**
     * Returning true sends every touch inside the frame to this view's onTouchEvent, even one over
     * the close image or scale handle, so those children never receive their own clicks.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        return true;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        // Pins the scale handle to the bottom-right corner, the same area as touch zone 9.
        if (this.scaleHandle != null) {
            this.scaleHandle.layout(
                    this.getWidth() - this.scaleHandle.getWidth(), this.getHeight() - this.scaleHandle.getHeight(),
                    this.getWidth(), this.getHeight());
        }
        // Border and content are inset 20 px on every side; for example, a 300x200 frame shows its
        // content in x 20..280 and y 20..180.
        this.border.layout(20, 20, this.getWidth() - 20, this.getHeight() - 20);
        if (this.content != null) {
            this.content.layout(20, 20, this.getWidth() - 20, this.getHeight() - 20);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Handles the whole gesture and always returns true so that MOVE and UP events keep arriving.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int l, t, r, b;
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();
        final float eX = event.getX();
        final float eY = event.getY();

        this.centerX = this.getWidth() / 2;
        this.centerY = this.getHeight() / 2;

        final int x = Math.round(eX);
        final int y = Math.round(eY);

        final int edgeSize = 80;
        final int edgeOffset = 0;
        final Rect[] touchZones = new Rect[9];

        // Builds a 3x3 grid numbered 1..9 row by row: i%3 picks the column and i picks the row,
        // with 80 px edge strips. For a 300x200 frame, zone 1 is x 0..79, y 0..79 and zone 9 is x
        // 221..299, y 121..199, because Rect.contains excludes the right and bottom edges.
        for (int i = 1; i < 10; i++) {
            touchZones[i - 1] = new Rect();
            switch (i % 3) {
                case 0:
                    touchZones[i - 1].left = this.getWidth() + edgeOffset - edgeSize + 1;
                    touchZones[i - 1].right = this.getWidth() + edgeOffset;
                    break;

                case 1:
                    touchZones[i - 1].left = 0;
                    touchZones[i - 1].right = edgeSize;
                    break;

                case 2:
                    touchZones[i - 1].left = 81;
                    touchZones[i - 1].right = this.getWidth() + edgeOffset - edgeSize;
                    break;
            }
            switch (i) {
                case 7:
                case 8:
                case 9:
                    touchZones[i - 1].top = this.getHeight() + edgeOffset - edgeSize + 1;
                    touchZones[i - 1].bottom = this.getHeight() + edgeOffset;
                    break;

                case 4:
                case 5:
                case 6:
                    touchZones[i - 1].top = 81;
                    touchZones[i - 1].bottom = this.getHeight() + edgeOffset - edgeSize;
                    break;

                case 1:
                case 2:
                case 3:
                    touchZones[i - 1].top = 0;
                    touchZones[i - 1].bottom = edgeSize;
                    break;
            }
        }

        /*
         * 1 2 3
         * 4 5 6
         * 7 8 9
         */

        if (touchZones[8].contains(x, y)) { // bottom right
            // Only corners 9, 1 and 7 are tested, in that order, so bottom-right wins where
            // corners overlap on a small frame. Zone 7 is later handled the same as 5.
            this.touchZone = 9;
        } else if (touchZones[0].contains(x, y)) { // top left
            this.touchZone = 1;
        } else if (touchZones[6].contains(x, y)) { // bottom left
            this.touchZone = 7;
        } else {
            this.touchZone = 5;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press is reported before any movement, whatever zone it lands in.
                if (this.listener != null) {
                    this.listener.onPress(this);
                }

                Log.w("down eX", "" + eX);
                this.downZone = this.touchZone;
                break;

            case MotionEvent.ACTION_UP:
                this.moved = false;
                // A tap counts only when both press and release land in the top-left zone while
                // the controls are showing, so sliding off the corner cancels it.
                if ((this.touchZone == 1)
                        && (this.downZone == 1) && this.controlsVisible) {
                    if (this.listener != null) {
                        this.listener.onTap(this);
                    }
                } else if (this.downZone != 9) {
                    if (this.tapEnabled) {
                        if (this.controlsVisible) {
                            this.closeButton.setVisibility(GONE);
                            this.border.setVisibility(GONE);
                            this.scaleHandle.setVisibility(GONE);
                            this.controlsVisible = false;
                        } else {
                            this.closeButton.setVisibility(VISIBLE);
                            this.border.setVisibility(VISIBLE);
                            this.scaleHandle.setVisibility(VISIBLE);
                            this.controlsVisible = true;
                        }
                    }
                }

                // Reset here so that each new gesture starts able to toggle.
                this.tapEnabled = true;
                break;

            case MotionEvent.ACTION_MOVE:
                this.moved = true;
                final float curX = event.getRawX();
                final float curY = event.getRawY();
                final float newX = event.getX();
                final float newY = event.getY();
                final float dX = curX - this.lastRawX;
                final float dY = curY - this.lastRawY;

                Log.w("eX", "" + eX);

                l = this.getLeft();
                t = this.getTop();
                r = this.getRight();
                b = this.getBottom();

                // Rotate-and-resize path. It runs only while the controls are showing; otherwise a
                // corner drag falls through to moving the frame.
                if ((this.downZone == 9) && this.controlsVisible) {
                    final Vector center = new Vector(this.centerX, this.centerY);
                    final Vector newDiag = new Vector(newX / 2, newY / 2);
                    final Vector oldDiag = new Vector(this.lastTouchX / 2, this.lastTouchY / 2);

                    // angleBetween normalizes its arguments, so halving the touch coordinates does
                    // not change the angle.
                    final float degree = Vector.angleBetween(center, newDiag);
                    final float preDegree = Vector.angleBetween(new Vector(this.centerX, this.centerY), oldDiag);
                    float oldDistance = distance(new PointF(this.centerX, this.centerY), new PointF(
                            this.lastTouchX, this.lastTouchY));
                    float newDistance = distance(
                            new PointF(this.centerX, this.centerY), new PointF(newX, newY));

                    // Wraps the step into -180..180 so that crossing the atan2 seam turns the
                    // short way: 170 - (-170) = 340 becomes -20.
                    float rotation = degree - this.lastAngle;
                    if (rotation > 180) {
                        rotation -= 360;
                    } else if (rotation < -180) {
                        rotation += 360;
                    }

                    // Rotation is applied to this view at once, unlike size and position, which
                    // only go to the listener.
                    this.setRotation(this.getRotation() + rotation);

                    Log.w("degree-preDegree", String.valueOf(degree - this.lastAngle));
                    float wFactor = (float) this.getWidth() / this.getHeight();
                    // sqrt(d*d/2) equals |d|/sqrt(2), so a 14.14 px growth in the center-to-finger
                    // distance gives a width change of 10 px.
                    float wDiff = (float)Math.sqrt(((newDistance - oldDistance) * (newDistance - oldDistance)) / 2);
                    // If the finger did not move away from the center, the change is negative, and
                    // it is dropped if it would bring the width to minSize or below.
                    if (!(newDistance - oldDistance > 0)) {
                        wDiff = -Math.abs(wDiff);
                        if (this.getWidth() + wDiff <= this.minSize) {
                            wDiff = 0;
                        }
                    }

                    float hDiff = wDiff / wFactor;

                    Log.w("bf_left", "" + l);
                    // Half of the change comes off each side, so the frame grows around its
                    // center. For a 300x200 frame with wDiff 10, hDiff is 6.67: l moves left 5 and
                    // r = l + 310; t moves up 3 and b = t + 207.
                    l = l - Math.round(wDiff / 2);
                    Log.w("af_left", "" + l);

                    r = l + this.getWidth() + Math.round(wDiff);

                    Log.w("bf_top", "" + t);
                    t = t - Math.round(hDiff / 2);
                    Log.w("af_top", "" + t);

                    b = t + this.getHeight() + Math.round(hDiff);

                    Log.w("w/h", "" + wFactor);
                    Log.w("new w/h", "" + ((float)(r - l)) / (b - t));
                } else {
                    // Only a step of more than 3 px in any direction in a single event cancels the
                    // tap toggle.
                    if ((Math.abs(dX) > TAP_SLOP) || (Math.abs(dY) > TAP_SLOP)) {
                        this.tapEnabled = false;
                    }

                    Log.w("bf", "" + this.getWidth());
                    // Drag path: the raw delta since the previous event shifts all four edges and
                    // keeps the size; the sum is truncated to int.
                    l = (int)(dX + l);
                    t = (int)(dY + t);
                    r = l + this.getWidth();
                    b = t + this.getHeight();

                    // Keeps at least minSize (100) px of the parent beyond the left and top edges;
                    // for example, in a 1080 px wide parent, l cannot exceed 980.
                    if (l > (this.parent.getWidth() - this.minSize)) {
                        l = this.parent.getWidth() - this.minSize;
                        r = l + this.getWidth();
                    }
                    if (t > (this.parent.getHeight() - this.minSize)) {
                        t = this.parent.getHeight() - this.minSize;
                        b = t + this.getHeight();
                    }

                    // The right and bottom edges cannot fall below 100, so at least 100 px of the
                    // frame stay visible at the left and top of the parent.
                    if (r < this.minSize) {
                        r = this.minSize;
                        l = this.minSize - this.getWidth();
                    }

                    if (b < this.minSize) {
                        b = this.minSize;
                        t = this.minSize - this.getHeight();
                    }
                }

                // Bounds from either path go only to the listener; this view is not moved or
                // resized here, so the listener must apply them.
                if (this.listener != null) {
                    this.listener.onMove(this, l, t, r, b);
                }
                break;
        }

        // Stored for every action, DOWN included, so that the next MOVE measures its delta from
        // the latest point.
        this.lastRawX = rawX;
        this.lastRawY = rawY;

        this.savedCenterX = this.centerX;
        this.savedCenterY = this.centerY;

        this.lastTouchX = eX;
        this.lastTouchY = eY;

        return true;
    }

    private final int edgeSize = 80;
    private int touchZone = -1;
    /**
     * Smallest width a resize may reach, and the margin the drag clamps keep inside the parent.
     */
    private final int minSize = 100;
    private static final int TAP_SLOP = 3;
}
