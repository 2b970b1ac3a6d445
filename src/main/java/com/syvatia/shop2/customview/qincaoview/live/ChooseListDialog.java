/*
 * A bottom-sheet dialog that lists strings in a ListView and reports the one the user picks.
 * Tapping a row only records it as the adapter's selected position. Pressing the confirm button
 * checks that selection and passes its position and item to the listener set through setListener,
 * then dismisses. setItems, or the static create factory, fills the list after construction.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.LiveCategoryAdapter;
import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ChooseListDialog extends BaseBottomDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    ListView listView;
    Button cancelButton, sureButton;
    List<String> items;
    /**
     * Built in initView over the same items list that setItems later refills, so the adapter is
     * never replaced.
     */
    public LiveCategoryAdapter adapter;

    public ChooseListDialog(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {
        setContentView(R.layout.dialog_buttom_create_live);
        items = new ArrayList<>();
        listView = (ListView) findViewById(R.id.listView);
        adapter = new LiveCategoryAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        cancelButton = (Button) findViewById(R.id.dialog_buttom_check_cancel_btn);
        sureButton = (Button) findViewById(R.id.dialog_buttom_check_sure_btn);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Every click reaches the tracking call after the switch, including a confirm press that
        // finds no selection.
        switch (view.getId()) {
            case R.id.dialog_buttom_check_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_buttom_check_sure_btn:
                // A negative selected position counts as "nothing chosen": a prompt is shown and
                // the dialog stays open.
                if (adapter.getSelectedPosition() < 0) {
                    ImageLoaderHelper.showText("亲, 你还没有选择呢");
                    break;
                }
                // With no listener set, confirm still dismisses the dialog but reports nothing.
                if (listener != null)
                    listener.onItemSelected(adapter.getSelectedPosition(), adapter.getItem(adapter.getSelectedPosition()));
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        adapter.setSelectedPosition(i);
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }

    /**
     * Clears and refills the list object the adapter was built with, then notifies it, so the
     * ListView redraws without a new adapter.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the dialog, loads the items and attaches the listener; the caller still has to show
     * it.
     */
    public static ChooseListDialog create(Context context, List<String> items, ItemSelectListener listener) {
        ChooseListDialog dialog = new ChooseListDialog(context);
        dialog.setItems(items);
        dialog.setListener(listener);
        return dialog;
    }

}
