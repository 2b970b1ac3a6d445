/*
 * Runs the first-launch guide as a swipeable pager with one full-screen image per entry in
 * guideImages. onCreate inflates the page views first, then builds the pager and its row of dots.
 * The page-change listener keeps the dots in step with the current page. On the last page it swaps
 * the dots for the enter button. Clicking that button marks the guide as seen, sends the
 * activation request, opens ThemeActivity and closes this screen. onCreate also starts an
 * AdvertCache fetch thread in the background.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.e.AdvertCache;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GuidancePageActivity extends ActivityBase {
    /**
     * Hidden in onCreate and made visible only by onPageSelected when the last page is reached.
     */
    private TextView skipButton;    //最后一页显示的进入按钮
    /**
     * Holds one pre-inflated view per guide image; the pager adapter hands out and removes these
     * same objects rather than creating new ones.
     */
    private List<View> pageViews;
    private Context context;
    /**
     * The length of this array sets both the number of pages in initPageViews and the number of
     * dots in initGuidePager, so adding an image adds both.
     */
    private int[] guideImages = {
            R.drawable.bootpage_1_1080_1920, R.drawable.bootpage_2_1080_1920};
   /**
    * Shared by the initial dot setup and onPageSelected; it starts at 0 because the pager opens on
    * its first page.
    */
   private int currentPage = 0;

    /**
     * Called from the enter button; writing isFirstOpen as false is what the rest of the app can
     * read to skip this guide next time, and apply() saves it asynchronously.
     */
    private void recordGuideSeen() {
        sendActivation();
        getDeviceInfo(context);
        SharedPreferences.Editor edit = ImageLoaderApplication.getSharedPreferences().edit();
        edit.putBoolean("isFirstOpen", false);
        edit.apply();
    }

    /**
     * Expects pageViews to be filled already, because the adapter's getCount and instantiateItem
     * read it directly.
     */
    private void initGuidePager() {
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);

        //新增小圆点布局
        final LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dot_layout);
        //循环创建小圆点视图
        for (int i = 0; i < guideImages.length; i++) {
            // Every dot uses the same drawable, so only the selected flag set above tells the
            // current page's dot apart from the others.
            ImageView dotIv = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == currentPage) {
                //选中
                dotIv.setSelected(true);
            } else {
                //未选中
                dotIv.setSelected(false);
            }
            dotIv.setImageResource(R.drawable.select_guidancepage_boot_icon);
            // Gives each dot a 3 dp right margin, converted to pixels for this screen, so the dots
            // do not touch.
            params.setMargins(0, 0, ScreenUtils.dp2px(context, 3.0F), 0);
            dotIv.setLayoutParams(params);
            dotLayout.addView(dotIv);
        }


        //设置适配器
        pager.setAdapter(new PagerAdapter() {
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }   //从ViewGroup中移除对应位置的视图

            public int getCount() {
                return pageViews.size();
            }   //需要显示的页面个数

            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }   //得到当前项的实际位置

            public CharSequence getPageTitle(int position) {
                return super.getPageTitle(position);
            }   //获取当前项的标题

            // The returned view is both the page and its key, which is why isViewFromObject can
            // match them with a plain identity check.
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }   //实例化数组中一个view并作为一项添加到ViewGroup中并返回，此处添加的是我们初始化时设置的item里面的视图

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }   //判断对象是否是由ViewPager构建的
        });

        //设置事件监听器
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }   //当滚动状态改变时调用

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }   //当当前页面被滚动时调用

            // With the two current images the last index is 1: selecting page 1 shows the enter
            // button and hides the dots, and swiping back to page 0 reverses this.
            public void onPageSelected(int position) {
                currentPage = position;
                //循环设置当前页的标记图
                for (int i = 0; i < dotLayout.getChildCount(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    ImageView imageView = (ImageView) dotLayout.getChildAt(i);
                    // Only the dot whose index equals the new page is selected, so exactly one dot
                    // is marked at a time.
                    imageView.setSelected(currentPage == i);    //设置选中状态
                    params.setMargins(0, 0, ScreenUtils.dp2px(context, 3.0F), 0);  //设置间距
                    imageView.setLayoutParams(params);
                }
                //判断是否是最后一页
                if (position == pageViews.size() - 1) {
                    skipButton.setVisibility(View.VISIBLE);
                    dotLayout.setVisibility(View.GONE);
                } else {
                    skipButton.setVisibility(View.GONE);
                    dotLayout.setVisibility(View.VISIBLE);
                }
            }   //此方法是当新页面被显示时调用。

        });
    }

    /**
     * Inflates one page per guide image, matching the dot count in initGuidePager.
     */
    private void initPageViews() {
        // A fresh list is built on every call, so any views added earlier are dropped rather than
        // duplicated.
        pageViews = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < guideImages.length; i++) {
            //实例化一个布局，并获取其中的视图
            View view = inflater.inflate(R.layout.guide_item_activity, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_guide);
            // Loads from a drawable resource through the image loader instead of setting the
            // resource directly on the ImageView.
            ImageLoader2.loadResource(guideImages[i], imageView);
            pageViews.add(view);
            Logger.logError("sggfd", pageViews.size());
        }
    }

    /**
     * Sends a GET to the activation path; both callbacks are empty, so the reply and any error
     * have no effect on the guide.
     */
    public void sendActivation() {
        Logger.logError("222222222112", "000");
        ApiRequest.getWithCallback("third/ad/api/appActivationInf", new RawStringCallback() {
            @Override
            public void onSuccess(String msg, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception error) {

            }
        }, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guidance_page_activity);
        context = this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels / 4;

        // The button starts hidden, and ViewPager does not call onPageSelected for the page it
        // opens on, so it stays hidden until the user swipes to the last page.
        skipButton = findViewById(R.id.buttons);
        skipButton.setVisibility(View.GONE);
        skipButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // recordGuideSeen runs before ThemeActivity starts, so the flag and the activation
                // request are issued before this screen finishes.
                recordGuideSeen();
                ThemeActivity.start(context);
                finish();
            }
        });

        // Must run before initGuidePager, whose adapter reads pageViews.
        initPageViews();
        initGuidePager();
        // The fetch thread starts after the pager is built and runs alongside the guide without
        // blocking onCreate.
        AdvertCache.StartFetchThread start = new AdvertCache.StartFetchThread();
        start.start();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the base handling for the back key, so back
        // does not close the guide; other keys still go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Returns a two-slot array of device id and MAC address from the statistics SDK. If the
     * context is null, both slots stay null. Exceptions are swallowed, so if getMac throws, slot 0
     * is filled and slot 1 stays null.
     */
    public static String[] getDeviceInfo(Context context) {

        String[] deviceInfo = new String[2];
        try {

            if (context != null) {
                String deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[0] = deviceId;
                String mac = DeviceConfig.getMac(context);
                deviceInfo[1] = mac;
                Logger.logError("1111111111111", deviceInfo[0]);
                Logger.logError("2222222222", deviceInfo[1]);
            }
        } catch (Exception e) {
        }

        return deviceInfo;
    }


}
