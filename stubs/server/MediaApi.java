package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's media API (working replacement), beside ShopServer and on its data: brands
 * and finder, the community (posts, comments, likes, follows), live rooms and their hosting (a show's end, its counts, notice, info card,
 * coupons and goods, what is done to a viewer and the orders paid from it are sent to its room's IM group, through the in-app IM
 * stand-in, where another phone's link-mic request and answer go too), short
 * videos, friends, VIP, share posters with real QR codes, and the in-app web pages (/h5/, /jsp/), the
 * QR images (/qr/) and the files the OSS stand-in stored (/oss/, from the folder "oss.store.dir" names).
 */
public class MediaApi {

    /** The system property naming the OSS stand-in's store folder. */
    static final String OSS_STORE_DIR = "oss.store.dir";
    /** The bucket the upload credentials name. */
    private static final String BUCKET = "shop-media";
    /** The room message type that tells the room's group the show has ended, shown to all (range 0). */
    private static final int LIVE_CLOSE_MSG = 1038;
    /** The room's info card as the anchor changes it, and her taking it down. */
    private static final int CHANGE_CARD_MSG = 1032;
    private static final int CANCEL_CARD_MSG = 1044;
    /** A viewer's coming into the room, as her app tells the room; the anchor's notice put up, and taken down. */
    private static final int JOIN_MSG = 1001;
    private static final int NOTICE_MSG = 1020;
    private static final int DELETE_NOTICE_MSG = 1031;
    /** A coupon the anchor hands out to the room's viewers. */
    private static final int TICKET_MSG = 1021;
    /**
     * What the anchor or a manager does to a viewer: told the viewer herself (range 3: muted, let speak, kicked out,
     * black-listed, made or unmade a manager) and, but for the manager's, the anchor and her managers (range 2).
     */
    private static final int CANT_SPEAK_AUDIENCE_MSG = 1035;
    private static final int CAN_SPEAK_AUDIENCE_MSG = 1036;
    private static final int KICK_AUDIENCE_MSG = 1042;
    private static final int BE_BLACK_AUDIENCE_MSG = 1041;
    private static final int BECOME_MANAGER_MSG = 1018;
    private static final int CANCEL_MANAGER_MSG = 1019;
    private static final int NOT_CAN_SPEAK_MSG = 1016;
    private static final int CAN_SPEAK_MSG = 1015;
    private static final int KICK_MSG = 1014;
    private static final int BE_BLACK_MSG = 1017;
    /** The room's goods put on and off the shelf, explained and done with, pushed to the viewers, sorted; a viewer's paid order, to the anchor (range 1). */
    private static final int GOODS_UP_MSG = 1022;
    private static final int GOODS_DOWN_MSG = 1023;
    private static final int EXPLAINING_MSG = 1024;
    private static final int EXPLAINED_MSG = 1025;
    private static final int GOODS_AD_MSG = 1026;
    private static final int GOODS_SORT_MSG = 1033;
    private static final int ORDER_PAY_MSG = 1008;
    /** The room's like and view totals as the anchor syncs them; a notice taken back, to the viewers waiting on it. */
    private static final int SYNC_LIKE_MSG = 1043;
    private static final int NOTICE_DEL_MSG = 1039;
    /** The live room's link-mic messages in a room's IM group: a viewer's request, the anchor's yes, her no. */
    private static final int LINK_MIC_REQUEST = 2001;
    private static final int LINK_MIC_ACCEPT = 2002;
    private static final int LINK_MIC_REJECT = 2003;

    private final JsonObject data;
    private final String root;
    private int nextId = 50000;
    /** Link-mic requests heard in the rooms' IM groups, by group: the asking viewer's user id. */
    private final Map<String, String> linkMicRequests = new HashMap<>();
    /** Link-mic answers heard there, by the asking viewer's user id: "" for yes, else the anchor's reason. */
    private final Map<String, String> linkMicAnswers = new HashMap<>();

    MediaApi(JsonObject data, String root, HttpServer http) throws IOException {
        this.data = data;
        this.root = root;
        // With no store folder named, the server takes one and names it, so the OSS stand-in in the
        // same process stores the uploads where /oss/ serves them.
        if (System.getProperty(OSS_STORE_DIR) == null) {
            System.setProperty(OSS_STORE_DIR, Files.createTempDirectory("oss").toString());
        }
        for (JsonElement e : table("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (room.has("preStartHours")) {
                room.addProperty("preStartTime", later(room.get("preStartHours").getAsDouble()));
            }
            if (room.has("startHours")) {
                room.addProperty("startTime", later(i(room, "startHours")));
            }
        }
        HttpHandler pages = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        http.createContext("/h5/", pages);
        http.createContext("/jsp/", pages);
        http.createContext("/qr/", pages);
        http.createContext("/oss/", pages);
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage m : msgs) {
                    for (int i = 0; i < m.getElementCount(); i++) {
                        heard(m.getElement(i));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Stands for the anchor's own phone: starts a notice or preview room (live true), or ends a live
     * room (live false), as liveInfo/startLive and liveInfo/closeLiveInfo do; whether the room changed.
     */
    public synchronized boolean anchorLive(String roomId, boolean live) {
        JsonObject r = room(roomId);
        if (r == null || (live ? i(r, "status") != 0 && i(r, "status") != 3 : i(r, "status") != 1)) {
            return false;
        }
        put(r, "status", live ? 1 : 2, live ? "startTime" : "endTime", now());
        if (!live) {
            sendClosed(r);
        }
        return true;
    }

    /** Tells the room's IM group that the show has ended, with the finish page's data as the message's content. */
    private void sendClosed(JsonObject r) {
        String anchor = s(r, "userId");
        send(obj("type", LIVE_CLOSE_MSG, "showRange", 0, "groupId", "live-" + s(r, "id"), "userId", anchor,
                "nickName", nick(anchor), "role", 3, "content", roomEnd(null, r).getAsJsonObject("return_context").toString()));
    }

    /** Stands for the anchor's own phone: hands out one of her live room's coupons to its viewers, as liveAuth/checkTicket does; whether it went out. */
    public synchronized boolean handOut(String roomId, String ticketId) {
        JsonObject r = room(roomId);
        Map<String, String> p = new HashMap<>();
        p.put("ticketId", ticketId);
        return r != null && "SUCCESS".equals(s(roomAction(find("users", "userId", s(r, "userId")), "liveAuth/checkTicket", r, p), "return_code"));
    }

    /**
     * Stands for a viewer's phone in the live room of the anchor with the other phone: asks her to link mic through
     * the room's IM group, as the room's request does; whether she is live.
     */
    public synchronized boolean requestLinkMic(String viewerPhone, String anchorPhone) {
        JsonObject r = livingRoom(s(find("users", "loginPhone", anchorPhone), "userId"));
        String viewer = s(find("users", "loginPhone", viewerPhone), "userId");
        if (r != null) {
            send(obj("type", LINK_MIC_REQUEST, "showRange", 2, "groupId", "live-" + s(r, "id"), "userId", viewer,
                    "nickName", nick(viewer), "content", ""));
        }
        return r != null;
    }

    /**
     * Stands for the anchor's phone: answers the link-mic request waiting in her live room, yes or no with its reason,
     * through the room's IM group as her room's answer does; whether a request was waiting.
     */
    public synchronized boolean answerLinkMic(String anchorPhone, boolean agree, String reason) {
        String anchor = s(find("users", "loginPhone", anchorPhone), "userId");
        JsonObject r = livingRoom(anchor);
        String viewer = r == null ? null : linkMicRequests.remove("live-" + s(r, "id"));
        if (viewer != null) {
            send(obj("type", agree ? LINK_MIC_ACCEPT : LINK_MIC_REJECT, "showRange", 3, "groupId", "live-" + s(r, "id"),
                    "userId", anchor, "nickName", nick(anchor), "receiveUserId", viewer, "content", agree ? "" : reason));
        }
        return viewer != null;
    }

    /** What the viewer's phone was told about its link-mic request: "" yes, else the anchor's reason; null if nothing. */
    public synchronized String linkMicAnswer(String viewerPhone) {
        return linkMicAnswers.get(s(find("users", "loginPhone", viewerPhone), "userId"));
    }

    /** Keeps the link-mic requests and answers of an IM message's element. */
    private synchronized void heard(TIMElem elem) {
        if (!(elem instanceof TIMCustomElem)) {
            return;
        }
        JsonObject msg = new JsonParser().parse(new String(((TIMCustomElem) elem).getData(), Charset.defaultCharset())).getAsJsonObject();
        if (i(msg, "type") == LINK_MIC_REQUEST) {
            linkMicRequests.put(s(msg, "groupId"), s(msg, "userId"));
        } else if (i(msg, "type") == LINK_MIC_ACCEPT || i(msg, "type") == LINK_MIC_REJECT) {
            linkMicAnswers.put(s(msg, "receiveUserId"), i(msg, "type") == LINK_MIC_ACCEPT ? "" : s(msg, "content"));
        }
    }

    /** Sends the room's IM group a message from its anchor: to all (range 0), the anchor (1), her and her managers (2) or the receiver (3). */
    private void tell(JsonObject r, int type, int range, String receiver, String content) {
        send(obj("type", type, "showRange", range, "groupId", "live-" + s(r, "id"), "userId", s(r, "userId"), "nickName", nick(s(r, "userId")),
                "role", 3, "receiveUserId", receiver, "content", content));
    }

    /** Tells the live room where the paid order was placed of it, as her room counts its orders. */
    synchronized void orderPaid(JsonObject o) {
        JsonObject r = room(s(o, "orderSourceObjectId"));
        if (r != null && i(r, "status") == 1) {
            tell(r, ORDER_PAY_MSG, 1, "", nick(s(o, "userId")) + "下单了");
        }
    }

    /** Sends the message to its room's IM group through the in-app IM. */
    private static void send(JsonObject msg) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(msg.toString().getBytes(Charset.defaultCharset()));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().sendMessage(message);
    }

    /**
     * Stands for a viewer's phone: its user enters the live room of the anchor with the other phone, as
     * liveInfo/getLiveInfo does, and tells the room's IM group that she came, as her room does once in; whether the viewer got in.
     */
    public synchronized boolean watch(String viewerPhone, String anchorPhone) {
        for (JsonObject r : rows("liveRooms", "userId", s(find("users", "loginPhone", anchorPhone), "userId"))) {
            if (i(r, "status") == 1) {
                JsonObject viewer = find("users", "loginPhone", viewerPhone);
                boolean in = "SUCCESS".equals(s(roomInfo(viewer, s(r, "id")), "return_code"));
                String name = s(viewer, "nickName").length() > 5 ? s(viewer, "nickName").substring(0, 5) + "…" : s(viewer, "nickName");
                if (in) {
                    send(obj("type", JOIN_MSG, "showRange", 0, "groupId", "live-" + s(r, "id"), "userId", s(viewer, "userId"),
                            "nickName", name, "role", 0, "receiveUserId", "", "content", name + "来了"));
                }
                return in;
            }
        }
        return false;
    }

    // ---- pages, QR images and stored files ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        try {
            synchronized (this) {
                if (path.startsWith("/qr/") && path.endsWith(".png")) {
                    body = qrImage(URLDecoder.decode(path.substring(4, path.length() - 4), "UTF-8"));
                    type = "image/png";
                } else if (path.startsWith("/oss/")) {
                    body = storedFile(path.substring(5));
                    type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                } else {
                    String html = path.startsWith("/h5/") ? h5Page(path.substring(4), p) : jspPage(path.substring(5));
                    body = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            body = null;
        }
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : type);
        byte[] out = body == null ? ("no such page " + path).getBytes(StandardCharsets.UTF_8) : body;
        exchange.sendResponseHeaders(body == null ? 404 : 200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** A QR code of the text, black on white. */
    private static byte[] qrImage(String text) throws IOException {
        BitMatrix m;
        try {
            Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<>();
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A file the OSS stand-in stored: <store>/<bucket>/<object key>; null when there is none. */
    private static byte[] storedFile(String bucketAndKey) throws IOException {
        String dir = System.getProperty(OSS_STORE_DIR);
        if (dir == null || bucketAndKey.contains("..")) {
            return null;
        }
        File file = new File(dir, bucketAndKey);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    /** The address of a QR image of the text; scanning "name:goodsId:channel" opens the goods. */
    private String qrUrl(String text) {
        try {
            return root + "qr/" + URLEncoder.encode(text, "UTF-8").replace("+", "%20") + ".png";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to one API call of these jobs, or null when the endpoint is not one of them. */
    synchronized JsonObject answer(String endpoint, Map<String, String> p, JsonObject user) {
        switch (endpoint) {
            // uploads: the OSS stand-in stores under <store>/<bucket>/<key>, served here under oss/<bucket>/<key>
            case "upload/ossAuth":
                // The secret is empty and the token a SHA-256 hex of bucket, user and time here,
                // unlike OSS, whose STS service issues a real key secret and security token.
                return user == null ? fail("请先登录") : ok(obj("bucket", BUCKET, "bucketUrl", root + "oss/", "headUrl", root + "oss/" + BUCKET,
                        "accessKeyId", s(user, "userId"), "accessKeySecret", "", "stsToken", sha256(BUCKET + ":" + s(user, "userId") + ":" + now())));
            // brands and finder
            case "brand/getBrandcontent":
                return ok(brandImages(p));
            case "found/showAllBrands":
                return ok(brandWords(p.get("areaId")));
            case "found/showAreas":
                return ok(areas());
            case "found/showAreaBrands":
                return ok(areaBrands(p));
            case "found/showBrandInfo":
            case "found/showBrandInfo2":
                return brandInfo(user, endpoint.endsWith("2") ? "supplierId" : "brandCompanyId", value(p, endpoint.endsWith("2") ? "supplierId" : "brandCompanyId", ""));
            case "usercollect/brandAndCompanyCollect":
                return user == null ? fail("请先登录") : followBrand(user, value(p, "type", "2"), p.get("contentId"));
            case "usercollect/brandAndCompanyCollectNY":
                // the answer in return_code for the brand screen, in return_context (with a success status) for the store page
                return user == null ? fail("请先登录") : put(ok(new JsonPrimitive(collectors(value(p, "type", "2"), p.get("contentId"), user) > 0 ? "true" : "false")),
                        "return_code", collectors(value(p, "type", "2"), p.get("contentId"), user) > 0 ? "true" : "false", "status", "0");
            // community: lists
            case "bbsbanner/v2/getBannerList":
                return ok(bbsBanners());
            case "bbsclassify/getClassifyList":
                return ok(sorted(table("bbsClassifies"), "sort"));
            case "bbsinfo/getDiscoverInfoList":
            case "bbsinfo/getFollowInfoList":
            case "bbsinfo/getMultiInfoList":
            case "bbsinfo/queryMyInfoList":
            case "bbsinfo/queryUserInfoList":
            case "bbsinfo/queryMyDraftInfoList":
            case "bbslike/queryUserLikeInfoList":
                return postList(endpoint, user, p);
            case "bbsinfo/getInfoDetail":
                return postDetail(user, p.get("infoId"), true);
            case "bbsinfo/getShotTips":
                return ok(obj("shopTips", s(data.getAsJsonObject("bbsRules"), "shotTips")));
            // community: posts
            case "bbsinfo/saveDetail":
            case "bbsinfo/updateDetail":
                return user == null ? fail("请先登录") : savePost(user, p, endpoint.endsWith("updateDetail"));
            case "bbsinfo/deleteInfo":
                return user == null ? fail("请先登录") : deletePost(user, p.get("infoId"));
            case "bbsinfo/updateShareNum":
                return sharePost(p.get("infoId"));
            case "bbsinfo/submitBbsActivityData":
                return fail("活动已结束");
            case "bbsinfo/userUnlikeInfo":
            case "bbsinfo/userUnlikeInfoUser":
                return user == null ? fail("请先登录") : hide(user, endpoint.endsWith("User") ? "user" : "post",
                        endpoint.endsWith("User") ? p.get("infoUserId") : p.get("infoId"));
            case "bbsinfo/userReportInfo":
                return user == null ? fail("请先登录") : report(user, p, "post");
            case "bbslike/likeInfo":
            case "bbslike/unLikeInfo":
                // these calls send the user's id and no token
                user = user != null ? user : find("users", "userId", value(p, "userId", ""));
                return user == null ? fail("请先登录") : like(user, p, endpoint.equals("bbslike/likeInfo"));
            // community: comments, follows, users, messages
            case "bbscomment/queryComments":
                return comments(user, p);
            case "bbscomment/saveDetail":
                return user == null ? fail("请先登录") : addComment(user, p);
            case "bbsstar/starUser":
            case "bbsstar/unStarUser":
                return user == null ? fail("请先登录") : star(user, p.get("userId"), p.get("byUserId"), endpoint.equals("bbsstar/starUser"));
            case "bbsstar/queryStarUserList":
            case "bbsstar/queryUserFansList":
                return ok(page(follows(user, value(p, "beViewUserId", ""), endpoint.endsWith("FansList")), p, 20));
            case "bbsat/queryBbsUser":
                return user == null ? fail("请先登录") : ok(atUsers(user, p));
            case "bbssearchlog/queryBbsSearchLogList":
                return user == null ? fail("请先登录") : ok(searchLogs(user));
            case "bbssearchlog/deleteBbsSearchLog":
                return user == null ? fail("请先登录") : ok(new JsonPrimitive(removeRows("bbsSearchLogs", "userId", s(user, "userId"))));
            case "bbsuser/queryBbsUserStoreHead":
                return userHead(user, p.get("beViewUserId"));
            case "bbsuser/updateBbsUserInfo":
                return user == null ? fail("请先登录") : updateProfile(user, p);
            case "bbsMessage/getMessageList":
                return user == null ? fail("请先登录") : ok(informs(user, p));
            case "bbsMessage/getTotalAndFollowCount":
                return user == null ? silentFail("请先登录") : ok(unread(user));
            // live: watching
            case "live/getindex":
                return ok(livePage(user));
            case "live/getEffflashview":
                return ok(liveBanners());
            case "live/getliveinfo":
                return ok(liveTab(user, p));
            case "liveInfo/getLiveInfo":
                return roomInfo(user, p.get("liveInfoId"));
            case "liveInfo/followAndRemind":
                return user == null ? fail("请先登录") : followAndRemind(user, room(p.get("liveInfoId")));
            case "liveInfo/syncCountByAudience":
            case "liveInfo/syncLiveInfoCount":
                return syncCounts(room(value(p, "liveInfoId", p.get("infoId"))), p, endpoint.endsWith("syncLiveInfoCount"));
            case "liveInfo/getLiveInfoEnd":
                return roomEnd(user, room(p.get("liveInfoId")));
            case "liveInfo/queryLiveUserStoreHead":
                return liveUser(user, p.get("beViewUserId"), room(p.get("liveInfoId")));
            case "liveAudience/getAudiences":
                return audiences(p);
            case "livegoods/queryGoodsListByLiveInfoId":
                return roomGoods(user, room(p.get("liveInfoId")), p);
            case "liveAuth/liveTicketList":
            case "liveAuth/liveUserTicketList":
                return roomTickets(user, room(p.get("liveId")), p);
            case "liveAuth/liveGetTicket":
                return user == null ? fail("请先登录") : roomTake(user, p.get("ticketId"));
            case "report/queryReportType":
                return ok(reportTypes());
            case "report/save":
                return user == null ? fail("请先登录") : report(user, p, "live");
            case "liveAuth/liveNewUserTicket":
                return user == null ? silentFail("请先登录") : ok(watchTickets(user));
            case "liveAuth/newUserLiveNoGetTicket":
            case "liveAuth/newUserWatchParentGetTicket":
            case "liveAuth/newUserLiveGetTicket":
                return user == null ? fail("请先登录") : watchTicket(user, p, !endpoint.endsWith("NoGetTicket"), endpoint.contains("WatchParent"));
            case "liveAuth/regReward":
                return user == null ? silentFail("请先登录") : regReward(user);
            case "liveAuth/regRedPacket":
                return ok(new JsonPrimitive(String.valueOf((int) watchMoney())));
            case "liveAuth/regRewardWatched":
                return user == null ? fail("请先登录") : markOnce(user, "rewardSeen");
            case "liveTy/getAppLiveInitInfo":
                return user == null ? fail("请先登录") : ok(imConfig(user));
            // live: hosting
            case "liveAuth/checkStartLive":
                return user == null ? fail("请先登录") : ok(checkStart(user));
            case "liveAuth/authAdd":
                return user == null ? fail("请先登录") : anchorAuth(user, p);
            case "liveAuth/myAgree":
                return user == null ? fail("请先登录") : agree(user);
            case "liveinfomanager/queryLiveOptions":
                return ok(data.getAsJsonObject("liveOptions"));
            case "liveinfomanager/queryInfoClassify":
                return ok(table("liveClassifies"));
            case "liveinfomanager/queryUserLiveDetail":
                return user == null ? fail("请先登录") : ok(liveDetail(user));
            case "bbsuser/queryUserLiveInfo":
                return ok(liveNotices(user, p.get("beViewUserId")));
            case "liveinfomanager/createLiveInfo":
            case "liveinfomanager/updateLiveInfo":
                return user == null ? fail("请先登录") : saveRoom(user, value(p, "liveInfoCreateAppParamJson", "{}"), endpoint.endsWith("updateLiveInfo"));
            case "liveinfomanager/deleteLiveInfo":
            case "liveInfo/closePreLiveInfo":
            case "liveInfo/startLive":
            case "liveInfo/closeLiveInfo":
                return user == null ? fail("请先登录") : roomState(user, endpoint, room(value(p, "liveInfoId", p.get("infoId"))), p);
            case "liveInfo/changeActivityCard":
                // this call sends the user's id and no token
                user = user != null ? user : find("users", "userId", value(p, "uid", ""));
                return user == null ? fail("请先登录") : roomAction(user, endpoint, room(p.get("liveInfoId")), p);
            case "liveInfo/sendNotice":
            case "liveAudience/addAudiencesStatus":
            case "liveAuth/checkTicket":
                return user == null ? fail("请先登录") : roomAction(user, endpoint, room(p.get("liveInfoId")), p);
            case "liveinfomanager/queryCarsByUserId":
                return ok(cards(value(p, "userId", "")));
            case "liveAuth/cardBgList":
                return ok(table("liveCardBgs"));
            case "liveAuth/cardAdd":
            case "liveAuth/cardUpdate":
            case "liveAuth/cardDel":
                return user == null ? fail("请先登录") : saveCard(user, endpoint, p);
            case "livegoods/queryLiveGoodsList":
                return user == null ? fail("请先登录") : ok(goodsToSelect(user, p));
            case "livegoods/updateLiveGoodsStatus":
            case "livegoods/sendLiveGoodsAd":
            case "livegoods/updateDistributeStatus":
            case "livegoods/updateExplainStatus":
            case "liveinfomanager/updateLiveGoodsSort":
                return user == null ? fail("请先登录") : roomGoodsAction(user, endpoint, room(p.get("liveInfoId")), p);
            case "liveinfomanager/addLiveManager":
            case "liveinfomanager/addLiveBlack":
            case "liveinfomanager/addLiveSensitiveWord":
                return user == null ? fail("请先登录") : addRoomRule(user, endpoint, p);
            case "liveinfomanager/queryLiveManager":
            case "liveinfomanager/queryLiveBlack":
            case "liveinfomanager/queryLiveSensitiveWord":
                return user == null ? fail("请先登录") : ok(page(roomRules(user, endpoint), p, 20));
            case "liveinfomanager/removeLiveManager":
            case "liveinfomanager/removeLiveManagerByUserId":
            case "liveinfomanager/removeLiveBlack":
            case "liveinfomanager/removeLiveBlackByUserId":
            case "liveinfomanager/removeLiveSensitiveWord":
                return user == null ? fail("请先登录") : removeRoomRule(user, endpoint, p);
            case "liveinfomanager/queryLiveInfoOption":
                return user == null ? fail("请先登录") : ok(roomRuleCounts(user));
            // chat
            case "im/friend/add":
                return addFriend(user, p.get("friendUserId"));
            case "esSearch/im":
                return ok(chatGoods(p));
            // VIP
            case "gift/list":
                return ok(gifts(p));
            case "gift/giftUserInfo":
                return user == null ? fail("请先登录") : ok(giftUser(user, true));
            case "gift/giftUserInfoByOrderSourceUserId":
                return giftSharer(p.get("orderSourceUserId"));
            case "order/createGiftOrder":
                return user == null ? fail("请先登录") : giftOrder(user, p);
            case "user/member/money":
                return user == null ? fail("请先登录") : ok(income(user));
            case "memberBanner/query":
                return ok(table("memberBanners"));
            case "memberBanner/vipBannerImg":
                return ok(data.getAsJsonObject("vipBanner"));
            case "user/vip/queryBgImgUrl":
                return ok(obj("color", s(data.getAsJsonObject("vipBanner"), "color"), "vipBgImgUrl", s(data.getAsJsonObject("vipBanner"), "bgImgUrl")));
            case "withdraw/getCertificationInfo":
                return user == null ? fail("请先登录") : ok(certification(user));
            case "withdraw/certification":
                return user == null ? fail("请先登录") : certify(user, p);
            case "collegebanner/getBannerList":
                return ok(collegeBanners());
            case "collegeclassify/getClassifyList":
                return ok(table("collegeClassifies"));
            case "collegearticle/getArticleList":
                return ok(articles(user, p));
            case "collegearticle/getCollegeArticleDetail":
                return article(user, p.get("articleId"));
            case "materialsclassify/getClassifyList":
                return ok(table("materialClassifies"));
            case "materials/getMaterialsList":
                return ok(materials(user, p));
            case "introduction/rebind":
                return user == null ? fail("请先登录") : rebind(user, p.get("userSn"));
            case "user/queryMyStoreHead":
                return user == null ? fail("请先登录") : ok(storeHead(user));
            // share posters and texts
            case "mini/qrnew/getInvitePic":
            case "mini/qrnew/getShareFriendPic":
            case "mini/qrnew/getShareMaterialsPic":
            case "mini/qrnew/queryBbsSharePic":
            case "mini/qrnew/queryHonourGoodsIndexSharePic":
            case "mini/qrnew/queryHonourIndexSharePic":
            case "mini/qrnew/queryHonourTopSharePic":
            case "mini/qrnew/getCpSharePic":
                return user == null ? fail("请先登录") : poster(user, endpoint, p);
            case "mini/qrnew/queryBbsMiniShareText":
                return shareText(p.get("beShareUserId"), value(p, "type", "0"));
            case "mini/qrnew/queryLiveMiniShareText":
                return liveShareText(room(p.get("liveInfoId")));
            default:
                return null;
        }
    }

    // ---- brands and finder ----

    /** Brands twenty to a page, each with its logo and the picture of its best-selling goods. */
    private JsonArray brandImages(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : table("brands")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject top = null;
            for (JsonObject g : rows("goods", "brandId", s(b, "brandId"))) {
                top = top == null || i(g, "saleNum") > i(top, "saleNum") ? g : top;
            }
            all.add(obj("brandId", s(b, "brandId"), "logoImg", s(b, "logo"), "goodsImg", top == null ? s(b, "logo") : goodsImage(s(top, "goodsId"))));
        }
        return page(all, p, 20);
    }

    /** The brands (of an area, or all) grouped under the first letter of their name, A to Z. */
    private JsonArray brandWords(String areaId) {
        Map<String, JsonArray> groups = new java.util.TreeMap<>();
        for (JsonElement e : table("brandPages")) {
            JsonObject bp = e.getAsJsonObject();
            JsonObject b = find("brands", "brandId", s(bp, "brandId"));
            if (b != null && (areaId == null || areaId.isEmpty() || areaId.equals(s(bp, "areaId")))) {
                if (!groups.containsKey(s(bp, "letter"))) {
                    groups.put(s(bp, "letter"), new JsonArray());
                }
                groups.get(s(bp, "letter")).add(obj("context", s(b, "name"), "imgUrl", s(b, "logo"), "uuid", s(b, "brandId")));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            out.add(obj("first", g.getKey(), "linkList", g.getValue()));
        }
        return out;
    }

    private JsonArray areas() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("brandAreas")) {
            JsonObject a = e.getAsJsonObject();
            out.add(obj("context", s(a, "name"), "imgUrl", s(a, "img"), "uuid", s(a, "areaId")));
        }
        return out;
    }

    /** The brands of an area whose first letter lies between begin and end. */
    private JsonArray areaBrands(Map<String, String> p) {
        String begin = value(p, "begin", "a").toUpperCase();
        String end = value(p, "end", "z").toUpperCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : brandWords(p.get("areaId"))) {
            String letter = s(e.getAsJsonObject(), "first");
            if (letter.compareTo(begin) >= 0 && letter.compareTo(end) <= 0) {
                out.addAll(e.getAsJsonObject().getAsJsonArray("linkList"));
            }
        }
        return out;
    }

    /** A brand company's page (by brandCompanyId) or a shop's (by supplierId): the company, its brands with their followers and goods. */
    private JsonObject brandInfo(JsonObject user, String key, String id) {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement e : table("brandPages")) {
            JsonObject bp = e.getAsJsonObject();
            if (s(bp, key).equals(id)) {
                pages.add(bp);
            }
        }
        if (pages.isEmpty()) {
            return fail("品牌不存在");
        }
        JsonObject first = pages.get(0);
        JsonObject supplier = find("suppliers", "supplierId", s(first, "supplierId"));
        JsonArray brands = new JsonArray();
        int goodsCount = 0;
        int followers = 0;
        for (JsonObject bp : pages) {
            JsonObject b = find("brands", "brandId", s(bp, "brandId"));
            JsonArray goods = new JsonArray();
            for (JsonObject g : rows("goods", "brandId", s(bp, "brandId"))) {
                goods.add(obj("goodId", s(g, "goodsId"), "goodImg", goodsImage(s(g, "goodsId"))));
            }
            goodsCount += goods.size();
            int seen = collectors("2", s(bp, "brandCompanyId"), null);
            followers += seen;
            brands.add(obj("id", s(bp, "brandCompanyId"), "brandId", s(bp, "brandId"), "brandCompanyId", s(bp, "brandCompanyId"),
                    "brandChName", s(b, "name"), "brandLogoImg", s(b, "logo"), "brandLogoImgNew", s(b, "logo"),
                    "suppierId", s(bp, "supplierId"), "suppierName", s(supplier, "name"), "firstPinyin", s(bp, "letter"),
                    "countryId", s(b, "countryId"), "channelId", s(b, "channelId"), "seenNum", String.valueOf(seen),
                    "ifhasSeen", user == null ? 0 : collectors("2", s(bp, "brandCompanyId"), user), "goods", goods));
        }
        int recent = 0; // the shop's goods on sale listed in the last thirty days, as its 新品 tab lists them
        for (JsonElement e : table("goodsListed")) {
            JsonObject g = find("goods", "goodsId", s(e.getAsJsonObject(), "goodsId"));
            if (g != null && (s(g, "goodStatus").isEmpty() || s(g, "goodStatus").equals("6")) && s(g, "supplierId").equals(s(first, "supplierId"))
                    && i(e.getAsJsonObject(), "daysAgo") <= 30) {
                recent++;
            }
        }
        JsonArray notices = new JsonArray(); // the shop's notices, which its page's notice bar rolls through
        for (JsonObject n : rows("companyNotices", "supplierId", s(first, "supplierId"))) {
            notices.add(obj("noticeId", s(n, "noticeId"), "title", s(n, "title")));
        }
        JsonObject b = find("brands", "brandId", s(first, "brandId"));
        return ok(obj("brandId", s(first, "brandId"), "brandCompanyId", s(first, "brandCompanyId"), "companyId", s(first, "supplierId"),
                "companyUserId", s(first, "supplierId"), "companyName", s(first, "companyName"), "name", s(supplier, "name"),
                "brandName", s(b, "name"), "logoImg", s(b, "logo"), "storeImg", root + "img/store-" + s(first, "supplierId") + ".png",
                "address", s(first, "address"), "intro", s(first, "intro"), "serviceInfo", s(first, "serviceInfo"),
                "approve", String.valueOf(first.get("approve").getAsBoolean()), "openDate", "", "goodsQuantity", goodsCount, "recentGoods", recent,
                "brandNum", String.valueOf(brands.size()), "collectedNum", String.valueOf(followers + collectors("3", s(first, "supplierId"), null)), "brands", brands,
                "actFullInfo", fullReductionText(s(first, "supplierId")), "ifhasTicket", rows("tickets", "supplierId", s(first, "supplierId")).isEmpty() ? 0 : 1, "companyNoticeDTOs", notices));
    }

    /** The shop's running full reductions, their tiers as "满100.00减10.00", joined by commas. */
    private String fullReductionText(String supplierId) {
        StringBuilder out = new StringBuilder();
        for (JsonObject f : rows("fullReductions", "supplierId", supplierId)) {
            if (f.has("endTime") && now().compareTo(s(f, "endTime")) >= 0) {
                continue;
            }
            for (JsonElement e : f.getAsJsonArray("tiers")) {
                JsonObject t = e.getAsJsonObject();
                out.append(out.length() == 0 ? "" : ",").append("满").append(money(d(t, "conditionMoney"))).append("减").append(money(d(t, "couponMoney")));
            }
        }
        return out.toString();
    }

    /** Follows a brand company (type 2) in the user's favourites. */
    private JsonObject followBrand(JsonObject user, String type, String contentId) {
        if (find("brandPages", "brandCompanyId", contentId) == null && !("3".equals(type) && find("suppliers", "supplierId", contentId) != null)) {
            return fail("品牌不存在");
        }
        if (collectors(type, contentId, user) == 0) {
            table("collects").add(obj("collectId", newId(), "userId", s(user, "userId"), "type", type, "objectId", contentId, "time", now()));
        }
        return ok(new JsonPrimitive("1"));
    }

    /** How many favourites of the kind hold the object: everyone's, or the user's. */
    private int collectors(String type, String objectId, JsonObject user) {
        int n = 0;
        for (JsonElement e : table("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "type").equals(type) && s(c, "objectId").equals(objectId) && (user == null || s(c, "userId").equals(s(user, "userId")))) {
                n++;
            }
        }
        return n;
    }

    // ---- community ----

    private JsonArray bbsBanners() {
        JsonArray out = new JsonArray();
        for (JsonObject b : sortedRows(table("bbsBanners"), "sort")) {
            out.add(obj("url", s(b, "img"), "type", i(b, "type"), "jumpObject", s(b, "jumpObject"), "showType", 1, "version", "1"));
        }
        return out;
    }

    /** One of the post lists, newest first, by page; public posts only, but for the owner's own lists. */
    private JsonObject postList(String endpoint, JsonObject user, Map<String, String> p) {
        String me = user == null ? "" : s(user, "userId");
        String who = value(p, "beViewUserId", "");
        List<JsonObject> chosen = new ArrayList<>();
        if (endpoint.equals("bbslike/queryUserLikeInfoList")) {
            List<JsonObject> likes = rows("bbsLikes", "userId", who);
            for (int k = likes.size() - 1; k >= 0; k--) {
                JsonObject post = find("bbsPosts", "id", s(likes.get(k), "infoId"));
                if ("1".equals(s(likes.get(k), "type")) && visible(post, me)) {
                    chosen.add(post);
                }
            }
        } else {
            if ((endpoint.endsWith("queryMyInfoList") || endpoint.endsWith("queryMyDraftInfoList") || endpoint.endsWith("getFollowInfoList")) && user == null) {
                return fail("请先登录");
            }
            if (endpoint.endsWith("getFollowInfoList")) {
                mark(user, "followRead");
            }
            JsonObject classify = find("bbsClassifies", "id", p.get("classifyId"));
            String words = value(p, "keywords", value(p, "keyword", ""));
            for (JsonObject post : sortedRows(table("bbsPosts"), "createTime")) {
                boolean own = s(post, "userId").equals(me);
                boolean take;
                if (endpoint.endsWith("queryMyInfoList")) {
                    take = own && i(post, "status") == 1;
                } else if (endpoint.endsWith("queryMyDraftInfoList")) {
                    take = own && i(post, "status") == 0;
                } else if (endpoint.endsWith("queryUserInfoList")) {
                    take = s(post, "userId").equals(who) && visible(post, me);
                } else if (endpoint.endsWith("getFollowInfoList")) {
                    take = (own || starRow(me, s(post, "userId")) != null) && visible(post, me);
                } else if (endpoint.endsWith("getDiscoverInfoList")) {
                    take = visible(post, me) && (classify == null || classify.has("all") || s(classify, "id").equals(s(post, "classifyId")));
                } else {
                    take = visible(post, me) && (s(post, "content").contains(words) || nick(s(post, "userId")).contains(words));
                }
                if (take) {
                    chosen.add(0, post);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(chosen, p, 20)) {
            out.add(postBean(e.getAsJsonObject(), me));
        }
        return ok(out);
    }

    /** Whether the viewer may see the post in public lists: published, passed review, not hidden by the viewer. */
    private boolean visible(JsonObject post, String viewer) {
        if (post == null || i(post, "status") != 1 || i(post, "auditStatus") != 1) {
            return false;
        }
        for (JsonObject h : rows("bbsHidden", "userId", viewer)) {
            if (s(h, "objectId").equals("post".equals(s(h, "kind")) ? s(post, "id") : s(post, "userId"))) {
                return false;
            }
        }
        return true;
    }

    /** A post as the favourites list shows it (BbsInfoAppDTO): the post bean with its video and cover addresses. */
    JsonObject postCard(JsonObject post, String viewer) {
        return put(postBean(post, viewer), "videoUrl", s(post.getAsJsonObject("video"), "url"), "coverUrl", s(post.getAsJsonObject("cover"), "url"));
    }

    /** The post in the shape of PostListBean and PostDetailBean, as the viewer sees it. */
    private JsonObject postBean(JsonObject post, String viewer) {
        String id = s(post, "id");
        JsonObject classify = find("bbsClassifies", "id", s(post, "classifyId"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : post.getAsJsonArray("goods")) {
            JsonObject g = find("goods", "goodsId", s(e.getAsJsonObject(), "goodsId"));
            if (g != null) {
                goods.add(put(goodsBean(g), "mainStatus", i(e.getAsJsonObject(), "mainStatus")));
            }
        }
        JsonObject cover = post.getAsJsonObject("cover");
        JsonObject video = post.getAsJsonObject("video");
        JsonObject live = livingRoom(s(post, "userId"));
        int likes = 0;
        int comments = 0;
        boolean liked = false;
        for (JsonObject l : rows("bbsLikes", "infoId", id)) {
            if ("1".equals(s(l, "type"))) {
                likes++;
                liked |= s(l, "userId").equals(viewer);
            }
        }
        comments = rows("bbsComments", "infoId", id).size();
        return obj("id", id, "userId", s(post, "userId"), "nickName", nick(s(post, "userId")), "userIcon", icon(s(post, "userId")),
                "classifyId", s(post, "classifyId"), "classifyName", s(classify, "classifyName"), "title", s(post, "title"),
                "content", s(post, "content"), "type", "1", "itemType", 1, "auditStatus", i(post, "auditStatus"), "status", i(post, "status"),
                "likeNum", String.valueOf(likes), "isLike", liked ? 1 : 0, "commentNum", String.valueOf(comments),
                "collectNum", String.valueOf(collectors("4", id, null)), "isCollect", viewer.isEmpty() ? 0 : collectors("4", id, find("users", "userId", viewer)),
                "shareNum", String.valueOf(i(post, "shareNum")), "viewCount", String.valueOf(i(post, "viewCount")),
                "sort", 0, "createTime", s(post, "createTime"), "publishTime", s(post, "createTime"),
                "coverStatic", obj("url", s(cover, "url"), "width", i(cover, "width"), "height", i(cover, "height"), "contentMd5", s(cover, "contentMd5"), "description", ""),
                "videoStatic", obj("url", s(video, "url"), "width", i(video, "width"), "height", i(video, "height"), "time", l(video, "time"),
                        "size", l(video, "size"), "contentMd5", s(video, "contentMd5"), "description", ""),
                "goodsList", goods, "bbsAtAppDTOList", post.getAsJsonArray("atUsers"),
                "liveInfoId", live == null ? "0" : s(live, "id"), "showLiveTag", live != null,
                "isStar", starRow(viewer, s(post, "userId")) == null ? 0 : 1, "remain", "0", "viewBbsActivityLongId", "");
    }

    /** One post; a look at a public post counts as a view. */
    private JsonObject postDetail(JsonObject user, String infoId, boolean view) {
        String me = user == null ? "" : s(user, "userId");
        JsonObject post = find("bbsPosts", "id", infoId);
        if (post == null || (!visible(post, me) && !s(post, "userId").equals(me))) {
            return fail("内容不存在或已删除");
        }
        if (view) {
            post.addProperty("viewCount", i(post, "viewCount") + 1);
        }
        return ok(postBean(post, me));
    }

    /**
     * Saves a post from the publish screens' body: text, cover and video as uploaded, goods, @users;
     * status 0 keeps it a draft, else it is published and reviewed at once (a banned word rejects it).
     */
    private JsonObject savePost(JsonObject user, Map<String, String> p, boolean update) {
        JsonObject post;
        if (update) {
            post = find("bbsPosts", "id", p.get("id"));
            if (post == null || !s(post, "userId").equals(s(user, "userId")) || i(post, "status") != 0) {
                return fail("草稿不存在");
            }
        } else {
            post = obj("id", newId(), "userId", s(user, "userId"), "createTime", now(), "viewCount", 0, "shareNum", 0);
        }
        JsonObject cover = json(p.get("coverStatic"), new JsonObject()).getAsJsonObject();
        JsonObject video = json(p.get("videoStatic"), new JsonObject()).getAsJsonObject();
        int status = intValue(p, "status", 1);
        if (status == 1 && s(video, "url").isEmpty()) {
            return fail("请先上传视频");
        }
        String content = value(p, "content", value(p, "title", "")).trim();
        JsonArray goods = new JsonArray();
        String categoryId = "";
        for (JsonElement e : json(p.get("bbsGoodsList"), new JsonArray()).getAsJsonArray()) {
            JsonObject g = find("goods", "goodsId", s(e.getAsJsonObject(), "goodsId"));
            if (g != null) {
                goods.add(obj("goodsId", s(g, "goodsId"), "mainStatus", i(e.getAsJsonObject(), "mainStatus")));
                categoryId = categoryId.isEmpty() ? s(g, "categoryId") : categoryId;
            }
        }
        JsonArray at = new JsonArray();
        for (JsonElement e : json(p.get("atUserList"), new JsonArray()).getAsJsonArray()) {
            JsonObject u = find("users", "userId", s(e.getAsJsonObject(), "userId"));
            if (u != null) {
                at.add(obj("userId", s(u, "userId"), "nickname", s(u, "nickName")));
            }
        }
        String classifyId = "";
        for (JsonElement e : table("bbsClassifies")) {
            JsonObject c = e.getAsJsonObject();
            if ((classifyId.isEmpty() && c.has("all")) || contains(c.getAsJsonArray("categoryIds"), categoryId)) {
                classifyId = s(c, "id");
            }
        }
        boolean banned = false;
        for (JsonElement w : data.getAsJsonObject("bbsRules").getAsJsonArray("bannedWords")) {
            banned |= content.contains(w.getAsString());
        }
        put(post, "title", content, "content", content, "status", status, "auditStatus", banned ? 2 : 1, "classifyId", classifyId,
                "goods", goods, "atUsers", at,
                "cover", obj("url", s(cover, "url"), "width", i(cover, "width"), "height", i(cover, "height"), "contentMd5", s(cover, "contentMd5")),
                "video", obj("url", s(video, "url"), "width", i(video, "width"), "height", i(video, "height"), "time", l(video, "time"),
                        "size", l(video, "size"), "contentMd5", s(video, "contentMd5")));
        if (status == 1 && update) {
            post.addProperty("createTime", now());
        }
        if (!update) {
            table("bbsPosts").add(post);
        }
        return ok(postBean(post, s(user, "userId")));
    }

    private JsonObject deletePost(JsonObject user, String infoId) {
        JsonObject post = find("bbsPosts", "id", infoId);
        if (post == null || !s(post, "userId").equals(s(user, "userId"))) {
            return fail("只能删除自己的内容");
        }
        table("bbsPosts").remove(post);
        removeRows("bbsComments", "infoId", infoId);
        removeRows("bbsLikes", "infoId", infoId);
        return ok(new JsonPrimitive(infoId));
    }

    private JsonObject sharePost(String infoId) {
        JsonObject post = find("bbsPosts", "id", infoId);
        if (post == null) {
            return fail("内容不存在或已删除");
        }
        post.addProperty("shareNum", i(post, "shareNum") + 1);
        return ok(obj("shareNum", i(post, "shareNum")));
    }

    /** "Not interested": the viewer no longer sees the post, or anything of its author. */
    private JsonObject hide(JsonObject user, String kind, String objectId) {
        if (objectId == null || ("post".equals(kind) ? find("bbsPosts", "id", objectId) : find("users", "userId", objectId)) == null) {
            return fail("内容不存在");
        }
        table("bbsHidden").add(obj("userId", s(user, "userId"), "kind", kind, "objectId", objectId, "time", now()));
        return ok(new JsonPrimitive("将减少此类内容推荐"));
    }

    /** Files a report on a post (with its reason) or on a live room, comment or user (with type, text and pictures). */
    private JsonObject report(JsonObject user, Map<String, String> p, String kind) {
        String reason = "post".equals(kind) ? value(p, "reason", "") : value(p, "content", "");
        if ("post".equals(kind) ? find("bbsPosts", "id", p.get("infoId")) == null : p.get("reportType") == null) {
            return fail("举报的内容不存在");
        }
        if (reason.trim().isEmpty() && "post".equals(kind)) {
            return fail("请填写举报原因");
        }
        table("reports").add(obj("id", newId(), "userId", s(user, "userId"), "kind", kind, "reason", reason,
                "reportType", value(p, "reportType", ""), "infoId", value(p, "infoId", value(p, "bbsInfoId", "")),
                "liveInfoId", value(p, "liveInfoId", ""), "commentId", value(p, "commentId", ""),
                "punisherUserId", value(p, "punisherUserId", ""), "imgUrls", value(p, "imgUrls", ""), "time", now()));
        return "post".equals(kind) ? postDetail(user, p.get("infoId"), false) : ok(new JsonPrimitive("举报成功"));
    }

    /** Likes or unlikes a post (type 1) or a comment (type 2); answers the new count. */
    private JsonObject like(JsonObject user, Map<String, String> p, boolean on) {
        String type = value(p, "type", "1");
        String infoId = value(p, "infoId", "");
        String commentId = "2".equals(type) ? value(p, "commentId", "") : "";
        if (!visible(find("bbsPosts", "id", infoId), s(user, "userId")) || ("2".equals(type) && find("bbsComments", "id", commentId) == null)) {
            return fail("内容不存在或未通过审核");
        }
        JsonObject mine = null;
        int count = 0;
        for (JsonObject l : rows("bbsLikes", "infoId", infoId)) {
            if (s(l, "type").equals(type) && s(l, "commentId").equals(commentId)) {
                count++;
                mine = s(l, "userId").equals(s(user, "userId")) ? l : mine;
            }
        }
        if (on && mine == null) {
            table("bbsLikes").add(obj("userId", s(user, "userId"), "infoId", infoId, "commentId", commentId, "type", type, "time", now()));
            count++;
        } else if (!on && mine != null) {
            table("bbsLikes").remove(mine);
            count--;
        }
        return ok(new JsonPrimitive(String.valueOf(count)));
    }

    /** Comments of a post (type 1, newest first, each with its first replies) or replies to one (type 2, oldest first). */
    private JsonObject comments(JsonObject user, Map<String, String> p) {
        JsonObject post = find("bbsPosts", "id", p.get("infoId"));
        if (post == null) {
            return fail("内容不存在或已删除");
        }
        String viewer = user == null ? value(p, "viewUSerId", "") : s(user, "userId");
        boolean replies = "2".equals(p.get("commentType"));
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject c : rows("bbsComments", "infoId", s(post, "id"))) {
            if (replies ? s(c, "rootId").equals(value(p, "commentId", "")) : i(c, "commentType") == 1) {
                if (replies) {
                    chosen.add(c);
                } else {
                    chosen.add(0, c);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : page(chosen, p, 10)) {
            list.add(commentBean(e.getAsJsonObject(), viewer, post, !replies));
        }
        return ok(obj("commentNum", rows("bbsComments", "infoId", s(post, "id")).size(), "bbsCommentAppDTOS", list, "notInIds", new JsonArray()));
    }

    private JsonObject commentBean(JsonObject c, String viewer, JsonObject post, boolean withReplies) {
        int likes = 0;
        boolean liked = false;
        for (JsonObject l : rows("bbsLikes", "commentId", s(c, "id"))) {
            likes++;
            liked |= s(l, "userId").equals(viewer);
        }
        JsonArray replies = new JsonArray();
        int replyCount = 0;
        for (JsonObject r : rows("bbsComments", "rootId", s(c, "id"))) {
            if (withReplies && replyCount < 2) {
                replies.add(commentBean(r, viewer, post, false));
            }
            replyCount++;
        }
        JsonObject parent = find("bbsComments", "id", s(c, "commentId"));
        return obj("id", s(c, "id"), "commentId", s(c, "commentId"), "infoId", s(c, "infoId"), "userId", s(c, "userId"),
                "nickName", nick(s(c, "userId")), "userIcon", icon(s(c, "userId")), "commentText", s(c, "commentText"),
                "commentType", i(c, "commentType"), "createTime", s(c, "createTime"), "commentTime", ago(s(c, "createTime")),
                "likeNum", likes, "isLike", liked ? 1 : 0, "commentNum", replyCount, "bbsCommentAppDTOS", replies,
                "userIdentity", s(c, "userId").equals(s(post, "userId")) ? 1 : 0,
                "beCommentNickname", parent == null || i(c, "commentType") == 1 ? "" : nick(s(parent, "userId")),
                "bbsAtAppDTOList", c.getAsJsonArray("atUsers"), "viewType", i(c, "commentType") == 1 ? 0 : 1);
    }

    /** A comment on a public post, or a reply (type 2) to a comment of it; @users come as atUserList[n].userId. */
    private JsonObject addComment(JsonObject user, Map<String, String> p) {
        JsonObject post = find("bbsPosts", "id", p.get("infoId"));
        String text = value(p, "commentText", "").trim();
        if (!visible(post, s(user, "userId"))) {
            return fail("内容不存在或未通过审核");
        }
        if (text.isEmpty()) {
            return fail("请输入评论内容");
        }
        boolean reply = "2".equals(p.get("commentType"));
        JsonObject root = find("bbsComments", "id", p.get("rootId"));
        JsonObject parent = find("bbsComments", "id", p.get("commentId"));
        if (reply && (root == null || parent == null || !s(root, "infoId").equals(s(post, "id")))) {
            return fail("回复的评论不存在");
        }
        JsonArray at = new JsonArray();
        for (int k = 0; p.containsKey("atUserList[" + k + "].userId"); k++) {
            JsonObject u = find("users", "userId", p.get("atUserList[" + k + "].userId"));
            if (u != null) {
                at.add(obj("userId", s(u, "userId"), "nickname", s(u, "nickName")));
            }
        }
        JsonObject c = obj("id", newId(), "infoId", s(post, "id"), "userId", s(user, "userId"), "commentText", text,
                "commentType", reply ? 2 : 1, "rootId", reply ? s(root, "id") : "", "commentId", reply ? s(parent, "id") : "",
                "createTime", now(), "atUsers", at);
        table("bbsComments").add(c);
        return ok(commentBean(c, s(user, "userId"), post, false));
    }

    /** The follower follows (or stops following) the followee; either of the two may ask. */
    private JsonObject star(JsonObject user, String follower, String followee, boolean on) {
        String me = s(user, "userId");
        follower = follower == null || follower.isEmpty() ? me : follower;
        if (find("users", "userId", followee) == null || find("users", "userId", follower) == null) {
            return fail("用户不存在");
        }
        if (!me.equals(follower) && !me.equals(followee)) {
            return fail("无权操作");
        }
        if (follower.equals(followee)) {
            return fail("不能关注自己");
        }
        JsonObject row = starRow(follower, followee);
        if (on && row == null) {
            table("bbsStars").add(obj("userId", follower, "byUserId", followee, "time", now()));
        } else if (!on && row != null) {
            table("bbsStars").remove(row);
        }
        return ok(new JsonPrimitive(on ? "关注成功" : "已取消关注"));
    }

    private JsonObject starRow(String follower, String followee) {
        for (JsonObject r : rows("bbsStars", "userId", follower)) {
            if (s(r, "byUserId").equals(followee)) {
                return r;
            }
        }
        return null;
    }

    /** Whom the user follows, or the user's fans, newest first, as the viewer sees them. */
    private List<JsonObject> follows(JsonObject viewer, String userId, boolean fans) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("bbsStars")) {
            JsonObject r = e.getAsJsonObject();
            if (s(r, fans ? "byUserId" : "userId").equals(userId)) {
                out.add(0, userBean(s(r, fans ? "userId" : "byUserId"), viewer));
            }
        }
        return out;
    }

    /** A user in the shape of FunUserBean, with the viewer's follow state (1 the viewer follows, 2 the user follows the viewer, 3 both). */
    private JsonObject userBean(String userId, JsonObject viewer) {
        JsonObject profile = find("bbsProfiles", "userId", userId);
        int[] n = stats(userId);
        return obj("id", userId, "userId", userId, "nickName", nick(userId), "userIcon", icon(userId), "sex", i(profile, "sex"),
                "description", s(profile, "description"), "bgImgUrl", s(profile, "bgImgUrl"), "fansNum", n[0], "starNum", n[1],
                "beLikeNum", n[2], "likeNum", n[3], "infoNum", n[4], "beShareNum", n[5], "platformAccountFlag", 0,
                "starStatus", viewer == null ? 0 : (starRow(s(viewer, "userId"), userId) != null ? 1 : 0) + (starRow(userId, s(viewer, "userId")) != null ? 2 : 0));
    }

    /** Fans, followed, likes received, likes given, public posts and their shares of the user. */
    private int[] stats(String userId) {
        int[] n = {0, 0, 0, 0, 0, 0};
        for (JsonElement e : table("bbsStars")) {
            n[0] += s(e.getAsJsonObject(), "byUserId").equals(userId) ? 1 : 0;
            n[1] += s(e.getAsJsonObject(), "userId").equals(userId) ? 1 : 0;
        }
        for (JsonElement e : table("bbsLikes")) {
            JsonObject post = find("bbsPosts", "id", s(e.getAsJsonObject(), "infoId"));
            boolean postLike = "1".equals(s(e.getAsJsonObject(), "type"));
            n[2] += postLike && post != null && s(post, "userId").equals(userId) ? 1 : 0;
            n[3] += postLike && s(e.getAsJsonObject(), "userId").equals(userId) ? 1 : 0;
        }
        for (JsonObject post : rows("bbsPosts", "userId", userId)) {
            if (visible(post, "")) {
                n[4]++;
                n[5] += i(post, "shareNum");
            }
        }
        return n;
    }

    /** Users to @ whose nickname holds the keyword (which joins the search history), by page. */
    private JsonArray atUsers(JsonObject user, Map<String, String> p) {
        String keyword = value(p, "keyword", "").trim();
        if (!keyword.isEmpty()) {
            for (JsonObject r : rows("bbsSearchLogs", "userId", s(user, "userId"))) {
                if (s(r, "keywords").equals(keyword)) {
                    table("bbsSearchLogs").remove(r);
                }
            }
            table("bbsSearchLogs").add(obj("userId", s(user, "userId"), "keywords", keyword, "time", now()));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("users")) {
            String id = s(e.getAsJsonObject(), "userId");
            if (!id.equals(s(user, "userId")) && nick(id).contains(keyword)) {
                out.add(userBean(id, user));
            }
        }
        return page(out, p, 20);
    }

    private JsonArray searchLogs(JsonObject user) {
        JsonArray out = new JsonArray();
        List<JsonObject> logs = rows("bbsSearchLogs", "userId", s(user, "userId"));
        for (int k = logs.size() - 1; k >= 0 && out.size() < 10; k--) {
            out.add(obj("keywords", s(logs.get(k), "keywords")));
        }
        return out;
    }

    /** The head of a user's page: profile, counts, the viewer's follow state and live state (ifLiving: the room on air, "0" for none). */
    private JsonObject userHead(JsonObject viewer, String userId) {
        if (find("users", "userId", userId) == null) {
            return fail("用户不存在");
        }
        int notices = 0;
        for (JsonObject r : rows("liveRooms", "userId", userId)) {
            notices += i(r, "status") == 0 ? 1 : 0;
        }
        JsonObject bean = userBean(userId, viewer);
        JsonObject live = livingRoom(userId);
        return ok(put(bean, "ifLiving", live == null ? "0" : s(live, "id"), "livePreNum", notices,
                "shopTips", s(data.getAsJsonObject("bbsRules"), "shotTips"), "title", nick(userId) + "的主页", "imgUrl", icon(userId)));
    }

    /** Changes the user's nickname (1 to 16 characters) and icon, and the community profile: description, sex, background. */
    private JsonObject updateProfile(JsonObject user, Map<String, String> p) {
        String name = value(p, "nickName", s(user, "nickName")).trim();
        int sex = intValue(p, "sex", i(find("bbsProfiles", "userId", s(user, "userId")), "sex"));
        if (name.isEmpty() || name.length() > 16) {
            return fail("昵称为1到16个字");
        }
        if (sex < 0 || sex > 2 || value(p, "userDesc", "").length() > 200) {
            return fail("参数错误");
        }
        JsonObject profile = find("bbsProfiles", "userId", s(user, "userId"));
        if (profile == null) {
            profile = obj("userId", s(user, "userId"), "description", "", "sex", 0, "bgImgUrl", "");
            table("bbsProfiles").add(profile);
        }
        put(user, "nickName", name, "headImgUrl", value(p, "userIcon", s(user, "headImgUrl")));
        put(profile, "description", value(p, "userDesc", s(profile, "description")), "sex", sex, "bgImgUrl", value(p, "bgImgUrl", s(profile, "bgImgUrl")));
        return ok(userBean(s(user, "userId"), user));
    }

    /** What others did to the user's posts: likes (messageType 1) or comments (2), newest first. */
    private JsonArray informs(JsonObject user, Map<String, String> p) {
        mark(user, "messagesRead");
        List<JsonObject> all = notices(user, "2".equals(p.get("messageType")) ? "bbsComments" : "bbsLikes", "");
        return page(all, p, 20);
    }

    private List<JsonObject> notices(JsonObject user, String table, String after) {
        String me = s(user, "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject post = find("bbsPosts", "id", s(r, "infoId"));
            String time = s(r, table.equals("bbsLikes") ? "time" : "createTime");
            if (post != null && s(post, "userId").equals(me) && !s(r, "userId").equals(me) && time.compareTo(after) > 0) {
                out.add(0, obj("nickName", nick(s(r, "userId")), "userIcon", icon(s(r, "userId")), "createTime", time,
                        "content", s(r, "commentText"), "coverUrl", s(post.getAsJsonObject("cover"), "url")));
            }
        }
        return out;
    }

    /**
     * The unread messages of the message centre's kinds, which the tabs' message buttons open (and whose "read all"
     * clears them); new posts of the followed since that feed was read.
     */
    private JsonObject unread(JsonObject user) {
        String me = s(user, "userId");
        JsonObject reads = find("bbsReads", "userId", me);
        int total = 0;
        for (JsonObject m : rows("messages", "userId", me)) {
            total += find("messageTypes", "id", s(m, "typeId")) != null && !"true".equals(s(m, "read")) ? 1 : 0;
        }
        int fresh = 0;
        for (JsonElement e : table("bbsPosts")) {
            JsonObject post = e.getAsJsonObject();
            fresh += visible(post, me) && starRow(me, s(post, "userId")) != null && s(post, "createTime").compareTo(s(reads, "followRead")) > 0 ? 1 : 0;
        }
        return obj("totalCount", total, "followNewInfoCount", fresh);
    }

    /** Notes the time the user did something once-only or last read something. */
    private JsonObject mark(JsonObject user, String what) {
        JsonObject reads = find("bbsReads", "userId", s(user, "userId"));
        if (reads == null) {
            reads = obj("userId", s(user, "userId"));
            table("bbsReads").add(reads);
        }
        reads.addProperty(what, now());
        return reads;
    }

    private JsonObject markOnce(JsonObject user, String what) {
        mark(user, what);
        return ok(new JsonPrimitive(""));
    }

    private JsonObject shareText(String userId, String type) {
        if (find("users", "userId", userId) == null) {
            return fail("用户不存在");
        }
        String cover = icon(userId);
        for (JsonObject post : sortedRows(table("bbsPosts"), "createTime")) {
            cover = s(post, "userId").equals(userId) && visible(post, "") ? s(post.getAsJsonObject("cover"), "url") : cover;
        }
        return ok(obj("userId", userId, "nickName", nick(userId), "imgUrl", cover,
                "title", "0".equals(type) ? nick(userId) + "的主页，快来看看吧" : nick(userId) + "分享了精彩视频"));
    }

    // ---- live: watching ----

    private JsonObject livePage(JsonObject user) {
        JsonObject o = data.getAsJsonObject("liveOptions");
        JsonArray navigation = new JsonArray();
        navigation.add(obj("id", "1", "categoryName", "关注"));
        navigation.add(obj("id", "2", "categoryName", "推荐"));
        for (JsonElement e : table("liveClassifies")) {
            navigation.add(obj("id", s(e.getAsJsonObject(), "id"), "categoryName", s(e.getAsJsonObject(), "classifyName")));
        }
        Map<String, String> first = new HashMap<>();
        first.put("id", "2");
        return obj("getEffflashview", liveBanners(), "getheadimg", obj("url", s(o, "headImg"), "type", 1, "jumpObject", root + "h5/rulePage?type=7", "showType", 1),
                "getliveinfo", liveTab(user, first).getAsJsonArray("getliveinfo"), "navigation", navigation,
                "shopTips", s(o, "shopTips"), "shopTipsOnLine", s(o, "shopTipsOnLine"));
    }

    private JsonArray liveBanners() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("liveBanners")) {
            JsonObject b = e.getAsJsonObject();
            out.add(obj("url", s(b, "img"), "type", i(b, "type"), "jumpObject", s(b, "jumpObject"), "showType", 1, "version", "1"));
        }
        return out;
    }

    /** The rooms of a tab (1 followed anchors, 2 all, else a classify), live ones first, then notices by start time. */
    private JsonObject liveTab(JsonObject user, Map<String, String> p) {
        String tab = value(p, "id", "2");
        String me = user == null ? "" : s(user, "userId");
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject r : sortedRows(table("liveRooms"), "preStartTime")) {
            boolean open = i(r, "status") == 1 || (i(r, "status") == 0 && !expired(r));
            if (open && ("2".equals(tab) || ("1".equals(tab) ? starRow(me, s(r, "userId")) != null : tab.equals(s(r, "classifyId"))))) {
                if (i(r, "status") == 1) {
                    rooms.add(0, r);
                } else {
                    rooms.add(r);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(rooms, p, 10)) {
            out.add(roomCard(e.getAsJsonObject()));
        }
        return obj("getliveinfo", out, "liveInfoStarStatus", user == null ? 2 : rows("bbsStars", "userId", me).isEmpty() ? 0 : 1);
    }

    /** A room in the shape of the list beans (LivePageInfo, LiveNoticeInfoBean). */
    private JsonObject roomCard(JsonObject r) {
        JsonArray goods = roomGoodsBeans(r, true);
        return obj("id", s(r, "id"), "userId", s(r, "userId"), "nickName", nick(s(r, "userId")), "headImgUrl", icon(s(r, "userId")),
                "imgUrl", s(r.getAsJsonObject("cover"), "url"), "coverPath", s(r.getAsJsonObject("cover"), "url"), "title", s(r, "title"),
                "status", i(r, "status") == 1 ? 1 : 0, "preStartTime", s(r, "preStartTime"), "preStartTimeDate", s(r, "preStartTime"),
                "viewCount", String.valueOf(i(r, "viewCount")), "viewCountText", String.valueOf(i(r, "viewCount")),
                "likeNum", String.valueOf(i(r, "likeNum")), "likeNumText", i(r, "likeNum") + "赞", "count", goods.size(),
                "productList", goods, "videoQuality", i(r, "videoQuality"));
    }

    private JsonArray roomGoodsBeans(JsonObject r, boolean onShelfOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject rg : sortedRows(r.getAsJsonArray("goods"), "sort")) {
            JsonObject g = find("goods", "goodsId", s(rg, "goodsId"));
            if (g != null && (!onShelfOnly || i(rg, "status") == 1)) {
                out.add(put(goodsBean(g), "id", s(g, "goodsId"), "mainStatus", i(rg, "mainStatus"), "sort", i(rg, "sort"),
                        "status", i(rg, "status"), "isSelect", 1));
            }
        }
        return out;
    }

    /** A notice whose start time is past by more than the grace minutes without starting. */
    private boolean expired(JsonObject r) {
        int grace = i(data.getAsJsonObject("liveOptions"), "endAfterTime");
        return i(r, "status") == 0 && millis(now()) > millis(s(r, "preStartTime")) + grace * 60000L;
    }

    /** The room as the viewer enters it; entering a live room counts a view. */
    private JsonObject roomInfo(JsonObject user, String liveInfoId) {
        JsonObject r = room(liveInfoId);
        if (r == null) {
            return fail("直播间不存在");
        }
        String me = user == null ? "" : s(user, "userId");
        String anchor = s(r, "userId");
        if (rule("liveBlacks", anchor, me) != null || contains(r.getAsJsonArray("kicked"), me)) {
            return fail("你已被移出该直播间");
        }
        if (i(r, "status") == 1 && !me.isEmpty() && !me.equals(anchor)) {
            r.addProperty("viewCount", i(r, "viewCount") + 1);
            if (!contains(r.getAsJsonArray("viewers"), me)) {
                r.getAsJsonArray("viewers").add(me);
            }
        }
        JsonObject o = data.getAsJsonObject("liveOptions");
        JsonObject card = find("liveCards", "id", s(r, "activityCardId"));
        JsonObject main = null;
        for (JsonObject rg : iterate(r.getAsJsonArray("goods"))) {
            JsonObject g = find("goods", "goodsId", s(rg, "goodsId"));
            if (i(rg, "explainStatus") == 1 && g != null) {
                main = obj("goodsId", s(g, "goodsId"), "goods", put(goodsBean(g), "mainStatus", i(rg, "mainStatus")));
            }
        }
        JsonArray words = new JsonArray();
        for (JsonObject w : rows("liveWords", "presenterUserId", anchor)) {
            words.add(obj("content", s(w, "content")));
        }
        String pull = root + "live/" + s(r, "id") + ".flv";
        return ok(obj("id", s(r, "id"), "roomId", s(r, "id"), "userId", anchor, "groupId", "live-" + s(r, "id"),
                "pushUrl", pull.replace("http://", "rtmp://"), "pullUrl", pull, "pullSdUrl", pull, "pullHdUrl", pull,
                "status", i(r, "status"), "title", s(r, "title"), "notice", s(r, "notice"), "systemNotice", s(o, "systemNotice"),
                "sensitiveWords", words, "viewCount", i(r, "viewCount"), "shareNum", i(r, "shareNum"), "likeNum", i(r, "likeNum"),
                "watchNum", r.getAsJsonArray("viewers").size(), "nickName", nick(anchor), "headImgUrl", icon(anchor),
                "coverImgUrl", s(r.getAsJsonObject("cover"), "url"), "activityCard", card == null ? null : cardBean(card),
                "mainGoods", main, "viewCountList", new JsonArray(), "likeCountList", new JsonArray(),
                "limitConfig", obj("presenterLikeLimit", i(o, "presenterLikeLimit"), "audienceLikeLimit", i(o, "audienceLikeLimit")),
                "isFollow", starRow(me, anchor) == null ? 0 : 1, "isRemind", contains(r.getAsJsonArray("reminders"), me) ? 1 : 0,
                "isNoSpeak", contains(r.getAsJsonArray("muted"), me) ? 1 : 0, "deleteFlag", 0, "nowTime", now(),
                "preStartTime", s(r, "preStartTime"), "endAfterTime", i(o, "endAfterTime"), "userType", role(r, me),
                "goodsCount", roomGoodsBeans(r, true).size(), "videoQuality", i(r, "videoQuality")));
    }

    /** 3 the anchor, 2 a manager of the anchor, 1 anyone else. */
    private int role(JsonObject r, String userId) {
        return s(r, "userId").equals(userId) ? 3 : rule("liveManagers", s(r, "userId"), userId) != null ? 2 : 1;
    }

    private JsonObject followAndRemind(JsonObject user, JsonObject r) {
        if (r == null) {
            return fail("直播间不存在");
        }
        boolean followed = starRow(s(user, "userId"), s(r, "userId")) != null;
        if (!followed && !s(r, "userId").equals(s(user, "userId"))) {
            table("bbsStars").add(obj("userId", s(user, "userId"), "byUserId", s(r, "userId"), "time", now()));
        }
        if (!contains(r.getAsJsonArray("reminders"), s(user, "userId"))) {
            r.getAsJsonArray("reminders").add(s(user, "userId"));
        }
        return ok(new JsonPrimitive(followed ? "已设置开播提醒" : "关注成功，开播时会提醒你"));
    }

    /** A viewer sends the likes and shares since her last call; the anchor (her sync and her close) the room's totals as her screen counts them. */
    private JsonObject syncCounts(JsonObject r, Map<String, String> p, boolean totals) {
        if (r == null) {
            return fail("直播间不存在");
        }
        int likes = Math.max(0, intValue(p, "likeNum", 0));
        int shares = Math.max(0, intValue(p, "shareNum", 0));
        put(r, "likeNum", totals ? Math.max(i(r, "likeNum"), likes) : i(r, "likeNum") + likes,
                "shareNum", totals ? Math.max(i(r, "shareNum"), shares) : i(r, "shareNum") + shares);
        if (totals && i(r, "status") == 1) { // the anchor's sync: her room's viewers take the totals
            tell(r, SYNC_LIKE_MSG, 0, "", obj("likeNum", i(r, "likeNum"), "viewCount", i(r, "viewCount")).toString());
        }
        return ok(obj("likeNum", i(r, "likeNum"), "viewCount", i(r, "viewCount")));
    }

    /** The finish page of a room: its anchor, counts, and other rooms on now. */
    private JsonObject roomEnd(JsonObject user, JsonObject r) {
        if (r == null) {
            return fail("直播间不存在");
        }
        String anchor = s(r, "userId");
        JsonArray others = new JsonArray();
        for (JsonElement e : table("liveRooms")) {
            JsonObject other = e.getAsJsonObject();
            if (other != r && i(other, "status") == 1) {
                others.add(roomCard(other));
            }
        }
        return ok(obj("userId", anchor, "nickName", nick(anchor), "headImgUrl", icon(anchor), "sex", i(find("bbsProfiles", "userId", anchor), "sex"),
                "isFollow", user != null && starRow(s(user, "userId"), anchor) != null ? 1 : 0, "likeNum", i(r, "likeNum"),
                "viewCount", i(r, "viewCount"), "followNum", stats(anchor)[0], "recommendLiveInfos", others));
    }

    /** A user's card in a room, as the viewer sees it. */
    private JsonObject liveUser(JsonObject viewer, String userId, JsonObject r) {
        JsonObject u = find("users", "userId", userId);
        if (u == null || r == null) {
            return fail("用户不存在");
        }
        String me = viewer == null ? "" : s(viewer, "userId");
        boolean follows = starRow(me, userId) != null;
        JsonObject bean = userBean(userId, viewer);
        return ok(put(bean, "userStatus", contains(r.getAsJsonArray("muted"), userId) ? 1 : 0, "userType", role(r, userId),
                "starStatus", follows ? (starRow(userId, me) != null ? 2 : 1) : 0, "isBlack", rule("liveBlacks", s(r, "userId"), userId) != null ? 1 : 0,
                "phone", s(u, "loginPhone")));
    }

    /** Who is in the room (by its IM group), by page. */
    private JsonObject audiences(Map<String, String> p) {
        String group = value(p, "groupId", "");
        JsonObject r = room(group.startsWith("live-") ? group.substring(5) : "");
        if (r == null) {
            return fail("直播间不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("viewers")) {
            String id = e.getAsString();
            all.add(obj("userId", id, "nickName", nick(id), "headImgUrl", icon(id), "userStatus", contains(r.getAsJsonArray("muted"), id) ? 1 : 0,
                    "userType", role(r, id) == 2 ? 1 : 0));
        }
        return ok(obj("audiences", page(all, p, 20), "memberNum", all.size()));
    }

    /** The goods of a room: on the shelf for the audience, all of them for the anchor and managers. */
    private JsonObject roomGoods(JsonObject user, JsonObject r, Map<String, String> p) {
        if (r == null) {
            return fail("直播间不存在");
        }
        JsonObject viewer = user == null ? new JsonObject() : user;
        boolean host = role(r, s(viewer, "userId")) > 1;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject rg : sortedRows(r.getAsJsonArray("goods"), "sort")) {
            JsonObject g = find("goods", "goodsId", s(rg, "goodsId"));
            if (g != null && (host || i(rg, "status") == 1)) {
                all.add(obj("id", s(g, "goodsId"), "goodsId", s(g, "goodsId"), "description", s(rg, "description"), "status", i(rg, "status"),
                        "mainStatus", i(rg, "mainStatus"), "saleStatus", stockOf(g) > 0 ? 0 : 1, "explainStatus", i(rg, "explainStatus"),
                        "ticketStatus", !hasRoomTicket(r, g) ? 0 : i(rg, "ticketStatus") == 1 ? 3 : 1, "sort", i(rg, "sort"), "sortBtnType", 0, "selecteTag", 0,
                        "goods", put(goodsBean(g), "isCollect", user == null ? "0" : String.valueOf(collectors("1", s(g, "goodsId"), user)))));
            }
        }
        return ok(obj("list", page(all, p, 20)));
    }

    /**
     * The coupons of a room with what the user took of each, in LiveCouponAdapter's values: ticketStatus 1 none left
     * to hand out; userTicketStatus 3 may claim, 1 claimed (or none left), 2 the limit reached.
     */
    private JsonObject roomTickets(JsonObject user, JsonObject r, Map<String, String> p) {
        if (r == null) {
            return fail("直播间不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("ticketIds")) {
            JsonObject t = find("tickets", "ticketId", e.getAsString());
            if (t != null) {
                int taken = taken(t, null);
                int mine = user == null ? 0 : taken(t, user);
                all.add(obj("ticketId", s(t, "ticketId"), "ticketName", s(t, "ticketName"), "ticketMoney", money(d(t, "ticketMoney")),
                        "conditionMoney", money(d(t, "conditionMoney")), "describe", s(t, "useKnow"), "goodType", 1,
                        "ticketNum", i(t, "total"), "alreadyGetNum", taken, "limitEveryoneNum", i(t, "limit"),
                        "ticketStatus", taken < i(t, "total") ? 0 : 1, "userGotTicketNum", mine,
                        "userTicketStatus", mine == 0 ? (taken < i(t, "total") ? 3 : 1) : mine < i(t, "limit") ? 1 : 2,
                        "validStartTime", now(), "validEndTime", later(24 * i(t, "days"))));
            }
        }
        return ok(page(all, p, 20));
    }

    /** Takes a room's coupon: type 0 taken, 1 none left, 2 taken and the limit reached, 3 the limit was reached before. */
    private JsonObject roomTake(JsonObject user, String ticketId) {
        JsonObject t = find("tickets", "ticketId", ticketId);
        boolean inRoom = false;
        for (JsonElement e : table("liveRooms")) {
            inRoom |= contains(e.getAsJsonObject().getAsJsonArray("ticketIds"), ticketId == null ? "" : ticketId);
        }
        if (t == null || !inRoom) {
            return fail("优惠券不存在");
        }
        if (taken(t, user) >= i(t, "limit")) {
            return ok(obj("type", 3));
        }
        if (taken(t, null) >= i(t, "total")) {
            return ok(obj("type", 1));
        }
        giveTicket(user, t);
        return ok(obj("type", taken(t, user) >= i(t, "limit") ? 2 : 0));
    }

    /** A coupon for the user, in the rows the coupon screens read. */
    private void giveTicket(JsonObject user, JsonObject t) {
        table("userTickets").add(obj("userTicketId", newId(), "ticketId", s(t, "ticketId"), "userId", s(user, "userId"), "takeTime", now(),
                "validStart", now(), "validEnd", later(24 * i(t, "days")), "used", false, "orderId", ""));
    }

    private int taken(JsonObject t, JsonObject user) {
        int n = 0;
        for (JsonObject ut : rows("userTickets", "ticketId", s(t, "ticketId"))) {
            n += user == null || s(ut, "userId").equals(s(user, "userId")) ? 1 : 0;
        }
        return n;
    }

    private JsonArray reportTypes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("reportTypes")) {
            JsonObject group = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement c : group.getAsJsonArray("list")) {
                list.add(obj("reportContent", c.getAsString(), "reportType", i(group, "reportType") * 10 + list.size() + 1));
            }
            out.add(obj("name", s(group, "name"), "list", list));
        }
        return out;
    }

    /** The new-user coupons for watching: whether the user is new (no orders), and each coupon's state. */
    private JsonObject watchTickets(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : table("liveWatchTickets")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject t = find("tickets", "ticketId", s(w, "ticketId"));
            list.add(obj("type", s(w, "type"), "minutes", i(w, "minutes"), "ticketMoney", money(d(t, "ticketMoney")),
                    "conditionMoney", money(d(t, "conditionMoney")), "receive", watchRow(user, s(w, "type"), "received") != null,
                    "endTime", watchRow(user, s(w, "type"), "declined") != null || watchRow(user, s(w, "type"), "watched") != null));
        }
        return obj("ifNewUser", rows("orders", "userId", s(user, "userId")).isEmpty() ? 1 : 0, "ticketTotalMoney", money(watchMoney()),
                "watchTicketList", list);
    }

    private double watchMoney() {
        double sum = 0;
        for (JsonElement e : table("liveWatchTickets")) {
            sum += d(find("tickets", "ticketId", s(e.getAsJsonObject(), "ticketId")), "ticketMoney");
        }
        return sum;
    }

    private JsonObject watchRow(JsonObject user, String type, String state) {
        for (JsonObject r : rows("liveWatchGrants", "userId", s(user, "userId"))) {
            if (s(r, "type").equals(type) && s(r, "state").equals(state)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Takes a new-user coupon once its minutes are watched, or records them watched (the room's report when its countdown ends,
     * after which the user takes it), or declines the listed types ("[1, 2]").
     */
    private JsonObject watchTicket(JsonObject user, Map<String, String> p, boolean take, boolean watched) {
        if (!take) {
            for (String type : value(p, "type", "").replaceAll("[\\[\\] ]", "").split(",")) {
                if (find("liveWatchTickets", "type", type) != null && watchRow(user, type, "declined") == null) {
                    table("liveWatchGrants").add(obj("userId", s(user, "userId"), "type", type, "state", "declined", "time", now()));
                }
            }
            return ok(new JsonPrimitive(""));
        }
        JsonObject w = find("liveWatchTickets", "type", p.get("type"));
        if (w == null || !rows("orders", "userId", s(user, "userId")).isEmpty()) {
            return fail("仅限新用户领取");
        }
        if (intValue(p, "minutes", 0) < i(w, "minutes")) {
            return fail("观看满" + i(w, "minutes") + "分钟才可领取");
        }
        if (watched) {
            if (watchRow(user, s(w, "type"), "watched") == null) {
                table("liveWatchGrants").add(obj("userId", s(user, "userId"), "type", s(w, "type"), "state", "watched", "time", now()));
            }
            return ok(new JsonPrimitive(""));
        }
        if (watchRow(user, s(w, "type"), "received") != null) {
            return fail("已领取过了");
        }
        giveTicket(user, find("tickets", "ticketId", s(w, "ticketId")));
        table("liveWatchGrants").add(obj("userId", s(user, "userId"), "type", s(w, "type"), "state", "received", "time", now()));
        return ok(new JsonPrimitive("领取成功"));
    }

    /** The new-user reward of the live tab, for users who have not yet ordered. */
    private JsonObject regReward(JsonObject user) {
        if (!rows("orders", "userId", s(user, "userId")).isEmpty()) {
            return silentFail("仅限新用户");
        }
        JsonObject reads = find("bbsReads", "userId", s(user, "userId"));
        String amount = String.valueOf((int) watchMoney());
        return ok(obj("redPackage", amount, "ticketTotalMoney", amount, "watchStatus", s(reads, "rewardSeen").isEmpty() ? 0 : 1));
    }

    /** The IM sign-in for the room chat: the app id and a signature of the user. */
    private JsonObject imConfig(JsonObject user) {
        JsonObject o = data.getAsJsonObject("liveOptions");
        // The user signature here is a SHA-256 hex of app id and user id, unlike Tencent IM, whose
        // UserSig is made with the app's secret key and expires.
        return obj("imSdkAppid", s(o, "imSdkAppid"), "imKey", s(o, "imSdkAppid"), "licenseUrl", s(o, "licenseUrl"), "licenseKey", "",
                "userSig", sha256(s(o, "imSdkAppid") + ":" + s(user, "userId")));
    }

    private JsonObject liveShareText(JsonObject r) {
        if (r == null) {
            return fail("直播间不存在");
        }
        return ok(obj("liveStatus", String.valueOf(i(r, "status")), "liveTitle", s(r, "title"), "liveCoverUrl", s(r.getAsJsonObject("cover"), "url"),
                "nickName", nick(s(r, "userId")), "viewCount", String.valueOf(i(r, "viewCount"))));
    }

    // ---- live: hosting ----

    /** What the user must do before going live: 2 real-name auth, 3 agree to the rules, 4 may go live. */
    private JsonObject checkStart(JsonObject user) {
        JsonObject a = find("liveAnchors", "userId", s(user, "userId"));
        if (a == null) {
            return obj("type", "2", "message", "请先完成主播实名认证");
        }
        if (!a.get("agreed").getAsBoolean()) {
            return obj("type", "3", "message", "请先阅读并同意主播协议");
        }
        for (JsonObject r : rows("liveRooms", "userId", s(user, "userId"))) {
            if (i(r, "status") == 1) {
                return obj("type", "5", "message", "你正在直播中");
            }
        }
        return obj("type", "4", "message", "");
    }

    /** Real-name auth of an anchor: name, an ID number whose check digit holds, and both ID card photos. */
    private JsonObject anchorAuth(JsonObject user, Map<String, String> p) {
        if (value(p, "realName", "").trim().isEmpty() || !idNumber(value(p, "cardNumber", ""))) {
            return fail("请填写正确的姓名和身份证号");
        }
        if (value(p, "idcardUrl", "").isEmpty() || value(p, "idcardBgUrl", "").isEmpty()) {
            return fail("请上传身份证正反面照片");
        }
        removeRows("liveAnchors", "userId", s(user, "userId"));
        table("liveAnchors").add(obj("userId", s(user, "userId"), "realName", p.get("realName").trim(), "cardNumber", p.get("cardNumber"),
                "idcardUrl", p.get("idcardUrl"), "idcardBgUrl", p.get("idcardBgUrl"), "agreed", false, "time", now()));
        return ok(new JsonPrimitive("认证成功"));
    }

    /** Whether the 18-character ID number's last character is its ISO 7064 check digit. */
    private static boolean idNumber(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (id.charAt(k) - '0') * weights[k];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private JsonObject agree(JsonObject user) {
        JsonObject a = find("liveAnchors", "userId", s(user, "userId"));
        if (a == null) {
            return fail("请先完成主播实名认证");
        }
        a.addProperty("agreed", true);
        return ok(new JsonPrimitive(""));
    }

    /** The user's live notice, to fill the create form again; empty when there is none. */
    private JsonObject liveDetail(JsonObject user) {
        for (JsonObject r : rows("liveRooms", "userId", s(user, "userId"))) {
            if (i(r, "status") == 0 && !expired(r)) {
                JsonObject card = find("liveCards", "id", s(r, "infoCardId"));
                JsonObject classify = find("liveClassifies", "id", s(r, "classifyId"));
                return obj("id", s(r, "id"), "title", s(r, "title"), "classifyId", s(r, "classifyId"), "classifyName", s(classify, "classifyName"),
                        "infoCardId", s(r, "infoCardId"), "infoCardTitle", s(card, "title"), "status", 0, "liveInfoCover", r.getAsJsonObject("cover"),
                        "videoQuality", i(r, "videoQuality"), "ifPushAll", i(r, "ifPushAll"), "preStartTime", s(r, "preStartTime"),
                        "goodsSearchDTOS", roomGoodsBeans(r, false));
            }
        }
        return new JsonObject();
    }

    /**
     * The user's open rooms (notices first, soonest first, then live ones) as their page and the notice screens show
     * them: each shows the first as the notice.
     */
    private JsonArray liveNotices(JsonObject viewer, String userId) {
        JsonObject o = data.getAsJsonObject("liveOptions");
        String me = viewer == null ? "" : s(viewer, "userId");
        List<JsonObject> out = new ArrayList<>();
        int notices = 0;
        for (JsonObject r : sortedRows(table("liveRooms"), "preStartTime")) {
            if (s(r, "userId").equals(userId) && (i(r, "status") == 1 || (i(r, "status") == 0 && !expired(r)))) {
                out.add(i(r, "status") == 1 ? out.size() : notices++, obj("liveInfo", roomCard(r), "isFollow", starRow(me, userId) == null ? 0 : 1,
                        "isRemind", contains(r.getAsJsonArray("reminders"), me) ? 1 : 0, "preTime", i(o, "preTime"), "endAfterTime", i(o, "endAfterTime")));
            }
        }
        return page(out, new HashMap<String, String>(), 20);
    }

    /**
     * Creates or edits a room from the create form's JSON: classify, title, cover, goods (1 to 30),
     * card, quality; status 0 is a notice for a start time within the allowed window, 1 goes to preview.
     */
    private JsonObject saveRoom(JsonObject user, String formJson, boolean update) {
        if (!"4".equals(s(checkStart(user), "type"))) {
            return fail(s(checkStart(user), "message"));
        }
        JsonObject form = json(formJson, new JsonObject()).getAsJsonObject();
        JsonObject o = data.getAsJsonObject("liveOptions");
        String title = s(form, "title").trim();
        if (title.isEmpty() || title.length() > 15) {
            return fail("直播标题为1到15个字");
        }
        if (find("liveClassifies", "id", s(form, "classifyId")) == null) {
            return fail("请选择直播分类");
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : form.has("goodsAppParamList") ? form.getAsJsonArray("goodsAppParamList") : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            if (find("goods", "goodsId", s(item, "goodsId")) != null && goods.size() < 30) {
                goods.add(obj("goodsId", s(item, "goodsId"), "mainStatus", i(item, "mainStatus"), "status", 1, "explainStatus", 0,
                        "ticketStatus", 0, "sort", goods.size(), "description", s(item, "subTitle")));
            }
        }
        if (goods.size() == 0) {
            return fail("请选择直播商品");
        }
        int status = i(form, "status");
        String start = status == 0 ? s(form, "preStartTimeStr") : now();
        if (status == 0 && (millis(start) < millis(later(i(o, "preShowStartTime"))) || millis(start) > millis(later(24 * i(o, "preShowEndTime"))))) {
            return fail("只能发布未来" + i(o, "preShowStartTime") + "小时到" + i(o, "preShowEndTime") + "天内的直播预告");
        }
        JsonObject r;
        if (update) {
            r = room(s(form, "id"));
            if (r == null || !s(r, "userId").equals(s(user, "userId")) || i(r, "status") != 0) {
                return fail("直播预告不存在");
            }
        } else {
            r = obj("id", newId(), "userId", s(user, "userId"), "likeNum", 0, "viewCount", 0, "shareNum", 0, "notice", "",
                    "viewers", new JsonArray(), "muted", new JsonArray(), "kicked", new JsonArray(), "reminders", new JsonArray(),
                    "ticketIds", new JsonArray(), "startTime", "", "endTime", "", "activityCardId", "");
            table("liveRooms").add(r);
        }
        JsonObject cover = form.has("liveInfoCover") ? form.getAsJsonObject("liveInfoCover") : new JsonObject();
        put(r, "title", title, "classifyId", s(form, "classifyId"), "goods", goods, "infoCardId", s(form, "infoCardId"),
                "ifPushAll", i(form, "ifPushAll"), "videoQuality", i(form, "videoQuality"), "preStartTime", start,
                "status", status == 0 ? 0 : 3, "cover", obj("url", s(cover, "url"), "width", i(cover, "width"), "height", i(cover, "height"), "size", l(cover, "size")));
        for (JsonElement e : table("tickets")) {
            JsonObject t = e.getAsJsonObject();
            for (JsonElement g : goods) {
                if (s(t, "supplierId").equals(s(find("goods", "goodsId", s(g.getAsJsonObject(), "goodsId")), "supplierId"))) {
                    addOnce(r.getAsJsonArray("ticketIds"), s(t, "ticketId"));
                }
            }
        }
        return ok(new JsonPrimitive(s(r, "id")));
    }

    /** The anchor deletes a notice, drops a preview, goes live, or ends the show (answering its summary). */
    private JsonObject roomState(JsonObject user, String endpoint, JsonObject r, Map<String, String> p) {
        if (r == null || !s(r, "userId").equals(s(user, "userId"))) {
            return fail("直播间不存在");
        }
        int status = i(r, "status");
        if (endpoint.endsWith("deleteLiveInfo") || endpoint.endsWith("closePreLiveInfo")) {
            if (status == 1) {
                return fail("直播中不能删除");
            }
            tell(r, NOTICE_DEL_MSG, 0, "", "");
            table("liveRooms").remove(r);
            return ok(new JsonPrimitive(""));
        }
        if (endpoint.endsWith("startLive")) {
            if (status != 0 && status != 3) {
                return fail("直播已结束");
            }
            if ("5".equals(s(checkStart(user), "type"))) {
                return fail("你正在直播中");
            }
            put(r, "status", 1, "startTime", now());
            return ok(new JsonPrimitive(s(r, "id")));
        }
        if (status != 1) {
            return fail("直播未开始");
        }
        syncCounts(r, p, true);
        put(r, "status", 2, "endTime", now());
        sendClosed(r);
        int follows = 0;
        for (JsonObject star : rows("bbsStars", "byUserId", s(r, "userId"))) {
            follows += s(star, "time").compareTo(s(r, "startTime")) >= 0 ? 1 : 0;
        }
        double amount = 0;
        int pieces = 0;
        for (JsonElement e : table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (s(order, "payTime").compareTo(s(r, "startTime")) >= 0 && !s(order, "payTime").isEmpty()) {
                for (JsonElement le : order.getAsJsonArray("lines")) {
                    for (JsonObject rg : iterate(r.getAsJsonArray("goods"))) {
                        if (s(rg, "goodsId").equals(s(le.getAsJsonObject(), "goodsId"))) {
                            amount += d(le.getAsJsonObject(), "price") * i(le.getAsJsonObject(), "num");
                            pieces += i(le.getAsJsonObject(), "num");
                        }
                    }
                }
            }
        }
        long seconds = (millis(s(r, "endTime")) - millis(s(r, "startTime"))) / 1000;
        return ok(obj("headImgUrl", icon(s(user, "userId")), "nickName", nick(s(user, "userId")), "sex", i(find("bbsProfiles", "userId", s(user, "userId")), "sex"),
                "liveDuration", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                "viewCount", String.valueOf(i(r, "viewCount")), "likeNum", String.valueOf(i(r, "likeNum")), "followNum", String.valueOf(follows),
                "saleMoney", money(amount), "saleNum", String.valueOf(pieces),
                "saleProfit", money(amount * d(data.getAsJsonObject("liveOptions"), "commissionRate"))));
    }

    /** What the anchor or a manager does in the room: the notice, the card, muting or removing a viewer, pushing a coupon. */
    private JsonObject roomAction(JsonObject user, String endpoint, JsonObject r, Map<String, String> p) {
        if (r == null || role(r, s(user, "userId")) < 2) {
            return fail("无权操作");
        }
        if (endpoint.endsWith("sendNotice")) {
            String content = "1".equals(p.get("type")) ? value(p, "content", "").trim() : "";
            if ("1".equals(p.get("type")) && (content.isEmpty() || content.length() > 50)) {
                return fail("公告为1到50个字");
            }
            r.addProperty("notice", content);
            send(obj("type", content.isEmpty() ? DELETE_NOTICE_MSG : NOTICE_MSG, "showRange", 0, "groupId", "live-" + s(r, "id"), "userId", s(r, "userId"),
                    "nickName", nick(s(r, "userId")), "role", 3, "content", content));
        } else if (endpoint.endsWith("changeActivityCard")) {
            String cardId = value(p, "activityCardId", "");
            JsonObject card = find("liveCards", "id", cardId);
            if (!cardId.isEmpty() && (card == null || !s(card, "userId").equals(s(r, "userId")))) {
                return fail("信息卡不存在");
            }
            r.addProperty("activityCardId", "0".equals(p.get("type")) ? "" : cardId);
            card = find("liveCards", "id", s(r, "activityCardId"));
            send(obj("type", card == null ? CANCEL_CARD_MSG : CHANGE_CARD_MSG, "showRange", 0, "groupId", "live-" + s(r, "id"), "userId", s(r, "userId"),
                    "nickName", nick(s(r, "userId")), "role", 3, "content", card == null ? "" : cardBean(card).toString()));
        } else if (endpoint.endsWith("addAudiencesStatus")) {
            String who = value(p, "audienceId", "");
            if (role(r, who) > 1 || find("users", "userId", who) == null) {
                return fail("不能对主播或管理员操作");
            }
            String type = value(p, "type", "0");
            remove(r.getAsJsonArray("muted"), who);
            if ("1".equals(type)) {
                r.getAsJsonArray("muted").add(who);
            } else if ("2".equals(type)) {
                remove(r.getAsJsonArray("viewers"), who);
                addOnce(r.getAsJsonArray("kicked"), who);
            }
            String done = "1".equals(type) ? "被禁言" : "2".equals(type) ? "被踢出直播间" : "被解除禁言";
            tell(r, "1".equals(type) ? CANT_SPEAK_AUDIENCE_MSG : "2".equals(type) ? KICK_AUDIENCE_MSG : CAN_SPEAK_AUDIENCE_MSG, 3, who, "你已" + done);
            tell(r, "1".equals(type) ? NOT_CAN_SPEAK_MSG : "2".equals(type) ? KICK_MSG : CAN_SPEAK_MSG, 2, who, nick(who) + "已" + done);
        } else {
            if (!contains(r.getAsJsonArray("ticketIds"), value(p, "ticketId", ""))) {
                return fail("优惠券不属于该直播间");
            }
            JsonObject t = find("tickets", "ticketId", p.get("ticketId"));
            send(obj("type", TICKET_MSG, "showRange", 0, "groupId", "live-" + s(r, "id"), "userId", s(r, "userId"), "nickName", nick(s(r, "userId")), "role", 3,
                    "content", obj("ticketId", s(t, "ticketId"), "ticketType", i(t, "ticketType"), "ticketMoney", money(d(t, "ticketMoney")),
                            "conditionMoney", money(d(t, "conditionMoney")), "validStartTime", now(), "validEndTime", later(24 * i(t, "days"))).toString()));
        }
        return ok(new JsonPrimitive(""));
    }

    private JsonArray cards(String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows("liveCards", "userId", userId)) {
            out.add(cardBean(c));
        }
        return out;
    }

    private JsonObject cardBean(JsonObject c) {
        JsonObject bg = find("liveCardBgs", "id", s(c, "backgroudStaticId"));
        return obj("id", s(c, "id"), "userId", s(c, "userId"), "title", s(c, "title"), "subTitle", s(c, "subTitle"), "content", s(c, "content"),
                "backgroudStaticId", s(c, "backgroudStaticId"), "imgUrl", s(bg, "url"), "firstColor", s(bg, "firstColor"),
                "secondColor", s(bg, "secondColor"), "thirdColor", s(bg, "thirdColor"));
    }

    private JsonObject saveCard(JsonObject user, String endpoint, Map<String, String> p) {
        JsonObject c = find("liveCards", "id", endpoint.endsWith("cardDel") ? p.get("cardId") : p.get("id"));
        if (!endpoint.endsWith("cardAdd") && (c == null || !s(c, "userId").equals(s(user, "userId")))) {
            return fail("信息卡不存在");
        }
        if (endpoint.endsWith("cardDel")) {
            table("liveCards").remove(c);
            for (JsonObject r : rows("liveRooms", "activityCardId", s(c, "id"))) {
                r.addProperty("activityCardId", "");
            }
            return ok(new JsonPrimitive(""));
        }
        if (value(p, "title", "").trim().isEmpty() || find("liveCardBgs", "id", p.get("backgroudStaticId")) == null) {
            return fail("请填写标题并选择背景");
        }
        if (c == null) {
            c = obj("id", newId(), "userId", s(user, "userId"));
            table("liveCards").add(c);
        }
        put(c, "title", p.get("title").trim(), "subTitle", value(p, "subTitle", ""), "content", value(p, "content", ""),
                "backgroudStaticId", p.get("backgroudStaticId"));
        return ok(new JsonPrimitive(s(c, "id")));
    }

    /**
     * Goods the anchor may sell, by name and by the picker's kind of sale (supplyType 4 秒杀, 3 拼团, 7 礼包; the seed
     * sells none of its other kinds), sorted (2 by price, else by sales: 1 the default, 3 销量), with whether the open room has them.
     */
    private JsonObject goodsToSelect(JsonObject user, Map<String, String> p) {
        JsonObject open = null;
        for (JsonObject r : rows("liveRooms", "userId", s(user, "userId"))) {
            open = i(r, "status") != 2 ? r : open;
        }
        String kind = value(p, "supplyType", "");
        JsonArray sales = "4".equals(kind) ? data.getAsJsonObject("seckill").getAsJsonArray("items")
                : "3".equals(kind) ? table("groupBuys") : "7".equals(kind) ? table("gifts") : new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : table("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean ofKind = kind.isEmpty();
            for (JsonElement sale : sales) {
                ofKind |= s(sale.getAsJsonObject(), "goodsId").equals(s(g, "goodsId"));
            }
            if (s(g, "goodsName").contains(value(p, "goodsName", "")) && ofKind) {
                all.add(g);
            }
        }
        final String sort = value(p, "sortType", "");
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return "2".equals(sort) ? Double.compare(d(a, "price"), d(b, "price")) : i(b, "saleNum") - i(a, "saleNum");
            }
        });
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject g : all) {
            JsonObject rg = null;
            for (JsonObject x : open == null ? new ArrayList<JsonObject>() : iterate(open.getAsJsonArray("goods"))) {
                rg = s(x, "goodsId").equals(s(g, "goodsId")) ? x : rg;
            }
            beans.add(obj("id", s(g, "goodsId"), "isSelect", rg == null ? 0 : 1, "sort", rg == null ? 0 : i(rg, "sort"),
                    "mainStatus", rg == null ? 0 : i(rg, "mainStatus"), "status", "1", "goods", goodsBean(g)));
        }
        return obj("list", page(beans, p, 20));
    }

    /** The anchor's goods actions in the room: shelf, advert, coupon hand-out, explaining, order. */
    private JsonObject roomGoodsAction(JsonObject user, String endpoint, JsonObject r, Map<String, String> p) {
        if (r == null || role(r, s(user, "userId")) < 2) {
            return fail("无权操作");
        }
        if (endpoint.endsWith("updateLiveGoodsSort")) {
            JsonArray sorted = json(p.get("liveGoodsJson"), new JsonArray()).getAsJsonArray();
            for (JsonElement e : sorted) {
                for (JsonObject rg : iterate(r.getAsJsonArray("goods"))) {
                    if (s(rg, "goodsId").equals(s(e.getAsJsonObject(), "goodsId"))) {
                        put(rg, "sort", i(e.getAsJsonObject(), "sort"), "mainStatus", i(e.getAsJsonObject(), "mainStatus"));
                    }
                }
            }
            tell(r, GOODS_SORT_MSG, 0, "", sorted.toString());
            return ok(new JsonPrimitive(""));
        }
        JsonObject rg = null;
        for (JsonObject x : iterate(r.getAsJsonArray("goods"))) {
            rg = s(x, "goodsId").equals(p.get("goodsId")) ? x : rg;
        }
        if (rg == null) {
            return fail("该商品不在直播间");
        }
        if (endpoint.endsWith("updateLiveGoodsStatus")) {
            rg.addProperty("status", intValue(p, "status", 1) == 1 ? 1 : 0);
            tell(r, i(rg, "status") == 1 ? GOODS_UP_MSG : GOODS_DOWN_MSG, 0, "", s(rg, "goodsId"));
        } else if (endpoint.endsWith("sendLiveGoodsAd")) {
            if (i(rg, "status") != 1) {
                return fail("请先上架该商品");
            }
            tell(r, GOODS_AD_MSG, 0, "", obj("goodsId", s(rg, "goodsId"), "goods", goodsBean(find("goods", "goodsId", s(rg, "goodsId")))).toString());
        } else if (endpoint.endsWith("updateExplainStatus")) {
            int next = intValue(p, "explainStatus", 1);
            for (JsonObject x : iterate(r.getAsJsonArray("goods"))) {
                if (next == 1 && i(x, "explainStatus") == 1) {
                    x.addProperty("explainStatus", 2);
                    tell(r, EXPLAINED_MSG, 0, "", s(x, "goodsId"));
                }
            }
            rg.addProperty("explainStatus", next);
            tell(r, next == 1 ? EXPLAINING_MSG : EXPLAINED_MSG, 0, "", s(rg, "goodsId"));
        } else {
            if (!hasRoomTicket(r, find("goods", "goodsId", s(rg, "goodsId")))) {
                return fail("该商品没有可发放的优惠券");
            }
            rg.addProperty("ticketStatus", i(rg, "ticketStatus") == 1 ? 0 : 1);
            return ok(obj("type", String.valueOf(i(rg, "ticketStatus")), "message", i(rg, "ticketStatus") == 1 ? "已开启发券" : "已停止发券"));
        }
        return ok(new JsonPrimitive(""));
    }

    /** Whether one of the room's coupons is of the goods' supplier, so that the anchor can hand it out with the goods. */
    private boolean hasRoomTicket(JsonObject r, JsonObject g) {
        boolean any = false;
        for (JsonElement e : r.getAsJsonArray("ticketIds")) {
            any |= s(find("tickets", "ticketId", e.getAsString()), "supplierId").equals(s(g, "supplierId"));
        }
        return any;
    }

    /** Adds a manager (by phone), a black-listed viewer (of a room) or a shield word, within the anchor's limits. */
    private JsonObject addRoomRule(JsonObject user, String endpoint, Map<String, String> p) {
        JsonObject o = data.getAsJsonObject("liveOptions");
        String anchor = s(user, "userId");
        if (endpoint.endsWith("addLiveSensitiveWord")) {
            String word = value(p, "content", "").trim();
            if (word.isEmpty() || word.length() > 10) {
                return fail("屏蔽词为1到10个字");
            }
            if (rows("liveWords", "presenterUserId", anchor).size() >= i(o, "wordMax")) {
                return fail("屏蔽词已达上限");
            }
            for (JsonObject w : rows("liveWords", "presenterUserId", anchor)) {
                if (s(w, "content").equals(word)) {
                    return fail("屏蔽词已存在");
                }
            }
            table("liveWords").add(obj("id", newId(), "presenterUserId", anchor, "content", word));
            return ok(new JsonPrimitive(""));
        }
        String table = endpoint.endsWith("addLiveManager") ? "liveManagers" : "liveBlacks";
        JsonObject target;
        if (table.equals("liveManagers")) {
            target = find("users", "loginPhone", p.get("loginPhone"));
        } else {
            JsonObject r = room(p.get("liveInfoId"));
            if (r == null || role(r, anchor) < 2) {
                return fail("无权操作");
            }
            anchor = s(r, "userId");
            target = find("users", "userId", p.get("audienceUserId"));
            if (target != null && role(r, s(target, "userId")) > 1) {
                return fail("不能拉黑主播或管理员");
            }
            if (target != null) {
                remove(r.getAsJsonArray("viewers"), s(target, "userId"));
            }
        }
        if (target == null || s(target, "userId").equals(anchor)) {
            return fail("用户不存在");
        }
        if (rule(table, anchor, s(target, "userId")) != null) {
            return fail(table.equals("liveManagers") ? "已是管理员" : "已在黑名单中");
        }
        if (rows(table, "presenterUserId", anchor).size() >= i(o, table.equals("liveManagers") ? "managerMax" : "blackMax")) {
            return fail("已达上限");
        }
        table(table).add(obj("id", newId(), "presenterUserId", anchor, "userId", s(target, "userId"), "operatorUserId", s(user, "userId"), "time", now()));
        JsonObject live = livingRoom(anchor);
        String who = s(target, "userId");
        if (live != null && table.equals("liveManagers")) {
            tell(live, BECOME_MANAGER_MSG, 3, who, "你已被设为管理员");
        } else if (live != null) {
            tell(live, BE_BLACK_AUDIENCE_MSG, 3, who, "你已被拉黑");
            tell(live, BE_BLACK_MSG, 2, who, nick(who) + "已被拉黑");
        }
        return ok(new JsonPrimitive(table.equals("liveManagers") ? "管理员添加成功" : "拉黑成功"));
    }

    private JsonObject rule(String table, String anchor, String userId) {
        for (JsonObject r : rows(table, "presenterUserId", anchor)) {
            if (s(r, "userId").equals(userId)) {
                return r;
            }
        }
        return null;
    }

    private List<JsonObject> roomRules(JsonObject user, String endpoint) {
        List<JsonObject> out = new ArrayList<>();
        String table = endpoint.endsWith("Manager") ? "liveManagers" : endpoint.endsWith("Black") ? "liveBlacks" : "liveWords";
        for (JsonObject r : rows(table, "presenterUserId", s(user, "userId"))) {
            String who = s(r, "userId");
            out.add(0, table.equals("liveWords") ? obj("id", s(r, "id"), "content", s(r, "content"))
                    : table.equals("liveManagers") ? obj("id", s(r, "id"), "managerUserIcon", icon(who), "managerNickName", nick(who), "updatedTime", s(r, "time"))
                    : obj("id", s(r, "id"), "audienceUserIcon", icon(who), "audienceNickName", nick(who), "updatedTime", s(r, "time"),
                    "operatorNickName", nick(s(r, "operatorUserId"))));
        }
        return out;
    }

    /** Removes a manager or a black-listed viewer (by row, or by user in a room) or a shield word. */
    private JsonObject removeRoomRule(JsonObject user, String endpoint, Map<String, String> p) {
        String table = endpoint.contains("Manager") ? "liveManagers" : endpoint.contains("Black") ? "liveBlacks" : "liveWords";
        String id = value(p, table.equals("liveManagers") ? "liveInfoManagerId" : table.equals("liveBlacks") ? "liveBlackId" : "liveSensitiveWordId", "");
        JsonObject row;
        if (endpoint.endsWith("ByUserId")) {
            JsonObject r = room(p.get("liveInfoId"));
            if (r == null || role(r, s(user, "userId")) < (table.equals("liveManagers") ? 3 : 2)) {
                return fail("无权操作");
            }
            row = rule(table, s(r, "userId"), id);
        } else {
            row = find(table, "id", id);
            row = row != null && s(row, "presenterUserId").equals(s(user, "userId")) ? row : null;
        }
        if (row == null) {
            return fail("记录不存在");
        }
        table(table).remove(row);
        JsonObject live = table.equals("liveManagers") ? livingRoom(s(row, "presenterUserId")) : null;
        if (live != null) {
            tell(live, CANCEL_MANAGER_MSG, 3, s(row, "userId"), "你已被取消管理员");
        }
        return ok(new JsonPrimitive(""));
    }

    private JsonObject roomRuleCounts(JsonObject user) {
        JsonObject o = data.getAsJsonObject("liveOptions");
        String me = s(user, "userId");
        return obj("liveManagerNum", rows("liveManagers", "presenterUserId", me).size(), "liveManagerMaxNum", i(o, "managerMax"),
                "liveSensitiveWordNum", rows("liveWords", "presenterUserId", me).size(), "liveSensitiveWordMaxNum", i(o, "wordMax"),
                "liveBlackNum", rows("liveBlacks", "presenterUserId", me).size(), "liveBlackMaxNum", i(o, "blackMax"));
    }

    // ---- chat ----

    /** Adds a friend by user id; answers {success, message} as the IM screens read it. */
    private JsonObject addFriend(JsonObject user, String friendUserId) {
        JsonObject friend = find("users", "userId", friendUserId);
        if (user == null) {
            return obj("success", false, "message", "请先登录");
        }
        if (friend == null) {
            return obj("success", false, "message", "用户不存在");
        }
        if (s(user, "userId").equals(friendUserId)) {
            return obj("success", false, "message", "不能添加自己");
        }
        table("imFriends").add(obj("userId", s(user, "userId"), "friendUserId", friendUserId, "time", now()));
        return obj("success", true, "message", "已添加" + s(friend, "nickName"));
    }

    /** The goods of the shop in a chat (the supplier's account id, "winwu-" stripped), by name, by page. */
    private JsonArray chatGoods(Map<String, String> p) {
        String supplierId = value(p, "supplierAccId", "").replace("winwu-", "");
        String words = value(p, "searchContent", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : rows("goods", "supplierId", supplierId)) {
            if (s(g, "goodsName").contains(words)) {
                all.add(goodsBean(g));
            }
        }
        Map<String, String> paging = new HashMap<>();
        paging.put("pageCount", value(p, "page", "1"));
        paging.put("pageSize", value(p, "limit", "20"));
        return page(all, paging, 20);
    }

    // ---- VIP ----

    private JsonArray gifts(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : table("gifts")) {
            JsonObject gift = e.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", s(gift, "goodsId"));
            if (g != null) {
                all.add(obj("id", s(gift, "giftId"), "name", s(gift, "name"), "imgUrl", goodsImage(s(g, "goodsId")), "goodsId", s(g, "goodsId"),
                        "price", money(d(gift, "price")), "suggestedPrice", money(d(g, "suggestedPrice")), "subName", s(g, "goodsSubName"),
                        "liveInfoId", "0", "supplyType", 7, "skuStockPriceId", s(gift, "specId")));
            }
        }
        return page(all, p, 20);
    }

    /** The buyer's details for a gift order: phone, member code, and the default address ("0" when none). */
    private JsonObject giftUser(JsonObject user, boolean withAddress) {
        JsonObject address = null;
        for (JsonObject a : rows("addresses", "userId", s(user, "userId"))) {
            address = address == null || i(a, "sign") == 1 ? a : address;
        }
        return obj("userId", s(user, "userId"), "userSn", s(user, "userSn"), "loginphone", s(user, "loginPhone"),
                "deliverId", address == null || !withAddress ? "0" : s(address, "id"), "consignee", s(address, "consignee"), "mobile", s(address, "mobile"),
                "address", address == null ? "" : s(address, "province") + s(address, "city") + s(address, "area") + s(address, "address"));
    }

    private JsonObject giftSharer(String userId) {
        JsonObject u = find("users", "userId", userId);
        return u == null ? fail("分享人不存在") : ok(giftUser(u, false));
    }

    /**
     * A gift order, in the orders the pay and order screens read: the gift's spec at the gift price, to
     * the chosen address; the buyer's real name and WeChat account are kept for the membership.
     */
    private JsonObject giftOrder(JsonObject user, Map<String, String> p) {
        JsonObject gift = find("gifts", "giftId", p.get("giftId"));
        JsonObject address = find("addresses", "id", p.get("deliverId"));
        if (gift == null) {
            return fail("礼包不存在");
        }
        if (address == null || !s(address, "userId").equals(s(user, "userId"))) {
            return fail("请选择收货地址");
        }
        if (value(p, "realName", "").trim().isEmpty() || value(p, "weixinAccount", "").trim().isEmpty()) {
            return fail("请填写真实姓名和微信号");
        }
        JsonObject g = find("goods", "goodsId", s(gift, "goodsId"));
        JsonObject spec = null;
        for (JsonElement e : g.getAsJsonArray("specs")) {
            String id = s(e.getAsJsonObject(), "specId");
            spec = id.equals(value(p, "skuStockPriceId", s(gift, "specId"))) || (spec == null && id.equals(s(gift, "specId"))) ? e.getAsJsonObject() : spec;
        }
        if (spec == null || i(spec, "stock") < 1) {
            return fail("礼包库存不足");
        }
        spec.addProperty("stock", i(spec, "stock") - 1);
        JsonObject profile = vipProfile(user);
        put(profile, "realName", p.get("realName").trim(), "weixinAccount", p.get("weixinAccount").trim());
        double price = d(gift, "price");
        JsonArray lines = new JsonArray();
        lines.add(obj("lineId", newId(), "goodsId", s(g, "goodsId"), "specId", s(spec, "specId"), "color", s(spec, "color"), "size", s(spec, "size"),
                "num", 1, "price", price, "reviewed", false, "refundId", ""));
        JsonObject order = put(newOrder(user, s(g, "supplierId"), lines, price, address, p, ""), "giftId", s(gift, "giftId"));
        return ok(put(giftUser(user, true), "payOrderId", s(order, "sourceId"), "money", money(price), "deliverId", s(address, "id")));
    }

    /** A new unpaid order of the user with its own pay number, from the request p's order source; the caller adds its own fields. */
    JsonObject newOrder(JsonObject user, String supplierId, JsonArray lines, double price, JsonObject address, Map<String, String> p, String remark) {
        JsonObject order = obj("orderId", newId(), "sourceId", newId(), "userId", s(user, "userId"), "supplierId", supplierId,
                "status", 0, "createTime", now(), "expireTime", later(24), "lines", lines, "goodsAmount", price, "freight", 0.0, "duties", 0.0,
                "discount", 0.0, "platformDiscount", 0.0, "payAmount", price, "userTicketId", "", "platformUserTicketId", "", "remark", remark,
                "isNeedInvoice", "", "address", address == null ? new JsonObject() : address.deepCopy(), "payTime", "", "deliverTime", "",
                "receiveTime", "", "finishTime", "", "cancelTime", "", "cancelCause", "", "remindTime", "", "delayDelivery", "", "deleted", false,
                "orderSource", value(p, "orderSource", ""), "orderSourceUserId", value(p, "orderSourceUserId", ""),
                "orderSourceObjectId", value(p, "orderSourceObjectId", ""));
        table("orders").add(order);
        return order;
    }

    private JsonObject vipProfile(JsonObject user) {
        JsonObject profile = find("vipProfiles", "userId", s(user, "userId"));
        if (profile == null) {
            profile = obj("userId", s(user, "userId"));
            table("vipProfiles").add(profile);
        }
        return profile;
    }

    /** The member's income from the people they invited: commission on their paid orders, settled once received. */
    private JsonObject income(JsonObject user) {
        double rate = d(data.getAsJsonObject("vipRules"), "commissionRate");
        String today = now().substring(0, 10);
        String month = now().substring(0, 7);
        int members = 0;
        int others = 0;
        int todayOrders = 0;
        double settled = 0;
        double monthly = 0;
        double todayPre = 0;
        double todaySettled = 0;
        for (JsonObject u : rows("users", "parentId", s(user, "userId"))) {
            if ("0".equals(s(u, "grade"))) {
                others++;
            } else {
                members++;
            }
            for (JsonObject o : rows("orders", "userId", s(u, "userId"))) {
                double commission = d(o, "payAmount") * rate;
                boolean paid = i(o, "status") >= 1 && i(o, "status") <= 4;
                boolean done = i(o, "status") == 3 || i(o, "status") == 4;
                if (paid && s(o, "payTime").startsWith(today)) {
                    todayOrders++;
                    todayPre += commission;
                }
                settled += done ? commission : 0;
                monthly += done && s(o, "payTime").startsWith(month) ? commission : 0;
                todaySettled += done && s(o, "payTime").startsWith(today) ? commission : 0;
            }
        }
        return obj("totalCashMoney", money(settled), "totalAllowanceMoney", money(0), "monthMoney", money(monthly),
                "usableCashMoney", money(settled), "totalUserNum", String.valueOf(members + others), "todayOrderNum", String.valueOf(todayOrders),
                "todayVipNum", String.valueOf(members), "todayNoneNum", String.valueOf(others), "todayPreMoney", money(todayPre),
                "todaySettlementMoney", money(todaySettled), "todayUsableMoney", money(todaySettled));
    }

    /** The user's real-name certification (the identity on record) and WeChat binding (the account given with a gift order). */
    private JsonObject certification(JsonObject user) {
        JsonObject id = find("identities", "userId", s(user, "userId"));
        String sn = s(id, "identityCard");
        return obj("realName", s(id, "name"), "authSn", sn.length() < 8 ? sn : sn.substring(0, 4) + "**********" + sn.substring(sn.length() - 4),
                "certStatus", id == null ? 0 : 1, "weixinStatus", s(find("vipProfiles", "userId", s(user, "userId")), "weixinAccount").isEmpty() ? 0 : 1,
                "phone", mask(s(user, "loginPhone")), "money", s(user, "walletBalance"));
    }

    /** Real-name certification for withdrawals: name, a valid ID number and both card photos. */
    private JsonObject certify(JsonObject user, Map<String, String> p) {
        if (value(p, "realName", "").trim().isEmpty() || !idNumber(value(p, "authSn", ""))) {
            return fail("请填写正确的姓名和身份证号");
        }
        if (value(p, "authFront", "").isEmpty() || value(p, "authBack", "").isEmpty()) {
            return fail("请上传身份证正反面照片");
        }
        JsonObject id = find("identities", "userId", s(user, "userId"));
        if (id == null) {
            id = obj("id", newId(), "userId", s(user, "userId"));
            table("identities").add(id);
        }
        put(id, "name", p.get("realName").trim(), "identityCard", p.get("authSn"), "identityImgFace", p.get("authFront"), "identityImgBack", p.get("authBack"));
        return ok(giftUser(user, false));
    }

    private JsonArray collegeBanners() {
        JsonArray out = new JsonArray();
        for (JsonObject b : sortedRows(table("collegeBanners"), "sort")) {
            JsonObject a = find("collegeArticles", "id", s(b, "articleId"));
            out.add(obj("id", s(b, "id"), "articleId", s(b, "articleId"), "articleUrl", "h5/article?id=" + s(b, "articleId"),
                    "bannerUrl", s(b, "img"), "title", s(a, "title"), "sort", s(b, "sort")));
        }
        return out;
    }

    private JsonArray articles(JsonObject user, Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : sortedRows(table("collegeArticles"), "putOutTime")) {
            if (matches(p.get("collegeClassifyId"), s(a, "collegeClassifyId"))) {
                all.add(0, articleBean(a, user));
            }
        }
        return page(all, p, 20);
    }

    JsonObject articleBean(JsonObject a, JsonObject user) {
        JsonObject c = find("collegeClassifies", "id", s(a, "collegeClassifyId"));
        return obj("id", s(a, "id"), "title", s(a, "title"), "summary", s(a, "summary"), "content", s(a, "content"), "coverUrl", s(a, "coverUrl"),
                "collegeClassifyId", s(a, "collegeClassifyId"), "collegeClassifyName", s(c, "name"), "putOutTime", s(a, "putOutTime"),
                "readNum", String.valueOf(i(a, "readNum")), "isCollect", String.valueOf(user == null ? 0 : collectors("2", s(a, "id"), user)),
                "userName", s(a, "author"), "userIcon", root + "img/author-" + s(a, "id") + ".png", "contentUrl", "h5/article?id=" + s(a, "id"));
    }

    private JsonObject article(JsonObject user, String id) {
        JsonObject a = find("collegeArticles", "id", id);
        if (a == null) {
            return fail("文章不存在");
        }
        a.addProperty("readNum", i(a, "readNum") + 1);
        return ok(articleBean(a, user));
    }

    private JsonObject materials(JsonObject user, Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : sortedRows(table("materials"), "putOutTime")) {
            if (matches(p.get("classify"), s(m, "classify"))) {
                all.add(0, materialCard(m, user));
            }
        }
        return obj("list", page(all, p, 20));
    }

    /** A material as the material library lists it, and as the favourites' 发圈素材 tab shows a kept one. */
    JsonObject materialCard(JsonObject m, JsonObject user) {
        JsonObject g = find("goods", "goodsId", s(m, "goodsId"));
        JsonArray images = new JsonArray();
        for (JsonElement url : m.getAsJsonArray("images")) {
            images.add(obj("url", url.getAsString(), "ifPsd", 0, "selected", false));
        }
        return obj("id", s(m, "id"), "content", s(m, "content"), "userName", s(m, "author"), "userIcon", root + "img/author-" + s(m, "id") + ".png",
                "putOutTime", s(m, "putOutTime"), "type", images.size() > 0 ? 0 : 2, "materialsImgList", images, "goodsId", s(m, "goodsId"),
                "coverStatic", obj("url", images.size() > 0 ? m.getAsJsonArray("images").get(0).getAsString() : goodsImage(s(m, "goodsId"))),
                "isCollect", user == null ? 0 : collectors("3", s(m, "id"), user), "goods", g == null ? null : goodsBean(g));
    }

    /** Binds the user to the inviter with that member code; nobody can invite themselves, directly or round a loop. */
    private JsonObject rebind(JsonObject user, String userSn) {
        JsonObject inviter = find("users", "userSn", userSn);
        if (inviter == null) {
            return fail("邀请码不存在");
        }
        for (JsonObject u = inviter; u != null; u = find("users", "userId", s(u, "parentId"))) {
            if (s(u, "userId").equals(s(user, "userId"))) {
                return fail("不能绑定自己或自己邀请的人");
            }
        }
        user.addProperty("parentId", s(inviter, "userId"));
        return ok(obj("userSn", s(inviter, "userSn"), "nickName", s(inviter, "nickName"), "headImgUrl", s(inviter, "headImgUrl"),
                "loginphone", mask(s(inviter, "loginPhone")), "weixinAccount", s(find("vipProfiles", "userId", s(inviter, "userId")), "weixinAccount")));
    }

    /** The community and inviter part of the mine page's user (MyUser). */
    private JsonObject storeHead(JsonObject user) {
        JsonObject parent = find("users", "userId", s(user, "parentId"));
        int[] n = stats(s(user, "userId"));
        return obj("userId", s(user, "userId"), "userName", s(user, "nickName"), "userImg", s(user, "headImgUrl"),
                "realName", s(find("identities", "userId", s(user, "userId")), "name"), "gradeCode", "0".equals(s(user, "grade")) ? "none" : "vip",
                "parentUserSn", parent == null ? 0 : i(parent, "userSn"), "fansNum", String.valueOf(n[0]), "starNum", String.valueOf(n[1]),
                "infoNum", String.valueOf(n[4]), "settlementMoney", s(user, "walletBalance"));
    }

    // ---- share posters ----

    /**
     * A poster with a QR code: goods posters hold "商品:goodsId:channel", which the scanner opens as the goods;
     * invite and post posters hold a plain text the scanner shows.
     */
    private JsonObject poster(JsonObject user, String endpoint, Map<String, String> p) {
        String goodsId = value(p, "goodsId", value(p, "goodsObjectId", ""));
        String text;
        if (endpoint.endsWith("getShareMaterialsPic")) {
            goodsId = s(find("materials", "id", p.get("materialsId")), "goodsId");
        }
        if (endpoint.endsWith("getCpSharePic") && find("cpActivities", "id", p.get("objectId")) == null) {
            return fail("活动不存在");
        }
        if (endpoint.endsWith("queryBbsSharePic")) {
            JsonObject post = find("bbsPosts", "id", p.get("objectId"));
            if (post == null) {
                return fail("内容不存在或已删除");
            }
            text = "帖子 " + s(post, "id") + " " + nick(s(post, "userId"));
        } else if (!goodsId.isEmpty()) {
            JsonObject g = find("goods", "goodsId", goodsId);
            if (g == null) {
                return fail("商品不存在");
            }
            JsonObject c = find("categories", "id", s(g, "categoryId"));
            text = s(g, "goodsName") + ":" + goodsId + ":" + s(c, "channelId");
        } else {
            text = "邀请码 " + s(user, "userSn");
        }
        JsonObject bean = obj("id", newId(), "userId", s(user, "userId"), "goodsId", goodsId, "actId", value(p, "actId", ""),
                "type", endpoint.substring(endpoint.lastIndexOf('/') + 1), "miniqrUrl", qrUrl(text), "createTime", now(), "ifDeleted", "0");
        if (endpoint.endsWith("getInvitePic") || endpoint.endsWith("queryBbsSharePic")) {
            JsonArray list = new JsonArray();
            list.add(bean);
            return ok(list);
        }
        return ok(bean);
    }

    // ---- web pages ----

    /**
     * An in-app page (h5/<name>?type=..&uid=..): its text from the data, what the data holds for the
     * user or object it names, and the buttons that call the page's JS bridge (JsCallAndroid); null if unknown.
     */
    private String h5Page(String name, Map<String, String> p) {
        JsonObject page = null;
        for (JsonObject row : rows("h5Pages", "name", name)) {
            page = !row.has("type") || s(row, "type").equals(value(p, "type", "")) || page == null ? row : page;
        }
        JsonObject user = find("users", "userId", p.get("uid"));
        StringBuilder body = new StringBuilder();
        String title = s(page, "title");
        if (name.equals("aboutUs")) {
            String version = "";
            for (JsonElement e : table("versions")) {
                version = s(e.getAsJsonObject(), "versionName").compareTo(version) > 0 ? s(e.getAsJsonObject(), "versionName") : version;
            }
            body.append(para("当前版本 " + version));
        } else if (name.equals("article")) {
            JsonObject a = find("collegeArticles", "id", p.get("id"));
            if (a == null) {
                return null;
            }
            title = s(a, "title");
            body.append(para(s(a, "author") + " " + s(a, "putOutTime"))).append(para(s(a, "content")));
        } else if (user != null && (name.startsWith("wallet") || name.equals("cashWithdrawal") || name.equals("recharge"))) {
            body.append(para("钱包余额 ¥" + s(user, "walletBalance")));
            for (JsonObject w : rows("walletItems", "userId", s(user, "userId"))) {
                body.append(i(w, "status") != 1 ? "" : para(s(w, "createTime") + (i(w, "incexpType") == 0
                        ? " 充值 ¥" + money(d(w, "money") + d(w, "giveMoney")) : " 订单 " + s(w, "orderId") + " 支付 ¥" + money(d(w, "money")))));
            }
        } else if (user != null && (name.equals("profitDetail") || name.equals("incomeDetails"))) {
            JsonObject in = income(user);
            body.append(para("累计收益 ¥" + s(in, "totalCashMoney") + "，本月 ¥" + s(in, "monthMoney") + "，今日预估 ¥" + s(in, "todayPreMoney")));
        } else if (user != null && (name.equals("myFans") || name.equals("invitationFriend"))) {
            body.append(para("我的邀请码 " + s(user, "userSn"))).append("<img src=\"").append(qrUrl("邀请码 " + s(user, "userSn"))).append("\"/>");
            for (JsonObject u : rows("users", "parentId", s(user, "userId"))) {
                body.append(para(esc(s(u, "nickName")) + " " + mask(s(u, "loginPhone"))));
            }
        } else if (user != null && (name.equals("recruitAnchor") || name.equals("strategyList"))) {
            body.append(para(s(checkStart(user), "message")));
        } else if (name.equals("signInDesk") || name.equals("signExplain")) {
            JsonObject cp = find("cpActivities", "id", p.get("cpid"));
            cp = cp == null && table("cpActivities").size() > 0 ? table("cpActivities").get(0).getAsJsonObject() : cp;
            if (cp == null) {
                return null;
            }
            boolean held = user != null && holdsPass(user, s(cp, "id"));
            body.append(para(s(cp, "title") + (held ? "：已购买" : "：未购买，¥" + money(d(cp, "price")))));
            if (name.equals("signInDesk")) {
                body.append(user == null ? "" : signDays(user));
                body.append("<script>JsCallAndroid.sendCpBuyStatus('").append(held ? "1" : "0").append("')</script>");
                body.append(held ? "" : button("buyCollagen()", "立即购买")).append(button("signExplain('signExplain','" + s(cp, "id") + "')", "签到说明"));
            }
        } else if (name.equals("purchaseQualifying") || name.equals("activityGoods")) {
            for (JsonElement e : table("cpActivities")) {
                JsonObject cp = e.getAsJsonObject();
                boolean held = user != null && holdsPass(user, s(cp, "id"));
                body.append(para(s(cp, "title") + " ¥" + money(d(cp, "price")) + (held ? "（已购买）" : ""))).append(button("toSignGoodsDetails('" + s(cp, "id") + "')", "查看详情"));
            }
        } else if (user != null && name.equals("signMake")) {
            body.append(signDays(user));
        } else if (user != null && name.equals("whilePlaying")) {
            JsonObject in = income(user);
            body.append(para("钱包余额 ¥" + s(user, "walletBalance") + "，累计收益 ¥" + s(in, "totalCashMoney")));
        } else if (name.equals("gloryIndex") || name.equals("rankingList")) {
            String category = s(find("goods", "goodsId", p.get("goodsId")), "categoryId");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : table("goods")) {
                if (category.isEmpty() || category.equals(s(e.getAsJsonObject(), "categoryId"))) {
                    goods.add(e.getAsJsonObject());
                }
            }
            Collections.sort(goods, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return i(b, "saleNum") - i(a, "saleNum");
                }
            });
            for (int k = 0; k < goods.size(); k++) {
                JsonObject g = goods.get(k);
                body.append(para((k + 1) + ". " + s(g, "goodsName") + " 已售" + i(g, "saleNum") + s(g, "unit")))
                        .append(button("toGoodsDetails('" + s(g, "goodsId") + "','1','')", "查看商品"));
            }
        } else if (page == null) {
            return null;
        }
        body.append(para(s(page, "text")));
        if (page != null && page.has("actions")) {
            for (JsonElement e : page.getAsJsonArray("actions")) {
                JsonObject a = e.getAsJsonObject();
                body.append(button(s(a, "call"), s(a, "label")));
            }
        }
        return html(title.isEmpty() ? name : title, body.toString());
    }

    /** A button that calls the page's JS bridge (JsCallAndroid). */
    private static String button(String call, String label) {
        return "<button onclick=\"JsCallAndroid." + esc(call) + "\">" + esc(label) + "</button>";
    }

    /** Whether the user has a paid order for the sign-in pass. */
    boolean holdsPass(JsonObject user, String cpId) {
        for (JsonObject o : rows("orders", "cpActivityId", cpId)) {
            if (s(o, o.has("forUserId") ? "forUserId" : "userId").equals(s(user, "userId")) && i(o, "status") >= 1 && i(o, "status") <= 4) {
                return true;
            }
        }
        return false;
    }

    /** The user's sign-ins: days signed, points, and whether today is signed. */
    private String signDays(JsonObject user) {
        List<JsonObject> signs = rows("signs", "userId", s(user, "userId"));
        boolean today = false;
        for (JsonObject sign : signs) {
            today |= s(sign, "date").equals(now().substring(0, 10));
        }
        return para("已签到 " + signs.size() + " 天，积分 " + i(user, "points") + "，今日" + (today ? "已签到" : "未签到"));
    }

    /** A rule page under jsp/: its text, and the coupons or group buys it is about. */
    private String jspPage(String path) {
        JsonObject page = find("jspPages", "path", path);
        if (page == null) {
            return null;
        }
        StringBuilder body = new StringBuilder(para(s(page, "text")));
        if (path.startsWith("coupon/")) {
            for (JsonElement e : table("tickets")) {
                JsonObject t = e.getAsJsonObject();
                body.append(para(s(t, "ticketName") + "：" + s(t, "useKnow") + "，领取后" + i(t, "days") + "天内有效"));
            }
        } else if (path.contains("group")) {
            for (JsonElement e : table("groupBuys")) {
                JsonObject gb = e.getAsJsonObject();
                body.append(para(s(find("goods", "goodsId", s(gb, "goodsId")), "goodsName") + "：" + i(gb, "clusterNum") + "人成团，每人限购" + i(gb, "quota") + "件"));
            }
        }
        return html(s(page, "title"), body.toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + body + "</body></html>";
    }

    private static String para(String text) {
        return text.isEmpty() ? "" : "<p>" + esc(text) + "</p>";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- shared ----

    /** The goods in the shape of the goods beans of these screens (VideoGoodsBean, LiveProductDetailBean, FactoryGoods). */
    private JsonObject goodsBean(JsonObject g) {
        JsonObject country = find("countries", "countryId", s(g, "countryId"));
        String img = goodsImage(s(g, "goodsId"));
        return obj("goodsId", s(g, "goodsId"), "objectId", s(g, "goodsId"), "goodsName", s(g, "goodsName"), "goodsSubName", s(g, "goodsSubName"),
                "goodsImg", img, "goodImg1", img, "minPrice", money(d(g, "price")), "suggestedPrice", money(d(g, "suggestedPrice")),
                "saleNum", i(g, "saleNum"), "measurementUnit", s(g, "unit"), "qualityName", s(g, "quality"), "countryImgUrl", s(country, "countryImg"),
                "supplyType", 1, "soldType", 1, "singleMinNum", 1, "totalCount", stockOf(g), "goodStatus", 1, "companyUserId", s(g, "supplierId"),
                "commissionPrice", money(d(g, "price") * d(data.getAsJsonObject("liveOptions"), "commissionRate")), "brandId", s(g, "brandId"));
    }

    private String goodsImage(String goodsId) {
        return root + "img/goods-" + goodsId + ".png";
    }

    private static int stockOf(JsonObject g) {
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("specs")) {
            n += i(e.getAsJsonObject(), "stock");
        }
        return n;
    }

    private JsonObject room(String id) {
        return find("liveRooms", "id", id);
    }

    private JsonObject livingRoom(String userId) {
        for (JsonObject r : rows("liveRooms", "userId", userId)) {
            if (i(r, "status") == 1) {
                return r;
            }
        }
        return null;
    }

    private String nick(String userId) {
        return s(find("users", "userId", userId), "nickName");
    }

    private String icon(String userId) {
        return s(find("users", "userId", userId), "headImgUrl");
    }

    private JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject row : value == null ? new ArrayList<JsonObject>() : iterate(table(table))) {
            if (value.equals(s(row, key))) {
                return row;
            }
        }
        return null;
    }

    private List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : iterate(table(table))) {
            if (s(row, key).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    private int removeRows(String table, String key, String value) {
        List<JsonObject> gone = rows(table, key, value);
        for (JsonObject row : gone) {
            table(table).remove(row);
        }
        return gone.size();
    }

    private static List<JsonObject> iterate(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The rows in ascending order of the field (numbers by value, text as text). */
    private static List<JsonObject> sortedRows(JsonArray array, final String key) {
        List<JsonObject> out = iterate(array);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = s(a, key);
                String y = s(b, key);
                return x.matches("-?\\d+") && y.matches("-?\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
            }
        });
        return out;
    }

    private static JsonArray sorted(JsonArray array, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject row : sortedRows(array, key)) {
            out.add(row);
        }
        return out;
    }

    /** The page of rows that pageCount (from 1) and pageSize ask for. */
    private static JsonArray page(List<JsonObject> all, Map<String, String> p, int size) {
        int pageNo = Math.max(1, intValue(p, "pageCount", 1));
        int pageSize = Math.max(1, intValue(p, "pageSize", size));
        JsonArray out = new JsonArray();
        for (int k = (pageNo - 1) * pageSize; k < all.size() && k < pageNo * pageSize; k++) {
            out.add(all.get(k));
        }
        return out;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array == null ? new JsonArray() : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void addOnce(JsonArray array, String value) {
        if (!contains(array, value)) {
            array.add(value);
        }
    }

    private static void remove(JsonArray array, String value) {
        for (int k = array.size() - 1; k >= 0; k--) {
            if (array.get(k).getAsString().equals(value)) {
                array.remove(k);
            }
        }
    }

    /** Whether the wanted value is unset or equals the actual one. */
    private static boolean matches(String wanted, String actual) {
        return wanted == null || wanted.isEmpty() || wanted.equals(actual);
    }

    /** JSON text from a request, or the fallback when it is missing or not JSON. */
    static JsonElement json(String text, JsonElement fallback) {
        try {
            JsonElement e = text == null ? null : new JsonParser().parse(text);
            return e != null && e.isJsonArray() == fallback.isJsonArray() && (e.isJsonArray() || e.isJsonObject()) ? e : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private static JsonObject ok(JsonElement context) {
        JsonObject out = new JsonObject();
        out.addProperty("return_code", "SUCCESS");
        out.add("return_context", context == null ? JsonNull.INSTANCE : context);
        out.addProperty("return_msg", "");
        out.addProperty("return_date", now());
        return out;
    }

    private static JsonObject fail(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("return_code", "FAIL");
        out.addProperty("return_msg", msg);
        out.addProperty("return_mes_type", "1");
        out.addProperty("return_date", now());
        return out;
    }

    /** A failure the app shows no message for (return_mes_type "0"). */
    private static JsonObject silentFail(String msg) {
        JsonObject out = fail(msg);
        out.addProperty("return_mes_type", "0");
        return out;
    }

    /** A JSON object from key, value pairs; values are strings, numbers, booleans, JSON or null. */
    private static JsonObject obj(Object... keysAndValues) {
        return put(new JsonObject(), keysAndValues);
    }

    private static JsonObject put(JsonObject o, Object... keysAndValues) {
        for (int k = 0; k + 1 < keysAndValues.length; k += 2) {
            String key = (String) keysAndValues[k];
            Object v = keysAndValues[k + 1];
            if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else {
                o.addProperty(key, (String) v);
            }
        }
        return o;
    }

    /** The field as text; "" when absent. */
    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    private static long l(JsonObject o, String key) {
        try {
            return new BigDecimal(s(o, key).trim()).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String value(Map<String, String> p, String key, String fallback) {
        String v = p.get(key);
        return v == null ? fallback : v;
    }

    private static int intValue(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(value(p, key, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String later(double hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + (long) (hours * 3600000L)));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** How long ago, as the comment lists show it: 刚刚, n分钟前, n小时前, or the date. */
    private static String ago(String time) {
        long minutes = (System.currentTimeMillis() - millis(time)) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 24 * 60 ? minutes / 60 + "小时前" : time.substring(0, 10);
    }

    private static String money(double amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static String sha256(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
