package net.ixvotor.app.widget;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.w;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Pages decorations into five-column grids of ten items and adds a final page of feedback links.
 */
final class CustomInputPagerAdapter extends w
{
    final CustomInputView inputView;

    CustomInputPagerAdapter(final CustomInputView inputView) {
        super();
        this.inputView = inputView;
    }

    @Override
    public final int a() {
        // ten items per page plus one feedback page
        return (int)(1.0 + Math.ceil(this.inputView.items.size() / 10.0));
    }

    @Override
    public final Object a(final ViewGroup viewGroup, final int n) {
        if (this.inputView.cache.get(n) == null) {
            // Uses the same page count as the pager, so the last index always becomes the feedback
            // page.
            if (n != (int)(1.0 + Math.ceil(this.inputView.items.size() / 10.0)) - 1) {
                final GridView gridView = new GridView(this.inputView.context);
                gridView.setSelector(new ColorDrawable(0));
                gridView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                gridView.setNumColumns(5);
                gridView.setVisibility(View.VISIBLE);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setOnItemClickListener(new CustomItemClickListener(this, n));
                // Page lists are indexed like grid pages; the feedback page has no list entry.
                final ImageGridAdapter adapter = new ImageGridAdapter(this.inputView.context, (List)this.inputView.pages.get(n));
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                this.inputView.cache.put(n, gridView);
            }
            else {
                final View inflate = this.inputView.inflater.inflate(2130903104, (ViewGroup)null);
                final TextView textView = (TextView)inflate.findViewById(2131034169);
                textView.setOnClickListener((View.OnClickListener)new FeedbackClickListener(this));
                final TextView textView2 = (TextView)inflate.findViewById(2131034329);
                textView2.setOnClickListener((View.OnClickListener)new ConversationClickListener(this));
                final TextView textView3 = (TextView)inflate.findViewById(2131034330);
                textView3.setOnClickListener((View.OnClickListener)new FeedbackAgentClickListener(this));
                // A touch anywhere on the feedback page presses all three links together.
                inflate.setOnTouchListener((View.OnTouchListener)new PressTouchListener(this, textView, textView2, textView3));
                // The feedback page is cached like the grids, so its listeners are set once.
                this.inputView.cache.put(n, inflate);
            }
        }
        ((ViewPager)viewGroup).addView((View)this.inputView.cache.get(n));
        return this.inputView.cache.get(n);
    }

    @Override
    public final void a(final ViewGroup viewGroup) {
        super.a(viewGroup);
    }

    @Override
    public final void a(final ViewGroup viewGroup, final int n, final Object o) {
        ((ViewPager)viewGroup).removeView((View)this.inputView.cache.get(n));
    }

    @Override
    public final boolean a(final View view, final Object o) {
        return view == o;
    }

    @Override
    public final int b(final Object o) {
        return super.b(o);
    }
}
