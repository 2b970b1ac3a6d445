/*
 * Shows a bottom dialog that fetches countries and regions from the server, grouped into titled
 * sections, and lets the user pick one. onCreate inflates and binds the views, then initSetting
 * configures the header, wires the letter side bar and starts the request through
 * applyBottomLayout. The success callback flattens every section into items, each section row
 * followed by its entries, records where each titled section lands, and installs the adapter.
 * Tapping an entry posts a ChooseCountriesEvent on the default EventBus and closes the dialog,
 * while section rows ignore taps.
 */
package com.syvatia.shop2.customview.qincaoview.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.ChooseCountriesAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.customview.qincaoview.QuickSlideBarTipsView;
import com.syvatia.shop2.customview.qincaoview.QuickSlideBarView;
import com.syvatia.shop2.event.ChooseCountriesEvent;
import com.syvatia.shop2.model.cn.ChooseCountriesRegions;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseCountriesRegionsDialog extends BaseBottomDialog {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.mQuickSlideBarTipsView)
    QuickSlideBarTipsView mQuickSlideBarTipsView;
    @Bind(R.id.mQuickSlideBarView)
    QuickSlideBarView mQuickSlideBarView;
    private LinearLayoutManager layoutManager;
    /**
     * Maps a side bar letter to the adapter position of its section row; a repeated title keeps
     * only its last position.
     */
    private Map<String, Integer> letterIndexes = new HashMap<String, Integer>();
    /**
     * Side bar labels, kept in the order the server returned the sections.
     */
    private List<String> letters = new ArrayList<String>();

    /**
     * Flat list backing the adapter, holding section objects and their ListBean entries in display
     * order, so an adapter position indexes it directly.
     */
    final List<MultiItemEntity> items = new ArrayList<MultiItemEntity>();
    public ChooseCountriesAdapter adapter ;

    public Context context;
    public ChooseCountriesRegionsDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_countries_regions);
        ButterKnife.bind(this);
        initSetting();
    }

    private void initSetting() {
        btnTxRight.setVisibility(View.GONE);
        backBtn.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.choose_countries_regions_close);
        title.setText("选择国家和地区");
        // Created here, before the request starts, because both the side bar listener and the
        // success callback use this same manager.
        layoutManager = new LinearLayoutManager(context);
        mQuickSlideBarView.setOnQuickSideBarTouchListener(new QuickSlideBarView.OnQuickSideBarTouchListener() {
            @Override
            public void onLetterSelected(String letter, int position, float y) {
                if (recyclerView == null) {
                    return;
                }
                // Until the request succeeds letterIndexes is empty, so containsKey fails first
                // and the adapter is never queried; a known letter scrolls its section row to the
                // top of the list.
                if (letterIndexes.containsKey(letter) && recyclerView.getAdapter().getItemCount() > position) {
                    int index = letterIndexes.get(letter);
                    mQuickSlideBarTipsView.setText(letter);
                    layoutManager.scrollToPositionWithOffset(index, 0);
                }
            }

            @Override
            public void onTouchChanged(boolean touch) {

                mQuickSlideBarTipsView.setVisibility(touch ?
                        View.VISIBLE : View.GONE);
            }
        });
        applyBottomLayout();
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ChooseCountriesRegionsDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void applyBottomLayout() {
        ApiRequest.getWithoutParams("user/countrys",new DialogApiListCallback<ChooseCountriesRegions>(context, ChooseCountriesRegions.class) {
            @Override
            public void onSuccess(List<ChooseCountriesRegions> t, Call call, Response response) {
                // Adapter position of each section header, used to jump from the side bar
            	int index=0;
                for (ChooseCountriesRegions regions:t) {
                    // Sections get type 102 and their entries 100; the click handler acts only on
                    // 100, which keeps section rows unselectable.
                    regions.setItemType(102);
                    if (!TextUtils.isEmpty(regions.title)) {
                            String title = regions.title;
                            if ("热门".equals(title))
                                title = "☆";
                            // index counts every row added so far, so here it is the section row's
                            // own position. Example: a first section titled 热门 with three entries
                            // maps ☆ to 0 and fills rows 1 to 3, and the next section's title then
                            // maps to 4. A section with an empty title still takes a row but gets
                            // no side bar letter.
                            letterIndexes.put(title, index);
                            letters.add(title);
                    }
                    items.add(regions);
                    index++;
                    for (ChooseCountriesRegions.ListBean bean:regions.list) {
                        bean.setItemType(100);
                        items.add(bean);
                        index++;
                    }
                }
                mQuickSlideBarView.setLetters(letters);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new ChooseCountriesAdapter(context, items);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Logger.logError("dssasdasadd","jkjjkjkjhjkh");
                        // The cast below holds because type 100 is only ever set on ListBean
                        // objects in the loop above.
                        if (items.get(position).getItemType()==100){
                            ChooseCountriesRegions.ListBean bean= (ChooseCountriesRegions.ListBean) items.get(position);
                            Logger.logError("dssasdasadd",bean.value);
                            // Listeners receive the entry's value with the fixed second argument
                            // "1", and the dialog is dismissed right after posting.
                            EventBus.getDefault().post(new ChooseCountriesEvent(bean.value,"1"));
                            ChooseCountriesRegionsDialog.this.dismiss();
                        }


                    }
                });
            }}, null);
    }
}
