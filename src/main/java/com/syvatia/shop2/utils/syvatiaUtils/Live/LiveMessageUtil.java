/*
 * Static helpers for live-room chat messages. They build outgoing LiveInfoMsgModel objects from
 * the logged-in user's profile and parse incoming JSON content into the various live beans with
 * fastjson. Nicknames are cut to five characters plus an ellipsis, the same rule LiveHeadView uses
 * for display names.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodsIdSort;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModelContent;
import com.syvatia.shop2.model.syvatiaBean.live.LiveMessageCouponBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.model.syvatiaBean.live.UpdateLiveStatisticBean;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import java.util.List;

public class LiveMessageUtil {


    public static LiveInfoMsgModel filterMessage(LiveInfoMsgModel model, int currentChatType){
        model.getShowRange();

        return model;
    }
    /**
     * Names of up to five characters are kept; longer ones become the first five plus "…", so
     * "abcdef" becomes "abcde…". A null name throws.
     */
    public static String shortenName(String name){
        if(name.length() > 5){
          return name.substring(0,5) + "…";
        }
        return name;
    }

    /**
     * fastjson maps content onto LiveInfoMsgModelContent. Each parse helper below works the same
     * way for its own bean type.
     */
    public static LiveInfoMsgModelContent parsingMessage(String content){
        return JSON.parseObject(content,LiveInfoMsgModelContent.class);
    }

    /**
     * The sender id and nickname come from UserPreferences, and the other fields come from the
     * arguments. The nickname is first set as stored and is overwritten with the shortened form
     * only when it is non-empty and longer than five characters, so an empty or null nickname is
     * kept as it is.
     */
    public static LiveInfoMsgModel buildMessage(String content, int type, String groupId, int ShowRange, String receiveId){

        LiveInfoMsgModel message = new LiveInfoMsgModel();
        message.setUserId(UserPreferences.getUserId());
        message.setNickName(UserPreferences.getNickName());
        if(!TextUtils.isEmpty(UserPreferences.getNickName())){

            if(UserPreferences.getNickName().length() > 5){
                message.setNickName(UserPreferences.getNickName().substring(0,5) + "…");
            }
        }
        message.setContent(content);
        message.setShowRange(ShowRange);
        message.setReceiveUserId(receiveId);
        message.setGroupId(groupId);
        message.setType(type);
        return  message;

    }

    /**
     * Same as the five-argument overload, but also sets the sender role.
     */
    public static LiveInfoMsgModel buildMessage(String content, int type, String groupId, int ShowRange, String receiveId,int role){

        LiveInfoMsgModel message = new LiveInfoMsgModel();
        message.setUserId(UserPreferences.getUserId());
        message.setNickName(UserPreferences.getNickName());
        if(!TextUtils.isEmpty(UserPreferences.getNickName())){

            if(UserPreferences.getNickName().length() > 5){
                message.setNickName(UserPreferences.getNickName().substring(0,5) + "…");
            }
        }
        message.setContent(content);
        message.setShowRange(ShowRange);
        message.setReceiveUserId(receiveId);
        message.setGroupId(groupId);
        message.setType(type);
        message.setRole(role);
        return  message;

    }
    public static LiveMessageCouponBean parseLiveMessageCouponBean(String content){
         return JSON.parseObject(content,LiveMessageCouponBean.class);
    }
    /**
     * Parses a JSON array into a list of LiveGoodsIdSort entries, one per array element.
     */
    public static List<LiveGoodsIdSort> parseGoodsIdSort(String sortJson){

        return JSON.parseArray(sortJson,LiveGoodsIdSort.class);
    }
    public static LiveRoomInfo.ActivityCardBean parseCardBean(String content){
        return JSON.parseObject(content,LiveRoomInfo.ActivityCardBean.class);
    }

    public static UpdateLiveStatisticBean parseLiveUpdateLiveStatisticBean(String content){
        return JSON.parseObject(content,UpdateLiveStatisticBean.class);
    }
    public static LiveRoomInfo.MainGoodsBean parseLiveMainGoodsBean(String content){

        return JSON.parseObject(content,LiveRoomInfo.MainGoodsBean.class);
    }
}
