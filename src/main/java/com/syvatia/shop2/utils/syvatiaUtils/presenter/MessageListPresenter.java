/*
 * Pages through one message type's list and turns each page into typed rows for a RecyclerView
 * adapter. The type string passed at construction is both the request id and the key that picks
 * row layouts in buildItems. loadPage is driven by reset and nextPage of BasePagingPresenter,
 * fetches 20 messages per page and passes the built rows with their page number to the view.
 * markRead and deleteMessage report back the position and id they were given.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.model.syvatiaBean.message.AllMessageTypeBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogApiStringCallback;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.BasePagingPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.ProductListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageListPresenter extends BasePagingPresenter {


    private Context context;
    private ProductListView view;
    private String type;

    public MessageListPresenter(Context context, String s, ProductListView view) {
        this.context = context;
        this.view = view;
        this.type = s;
    }

    /**
     * On success the view is told through showTitle with the same position and id, and there is no
     * onError override here.
     */
    public void markRead(final int position, final String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        ApiRequest.getWithParams("message/readMessage", params, new ApiStringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                view.showTitle(position, id);
            }
        }, null);
    }

    /**
     * Deletes by id and on success hands the position and id to the view's showSubtitle.
     */
    public void deleteMessage(final int position, final String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        ApiRequest.getWithParams("message/delete", params, new DialogApiStringCallback(context) {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                view.showSubtitle(position, id);
            }
        }, null);
    }

    @Override
    public void loadPage(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("id", type);
        // pageCount carries the page number from BasePagingPresenter, for example 1 after reset,
        // and pageSize is fixed at 20.
        params.put("pageCount", "" + page);
        params.put("pageSize", "20");
        ApiRequest.getWithParams("message/getMessageList", params, new ApiListCallback<AllMessageTypeBean>(AllMessageTypeBean.class) {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onSuccess(List<AllMessageTypeBean> messageTypeList, Call call, Response response) {
                buildItems(page, messageTypeList);
            }
        }, null);
    }


    /**
     * Mutates the received beans in place, setting item type and message type. An unrecognised
     * type leaves through the default branch without calling the view, so that page never reaches
     * it. A null type throws NullPointerException at the switch.
     */
    private void buildItems(int page, List<AllMessageTypeBean> messageTypeList) {
        //头部、普通条目与带图条目的类型,-1 表示不使用
        int headerType = 1;
        int messageTypeType = 3;
        int imageType = 4;
        switch (type) {
            case "2010":
                imageType = -1;
                messageTypeType = 6;
                headerType = -1;
                break;
            case "2007":
            case "2002":
                break;
            case "2006":
                imageType = -1;
                messageTypeType = 2;
                break;
            case "2001":
                imageType = 5;
                break;
            case "2005":
            case "2003":
                imageType = -1;
                messageTypeType = 5;
                break;
            case "2008":
                imageType = -1;
                messageTypeType = 7;
                headerType = -1;
                break;
            case "2009":
                imageType = -1;
                messageTypeType = 6;
                headerType = -1;
                break;
            case "2012":
                imageType = -1;
                messageTypeType = 8;
                break;
            default:
                return;
        }
        List<MultiItemEntity> list = new ArrayList<>();
        // Each message adds its own header row, so headers are not merged by date; for example,
        // type 2001 with two messages, only the first having an image URL, yields header 1, row 5,
        // header 1, row 3.
        for (int i = 0; i < messageTypeList.size(); i++) {
            AllMessageTypeBean messageTypeBean = messageTypeList.get(i);
            if (headerType != -1) {
                //添加头信息
                AllMessageTypeBean headerMessage = new AllMessageTypeBean();
                headerMessage.setItemType(headerType);
                headerMessage.setMessageType(type);
                headerMessage.setMessageDate(messageTypeBean.getMessageDate());
                list.add(headerMessage);
                Logger.logError("messageALL","日期---"+messageTypeBean.getMessageDate());
            }
            // When images are disabled every row uses messageTypeType; otherwise an empty or null
            // imageUrl, as tested by TextUtils.isEmpty, falls back to it.
            if (imageType == -1) {
                messageTypeBean.setItemType(messageTypeType);
            } else {
                if (TextUtils.isEmpty(messageTypeBean.getImageUrl())) {
                    messageTypeBean.setItemType(messageTypeType);
                } else {
                    messageTypeBean.setItemType(imageType);
                }
            }
            messageTypeBean.setMessageType(type);
            list.add(messageTypeBean);
        }
        // The view receives the page number unchanged with the full row list, which is empty when
        // the server returned no messages.
        view.showProductList(page, list);
    }

}
