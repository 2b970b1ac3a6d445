/*
 * Models one page of the saved-favourites list: paging counters at the top and a list of ListBean
 * records, each pointing to a materials, forum-style info, goods or college-article payload. The
 * nested classes repeat the field sets of the browsing-history model but are separate types, so
 * objects from one cannot be assigned to the other without copying. Everything is public, mutable
 * and constructor-free, so counters start at 0 and references at null.
 */
package com.syvatia.shop2.model.syvatiaBean.Personal;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCoverStaticBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunVideoStaticBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * (获取收藏列表)
 */
public class CollectionGoods extends MultiItemEntity {

    /**
     * Nothing here derives totalPage from totalCount and pageSize, or checks that currPage stays
     * in range; all four are taken as delivered and start at 0.
     */
    public int totalCount;
    public int currPage;
    public int pageSize;
    public int totalPage;
    /**
     * This starts as null, not as an empty list, so guard it before iterating.
     */
    public List<ListBean> list;

    public static class ListBean extends MultiItemEntity {

        public String id;
        public int materialsNum;
        public int goodsNum;
        public int infoNum;
        public int collegeNum;
        /**
         * These four references start null and nothing here chooses between them; test each before
         * use.
         */
        public MaterialsAppDTO materialsAppDTO;
        public BbsInfoAppDTO bbsInfoAppDTO;
        public GoodsBean goods;
        public CollegeArticle collegeArticle;
        /**
         * Typed as Object, so reading it needs a cast or type check.
         */
        public Object userInfo;


        public static class MaterialsAppDTO extends MultiItemEntity {

            public String id;
            public String classify;
            public String classifyName;
            public String title;
            public String content;
            public String goodsId;
            public String putOutTime;
            public String type;
            public String contentUrl;
            public CoverStatic coverStatic;
            /**
             * Video data shares the CoverStatic type with the cover, so both expose type, url,
             * selected and ifPsd.
             */
            public CoverStatic videoStatic;
            public List<CoverStatic> materialsImgList;
            public GoodsBean goods;
            public String isCollect;
            public String userName;
            public String userIcon;

            public static class CoverStatic extends MultiItemEntity {

                public String type;
                public String url;
                public boolean selected;
                public String ifPsd;
            }
        }

        /**
         * Unlike the browsing-history version, this class has no index field.
         */
        public static class BbsInfoAppDTO extends MultiItemEntity {

            public String id;
            public String type;
            public String title;
            public String classifyId;
            public String classifyName;
            public String content;
            public String coverUrl;
            public String videoUrl;
            public String likeNum;
            public String viewCount;
            public String sort;
            public String userId;
            public String nickName;
            public String userIcon;
            public FunVideoStaticBean videoStatic;
            public FunCoverStaticBean coverStatic;
            public String isLike;
            public String collectNum;
            public ArrayList<FunAtUserBean> bbsAtAppDTOList;
            public ArrayList<VideoGoodsBean> goodsList;
            public String isCollect;
        }

        /**
         * Prices and commission values are strings, while supplyType, soldType, saleNum and the
         * other flags are ints defaulting to 0.
         */
        public static class GoodsBean extends MultiItemEntity {

            public String goodsId;
            public String goodsName;
            public String goodsSubName;
            public int supplyType;
            public int soldType;
            public String commissionRate;
            public String commissionPrice;
            public String suggestedPrice;
            public String minPrice;
            public String qualityName;
            public String countryImgUrl;
            public String goodsImg;
            public String measurementUnit;
            public String totalCount;
            public String objectId;
            public String companyUserId;
            public int singleMinNum;
            public int saleNum;
            public int goodStatus;
            public int limitFlag;
            public String lastUpdateTime;
        }


        /**
         * readNum is a string, so counting or sorting by it needs parsing.
         */
        public static class CollegeArticle extends MultiItemEntity {

            public String id;
            public String collegeClassifyId;
            public String collegeClassifyName;
            public String title;
            public String readNum;
            public String putOutTime;
            public String summary;
            public String content;
            public String coverUrl;
            public String contentUrl;
            public String userIcon;
            public String userName;
            public String isCollect;
        }
    }
}
