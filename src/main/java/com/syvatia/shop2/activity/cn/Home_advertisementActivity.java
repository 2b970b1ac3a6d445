/*
 * Shows a banner image passed as the "Img" extra above a grid of goods from
 * "goods/v41/searchGoods", searched with the keyword from the "name" extra. onCreate reads the
 * keyword before calling initView, because initView starts the first load and the URL is built
 * from the keyword. pageIndex and the goods list are shared by loadGoods, the pull handlers and
 * the item-click handler. A pull-up loads the next page, a pull-down clears and reloads page 1,
 * and tapping an item opens ProductActivity with that item's goodsId.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.HomeRecommendAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.model.cn.NewSeek;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class Home_advertisementActivity extends ActivityBase {
    /**
     * Created in initView before the first load; the adapter, the pull-up check and the click
     * handler all read it.
     */
    private ArrayList<NewSeek.GoodsListBean> goods ;
    private Custom_gridView gridView;
    private HomeRecommendAdapter adapter;
    private Context context;
    /**
     * Left null when the intent has no "name" extra.
     */
    private String keyword;
    /**
     * 1-based page number put into the URL; raised before a pull-up load and stepped back if that
     * load fails.
     */
    private int pageIndex = 1;
    private PullToRefreshScrollView scrollView;

    public void initView() {
        String image = getIntent().getStringExtra("Img");
        LinearLayout title = (LinearLayout) findViewById(R.id.shop_layout);
        TextView tv_shop_name = (TextView) findViewById(R.id.title);
        MyImageView img = (MyImageView) findViewById(R.id.Img);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img.getLayoutParams();
        // The banner fills the screen width at half that height, a 2:1 shape; for example, a
        // 1080-pixel width gives 540 pixels of height.
        lp.height = ScreenUtils.getScreenWidth(context)/2;
        lp.width = ScreenUtils.getScreenWidth(context);
        img.setLayoutParams(lp);
        title.setBackgroundResource(R.drawable.top_gray);
        tv_shop_name.setText("");
        // Must exist before loadGoods, because the success callback appends to it.
        goods = new ArrayList<>();
        loadGoods("None");
        ImageLoader2.loadImage(image,img);
    }
    public void loadGoods(final String tag) {
        String uid = ImageLoaderApplication.getUid();
        // The keyword is URL-encoded and the sort type is fixed at 1; the page and uid go in as
        // plain query values.
        String url = AppConstants.baseUrl + "goods/v41/searchGoods?searchcontent=" + Uri.encode(keyword) + "&uid=" + uid + "&pageCount=" + pageIndex + "&sortType=1";
        Logger.logDebug("fddfdgdf", url);
        OkHttpUtils.get(url)
                .execute(new DialogApiBeanCallback<NewSeek>(this.context,NewSeek.class) {
                    /**
                     * 网络请求成功的时候
                     */
                    @Override
                    public void onSuccess(final NewSeek seek, Call call, Response response) {

                       Logger.logDebug("dgsgdsdgdd",seek);
                        // The empty-page toast only warns; the code below still runs.
                        if (tag.equals("Up") && seek.goodsList.size() == 0) {
                            ToastUtils.show(context,"没有更多数据！");
                        }
                          for (int i = 0;i<seek.goodsList.size();i++){
                              goods.add(seek.goodsList.get(i));
                          }

                            // With no goods collected, the switch is skipped, so an empty first
                            // load leaves adapter null. The pull-down handler checks for that
                            // case.
                            if (goods.size() > 0) {
                                switch (tag) {
                                    case "None":
                                        adapter = new HomeRecommendAdapter(context, goods);
                                        gridView.setAdapter(adapter);
                                        break;
                                    // Pull-down and pull-up results are handled the same way:
                                    // notify the grid and end the refresh.
                                    case "Down":
                                        adapter.notifyDataSetChanged();
                                        scrollView.onRefreshComplete();
                                        break;
                                    default:
                                        adapter.notifyDataSetChanged();
                                        scrollView.onRefreshComplete();
                                        break;
                                }
                            }
                      }
                    /**
                     * 网络请求失败的时候
                     */
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Logger.logDebug("activity.Home_advertisementActivity",e+"");
                        if (tag.equals("Up")) {
                            // Undoes the increment made before a pull-up so the next pull-up asks
                            // for the same page again; for example, a failed page 3 sets pageIndex
                            // back to 2.
                            pageIndex--;
                        }
                        // Every failure ends the refresh animation, whatever the load type.
                        scrollView.onRefreshComplete();
                    }



                });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because initView and the load callbacks use context for screen size and
        // toasts.
        context = this;
        setContentView(R.layout.activity_event_brand);
        final LayoutInflater inflaterDl = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        scrollView.setScrollingWhileRefreshingEnabled(true);   // 当刷新时，这个可以让ScrollView滑动操作继续
        scrollView.setEnabled(true);
        gridView = (Custom_gridView) findViewById(R.id.event_title_girdView);
        LinearLayout Layout_ll = (LinearLayout) findViewById(R.id.Layout_ll);
        LinearLayout ll = (LinearLayout) findViewById(R.id.timeLyout);
        ll.setVisibility(View.GONE);
        // Must run before initView so the first search URL has the keyword.
        if(getIntent().getStringExtra("name")!= null){
            keyword = getIntent().getStringExtra("name");
        }

        scrollView.getRefreshableView().smoothScrollBy(0,0);
        initView();
        ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 加载更多的事件
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                        // Assumes 20 goods per page; for example, pageIndex 1 with 12 goods gives
                        // 20 > 12, so no request is sent and the refresh ends at once.
                        if(pageIndex*20 > goods.size()){
                            ToastUtils.show(context,"没有更多数据！");
                            scrollView.onRefreshComplete();

                        }else{
                            pageIndex++;
                            loadGoods("Up");
                        }

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Before the first load has built an adapter, a pull-down ends the animation and
                // repeats the first load.
                if(adapter != null){
                    pageIndex = 1;
                    // Clearing and notifying before the request empties the grid at once and lets
                    // page 1 replace the old results.
                    goods.clear();
                    adapter.notifyDataSetChanged();
                    loadGoods("Down");
                }else{
                    // Ends the pull animation at once, because a "None" load never ends a refresh
                    // on success.
                    scrollView.onRefreshComplete();
                    loadGoods("None");
                }

            }


        });
        // 是商品列表的点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, ProductActivity.class);
                // The position indexes goods directly, which matches the list that was handed to
                // the grid adapter.
                intent.putExtra("Good_Id", goods.get(position).goodsId);//传递商品ID
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });
    }

}
