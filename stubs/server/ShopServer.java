package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's HTTP API (working replacement): a loopback server that keeps its own data,
 * seeded from seed.json, and answers each request from that data in the envelope the app's
 * callbacks read (return_code, return_context, return_msg).
 */
public class ShopServer {

    /** The path of the API under the server root, as in the app's default base URLs. */
    private static final String API_PATH = "controller/app/";

    private final HttpServer http;
    private final String root;
    private final JsonObject data;
    /** Login tokens the server issued, to the user id they belong to. */
    private final Map<String, String> tokens = new HashMap<>();
    /** The last SMS code sent, by phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    /** Seeds from server/seed.json on the class path. */
    public ShopServer() throws IOException {
        this(null);
    }

    /** Seeds from the given file, or from server/seed.json on the class path when it is null. */
    public ShopServer(File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text;
        if (seed != null) {
            text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        } else {
            InputStream in = ShopServer.class.getResourceAsStream("seed.json");
            if (in == null) {
                throw new IOException("server/seed.json is not on the class path");
            }
            text = readAll(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        data = new JsonParser().parse(text.replace("{root}", root)).getAsJsonObject();
        for (JsonElement line : table("cartItems")) {
            line.getAsJsonObject().addProperty("lineId", newId());
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's requests are to be sent to, e.g. http://127.0.0.1:40123/controller/app/. */
    public String baseUrl() {
        return root + API_PATH;
    }

    /** The SMS code last sent to the phone, or null; stands for the message the user would read. */
    public synchronized String smsCode(String loginPhone) {
        return smsCodes.get(loginPhone);
    }

    /** Runs the server until the process ends; prints its base URL. */
    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(args.length > 0 ? new File(args[0]) : null);
        server.start();
        System.out.println(server.baseUrl());
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", image(path));
            } else if (path.startsWith("/apk/")) {
                send(exchange, 200, "application/vnd.android.package-archive", path.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/" + API_PATH)) {
                Map<String, String> params = params(exchange);
                JsonObject answer = answer(path.substring(API_PATH.length() + 1), params);
                if (answer == null) {
                    send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer to one API call, or null when the endpoint is unknown. */
    private JsonObject answer(String endpoint, Map<String, String> p) {
        JsonObject user = user(p);
        switch (endpoint) {
            // start: version check, home tab
            case "version/getVersion":
                return version(p);
            case "jpush/uploadRegistrationId":
            case "jpush/cleanTagAlias":
                return ok(new JsonPrimitive(""));
            case "ticket/v3/getTicketCpp":
                return data.has("floatAd") ? ok(data.get("floatAd")) : fail("暂无活动");
            case "activity/getEffflashview":
                return ok(banners(p.get("categoryId"), false));
            case "index/getEffflashview":
                return ok(banners("1".equals(p.get("ifCategoryShow")) ? p.get("categoryId") : null, true));
            case "channel/getChannels":
                return ok(table("channels"));
            case "index/navigation":
                return ok(navigation());
            case "goods/gethomepageCatagory":
                return homeCategories();
            case "index/getHomeCategory":
                return ok(channelCategories(p.get("id")));
            case "activityManage/getActivityModle3":
                return ok(campaigns());
            case "activityManage/v2/getActivityModle":
                return ok(activityModules());
            case "activityManage/sampleInfo":
                return ok(sample());
            case "seckill/getSecKillModle":
                return ok(seckill());
            case "index/getHomeSeckill":
                return ok(homeSeckill());
            case "groupbuy/groupBuyList":
                return ok(groupBuys(p));
            case "found/showInfos":
                return ok(infos());
            case "esSearch/indexRecommend":
                return ok(recommend(p));
            case "index/showAdImg":
                return ok(adImages());
            case "homeBackground/query":
                return ok(new JsonObject());
            case "index/getlivelist":
                return ok(table("lives"));
            case "index/showCpTotalUser":
                return ok(notices());
            case "index/recommended":
                return ok(recommendSlot(p.get("location")));
            case "index/showSort":
                return ok(table("homeSort"));
            // brand tab
            case "brandZone/getBrandRecOneLine":
                return ok(brandLogos());
            case "brandZone/getHomeBrand":
                return ok(homeBrands());
            case "brandZone/getBrandCateSelect":
                return ok(brandCategories());
            case "brandZone/getBrandCountry":
                return ok(brandCountries(p.get("channelId")));
            case "activityToday/getActivityTodayList":
                return ok(brandActivities(p.get("flag")));
            // mine tab
            case "users/queryMyStoreHead":
            case "users/queryMySupplierHead":
                return user == null ? silentFail("请先登录") : ok(userTop(user));
            // register and log in
            case "user/getIfNewUser":
                return ok(new JsonPrimitive(find("users", "loginPhone", p.get("loginPhone")) == null ? "1" : "0"));
            case "user/sms/code":
                return sendSms(p);
            case "user/login":
                return passwordLogin(p);
            case "user/codeLogin":
                return codeLogin(p);
            // cart
            case "purchase/v4/getPurchase":
                return user == null ? silentFail("请先登录") : ok(cartOf(user));
            case "purchase/addPurchaseCheck":
                return user == null ? fail("请先登录") : addToCart(user, p, true);
            case "purchase/v2/addPurchase":
            case "purchase/v3/addPurchase":
                return user == null ? fail("请先登录") : addToCart(user, p, false);
            case "purchase/v4/updatepurchaseProductnum":
                return user == null ? fail("请先登录") : changeCartLine(user, p);
            case "purchase/v4/deletePurchase":
                return user == null ? fail("请先登录") : deleteCartLines(user, p);
            case "purchase/v4/isGoodsUnderOrNotStock":
                return user == null ? fail("请先登录") : checkStock(user, p);
            // search and goods lists
            case "goods/searchGoods":
                return ok(goodsList(p, value(p, "searchcontent", ""), null));
            case "goods/getClassitfyProductlist":
                return ok(goodsList(p, "", null));
            case "goods/getGoodsByBrandMess":
                return ok(goodsList(p, "", value(p, "brandNissen", "")));
            // addresses
            case "address/list":
                return user == null ? fail("请先登录") : ok(addresses(user));
            case "address/getById":
                return user == null ? fail("请先登录") : address(user, p.get("id"));
            case "address/add":
            case "address/update":
                return user == null ? fail("请先登录") : saveAddress(user, p, endpoint.endsWith("add"));
            case "address/setDefaultSign":
                return user == null ? fail("请先登录") : defaultAddress(user, p.get("id"));
            case "address/delete":
                return user == null ? fail("请先登录") : deleteAddress(user, p.get("id"));
            // goods details
            case "goods/v41/getProductInfo":
            case "goods/v4/getProductInfo":
                return productInfo(user, p);
            case "goods/v42/getGoodFormat":
            case "goods/v41/getGoodFormat":
            case "goods/v2/getGoodFormat":
                return goodsFormat(p);
            case "esSearch/goodsAssociated":
                return associated(p.get("goodsId"));
            case "comment/getComments":
                return ok(reviews(p.get("goodsId"), Math.max(1, intValue(p, "pageCount", 1))));
            case "goods/getGoodsBySupplierId":
                return ok(supplierGoods(p.get("supplierId")));
            // check-out and pay
            case "order/purchases":
                return user == null ? fail("请先登录") : orderPreview(user, p);
            case "order/v2/createOrder":
                return user == null ? fail("请先登录") : createOrder(user, p);
            case "order/v3/findPayStatus":
                return user == null ? fail("请先登录") : payKinds(user, p);
            case "walletpay/payment":
            case "alipay/v4/payment":
            case "wxpay/v4/payment":
            case "wxpay/v3/paymentWallet":
            case "bankpay/v2/payment":
            case "bankpay/v3/paymentWallet":
            case "bankpay/wxpayh5":
            case "agbank/payOrder":
                return user == null ? fail("请先登录") : fail("支付未完成，订单仍待付款");
            case "order/editIdentityDatas":
                return user == null ? fail("请先登录") : ok(identityOf(user));
            case "order/saveIdentityDatas":
                return user == null ? fail("请先登录") : saveIdentity(user, p);
            case "order/getIdentityByOrderId":
                return user == null ? fail("请先登录") : orderIdentity(user, p.get("orderId"));
            // my orders
            case "order/v41/getOrderList":
                return user == null ? fail("请先登录") : ok(orderList(user, p));
            case "order/v41/getOrderDetail":
                return user == null ? fail("请先登录") : orderDetail(user, p.get("orderId"));
            case "order/v41/cancelorder":
            case "order/v3/cancelorder":
            case "order/v2/cancelorder":
            case "order/cancelorder":
                return user == null ? fail("请先登录") : cancelOrder(user, p);
            case "order/v3/deleteOrder":
                return user == null ? fail("请先登录") : deleteOrder(user, p);
            case "order/comfirmorder":
                return user == null ? fail("请先登录") : confirmReceipt(user, p.get("orderId"));
            case "order/reminddelivery":
                return user == null ? fail("请先登录") : remindDelivery(user, p.get("orderId"));
            case "order/delaydelivery":
                return user == null ? fail("请先登录") : delayDelivery(user, p);
            case "order/showlogistics":
                return user == null ? fail("请先登录") : logistics(user, p.get("orderId"));
            case "order/v41/buyAgain":
                return user == null ? fail("请先登录") : buyAgain(user, p.get("orderId"));
            case "order/getorderProductComment":
                return user == null ? fail("请先登录") : reviewForm(user, p.get("orderId"));
            case "order/commentproduct":
                return user == null ? fail("请先登录") : review(user, p);
            // register, reset password, inviters
            case "user/register":
                return register(p);
            case "user/resetpwd":
                return resetPassword(p);
            case "user/reset/pwd":
                return user == null ? fail("请先登录") : changePassword(user, p);
            case "introduction/getByUserSn":
                return inviter(p.get("userSn"));
            case "introduction/list":
                return ok(inviters(p));
            // coupons
            case "ticket/getTicketList":
                return ok(ticketCenter(user, p));
            case "ticket/getTicketInGoodsInfo":
                return ok(goodsTickets(user, p));
            case "ticket/addUserTicket":
                return user == null ? fail("请先登录") : takeTicket(user, p.get("ticketId"));
            case "ticket/getUserTicketList":
                return user == null ? fail("请先登录") : ok(myTickets(user, value(p, "ticketType", "1")));
            case "ticket/getTicketById":
                return ticketDetail(user, p);
            case "promoact/supplierFulls":
                return ok(new JsonArray());
            // favourites and browsing history
            case "bbscollectnew/collectInfo":
                return user == null ? fail("请先登录") : collect(user, value(p, "type", "1"), p.get("objectId"));
            case "bbscollectnew/unCollectInfo":
                return user == null ? fail("请先登录") : uncollect(user, value(p, "type", "1"), p.get("objectId"));
            case "usercollect/brandAndCompanyNoCollect":
                return user == null ? fail("请先登录") : uncollect(user, value(p, "type", "1"), p.get("contentId"));
            case "bbscollectnew/getMyCollectInfoList":
                return user == null ? fail("请先登录") : ok(favourites(user, p));
            case "esSearch/collect":
                return user == null ? fail("请先登录") : ok(favouriteGoods(user));
            case "bbsbrowselog/getMyBrowseLogInfoList":
                return user == null ? fail("请先登录") : ok(history(user, p));
            case "bbsbrowselog/unBrowseLogInfoByBrowseType":
                return user == null ? fail("请先登录") : clearHistory(user, value(p, "browseType", "1"));
            // refunds
            case "v_3_2/refund/refundReasons":
                return ok(refundReasons());
            case "v_4_1/refund/orderProductList":
                return user == null ? fail("请先登录") : refundableLines(user, p.get("orderId"));
            case "v_3_2/refund/calculateRefundFee":
                return user == null ? fail("请先登录") : refundFee(user, p);
            case "v_3_2/refund/apply":
            case "v_3_2/refund/modify":
                return user == null ? fail("请先登录") : applyRefund(user, p, endpoint.endsWith("apply"));
            case "v_3_2/refund/modifyRefundDetail":
                return user == null ? fail("请先登录") : refundForm(user, p.get("refundId"));
            case "v_3_2/refund/refundButtonList":
                return user == null ? fail("请先登录") : refundButtons(user, p);
            case "v_3_2/refund/cancel":
                return user == null ? fail("请先登录") : cancelRefund(user, p.get("refundId"));
            case "v_3_2/refund/message":
                return user == null ? fail("请先登录") : refundMessage(user, p);
            case "v_4_1/refund/terminalRefundList":
                return user == null ? fail("请先登录") : ok(refundList(user, p));
            default:
                return null;
        }
    }

    // ---- start ----

    /** The newest version for the system type; status "0" when the client already has it. */
    private JsonObject version(Map<String, String> p) {
        JsonObject latest = null;
        for (JsonElement e : table("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("systemType").getAsString().equals(value(p, "systemType", "1"))
                    && (latest == null || v.get("version").getAsInt() > latest.get("version").getAsInt())) {
                latest = v;
            }
        }
        if (latest == null) {
            return fail("暂无版本信息");
        }
        JsonObject out = new JsonObject();
        out.addProperty("version", latest.get("version").getAsString());
        out.addProperty("versionName", latest.get("versionName").getAsString());
        out.addProperty("content", latest.get("content").getAsString());
        out.addProperty("url", root + "apk/" + latest.get("file").getAsString());
        boolean newer = compareVersions(latest.get("versionName").getAsString(), value(p, "clientVersion", "0")) > 0;
        out.addProperty("status", newer ? latest.get("updateKind").getAsString() : "0");
        return ok(out);
    }

    private JsonArray banners(String channelId, boolean typed) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (channelId != null && !channelId.isEmpty() && !channelId.equals(b.get("channelId").getAsString())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", b.get("id").getAsString());
            o.addProperty("title", b.get("title").getAsString());
            o.addProperty("flashviewImg", b.get("img").getAsString());
            o.addProperty("flashviewLink", b.get("link").getAsString());
            o.addProperty("flashviewContent", b.get("title").getAsString());
            o.add("bytype", typed ? new JsonPrimitive(b.get("bytype").getAsInt()) : b.get("bytype"));
            o.addProperty("sort", b.get("sort").getAsInt());
            out.add(o);
        }
        return out;
    }

    private JsonArray navigation() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("channels")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("categoryId").getAsString());
            o.addProperty("categoryName", c.get("categoryName").getAsString());
            o.addProperty("imgUrl", c.get("imgUrl").getAsString());
            out.add(o);
        }
        return out;
    }

    /** All categories in pages of ten, in the older {status, results} envelope. */
    private JsonObject homeCategories() {
        JsonArray pages = new JsonArray();
        JsonArray page = null;
        for (JsonElement e : table("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (page == null || page.size() == 10) {
                page = new JsonArray();
                pages.add(page);
            }
            JsonObject o = new JsonObject();
            o.addProperty("className", c.get("name").getAsString());
            o.addProperty("appImg", c.get("img").getAsString());
            o.addProperty("appgenreType", "1");
            o.addProperty("stairId", c.get("id").getAsString());
            o.addProperty("lastCategoryId", c.get("id").getAsString());
            o.addProperty("channelId", c.get("channelId").getAsString());
            page.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "0");
        out.addProperty("size", pages.size());
        out.addProperty("date", now());
        out.add("results", pages);
        return out;
    }

    private JsonArray channelCategories(String channelId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (channelId == null || channelId.isEmpty() || channelId.equals(c.get("channelId").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.get("id").getAsString());
                o.addProperty("categoryName", c.get("name").getAsString());
                o.addProperty("imgUrl", c.get("img").getAsString());
                out.add(o);
            }
        }
        return out;
    }

    private JsonArray campaigns() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("activities")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", a.get("activitiesId").getAsString());
            o.addProperty("activitiesId", a.get("activitiesId").getAsString());
            o.addProperty("activitiesTitle", a.get("title").getAsString());
            o.addProperty("activitiesSubTitle", a.get("subTitle").getAsString());
            o.addProperty("activitiesImage", a.get("img").getAsString());
            o.addProperty("headerImage", a.get("img").getAsString());
            o.addProperty("activitiesType", a.get("type").getAsString());
            o.addProperty("nowTimeStr", now());
            o.addProperty("activitiesTimeStr", now());
            o.addProperty("activitiesEndsStr", later(a.get("hours").getAsInt()));
            JsonArray goods = new JsonArray();
            JsonArray images = new JsonArray();
            for (JsonElement id : a.getAsJsonArray("goodsIds")) {
                JsonObject g = find("goods", "goodsId", id.getAsString());
                if (g != null) {
                    goods.add(goodsCard(g));
                    images.add(image(g));
                }
            }
            o.add("list", goods);
            o.add("imgUrls", images);
            o.addProperty("totalCount", goods.size());
            out.add(o);
        }
        return out;
    }

    private JsonArray activityModules() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("activities")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("activitiesId", a.get("activitiesId").getAsString());
            o.addProperty("title", a.get("title").getAsString());
            o.addProperty("expandTitle", a.get("subTitle").getAsString());
            o.addProperty("imgUrl", a.get("img").getAsString());
            o.addProperty("type", a.get("type").getAsInt());
            o.addProperty("systemTime", now());
            o.addProperty("activityEndTime", later(a.get("hours").getAsInt()));
            out.add(o);
        }
        return out;
    }

    private JsonElement sample() {
        if (!data.has("sample")) {
            return new JsonObject();
        }
        JsonObject s = data.getAsJsonObject("sample");
        JsonObject o = new JsonObject();
        o.addProperty("activitiesId", s.get("activitiesId").getAsString());
        o.addProperty("title", s.get("title").getAsString());
        o.addProperty("imgUrl", s.get("img").getAsString());
        o.addProperty("type", 6);
        return o;
    }

    private JsonObject seckill() {
        JsonObject s = data.getAsJsonObject("seckill");
        JsonObject info = new JsonObject();
        info.addProperty("activitiesId", s.get("activitiesId").getAsString());
        info.addProperty("title", s.get("title").getAsString());
        info.addProperty("imgUrl", s.get("img").getAsString());
        info.addProperty("type", 1);
        info.addProperty("systemTime", now());
        info.addProperty("activityEndTime", later(s.get("hours").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", item.get("goodsId").getAsString());
            if (g == null) {
                continue;
            }
            JsonObject supplier = find("suppliers", "supplierId", g.get("supplierId").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("secondsId", item.get("secondsId").getAsString());
            o.addProperty("secondsGoodId", g.get("goodsId").getAsString());
            o.addProperty("supplierId", g.get("supplierId").getAsString());
            o.addProperty("companyName", supplier == null ? "" : supplier.get("name").getAsString());
            o.addProperty("secondsGoodName", g.get("goodsName").getAsString());
            o.addProperty("secondsGoosImg", image(g));
            o.addProperty("secondsPrice", item.get("secondsPrice").getAsFloat());
            o.addProperty("wholesalePrice", g.get("price").getAsFloat());
            o.addProperty("secondsStock", item.get("stock").getAsInt());
            o.addProperty("surplusStock", item.get("stock").getAsInt());
            o.addProperty("quotaNumber", item.get("quota").getAsInt());
            o.addProperty("measurementUnit", g.get("unit").getAsString());
            o.addProperty("qualityName", g.get("quality").getAsString());
            o.addProperty("nowTime", now());
            o.addProperty("beginTime", now());
            o.addProperty("secondsBeginTime", now());
            o.addProperty("endTime", info.get("activityEndTime").getAsString());
            o.addProperty("secondsEndTime", info.get("activityEndTime").getAsString());
            o.addProperty("secondsStatus", 1);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("resultList", list);
        out.add("appActivityInfo", info);
        return out;
    }

    private JsonArray homeSeckill() {
        JsonObject s = data.getAsJsonObject("seckill");
        JsonObject o = new JsonObject();
        o.addProperty("activityTypeId", s.get("activitiesId").getAsString());
        o.addProperty("activityStartTime", now());
        o.addProperty("activityEndTime", later(s.get("hours").getAsInt()));
        o.addProperty("nowTime", now());
        o.addProperty("countDownTime", s.get("hours").getAsLong() * 3600000L);
        o.addProperty("state", 1);
        o.addProperty("currentState", 1);
        JsonArray dtos = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", item.get("goodsId").getAsString());
            if (g != null) {
                JsonObject card = goodsCard(g);
                card.addProperty("price", money(item.get("secondsPrice").getAsDouble()));
                dtos.add(card);
            }
        }
        o.add("dtos", dtos);
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    private JsonObject groupBuys(Map<String, String> p) {
        String categoryId = p.get("categoryId");
        JsonArray all = new JsonArray();
        for (JsonElement e : table("groupBuys")) {
            JsonObject gb = e.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", gb.get("goodsId").getAsString());
            if (g == null || (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(g.get("categoryId").getAsString()))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("groupBuyId", gb.get("groupBuyId").getAsString());
            o.addProperty("productId", g.get("goodsId").getAsString());
            o.addProperty("productTitle", g.get("goodsName").getAsString());
            o.addProperty("goodsSubName", g.get("goodsSubName").getAsString());
            o.addProperty("productUrl", image(g));
            o.addProperty("price", money(gb.get("price").getAsDouble()));
            o.addProperty("productPrice", money(g.get("price").getAsDouble()));
            o.addProperty("categoryId", g.get("categoryId").getAsString());
            o.addProperty("supplierId", g.get("supplierId").getAsString());
            o.addProperty("minQty", gb.get("minQty").getAsInt());
            o.addProperty("clusterNum", gb.get("clusterNum").getAsInt());
            o.addProperty("groupBuyQuotaQty", gb.get("quota").getAsInt());
            o.addProperty("groupAvailableStock", gb.get("stock").getAsInt());
            o.addProperty("totalStock", gb.get("stock").getAsInt());
            o.addProperty("saleNum", g.get("saleNum").getAsInt());
            o.addProperty("calcUnit", g.get("unit").getAsString());
            o.addProperty("qualityName", g.get("quality").getAsString());
            o.addProperty("startTime", now());
            o.addProperty("systemDate", now());
            o.addProperty("endTime", later(gb.get("hours").getAsInt()));
            o.addProperty("shelvesFlag", 1);
            all.add(o);
        }
        int current = intValue(p, "current", 0);
        return pageOf(all, current + 1, 10, "currPage", current);
    }

    private JsonArray infos() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("infos")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("infoId", i.get("infoId").getAsString());
            o.addProperty("title", i.get("title").getAsString());
            o.addProperty("author", i.get("author").getAsString());
            o.addProperty("context", i.get("context").getAsString());
            o.addProperty("imgUrl", i.get("img").getAsString());
            o.addProperty("categoryId", i.get("categoryId").getAsString());
            o.addProperty("createDate", i.get("createDate").getAsString());
            o.addProperty("goodNum", i.get("goodNum").getAsString());
            o.addProperty("readNum", i.get("readNum").getAsString());
            o.addProperty("reviewNum", "0");
            o.addProperty("top", "0");
            out.add(o);
        }
        return out;
    }

    /** Goods flagged for the list named by ifRecommend, in the channel if one is given, by page. */
    private JsonArray recommend(Map<String, String> p) {
        String list = value(p, "ifRecommend", "2");
        String channelId = p.get("categoryId");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!contains(g.getAsJsonArray("recommend"), list)) {
                continue;
            }
            if (channelId != null && !channelId.isEmpty() && !channelId.equals(channelOf(g))) {
                continue;
            }
            chosen.add(g);
        }
        if ("1".equals(p.get("sortType"))) {
            sortBySales(chosen);
        }
        int pageNo = Math.max(1, intValue(p, "pageCount", 1));
        return cards(chosen, pageNo, intValue(p, "pageSize", 10));
    }

    private JsonObject adImages() {
        JsonObject out = new JsonObject();
        if (data.has("floatAd")) {
            JsonObject f = data.getAsJsonObject("floatAd");
            JsonObject cpfloat = new JsonObject();
            cpfloat.addProperty("imgUrl", f.get("floatImgUrl").getAsString());
            cpfloat.addProperty("type", f.get("cppType").getAsString());
            out.add("cpfloat", cpfloat);
        }
        return out;
    }

    /** The users who registered most recently, newest first. */
    private JsonArray notices() {
        JsonArray out = new JsonArray();
        JsonArray users = table("users");
        for (int i = users.size() - 1; i >= 0 && out.size() < 10; i--) {
            JsonObject u = users.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("headImgUrl", u.get("headImgUrl").getAsString());
            o.addProperty("title", maskPhone(u.get("loginPhone").getAsString()) + " 加入了商城");
            out.add(o);
        }
        return out;
    }

    private JsonArray recommendSlot(String location) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("recommendSlots")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("location").getAsString().equals(location)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", s.get("type").getAsInt());
            o.addProperty("name", s.get("name").getAsString());
            o.addProperty("imgUrl", s.get("img").getAsString());
            o.addProperty("startTime", now());
            o.addProperty("endTime", later(24));
            JsonArray products = new JsonArray();
            for (JsonElement id : s.getAsJsonArray("goodsIds")) {
                JsonObject g = find("goods", "goodsId", id.getAsString());
                if (g != null) {
                    JsonObject card = goodsCard(g);
                    card.addProperty("price", money(g.get("price").getAsDouble()));
                    card.addProperty("productTitle", g.get("goodsName").getAsString());
                    products.add(card);
                }
            }
            o.add("productList", products);
            o.addProperty("count", String.valueOf(products.size()));
            out.add(o);
        }
        return out;
    }

    // ---- brand tab ----

    private JsonArray brandLogos() {
        JsonObject big = null;
        JsonObject high = null;
        for (JsonElement e : table("brands")) {
            JsonObject b = e.getAsJsonObject();
            if ("big".equals(b.get("featured").getAsString()) && big == null) {
                big = b;
            } else if ("high".equals(b.get("featured").getAsString()) && high == null) {
                high = b;
            }
        }
        JsonArray out = new JsonArray();
        if (big != null && high != null) {
            JsonObject o = new JsonObject();
            o.addProperty("bigBrandLogo", big.get("logo").getAsString());
            o.addProperty("bigBrandName", big.get("name").getAsString());
            o.addProperty("highBrandLogo", high.get("logo").getAsString());
            o.addProperty("highBrandName", high.get("name").getAsString());
            out.add(o);
        }
        return out;
    }

    private JsonArray homeBrands() {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonElement e : table("brands")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("brandId", b.get("brandId").getAsString());
            o.addProperty("brandCompanyId", b.get("brandCompanyId").getAsString());
            o.addProperty("brandLookImg", b.get("logo").getAsString());
            o.addProperty("sort", ++sort);
            out.add(o);
        }
        return out;
    }

    private JsonArray brandCategories() {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonElement e : table("brandCategories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("categoryId").getAsString());
            o.addProperty("categoryId", c.get("categoryId").getAsLong());
            o.addProperty("categoryName", c.get("categoryName").getAsString());
            o.addProperty("categoryTopImg", c.get("img").getAsString());
            o.addProperty("categoryListImg", c.get("img").getAsString());
            o.addProperty("sort", ++sort);
            out.add(o);
        }
        return out;
    }

    /** Countries with a brand in the channel, with their brand counts. */
    private JsonArray brandCountries(String channelId) {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonElement e : table("countries")) {
            JsonObject c = e.getAsJsonObject();
            int count = 0;
            for (JsonElement be : table("brands")) {
                JsonObject b = be.getAsJsonObject();
                if (b.get("countryId").getAsString().equals(c.get("countryId").getAsString())
                        && (channelId == null || channelId.equals(b.get("channelId").getAsString()))) {
                    count++;
                }
            }
            if (count == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("countryId").getAsString());
            o.addProperty("countryId", c.get("countryId").getAsString());
            o.addProperty("name", c.get("countryName").getAsString());
            o.addProperty("countryName", c.get("countryName").getAsString());
            o.addProperty("countryImg", c.get("countryImg").getAsString());
            o.addProperty("brandCount", count);
            o.addProperty("sort", ++sort);
            out.add(o);
        }
        return out;
    }

    private JsonArray brandActivities(String flag) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("brandActivities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("flag").getAsString().equals(flag)) {
                out.add(a.get("img").getAsString());
            }
        }
        return out;
    }

    // ---- mine tab ----

    /** The user's order counters, coupon counts and wallet, counted from the data. */
    private JsonObject userTop(JsonObject user) {
        String userId = user.get("userId").getAsString();
        int[] counts = new int[5];
        int finished = 0;
        for (JsonElement e : table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!userId.equals(o.get("userId").getAsString())) {
                continue;
            }
            int status = o.get("status").getAsInt();
            if (status >= 1 && status <= 4) {
                counts[status - 1]++;
            } else if (status == 5) {
                finished++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("notPay", String.valueOf(counts[0]));
        out.addProperty("notDelivery", String.valueOf(counts[1]));
        out.addProperty("notReceive", String.valueOf(counts[2]));
        out.addProperty("notRefund", String.valueOf(counts[3]));
        out.addProperty("notGroupBuy", "0");
        out.addProperty("notComment", "0");
        out.addProperty("finishOrder", String.valueOf(finished));
        out.addProperty("userImg", user.get("headImgUrl").getAsString());
        out.addProperty("vipLevel", user.get("grade").getAsString());
        out.addProperty("walletBalance", user.get("walletBalance").getAsString());
        out.addProperty("signNum", "0");
        out.addProperty("collectNum", "0");
        out.addProperty("discountNum", "0");
        out.addProperty("discountCoumponNum", "0");
        out.addProperty("discountCashNum", "0");
        out.addProperty("ticketFullNum", "0");
        out.addProperty("userAddressStatus", rowsOf("addresses", "userId", userId).isEmpty() ? "0" : "1");
        return out;
    }

    // ---- register and log in ----

    /** Issues a fresh six-digit code to the phone; a test reads it through smsCode. */
    private JsonObject sendSms(Map<String, String> p) {
        String phone = p.get("loginPhone");
        if (phone == null || !phone.matches("\\d{5,15}")) {
            return fail("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return ok(new JsonPrimitive(""));
    }

    private JsonObject passwordLogin(Map<String, String> p) {
        JsonObject user = find("users", "loginPhone", p.get("loginPhone"));
        if (user == null) {
            return fail("该手机号尚未注册");
        }
        if (!user.get("passWord").getAsString().equalsIgnoreCase(value(p, "passWord", ""))) {
            return fail("密码错误");
        }
        return ok(session(user));
    }

    /** Logs in with the SMS code; a phone not yet known becomes a new user. */
    private JsonObject codeLogin(Map<String, String> p) {
        String phone = p.get("loginPhone");
        String code = phone == null ? null : smsCodes.get(phone);
        if (code == null || !code.equals(p.get("validCode"))) {
            return fail("验证码错误");
        }
        smsCodes.remove(phone);
        JsonObject user = find("users", "loginPhone", phone);
        if (user == null) {
            JsonObject inviter = find("users", "userSn", p.get("userSn"));
            user = new JsonObject();
            user.addProperty("userId", newId());
            user.addProperty("userSn", String.valueOf(880000 + table("users").size() + 1));
            user.addProperty("loginPhone", phone);
            user.addProperty("countryCode", value(p, "countryCode", "86"));
            user.addProperty("passWord", "");
            user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("headImgUrl", root + "img/avatar-new.png");
            user.addProperty("grade", "0");
            user.addProperty("walletBalance", "0.00");
            if (inviter != null) {
                user.addProperty("parentId", inviter.get("userId").getAsString());
            }
            table("users").add(user);
        }
        return ok(session(user));
    }

    /** A new token for the user, and the fields the app stores at login. */
    private JsonObject session(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user.get("userId").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("userId", user.get("userId").getAsString());
        out.addProperty("userSn", user.get("userSn").getAsString());
        out.addProperty("nickName", user.get("nickName").getAsString());
        out.addProperty("headImgUrl", user.get("headImgUrl").getAsString());
        out.addProperty("loginPhone", user.get("loginPhone").getAsString());
        out.addProperty("countryCode", user.get("countryCode").getAsString());
        out.addProperty("grade", user.get("grade").getAsString());
        out.addProperty("channelId", "11510000000000");
        out.addProperty("auth", "0");
        out.addProperty("cpStatus", "0");
        out.addProperty("type", "1");
        out.addProperty("apiToken", token.toString());
        JsonObject parent = user.has("parentId") ? find("users", "userId", user.get("parentId").getAsString()) : null;
        out.addProperty("parentUserSn", parent == null ? 0 : parent.get("userSn").getAsInt());
        if (parent != null) {
            out.addProperty("parentId", parent.get("userId").getAsString());
            out.addProperty("parentPhone", parent.get("loginPhone").getAsString());
        }
        return out;
    }

    // ---- cart ----

    /** The user's cart: one entry per supplier, its goods, and each goods' chosen specs. */
    private JsonObject cartOf(JsonObject user) {
        Map<String, JsonObject> bySupplier = new LinkedHashMap<>();
        Map<String, JsonObject> byGoods = new HashMap<>();
        for (JsonObject line : rowsOf("cartItems", "userId", user.get("userId").getAsString())) {
            JsonObject[] found = spec(line.get("specId").getAsString());
            if (found == null) {
                continue;
            }
            JsonObject g = found[0];
            JsonObject s = found[1];
            String supplierId = g.get("supplierId").getAsString();
            JsonObject cart = bySupplier.get(supplierId);
            if (cart == null) {
                JsonObject supplier = find("suppliers", "supplierId", supplierId);
                cart = new JsonObject();
                cart.addProperty("purchaseId", supplierId);
                cart.addProperty("supplierId", supplierId);
                cart.addProperty("supplierName", supplier == null ? "" : supplier.get("name").getAsString());
                cart.addProperty("totalPrice", "0");
                cart.addProperty("orderNumber", "0");
                cart.add("purchaseProducts", new JsonArray());
                bySupplier.put(supplierId, cart);
            }
            JsonObject product = byGoods.get(g.get("goodsId").getAsString());
            if (product == null) {
                product = new JsonObject();
                product.addProperty("goodsId", g.get("goodsId").getAsString());
                product.addProperty("objectId", g.get("goodsId").getAsString());
                product.addProperty("productName", g.get("goodsName").getAsString());
                product.addProperty("productDesc", g.get("goodsSubName").getAsString());
                product.addProperty("detailDescriptionText", g.get("goodsSubName").getAsString());
                product.addProperty("productImg", image(g));
                product.addProperty("productPrice", g.get("price").getAsDouble());
                product.addProperty("measurementUnit", g.get("unit").getAsString());
                product.addProperty("singleMinNum", 1);
                product.addProperty("specMinNumFrom", 1);
                product.addProperty("productNumber", 0);
                product.addProperty("productTotalPrice", 0.0);
                product.addProperty("stockNum", 0);
                product.addProperty("isUnder", 0);
                product.addProperty("isNotEnouphStock", 0);
                product.add("specDetail", new JsonArray());
                product.add("pTitles", new JsonArray());
                product.add("tickets", new JsonArray());
                cart.getAsJsonArray("purchaseProducts").add(product);
                byGoods.put(g.get("goodsId").getAsString(), product);
            }
            int num = line.get("num").getAsInt();
            double price = s.get("price").getAsDouble();
            JsonObject detail = new JsonObject();
            detail.addProperty("purchaseProductId", line.get("lineId").getAsString());
            detail.addProperty("color", s.get("color").getAsString());
            detail.addProperty("size", s.get("size").getAsString());
            detail.addProperty("stockNum", s.get("stock").getAsInt());
            detail.addProperty("productNumber", num);
            detail.addProperty("productPrice", money(price));
            detail.addProperty("measurementUnit", g.get("unit").getAsString());
            product.getAsJsonArray("specDetail").add(detail);
            product.addProperty("productNumber", product.get("productNumber").getAsInt() + num);
            product.addProperty("productTotalPrice", add(product.get("productTotalPrice").getAsDouble(), price * num));
            product.addProperty("stockNum", product.get("stockNum").getAsInt() + s.get("stock").getAsInt());
            if (num > s.get("stock").getAsInt()) {
                product.addProperty("isNotEnouphStock", 1);
            }
            cart.addProperty("totalPrice", money(add(Double.parseDouble(cart.get("totalPrice").getAsString()), price * num)));
            cart.addProperty("orderNumber", String.valueOf(Integer.parseInt(cart.get("orderNumber").getAsString()) + num));
        }
        JsonArray results = new JsonArray();
        for (JsonObject cart : bySupplier.values()) {
            results.add(cart);
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        return out;
    }

    /**
     * productlist: [{productId, skuStockPriceId, productNumber}]. The check only tests stock; the
     * add puts the numbers onto the user's cart lines and answers with the cart entries touched.
     */
    private JsonObject addToCart(JsonObject user, Map<String, String> p, boolean checkOnly) {
        JsonArray list;
        try {
            list = new JsonParser().parse(value(p, "productlist", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        String userId = user.get("userId").getAsString();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            JsonObject[] found = spec(item.get("skuStockPriceId").getAsString());
            if (found == null) {
                return fail("商品已下架");
            }
            int num = item.get("productNumber").getAsInt();
            JsonObject line = cartLine(userId, found[1].get("specId").getAsString());
            int total = num + (line == null ? 0 : line.get("num").getAsInt());
            if (num <= 0 || total > found[1].get("stock").getAsInt()) {
                return fail("库存不足");
            }
        }
        if (checkOnly) {
            return ok(new JsonPrimitive(""));
        }
        List<String> lineIds = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            String specId = item.get("skuStockPriceId").getAsString();
            JsonObject line = cartLine(userId, specId);
            if (line == null) {
                line = new JsonObject();
                line.addProperty("userId", userId);
                line.addProperty("specId", specId);
                line.addProperty("num", 0);
                line.addProperty("lineId", newId());
                table("cartItems").add(line);
            }
            line.addProperty("num", line.get("num").getAsInt() + item.get("productNumber").getAsInt());
            lineIds.add(line.get("lineId").getAsString());
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : cartOf(user).getAsJsonArray("results")) {
            JsonObject cart = e.getAsJsonObject();
            JsonArray products = new JsonArray();
            for (JsonElement pe : cart.getAsJsonArray("purchaseProducts")) {
                for (JsonElement de : pe.getAsJsonObject().getAsJsonArray("specDetail")) {
                    JsonObject d = de.getAsJsonObject();
                    if (lineIds.contains(d.get("purchaseProductId").getAsString())) {
                        JsonObject pp = new JsonObject();
                        pp.addProperty("purchaseProductId", d.get("purchaseProductId").getAsString());
                        pp.addProperty("purchaseId", cart.get("purchaseId").getAsString());
                        pp.addProperty("goodsId", pe.getAsJsonObject().get("goodsId").getAsString());
                        pp.addProperty("productId", pe.getAsJsonObject().get("goodsId").getAsString());
                        pp.addProperty("productName", pe.getAsJsonObject().get("productName").getAsString());
                        pp.addProperty("productImg", pe.getAsJsonObject().get("productImg").getAsString());
                        pp.addProperty("color", d.get("color").getAsString());
                        pp.addProperty("size", d.get("size").getAsString());
                        pp.addProperty("productNumber", d.get("productNumber").getAsInt());
                        pp.addProperty("productPrice", d.get("productPrice").getAsString());
                        pp.addProperty("stockNum", d.get("stockNum").getAsInt());
                        products.add(pp);
                    }
                }
            }
            if (products.size() > 0) {
                JsonObject state = new JsonObject();
                state.addProperty("purchaseId", cart.get("purchaseId").getAsString());
                state.addProperty("supplierId", cart.get("supplierId").getAsString());
                state.addProperty("supplierName", cart.get("supplierName").getAsString());
                state.addProperty("userId", userId);
                state.addProperty("totalPrice", cart.get("totalPrice").getAsString());
                state.add("purchaseProducts", products);
                out.add(state);
            }
        }
        return ok(out);
    }

    /** purchaseProduct: {purchaseProductid, productNumber}. */
    private JsonObject changeCartLine(JsonObject user, Map<String, String> p) {
        JsonObject change;
        try {
            change = new JsonParser().parse(value(p, "purchaseProduct", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        JsonObject line = null;
        for (JsonObject l : rowsOf("cartItems", "userId", user.get("userId").getAsString())) {
            if (change.has("purchaseProductid") && l.get("lineId").getAsString().equals(change.get("purchaseProductid").getAsString())) {
                line = l;
            }
        }
        if (line == null) {
            return fail("购物车中没有该商品");
        }
        int num = change.has("productNumber") ? change.get("productNumber").getAsInt() : 0;
        JsonObject[] found = spec(line.get("specId").getAsString());
        if (num <= 0) {
            return fail("数量不能小于1");
        }
        if (found == null || num > found[1].get("stock").getAsInt()) {
            return fail("库存不足");
        }
        line.addProperty("num", num);
        return ok(new JsonPrimitive(String.valueOf(num)));
    }

    /** purchaseidList: [{purchaseid, purchaseProudct: [{purchaseProductid}]}]. */
    private JsonObject deleteCartLines(JsonObject user, Map<String, String> p) {
        JsonArray groups;
        try {
            groups = new JsonParser().parse(value(p, "purchaseidList", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement g : groups) {
            JsonArray lines = g.getAsJsonObject().getAsJsonArray("purchaseProudct");
            if (lines == null) {
                continue;
            }
            for (JsonElement l : lines) {
                ids.add(l.getAsJsonObject().get("purchaseProductid").getAsString());
            }
        }
        String userId = user.get("userId").getAsString();
        JsonArray cart = table("cartItems");
        int removed = 0;
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject l = cart.get(i).getAsJsonObject();
            if (userId.equals(l.get("userId").getAsString()) && ids.contains(l.get("lineId").getAsString())) {
                cart.remove(i);
                removed++;
            }
        }
        return removed == 0 ? fail("请选择要删除的商品") : ok(new JsonPrimitive(String.valueOf(removed)));
    }

    /** Fails naming the first of the user's cart lines (all, or those in purchaseProductIds) short of stock. */
    private JsonObject checkStock(JsonObject user, Map<String, String> p) {
        String wanted = value(p, "purchaseProductIds", "");
        for (JsonObject line : rowsOf("cartItems", "userId", user.get("userId").getAsString())) {
            if (!wanted.isEmpty() && !("," + wanted + ",").contains("," + line.get("lineId").getAsString() + ",")) {
                continue;
            }
            JsonObject[] found = spec(line.get("specId").getAsString());
            if (found == null) {
                return fail("商品已下架");
            }
            if (line.get("num").getAsInt() > found[1].get("stock").getAsInt()) {
                return fail(found[0].get("goodsName").getAsString() + " 库存不足");
            }
        }
        return ok(new JsonPrimitive(""));
    }

    private JsonObject cartLine(String userId, String specId) {
        for (JsonObject l : rowsOf("cartItems", "userId", userId)) {
            if (specId.equals(l.get("specId").getAsString())) {
                return l;
            }
        }
        return null;
    }

    // ---- search and goods lists ----

    /**
     * Goods whose name, sub name, brand or category holds the words, filtered by categoryId,
     * brandId, brand name, ifRecommend, minprice and maxprice, sorted by sortType
     * (1 as stored, 2 price high to low, 3 sales, 4 price low to high), by page (pageCount from 1).
     */
    private JsonArray goodsList(Map<String, String> p, String words, String brandName) {
        List<JsonObject> chosen = new ArrayList<>();
        double min = p.containsKey("minprice") ? parseDouble(p.get("minprice"), 0) : 0;
        double max = p.containsKey("maxprice") ? parseDouble(p.get("maxprice"), Double.MAX_VALUE) : Double.MAX_VALUE;
        for (JsonElement e : table("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject brand = find("brands", "brandId", g.get("brandId").getAsString());
            JsonObject category = find("categories", "id", g.get("categoryId").getAsString());
            String text = g.get("goodsName").getAsString() + " " + g.get("goodsSubName").getAsString() + " "
                    + (brand == null ? "" : brand.get("name").getAsString()) + " "
                    + (category == null ? "" : category.get("name").getAsString());
            boolean match = true;
            for (String word : words.trim().split("\\s+")) {
                if (!word.isEmpty() && !text.contains(word)) {
                    match = false;
                }
            }
            if (!match
                    || !matches(p.get("categoryId"), g.get("categoryId").getAsString())
                    || !matches(p.get("brandId"), g.get("brandId").getAsString())
                    || !matches(brandName, brand == null ? "" : brand.get("name").getAsString())
                    || (p.containsKey("ifRecommend") && !contains(g.getAsJsonArray("recommend"), p.get("ifRecommend")))
                    || g.get("price").getAsDouble() < min || g.get("price").getAsDouble() > max) {
                continue;
            }
            chosen.add(g);
        }
        final String sort = value(p, "sortType", "1");
        if ("3".equals(sort)) {
            sortBySales(chosen);
        } else if ("2".equals(sort) || "4".equals(sort)) {
            java.util.Collections.sort(chosen, new java.util.Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
                    return "2".equals(sort) ? -c : c;
                }
            });
        }
        return cards(chosen, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 10));
    }

    private static boolean matches(String wanted, String actual) {
        return wanted == null || wanted.isEmpty() || wanted.equals(actual);
    }

    // ---- addresses ----

    private JsonArray addresses(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject a : rowsOf("addresses", "userId", user.get("userId").getAsString())) {
            out.add(addressBean(a));
        }
        return out;
    }

    private JsonObject address(JsonObject user, String id) {
        JsonObject a = ownAddress(user, id);
        return a == null ? fail("地址不存在") : ok(addressBean(a));
    }

    private JsonObject addressBean(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "consignee", "mobile", "province", "city", "area", "address"}) {
            o.addProperty(key, a.get(key).getAsString());
        }
        o.addProperty("provinceName", a.get("province").getAsString());
        o.addProperty("cityName", a.get("city").getAsString());
        o.addProperty("areaName", a.get("area").getAsString());
        o.addProperty("sign", a.get("sign").getAsInt());
        return o;
    }

    /** Adds, or updates the user's address named by id; the first address becomes the default. */
    private JsonObject saveAddress(JsonObject user, Map<String, String> p, boolean add) {
        for (String key : new String[]{"consignee", "mobile", "province", "city", "area", "address"}) {
            if (value(p, key, "").trim().isEmpty()) {
                return fail("填写信息不能为空");
            }
        }
        String userId = user.get("userId").getAsString();
        JsonObject a;
        if (add) {
            a = new JsonObject();
            a.addProperty("id", newId());
            a.addProperty("userId", userId);
            a.addProperty("sign", rowsOf("addresses", "userId", userId).isEmpty() ? 1 : 0);
            table("addresses").add(a);
        } else {
            a = ownAddress(user, p.get("id"));
            if (a == null) {
                return fail("地址不存在");
            }
        }
        for (String key : new String[]{"consignee", "mobile", "province", "city", "area", "address"}) {
            a.addProperty(key, p.get(key).trim());
        }
        if ("1".equals(p.get("sign"))) {
            defaultAddress(user, a.get("id").getAsString());
        }
        return ok(new JsonPrimitive(a.get("id").getAsString()));
    }

    private JsonObject defaultAddress(JsonObject user, String id) {
        JsonObject chosen = ownAddress(user, id);
        if (chosen == null) {
            return fail("地址不存在");
        }
        for (JsonObject a : rowsOf("addresses", "userId", user.get("userId").getAsString())) {
            a.addProperty("sign", a == chosen ? 1 : 0);
        }
        return ok(new JsonPrimitive(id));
    }

    /** Deletes the address; when it was the default, the user's first other address becomes it. */
    private JsonObject deleteAddress(JsonObject user, String id) {
        JsonObject a = ownAddress(user, id);
        if (a == null) {
            return fail("地址不存在");
        }
        table("addresses").remove(a);
        List<JsonObject> rest = rowsOf("addresses", "userId", user.get("userId").getAsString());
        if (a.get("sign").getAsInt() == 1 && !rest.isEmpty()) {
            rest.get(0).addProperty("sign", 1);
        }
        return ok(new JsonPrimitive(id));
    }

    private JsonObject ownAddress(JsonObject user, String id) {
        JsonObject a = find("addresses", "id", id);
        return a != null && user.get("userId").getAsString().equals(a.get("userId").getAsString()) ? a : null;
    }

    // ---- shared ----

    /** The user whose token the request carries, or null. */
    private JsonObject user(Map<String, String> p) {
        String userId = tokens.get(value(p, "apiToken", ""));
        return userId == null ? null : find("users", "userId", userId);
    }

    /** The goods and the spec with that id, or null. */
    private JsonObject[] spec(String specId) {
        for (JsonElement e : table("goods")) {
            JsonObject g = e.getAsJsonObject();
            for (JsonElement se : g.getAsJsonArray("specs")) {
                if (se.getAsJsonObject().get("specId").getAsString().equals(specId)) {
                    return new JsonObject[]{g, se.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The goods in the shape of the app's goods list beans (Goods, MerchandiseBean, ProductListBean). */
    private JsonObject goodsCard(JsonObject g) {
        JsonObject o = new JsonObject();
        String img = image(g);
        String price = money(g.get("price").getAsDouble());
        int stock = 0;
        for (JsonElement s : g.getAsJsonArray("specs")) {
            stock += s.getAsJsonObject().get("stock").getAsInt();
        }
        JsonObject country = find("countries", "countryId", g.get("countryId").getAsString());
        o.addProperty("goodsId", g.get("goodsId").getAsString());
        o.addProperty("objectId", g.get("goodsId").getAsString());
        o.addProperty("goodsName", g.get("goodsName").getAsString());
        o.addProperty("goodsSubName", g.get("goodsSubName").getAsString());
        o.addProperty("goodsImg", img);
        o.addProperty("goodImg1", img);
        o.addProperty("minPrice", price);
        o.addProperty("minprice", price);
        o.addProperty("suggestedPrice", money(g.get("suggestedPrice").getAsDouble()));
        o.addProperty("saleNum", g.get("saleNum").getAsInt());
        o.addProperty("measurementUnit", g.get("unit").getAsString());
        o.addProperty("qualityName", g.get("quality").getAsString());
        o.addProperty("countryImgUrl", country == null ? "" : country.get("countryImg").getAsString());
        o.addProperty("singleMinNum", 1);
        o.addProperty("supplyType", 1);
        o.addProperty("soldType", 1);
        o.addProperty("totalCount", stock);
        o.addProperty("totalStock", stock);
        o.addProperty("availableStockNum", stock);
        o.addProperty("goodStatus", 1);
        o.addProperty("companyUserId", g.get("supplierId").getAsString());
        o.addProperty("commissionPrice", "0");
        return o;
    }

    private JsonArray cards(List<JsonObject> goods, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < goods.size() && i < pageNo * pageSize; i++) {
            out.add(goodsCard(goods.get(i)));
        }
        return out;
    }

    private void sortBySales(List<JsonObject> goods) {
        java.util.Collections.sort(goods, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("saleNum").getAsInt() - a.get("saleNum").getAsInt();
            }
        });
    }

    /** A page of rows with its counters, under the names the app's page beans use. */
    private JsonObject pageOf(JsonArray all, int pageNo, int pageSize, String pageKey, int pageValue) {
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty(pageKey, pageValue);
        out.addProperty("pageSize", pageSize);
        out.addProperty("totalCount", all.size());
        out.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        return out;
    }

    private String channelOf(JsonObject g) {
        JsonObject c = find("categories", "id", g.get("categoryId").getAsString());
        return c == null ? "" : c.get("channelId").getAsString();
    }

    private String image(JsonObject g) {
        return root + "img/goods-" + g.get("goodsId").getAsString() + ".png";
    }

    private JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && value.equals(row.get(key).getAsString())) {
                return row;
            }
        }
        return null;
    }

    private List<JsonObject> rowsOf(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private static JsonObject ok(JsonElement context) {
        JsonObject out = new JsonObject();
        out.addProperty("return_code", "SUCCESS");
        out.add("return_context", context);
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

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String later(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    private static String money(double amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static double add(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b)))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String maskPhone(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Compares dotted version names part by part, e.g. 3.10.0 > 3.9.1. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parseInt(x[i]) : 0;
            int v = i < y.length ? parseInt(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String value(Map<String, String> p, String key, String fallback) {
        String v = p.get(key);
        return v == null ? fallback : v;
    }

    private static int intValue(Map<String, String> p, String key, int fallback) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? fallback : parseInt(v);
    }

    /** The query's and the body's parameters: a form, or a JSON object as postJsonParams sends. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = readAll(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.trim().startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } catch (RuntimeException e) {
                params.put("", body);
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String val = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(val, "UTF-8"));
        }
    }

    private static String readAll(Reader reader) throws IOException {
        StringBuilder out = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) > 0) {
            out.append(buffer, 0, n);
        }
        reader.close();
        return out.toString();
    }

    /** A plain square in a colour taken from the image's name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7f7f7f) | 0x404040;
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
