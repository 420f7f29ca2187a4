/*
 * Shows a swipeable guide of full-screen image pages, a row of dot indicators and a back button
 * that closes the screen. onCreate builds the pages first and the dots second, since the dot count
 * is taken from the page list. The page listener then keeps one dot white for the selected page
 * and the rest black.
 */
package com.calderio.colorful.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.calderio.colorful.BuildConfig;
import com.calderio.colorful.R;
import com.calderio.colorful.adapter.GuidePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * After initPoint, iv_point holds only the last dot created; the page listener uses
     * ivPointArray instead.
     */
    private ImageView ivBack, iv_point;
    private ViewPager vp;
    private List<View> viewList;
    private ViewGroup vg;
    private ImageView[] ivPointArray;
    /**
     * CHANNEL is not "winunite" in this build, so this is 9 pages.
     */
    private static final int GUIDE_IMAGE_COUNT = TextUtils.equals(BuildConfig.CHANNEL, "winunite") ? 8 : 9;

    /**
     * Creates one 20 by 20 pixel dot per page, with 10 pixel start and end margins, and adds it to
     * guide_ll_point. Dot 0 starts white to match the pager's first page. viewList must already be
     * filled, so this runs after initViewPager.
     */
    private void initPoint() {
        this.vg = findViewById(R.id.guide_ll_point);
        this.ivPointArray = new ImageView[this.viewList.size()];
        for (int i = 0; i < this.viewList.size(); i++) {
            this.iv_point = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMarginStart(10);
            params.setMarginEnd(10);
            this.iv_point.setLayoutParams(params);
            this.ivPointArray[i] = this.iv_point;
            if (i == 0) {
                this.ivPointArray[i].setBackgroundResource(R.drawable.guide_dot_white);
            } else {
                this.ivPointArray[i].setBackgroundResource(R.drawable.guide_dot_black);
            }
            this.vg.addView(this.ivPointArray[i]);
        }
    }

    /**
     * Builds GUIDE_IMAGE_COUNT empty ImageViews with FIT_XY scaling and hands them to
     * GuidePageAdapter; an offscreen limit of 1 keeps one page on each side of the current one
     * alive.
     */
    private void initViewPager() {
        this.vp = findViewById(R.id.guide_vp);
        this.viewList = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < GUIDE_IMAGE_COUNT; i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            this.viewList.add(iv);
        }
        this.vp.setAdapter(new GuidePageAdapter(this.viewList, this));
        this.vp.setOffscreenPageLimit(1);
        // The activity itself receives page changes so that it can update the dots.
        this.vp.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered here; it finishes the activity directly rather than
        // going through the back dispatcher.
        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.FEATURE_NO_TITLE must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets system = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(0, system.top, 0, system.bottom);
                    return insets;
                }
            });
        }

        initViewPager();
        initPoint();
        this.ivBack = findViewById(R.id.id_iv_back);
        this.ivBack.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Each pass sets the selected dot white and, when i is a different index, sets dot i black.
     * For example, selecting page 2 of 9 leaves dot 2 white and dots 0, 1 and 3 to 8 black. The
     * loop bound matches the array length because both come from GUIDE_IMAGE_COUNT.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < GUIDE_IMAGE_COUNT; i++) {
            this.ivPointArray[position].setBackgroundResource(R.drawable.guide_dot_white);
            if (position != i) {
                this.ivPointArray[i].setBackgroundResource(R.drawable.guide_dot_black);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
