/*
 * A bottom dialog that shows a single-choice list of strings with cancel and confirm buttons. The
 * static show methods size it at 240 dp, fill the list and attach the ItemSelectListener; they
 * return the dialog without displaying it. Tapping a row marks that row as selected in the
 * adapter. The confirm button then passes the selected index and item to the listener and closes
 * the dialog, or shows a toast if no row is selected.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.DialogSingleChoiceAdapter;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//具选择的一个列表 form bottom
public class DialogBottomCheckOptions extends BaseBottomDialog
        implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * This list is shared with the adapter. setItems replaces its contents in place, so the
     * adapter keeps the same reference.
     */
    List<String> items;
    DialogSingleChoiceAdapter adapter;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.dialog_buttom_check_cancel_btn)
    Button cancelBtn;
    @Bind(R.id.dialog_buttom_check_sure_btn)
    Button sureBtn;

    /**
     * Builds the views right after the base constructor, using the inherited context field.
     */
    public DialogBottomCheckOptions(int height, Context context) {
        super(height, context);
        initView(this.context);
    }

    protected void initView(Context context) {
        setContentView(R.layout.dialog_buttom_check);
        items = new ArrayList<>();

        // The @Bind fields are set directly with findViewById here.
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter = new DialogSingleChoiceAdapter(context, items));
        listView.setOnItemClickListener(this);
        cancelBtn = (Button) findViewById(R.id.dialog_buttom_check_cancel_btn);
        sureBtn = (Button) findViewById(R.id.dialog_buttom_check_sure_btn);
        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Copies the given strings, so later changes to the caller's list do not reach the dialog.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public static DialogBottomCheckOptions show(Context context,
                                                List<String> items,
                                                ItemSelectListener listener) {
        // The 240 dp height is converted to pixels before it is passed to the base dialog.
        int height = ScreenUtils.dp2px(context, 240.0F);
        DialogBottomCheckOptions dialog = new DialogBottomCheckOptions(height, context);
        dialog.setItems(items);
        dialog.setListener(listener);
        return dialog;
    }

    public static DialogBottomCheckOptions show(Context context,
                                                String[] items,
                                                ItemSelectListener listener) {
        // Arrays.asList wraps the array, and setItems then copies the elements into the dialog's
        // own list.
        return show(context, Arrays.asList(items), listener);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_buttom_check_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_buttom_check_sure_btn:
                // A negative selected position means no row was chosen. The dialog stays open and
                // shows a toast.
                if(adapter.getSelectedPosition() >= 0) {
                    if(listener != null) {
                        listener.onItemSelected(adapter.getSelectedPosition(),
                                adapter.getItem(adapter.getSelectedPosition()));
                    }
                    // The dialog closes after a valid choice even when no listener is set.
                    dismiss();
                }else {
                    ImageLoaderHelper.showToast(getContext(), "亲, 你还没有选择呢");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
