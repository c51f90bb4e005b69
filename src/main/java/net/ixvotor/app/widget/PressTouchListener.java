package net.ixvotor.app.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the three feedback links look pressed together while the page is touched.
 */
final class PressTouchListener implements View.OnTouchListener
{
    final TextView first;
    final TextView second;
    final TextView third;
    final CustomInputPagerAdapter owner;

    PressTouchListener(final CustomInputPagerAdapter owner, final TextView first, final TextView second, final TextView third) {
        super();
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // show all three labels pressed while the page is touched
        switch (motionEvent.getAction()) {
            // ACTION_UP and ACTION_CANCEL (sent when the pager takes the gesture as a swipe) release
            // the links.
            case MotionEvent.ACTION_DOWN: {
                this.first.setPressed(true);
                this.second.setPressed(true);
                this.third.setPressed(true);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                this.first.setPressed(false);
                this.second.setPressed(false);
                this.third.setPressed(false);
                break;
            }
        }
        // Returning true consumes every event, so the whole sequence reaches this listener.
        return true;
    }
}
