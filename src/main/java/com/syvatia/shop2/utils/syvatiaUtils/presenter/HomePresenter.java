/*
 * Loads the data for a shop home screen and hands each part to a HomeView. The mainPage flag picks
 * between the full home feed and a single category channel, which loads only banners and
 * sub-categories. Calling loadPage with 1 starts every section request together, and every call to
 * loadPage fetches that page of merchandise. Each section has its own callback that updates one
 * part of the view, and the responses can arrive in any order. For flash-sale and grid
 * recommendation items, the code parses start and end strings with the shared date format and
 * stamps a countdown on each item before it is shown.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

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
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.BasePagingPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.HomeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomePresenter extends BasePagingPresenter {

    /**
     * Decides which query parameters the banner and merchandise requests send, and whether the
     * home sections or the sub-category request run.
     */
    private boolean mainPage;
    /**
     * Gives the category id for the non-main requests, and its name goes to showBanners and
     * showHomeChannels.
     */
    private ChannelBean channel;

    private HomeView view;
    /**
     * One pattern parses both the reference date and every bean start and end time in
     * calcCountdown. A string in any other format makes parse throw, and that item's countdown
     * stays 0.
     */
    private SimpleDateFormat dateFormat;

    public HomePresenter(Context context, HomeView view, boolean mainPage, ChannelBean channel) {
        this.view = view;
        this.mainPage = mainPage;
        this.channel = channel;

        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Every request here is sent without waiting for the others. Banners always load. The main
     * page adds eight more sections, and a channel page adds only its sub-categories.
     */
    private void loadHomeData() {
        loadBanners();
        if (mainPage) {
            loadSorts();
            loadBackground();
            loadRecommends();
            loadWholesale();
            loadSeckill();
            loadAds();
            loadCpTotalUser();
            loadLiveList();
        } else {
            loadCategories();
        }
    }

    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        // The main page asks with flag "0" and no category. A channel asks with flag "1" and its
        // own category id.
        if (mainPage) {
            params.put("ifCategoryShow", "0");
        } else {
            params.put("ifCategoryShow", "1");
            params.put("categoryId", channel.getId());
        }
        ApiRequest.getWithParams("index/getEffflashview", params, new ApiListCallback<BannerBean>(BannerBean.class) {
            @Override
            public void onSuccess(List<BannerBean> result, Call call, Response response) {
                view.showBanners(result, channel.getCategoryName());
            }
        }, null);
    }

    private void loadCategories() {
        Map<String, String> params = new HashMap<>();
        params.put("id", channel.getId());
        ApiRequest.getWithParams("index/getHomeCategory", params, new ApiListCallback<ChannelBean>(ChannelBean.class) {
            @Override
            public void onSuccess(List<ChannelBean> result, Call call, Response response) {
                view.showHomeChannels(result, channel.getCategoryName());
            }
        }, null);
    }

    private void loadAds() {
        ApiRequest.getWithoutParams("index/showAdImg", new ApiBeanCallback<ElasticFrameBean>(ElasticFrameBean.class) {
            @Override
            public void onSuccess(ElasticFrameBean result, Call call, Response response) {
                // A null body is replaced by an empty bean, so showElasticFrame always gets an
                // object.
                if (result == null) {
                    view.showElasticFrame(new ElasticFrameBean());
                } else {
                    view.showElasticFrame(result);
                }
            }
        }, null);
    }

    private void loadBackground() {
        ApiRequest.getWithoutParams("homeBackground/query", new ApiBeanCallback<HomeBackgroundBean>(HomeBackgroundBean.class) {
            @Override
            public void onSuccess(HomeBackgroundBean result, Call call, Response response) {
                // The bean is passed along with the string from getDate().
                view.showBackground(result, getDate());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the view gets a null bean and an empty date string, so showBackground
                // must accept both.
                view.showBackground(null, "");
            }
        }, null);
    }


    private void loadLiveList() {
        ApiRequest.getWithoutParams("index/getlivelist", new ApiListCallback<HomeLiveBean>(HomeLiveBean.class) {
            @Override
            public void onSuccess(List<HomeLiveBean> result, Call call, Response response) {
                view.showLiveRooms(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure an empty list is passed, so the live section still gets a list.
                ArrayList<HomeLiveBean> res = new ArrayList<>();
                view.showLiveRooms(res);
            }
        }, null);
    }

    /**
     * Only the success path is overridden here.
     */
    private void loadCpTotalUser() {
        ApiRequest.getWithoutParams("index/showCpTotalUser", new ApiListCallback<NoticeBean>(NoticeBean.class) {
            @Override
            public void onSuccess(List<NoticeBean> result, Call call, Response response) {
                view.showNotices(result);
            }
        }, null);
    }

    /**
     * Sends six requests to the same endpoint that differ only in "location", and routes each
     * result to its own view slot: 1 bottom, 2 footer, 3 grid, 5 list, 6 top, 10 middle. Each
     * failure shows an empty list in its slot.
     */
    private void loadRecommends() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("location", "1");
        ApiRequest.getWithParams("index/recommended", params1, new ApiListCallback<RecommendBean>(RecommendBean.class) {
            @Override
            public void onSuccess(List<RecommendBean> result, Call call, Response response) {
                view.showRecommendBottom(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ArrayList<RecommendBean> res = new ArrayList<RecommendBean>();
                view.showRecommendBottom(res);
            }
        }, null);

        Map<String, String> params2 = new HashMap<>();
        params2.put("location", "2");
        ApiRequest.getWithParams("index/recommended", params2, new ApiListCallback<RecommendBean>(RecommendBean.class) {
            @Override
            public void onSuccess(List<RecommendBean> result, Call call, Response response) {
                view.showRecommendFooter(result);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ArrayList<RecommendBean> res = new ArrayList<RecommendBean>();
                view.showRecommendFooter(res);
            }
        }, null);

        Map<String, String> params3 = new HashMap<>();
        params3.put("location", "3");
        ApiRequest.getWithParams("index/recommended", params3, new ApiListCallback<RecommendBean>(RecommendBean.class) {
            @Override
            public void onSuccess(List<RecommendBean> result, Call call, Response response) {
                // Location 3 items are the only recommendations that get a countdown. getDate() is
                // read once per response, so every item in the list is measured from the same
                // reference.
                List<RecommendBean> res = new ArrayList<>();
                String date = getDate();
                for (RecommendBean bean : result) {
                    fillRecommendCountdown(bean, date);
                    res.add(bean);
                }
                view.showRecommendGrid(res);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ArrayList<RecommendBean> res = new ArrayList<RecommendBean>();
                view.showRecommendGrid(res);
            }
        }, null);

        Map<String, String> params5 = new HashMap<>();
        params5.put("location", "5");
        ApiRequest.getWithParams("index/recommended", params5, new ApiListCallback<RecommendBean>(RecommendBean.class) {
            @Override
            public void onSuccess(List<RecommendBean> result, Call call, Response response) {
                view.showRecommendList(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ArrayList<RecommendBean> res = new ArrayList<RecommendBean>();
                view.showRecommendList(res);
            }
        }, null);

        Map<String, String> params6 = new HashMap<>();
        params6.put("location", "6");
        ApiRequest.getWithParams("index/recommended", params6, new ApiListCallback<RecommendBean>(RecommendBean.class) {
            @Override
            public void onSuccess(List<RecommendBean> result, Call call, Response response) {
                view.showRecommendTop(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ArrayList<RecommendBean> res = new ArrayList<RecommendBean>();
                view.showRecommendTop(res);
            }
        }, null);

        Map<String, String> params7 = new HashMap<>();
        // This map is named params7, but it sends location "10".
        params7.put("location", "10");
        ApiRequest.getWithParams("index/recommended", params7, new ApiListCallback<RecommendBean>(RecommendBean.class) {
            @Override
            public void onSuccess(List<RecommendBean> result, Call call, Response response) {
                Logger.logError("dsasdadsasad",result.size());
                view.showRecommendMiddle(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ArrayList<RecommendBean> res = new ArrayList<>();
                view.showRecommendMiddle(res);
            }
        }, null);

    }

    private void loadSorts() {
        ApiRequest.getWithoutParams("index/showSort",new ApiListCallback<SortBean>(SortBean.class) {
            @Override
            public void onSuccess(List<SortBean> result, Call call, Response response) {
                view.showSorts(result);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the view gets nine fixed entries with sort 0 to 8. Each sort maps to
                // a type through the switch, for example sort 1 gets type 7 and sort 6 gets type
                // 4.
                List<SortBean> sortBeans = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    SortBean bean = new SortBean();
                    bean.setSort(i);
                    switch (i) {
                        case 0:
                            bean.setType(1);
                            break;
                        case 1:
                            bean.setType(7);
                            break;
                        case 2:
                            bean.setType(2);
                            break;
                        case 3:
                            bean.setType(3);
                            break;
                        case 4:
                            bean.setType(5);
                            break;
                        case 5:
                            bean.setType(6);
                            break;
                        case 6:
                            bean.setType(4);
                            break;
                        case 7:
                            bean.setType(8);
                            break;
                        case 8:
                            bean.setType(10);
                            break;
                    }
                    sortBeans.add(bean);
                }
                view.showSorts(sortBeans);
            }
        },null);

    }

    private void loadWholesale() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("current", "0");
        // This is the only POST among the sections. It asks for "current" 0, and on failure it
        // passes null to showWholesale.
        ApiRequest.postWithParams("groupbuy/groupBuyList", params1, new ApiBeanCallback<WholesaleBean>(WholesaleBean.class) {
            @Override
            public void onSuccess(WholesaleBean result, Call call, Response response) {
                view.showWholesale(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                view.showWholesale(null);
            }
        }, null);
    }

    private void loadSeckill() {
        // No query parameters are sent. Each flash-sale item gets its countdown from its activity
        // start and end times, measured against one reference date per response, before the list
        // goes to the view.
        ApiRequest.getWithParams("index/getHomeSeckill", new HashMap<>(), new ApiListCallback<SeckillBean>(SeckillBean.class) {
            @Override
            public void onSuccess(List<SeckillBean> result, Call call, Response response) {
                List<SeckillBean> res = new ArrayList<>();
                String date = getDate();
                for (SeckillBean bean : result) {
                    fillSeckillCountdown(bean, date);
                    res.add(bean);
                }
                view.showSeckill(res);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ArrayList<SeckillBean> res = new ArrayList<SeckillBean>();
                view.showSeckill(res);
            }
        }, null);
    }

    @Override
    public void loadPage(int pageCount) {

        // Page 1 also reloads every home section. Later pages fetch only the next block of
        // merchandise.
        if (pageCount == 1) {
            loadHomeData();
        }

        Map<String, String> params = new HashMap<String, String>();
        // The page number is sent as a decimal string. The category id is added only for a
        // channel, the same rule the banner request uses.
        params.put("ifRecommend", "2");
        params.put("pageCount", pageCount + "");
        if (!mainPage) {
            params.put("categoryId", channel.getId());
        }

        ApiRequest.postWithParams("esSearch/indexRecommend", params, new ApiListCallback<MerchandiseBean>(MerchandiseBean.class) {
            @Override
            public void onSuccess(List<MerchandiseBean> result, Call call, Response response) {


                // pageCount is passed back so the view knows which page this list belongs to.
                view.showMerchandise(result, pageCount);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base error handling runs first, then the exception message goes to the view.
                super.onError(call, response, e);

                view.showError(e.getMessage());
            }
        }, null);
    }


    /**
     * Changes the bean in place, using its endTime and startTime, and returns the same instance.
     */
    private RecommendBean fillRecommendCountdown(RecommendBean bean, String date) {
        long countdown = calcCountdown(bean.getEndTime(), bean.getStartTime(), date);
        bean.setCountDownTime(countdown);
        return bean;
    }

    private SeckillBean fillSeckillCountdown(SeckillBean bean, String date) {
        long countdown = calcCountdown(bean.getActivityEndTime(), bean.getActivityStartTime(),
                date);

        bean.setCountDownTime(countdown);
        return bean;
    }

    /**
     * Returns an absolute time in milliseconds. Both bean times are turned into offsets from the
     * reference date, and one offset is added to the current clock. For example, start 1 hour
     * before the reference and end 2 hours after gives startTimeMills -3600000 and endTimeMills
     * 7200000, so the result is now + 7200000. Start 30 minutes ahead gives now + 1800000. If the
     * end is already past, the result is 0.
     */
    private long calcCountdown(String endTime, String startTime, String dateString) {
        long countdown = 0;
        try {
            long currentTime = System.currentTimeMillis();
            Date beginDate = dateFormat.parse(dateString);

            long endTimeMills = dateFormat.parse(endTime).getTime() - beginDate.getTime();
            long startTimeMills = dateFormat.parse(startTime).getTime() - beginDate.getTime();
            // The first branch needs start <= 0 and end > 0, which means running. If start and end
            // are both <= 0, the activity has ended and the countdown stays 0.
            if (startTimeMills <= 0 && endTimeMills > 0) {
                //endTime为现在需要计算时间的
                //startTime为过去了
                countdown = currentTime + endTimeMills;
            } else if (startTimeMills > 0) {
                //startTime为现在需要计算时间的
                countdown = currentTime + startTimeMills;
            }

        } catch (Exception e) {
            // A parse failure or a null time string lands here, and the method returns 0.
            e.printStackTrace();
        }
        return countdown;
    }

}
