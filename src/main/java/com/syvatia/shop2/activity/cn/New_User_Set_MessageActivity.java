/*
 * Shows and edits the user's message push switches. loadMessageSettings fetches the settings from
 * "message/getMessageSet". It keeps records with ids "3001", "3002" and "3003" in
 * notificationModel, warnModel and liveModel for three fixed toggle rows, and hands every other
 * record to a RecyclerView through MessageSwitchAdapter. A toggle change, handled by
 * onCheckedChanged for fixed rows or ToggleCheckListener for list rows, stores ifShow 0 for on and
 * 1 for off in the record and posts it through saveMessageSetting. Each save, successful or not,
 * calls loadMessageSettings again so the screen shows the server's state.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syvatia.shop2.adapter.home.MessageSwitchAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.model.syvatiaBean.Personal.PersonalMessageBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用于消息推送设置
 */
public class New_User_Set_MessageActivity extends ActivityBase implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageButton bt_back;
    /**
     * toggleButton0, 1 and 11 drive the notification, warn and live rows; 2 to 10 get listeners
     * too, but their cases in onCheckedChanged only record the click for tracking.
     */
    private ToggleButton toggleButton0, toggleButton1, toggleButton2, toggleButton3, toggleButton4, toggleButton5, toggleButton6, toggleButton7, toggleButton8,  toggleButton9, toggleButton10,  toggleButton11;
    private TextView tv_message_warn_no,tv_message_notification,tv_message_lvie;

    private TextView tv_text_message_warn_no,tv_text_message_notification;

    private RelativeLayout rl_message_warn_no,rl_message_notification,rl_message_lvie;


    private RecyclerView message_list;

    /**
     * Filled by loadMessageSettings and null until a response contains the matching id;
     * onCheckedChanged skips saving while the matching field is null.
     */
    private PersonalMessageBean notificationModel=null;
    private PersonalMessageBean warnModel=null;
    private PersonalMessageBean liveModel=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_set_message);
        initView();
        // Runs after initView because the response handler writes to the views that initView looks
        // up.
        loadMessageSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 初始化控件
    private void initView() {
        bt_back = (ImageButton) findViewById(R.id.user_set_message_back);
        TextView tv = (TextView) findViewById(R.id.user_set_message_title);
        toggleButton0 = (ToggleButton) findViewById(R.id.toggleButton_message_notification);
        toggleButton1 = (ToggleButton) findViewById(R.id.toggleButton_message_warn_no);
        toggleButton2 = (ToggleButton) findViewById(R.id.toggleButton_system_message);
        toggleButton3 = (ToggleButton) findViewById(R.id.toggleButton_activity_message);
        toggleButton4 = (ToggleButton) findViewById(R.id.toggleButton_ransaction_ltogistics_message);
        toggleButton5 = (ToggleButton) findViewById(R.id.toggleButton_fun_revenue_message);
        toggleButton6 = (ToggleButton) findViewById(R.id.toggleButton_fun_activity_message);
        toggleButton7 = (ToggleButton) findViewById(R.id.toggleButton_community_assistant_message);
        toggleButton8 = (ToggleButton) findViewById(R.id.toggleButton_add_attention_message);
        toggleButton9 = (ToggleButton) findViewById(R.id.toggleButton_comment_message);
        toggleButton10 = (ToggleButton) findViewById(R.id.toggleButton_Like_and_share_message);

        tv_message_warn_no = (TextView) findViewById(R.id.message_warn_no);
        rl_message_warn_no = (RelativeLayout) findViewById(R.id.rl_message_warn_no);
        tv_text_message_warn_no = (TextView) findViewById(R.id.tv_message_warn_no);

        tv_message_notification = (TextView) findViewById(R.id.message_notification);
        rl_message_notification = (RelativeLayout) findViewById(R.id.rl_message_notification);
        tv_text_message_notification = (TextView) findViewById(R.id.tv_message_notification);


        message_list = (RecyclerView) findViewById(R.id.message_list);
        // Vertical list for the records that are not bound to a fixed row.
        message_list.setLayoutManager(new LinearLayoutManager(context));


        tv_message_warn_no = (TextView) findViewById(R.id.message_warn_no);
        rl_message_warn_no = (RelativeLayout) findViewById(R.id.rl_message_warn_no);
        tv_text_message_warn_no = (TextView) findViewById(R.id.tv_message_warn_no);

        tv_message_notification = (TextView) findViewById(R.id.message_notification);
        rl_message_notification = (RelativeLayout) findViewById(R.id.rl_message_notification);
        tv_text_message_notification = (TextView) findViewById(R.id.tv_message_notification);

        rl_message_lvie = (RelativeLayout) findViewById(R.id.rl_message_lvie);
        tv_message_lvie = (TextView) findViewById(R.id.tv_message_lvie);
        toggleButton11 = (ToggleButton) findViewById(R.id.toggleButton_message_lvie);



        // Listeners are attached only after every button has been looked up, since each call
        // dereferences its field.
        initListener();
    }

    private void initListener() {

        bt_back.setOnClickListener(this);
        toggleButton0.setOnCheckedChangeListener(this);
        toggleButton1.setOnCheckedChangeListener(this);
        toggleButton11.setOnCheckedChangeListener(this);
        toggleButton2.setOnCheckedChangeListener(this);
        toggleButton3.setOnCheckedChangeListener(this);
        toggleButton4.setOnCheckedChangeListener(this);
        toggleButton5.setOnCheckedChangeListener(this);
        toggleButton6.setOnCheckedChangeListener(this);
        toggleButton7.setOnCheckedChangeListener(this);
        toggleButton8.setOnCheckedChangeListener(this);
        toggleButton9.setOnCheckedChangeListener(this);

        toggleButton10.setOnCheckedChangeListener(this);
    }


    public void loadMessageSettings(){
        // The response is parsed into a list of PersonalMessageBean; on error nothing on screen
        // changes.
        ApiRequest.postWithoutParams("message/getMessageSet", new ApiListCallback<PersonalMessageBean>(PersonalMessageBean.class) {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(List<PersonalMessageBean> body, Call call, Response response) {


                        // Collects, in response order, the records whose ids are none of the three
                        // fixed ones.
                        List<PersonalMessageBean> messList = new ArrayList<>();

                        // A null or empty list leaves all rows, toggles and the list adapter as
                        // they were.
                        if(body!=null&&body.size()>0){

                            for (int i = 0; i < body.size(); i++) {
                                // Each record's id must be non-null. A record matches at most one
                                // branch, and if two records share a fixed id the later one wins.
                                if(body.get(i).getId().equals("3001")){
                                    notificationModel=body.get(i);
                                }else  if(body.get(i).getId().equals("3002")){
                                    warnModel=body.get(i);
                                }else  if(body.get(i).getId().equals("3003")){
                                    liveModel=body.get(i);
                                }else {

                                    messList.add(body.get(i));
                                }
                            }

                            if(notificationModel!=null){
                                tv_message_notification.setVisibility(View.VISIBLE);
                                rl_message_notification.setVisibility(View.VISIBLE);
                                tv_text_message_notification.setText(notificationModel.getTitle());
                                // ifShow 0 means on: a record with ifShow 0 checks toggleButton0
                                // and any other value unchecks it. setChecked calls
                                // onCheckedChanged when it changes the state, so a server value
                                // that differs from the toggle is posted straight back through
                                // saveMessageSetting, which reloads once more.
                                if(notificationModel.getIfShow()==0) {
                                    toggleButton0.setChecked(true);
                                }else {
                                    toggleButton0.setChecked(false);

                                }

                            }else {


                                tv_message_notification.setVisibility(View.GONE);
                                rl_message_notification.setVisibility(View.GONE);
                            }

                            if(warnModel!=null){
                                tv_message_warn_no.setVisibility(View.VISIBLE);
                                rl_message_warn_no.setVisibility(View.VISIBLE);
                                tv_text_message_warn_no.setText(warnModel.getTitle());


                                if(warnModel.getIfShow()==0) {
                                    toggleButton1.setChecked(true);
                                }else {
                                    toggleButton1.setChecked(false);

                                }

                            }else {

                                rl_message_warn_no.setVisibility(View.GONE);
                            }


                            if(liveModel!=null){
                                tv_message_warn_no.setVisibility(View.VISIBLE);
                                rl_message_lvie.setVisibility(View.VISIBLE);
                                tv_message_lvie.setText(liveModel.getTitle());


                                if(liveModel.getIfShow()==0) {
                                    toggleButton11.setChecked(true);
                                }else {
                                    toggleButton11.setChecked(false);

                                }

                            }else {

                                rl_message_lvie.setVisibility(View.GONE);
                            }




                            // An empty messList sets no adapter, so the list keeps whatever
                            // adapter it already had.
                            if(messList.size()>0){

                                // Each list row's toggle reports to a ToggleCheckListener.
                                MessageSwitchAdapter messagelistAdapter = new MessageSwitchAdapter(New_User_Set_MessageActivity.this, messList, new ToggleCheckListener());
                                message_list.setAdapter(messagelistAdapter);
                            }


                        }


                    }




                }, null);

    }



    /**
     * Handles toggles inside the list rows. It expects each button's tag to hold the
     * PersonalMessageBean of its row; a tag of another type makes the cast throw.
     */
    public class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
           PersonalMessageBean  messageBean = (PersonalMessageBean) buttonView.getTag();
            String isCheckString=isChecked+"";

            // Defaults to off (1) and switches to on (0) only when checked, so isChecked true
            // gives ifShow 0 and false gives 1.
            messageBean.setIfShow(1);
            if(isChecked==true){

                messageBean.setIfShow(0);
            }

            saveMessageSetting(messageBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    };


    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the notification, warn and live toggles save anything; the other listed ids do
        // nothing here.
        switch ( buttonView.getId()) {
            case R.id.toggleButton_message_notification:
                // Skips saving when the record was not in the last response, e.g. a tap before
                // loadMessageSettings has returned.
                if(notificationModel==null) break;
                notificationModel.setIfShow(1);
                    if(isChecked==true){
                        notificationModel.setIfShow(0);
                    }

                saveMessageSetting(notificationModel);
                break;
            case R.id.toggleButton_message_warn_no:
                if(warnModel==null) break;
                warnModel.setIfShow(1);
                    if(isChecked==true){
                        warnModel.setIfShow(0);
                    }

                saveMessageSetting(warnModel);
                break;

            case R.id.toggleButton_message_lvie:
                if(liveModel==null) break;
                liveModel.setIfShow(1);
                if(isChecked==true) {
                    liveModel.setIfShow(0);
                }

                saveMessageSetting(liveModel);

               break;

            case R.id.toggleButton_system_message:

                break;
            case R.id.toggleButton_activity_message:

                break;
            case R.id.toggleButton_ransaction_ltogistics_message:

                break;
            case R.id.toggleButton_fun_revenue_message:

                break;
            case R.id.toggleButton_fun_activity_message:

                break;
            case R.id.toggleButton_community_assistant_message:

                break;
            case R.id.toggleButton_add_attention_message:

                break;
            case R.id.toggleButton_comment_message:

                break;
            case R.id.toggleButton_Like_and_share_message:

                break;
            default:
                break;
        }
        // Runs for every toggle, including those whose case ends early with break.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

    }
    /***
     * 返回监听
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_set_message_back: // 返回
                // Only closes this screen; each toggle has already been saved as it changed.
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }



    /**
     * Posts id, ifShow as decimal text (0 or 1 from the toggle handlers) and messageLimitId to
     * "message/messageSetOffAndOn".
     */
    public void saveMessageSetting(PersonalMessageBean messageBean){

        Map<String, String> params = new HashMap<>();
        params.put("id",messageBean.getId());
        params.put("ifShow",messageBean.getIfShow()+"");

        params.put("messageLimitId",messageBean.getMessageLimitId());

        ApiRequest.postWithParams("message/messageSetOffAndOn", params, new ApiListCallback<PersonalMessageBean>(PersonalMessageBean.class) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        // Reloading on failure too resets the toggles to whatever the server
                        // returns, replacing the locally changed record.
                        loadMessageSettings();
                    }

                    @Override
                    public void onSuccess(List<PersonalMessageBean> body, Call call, Response response) {


                        // The response body is ignored; the fresh fetch is what updates the
                        // screen.
                        loadMessageSettings();

                    }

                }, null);

    }
}
