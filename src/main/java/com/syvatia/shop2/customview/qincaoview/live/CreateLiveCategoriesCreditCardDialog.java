/*
 * Bottom dialog that lists credit cards in a three-column grid, tracks one selected position and
 * reports it to the listener on confirm. The constructor stores the arguments and then builds the
 * views in updateWindowLayout, which binds the buttons, may preselect the card whose id matches
 * selectedCardId, and wires item clicks. In mode 0 clicks only move the adapter highlight and
 * confirming requires a selection; in any other mode clicks toggle each card's isLiveType flag,
 * and confirming derives the reported mode from those flags.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.live.adapter.LiveBackgroundAdapter;
import com.syvatia.shop2.model.syvatiaBean.live.CreditCard;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CreateLiveCategoriesCreditCardDialog extends BottomDialogBase implements View.OnClickListener{

    @Bind(R.id.creditCardCustomRecyclerView)
    RecyclerView creditCardCustomRecyclerView;
    @Bind(R.id.creditCardCancelCheckBtn)
    Button creditCardCancelCheckBtn;
    @Bind(R.id.creditCardCancelBtn)
    Button creditCardCancelBtn;
    private LiveBackgroundAdapter creditCardAdapter;
    /**
     * Replaced by the caller's list in the constructor, so isLiveType changes made here land on
     * the caller's CreditCard objects.
     */
    private  List<CreditCard> cards = new ArrayList<>();
    /**
     * -1 means nothing chosen; set by the preselection loop or by an item click.
     */
    public int selectedPosition = -1;
    public String selectedCardId = "";
    /**
     * Non-zero values are overwritten with 1 or 2 when the confirm button is pressed outside mode
     * 0.
     */
    public int mode = 0;//用于直播的选中直播卡
    /**
     * selectedCardId and mode must be stored before updateWindowLayout runs, since it reads both.
     */
    public CreateLiveCategoriesCreditCardDialog(Context context, List<CreditCard> cards, String selectedCardId, int mode) {
        super(context);
        this.cards.clear();
        this.cards = cards;
        this.selectedCardId = selectedCardId;
        this.mode = mode;
        updateWindowLayout();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.creditCardCancelBtn://取消
                dismiss();
                break;
            case R.id.creditCardCancelCheckBtn:
                if (mode == 0){
                    if (selectedPosition == -1){
                        ImageLoaderHelper.showToast("亲, 你还没有选择呢");
                    }else {
                        if (listener != null) {
                            listener.onSelected(selectedPosition, creditCardAdapter.getItem(selectedPosition).title,mode);
                        }
                        dismiss();
                    }
                }else {
                    // Becomes 2 if any card is flagged, otherwise 1; e.g. flags [false, true,
                    // false] set 1 at index 0, then 2 at index 1 and stop. An empty list leaves
                    // mode as it was.
                    for (int i = 0; i < cards.size(); i++) {
                        if (cards.get(i).isLiveType == true){
                                mode = 2;
                                break;
                            }else {
                                mode = 1;
                            }
                    }
                    Logger.logError("dssdsdasdadsa",mode);
                    if (listener != null){
                        if (selectedPosition == -1){
                            // With no selection the listener always gets position -1, a null title
                            // and mode 1.
                            listener.onSelected(selectedPosition,null,1);
                        }else {
                            // Clicking the selected card twice clears its flag but keeps
                            // selectedPosition, so its title is reported with mode 1.
                            listener.onSelected(selectedPosition, creditCardAdapter.getItem(selectedPosition).title,mode);
                        }
                    }
                    dismiss();
                }
                break;
        }
        // Runs for every click, including cancel, after the switch has handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void updateWindowLayout() {
        // Content must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.dialog_buttom_create_card);
        ButterKnife.bind(this);
        creditCardCancelBtn.setOnClickListener(this);
        creditCardCancelCheckBtn.setOnClickListener(this);
        Logger.logError("dssdasddadsa1112",cards.size());
        if (TextUtils.isEmpty(selectedCardId)){
            // Method continues after dismiss, so the grid and adapter are still built.
            dismiss();
        }else {
            for (int i = 0; i < cards.size(); i++) {
                // Preselection only happens outside mode 0; if several cards share the id, the
                // last match wins.
                if (mode != 0){
                    if (selectedCardId.equals(cards.get(i).id)){
                        selectedPosition = i;
                        cards.get(i).isLiveType = true;
                    }
                }
            }
        }
        creditCardCustomRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Adapter receives the initial selection and mode.
        creditCardAdapter = new LiveBackgroundAdapter(context,cards,selectedPosition,mode);
        creditCardCustomRecyclerView.setAdapter(creditCardAdapter);
        creditCardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectedPosition = position;
                if (mode == 0){
                    creditCardAdapter.setSelectedPosition(selectedPosition);
                }else {
                    // Toggles the clicked card and clears every other flag, so at most one card is
                    // flagged at a time.
                    for (int i = 0; i < cards.size(); i++) {
                        if (selectedPosition == i){
                            cards.get(i).isLiveType = !cards.get(i).isLiveType;
                        }else {
                            cards.get(i).isLiveType = false;
                        }
                    }
                    creditCardAdapter.setSelectedPosition(selectedPosition);
                }
            }
        });
    }

    /**
     * Listener is set only after construction, so it is not available during updateWindowLayout.
     */
    public static CreateLiveCategoriesCreditCardDialog create(Context context, List<CreditCard> cards, SelectionListener listener, String selectedCardId, int mode){
        CreateLiveCategoriesCreditCardDialog dialog = new CreateLiveCategoriesCreditCardDialog(context,cards,selectedCardId,mode);
        dialog.setListener(listener);
        Logger.logError("dssdasdasdasda",cards.size());
        return dialog;
    }
}
