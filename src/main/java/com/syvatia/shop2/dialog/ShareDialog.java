/*
 * Presents a bottom, screen-wide sheet with a title, a grid of share targets and a cancel button,
 * and hands the tapped ShareDataBean to an OnShareListener. The views and the BaseDialog are built
 * only when the constructor gets a non-empty list; otherwise dialog stays null and show does
 * nothing. refresh fills the title and grid from the stored title and list. setListener must be
 * called before a tap for a choice to be reported.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.adapter.ShareAdapter;
import com.syvatia.shop2.video.bean.ShareDataBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    private Context context;

    private BaseDialog dialog;
    private TextView title;
    private GridView gridView;
    private TextView cancelText;
    private ShareAdapter adapter;
    private OnShareListener listener;

    private String              titleText; // 标题
    private List<ShareDataBean> shareList = new ArrayList<>(); // 分享数据适配集合


    public ShareDialog(Context context, String title, List<ShareDataBean> dataSets) {
        this.context = context;
        this.titleText = title;
        this.shareList = dataSets;
        // A null or empty dataSets skips initView, so title, gridView and dialog all stay null.
        if (shareList != null && shareList.size() > 0)
            initView();
    }

    public void show() {
        // the dialog is only built when there is something to share
        if (dialog != null && !dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public interface OnShareListener{
        void onShareSelected(ShareDataBean mBean);
    }

    /**
     * Inflates the layout, wraps it in a translucent-styled BaseDialog, wires the cancel text,
     * then calls refresh to fill the views.
     */
    public void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_new_share, null);

        title = view.findViewById(R.id.dialog_title_tv);
        gridView = view.findViewById(R.id.dialog_gd);
        cancelText = view.findViewById(R.id.dialog_cancel_tv);

        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        // The width is set to the screen width so the sheet spans the screen.
        dialog.width = ScreenUtils.getScreenWidth(context);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refresh();
    }

    /**
     * Needs initView to have run, since it uses title and gridView; each call builds a new adapter
     * from shareList.
     */
    public void refresh(){
        title.setText(titleText);
        // The grid gets at most four columns: six items give 4 columns over two rows, and three
        // items give 3 columns in one row.
        if (shareList.size() > 4)
            gridView.setNumColumns(4);
        else
            gridView.setNumColumns(shareList.size());

        adapter = new ShareAdapter(context, shareList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With no listener set, a tap neither closes the dialog nor reports a choice; only
                // the tracking below runs.
                if (listener != null) {
                    dialog.cancel();
                    // The tapped item is read back from the grid's adapter at the given position.
                    ShareDataBean bean = (ShareDataBean) parent.getAdapter().getItem(position);
                    listener.onShareSelected(bean);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });
    }
}
