/*
 * Full-screen picture browser: swipes through the given pictures, opened at the tapped one, with
 * "n/total" in the title bar.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zallarix.app.R;
import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.entity.DiaplayPicInfo;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.view.CustomActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives only picture URLs and a zero-based start index through the Intent.
 */
public class DischargedPicBrowserActivity extends BaseActivity {
    private static final String KEY_URLS = "KEY_URLS";
    private static final String KEY_POSITION = "KEY_POSITION";

    /**
     * Reduces each picture to its URL so the extra is a plain string list. The order of pics sets
     * the page order.
     */
    public static void start(Context context, ArrayList<DiaplayPicInfo> pics, int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (DiaplayPicInfo pic : pics) {
            urls.add(pic.getUrl());
        }
        Intent starter = new Intent(context, DischargedPicBrowserActivity.class);
        starter.putStringArrayListExtra(KEY_URLS, urls);
        starter.putExtra(KEY_POSITION, position);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_browser);
        CustomActionBar actionBar = findViewById(R.id.custom_bar);
        List<String> urls = getIntent().getStringArrayListExtra(KEY_URLS);
        ViewPager pager = findViewById(R.id.pic_vp);
        // Each page is a new ImageView loaded from its URL. It is added to the container when
        // created and removed when the pager drops it.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key returned by instantiateItem is the ImageView itself, so identity is
                // the whole check.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                PicassoUtils.showImage(imageView, urls.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title is one-based: page index 2 of 5 shows "3/5".
                actionBar.setTitleText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        // The jump is made without animation. The listener is not told about a jump to the page
        // already shown, such as position 0, so the title is also set directly.
        pager.setCurrentItem(position, false);
        actionBar.setTitleText((position + 1) + "/" + urls.size());
    }
}
