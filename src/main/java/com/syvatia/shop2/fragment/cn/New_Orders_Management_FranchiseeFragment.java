/*
 * Shows one tab of a paged order list, picked by the orderType given to the constructor, and
 * starts payment screens when asked to by broadcasts. Pull-down and pull-up gestures call
 * loadOrders, which posts the status filter for that tab with pageNum. The results are added to
 * orderList, and the adapter shares that same list. A broadcast carries a row position, which
 * leads to the row's parent order and then to jumpToPay and MyOrderpayActivity. On each view
 * creation the receiver is registered, the gesture handler is set and a first refresh runs after
 * 200 ms; the receiver is unregistered in onDestroyView, while EventBus spans onAttach to
 * onDetach.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.MyOrderpayActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.adapter.cn.NewOrdersManagmentListAdapter;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.event.CartEvent;
import com.syvatia.shop2.event.OderManageEvent;
import com.syvatia.shop2.model.cn.NewOrdersManagmentList2;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ValidFragment is suppressed because the only constructor takes an argument, which lint flags for
 * fragments.
 */
@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class New_Orders_Management_FranchiseeFragment extends BaseFragment {
	private View rootView;
	private ViewGroup emptyView;
	private ListView listView;
	private PtrClassicFrameLayout refreshLayout;
	/**
	 * 1-based page index; load-more raises it before the request, and onAfter lowers it again if a
	 * load-more request fails.
	 */
	private int pageNum = 1;
	private int payType;
	public int paymentFlag;
	public int downFlag;
	public NewOrdersManagmentListAdapter orderAdapter;
	private int orderType = -1;
	/**
	 * Set to 10 only when a deposit payment starts from tab 0; onResume then triggers a refresh on
	 * return.
	 */
	public int pendingRefresh = 0;
	private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
	/**
	 * Owned here but passed to the adapter, so clear() and addAll() on it change what the adapter
	 * shows.
	 */
	private List<NewOrdersManagmentList2> orderList= new ArrayList<>();
	private String sourceIds;
	public String sourceId;
	public String orderPresell;
	/**
	 * Static, like isPayingFromList and isPresell7, so one value is shared by every instance of
	 * this fragment.
	 */
	public static boolean isPrlPay = false;
	public String orderSource;
	public String payAmount;
	public String searchTitle;
	private BroadcastReceiver payReceiver;
	public static boolean isPayingFromList = false;
	int clickedPosition;
	public static boolean isPresell7 = false;
	public New_Orders_Management_FranchiseeFragment(int orderType) {
		this.orderType = orderType;
	}
	private void initPtrHandler() {
		// Refresh resets to page 1 and replaces the list; load-more asks for the next page and
		// appends to it.
		refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				pageNum++;
				loadOrders(orderType, false, false);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				pageNum = 1;
				loadOrders(orderType,true, false);
			}
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Checks listView, not the content argument, so a pull counts only when the list
				// itself is scrolled to its top or bottom.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
			}
			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, header);
			}
		});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Registered for the whole attachment, so onEvent can fire while the view is destroyed;
		// case 2 then reads refreshLayout.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		EventBus.getDefault().unregister(this);
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 视图已创建时直接复用
		if (rootView != null) {
			// 先从原父布局中移除
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// An Android view can have only one parent, so the reused rootView must leave its old
			// container before it is returned again.
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_mansgement_after_sale, container, false);
			listView = (ListView) rootView.findViewById(R.id.refundAfter_Sale_recyclerView);
			refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.refundAfter_Sale_ClassicFrameLayout);
			emptyView = (ViewGroup) rootView.findViewById(R.id.emptyView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.logError("dssaddsadsassadsdasd", "----onDestroyView-------");
		// Unregisters the receiver that onViewCreated registered for this view, which keeps
		// registrations paired when the view is rebuilt.
		if(payReceiver != null){
			getActivity().unregisterReceiver(payReceiver);
		}
		ButterKnife.unbind(this);
	}

	public void onEvent(OderManageEvent event) {
		if(event == null){
			return;
		}
		Intent intent = new Intent();
		switch (event.code){
			// Code 1 clears the list and reloads at once; code 2 goes through autoRefresh, which
			// shows the header and ends up in onRefreshBegin.
			case 1:
				orderList.clear();
				pageNum = 1;
				loadOrders(orderType,true, false);
				break;
			case 2:
				refreshLayout.autoRefresh();
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.logError("dssaddsadsassadsdasd", "----onPause-------");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logError("dssaddsadsassadsdasd", "----onResume-------");
		//从支付页面回来刷一下 pendingRefresh==10的时候刷新
		if(pendingRefresh==10){
			// autoRefresh calls onRefreshBegin, which sets pageNum to 1 and reloads.
			refreshLayout.autoRefresh();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.logError("dssaddsadsassadsdasd", "----onStart-------");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.logError("dssaddsadsassadsdasd", "----onStop-------");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		PullToRefreshHeader header = new PullToRefreshHeader(context);
		refreshLayout.setHeaderView(header);  // 设置下拉刷新的视图样式
		refreshLayout.addPtrUIHandler(header);
		//延迟触发首次刷新
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshLayout.autoRefresh();
			}
		}, 200);
		listView.setEmptyView(emptyView);
		registerPayReceiver();  // 添加接收器
		initPtrHandler();   // 设置下拉刷新的操作
	}

	/**
	 * 延迟触发刷新
	 */
	public void refresh() {
		// Bound to the main looper, so it can be called from any thread; the 500 ms delay runs
		// before the refresh.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshLayout.autoRefresh();
			}
		}, 500);
	}

	/**
	 * 注册接收器
	 */
	public void registerPayReceiver() {
		payReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Every broadcast sets this flag first, whatever the tab.
				Orders_Management_NewActivity.reloadNeeded = true;
				Logger.logValue("position",orderType + "");
				// Tab -1 is the tab with no status filter; tabs other than -1, 0 and 3 only set
				// the flag above.
				if(orderType == -1) {
					if (intent.getBooleanExtra("Delete", false) || intent.getBooleanExtra("Cancel", false) || intent.getBooleanExtra("Receipt", false)) {
						orderList.clear();
						refresh();
					}
					// getInt returns 0 when the key is missing; getExtras() is assumed to be
					// non-null here.
					paymentFlag = intent.getExtras().getInt("payment");
					downFlag = intent.getExtras().getInt("down");
					if (intent.getBooleanExtra("Pay", false)) {
						// The position indexes the adapter's display rows (product entries), not
						// orderList; each row links back to its order through parent.
						int position = intent.getExtras().getInt("position");
						if (!isValidItemPosition(position)) {
							return;
						}
						NewOrdersManagmentList2.OrderProductlistBean childData = orderAdapter.getItems().get(position);
						NewOrdersManagmentList2 parent = childData.parent;
						sourceId = parent.sourceId;
						orderPresell = parent.getOrderPresell();
						orderSource = parent.orderSource;
						// Presell "2" pays the deposit (earnestMoney, kind "Prl", payType 2); any
						// other value pays sourceOrderPayMent with its presell code as kind, and
						// "7" sets isPresell7.
						if(parent.getOrderPresell().equals("2")){  //支付定金
							payType = 2;
							payAmount = parent.earnestMoney;
							isPrlPay = true;
							jumpToPay(-1,parent.sourceId,payAmount,"Prl");
							isPresell7=false;
						}else{
							payType = 1;
							payAmount = parent.sourceOrderPayMent;
							if(parent.getOrderPresell().equals("7")){
								isPresell7 = true;
							}else {
								isPresell7 = false;
							}
							isPrlPay = false;
							jumpToPay(-1,parent.sourceId,payAmount,parent.getOrderPresell());
						}
					} else if (intent.getBooleanExtra("Pay_PreSale", false)) {
						int position = intent.getExtras().getInt("position");
						if (!isValidItemPosition(position)) {
							return;
						}
						NewOrdersManagmentList2.OrderProductlistBean childData = orderAdapter.getItems().get(position);
						NewOrdersManagmentList2 parent = childData.parent;
						Logger.logError("asdsdsaas",intent.getExtras().getInt("position"));
						isPrlPay = false;
						isPresell7=false;
						orderSource = parent.orderSource;
						payAmount = parent.balancePayment;
						// The balance is paid only after the presell request succeeds; its
						// callback sets payType 22 again and opens the payment page with kind
						// "Pay_PreSale".
						requestPresellInfo(parent.orderProductlist.get(0).productId,parent.orderId,parent.sourceId,payAmount,"Pay_PreSale");//先确认尾款可否支付
						payType = 22;
					}
				}else if (orderType == 0) {
					if (intent.getBooleanExtra("Pay", false)) {
						int position = intent.getExtras().getInt("position");
						if (!isValidItemPosition(position)) {
							return;
						}
						NewOrdersManagmentList2.OrderProductlistBean childData = orderAdapter.getItems().get(position);
						NewOrdersManagmentList2 parent = childData.parent;
						sourceId = parent.sourceId;
						orderPresell = parent.getOrderPresell();
						// Tab 0 also records the tapped row and sets isPayingFromList.
						clickedPosition=position;
						orderSource = parent.orderSource;
						isPayingFromList = true;
						if(parent.getOrderPresell().equals("2")){  //支付定金
							payType = 2;
							payAmount = parent.earnestMoney;
							jumpToPay(0,parent.sourceId,payAmount,"Prl");
							isPresell7=false;
							// Only the deposit path asks onResume to refresh.
							pendingRefresh=10;
						}else{
							payType = 1;
							if(parent.getOrderPresell().equals("7")){
								isPresell7 = true;
							}else {
								isPresell7 = false;
							}
							payAmount = parent.sourceOrderPayMent;
							jumpToPay(0,parent.sourceId,payAmount,parent.getOrderPresell());
						}
					} else if (intent.getBooleanExtra("Pay_PreSale", false)) {
						int position = intent.getExtras().getInt("position");
						Logger.logError("adsdsasddsadsa",intent.getExtras().getInt("position"));
						if (!isValidItemPosition(position)) {
							return;
						}
						NewOrdersManagmentList2.OrderProductlistBean childData = orderAdapter.getItems().get(position);
						NewOrdersManagmentList2 parent = childData.parent;
						payAmount = parent.balancePayment;
						orderSource = parent.orderSource;
						requestPresellInfo(parent.orderProductlist.get(0).productId, parent.orderId, parent.sourceId, payAmount, "Pay_PreSale");//先确认尾款可否支付
						payType = 22;
						isPresell7=false;
						isPayingFromList =true;
					} else if(intent.getBooleanExtra("Payresults", false)){
						// Payresults, WXPayResult and any other broadcast all do the same thing
						// here: clear the list and refresh after a delay.
						orderList.clear();
						refresh();
					}else if(intent.getBooleanExtra("WXPayResult", false)){
						orderList.clear();
						refresh();
					}else{
						orderList.clear();
						refresh();
					}
				} else if(orderType == 3){
					// Tab 3 reloads page 1 at once, with the loading dialog shown.
					orderList.clear();
					pageNum = 1;
					loadOrders(orderType,true,true);
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		// The action ends with orderType, so each tab hears only its own broadcasts, e.g.
		// "New_Orders_Management_FranchiseeFragment0" for tab 0.
		intentFilter.addAction("New_Orders_Management_FranchiseeFragment" + orderType);
		Logger.logValue("actionName", "Newupdate_orders_management_franchisee_fragment" + orderType);
		// Android 13 and later need an explicit export flag; this receiver is not exported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(payReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(payReceiver, intentFilter);
		}
		EventBus.getDefault().post(new CartEvent(2));
	}

	/**
	 * Guards the getItems().get(position) calls. For example, with 3 rows, position 3 or -1
	 * returns false and the broadcast is ignored.
	 */
	private boolean isValidItemPosition(int position) {
		return orderAdapter != null && orderAdapter.getItems() != null
				&& position >= 0 && position < orderAdapter.getItems().size();
	}

	/**
	 * Posts only orderId to the presell endpoint; nothing happens on success unless the callback
	 * reports success.
	 */
	private void requestPresellInfo(final String productId, String orderId, final String sourceId, final String amount, final String kind) {
		Map<String, String> map = new HashMap<String, String>();
		String url = AppConstants.baseUrl + "goods/v3/selectGoodsPresell";
		Logger.logError("123456dfdsfdf", orderId);
		map.put("orderId", orderId);
		PostRequest post = null;
		com.lzy.okhttputils.request.BaseRequest requestBuider = ((com.lzy.okhttputils.OkHttpUtils) null).post(url);
		requestBuider.params(map);
		post = (PostRequest) requestBuider;
		post.execute(new DialogApiBeanCallback<String>(this.context,String.class) {
			@Override
			public void onSuccess(String data,Call call,Response response) {
				payType = 22;
				jumpToPay(0,sourceId,amount,kind);
			}
		});
	}

	/**
	 * 页面跳转
	 */
	public void jumpToPay(int code, String sourceId, String paymen, String kind) {
		Intent intent;
		String source = "";
		// "more" builds sourceIds from every selected order, joined with "-" (e.g. "a-b-"); any
		// other sourceId opens MyOrderpayActivity for that single order.
		if(sourceId.equals("more")){
			for (int i = 0; i < orderList.size(); i++) {
				if(orderList.get(i).isSelect_order()){
					source += orderList.get(i).orderId+"-";
				}
			}
			if (source.length() > 0) {
				sourceIds = source;
				Logger.logError("qiso1111", sourceIds);
			} else {
				ToastUtils.showToast(getActivity(), "没有选中订单");
			}
		}else{
			sourceIds = sourceId;
			Logger.logError("gdgfggfgffd", kind);
			// The amount passed on is the payAmount field, set by the receiver before this call,
			// and not the paymen argument.
			intent = new Intent(getActivity(), MyOrderpayActivity.class);
			intent.putExtra("sourceId", sourceIds);
			intent.putExtra("orderMy", payAmount);
			intent.putExtra("kind",kind);
			intent.putExtra("sing", "1");
			startActivity(intent);
		}
	}
	/**
	 * position is the tab's orderType; it picks the status filter and is also passed to a newly
	 * created adapter as a string.
	 */
	private void loadOrders(int position, final boolean isRefresh,final boolean showLdeding) {
		Map<String,String> map = new HashMap<>();
		map.put("userId", ImageLoaderApplication.getUid());
		Logger.logError("userId***********",  ImageLoaderApplication.getUid());
		map.put("pageCount", pageNum + "");
		// Pages hold 10 items; pageCount is the current pageNum.
		map.put("pageSize", "10");
		map.put("myTitle", searchTitle);
		// Tab 4 sends orderStatus "3". Tabs 2 and 3 send position - 1, giving "1" and "2". Tab 0
		// sends orderStatus2 "12" (0 + 12 is added before the string join) and orderStatus1 "0".
		// Tab 1 sends orderStatus "13". Tab -1 sends no status.
		if(position==4){
			map.put("orderStatus", "3");
		}else{
			if(position>1&&position<4){
				map.put("orderStatus", (position - 1) + "");
				Logger.logError("123", "---------------------  " + position + "  ---------------------");
			}else if(position==0){
				map.put("orderStatus2", position + 12 + "");
				map.put("orderStatus1", position + "");
				Logger.logError("123", "---------------------代付款 " + position + "  ---------------------");
			}else if (position==1){
				map.put("orderStatus", position + 12 + "");
			}
		}
		Logger.logError("aaa119",map.toString());
		PostRequest post = null;
		Logger.logError("123", "urllllllllllllllll");
		com.lzy.okhttputils.request.BaseRequest requestBuider = ((com.lzy.okhttputils.OkHttpUtils) null).post(AppConstants.baseUrl + "order/v41/getOrderList");
		requestBuider.params(map);
		post = (PostRequest) requestBuider;

		post.execute(new ApiListCallback<NewOrdersManagmentList2>(NewOrdersManagmentList2.class) {
			@Override
			public void onSuccess(List<NewOrdersManagmentList2> data,Call call,Response response) {
				// A refresh replaces the list even when the result is empty, so the empty view
				// appears. An empty or null load-more result only shows an "end of list" toast and
				// leaves the list unchanged.
				if(isRefresh){
					orderList.clear();
					pageNum = 1;
				}else if(data == null || data.isEmpty()){
					ToastUtils.showToast("已经到底部了");
					return;
				}
				// Each incoming order is stamped with getDate() before it is shown.
				for (NewOrdersManagmentList2 info : data) {
					info.date = getDate();
				}
				orderList.addAll(data); //将数据填充进去
				// The adapter is created once, on the first load that finds listView present;
				// later loads rebuild its display rows from the shared list and then notify it.
				if(orderAdapter == null){
					if(listView != null){
						orderAdapter = new NewOrdersManagmentListAdapter(orderList,context,position+"","2");
						listView.setAdapter(orderAdapter);
					}
				}else {
					orderAdapter.buildDisplayItems();
					orderAdapter.notifyDataSetChanged();
				}
			}
			@Override
			public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
				super.onBefore(request);
				if(showLdeding){
					loadingHelper.show(context);
				}
			}
			@Override
			public void onAfter(List<NewOrdersManagmentList2> list, Exception e) {
				super.onAfter(list, e);
				// A failed load-more undoes its pageNum++, so the next pull asks for the same page
				// again; a failed refresh leaves pageNum at 1.
				if (e != null && !isRefresh) {
					pageNum--;
				}
				// Always ends the header or footer animation, whether the request succeeded or
				// failed.
				if(refreshLayout!=null) {
					refreshLayout.refreshComplete();
				}
				if(showLdeding){
					loadingHelper.dismiss();
				}
			}
		});
	}
}
