/*
 * Asks the user to confirm binding a chosen inviter, in a bottom dialog showing the inviter's
 * avatar, login phone and user code. The constructor stores the context and the InviterItemBean.
 * onCreate inflates the layout, binds the views, fills them through setData and then attaches the
 * click handlers. From here the user can copy the phone number, switch to the full
 * InvitersArroundDialog, confirm through the OnConfirmListener, or close the dialog.
 */
package com.syvatia.shop2.customview.qincaoview.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;
import com.syvatia.shop2.utils.syvatiaUtils.ViewUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InvitersArroundConfirmDialog extends BaseBottomDialog {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.confirmInviteImage)
    ImageView confirmInviteImage;
    @Bind(R.id.confirmInvitePhoneText)
    TextView confirmInvitePhoneText;
    @Bind(R.id.confirmInviteWeChatText)
    TextView confirmInviteWeChatText;
    @Bind(R.id.confirmInviteInviterText)
    TextView confirmInviteInviterText;
    @Bind(R.id.confirmInviteMoreRecommendedText)
    TextView confirmInviteMoreRecommendedText;
    @Bind(R.id.confirmInviteConfirmText)
    TextView confirmInviteConfirmText;



    /**
     * Must be non-null before the dialog is shown, because setData reads it as soon as onCreate
     * runs.
     */
    InviterItemBean inviter;
    /**
     * Read only at click time, so setConfirmListener may be called before or after show.
     */
    InvitersArroundConfirmDialog.OnConfirmListener confirmListener;

    public InvitersArroundConfirmDialog( Context context, InviterItemBean inviter) {
        super(context);
        this.context=context;
        this.inviter = inviter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inviters_arround_confirm);
        ButterKnife.bind(this);
        setData();
        setListeners();
    }

    private void setListeners() {
        confirmInviteWeChatText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Copies the login phone number, the same value shown in confirmInvitePhoneText.
                ViewUtils.copyToClipboard(context, inviter.getLoginphone(), true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmInviteMoreRecommendedText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This dialog is dismissed before the inviter list opens, so only one bottom
                // dialog is on screen. The list is built from the dialog's context.
                dismiss();
                InvitersArroundDialog arroundDialog = new InvitersArroundDialog(InvitersArroundConfirmDialog.this.context);
                arroundDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmInviteConfirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener the confirm tap does nothing beyond tracking; with one, the
                // dialog is dismissed first and onConfirm runs after.
                if(confirmListener!=null){
                    dismiss();
                    confirmListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setData() {
        btnTxRight.setVisibility(View.GONE);
        backBtn.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.choose_countries_regions_close);
        title.setText("确定要绑定该邀请人？");

        ImageLoader2.loadImage(inviter.getHeadImgUrl(),confirmInviteImage );

        confirmInvitePhoneText.setText(inviter.getLoginphone());
        // The user code is shown after a fixed 邀请码 label in the same text view.
        confirmInviteInviterText.setText("邀请码： "+inviter.getUserSn());
    }


    /**
     * Replaces any earlier listener; passing null makes the confirm button do nothing.
     */
    public void setConfirmListener(InvitersArroundConfirmDialog.OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener{
        void onConfirm();
    }

    /**
     * Assigned in the constructor and used by the copy and more-recommended handlers to reach the
     * clipboard and to build InvitersArroundDialog.
     */
    public Context context;
}
