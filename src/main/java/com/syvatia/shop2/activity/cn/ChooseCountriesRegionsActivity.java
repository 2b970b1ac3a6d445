/*
 * A country and region picker. It loads grouped entries from "user/countrys" and flattens each
 * group into a header row (type 102) followed by its entry rows (type 100). It records each
 * header's flat position under its title, so the side letter bar can jump to that header. Tapping
 * an entry posts a ChooseCountriesEvent carrying the entry's value and the selectedValue received
 * by Intent, then closes the screen. onCreate creates layoutManager before calling loadCountries
 * because the success callback installs it on the list.
 */
package com.syvatia.shop2.activity.cn;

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

import com.syvatia.shop2.adapter.cn.ChooseCountriesAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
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

public class ChooseCountriesRegionsActivity extends ActivityBase {

    /**
     * Shared by the load callback, which attaches it, and by the letter bar, which scrolls through
     * it.
     */
    private LinearLayoutManager layoutManager;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;//RecyclerView
    @Bind(R.id.mQuickSlideBarTipsView)
    QuickSlideBarTipsView mQuickSlideBarTipsView;//弹出
    @Bind(R.id.mQuickSlideBarView)
    QuickSlideBarView mQuickSlideBarView;
    public ChooseCountriesAdapter countryAdapter;

    /**
     * Maps a group title to the flat index of its header row, with "热门" stored as "☆". For
     * example, if the first group has 3 entries it sits at 0 and the next header sits at 4. A
     * repeated title keeps only its last index.
     */
    private Map<String, Integer> letterIndexMap = new HashMap<>();
    /**
     * Group titles in server order, used as the side bar's labels.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Taken from the "ChooseCountriesRegions" extra and sent back unchanged in the event.
     */
    public String selectedValue;

    /**
     * The flat row list shared with the adapter, so its indices equal adapter positions.
     */
    final List<MultiItemEntity> displayItems = new ArrayList<>();
    private void loadCountries() {
        ApiRequest.getWithCallback("user/countrys", new DialogApiListCallback<ChooseCountriesRegions>(context, ChooseCountriesRegions.class) {

            @Override
            public void onSuccess(List<ChooseCountriesRegions> countries, Call call, Response response) {
                // Counts the rows added so far, which makes it the index the next row will get.
                int size = 0;
                for (ChooseCountriesRegions country : countries) {
                    country.setItemType(102);
                    // A group with an empty title still adds its rows but gets no letter on the
                    // bar.
                    if(!TextUtils.isEmpty(country.title)) {
                        String  title=country.title;
                        if("热门".equals(title)){
                            title="☆";
                        }
                        ChooseCountriesRegionsActivity.this.letterIndexMap.put(title, size);
                        ChooseCountriesRegionsActivity.this.letters.add(title);
                    }
                    displayItems.add(country);
                    ++size;
                    for (ChooseCountriesRegions.ListBean city : country.list) {
                        city.setItemType(100);
                        displayItems.add(city);
                        ++size;
                    }

                }

                // Set once after all groups are read, so the bar lists every titled group.
                mQuickSlideBarView.setLetters(letters);//右侧bar显示

                recyclerView.setLayoutManager(layoutManager);
                countryAdapter = new ChooseCountriesAdapter(context, displayItems);
                recyclerView.setAdapter(countryAdapter);

                countryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only entry rows react. The event is posted from the listener put on this
                        // row's details_rl, clicked at once so that the row's first tap picks it.
                        if(displayItems.get(position).getItemType()==100) {
                            view.findViewById(R.id.details_rl).setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    // The cast holds because only rows typed 100, the ListBean
                                    // entries, reach this listener.
                                    ChooseCountriesRegions.ListBean aggregationAProducts = (ChooseCountriesRegions.ListBean) displayItems.get(position);
                                    Logger.logError("dssasdasadd", aggregationAProducts.value);
                                    EventBus.getDefault().post(new ChooseCountriesEvent(aggregationAProducts.value, selectedValue));
                                    // Closes the picker right after posting the choice.
                                    finish();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                            view.findViewById(R.id.details_rl).performClick();
                        }
                    }

                });

            }
        }, null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_countries_regions);
        ButterKnife.bind(this);

        // The text-style right button is not used on this screen.
        btnTxRight.setVisibility(View.GONE);
        title.setText("选择国家和地区");
        layoutManager = new LinearLayoutManager(context);
        // Stored so that it can be echoed back in the ChooseCountriesEvent.
        selectedValue=getIntent().getStringExtra("ChooseCountriesRegions");
        mQuickSlideBarView.setOnQuickSideBarTouchListener(new QuickSlideBarView.OnQuickSideBarTouchListener() {
            @Override
            public void onLetterSelected(String letter, int position, float y) {
                // Scrolls only for a letter that has a recorded header and when the bar's position
                // is below the adapter's row count.
                if (null != recyclerView && letterIndexMap.containsKey(letter) && recyclerView.getAdapter().getItemCount() > position) {
                    int index = letterIndexMap.get(letter);
                    mQuickSlideBarTipsView.setText(letter);
                    // An offset of 0 puts the group header at the top of the list.
                    layoutManager.scrollToPositionWithOffset(index, 0);
                }
            }

            @Override
            public void onTouchChanged(boolean isCancel) {

                // The tips view is shown when isCancel is true and hidden when it is false.
                mQuickSlideBarTipsView.setVisibility(isCancel ? View.VISIBLE : View.GONE);

            }
        });

      loadCountries();

        // Back closes the picker without posting any event.
        backBtn.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

}
