/*
 * Callbacks a home screen implements, one per section it can fill: banners, channels, an elastic
 * frame, background, live rooms, notices, six recommendation placements, sorts, wholesale, seckill
 * and merchandise, plus an error message. Each method receives only the data of its own section.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.BannerBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ChannelBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ElasticFrameBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.HomeBackgroundBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.HomeLiveBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.NoticeBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SortBean;

import java.util.List;

public interface HomeView {
    /**
     * Banners come with a navigateId string, in the same way that channels come with a title and
     * the background comes with a returnDate string.
     */
    void showBanners(List<BannerBean> data, String navigateId);
    void showHomeChannels(List<ChannelBean> data, String title);
    void showElasticFrame(ElasticFrameBean data);
    void showBackground(HomeBackgroundBean data, String returnDate);
    void showLiveRooms(List<HomeLiveBean> data);
    void showNotices(List<NoticeBean> data);
    void showRecommendBottom(List<RecommendBean> items);
    void showRecommendFooter(List<RecommendBean> items);
    void showRecommendGrid(List<RecommendBean> items);
    void showRecommendList(List<RecommendBean> items);
    void showRecommendTop(List<RecommendBean> items);
    void showRecommendMiddle(List<RecommendBean> items);
    void showSorts(List<SortBean> sorts);
    void showWholesale(WholesaleBean bean);
    void showSeckill(List<SeckillBean> data);
    /**
     * Merchandise is the only section here delivered with a page number.
     */
    void showMerchandise(List<MerchandiseBean> data, int page);
    void showError(String msg);
}
