package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.MerchandiseView;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.BasePagingPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Goods search presenter with chainable setters. loadPage dispatches on searchType to one of three
 * endpoints, all paged at 20 items.
 */
public class GoodsSearchPresenter extends BasePagingPresenter {
    /**
     * -1 means no sort, and the "sortType" parameter is then left out.
     */
    private int sortType = -1;
    /**
     * Starts as "", so "qualityId" is sent even when never set. Passing null to setQualityId drops
     * it from the request.
     */
    private String qualityId = "";
    private MerchandiseView view;

    private String keyword = "";
    /**
     * Starts at 0, which matches no case in loadPage. Nothing is requested until one of the search
     * setters has run.
     */
    private int searchType;

    public GoodsSearchPresenter(Context context, MerchandiseView callback) {
        this.view = callback;
    }

    /**
     * 设置排序
     */
    public GoodsSearchPresenter setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    /**
     * 设置品质搜索关键词
     */
    public GoodsSearchPresenter setQualityId(String qualityId) {
        this.qualityId = qualityId;
        return this;
    }

    @Override
    public void loadPage(int pageIndex) {
        // 10089 and 10090 share one method, which picks the parameter name from searchType itself.
        switch (searchType) {
            case 10086: //关键字搜索
                searchByKeyword(pageIndex, keyword);
                break;
            case 10088: //品类搜索
                searchByCategory(pageIndex, keyword);
                break;
            case 10089: //按券查询
            case 10090: //按活动查询
                searchTicketGoods(pageIndex, keyword);
                break;
        }
    }

    /**
     * 设置关键字
     *
     * @param keyword 搜索关键字
     * @return GoodsSearchPresenter
     */
    public GoodsSearchPresenter setKeywordSearch(String keyword) {
        this.keyword = keyword;
        searchType = 10086;
        return this;
    }

    /**
     * 设置品类关键字
     *
     * @param keyword 搜索品类
     * @return GoodsSearchPresenter
     */
    public GoodsSearchPresenter setCategorySearch(String keyword) {
        this.keyword = keyword;
        searchType = 10088;
        return this;
    }

    /**
     * 设置搜索
     *
     * @param keyword 搜索关键字
     * @return GoodsSearchPresenter
     */
    public GoodsSearchPresenter setSearchParam(int searchType, String keyword) {
        // searchType is stored unchecked. A value other than 10086, 10088, 10089 or 10090 makes
        // loadPage send nothing.
        this.keyword = keyword;
        this.searchType = searchType;
        return this;
    }

    /**
     * @param pageIndex 页
     * @param keyword   搜索关键字
     */
    private void searchByKeyword(final int pageIndex, final String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", pageIndex + "");
        params.put("pageSize", "20");
        params.put("searchContent", keyword);
        if (qualityId != null) {
            params.put("qualityId", qualityId);
        }
        if (sortType != -1) {
            params.put("sortType", sortType + "");
        }

        ApiRequest.postWithParams("esSearch/indexSearch", params
                , new ApiListCallback<MerchandiseBean>(MerchandiseBean.class
                ) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<MerchandiseBean> beans, Call call, Response response) {
                        // The view is updated before the search is tracked.
                        view.showMerchandise(beans, pageIndex);

                        // The tracked count is the first bean's totalCount, not the page size, and
                        // an empty page reports 0. If the first bean reports totalCount 135, then
                        // 135 is tracked even though the page holds at most 20.
                        if (beans.size() == 0) {
                            HomeEvents.getInstance().trackSearchRequest(keyword, 0);
                        } else {
                            HomeEvents.getInstance().trackSearchRequest(keyword, beans.get(0).getTotalCount());
                        }
                    }
                }
                , null);
    }

    private void searchByCategory(final int pageIndex, String keyword) {

        Map<String, String> params = new HashMap<>();
        params.put("pageCount", pageIndex + "");
        params.put("pageSize", "20");
        params.put("categoryId", keyword);
        if (qualityId != null) {
            params.put("qualityId", qualityId);
        }
        if (sortType != -1) {
            params.put("sortType", sortType + "");
        }

        ApiRequest.postWithParams("esSearch/category", params
                , new ApiListCallback<MerchandiseBean>(MerchandiseBean.class
                ) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<MerchandiseBean> beans, Call call, Response response) {
                        view.showMerchandise(beans, pageIndex);
                    }
                }
                , null);
    }

    /**
     * ticketId carries either id: with 10089 it is sent as "ticketId", with 10090 as "actFullId".
     */
    private void searchTicketGoods(final int pageIndex, String ticketId) {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", pageIndex + "");
        params.put("pageSize", "20");
        if (10089 == searchType) {
            params.put("ticketId", ticketId);
        }
        if (10090 == searchType) {
            params.put("actFullId", ticketId);
        }
        if (qualityId != null) {
            params.put("qualityId", qualityId);
        }
        if (sortType != -1) {
            params.put("sortType", sortType + "");
        }

        ApiRequest.postWithParams("esSearch/getTicketAllGoods", params
                , new ApiListCallback<MerchandiseBean>(MerchandiseBean.class
                ) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<MerchandiseBean> beans, Call call, Response response) {
                        view.showMerchandise(beans, pageIndex);
                    }
                }
                , null);
    }

}
