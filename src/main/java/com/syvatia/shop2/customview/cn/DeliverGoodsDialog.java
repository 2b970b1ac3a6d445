/*
 * A DialogFragment that asks for an express company and a tracking number, then passes them to a
 * registered listener. newInstance puts the company list and a message into the arguments bundle.
 * onCreateDialog reads them back, inflates the layout, fills the spinner through populateSpinner,
 * and builds an AlertDialog. The spinner listener keeps selectedPosition current, and the positive
 * button checks that position and the typed number before calling OnDeliverListener.onDeliver. The
 * remaining lifecycle overrides only forward events to the SensorsData tracker.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.BottomDialogAdapter;
import com.syvatia.shop2.model.cn.ExpressInfoList;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DeliverGoodsDialog extends DialogFragment {
    /**
     * Set through setOnDeliverListener. While it is null, the positive button skips all checks and
     * reports nothing.
     */
    OnDeliverListener listener;
    List<ExpressInfoList.ExpressInfo> expressInfos;
    Context context;

    AppCompatSpinner spinner;
    EditText emsNumEditText;

    BottomDialogAdapter adapter;
    /**
     * Index of the spinner item chosen last. The positive button treats 0 as no choice, so the
     * entry at position 0 can never be submitted.
     */
    int selectedPosition = 0;
    String message;


    /**
     * Called after the dialog is dismissed. It receives the chosen ExpressInfo, its index in the
     * list and the trimmed tracking number.
     */
    public interface OnDeliverListener {
        void onDeliver(ExpressInfoList.ExpressInfo expressInfo,
                       int selectedPosition, String emsNo);
    }

    /**
     * Creates a new instance with the express company list and the message as arguments.
     */
    public static DeliverGoodsDialog newInstance(ArrayList<ExpressInfoList.ExpressInfo> deliverList, String message) {
        DeliverGoodsDialog f = new DeliverGoodsDialog();
        Bundle args = new Bundle();
        // These keys must match the ones onCreateDialog reads with getSerializable and getString.
        args.putSerializable("ExpressInfoList", deliverList);
        args.putString("message", message);
        f.setArguments(args);
        return f;
    }

    /**
     * Spinner entries are the expressCompany values in list order, so spinner position i matches
     * expressInfos index i. The positive button relies on this when it calls
     * get(selectedPosition).
     */
    private void populateSpinner() {
        List<String> list = new ArrayList<>();
        for (ExpressInfoList.ExpressInfo expressInfo : expressInfos) {
            list.add(expressInfo.expressCompany);
        }

        adapter = new BottomDialogAdapter(context, list);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                selectedPosition = position;
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // context must be set before populateSpinner runs, because the adapter is built with it.
        context = getActivity();
        expressInfos = (List<ExpressInfoList.ExpressInfo>) getArguments().getSerializable("ExpressInfoList");
        message = getArguments().getString("message");

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The layout is inflated with no parent, so its root layout params from XML are lost. The
        // next lines replace them with full width and wrapped height.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delivery, null);
        view.setLayoutParams(layoutParams);

        spinner = (AppCompatSpinner) view.findViewById(R.id.spinner);
        emsNumEditText = (EditText) view.findViewById(R.id.emsNumEt);

        populateSpinner();

        return new AlertDialog.Builder(getActivity())
                .setTitle("发货")
                .setMessage(message)
                .setView(view)
                .setPositiveButton("发货", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (listener != null) {
                            String emsNo = null;
                            // Position 0 means no company has been picked. The dialog shows a
                            // toast and stops before reading the number.
                            if (selectedPosition == 0) {
                                ImageLoaderHelper.showToast("选择快递公司");
                                // Each early return logs the click itself, because the tracking
                                // call at the end of onClick is skipped.
                                SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
                                return;
                            } else {
                                // Input made only of whitespace trims to empty and is rejected
                                // like blank input.
                                emsNo = emsNumEditText.getText().toString().trim();
                                if (TextUtils.isEmpty(emsNo)) {
                                    ImageLoaderHelper.showToast("请填写正确的快递单号");
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
                                    return;
                                }
                            }

                            // The dialog is closed first, then the listener gets the ExpressInfo
                            // at the same index the spinner showed.
                            dismiss();
                            listener.onDeliver(expressInfos.get(selectedPosition),
                                    selectedPosition, emsNo);
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
                    }
                })
                .create();
    }

    /**
     * Must be set before the user presses the positive button, or the delivery is not reported.
     */
    public void setOnDeliverListener(OnDeliverListener listener) {
        this.listener = listener;
    }

    /**
     * This override and the ones after it call super first, then pass the event to the SensorsData
     * tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
