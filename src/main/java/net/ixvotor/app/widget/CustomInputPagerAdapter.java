/*
 * Supplies the pages of the custom input pager. Every page except the last is a five-column grid
 * of decoration items taken from inputView.pages, and the last is an inflated feedback page with
 * three links. Built views are stored in inputView.cache by position and reused, so each page is
 * built once and afterwards only attached and detached. Grid taps go to CustomItemClickListener,
 * and link taps go to the click listeners created here.
 */
package net.ixvotor.app.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ixvotor.h1.R;

final class CustomInputPagerAdapter extends PagerAdapter
{
    final CustomInputView inputView;

    CustomInputPagerAdapter(final CustomInputView inputView) {
        super();
        this.inputView = inputView;
    }

    /**
     * Example: 23 items give ceil(2.3) = 3 grid pages plus the feedback page, 4 in all; with no
     * items there is one page, the feedback page alone.
     */
    @Override
    public final int getCount() {
        // ten items per page plus one feedback page
        return (int)(1.0 + Math.ceil(this.inputView.items.size() / 10.0));
    }

    @Override
    public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
        if (this.inputView.cache.get(n) == null) {
            // The last index, count minus one, gets the feedback page; for 23 items that is index
            // 3, and indexes 0 to 2 become grids of up to ten items each.
            if (n != (int)(1.0 + Math.ceil(this.inputView.items.size() / 10.0)) - 1) {
                final GridView gridView = new GridView(this.inputView.context);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                gridView.setNumColumns(5);
                gridView.setVisibility(View.VISIBLE);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setOnItemClickListener(new CustomItemClickListener(this, n));
                // The grid's adapter and its click listener both read the same list in pages for
                // this index, so a tapped position matches the item drawn there.
                final ImageGridAdapter adapter = new ImageGridAdapter(this.inputView.context, (List)this.inputView.pages.get(n));
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                this.inputView.cache.put(n, gridView);
            }
            else {
                final View feedbackPage = this.inputView.inflater.inflate(R.layout.view1_feedback, null);
                final TextView writeLink = (TextView)feedbackPage.findViewById(R.id.img_feedback);
                writeLink.setOnClickListener(new FeedbackClickListener(this));
                final TextView repliesLink = (TextView)feedbackPage.findViewById(R.id.txt_feedback1);
                repliesLink.setOnClickListener(new ConversationClickListener(this));
                final TextView pageLink = (TextView)feedbackPage.findViewById(R.id.txt_feedback2);
                pageLink.setOnClickListener(new FeedbackAgentClickListener(this));
                // Each link keeps its own click listener; the page-wide touch listener only
                // toggles the pressed look of all three links together.
                feedbackPage.setOnTouchListener(new PressTouchListener(this, writeLink, repliesLink, pageLink));
                this.inputView.cache.put(n, feedbackPage);
            }
        }
        ((ViewPager)viewGroup).addView((View)this.inputView.cache.get(n));
        return this.inputView.cache.get(n);
    }

    @Override
    public final void finishUpdate(final ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
    }

    @Override
    public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        ((ViewPager)viewGroup).removeView((View)this.inputView.cache.get(n));
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object o) {
        // A page is matched by identity, since instantiateItem returns the same view it adds.
        return view == o;
    }

    @Override
    public final int getItemPosition(final Object o) {
        return super.getItemPosition(o);
    }
}
