/*
 * Bank-card list screen. onCreate binds views, registers with EventBus and sets up a
 * pull-to-refresh RecyclerView. A refresh posts to the card-list endpoint, and a successful reply
 * updates a count header and replaces the list items. A SafeBindCardEvent whose UpDateUI flag is
 * set triggers the same reload. A scroll listener shows a back-to-top button once the list has
 * moved past its first rows, and clicking that button scrolls back to position 0.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.webhtml.Web_SafeBank_BindingCardActivity;
import com.syvatia.shop2.adapter.cn.BankCardAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.event.SafeBindCardEvent;
import com.syvatia.shop2.model.cn.BankCardsBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.SafeClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class User_BankManagerActivity extends ActivityBase implements PullToRefreshRecyclerView.OnRefreshListener {
    private PullToRefreshRecyclerView refreshView;
    private BankCardAdapter adapter;
    private List<BankCardsBean> bankCards;
    private TextView cardCountView;


    @Bind(R.id.top_img)
    MyImageView top_img;//置顶按钮

    /**
     * Sends an empty parameter map and overrides only the success callback. On success the count
     * header is updated first, creating it on the first reply, and then the list items are
     * replaced with the returned cards.
     */
    private void loadBankCards() {
        HashMap params = new HashMap();
        ApiRequest.postWithParams("bankpay/cardList", params,
                new ApiListCallback<BankCardsBean>(BankCardsBean.class) {
                    @Override
                    public void onSuccess(List<BankCardsBean> data, Call call, Response response) {
                        showCardCount(data.size());
                        refreshView.resetItems(data, false);
                    }
                }, null);
    }

    private void initViews() {
        initTitleBar("银行卡管理");
        // The right title-bar button opens the bank-card binding web screen; SafeClickListener
        // delivers the click through onSafeClick.
        setRightImageButton(R.mipmap.add_card_icon, new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Web_SafeBank_BindingCardActivity.start(context);
            }
        });
    }

    /**
     * Builds the header only once. The first call creates a right-aligned TextView inside a
     * RelativeLayout, with 14dp top and bottom margins and a 16dp right margin, and adds it to the
     * adapter as a header view. Later calls only rewrite the text; for 3 cards it reads 银行卡共计3个.
     */
    private void showCardCount(int cardCount) {
        if (cardCountView != null) {
            cardCountView.setText("银行卡共计" + cardCount + "个");
            return;
        }
        RelativeLayout textViewContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        int margin = ScreenUtils.dp2px(context, 14.0F);
        rel.setMargins(0, margin, ScreenUtils.dp2px(context, 16.0F), margin);

        cardCountView = new TextView(context);
        cardCountView.setText("银行卡共计" + cardCount + "个");
        cardCountView.setTextColor(Color.parseColor("#666666"));
        cardCountView.setLayoutParams(rel);
        textViewContainer.addView(cardCountView);
        adapter.addHeaderView(textViewContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pulltorefresh_recycler_view);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);

        initViews();
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_view);
        // The adapter is given this list, and the item decoration below reads its size to find the
        // last row.
        bankCards = new ArrayList<>();
        adapter = new BankCardAdapter(context, bankCards);
        refreshView.setAdapter(adapter, new LinearLayoutManager(context));
        refreshView.setOnRefreshListener(this);
        refreshView.setRefreshing(true);

        final RecyclerView      recyclerView = refreshView.getRecyclerView();


        //添加上下 留给分割线
        recyclerView.addOnScrollListener(new TopButtonScrollListener());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every row except position 0 and the last position gets a bottom offset of -80px,
                // so it overlaps the next row by 80px. The last position is the card count plus
                // the header count minus one. With one header and 3 cards, positions 1 and 2
                // overlap their next row, and positions 0 and 3 do not.
                if (parent.getChildPosition(view) != 0
                        && parent.getChildPosition(view) != (bankCards.size() + adapter.getHeaderLayoutCount()) - 1) {
                    outRect.bottom = -80;
                }
            }
        });

        //点击顶部按钮 回到顶部
        top_img.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Animates back to adapter position 0, which is the count header once that header
                // exists.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus in this package delivers events to public methods named onEvent by parameter type.
     * A null event or a false UpDateUI flag is ignored; otherwise the card list is reloaded.
     */
    public void onEvent(SafeBindCardEvent event) {
        if (event == null) {
            return;
        }
        if (event.UpDateUI) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadBankCards();
    }

    /**
     * 置顶按钮监听事件
     */
    private class TopButtonScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //获取第一个可见view的位置
            int firstItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // The position counts the header row too. The button appears once adapter position 3
            // or a later one is the first visible row, and it hides again when the list is
            // scrolled back above it.
            if (firstItemPosition >= 3) {
                top_img.setVisibility(View.VISIBLE);
            } else {
                top_img.setVisibility(View.GONE);
            }
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, User_BankManagerActivity.class);
        context.startActivity(intent);
    }
}
