/*
 * Shows the header of a live room: the host's round picture, a name cut to five characters, a
 * watch count and a follow button. initData fills these views and stores the host user id. Tapping
 * the follow button posts a follow request for that id. On success the button is hidden, a "care"
 * FunEvent goes out on the default EventBus, and the registered onLiveHeadBack listener is
 * notified. A tap on the picture is passed to that same listener, and the follow button's
 * visibility can also be set from outside.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LiveHeadView extends FrameLayout implements View.OnClickListener{

    private RelativeLayout rlliveHead;


    private LinearLayout rlLiveHeadTitle;
    private RelativeLayout rlLiveHeadAttion;

    private CircleImageView ivHeadViewUserPic;
    private TextView tvliveHeadViewName;
    private TextView tvliveHeadViewWatch;


    private onLiveHeadBack  onLiveHeadBack;
    private Context context;
    private View    view;
    /**
     * Id of the user to follow. It is set only by initData and sent as byUserId when the follow
     * button is tapped, so it is null until initData has run.
     */
    private String userId;

    public LiveHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates live_head_view with this view as root, so the layout becomes this FrameLayout's
     * child and lookups through view or this find the same children. Every constructor calls this,
     * so the child views exist before any setter runs.
     */
    public void initView() {

        view                  = LayoutInflater.from(context).inflate(R.layout.live_head_view, this);
        ivHeadViewUserPic     = view.findViewById(R.id.ivHeadViewUserPic);
        ivHeadViewUserPic.setOnClickListener(this);
        rlLiveHeadTitle       = view.findViewById(R.id.rlLiveHeadTitle);
        rlLiveHeadAttion      = view.findViewById(R.id.rlLiveHeadAttion);
        tvliveHeadViewName    = findViewById(R.id.tvliveHeadViewName);
        tvliveHeadViewWatch   = findViewById(R.id.tvliveHeadViewWatch);
        rlliveHead            = findViewById(R.id.rlliveHead);
        rlLiveHeadAttion.setOnClickListener(this);

    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics tracking call at the end runs for every click, whichever branch was taken.
        int id = v.getId();
        if(id == R.id.rlLiveHeadAttion){
            // Sends the id stored by initData. No listener is needed to send the request, but the
            // success handling in setStart is skipped without one.
            setStart(userId);

        }else if(id == R.id.ivHeadViewUserPic){
            if (onLiveHeadBack != null) {
                onLiveHeadBack.HeadViewUserPicLister();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the follow button. setUserAttion hides it with GONE, so it takes no layout space while
     * hidden.
     */
    public void setUnUserAttion() {
        rlLiveHeadAttion.setVisibility(View.VISIBLE);
    }

    public void setUserAttion() {
        rlLiveHeadAttion.setVisibility(View.GONE);
    }

    /**
     * Loads the image at url into the round user picture, the same view that initData fills from
     * liveCover.
     */
    public void setBackground(String url) {

        ImageLoader2.loadImage( url, ivHeadViewUserPic);
    }

    /**
     * 取消关注
     */
    public void cancelAttention() {
        rlLiveHeadAttion.setVisibility(View.VISIBLE);
    }

    public void setOnLiveHeadBack(LiveHeadView.onLiveHeadBack
                                          liveHeadBack) {
        this.onLiveHeadBack = liveHeadBack;
    }

    /**
     * Owner callbacks: HeadViewUserPicLister fires on a picture tap, and onAttentionLister fires
     * after a follow request succeeds.
     */
    public interface onLiveHeadBack {
        void HeadViewUserPicLister();

        void onAttentionLister();
    }

    public void getViewWidth() {
        rlliveHead.getHeight();
    }

    public void getViewHeight() {
       rlliveHead.getHeight();
    }

    /**
     * Names longer than five characters are cut to the first five plus an ellipsis, so "abcdefgh"
     * becomes "abcde…". A null title throws from length().
     */
    public void setUserName(String title) {

        if(title.length() > 5){
            tvliveHeadViewName.setText(title.substring(0,5) + "…");
        }else{
            tvliveHeadViewName.setText(title);
        }
    }

    public void setUserWatch(String watchCount) {

        tvliveHeadViewWatch.setText(watchCount);
    }


    /**
     * Posts a follow request with the target id, type "1" and the logged-in user's id. The request
     * is asynchronous, so its result arrives in the callback below.
     */
    public void setStart( String beViewUserId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("byUserId", beViewUserId);
        map.put("type", "1");
        map.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsstar/starUser"
                , map
                , new ApiStringCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        // Every success effect sits behind this listener check. Without a
                        // registered onLiveHeadBack, the button stays visible and no event is
                        // posted.
                        if (onLiveHeadBack != null) {
                            rlLiveHeadAttion.setVisibility(View.GONE);
                            // The "care" event carries the followed id, so EventBus subscribers
                            // can update their own follow state.
                            FunEvent event = new FunEvent("care");
                            event.userId = beViewUserId;
                            EventBus.getDefault().post(event);
                            onLiveHeadBack.onAttentionLister();
                        }
                    }
                }
                , null
        );
    }

    /**
     * Makes the header visible and fills it. The follow button is hidden when liveType is 1 or
     * isStartAndClose is true; otherwise its current visibility is left as it is, not forced
     * visible. liveName must be non-null and is shortened the same way as in setUserName.
     */
    public void initData( int liveType,String liveName,String liveCover,String watchCount,boolean isStartAndClose,String mUserid){
        setVisibility(VISIBLE);
        if(liveType == 1 ||isStartAndClose){
            rlLiveHeadAttion.setVisibility(View.GONE);
        }
        userId  = mUserid;
        ImageLoader2.loadImage(liveCover, ivHeadViewUserPic);
        if(liveName.length() > 5){
            tvliveHeadViewName.setText(liveName.substring(0,5) + "…");
        }else{
            tvliveHeadViewName.setText(liveName);
        }
        tvliveHeadViewWatch.setText(watchCount);
    }
}
