/*
 * Models the browsing-history response as a two-level list: the outer list holds dated groups, and
 * each group holds ListBean records. Each record's payload sits in one of four typed references,
 * for materials, forum-style info, goods or college articles, alongside per-kind counters. Every
 * class here extends MultiItemEntity, so each level can be passed to code that takes that type.
 * All fields are public and mutable and there are no constructors, so a new object has null
 * references and zero counters until something fills it.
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
 * (浏览记录返回的数据)
 */
public class BrowsingHistory extends MultiItemEntity {

    /**
     * This starts as null, not as an empty list, so code walking the history must check it before
     * iterating.
     */
    public List<BrowsingHistoryBean> list;

    public static class BrowsingHistoryBean extends MultiItemEntity {
        public String time;
        public List<ListBean> list;

        public static class ListBean extends MultiItemEntity {

            public String id;
            /**
             * Nothing here sets any of these four payload references, so any of them may be null;
             * test each one rather than assuming which kind a record carries.
             */
            public MaterialsAppDTO materialsAppDTO;
            public BbsInfoAppDTO bbsInfoAppDTO;
            public GoodsBean goods;
            public CollegeArticle collegeArticle;
            /**
             * Declared as Object, so its shape is not fixed here and any use needs a cast or type
             * check.
             */
            public Object userInfo;
            public int materialsNum;
            public int goodsNum;
            public int infoNum;
            public int collegeNum;
            /**
             * Plain int defaulting to 0; this field exists here but not in the ListBean of
             * CollectionGoods.
             */
            public int index;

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
                 * The video slot reuses CoverStatic, so cover and video entries share the same
                 * type, url, selected and ifPsd fields.
                 */
                public CoverStatic videoStatic;
                public List<CoverStatic> materialsImgList;
                /**
                 * Refers to the sibling GoodsBean declared below, not to the GoodsBean in
                 * CollectionGoods; the two are distinct types even though their fields match.
                 */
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

            public static class BbsInfoAppDTO extends MultiItemEntity {

                public String id;
                public String type;
                public String title;
                public String classifyId;
                public String classifyName;
                public String content;
                public String coverUrl;
                public String videoUrl;
                /**
                 * Counts such as likeNum, viewCount and collectNum are strings here, so any
                 * arithmetic needs parsing first.
                 */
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
                public int index;
            }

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
}
