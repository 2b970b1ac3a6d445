/*
 * Runs the shopping cart screen: a pager hosting cart list fragments, a title bar that switches
 * between a checkout mode and an edit mode, and a bottom bar showing the selected count, total
 * price and checkout or delete/collect buttons. The current page's data list drives
 * updateBottomBar, which is called after page changes, select-all taps and cart events, so the bar
 * always reflects the visible page. Checkout first posts the selected items to a stock check, and
 * only a success status makes it group them by cart id and open the order screen. An unread
 * message badge is refreshed through a presenter that is created once and reused.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.My_orderActivity;
import com.syvatia.shop2.activity.syvatiaUi.message.CenterMessageActivity;
import com.syvatia.shop2.adapter.cn.CartAdapter;
import com.syvatia.shop2.adapter.cn.FragmentListPagerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.event.CartEvent;
import com.syvatia.shop2.model.cn.BaseModel;
import com.syvatia.shop2.model.cn.Cart;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.UnreadMessagePresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.SelectionListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters: onCreateView binds views and registers for events, onViewCreated builds
 * the pager, and onDestroyView undoes both, so the view fields are only usable between those
 * calls.
 */
public class CartMainFragment extends BaseFragment {
    public static final String TAG = CartMainFragment.class.getName();

    /**
     * These fields are filled by the generated binder when onCreateView binds and are set to null
     * again on unbind.
     */
    @Bind(R.id.titleEditBtn)
    Button titleEditBtn;
    @Bind(R.id.titleFoldBtn)
    Button titleFoldBtn;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.allSelectCheckBox)
    ImageView totalCheckImage;
    @Bind(R.id.total_price_tv)
    TextView totalPriceTv;
    @Bind(R.id.freightTv)
    TextView freightTv;
    @Bind(R.id.total_btn)
    Button totalBtn;
    @Bind(R.id.totalLayout)
    LinearLayout totalLayout;

    @Bind(R.id.allEditCheckBox)
    ImageView editCheckImage;
    @Bind(R.id.move_btn)
    Button moveBtn;
    @Bind(R.id.delete_btn)
    Button deleteBtn;
    @Bind(R.id.editLayout)
    LinearLayout editLayout;
    @Bind(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @Bind(R.id.titleBtnLayout)
    ViewGroup titleBtnLayout;
    @Bind(R.id.new_message_icon)
    TextView newMessageIcon;

    /**
     * Created lazily on the first refresh and then kept, so later refreshes reuse the same
     * listener.
     */
    private UnreadMessagePresenter messagePresenter;
    /**
     * Callable again at any time to reload the count; the listener updates the badge when the
     * presenter reports back.
     */
    public void refreshMessageCount() {
        if(messagePresenter==null){
            messagePresenter=new UnreadMessagePresenter(context,new SelectionListener() {
                @Override
                public void onRangeSelected(int start, int end) {
                    // The two reported values are added to form one badge number; for example 60
                    // and 50 give 110, which exceeds 99 and shows as "99+", while 3 and 4 show
                    // "7".
                    int count=start+end;
                    if (count>0){
                        newMessageIcon.setVisibility(View.VISIBLE);
                        if (count>99) {
                            newMessageIcon.setText("99+");
                        }else {
                            newMessageIcon.setText(""+count);
                        }
                    }else {
                        newMessageIcon.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSelected(int count) {
                    if (count>0){
                        newMessageIcon.setVisibility(View.VISIBLE);
                    }else {
                        newMessageIcon.setVisibility(View.GONE);
                    }
                }
            });
        }
        messagePresenter.loadUnreadCount();
    }

    /**
     * Only firstCartFragment is added to the pager adapter; secondCartFragment is created and
     * refreshed but reached only through refreshCarts and the second tab's click.
     */
    CartFragment firstCartFragment;
    CartFragment secondCartFragment;
    FragmentListPagerAdapter pagerAdapter;
    /**
     * Index 0 is used for the selected tab or the enabled checkout button, index 1 for unselected
     * or disabled.
     */
    int[] tabTextColors = new int[]{Color.parseColor("#E32306"), Color.parseColor("#333333")};
    int[] totalButtonColors = new int[]{Color.parseColor("#E32306"), Color.parseColor("#d8d8d8")};
    /**
     * Both arrays are indexed by page position, so tab i's label and underline image are found at
     * the same index.
     */
    int[] tabLayoutIds = new int[]{R.id.tab1, R.id.tab2, R.id.tab3};
    int[] tabImageIds = new int[]{R.id.tabImage1, R.id.tabImage2, R.id.tabImage3};
    /**
     * Read from the fragment arguments in onCreateView and applied in onViewCreated.
     */
    boolean showBackButton;
    ViewGroup rootView;
    boolean cartEmpty = false;
    /**
     * Recomputes the bottom bar from the current page's data list: with no items the bars and
     * title buttons are hidden and the title reverts to the edit label; otherwise the edit label
     * chooses between the edit bar and the total bar, and the totals are summed per purchase
     * group.
     */
    public void updateBottomBar() {
        CartFragment cartFragment = (CartFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        List<MultiItemEntity> datas = cartFragment.getDataList();
        // A null list is treated the same as an empty one, so the method can run before the child
        // page has loaded data.
        if (datas == null || datas.isEmpty()) {
            totalLayout.setVisibility(View.GONE);//没有商品，底部按钮栏隐藏
            editLayout.setVisibility(View.GONE);
            titleBtnLayout.setVisibility(View.GONE);
            if (!cartEmpty) {
                cartEmpty = true;
            }
            titleEditBtn.setText("编辑");
            return;
        }

        titleBtnLayout.setVisibility(View.VISIBLE);
        if (cartEmpty) {
            cartEmpty = false;
        }

        // The title button's own text is the edit mode flag: "完成" means edit mode is on, so the
        // delete/collect bar shows instead of the total bar.
        if (titleEditBtn.getText().toString().equals("完成")) {
            editLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
        } else {
            editLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.VISIBLE);
        }

        cartEmpty = false;

        totalBtn.setSelected(cartFragment.isAllSelected());

        // Example: two groups, one with 2 of 3 specs selected worth 30.0 and one with 1 of 1 worth
        // 9.5, give count 3, price 39.5 shown as "39.50", and not all selected because 2 differs
        // from 3.
        int count = 0;
        double price = 0.0;
        boolean isAllSeleted = true;
        for (MultiItemEntity entity : datas) {
            if (entity instanceof Cart.PurchaseProducts) {
                CartAdapter.SubtotalInfo subtotalInfo = CartAdapter.getSubtotalInfo((Cart.PurchaseProducts) entity);
                count += subtotalInfo.selectedCount;
                price += subtotalInfo.totalPrice;
                if (subtotalInfo.selectedCount != subtotalInfo.totalCount)
                    isAllSeleted = false;
            }
        }

        totalCheckImage.setSelected(isAllSeleted);
        editCheckImage.setSelected(isAllSeleted);
        // Formatted with the device locale, so the decimal separator can differ between devices.
        totalPriceTv.setText(String.format(Locale.getDefault(), "%.2f", price));
        checkAllProductsValid(datas);
        // Checkout is enabled only when at least one item is selected and every group with a
        // selection meets its minimum; the count is appended on a second line, such as "结算\n(3)".
        if (count > 0 && checkAllProductsValid(datas)) {
            totalBtn.setText("结算\n(" + count + ")");
            totalBtn.setBackgroundColor(totalButtonColors[0]);
            totalBtn.setEnabled(true);
        } else {
            totalBtn.setText("结算");
            totalBtn.setBackgroundColor(totalButtonColors[1]);
            totalBtn.setEnabled(false);
        }
    }

    // 有选中规格的商品都可结算时返回 true
    private boolean checkAllProductsValid(List<MultiItemEntity> datas) {
        // An empty list, or one where no group has a selected spec, yields true; a group whose
        // state fails the minimum is ignored when none of its specs is selected.
        boolean valid = true;
        for (MultiItemEntity entity : datas) {
            if (entity instanceof Cart.PurchaseProducts) {
                Cart.PurchaseProducts products = (Cart.PurchaseProducts) entity;
                boolean hasSelect = false;
                // Any single selected spec marks the whole group as in use.
                for (Cart.SpecDetail detail : products.specDetail) {
                    if (detail.isSelect)
                        hasSelect = true;
                }
                if (hasSelect && !CartAdapter.getGoodsState(products).meetsMinimum) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    /**
     * Binding must come before refreshMessageCount so the badge view exists when the presenter
     * reports. The root view is kept so onPageSelected can look up tab views by id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_car, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are only delivered while
        // the view exists.
        EventBus.getDefault().register(this);
        refreshMessageCount();
        // Without arguments the back button flag stays false and the button is hidden.
        if (getArguments() != null) showBackButton = getArguments().getBoolean("isBlackShow");
        rootView = (ViewGroup) view;
        return view;
    }

    /**
     * Unbinding nulls the view fields; unregistering afterwards stops onEvent from touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the pager after the views are bound: sets the title, back button and edit label, adds
     * the cart page, installs the page listener, attaches the adapter and then applies the last
     * opened tab.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored channel id picks between two title texts; an absent value reads as an empty
        // string and gets the default title.
        if (ImageLoaderApplication.getSharedPreferences().getString("channelId", "").equals("11488175657000")) {
            title.setText("购货单");
        } else {
            title.setText("购物车");
        }
        // INVISIBLE, unlike GONE, keeps the button's space in the title bar.
        backBtn.setVisibility(showBackButton ? View.VISIBLE : View.INVISIBLE);
        titleEditBtn.setVisibility(View.VISIBLE);
        titleEditBtn.setText("编辑");
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        firstCartFragment = CartFragment.newInstance(1);
        secondCartFragment = CartFragment.newInstance(5);
        pagerAdapter.addFragments(firstCartFragment);
        // Keeps neighbouring child pages alive so their data lists stay available to
        // updateBottomBar.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int tabIndex = 0; tabIndex < tabLayoutIds.length; tabIndex++) {
                    TextView textView = (TextView) rootView.findViewById(tabLayoutIds[tabIndex]);
                    textView.setTextColor(position == tabIndex ? tabTextColors[0] : tabTextColors[1]);
                    ImageView imageView = (ImageView) rootView.findViewById(tabImageIds[tabIndex]);
                    imageView.setVisibility(position == tabIndex ? View.VISIBLE : View.INVISIBLE);
                }

                updateBottomBar();

                // The fold button shows "展开" and is selected when the page reports edit mode, "折叠"
                // otherwise, matching the toggle in onClick.
                CartFragment cartFragment = (CartFragment) pagerAdapter.getItem(position);
                if (cartFragment.isEditMode()) {
                    titleFoldBtn.setText("展开");
                    titleFoldBtn.setSelected(true);
                } else {
                    titleFoldBtn.setText("折叠");
                    titleFoldBtn.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The adapter has to be attached before onEvent runs, because updateBottomBar reads the
        // current item from it.
        viewPager.setAdapter(pagerAdapter);
        // Called directly rather than posted, so the tab from CartEvent.lastOpenTag is applied and
        // the bar updated before the screen first draws.
        onEvent(new CartEvent(CartEvent.lastOpenTag));
    }

    /**
     * Reloads both cart fragments and the message badge.
     */
    public void refreshCarts() {
        firstCartFragment.autoRefresh();
        secondCartFragment.autoRefresh();
        refreshMessageCount();
    }

    /**
     * EventBus calls this on each posted CartEvent; codes -100, -200 and -300 move to page 0, 1
     * and 2 and then post a CartEvent with code 2, while any other code only refreshes the bottom
     * bar.
     */
    public void onEvent(CartEvent cartEvent) {
        if (cartEvent == null) return;
        switch (cartEvent.code) {
            case -100:
                viewPager.setCurrentItem(0);
                EventBus.getDefault().post(new CartEvent(2));
                break;
            case -200:
                viewPager.setCurrentItem(1);
                EventBus.getDefault().post(new CartEvent(2));
                break;
            case -300:
                viewPager.setCurrentItem(2);
                EventBus.getDefault().post(new CartEvent(2));
                break;
        }
        updateBottomBar();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles every click forwarded by the binder; each branch acts on the fragment at the pager's
     * current item, and the tracking call after the switch runs for every click.
     */
    @OnClick({R.id.back_btn, R.id.tab_layout1, R.id.tab_layout2, R.id.tab_layout3,R.id.home_message_btn_layout,
            R.id.allSelectCheckBox, R.id.titleEditBtn, R.id.titleFoldBtn, R.id.allEditCheckBox,
            R.id.move_btn, R.id.delete_btn, R.id.total_btn})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn://返回
                getActivity().onBackPressed();
                break;
            case R.id.allSelectCheckBox:
            case R.id.allEditCheckBox:
                // The tapped box's state is flipped and pushed to the page; updateBottomBar then
                // recomputes both check images from the data, so they end up in agreement.
                view.setSelected(!view.isSelected());
                ((CartFragment) pagerAdapter.getItem
                        (viewPager.getCurrentItem())).selectAll(view.isSelected());
                updateBottomBar();
                break;
            case R.id.titleEditBtn://编辑
                view.setSelected(!view.isSelected());
                String str = titleEditBtn.getText().toString().trim();
                CartFragment cartFragment = (CartFragment) pagerAdapter.getItem
                        (viewPager.getCurrentItem());
                List<MultiItemEntity> datas = cartFragment.getDataList();

                // Only the label is switched here; the bars are hidden entirely when the page has
                // no items, in either mode.
                if (str.equals("完成")) {
                    titleEditBtn.setText("编辑");
                    if (datas == null || datas.isEmpty()) {
                        editLayout.setVisibility(View.GONE);
                        totalLayout.setVisibility(View.GONE);
                    } else {
                        editLayout.setVisibility(View.GONE);
                        totalLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    titleEditBtn.setText("完成");
                    if (datas == null || datas.isEmpty()) {
                        editLayout.setVisibility(View.GONE);
                        totalLayout.setVisibility(View.GONE);
                    } else {
                        editLayout.setVisibility(View.VISIBLE);
                        totalLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.titleFoldBtn:
                CartFragment currentFragment
                        = (CartFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                // Toggles the page's edit mode, and the label follows the new state so it matches
                // what onPageSelected shows.
                currentFragment.setEditMode(!currentFragment.isEditMode());
                if (currentFragment.isEditMode()) {
                    titleFoldBtn.setText("展开");
                    titleFoldBtn.setSelected(true);
                } else {
                    titleFoldBtn.setText("折叠");
                    titleFoldBtn.setSelected(false);
                }
                break;
            case R.id.tab_layout1:
                // Tabs 1 and 2 also reload their fragment; tab 3 only moves the pager.
                viewPager.setCurrentItem(0);
                firstCartFragment.autoRefresh();
                break;
            case R.id.tab_layout2:
                viewPager.setCurrentItem(1);
                secondCartFragment.autoRefresh();
                break;
            case R.id.tab_layout3:
                viewPager.setCurrentItem(2);
                break;
            case R.id.delete_btn:
                CartFragment cartFragment2 = (CartFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                cartFragment2.deleteSelectedItems();
                break;
            case R.id.move_btn://移入收藏
                CartFragment cartFragment3 = (CartFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                cartFragment3.collectSelected();
                break;
            case R.id.total_btn://结算
                // The position is taken at click time and captured for the response callback, so
                // it picks the order kind even if the user changes page meanwhile.
                final int position = viewPager.getCurrentItem();
                final List<MultiItemEntity> dataList = ((CartFragment) pagerAdapter.getItem(position)).getDataList();

                String urlstring = ServerConfig.baseUrl + "purchase/v4/isGoodsUnderOrNotStock";

                JSONArray jsonArray = new JSONArray();

                // Only selected spec entries of the list are sent; each becomes an object holding
                // productNumber as a string and purchaseProductid.
                for(int i=0;i<dataList.size();i++) {
                    if (dataList.get(i) instanceof Cart.SpecDetail) {
                        Cart.SpecDetail specDetail = (Cart.SpecDetail) dataList.get(i);
                        String presonalNum = String.valueOf(specDetail.productNumber);
                        boolean isSelect = specDetail.isSelect;
                        if(isSelect) {
                            try {
                                JSONObject productListobj = new JSONObject();
                                productListobj.put("productNumber", presonalNum);
                                productListobj.put("purchaseProductid", specDetail.purchaseProductId);
                                jsonArray.put(productListobj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                int arrayNum = jsonArray.length();
                String productsStr = jsonArray.toString();
                Logger.logError("sassaasssasas", jsonArray);
                Logger.logError("dfxdfsfddfdffddgr", productsStr);

                // 先校验库存和上下架状态，通过后才进入下单页
                BaseRequest request = OkHttpUtils.post(urlstring);
                // The request body carries the whole selection as one JSON array string under
                // purchaseProductlist.
                request.headers("Connection", "close");
                PostRequest postRequest = (PostRequest) request;
                postRequest.params("purchaseProductlist", productsStr);
                postRequest.execute(new DialogApiBeanCallback<String>(context, String.class) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.logError("hgfghfgfgfghf", "yjtytuy yuyty");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only status 1 lets checkout continue. Statuses 0, 2, 3 and 4 each
                            // pass their own message to ToastUtils.showToast and return.
                            // Any other value also returns, but shows nothing.
                            int status = jsonObject.getInt("status");
                            if (status != 1) {
                                if (status == 0){
                                    ToastUtils.showToast("存在库存问题或商品已经下架");
                                }else if(status == 2){
                                    ToastUtils.showToast("购物车已被删除");
                                }else if(status == 3){
                                    ToastUtils.showToast("网络异常或数据不完整");
                                }else if(status == 4){
                                    ToastUtils.showToast("秒杀还未开始,请等待秒杀开始");
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Groups selected specs by the purchaseId found two levels up through
                        // parents; for example three selected specs, two under one id and one
                        // under another, give two orders holding two and one products.
                        Map<String, List<CommitOrderModel.PurchaseProductCommit>> map = new HashMap<>();
                        for (MultiItemEntity entity : dataList) {
                            if (entity instanceof Cart.SpecDetail) {
                                Cart.SpecDetail productCommit = ((Cart.SpecDetail) entity);
                                if (productCommit.isSelect) {
                                    String purchaseId = productCommit.parents.parents.purchaseId;
                                    List<CommitOrderModel.PurchaseProductCommit> productCommits;
                                    if (map.containsKey(purchaseId))
                                        productCommits = map.get(purchaseId);
                                    else {
                                        productCommits = new ArrayList<>();
                                        map.put(purchaseId, productCommits);
                                    }
                                    CommitOrderModel.PurchaseProductCommit purchaseProductCommit = new CommitOrderModel.PurchaseProductCommit();
                                    purchaseProductCommit.purchaseProductid = productCommit.purchaseProductId;
                                    productCommits.add(purchaseProductCommit);
                                }
                            }
                        }


                        List<CommitOrderModel> param = new ArrayList<>();
                        // HashMap iteration order is arbitrary, so the orders in the JSON need not
                        // follow the list order.
                        for (String key : map.keySet()) {
                            CommitOrderModel commitOrderModel = new CommitOrderModel();
                            commitOrderModel.purchaseid = key;
                            commitOrderModel.purchaseProudct = map.get(key);
                            // Each order is sent with an empty remark, an empty ticket id and
                            // useTicket "Y".
                            commitOrderModel.userTicketId = "";
                            commitOrderModel.useTicket = "Y";
                            commitOrderModel.remark = "";
                            param.add(commitOrderModel);
                        }
                        String json = new Gson().toJson(param);

                        // Page 0 opens the order screen with kind "Now", page 1 with "Act" and any
                        // other position with "Prl"; the JSON and refresh extras are the same in
                        // all three.
                        if (position == 0) {
                            Intent intent=new Intent();
                            intent.setClass(getActivity(), My_orderActivity.class);
                            intent.putExtra("orders_json", json);
                            intent.putExtra("kind","Now");
                            intent.putExtra("refreshShopPingCart","refreshShopPingCart");
                            startActivity(intent);
                        } else if (position == 1) {
                            Intent intent=new Intent();
                            intent.setClass(getActivity(), My_orderActivity.class);
                            intent.putExtra("orders_json", json);
                            intent.putExtra("kind","Act");
                            intent.putExtra("refreshShopPingCart","refreshShopPingCart");
                            startActivity(intent);
                        } else {
                            Intent intent=new Intent();
                            intent.setClass(getActivity(), My_orderActivity.class);
                            intent.putExtra("orders_json", json);
                            intent.putExtra("kind","Prl");
                            intent.putExtra("refreshShopPingCart","refreshShopPingCart");
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.home_message_btn_layout: {
                context.startActivity(new Intent(context,CenterMessageActivity.class));
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Gson turns these objects into the orders_json extra, writing field names as keys, so
     * renaming a field such as purchaseProudct changes the JSON the order screen receives.
     */
    public static class CommitOrderModel extends BaseModel {
        public static class PurchaseProductCommit extends BaseModel {
            public String purchaseProductid;//购物车详情的id
        }

        public String purchaseid;//购物车id
        public String remark;//用户订单备注
        public String useTicket;//是否选择优惠券
        public String userTicketId;//用户优惠券id
        public List<PurchaseProductCommit> purchaseProudct;//商品列表
    }
}
