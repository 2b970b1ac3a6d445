/*
 * Header view holding an auto-scrolling banner pager plus a backing strip, both sized from the
 * screen width. setBanner passes the image URLs to the pager, starts scrolling and maps clicks
 * back to the item list for in-app navigation. An empty list hides the header and the strip
 * instead. startAutoScroll and stopAutoScroll pass through to the pager so callers can pause and
 * resume it.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageEffflashview;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;

import java.util.ArrayList;
import java.util.List;

public class LiveLazyHeadView extends FrameLayout {
    private Context context;
    private LinearLayout headLayout;
    private MyAutoScrollViewPager autoScrollPager;
    private View backView;
    private List<LivePageEffflashview> banners;

    public LiveLazyHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LiveLazyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveLazyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    public void initView(){
        // Every constructor inflates and sizes the layout, so the child views exist before any
        // setter runs.
        View headView = inflate(context, R.layout.live_lazy_headview, this);
        headLayout = (LinearLayout)headView.findViewById(R.id.headLayout);
        autoScrollPager =headView.findViewById(R.id.autoScrollViewPager);
        backView=headView.findViewById(R.id.autoPager_Back);
        int width= ScreenUtils.getScreenWidth(context);

        // The banner keeps a 351:130 width-to-height ratio using integer division; a 1080-pixel
        // screen gives 1080*130/351 = 400 pixels, and the back view gets half of that, 200.
        int bannerHeight=(width*130)/351;
        ViewGroup.LayoutParams layoutParams=autoScrollPager.getLayoutParams();
        layoutParams.height=bannerHeight;
        autoScrollPager.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams params2=backView.getLayoutParams();
        params2.height=bannerHeight/2;
        backView.setLayoutParams(params2);
    }

    public boolean isBannerEmpty(){
        // A list that was never set and an empty list both count as empty.
        return banners==null||banners.size()==0;
    }

    public void startAutoScroll(){
        if(autoScrollPager!=null){
            autoScrollPager.startScroll(2000);
        }
    }

    public void stopAutoScroll(){
        if(autoScrollPager!=null){
            autoScrollPager.stopScroll();
        }
    }

    public void setBanner(List<LivePageEffflashview> list) {
        banners=list;
        // list must be non-null. An empty list hides both the header and the back view; a
        // non-empty list shows the header but leaves the back view's visibility unchanged.
        if (list.size() == 0) {
            headLayout.setVisibility(GONE);
            backView.setVisibility(GONE);
        } else {
            List<String> strings = new ArrayList<>();
            for (LivePageEffflashview flashview : list) {
                strings.add(flashview.getUrl());
            }
            headLayout.setVisibility(VISIBLE);
            autoScrollPager.setData(strings);
            autoScrollPager.startScroll(2000);
            // This listener is set after setData because the pager forwards it to the adapter that
            // setData creates. position indexes the list passed here, which is in the same order
            // as the URLs.
            autoScrollPager.setOnItemClickListener((view, position) -> {
                LivePageEffflashview flashview=list.get(position);
                if (flashview != null) {
                    // Type 7 records a module source for tracking before the jump.
                    if(flashview.getType()==7){
                        ProductEvents.getInstance().setModuleSource("搜索列表");
                    }
                    JumpHelper.getInstance()
                            .jumpWithContent(context, new ContentJumpBean(flashview.getJumpObject(),
                                    flashview.getType(),""));
                }
            });
        }
    }

    public void setVisibleBackView(boolean isShow){
        backView.setVisibility(isShow?VISIBLE:GONE);
    }
}
