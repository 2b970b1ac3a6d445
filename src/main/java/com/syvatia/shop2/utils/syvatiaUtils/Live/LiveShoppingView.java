/*
 * Shows one featured goods item during a live stream as a card that slides in and out vertically.
 * updateUi fills the image, name and price and keeps the bean. showAnimator slides the target view
 * up into place, and hideAnimator slides it down and sets it GONE. A click on the goods area hands
 * the kept bean to the registered callback and then hides the card, while the close button only
 * hides it.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveShoppingView extends FrameLayout implements View.OnClickListener {
    /**
     * The view that the show and hide animations and visibility changes act on. initView sets it
     * to this, and setLiveShoppingView may point it at another view.
     */
    public LiveShoppingView liveShoppingView;
    private Context context;
    private View view;
    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    private RelativeLayout mLayoutGoods;
    private ImageView mIvGoodsImage;
    private TextView mTvGoodsName;
    private TextView mTvPrice;
    private TextView mTvMoney;
    private FrameLayout mLayoutClose;
    private FrameLayout mLayoutAddShopping;
    public liveShoppingViewBack liveShoppingViewBack;
    /**
     * The bean from the last updateUi call, handed unchanged to the callback on click. It is null
     * until updateUi runs.
     */
    public LiveRoomInfo.MainGoodsBean mainGoodsBean;
    private AnimatorSet starTranslationAnimator;
    private AnimatorSet endTranslationAnimator;


    public LiveShoppingView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LiveShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveShoppingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Both slides last 1000 ms and their offsets are relative to the view's own height. Show moves
     * Y from 1.0 to 0, and hide moves it from 0 to 1.0. For a 200 px card, show starts 200 px
     * below its layout spot and ends on it.
     */
    private void translateAnimation() {

        translateAniShow = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(1000);
        translateAniHide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        translateAniHide.setRepeatMode(Animation.REVERSE);
        translateAniHide.setDuration(1000);


    }


    /**
     * The listener is attached right after startAnimation. That still works because the animation
     * only begins on the next draw pass. Its end callback sets the target GONE, so the card leaves
     * the layout until showAnimator runs.
     */
    public void hideAnimator() {
        liveShoppingView.startAnimation(translateAniHide);
        translateAniHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                liveShoppingView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Inflates live_shopping_view into this frame, caches the child views, wires clicks for the
     * goods area and the close button, and builds both animations. Every constructor calls it.
     */
    public void initView() {
        liveShoppingView = this;
        view = LayoutInflater.from(context).inflate(R.layout.live_shopping_view, this);
        mLayoutGoods = findViewById(R.id.mLayoutGoods);
        mLayoutGoods.setOnClickListener(this);
        mIvGoodsImage = findViewById(R.id.mIvGoodsImage);
        mTvGoodsName = findViewById(R.id.mTvGoodsName);
        mTvPrice = findViewById(R.id.mTvPrice);
        mTvMoney = findViewById(R.id.mTvMoney);
        mLayoutClose = findViewById(R.id.mLayoutClose);
        mLayoutAddShopping = findViewById(R.id.mLayoutAddShopping);
        mLayoutClose.setOnClickListener(this);
        translateAnimation();
    }

    /**
     * Close always hides the card. A goods or add-to-cart click does nothing unless a callback is
     * set; otherwise it notifies the callback and then hides. Every click is reported to Sensors
     * Data afterwards.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mLayoutClose) {
            hideAnimator();
        } else if (id == R.id.mLayoutGoods || id == R.id.mLayoutAddShopping) {
            if (liveShoppingViewBack != null) {
                liveShoppingViewBack.onShoppingDetailBack(mainGoodsBean);
                hideAnimator();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setLiveShoppingViewBack(LiveShoppingView.liveShoppingViewBack liveShoppingViewBack) {
        this.liveShoppingViewBack = liveShoppingViewBack;
    }

    public void setLiveShoppingView(LiveShoppingView liveShoppingView) {
        this.liveShoppingView = liveShoppingView;
    }

    /**
     * The target is made visible before the slide starts, so the animation has something to draw.
     */
    public void showAnimator() {
        liveShoppingView.setVisibility(VISIBLE);
        liveShoppingView.startAnimation(translateAniShow);
    }


    /**
     * The bean and its goods must be non-null. The money line is always cleared here.
     */
    public void updateUi(LiveRoomInfo.MainGoodsBean mainGoodsBean) {
        this.mainGoodsBean = mainGoodsBean;
        ImageLoader2.loadImage(mainGoodsBean.getGoods().getGoodsImg(), mIvGoodsImage);
        mTvGoodsName.setText(mainGoodsBean.getGoods().getGoodsName());
        mTvPrice.setText(mainGoodsBean.getGoods().getMinPrice());
        mTvMoney.setText("");


    }


    public interface liveShoppingViewBack {
        void onShoppingDetailBack(LiveRoomInfo.MainGoodsBean mainGoodsBean);
    }
}
