/*
 * Shows the images passed in by the caller as swipeable pages, lets the user delete the one on
 * screen, and returns the edited list when leaving. The list and the current page index are read
 * from the Intent first, then used by the title text, the delete handler and PreviewPagerAdapter.
 * Deleting rebuilds the adapter, and every exit goes through onBackPressed, which hands the list
 * back as the activity result.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.entity.LocalMedia;
import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.view.GestureViewPager;

import java.util.ArrayList;

/**
 * 功能介绍：图片预览界面，可删除已选图片
 */

public class PicturePreviewActivity extends BaseActivity {

    /**
     * Extra keys shared with the caller. The list goes both ways: in on entry and back in the
     * result. The position is only read on entry.
     */
    public static final String IntentKey_CurrentPosition = "IntentKey_CurrentPosition";
    public static final String IntentKey_ImageList = "IntentKey_ImageList";

    private GestureViewPager viewPagerBrowser;
    private LinearLayout ll_back;
    private LinearLayout ll_delete;
    private TextView tv_title;

    /**
     * Working copy of the images. Deletions change it in place, and it is what onBackPressed hands
     * back. initIntent replaces the empty initial list.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Zero-based index of the page on screen, kept in step by onPageSelected and the delete
     * handler. The title shows it plus one.
     */
    private int currentPosition;
    private PreviewPagerAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);

        // initIntent must run before initViews and initViewPager, because both read selectList and
        // currentPosition.
        initIntent();
        initViews();
        initViewPager();
    }

    @Override
    public void onBackPressed() {
        // The title back button, deleting the last image and the system back key all end here. The
        // caller always gets RESULT_OK with the current list, even when nothing was deleted.
        Intent intent = new Intent();
        intent.putExtra(IntentKey_ImageList, selectList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initIntent() {
        selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra(IntentKey_ImageList);
        // Defaults to the first page when the caller gives no position.
        currentPosition = getIntent().getIntExtra(IntentKey_CurrentPosition, 0);
    }

    private void initViews() {
        viewPagerBrowser = (GestureViewPager) findViewById(R.id.viewPagerBrowser);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_title.setText(String.valueOf((currentPosition + 1) + "/" + selectList.size()));

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the image on screen, then steps back one page. Deleting index 2 of 3
                // leaves 2 images and shows index 1, titled 2/2. Deleting index 0 gives -1, which
                // is clamped to 0, titled 1/2.
                selectList.remove(currentPosition);
                if (selectList.size() >= 1) {
                    currentPosition--;
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }
                    tv_title.setText(String.valueOf((currentPosition + 1) + "/" + selectList.size()));
                    // The adapter is rebuilt rather than notified, so the pager redraws from the
                    // shortened list and moves to the new currentPosition.
                    initViewPager();
                } else {
                    // With no image left, the screen closes and returns the empty list.
                    onBackPressed();
                }
            }
        });
    }

    private void initViewPager() {
        myAdapter = new PreviewPagerAdapter();
        viewPagerBrowser.setAdapter(myAdapter);
        viewPagerBrowser.setCurrentItem(currentPosition);

        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tv_title.setText(String.valueOf((currentPosition + 1) + "/" + selectList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pages are built on demand from selectList, and each page's root view is its own key.
     * isViewFromObject is therefore an identity check, and destroyItem simply detaches that view.
     */
    private class PreviewPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public PreviewPagerAdapter() {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return selectList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = inflater.inflate(R.layout.layout_pic_preview, container, false);
            PhotoView imageView = (PhotoView) layout.findViewById(R.id.imageView);

            // The image is loaded by Glide from the LocalMedia path and scaled with fitCenter
            // inside a zoomable PhotoView.
            String path = selectList.get(position).getPath();

            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter();

            Glide.with((Context) context)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);

            container.addView(layout);

            return layout;
        }
    }
}
