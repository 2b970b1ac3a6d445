/*
 * Shows the user's invite posters in a card-style ViewPager and lets them share the visible poster
 * in two ways or save it. onCreate binds the views, sizes the pager from the screen in initView
 * and then calls loadPosters, whose callback fills inviteItems and installs the adapter. Button
 * taps go to operate, which records the pager's current item in currentIndex before sharePoster
 * reads inviteItems at that index. stopped and reloadOnStart are updated from onStart and onStop,
 * so a poster response that arrives while the activity is stopped leaves the pager alone and
 * causes a new request on the next onStart.
 */
package com.syvatia.shop2.activity.syvatiaUi.qrcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.customview.qincaoview.cardviewpager.InviteCardPagerAdapter;
import com.syvatia.shop2.customview.qincaoview.cardviewpager.ScaleAlphaPageTransformer;
import com.syvatia.shop2.model.syvatiaBean.InviteItemBean;
import com.syvatia.shop2.model.syvatiaBean.qrcode.InvitePosterBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.image.ImageSaver;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 内容摘要：邀请好友页面
 */
public class InviteFriendActivity extends ActivityBase {

    @Bind(R.id.vp_invite_friend)
    ViewPager vp_invite_friend;//邀请好友的viewpager
    @Bind(R.id.tv_dismiss)
    TextView tv_dismiss;//退出
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.ll_invite_content)
    LinearLayout ll_invite_content;
    /**
     * Pager position captured in operate; sharePoster indexes inviteItems with it.
     */
    private int currentIndex=0;
    /**
     * True between onStop and onStart; the loadPosters callback checks it before touching the
     * pager.
     */
    private boolean stopped = false;
    /**
     * Set when a poster response arrives while stopped, so onStart requests the posters again.
     */
    private boolean reloadOnStart = false;

    /**
     * Backs the pager adapter; each non-empty response replaces the whole list together with a new
     * adapter.
     */
    private List<InviteItemBean> inviteItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // Binding must come before initView, which reads vp_invite_friend and ll_invite_content.
        ButterKnife.bind(this);
        initView();
        loadPosters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        // The flag is cleared before reloading, so a later onStart requests again only if another
        // stopped response sets it.
        if (reloadOnStart) {
            reloadOnStart = false;
            loadPosters();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @OnClick({R.id.common_title_leftbtn, R.id.ll_share_wechat, R.id.ll_share_moments, R.id.ll_save_local,
            R.id.tv_dismiss})
    public void operate(View view) {
        // Read before the switch so the share uses the poster currently on screen, whichever page
        // the user swiped to.
        currentIndex=vp_invite_friend.getCurrentItem();
        switch (view.getId()) {
            case R.id.common_title_leftbtn:
                finish();
                break;
            case R.id.ll_save_local:
                // The codes 3, 2 and 1 select the save, moments and wechat paths in sharePoster.
                sharePoster(3);
                break;
            case R.id.ll_share_moments:
                sharePoster(2);
                break;
            case R.id.ll_share_wechat:
                sharePoster(1);
                break;
             case R.id.tv_dismiss:
                 finish();
                 break;
        }
    }


    /**
     * 请求获取海报的img_url
     */
    private void loadPosters() {
        // The request carries callType and the stored user id; the returned list becomes the
        // pager's pages.
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithSecondaryBase("mini/qrnew/getInvitePic", params, new DialogApiListCallback<InvitePosterBean>(context,InvitePosterBean.class) {
            @Override
            public void onSuccess(List<InvitePosterBean> response, Call call, Response response2) {
                // A null or empty response leaves inviteItems as it was (empty at first), so the
                // share buttons do nothing; one that arrives while stopped is requested again in onStart.
                if (response != null && response.size() > 0&&!stopped) {
                    // Each poster becomes an item holding its getMiniqrUrl value, with 0 and an
                    // empty string for the other two fields.
                    inviteItems = new ArrayList<>(response.size());
                    for(InvitePosterBean inviteHistorty:response){
                        inviteItems.add(new InviteItemBean(0,inviteHistorty.getMiniqrUrl(),""));
                    }
                    vp_invite_friend.setAdapter(new InviteCardPagerAdapter(inviteItems, InviteFriendActivity.this));
                    // Starts on the second card so that neighbours can show on both sides; with a
                    // single poster ViewPager clamps this to 0.
                    vp_invite_friend.setCurrentItem(1);
                } else if (stopped) {
                    reloadOnStart = true;
                }
            }
        }, null);
    }

    private void initView() {
        common_title_tv.setText("邀请好友");
        // Sizes are worked in dp and converted with dp2px only when written to the layout params.
        int screen_height = ScreenUtils.getScreenHeightDp(context);
        // 海报高度为宽度的 1.7786666 倍
        int poster_height = (int) ((float) (ScreenUtils.getScreenWidthDp(context) - 80) * 1.77866667f);
        // Example: a 360 x 640 dp screen gives poster_height (360 - 80) * 1.77866667 = 498, which
        // is above 640 - 180 = 460, so the else branch sets height 440 and width 440 / 1.77866667
        // = 247 dp. A 360 x 780 dp screen gives 498 < 600, so the pager is 280 x 498 dp and the
        // 102 dp left over is split into top and bottom padding.
        if (poster_height < (screen_height - 180)) {
            int margin = screen_height - 180 - poster_height;
            int width = ScreenUtils.getScreenWidthDp(context) - 80;
            ViewGroup.LayoutParams params = vp_invite_friend.getLayoutParams();
            params.width = ScreenUtils.dp2px(context, width);
            params.height = ScreenUtils.dp2px(context, poster_height);
            vp_invite_friend.setLayoutParams(params);
            ll_invite_content.setPadding(0, ScreenUtils.dp2px(context, (float) margin) / 2, 0, ScreenUtils.dp2px(context, (float) margin) / 2);
        } else if (poster_height > (screen_height - 180)) {
            // This takes 20 dp more than the first branch's 180 dp limit, and the width follows
            // from the same height-to-width ratio.
            int height = ScreenUtils.getScreenHeightDp(context) - 180 - 20;
            ViewGroup.LayoutParams params = vp_invite_friend.getLayoutParams();
            params.height = ScreenUtils.dp2px(context, height);
            params.width = ScreenUtils.dp2px(context, (int) ((float) height / 1.77866667f));
            vp_invite_friend.setLayoutParams(params);
            ll_invite_content.setPadding(0, ScreenUtils.dp2px(context, 5.0F), 0, ScreenUtils.dp2px(context, 5.0F));
        }
        // Three pages are kept alive on each side so the transformer can scale the neighbours
        // without rebuilding them; the page margin is in pixels.
        vp_invite_friend.setOffscreenPageLimit(3);
        vp_invite_friend.setPageMargin(40);
        vp_invite_friend.setPageTransformer(true, new ScaleAlphaPageTransformer());
        vp_invite_friend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selected position as the pager's tag; operate reads getCurrentItem
                // instead.
                vp_invite_friend.setTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void sharePoster(int share_way){
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without storage permission, this tap only asks for it (request code 100) and shares
        // nothing; the user has to tap again after granting.
        if (ContextCompat.checkSelfPermission(this, perms[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(InviteFriendActivity.this, perms, 100);
        }else {
            // Returns when no posters have loaded yet, or when currentIndex is past the end of a
            // shorter reloaded list.
            if (inviteItems==null||inviteItems.size()<=currentIndex){
                return;
            }
            switch (share_way){
                case 1:
                    // Cases 1 and 2 share the same poster url and differ only in the boolean
                    // passed to shareImageUrl.
                    DialogHelper.shareImageUrl(this,inviteItems.get(currentIndex).getImg_url(),false);
                    break;
                case 2:
                    DialogHelper.shareImageUrl(this,inviteItems.get(currentIndex).getImg_url(),true);
                    break;
                case 3:
                    ImageSaver.saveImageWithIndex(this,inviteItems.get(currentIndex).getImg_url(),0);
                    // The toast appears after a fixed 600 ms and does not wait on any result from
                    // saveImageWithIndex.
                    new Handler().postDelayed(() -> ToastUtils.show("保存完成"),600);
                    break;
            }
        }
    }
}
