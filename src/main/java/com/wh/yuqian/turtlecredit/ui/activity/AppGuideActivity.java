/*
 * Shows a swipeable guide of five full-screen images. When the last image is tapped, it records
 * that the guide was seen, opens MainActivity and closes itself. onCreate decodes the bitmaps into
 * mDatas before attaching the adapter, because the adapter sizes and fills its pages straight from
 * that list. onDestroy reverses this by detaching the adapter, recycling every bitmap and dropping
 * the list.
 */
package com.wh.yuqian.turtlecredit.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.yuqian.turtlecredit.R;
import com.wh.yuqian.turtlecredit.ui.base.BaseActivity;
import com.wh.yuqian.turtlecredit.util.ConfigUtils;

import java.util.ArrayList;

public class AppGuideActivity extends BaseActivity {

    //----------ViewPager----------
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private GuidePagerAdapter myAdapter;
    /**
     * Owned by this activity: the adapter reads it for both the page count and the images, and
     * onDestroy recycles each entry.
     */
    private ArrayList<Bitmap> mDatas=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);
        ButterKnife.bind(this);
        initDatas();
        initViewPager();
    }

    private void initDatas() {
        // All five entries decode the same drawable separately, giving five pages and five bitmaps
        // held in memory.
        mDatas.add(BitmapFactory.decodeResource(getResources(),R.drawable.splash_screen_bg));
        mDatas.add(BitmapFactory.decodeResource(getResources(),R.drawable.splash_screen_bg));
        mDatas.add(BitmapFactory.decodeResource(getResources(),R.drawable.splash_screen_bg));
        mDatas.add(BitmapFactory.decodeResource(getResources(),R.drawable.splash_screen_bg));
        mDatas.add(BitmapFactory.decodeResource(getResources(),R.drawable.splash_screen_bg));
    }

    private void initViewPager() {
        myAdapter = new GuidePagerAdapter();
        viewpager.setAdapter(myAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * An inner class, so it can read mDatas and call startActivity and finish on the activity.
     */
    private class GuidePagerAdapter extends PagerAdapter {


        private LayoutInflater inflater;

        public GuidePagerAdapter() {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mDatas.size();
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
            // Inflated without attaching and then added to the container below. The returned view
            // is the page key that isViewFromObject compares by identity and destroyItem removes.
            View v = inflater.inflate(R.layout.layout_app_guide, container, false);
            ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
            imageView.setImageBitmap(mDatas.get(position));
            // Only the last page, index 4 of 5, gets a tap handler, while earlier pages just
            // display their image.
            if (position == mDatas.size()-1){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is saved before leaving, so the guide is recorded as shown.
                        ConfigUtils.setShowGuideView(true);
                        startActivity(new Intent(mContext,MainActivity.class));
                        finish();
                    }
                });
            }
            container.addView(v);
            return v;
        }
    }



    @Override
    protected void onDestroy() {
        // The adapter is detached first because getCount and the page images read mDatas, which is
        // recycled and set to null below.
        viewpager.setAdapter(null);
        myAdapter = null;
        for (int i=0;i<mDatas.size();i++){
            mDatas.get(i).recycle();
        }
        mDatas.clear();
        mDatas = null;
        super.onDestroy();
    }
}
