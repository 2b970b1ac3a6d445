/*
 * Shows one paged list of forum notices. onCreateView sets up a load-more adapter and requests
 * page 1; the adapter's load-more callback then requests pageCount + 1. A reply for page 1
 * replaces the data, and a reply for any later page is appended. messageType picks likes or
 * comments by checking whether the host FunInformActivity holds this instance as its
 * commentFragment.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.message.FunInformActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One list of FunInformActivity: who liked the user's posts (the activity's likeFragment) or
 * commented on them (its commentFragment), newest first, a page at a time.
 */
public class FunInformFragment extends BaseFragment {
    /**
     * Sent as the page size, and also the threshold for asking for more: a reply with at least 20
     * rows means another page may exist.
     */
    private static final int PAGE_SIZE = 20;

    private View emptyView;
    private InformAdapter adapter;
    /**
     * The last page that loaded. It starts at 1 to match the first request.
     */
    private int pageCount = 1;

    public static FunInformFragment newInstance() {
        return new FunInformFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fun_inform, container, false);
        emptyView = view.findViewById(R.id.fun_inform_empty);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fun_inform_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new InformAdapter(context);
        // The adapter is given the same PAGE_SIZE that the requests send.
        adapter.setLoadMoreView(new ProgressBar(context));
        adapter.openLoadMore(PAGE_SIZE, true);
        adapter.setOnLoadMoreListener(new BaseRecyclerAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadInforms(pageCount + 1);
            }
        });
        recyclerView.setAdapter(adapter);
        loadInforms(1);
        return view;
    }

    /** "1" for likes, "2" for comments: the activity tells its two lists apart by their fields. */
    private String messageType() {
        // Outside a FunInformActivity, or when this instance is the likeFragment, the type is "1".
        // With no activity, instanceof is false, so the type is also "1".
        boolean comments = getActivity() instanceof FunInformActivity
                && ((FunInformActivity) getActivity()).commentFragment == this;
        return comments ? "2" : "1";
    }

    private void loadInforms(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("messageType", messageType());
        // Pages count from 1. For example, once page 2 has loaded, the next load-more asks for
        // page 3.
        params.put("pageCount", "" + page);
        params.put("pageSize", "" + PAGE_SIZE);
        ApiRequest.getWithParams("bbsMessage/getMessageList", params, new ApiListCallback<Inform>(Inform.class) {
            @Override
            public void onSuccess(List<Inform> list, Call call, Response response) {
                // Updated only on success, so a failed page leaves pageCount at the last page that
                // loaded.
                pageCount = page;
                // A full page signals more rows. For example, 45 rows in total arrive as 20, 20
                // and 5, and the reply with 5 ends the paging, as does a null list.
                boolean hasMore = list != null && list.size() >= PAGE_SIZE;
                // Page 1 replaces whatever is shown, so loading the first page again never
                // duplicates rows.
                if (page == 1) {
                    adapter.replaceData(list, hasMore);
                } else {
                    adapter.addData(list, hasMore);
                }
                // The empty view follows the adapter's whole data list, not just this page.
                emptyView.setVisibility(adapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // After a failure, load-more is turned off so the list stops asking for further
                // pages.
                adapter.setLoadMoreEnabled(false);
                emptyView.setVisibility(adapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // this is also the last argument given to getWithParams in loadInforms.
        ApiRequest.cancel(this);
    }

    /** One notice: the user who acted, what they wrote (comments only), when, and the post's cover. */
    public static class Inform {
        public String nickName;
        public String userIcon;
        public String content;
        public String createTime;
        public String coverUrl;
    }

    private static class InformAdapter extends BaseRecyclerAdapter<Inform> {
        InformAdapter(Context context) {
            // Starts with an empty list; rows arrive through replaceData and addData.
            super(context, R.layout.adapter_fun_inform_item, new ArrayList<Inform>());
        }

        @Override
        protected void convert(BaseViewHolder holder, Inform item) {
            holder.setImageUrl(R.id.fun_inform_avatar, item.userIcon);
            holder.setText(R.id.fun_inform_name, item.nickName);
            holder.setText(R.id.fun_inform_content, item.content);
            // The content line is hidden when content is null or empty.
            holder.setVisible(R.id.fun_inform_content, item.content != null && !item.content.isEmpty());
            holder.setText(R.id.fun_inform_time, item.createTime);
            holder.setImageUrl(R.id.fun_inform_cover, item.coverUrl);
        }
    }
}
