/*
 * Drives the product search screen, which shows either a history panel (keyword labels plus the
 * user's past keywords) or a suggestion list, depending on whether the search box is empty.
 * onCreate wires the views, registers a broadcast receiver, and fetches the labels, the history
 * and a promotional picture; after that, the text watcher requests suggestions on each edit, and
 * suggestionSeq discards stale replies. Every search path ends in startSearch, which opens the
 * merchandise list and sets pendingRefresh so that the history is reloaded when the box is next
 * emptied. loadKeywords serves three server calls chosen by an integer type, and
 * ClearConfirmListener calls back into it with type 2.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;
import com.syvatia.shop2.adapter.cn.KeywordAdapter;
import com.syvatia.shop2.adapter.cn.SearchWordAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.model.cn.Keyword;
import com.syvatia.shop2.model.cn.SearchBean;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyPicAdBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.JsonUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.zxing.part.AutoLabelUI.AutoLabelUI;
import com.syvatia.shop2.zxing.part.AutoLabelUI.Label;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout historyLayout;
    private KeywordAdapter keywordAdapter;
    private Home_todaylistview keywordListView;
    private List<SearchBean> suggestions;
    private ListView suggestionListView;
    private EditText searchEditText;
    private ImageView searchPicView;
    private AutoLabelUI autoLabelView;
    private BroadcastReceiver searchReceiver;
    private SearchWordAdapter suggestionAdapter;
    private ImageView clearIcon;
    /**
     * Set by startSearch and consumed by showHistory, so the keyword list is fetched again only
     * once after a search has been started.
     */
    private boolean pendingRefresh = false;
    /**
     * Incremented for each suggestion request; a reply is applied only if its captured number
     * still equals this value, so replies to older edits are dropped.
     */
    private int suggestionSeq = 0;
    /**
     * Shared by every loadKeywords call whose type is not 1; show in onBefore is paired with
     * dismiss in onAfter.
     */
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private ScrollView historyScrollView;
    private MyPicAdBean searchPicAd;

    /**
     * Must run after initViews, because the watcher uses suggestions, clearIcon and the view
     * fields set there.
     */
    private void initTextWatcher() {
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // The suggestion adapter wraps this same list, so clearing it and notifying
                // empties the visible rows before the new text is handled.
                if (SearchActivity.this.suggestions.size() > 0) {
                    SearchActivity.this.suggestions.clear();
                    if (SearchActivity.this.suggestionAdapter != null) {
                        SearchActivity.this.suggestionAdapter.notifyDataSetChanged();
                    }
                }
                Logger.logError("dataSize2", SearchActivity.this.suggestions.size() + "");
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                Logger.logError("dataSize0", SearchActivity.this.suggestions.size() + "");
            }

            @Override
            public void afterTextChanged(final Editable s) {
                SearchActivity.this.suggestions.clear();
                // Row 0 is always a placeholder quoting the typed text, and server rows are
                // appended after it; for example, typing ab gives the placeholder for ab, then up
                // to ten server rows once the reply for ab arrives.
                if (s.toString().length() > 0) {
                    final SearchBean search = new SearchBean();
                    search.setCategoryName("搜索  “" + s.toString() + "”");
                    SearchActivity.this.suggestions.add(search);
                    SearchActivity.this.fetchSuggestions(s.toString());
                    SearchActivity.this.clearIcon.setVisibility(View.VISIBLE);
                } else {
                    // An empty box switches back to the history panel and hides the clear icon.
                    SearchActivity.this.showHistory();
                    SearchActivity.this.clearIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The keyword list is reloaded only when a search was started since the last reload; the
     * notify refreshes the old adapter while the request is in flight, and a successful type 1
     * reply replaces it.
     */
    private void showHistory() {
        this.historyScrollView.setVisibility(View.VISIBLE);
        this.suggestionListView.setVisibility(View.GONE);
        if (this.pendingRefresh) {
            this.loadKeywords(1);
            this.pendingRefresh = false;
            // keywordAdapter stays null until a type 1 request has succeeded, for example when the
            // userLoading preference was false at start.
            if (this.keywordAdapter == null) {
                return;
            }
            this.keywordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new adapter is built over the shared suggestions list on every reply, and the item
     * listener is set again each time.
     */
    private void showSuggestions() {
        this.historyScrollView.setVisibility(View.GONE);
        this.suggestionListView.setVisibility(View.VISIBLE);
        this.suggestionAdapter = new SearchWordAdapter(this, this.suggestions);
        this.suggestionAdapter.notifyDataSetChanged();
        this.suggestionListView.setAdapter(this.suggestionAdapter);
        this.suggestionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                String keyword = "";
                // Row 0 is the placeholder, so it searches with the raw box text rather than its
                // quoted label.
                if (position == 0) {
                    keyword = SearchActivity.this.searchEditText.getText().toString();
                } else {
                    // Other rows search by the category name the server returned.
                    keyword = SearchActivity.this.suggestions.get(position).getCategoryName();
                }
                SearchActivity.this.startSearch(keyword);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initEditorAction() {
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchActivity.this.startSearch(SearchActivity.this.searchEditText.getText().toString());
                }
                // Returning false leaves the editor's default handling of the action in place
                // after the search is started.
                return false;
            }
        });
    }

    private void initListeners() {
        this.autoLabelView.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onLabelClick(final Label label) {
                SearchActivity.this.startSearch(label.getText());
            }
        });
        this.keywordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // History rows also copy the keyword into the box, which fires the text watcher
                // and so sends a suggestion request before the list screen opens.
                final Keyword keyword = (Keyword) SearchActivity.this.keywordAdapter.getItem(position);
                SearchActivity.this.searchEditText.setText(keyword.getKeyword());
                SearchActivity.this.startSearch(keyword.getKeyword());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Must run first in onCreate, since it also creates the suggestions list that the text watcher
     * and fetchSuggestions use.
     */
    private void initViews() {
        this.autoLabelView = (AutoLabelUI) this.findViewById(R.id.label_view);
        this.autoLabelView.setBackgroundResource(R.drawable.round_corner_background);
        this.autoLabelView.setTextColor(R.color.autolabeluitext);
        this.keywordListView = (Home_todaylistview) this.findViewById(R.id.search_listView);
        this.searchEditText = (EditText) this.findViewById(R.id.autoText);
        this.historyScrollView = (ScrollView) this.findViewById(R.id.scrollViewSearch);
        this.suggestionListView = (ListView) this.findViewById(R.id.search_list_view);
        this.clearIcon = (ImageView) this.findViewById(R.id.clear_text);
        this.searchPicView = (ImageView) this.findViewById(R.id.search_pic_iv);

        this.searchPicView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Type 7 also records the module source for product tracking; every type then
                // jumps through JumpHelper with the ad's jump object.
                if (searchPicAd.getType() == 7) {
                    ProductEvents.getInstance()
                            .setModuleSource("搜索列表");
                }

                JumpHelper.getInstance().jumpWithContent(SearchActivity.this.context, new ContentJumpBean(
                        searchPicAd.getJumpObject(), searchPicAd.getType(), ""));
            }
        });

        this.suggestions = new ArrayList<SearchBean>();
        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.historyLayout = (RelativeLayout) this.findViewById(R.id.showView);
        final ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.search_box, null, true);
        final PopupWindow popupWindow = new PopupWindow(viewGroup, -1, -2, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void registerSearchReceiver() {
        // Any broadcast with the action "search" reloads the keyword list as type 1; the receiver
        // is unregistered in onDestroy.
        this.searchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                SearchActivity.this.loadKeywords(1);
            }
        };
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("search");
        this.registerReceiver(this.searchReceiver, intentFilter);
    }

    /**
     * The picture view is shown only when the response carries a non-empty URL, and that bean is
     * stored for the click handler; a null bean or an empty URL hides the view.
     */
    public void loadSearchPic() {
        ApiRequest.getWithoutParams("index/getSearchImg",
                new DialogApiBeanCallback<MyPicAdBean>(this.context, MyPicAdBean.class) {
                    @Override
                    public void onSuccess(MyPicAdBean myPicAdBean, Call call, Response response) {
                        if (myPicAdBean != null) {
                            if (TextUtils.isEmpty(myPicAdBean.getUrl())) {
                                searchPicView.setVisibility(View.GONE);
                            } else {
                                searchPicAd = myPicAdBean;
                                searchPicView.setVisibility(View.VISIBLE);
                                ImageLoader2.loadImage(myPicAdBean.getUrl(), searchPicView);
                            }
                        } else {
                            searchPicView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                }, null);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.search_back: {
                ((InputMethodManager) this.getSystemService("input_method"))
                        .hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
                this.finish();
                this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            }
            case R.id.search_icon: {
                this.startSearch(this.searchEditText.getText().toString());
                break;
            }
            case R.id.clear_text_search: {
                // The clear dialog opens only when a history adapter exists and holds at least one
                // row; otherwise the click only reaches the tracking call below.
                if (this.keywordAdapter == null) {
                    break;
                }
                if (this.keywordAdapter.getCount() != 0) {
                    this.showClearDialog();
                    break;
                }
                break;
            }
            case R.id.clear_text: {
                // This id belongs to clearIcon, which the text watcher shows only while the box
                // has text; tapping it opens Scan_QR_CodeActivity.
                this.startActivity(new Intent(this.getApplication(), Scan_QR_CodeActivity.class));
                break;
            }
        }
        // Runs after every case, so each click is reported to Sensors analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showClearDialog() {
        final AddressPickerDialog dialog = new AddressPickerDialog();
        // The confirm listener receives the same dialog instance it belongs to and calls
        // loadKeywords(2) when clicked.
        dialog.showTextDialog(this, "确定清除记录么").setOnClickListener(new ClearConfirmListener(this, dialog));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        this.initViews();
        this.registerSearchReceiver();
        // Type 0 loads the keyword labels for every user; the history list (type 1) and its panel
        // appear only when the userLoading preference is true.
        this.loadKeywords(0);
        final SharedPreferences sharedPreferences = this.getSharedPreferences("shareData", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("userLoading", false)) {
            this.historyLayout.setVisibility(View.VISIBLE);
            this.loadKeywords(1);
        } else {
            this.historyLayout.setVisibility(View.GONE);
        }
        loadSearchPic();
        this.initListeners();
        this.initTextWatcher();
        this.initEditorAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerSearchReceiver, called from onCreate.
        this.unregisterReceiver(this.searchReceiver);
    }

    private void startSearch(final String s) {
        // Empty text is ignored, so a blank submit neither opens the list screen nor marks the
        // history for refresh; 10086 and the text are passed to MerchandiseListActivity.start.
        if (!TextUtils.isEmpty(s)) {
            this.pendingRefresh = true;
            MerchandiseListActivity.start(this.context, 10086, s);
        }
    }

    private void fetchSuggestions(final String s) {
        Logger.logError("1101", "send");
        // The number is captured before the call so the reply can compare it with the latest
        // request.
        final int seq = ++this.suggestionSeq;
        final Map<String, String> params = new HashMap<String, String>();
        params.put("searchcontent", s);
        final BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "activity/searchCategory");
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<SearchBean>(SearchBean.class) {
            @Override
            public void onSuccess(final List<SearchBean> t, final Call call, final Response response) {
                // A reply is dropped if a newer request was sent or the box text no longer
                // matches; for example, typing a, then ab gives seq 1 and 2, and a late reply for
                // a still carries 1 and is discarded.
                if (seq != SearchActivity.this.suggestionSeq
                        || !s.equals(SearchActivity.this.searchEditText.getText().toString())) {
                    return;
                }
                final int size = t.size();
                // At most ten results are appended after the placeholder row: 15 results give n =
                // 10, while 4 results give n = 4.
                int n = 10;
                if (size <= 10) {
                    n = t.size();
                }
                for (int i = 0; i < n; ++i) {
                    SearchActivity.this.suggestions.add(t.get(i));
                }
                SearchActivity.this.showSuggestions();
            }
        });
    }

    // type 0: label keywords, 1: keyword list, 2: clear the keyword history
    final void loadKeywords(final int type) {
        final Map<String, String> params = new HashMap<String, String>();
        // userId comes from the shareData preferences, is empty when absent, and is sent for all
        // three types.
        params.put("userId", this.getSharedPreferences("shareData", MODE_PRIVATE).getString("userId", ""));
        // A type other than 0, 1 or 2 leaves the URL null.
        String fullUrl = null;
        if (type == 0) {
            fullUrl = AppConstants.baseUrl + "activity/getkeyword";
        } else if (type == 1) {
            fullUrl = AppConstants.baseUrl + "goods/keywordGoods";
        } else if (type == 2) {
            fullUrl = AppConstants.baseUrl + "goods/clearkeywordGoods";
        }
        final BaseRequest request = OkHttpUtils.post(fullUrl);
        request.params(params);
        ((PostRequest) request).execute(new RawStringCallback() {
            @Override
            public void onBefore(BaseRequest builder) {
                super.onBefore(builder);
                // The list reload (type 1) runs without the loading dialog; the other two types
                // show it, and onAfter hides it again.
                if (type != 1) {
                    SearchActivity.this.loadingHelper.show(SearchActivity.this);
                }
            }

            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                if (type != 1) {
                    SearchActivity.this.loadingHelper.dismiss();
                }
            }

            @Override
            public void onSuccess(String t, Call call, Response response) {
                List<Keyword> results = null;
                String status = "";
                try {
                    final JSONObject jsonObject = new JSONObject(t);
                    status = jsonObject.optString("status");
                    // Clear requests check only the status; results are parsed for types 0 and 1
                    // when the status is "0".
                    if (type != 2) {
                        if (status.equals("0")) {
                            results = JsonUtils.parseJsonList(
                                    jsonObject.optString("results"), Keyword.class);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure resets the status, so the branch below takes the failure
                    // path.
                    status = "";
                }
                // Any status other than "0", including one from an unparseable reply, ends in the
                // busy toast.
                if (status.equals("0")) {
                    if (type == 0) {
                        final List<Keyword> keywords = new ArrayList<Keyword>();
                        for (final Keyword keyword : results) {
                            // Each label gets its historyId run through Integer.decode, so "12"
                            // becomes 12.
                            SearchActivity.this.autoLabelView.addLabel(keyword.getKeyword(), Integer.decode(keyword.getHistoryId()));
                        }
                    } else if (type == 1) {
                        // A fresh adapter replaces the old one on every successful reload.
                        SearchActivity.this.keywordAdapter = new KeywordAdapter(SearchActivity.this, results);
                        SearchActivity.this.keywordListView.setAdapter(SearchActivity.this.keywordAdapter);
                    } else if (type == 2) {
                        // After the server clears the history, the list is fetched again through
                        // type 1; meanwhile the notify refreshes the current adapter, if one
                        // exists.
                        SearchActivity.this.loadKeywords(1);
                        if (SearchActivity.this.keywordAdapter == null) {
                            return;
                        }
                        SearchActivity.this.keywordAdapter.notifyDataSetChanged();
                    }
                } else {
                    ImageLoaderHelper.showToast("系统繁忙,请稍后再试");
                }
            }

        });
    }
}
