/*
 * Builds a category screen from the asset "materials2502", which is read by FontAssetReader and
 * parsed into SuperGroups. Each group yields a tab (a MediaInfo) in a horizontal scroll strip and
 * an InfoListFragment page in a ViewPager, both in the same order, so tab i and page i match. The
 * static selectTab marks a tab and centers it, and tab clicks and page changes go to separate
 * listener classes given this activity. If parsing fails, onCreate returns before the tabs and
 * pager exist. An AppNotifier event of type 3 closes the screen.
 */
package net.ixvotor.h1.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.ixvotor.h1.R;
import net.ixvotor.decoration.AppEvent;
import net.ixvotor.decoration.MediaInfo;
import net.ixvotor.decoration.SuperGroup;
import net.ixvotor.h1.adapter.InfoPagerAdapter;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui2.InfoListFragment;
import net.ixvotor.h1.util.FontAssetReader;
import net.ixvotor.h1.util.ImageLoader;
import net.ixvotor.h1.util.NetworkUtil;
import net.ixvotor.h1.view.ColumnHorizontalScrollView;

/**
 * 素材大类目录
 * 
 */
public class GridActivity extends FragmentActivity implements View.OnClickListener, Observer {

    private ImageView        backButton;

    Context                  context;

    /**
     * Set from the display width in onCreate, and used both to size tabs and to center the
     * selected one.
     */
    int                      screenWidth = 0;

    LinearLayout             tabLayout;

    RelativeLayout           rightLayout, leftLayout;

    ColumnHorizontalScrollView  columnScroll;

    public ImageView         leftArrow, rightArrow;

    /**
     * A third of the screen width, so three tabs fill the strip; a width of 1080 gives 360.
     */
    private int              tabWidth    = 0;

    ViewPager                pager;

    private ArrayList        fragments;

    List                     superGroups;

    /**
     * Index of the selected tab; buildTabs marks this tab selected when it creates the views.
     */
    int                      selectedTab = 0;

    private ArrayList<MediaInfo> tabs        = new ArrayList<MediaInfo>();

    /**
     * 选中标签并将其滚动到屏幕中间
     */
    static void selectTab(GridActivity activity, int position) {
        // Centers the tab's midpoint on the screen: a tab with left 720 and width 360 on a 1080
        // screen gives 720 + 180 - 540 = 360. HorizontalScrollView clamps the target to its scroll
        // range, so the first tabs scroll to 0.
        activity.selectedTab = position;
        for (int i = 0; i < activity.tabLayout.getChildCount(); i++) {
            View checkView = activity.tabLayout.getChildAt(position);
            int width = checkView.getMeasuredWidth();
            int scrollX = checkView.getLeft() + width / 2 - activity.screenWidth / 2;
            activity.columnScroll.smoothScrollTo(scrollX, 0);
        }
        // Only the chosen tab stays selected, and every other tab is unselected.
        for (int i = 0; i < activity.tabLayout.getChildCount(); i++) {
            activity.tabLayout.getChildAt(i).setSelected(i == position);
        }
    }

    private void buildTabs() {
        // Existing tab views are removed first, so rebuilding does not duplicate them.
        tabLayout.removeAllViews();
        int itemCount = tabs.size();
        columnScroll.setup(this, screenWidth, tabLayout, leftArrow, rightArrow, rightLayout, leftLayout);
        RelativeLayout tabView;
        for (int i = 0; i < itemCount; i++) {
            tabView = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.column_radio_item, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tabWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            tabView.setLayoutParams(params);
            TextView titleText = (TextView)tabView.findViewById(R.id.column_text);
            // Each tab's text view takes its index as its id.
            titleText.setId(i);
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            titleText.setText(tabs.get(i).displayName);
            titleText.setTextColor(getResources().getColorStateList(R.color.font_selector));
            if (selectedTab == i) {
                tabView.setSelected(true);
            }
            tabView.setOnClickListener(new GridSelectClickListener(this));
            tabLayout.addView(tabView, i, params);
        }
    }

    private void setupPager() {
        // With no groups, or an empty list, no pager or fragments are created.
        if (superGroups == null) {
            return;
        }

        if (superGroups.size() == 0) {
            return;
        }

        pager = (ViewPager)findViewById(R.id.ig_pager);
        fragments = new ArrayList();

        int superNum = superGroups.size();
        for (int i = 0; i < superNum; i++) {
            // Fragment i is built from group i, matching tab i built from the same list.
            InfoListFragment fragment = InfoListFragment.newInstance(((SuperGroup)superGroups.get(i)).getSgroup(),
                    (SuperGroup)superGroups.get(i));
            fragments.add(fragment);
        }
        pager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager(), fragments));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new GridPageListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bb :
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        context = this;
        AppNotifier.getInstance().addObserver(this);
        backButton = (ImageView)findViewById(R.id.bb);
        backButton.setOnClickListener(this);

        ImageLoader.getImageLoader(context).clearMemoryCache();

        // With no network it only shows a toast and continues setup.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            NetworkUtil.showToast(context, "请连接网络");
        }
        try {
            // If parsing throws, the stack trace is printed and superGroups stays null, so the
            // return below skips the rest of setup.
            superGroups = SuperGroup.parseSuperGroups(FontAssetReader.readAsset(context, "materials2502"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (superGroups == null)
            return;

        // Tab title comes from getSgroup and key from getTag, in the same order as superGroups.
        ArrayList<MediaInfo> sgroupList = new ArrayList<MediaInfo>();
        MediaInfo sinfo = new MediaInfo();
        for (SuperGroup sgroup : (List<SuperGroup>) superGroups) {
            sinfo = new MediaInfo();
            sinfo.displayName = sgroup.getSgroup();
            sinfo.key = sgroup.getTag();
            sgroupList.add(sinfo);
        }
        tabs = sgroupList;

        columnScroll = (ColumnHorizontalScrollView)findViewById(R.id.mColumnHorizontalScrollView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.i("ZZZ", "" + dm.widthPixels +"=="+dm.heightPixels);
        // The width is read before buildTabs because both the tab width and the centering depend
        // on it.
        screenWidth = dm.widthPixels;
        tabWidth = screenWidth / 3;
        tabLayout = (LinearLayout)findViewById(R.id.mRadioGroup_content);
        rightLayout = (RelativeLayout)findViewById(R.id.shade_right);
        leftLayout = (RelativeLayout)findViewById(R.id.shade_left);
        leftArrow = (ImageView)findViewById(R.id.shade_left_img);
        rightArrow = (ImageView)findViewById(R.id.shade_right_img);
        rightLayout.setOnClickListener(this);

        buildTabs();
        setupPager();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Every event is cast to AppEvent; only type 3 has an effect.
        int type = ((AppEvent)data).getType();
        if (type == 3) {
            finish();
        }
    }
}
