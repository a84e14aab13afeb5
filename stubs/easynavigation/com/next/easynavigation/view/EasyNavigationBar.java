/*
 * Stand-in for EasyNavigationBar (com.next.easynavigation, not served by the registry): a bottom
 * tab bar over a ViewPager of the given fragments, with only the members the app calls, written
 * from its callers. Tabs show an icon (normal or selected), an optional title and a red hint dot;
 * as in the library, the pager tells each fragment whether it is the shown tab (setUserVisibleHint).
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private float iconSize = 24;
    private float tabTextSize = 12;
    private float navigationHeight = 60;
    private boolean canScroll;
    private int selectTextColor = 0xFF333333;
    private int normalTextColor = 0xFF999999;
    private int lineColor = 0xFFEEEEEE;
    private int lineHeight = 1;

    private final SwipeViewPager viewPager;
    private final View line;
    private final LinearLayout tabLayout;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> hints = new ArrayList<>();

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new SwipeViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        line = new View(context);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    /** Icon size in dp. */
    public EasyNavigationBar iconSize(float iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    /** Title size in sp. */
    public EasyNavigationBar tabTextSize(float tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /** Height of the tab row in dp. */
    public EasyNavigationBar navigationHeight(float navigationHeight) {
        this.navigationHeight = navigationHeight;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Whether the pages follow a swipe (else only a tab tap changes them). */
    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    /** Where a centre button would sit; this bar has none, so there is nothing to place. */
    public EasyNavigationBar centerLayoutRule(int centerLayoutRule) {
        return this;
    }

    public EasyNavigationBar lineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    /** Height of the line over the tabs in px. */
    public EasyNavigationBar lineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    /** Builds the tabs and the pages from what was set. */
    public void build() {
        line.setBackgroundColor(lineColor);
        line.getLayoutParams().height = lineHeight;
        tabLayout.removeAllViews();
        icons.clear();
        titles.clear();
        hints.clear();
        Context context = getContext();
        int iconPx = px(TypedValue.COMPLEX_UNIT_DIP, iconSize);
        for (int i = 0; i < normalIconItems.length; i++) {
            FrameLayout tab = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            column.addView(icon, new LayoutParams(iconPx, iconPx));
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            if (i < titleItems.length && titleItems[i] != null) {
                title.setText(titleItems[i]);
            } else {
                title.setVisibility(GONE);
            }
            column.addView(title);
            tab.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            View hint = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFF3B30);
            hint.setBackground(dot);
            hint.setTag("hint");
            hint.setVisibility(GONE);
            int dotPx = px(TypedValue.COMPLEX_UNIT_DIP, 8);
            tab.addView(hint, new FrameLayout.LayoutParams(dotPx, dotPx, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            int position = i;
            tab.setOnClickListener(v -> selectTab(position, false));
            tabLayout.addView(tab, new LayoutParams(0, px(TypedValue.COMPLEX_UNIT_DIP, navigationHeight), 1));
            icons.add(icon);
            titles.add(title);
            hints.add(hint);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        showSelected(viewPager.getCurrentItem());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void selectTab(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
        showSelected(position);
    }

    public void selectTab(int position, boolean smoothScroll, boolean anim) {
        selectTab(position, smoothScroll && anim);
    }

    /** Shows or hides the red dot on tab {@code position}. */
    public void setHintPoint(int position, boolean show) {
        if (position < hints.size()) {
            hints.get(position).setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void showSelected(int position) {
        for (int i = 0; i < icons.size(); i++) {
            boolean selected = i == position;
            int[] items = selected ? selectIconItems : normalIconItems;
            if (i < items.length && items[i] != 0) {
                icons.get(i).setImageResource(items[i]);
            }
            titles.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
    }

    private int px(int unit, float value) {
        return Math.round(TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics()));
    }

    /** A ViewPager that follows swipes only when canScroll is set. */
    private class SwipeViewPager extends ViewPager {
        SwipeViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return canScroll && super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return canScroll && super.onTouchEvent(event);
        }
    }
}
