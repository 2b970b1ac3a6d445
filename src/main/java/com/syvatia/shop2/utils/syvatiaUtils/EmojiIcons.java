/*
 * Maps bracketed text tokens to emoji mipmap resource IDs, using one static LinkedHashMap filled
 * once when the class loads. Insertion order is kept, so iterating the map always gives the same
 * order as the puts below. Lookups differ only in how they report an unknown name: getEmojiIconRes
 * returns -1 and getResId returns null. getEmojiIcons and getEmojiMap both hand out the same live
 * map, so a caller that changes it changes what every later lookup sees.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import com.syvatia.shop2.R;

import java.util.LinkedHashMap;

public class EmojiIcons {

    /**
     * Keys include the square brackets. A lookup must pass the whole bracketed token, because the
     * bare word inside the brackets is not a key.
     */
    private static LinkedHashMap<String,Integer> emojiIcons;
    static {
        // Because the map is built in the static initializer, it is complete before any static
        // method of the class can run. The order of the puts is the display and iteration order.
        emojiIcons=new LinkedHashMap<>();
        emojiIcons.put("[微笑]", R.mipmap.icon_face_weixiao);
        emojiIcons.put("[憨笑]", R.mipmap.icon_face_hanxiao);
        emojiIcons.put("[大笑]", R.mipmap.icon_face_daxiao);
        emojiIcons.put("[哭泣]", R.mipmap.icon_face_kuqi);
        emojiIcons.put("[笑脸]", R.mipmap.icon_face_xiaolian);
        emojiIcons.put("[呲牙]", R.mipmap.icon_face_ziya);
        emojiIcons.put("[鼓掌]", R.mipmap.icon_face_guzhang);
        emojiIcons.put("[啵啵]", R.mipmap.icon_face_bobo);
        emojiIcons.put("[亲亲]", R.mipmap.icon_face_qinqin);
        emojiIcons.put("[坏笑]", R.mipmap.icon_face_huaxiao);
        emojiIcons.put("[拽]", R.mipmap.icon_face_zhuai);
        emojiIcons.put("[冷漠]", R.mipmap.icon_face_lengmo);
        emojiIcons.put("[疑问]", R.mipmap.icon_face_yiwen);
        emojiIcons.put("[困]", R.mipmap.icon_face_kun);
        emojiIcons.put("[汗流浃背]", R.mipmap.icon_face_hanliujiabei);
        emojiIcons.put("[喜极而泣]", R.mipmap.icon_face_xijierqi);
        emojiIcons.put("[惊讶]", R.mipmap.icon_face_jingya);
        emojiIcons.put("[帽子]", R.mipmap.icon_face_maozi);
        emojiIcons.put("[嘴唇]", R.mipmap.icon_face_zuichun);
        emojiIcons.put("[口红]", R.mipmap.icon_face_kouhong);
        emojiIcons.put("[包包]", R.mipmap.icon_face_baobao);
        emojiIcons.put("[戒指]", R.mipmap.icon_face_jiezi);
        emojiIcons.put("[相爱]", R.mipmap.icon_face_xiangai);
        emojiIcons.put("[男人]", R.mipmap.icon_face_nanren);
        emojiIcons.put("[女人]", R.mipmap.icon_face_nvren);
        emojiIcons.put("[男孩]", R.mipmap.icon_face_nanhai);
        emojiIcons.put("[女孩]", R.mipmap.icon_face_nvhai);
        emojiIcons.put("[婴儿]", R.mipmap.icon_face_yinger);
        emojiIcons.put("[合十]", R.mipmap.icon_face_heshi);
        emojiIcons.put("[肌肉]", R.mipmap.icon_face_jirou);
        emojiIcons.put("[握手]", R.mipmap.icon_face_woshou);
        emojiIcons.put("[右手]", R.mipmap.icon_face_youshou);
        emojiIcons.put("[左手]", R.mipmap.icon_face_zuoshou);
        emojiIcons.put("[飞机]", R.mipmap.icon_face_feiji);
        emojiIcons.put("[地铁]", R.mipmap.icon_face_ditie);
        emojiIcons.put("[高铁]", R.mipmap.icon_face_gaotie);
        emojiIcons.put("[警车]", R.mipmap.icon_face_jingche);
        emojiIcons.put("[出租车]", R.mipmap.icon_face_chuzuche);
        emojiIcons.put("[公车]", R.mipmap.icon_face_gongche);
        emojiIcons.put("[船]", R.mipmap.icon_face_chuan);
        emojiIcons.put("[单车]", R.mipmap.icon_face_danche);
        emojiIcons.put("[银行]", R.mipmap.icon_face_yinhang);
        emojiIcons.put("[医院]", R.mipmap.icon_face_yiyuan);
        emojiIcons.put("[小狗]", R.mipmap.icon_face_xiaogou);
        emojiIcons.put("[老鼠]", R.mipmap.icon_face_laoshu);
        emojiIcons.put("[小猪]", R.mipmap.icon_face_xiaozhu);
        emojiIcons.put("[小牛]", R.mipmap.icon_face_xiaoniu);
        emojiIcons.put("[蝙蝠]", R.mipmap.icon_face_bianfu);
        emojiIcons.put("[啤酒]", R.mipmap.icon_face_pijiu);
        emojiIcons.put("[红旗]", R.mipmap.icon_face_hongqi);
    }

    public static LinkedHashMap<String,Integer>getEmojiIcons(){
        // Returns the shared map itself, not a copy.
        return emojiIcons;
    }

    public static int getEmojiIconRes(String name){
        // Unboxing is done only after the null check, so an unknown name gives the -1 sentinel
        // instead of a NullPointerException.
        Integer res=emojiIcons.get(name);
        if(res!=null){
            return res;
        }else{
            return -1;
        }
    }

    /**
     * Another name for getEmojiIcons that returns the same map instance.
     */
    public static LinkedHashMap<String, Integer> getEmojiMap() { return getEmojiIcons(); }

    /** null for an unknown name. */
    public static Integer getResId(String name) { return emojiIcons.get(name); }
}
