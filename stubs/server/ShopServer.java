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
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's HTTP API (working replacement): a loopback server that keeps its own data,
 * seeded from seed.json, and answers each request from that data in the envelope the app's
 * callbacks read (return_code, return_context, return_msg).
 */
public class ShopServer {

    /** The path of the API under the server root, as in the app's default base URLs. */
    private static final String API_PATH = "controller/app/";
    /** Import duty on cross-border goods, of their price. */
    private static final double DUTY_RATE = 0.091;
    /** The code the check-out answers with when the user has no delivery address. */
    private static final String NO_ADDRESS = "NOT_SET_THE_DEFAULT_ADDRESS";
    private static final int REFUND_WAITING = 11;
    private static final int REFUND_CLOSED = 17;
    /** A paid group-buy order's status, as the app reads it, while its group still lacks members. */
    private static final int GROUPING = 13;
    /** The app id the payment parameters name, as the app registers it with the pay SDKs. */
    private static final String PAY_APP_ID = "YOUR_WECHAT_APP_ID";

    private final HttpServer http;
    private final String root;
    private final JsonObject data;
    /** The community, live, VIP, chat and web page endpoints, on the same data; tests reach their hooks here. */
    public final MediaApi media;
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
        media = new MediaApi(data, root, http);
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

    /** Publishes a newer app version, e.g. 331 "3.3.1"; the version check then offers it until it is withdrawn. */
    public synchronized void publishVersion(int version, String versionName, String content) {
        table("versions").add(obj("systemType", "1", "version", String.valueOf(version), "versionName", versionName,
                "updateKind", "2", "content", content, "file", "shop2-" + versionName + ".apk"));
    }

    /** Withdraws the app versions published with that number. */
    public synchronized void withdrawVersion(int version) {
        JsonArray versions = table("versions");
        for (int i = versions.size() - 1; i >= 0; i--) {
            if (versions.get(i).getAsJsonObject().get("version").getAsString().equals(String.valueOf(version))) {
                versions.remove(i);
            }
        }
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
            } else if (path.startsWith("/html/") || path.equals("/" + API_PATH + "v_3_2/refund/detail")) {
                Map<String, String> params = params(exchange);
                String page = path.startsWith("/html/") ? goodsPage(path.substring(6)) : refundPage(params.get("refundId"), params.get("apiToken"));
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "no such page " + path : page).getBytes(StandardCharsets.UTF_8));
            } else if (PAGES.contains(path)) {
                String page = webPage(path, params(exchange));
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "no such page " + path : page).getBytes(StandardCharsets.UTF_8));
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
            case "index/start":
                return data.has("startAdvert") ? ok(data.get("startAdvert")) : fail("暂无广告");
            case "third/ad/api/appActivationInf":
                table("activations").add(obj("date", now()));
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
            case "activityToday/showActivitiesTodayListTitle":
                for (JsonElement e : campaigns()) {
                    if (s(e.getAsJsonObject(), "activitiesId").equals(p.get("activitiesId"))) {
                        return ok(put(e.getAsJsonObject(), "headUrl", ""));
                    }
                }
                return fail("活动不存在");
            case "activityToday/v12/showActivitiesTodayGoodsList":
                return ok(activityGoods(p));
            case "index/showActivities":
                return sellingPoint(p);
            case "activityManage/sampleInfo":
                return ok(sample());
            case "seckill/getSecKillModle":
                return ok(seckill());
            case "index/getHomeSeckill":
                return ok(homeSeckill());
            case "groupbuy/groupBuyList":
                return ok(groupBuys(p));
            case "found/showInfos":
                return ok(infos(p));
            case "esSearch/indexRecommend":
                return ok(recommend(p));
            case "index/showAdImg":
                return ok(adImages());
            case "homeBackground/query":
                return silentFail("暂无背景");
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
            case "user/countrys":
                return ok(dialCodes());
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
            case "goods/v41/getClassitfyProductlist":
            case "brandZone/getGoodsByCountryId":
            case "esSearch/company":
                return ok(filteredGoods(p));
            case "esSearch/companyNew":
                return ok(newGoods(p.get("companyUserId")));
            case "esSearch/brand":
                return ok(brandGoods(p));
            case "esSearch/indexSearch":
            case "esSearch/category":
                return ok(searchGoods(user, p));
            case "goods/getoneCatagory":
                return ok(channelCategories(null));
            case "goods/getCrossBorderList":
                return ok(table("crossBorderTypes"));
            case "activity/getkeyword":
                return statusOk(table("hotKeywords"));
            case "goods/keywordGoods":
                return statusOk(user == null ? new JsonArray() : searchHistory(user));
            case "goods/clearkeywordGoods":
                if (user != null) {
                    for (JsonObject row : rowsOf("searchHistory", "userId", s(user, "userId"))) {
                        table("searchHistory").remove(row);
                    }
                }
                return statusOk(new JsonArray());
            case "activity/searchCategory":
                return ok(suggestions(value(p, "searchcontent", "").trim()));
            case "index/getSearchImg":
                return ok(data.has("searchAd") ? data.get("searchAd") : new JsonObject());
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
            case "area/areaAll":
                return ok(table("regions"));
            // goods details
            case "goods/v41/getProductInfo":
            case "goods/v4/getProductInfo":
                return productInfo(user, p);
            case "goods/v42/getGoodFormat":
            case "goods/v41/getGoodFormat":
            case "goods/v2/getGoodFormat":
                return goodsFormat(p);
            case "esSearch/goodsAssociated":
                return associated(p.get("goodsId"), "all".equals(p.get("associatedFlag")) ? Math.max(1, intValue(p, "pageCount", 1)) : 0,
                        intValue(p, "pageSize", 20));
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
                return user == null ? fail("请先登录") : walletPay(user, p);
            case "alipay/v4/payment":
            case "wxpay/v4/payment":
            case "agbank/payOrder":
                return user == null ? fail("请先登录") : payParams(user, endpoint, p.get("sourceId"));
            case "order/groupBuyPaySuccess":
                return user == null ? fail("请先登录") : groupBuyPaid(user, p.get("sourceId"));
            case "wxpay/v3/paymentWallet":
            case "bankpay/v2/payment":
            case "bankpay/v3/paymentWallet":
            case "bankpay/wxpayh5":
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
                return user == null ? fail("请先登录") : cancelOrder(user, p);
            case "order/cancelorder":
                return user == null ? fail("请先登录") : closeOrder(user, p.get("orderId"), value(p, "cancelCause", ""));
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
                return ok(supplierFulls(p.get("companyUserId")));
            // favourites and browsing history
            case "bbscollectnew/collectInfo":
                return user == null ? fail("请先登录") : collect(user, value(p, "type", "1"), p.get("objectId"));
            case "bbscollectnew/unCollectInfo":
                return user == null ? fail("请先登录") : uncollect(user, value(p, "type", "1"), p.get("objectId"));
            case "usercollect/brandAndCompanyNoCollect":
                return user == null ? fail("请先登录") : uncollect(user, "4".equals(p.get("type")) ? "2" : value(p, "type", "1"), p.get("contentId"));
            case "bbscollectnew/getMyCollectInfoList":
                return user == null ? fail("请先登录") : ok(favourites(user, p));
            case "purchase/v4/androidpurchaseProductToCollect":
                return user == null ? fail("请先登录") : cartToFavourites(user, value(p, "purchaseProduct", "[]"));
            case "esSearch/collect":
                return user == null ? fail("请先登录") : ok(favouritesOfKind(user, value(p, "type", "1")));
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
            // older log-in, register and password screens
            case "users/loginMD5":
                return oldLogin(p);
            case "login/loginMD5":
                return verifyLogin(p);
            case "short/sendshortmsg":
                return sendShortMessage(p);
            case "users/checkIfRegist":
                return find("users", "loginPhone", p.get("loginphone")) == null ? failCode("USER_NOT_REGISTERED", "该手机号尚未注册")
                        : failCode("USER_REGISTERED", "该手机号已注册");
            case "channel/getChannelsAndShopTypes":
                return ok(obj("channels", primaryBusinesses(), "shopTypes", table("shopTypes")));
            case "users/v2/regisuserMD5":
                return registerShop(p);
            case "users/v2/setNewPasswordMD5":
                return resetDoubleHashed(p);
            case "users/setnewpassMD5":
                return user == null ? fail("请先登录") : changeDoubleHashed(user, jsonParam(p, "newpass"));
            case "users/outLogin":
                tokens.remove(value(p, "apiToken", ""));
                return ok(new JsonPrimitive(""));
            case "message/idCollect":
            case "message/idRemove":
                return user == null ? fail("请先登录") : deviceId(user, value(p, "deliverId", ""), endpoint.endsWith("Collect"));
            // promotions
            case "SecondsList/v2/findSecondslists":
                return ok(seckillItems(value(p, "secondsStatus", "2"), null, Math.max(1, intValue(p, "PageCount", 1)), 10));
            case "seckill/seckillListV2":
                return ok(seckillItems("1".equals(p.get("status")) ? "13" : "2", null, Math.max(1, intValue(p, "pageCount", 1)), 10));
            case "index/getHomeSeckillList":
                return !s(data.getAsJsonObject("seckill"), "activitiesId").equals(p.get("activityTypeId")) ? ok(new JsonArray())
                        : ok(seckillItems("1234", p.get("startTime"), Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 20)));
            case "goods/v41/getpresellProductlist":
                return ok(presellGoods(p));
            case "goodsQuality/getQualityList":
                return ok(qualities());
            case "goods/searchCategory":
                return ok(groupBuyCategories());
            case "ticket/getActFullById":
                JsonObject full = find("fullReductions", "actFullId", p.get("actFullId"));
                return full == null ? fail("活动不存在") : ok(fullReductionBean(full));
            case "esSearch/getTicketAllGoods":
            case "ticket/getTicketAllGoods":
            case "ticket/v12/getTicketAllGoods":
                return ok(ticketGoods(p));
            case "cpActivity/queryActivityInfo":
                return cpActivityInfo(user, p.get("cpActivityId"));
            case "cpActivity/queryCpActivityPatterns":
                return data.has("cpActivities") && table("cpActivities").size() > 0
                        ? ok(obj("bgImg", s(table("cpActivities").get(0).getAsJsonObject(), "bgImg"))) : fail("暂无活动");
            case "cp/user/sign/checkUserSignPage":
                return user == null ? fail("请先登录") : signPage(user);
            case "honour/checkHonourPkStatus":
                return ok(new JsonPrimitive(honourPkRunning() ? "1" : "0"));
            case "cpActivity/queryShareUserStatus":
                return user == null ? fail("请先登录") : shareUserStatus(user, p.get("orderSourceUserId"));
            case "cpOrder/checkBuyCpOrder":
            case "order/createBuyCpOrder":
                return user == null ? fail("请先登录") : cpOrder(user, p, endpoint.startsWith("order"));
            case "mini/qrnew/getCpShare4Mini":
                return table("cpActivities").size() == 0 ? fail("暂无活动") : ok(obj("title", s(table("cpActivities").get(0).getAsJsonObject(), "title"),
                        "imgUrl", s(table("cpActivities").get(0).getAsJsonObject(), "bgImg")));
            case "cpActivity/queryPay":
            case "cpActivity/queryHelpPay":
                return user == null ? fail("请先登录") : payForUser(user, p.get("userSn"), endpoint.endsWith("HelpPay"));
            // wallet
            case "wallet/isHavePass":
                return user == null ? fail("请先登录") : ok(new JsonPrimitive(s(user, "payPassword").isEmpty() ? "false" : "true"));
            case "wallet/setPayPass":
                return user == null ? fail("请先登录") : setPayPassword(user, value(p, "password", ""));
            case "wallet/resetPayPass":
                return user == null ? fail("请先登录") : resetPayPassword(user, p);
            case "wallet/getWalletByUid":
                return user == null ? fail("请先登录") : ok(wallet(user));
            case "wallet/getWalletItemList":
                return user == null ? fail("请先登录") : ok(walletItems(user, p));
            case "wallet/v4/getWalletItemDetial":
                return user == null ? fail("请先登录") : walletItemDetail(user, p.get("walletItemId"));
            case "wallet/v4/getWalletRecAct":
            case "wallet/v3/getWalletRecActList":
                return ok(rechargeTiers());
            case "wallet/v4/calculationMoney2":
            case "wallet/v3/calculationMoney":
                return rechargeCalculation(p.get("money"));
            case "wallet/v41/createWalletItem":
                return user == null ? fail("请先登录") : createRecharge(user, p);
            case "wallet/v3/checkOrderAmount":
                return user == null ? fail("请先登录") : unpaidAmount(user, p.get("sourceId"));
            case "wallet/v4/getRechargeCashBackList":
                return user == null ? fail("请先登录") : ok(rechargeGifts(user));
            case "incomeQuery/getIncomeQueryTotalPrice":
                return user == null ? fail("请先登录") : ok(incomeTotal(user));
            case "incomeQuery/getIncomeQueryDetail":
                return user == null ? fail("请先登录") : ok(incomeDetail(user));
            case "bankpay/cardList":
                return user == null ? fail("请先登录") : ok(bankCards(user));
            case "order/v41/getuserordermess":
            case "order/v3/getuserordermess":
                return user == null ? fail("请先登录") : ok(single(userTop(user)));
            case "user/queryMyStoreHead":
            case "user/info":
                return user == null ? fail("请先登录") : ok(put(myUser(user, media.answer("user/queryMyStoreHead", p, user)), "hasNotPassword",
                        s(user, "passWord").isEmpty() && s(user, "passWordMD5").isEmpty() ? "1" : "0"));
            // messages and news
            case "message/getMessage":
                return ok(messageCenter(user));
            case "message/getMessageList":
                return user == null ? fail("请先登录") : ok(messageList(user, p));
            case "message/readMessage":
            case "message/delete":
            case "message/readall":
                return user == null ? fail("请先登录") : touchMessages(user, p.get("id"), endpoint.substring(8));
            case "message/messPublish":
                return user == null ? fail("请先登录") : ok(messagesByDay(user, value(p, "messageClassification", "1")));
            case "message/getMessageSet":
                return user == null ? fail("请先登录") : ok(messageSettings(user));
            case "message/messageSetOffAndOn":
                return user == null ? fail("请先登录") : switchMessages(user, p);
            case "found/showInfoCategorys":
                return ok(infoCategories());
            case "found/infoDetail":
                return infoDetail(user, p.get("infoId"));
            case "found/infoOperate":
                return user == null ? fail("请先登录") : infoOperate(user, p.get("infoId"), value(p, "pattern", ""));
            case "found/addInfoCommment":
                return user == null ? fail("请先登录") : commentInfo(user, p.get("infoId"), value(p, "commentText", "").trim());
            case "found/InfoCommmentList":
                return ok(infoComments(p.get("infoId"), Math.max(1, intValue(p, "pageNumber", 1))));
            case "found/showMainCategory":
                return ok(primaryBusinesses());
            case "found/showOtherCategory":
                return ok(channelGroups(value(p, "cateId", "")));
            // profile and settings
            case "bbsuser/queryBbsUserInfo":
                return user == null ? fail("请先登录") : ok(profile(user));
            case "userfeedback/feedbackMess":
                return user == null ? fail("请先登录") : feedback(user, jsonParam(p, "feedbackmess"));
            case "helpcenter/getHelpTypeList":
                return ok(helpTypes());
            case "helpcenter/getHelpcenterList":
                return ok(helpItems(value(p, "helptypeId", "")));
            case "userSign/getUserSign":
                return user == null ? fail("请先登录") : ok(signState(user));
            case "userSign/sign":
                return user == null ? fail("请先登录") : signIn(user);
            case "picShare/info":
                return user == null ? fail("请先登录") : ok(shareSettings(user));
            case "picShare/update":
                return user == null ? fail("请先登录") : updateShareSettings(user, p);
            case "index/getMyImg":
                return data.has("myAd") ? ok(data.get("myAd")) : ok(new JsonObject());
            // supplier and store
            case "goods/v2/getGoodsByLoginphoneAndStatus":
                return user == null ? fail("请先登录") : ok(managedGoods(user, value(p, "status", "6")));
            case "goods/v13/updateGoodsStatus":
            case "goods/v13/deleteGoodsStatus":
                return user == null ? fail("请先登录") : changeGoodsStatus(user, p.get("goodsId"), endpoint.contains("delete") ? "" : value(p, "goodStatus", ""));
            case "order/v41/getSupplierOrderList":
                return user == null ? fail("请先登录") : ok(supplierOrders(user, p));
            case "v_3_2/express/expressInfos":
                return ok(obj("expressInfos", table("expressCompanies")));
            case "v_3_2/order/sendGoods":
                return user == null ? fail("请先登录") : sendGoods(user, p.get("orderId"), s(find("expressCompanies", "expressId", p.get("expressId")), "expressCompany"),
                        value(p, "deliveryId", "").trim());
            case "order/getorderProducts":
                return user == null ? fail("请先登录") : orderToShip(user, p.get("orderId"));
            case "order/deliverylogistics":
                return user == null ? fail("请先登录") : deliveryLogistics(user, jsonParam(p, "deliveryMess"));
            case "order/getReadyUpdateproductmoney":
                return user == null ? fail("请先登录") : priceForm(user, p.get("orderId"));
            case "order/updateproductmoney":
                return user == null ? fail("请先登录") : changePrice(user, jsonParam(p, "deliveryMess"));
            case "order/v3/supplierDeleteOrder":
                return user == null ? fail("请先登录") : supplierDeleteOrder(user, p.get("orderId"));
            case "users/companyMess":
                return user == null ? fail("请先登录") : storeInfo(user, "1".equals(p.get("supplierType")));
            case "users/v2/personMess":
                return user == null ? fail("请先登录") : storeInfo(user, true);
            case "users/updateUserMess":
            case "users/v2/updateUserMess":
                return user == null ? fail("请先登录") : updateStore(user, p);
            case "activity/getAttendActivity":
            case "activity/gethasAttendActivity":
                return user == null ? fail("请先登录") : ok(enrolActivities(user, endpoint.contains("has")));
            case "activity/getAttendActivityGoods":
                return user == null ? fail("请先登录") : ok(enrolGoods(user, p.get("activicyId"), p.get("categoryId")));
            case "wholesale/getWholesaleInfo":
                return ok(supplyChain());
            case "esSearch/wholesaleGoodsList":
                return ok(supplyChainGoods(Math.max(1, intValue(p, "pageCount", 1))));
            case "activity/addActivityGoods":
                return user == null ? fail("请先登录") : enrol(user, p.get("activicyId"), value(p, "couponGoods", "[]"));
            case "bbsinfo/getInfoDetail":
            case "collegearticle/getCollegeArticleDetail":
                JsonObject post = media.answer(endpoint, p, user);
                if (user != null && "SUCCESS".equals(s(post, "return_code"))) {
                    logView(user, endpoint.startsWith("bbs") ? "4" : "2", endpoint.startsWith("bbs") ? p.get("infoId") : p.get("articleId"));
                }
                return post;
            default:
                return media.answer(endpoint, p, user);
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
                o.addProperty("categoryId", c.get("id").getAsString());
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

    /**
     * The goods of an activity (activitiesId), of the quality when sortType is 5, sorted by sortType (1 as stored,
     * 2 price low to high, 3 sales, 4 price high to low), by page of 20.
     */
    private JsonArray activityGoods(Map<String, String> p) {
        JsonObject a = find("activities", "activitiesId", p.get("activitiesId"));
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement id : a == null ? new JsonArray() : a.getAsJsonArray("goodsIds")) {
            JsonObject g = find("goods", "goodsId", id.getAsString());
            if (g != null && onSale(g) && (!"5".equals(p.get("sortType")) || qualityMatches(g, p.get("qualityId")))) {
                chosen.add(g);
            }
        }
        sortGoods(chosen, value(p, "sortType", "1"));
        JsonArray out = cards(chosen, Math.max(1, intValue(p, "pageCount", 1)), 20);
        for (JsonElement e : out) {
            put(e.getAsJsonObject(), "actId", s(a, "activitiesId"), "actType", s(a, "type"), "earnest", "0",
                    "isNewUser", a.has("newUsers") && a.get("newUsers").getAsBoolean() ? "yes" : "no");
        }
        return out;
    }

    /** An activity (activityTypeId) with its goods by page, in the shape of the selling point bean. */
    private JsonObject sellingPoint(Map<String, String> p) {
        JsonObject a = find("activities", "activitiesId", p.get("activityTypeId"));
        if (a == null) {
            return fail("活动不存在");
        }
        String[] w = window(a, 0, i(a, "hours"));
        JsonArray all = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("goodsIds")) {
            JsonObject g = find("goods", "goodsId", id.getAsString());
            if (g != null && onSale(g)) {
                JsonObject country = find("countries", "countryId", s(g, "countryId"));
                all.add(obj("secondsGoodId", s(g, "goodsId"), "secondsGoodName", s(g, "goodsName"), "secondsGoosImg", image(g),
                        "seckillImg", image(g), "secondsPrice", money(d(g, "price")), "suggestedPrice", money(d(g, "suggestedPrice")),
                        "hotSaleNum", i(g, "saleNum"), "measurementUnit", s(g, "unit"), "qualityName", s(g, "quality"),
                        "countryImgUrl", s(country, "countryImg"), "supplierId", s(g, "supplierId"), "supplierUserId", s(g, "supplierId"),
                        "soldType", 1, "supplyType", 1, "commissionPrice", commission(d(g, "price")), "startTime", w[0], "endTime", w[1], "nowTime", now(),
                        "buyStatus", "1", "secondsStatus", "2", "secondsStock", stockOf(g), "surplusStock", stockOf(g)));
            }
        }
        JsonArray dtos = pageOf(all, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 20), "currPage", 0).getAsJsonArray("list");
        return ok(obj("id", s(a, "activitiesId"), "name", s(a, "title"), "headUrl", "index/showActivitiesHead?activitiesId=" + s(a, "activitiesId"), "imgUrl", s(a, "img"),
                "startTime", w[0], "endTime", w[1], "startMillis", millis(w[0]), "endMillis", millis(w[1]),
                "curentMillis", System.currentTimeMillis(), "dtos", dtos));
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
            if (g == null || seckillStatus(item) != 2) {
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
            o.addProperty("beginTime", s(item, "beginTime"));
            o.addProperty("secondsBeginTime", s(item, "beginTime"));
            o.addProperty("endTime", s(item, "endTime"));
            o.addProperty("secondsEndTime", s(item, "endTime"));
            o.addProperty("secondsStatus", 1);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("resultList", list);
        out.add("appActivityInfo", info);
        return out;
    }

    /**
     * The seckill's sessions, one for each start of its items, by start time, each with its state (currentState 1 running,
     * 2 to come, 3 over) and its items; the latest one begun and not over is the one chosen (state 1).
     */
    private JsonArray homeSeckill() {
        JsonObject s = data.getAsJsonObject("seckill");
        String now = now();
        Map<String, JsonObject> sessions = new TreeMap<>();
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", item.get("goodsId").getAsString());
            if (g != null) {
                String[] w = sessionWindow(item);
                if (!sessions.containsKey(w[0])) {
                    int state = now.compareTo(w[0]) < 0 ? 2 : now.compareTo(w[1]) < 0 ? 1 : 3;
                    sessions.put(w[0], obj("activityTypeId", s(s, "activitiesId"), "activityStartTime", w[0], "activityEndTime", w[1],
                            "nowTime", now, "countDownTime", Math.max(0, millis(state == 2 ? w[0] : w[1]) - millis(now)), "state", 0,
                            "currentState", state, "dtos", new JsonArray()));
                }
                JsonObject card = goodsCard(g);
                card.addProperty("price", money(item.get("secondsPrice").getAsDouble()));
                for (Map.Entry<String, JsonElement> f : seckillBean(item, g).entrySet()) {
                    card.add(f.getKey(), f.getValue());
                }
                sessions.get(w[0]).getAsJsonArray("dtos").add(card);
            }
        }
        JsonArray out = new JsonArray();
        JsonObject chosen = null;
        for (JsonObject o : sessions.values()) {
            chosen = i(o, "currentState") == 1 ? o : chosen;
            out.add(o);
        }
        if (chosen != null) {
            chosen.addProperty("state", 1);
        }
        return out;
    }

    /** The window of the seckill session that the item starts in: that of the first item with its start offset. */
    private String[] sessionWindow(JsonObject item) {
        for (JsonElement e : data.getAsJsonObject("seckill").getAsJsonArray("items")) {
            if (i(e.getAsJsonObject(), "startHours") == i(item, "startHours")) {
                return saleWindow(e.getAsJsonObject());
            }
        }
        return saleWindow(item);
    }

    /** Group buys of the category: current 2 running, 1 not started, else all not over; by page and limit. */
    private JsonObject groupBuys(Map<String, String> p) {
        String categoryId = p.get("categoryId");
        String current = value(p, "current", "0");
        JsonArray all = new JsonArray();
        for (JsonElement e : table("groupBuys")) {
            JsonObject gb = e.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", gb.get("goodsId").getAsString());
            String[] w = saleWindow(gb);
            boolean started = now().compareTo(w[0]) >= 0;
            if (g == null || !onSale(g) || (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(g.get("categoryId").getAsString()))
                    || now().compareTo(w[1]) >= 0 || ("2".equals(current) && !started) || ("1".equals(current) && started)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("groupBuyId", gb.get("groupBuyId").getAsString());
            o.addProperty("supplyType", 3);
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
            o.addProperty("saleShare", String.valueOf(i(gb, "stock") == 0 ? 1.0 : (double) i(gb, "sold") / i(gb, "stock")));
            o.addProperty("saleNum", g.get("saleNum").getAsInt());
            o.addProperty("hotSaleNum", i(gb, "sold")); // what the group buy sold: a running row's 件
            o.addProperty("commissionPrice", commission(d(gb, "price")));
            o.addProperty("calcUnit", g.get("unit").getAsString());
            o.addProperty("qualityName", g.get("quality").getAsString());
            JsonObject country = find("countries", "countryId", g.get("countryId").getAsString()); // its flag by the title, as on the goods cards
            o.addProperty("countryImgUrl", country == null ? "" : country.get("countryImg").getAsString());
            o.addProperty("soldType", 1);
            o.addProperty("startTime", w[0]);
            o.addProperty("systemDate", now());
            o.addProperty("endTime", w[1]);
            o.addProperty("shelvesFlag", 1);
            all.add(o);
        }
        int page = Math.max(1, intValue(p, "page", 1));
        return pageOf(all, page, Math.max(1, intValue(p, "limit", 10)), "currPage", page);
    }

    /** The articles, of one category (categoryId) if given, twenty a page (pageNumber from 1). */
    private JsonArray infos(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("infos")) {
            JsonObject i = e.getAsJsonObject();
            if (!matches(p.get("categoryId"), s(i, "categoryId"))) {
                continue;
            }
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
            o.addProperty("reviewNum", String.valueOf(rowsOf("infoComments", "infoId", s(i, "infoId")).size()));
            o.addProperty("top", "0");
            out.add(o);
        }
        return pageOf(out, Math.max(1, intValue(p, "pageNumber", 1)), 20, "currPage", 0).getAsJsonArray("list");
    }

    /** Goods flagged for the list named by ifRecommend, in the channel if one is given, by page. */
    private JsonArray recommend(Map<String, String> p) {
        String list = value(p, "ifRecommend", "2");
        String channelId = p.get("categoryId");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!contains(g.getAsJsonArray("recommend"), list) || !onSale(g)) {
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

    /** The home's floating ticket (cpfloat) and pop-up ad (cppopup), each as the seed's homeAds holds it. */
    private JsonObject adImages() {
        JsonObject out = new JsonObject();
        if (data.has("homeAds")) {
            for (Map.Entry<String, JsonElement> ad : data.getAsJsonObject("homeAds").entrySet()) {
                out.add(ad.getKey(), ad.getValue().deepCopy());
            }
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
            o.addProperty("activityTypeId", s(s, "link"));
            o.addProperty("showTimeValue", String.valueOf(i(s, "showHours") * 3600));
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

    /** The user's order counters (by order status: 0 to pay ... 3 to review), coupons, favourites and wallet. */
    private JsonObject userTop(JsonObject user) {
        String userId = user.get("userId").getAsString();
        closeExpired();
        int[] counts = new int[5];
        int refunds = 0;
        int grouping = 0;
        for (JsonObject o : rowsOf("orders", "userId", userId)) {
            int status = shownStatus(o);
            if (!o.get("deleted").getAsBoolean() && status >= 0 && status < counts.length) {
                counts[status]++;
            }
            grouping += !o.get("deleted").getAsBoolean() && status == GROUPING ? 1 : 0;
        }
        for (JsonObject r : rowsOf("refunds", "userId", userId)) {
            refunds += i(r, "status") == REFUND_WAITING ? 1 : 0;
        }
        int coupons = 0;
        int cash = 0;
        for (JsonObject ut : rowsOf("userTickets", "userId", userId)) {
            if (useStatus(ut) == 0) {
                coupons++;
                cash += i(ticketOf(ut), "ticketType") == 2 ? 1 : 0;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("notPay", String.valueOf(counts[0]));
        out.addProperty("notDelivery", String.valueOf(counts[1]));
        out.addProperty("notReceive", String.valueOf(counts[2]));
        out.addProperty("notComment", String.valueOf(counts[3]));
        out.addProperty("notRefund", String.valueOf(refunds));
        out.addProperty("notGroupBuy", String.valueOf(grouping));
        out.addProperty("finishOrder", String.valueOf(counts[4]));
        out.addProperty("userImg", user.get("headImgUrl").getAsString());
        out.addProperty("vipLevel", user.get("grade").getAsString());
        out.addProperty("walletBalance", user.get("walletBalance").getAsString());
        out.addProperty("signNum", String.valueOf(rowsOf("signs", "userId", userId).size()));
        int kept = 0; // as 我的收藏 lists them: a shop or brand followed is kept under the same kinds but listed there by none
        for (String kind : new String[] {"1", "2", "3", "4"}) {
            kept += favourites(user, java.util.Collections.singletonMap("type", kind)).get("totalCount").getAsInt();
        }
        out.addProperty("collectNum", String.valueOf(kept));
        out.addProperty("discountNum", String.valueOf(coupons));
        out.addProperty("discountCoumponNum", String.valueOf(coupons - cash));
        out.addProperty("discountCashNum", String.valueOf(cash));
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
        if (!passwordIs(user, value(p, "passWord", ""))) {
            return fail("密码错误");
        }
        return ok(session(user));
    }

    /** Logs in with the SMS code; a phone not yet known becomes a new user. */
    private JsonObject codeLogin(Map<String, String> p) {
        String phone = p.get("loginPhone");
        if (phone == null || !takeSmsCode(phone, p.get("validCode"))) {
            return fail("验证码错误");
        }
        JsonObject user = find("users", "loginPhone", phone);
        if (user == null) {
            user = newUser(phone, value(p, "countryCode", "86"), "", find("users", "userSn", p.get("userSn")));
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
        // The app keeps the grade code; "none" is a member without a grade (UserPreferences.isVip).
        out.addProperty("grade", "0".equals(user.get("grade").getAsString()) ? "none" : "vip");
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
                // "1" while the shop has a coupon the user can still take: its cart row then offers 领券
                String take = "0";
                for (JsonElement t : table("tickets")) {
                    if (supplierId.equals(s(t.getAsJsonObject(), "supplierId"))
                            && ticketBean(t.getAsJsonObject(), user, null).get("ticketUserGetStatus").getAsInt() == 1) {
                        take = "1";
                    }
                }
                cart.addProperty("hasTicketsToTake", take);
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
                // the user's unused coupons that reach the goods: its cart row shows one mark for each, which lists them
                JsonArray mine = new JsonArray();
                for (JsonObject ut : rowsOf("userTickets", "userId", s(user, "userId"))) {
                    if (useStatus(ut) == 0 && ticketsOfGoods(g).contains(ticketOf(ut))) {
                        mine.add(ticketBean(ticketOf(ut), user, ut));
                    }
                }
                product.add("tickets", mine);
                // priced by spec (priceQuoteFlag 2), one piece at least, no mixed batches
                product.addProperty("priceQuoteFlag", "2");
                product.addProperty("itemMixedFlag", "0");
                product.addProperty("storeMixedFlag", "0");
                product.addProperty("orderPresell", 1);
                product.add("orderNumAndPrice", new JsonArray());
                cart.getAsJsonArray("purchaseProducts").add(product);
                byGoods.put(g.get("goodsId").getAsString(), product);
            }
            int num = line.get("num").getAsInt();
            double price = linePrice(line, s);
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
            JsonObject sale = sale(value(p, "orderPresell", ""), null, s(found[0], "goodsId"));
            JsonObject line = cartLine(userId, found[1].get("specId").getAsString(), saleId(sale));
            int total = num + (line == null ? 0 : line.get("num").getAsInt());
            if (num <= 0 || total > found[1].get("stock").getAsInt() || (sale != null && total > i(sale, "stock") - i(sale, "sold"))) {
                return fail("库存不足");
            }
            if (sale != null && !saleRunning(sale)) {
                return fail("活动已结束");
            }
            if (sale != null && (total > i(sale, "quota") || total < Math.max(1, i(sale, "minQty")))) {
                return fail("每人限购" + i(sale, "quota") + "件" + (i(sale, "minQty") > 1 ? "，" + i(sale, "minQty") + "件起购" : ""));
            }
        }
        if (checkOnly) {
            return ok(new JsonPrimitive(""));
        }
        List<String> lineIds = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            String specId = item.get("skuStockPriceId").getAsString();
            JsonObject sale = sale(value(p, "orderPresell", ""), null, s(spec(specId)[0], "goodsId"));
            JsonObject line = cartLine(userId, specId, saleId(sale));
            if (line == null) {
                line = new JsonObject();
                line.addProperty("userId", userId);
                line.addProperty("specId", specId);
                line.addProperty("num", 0);
                line.addProperty("lineId", newId());
                if (sale != null) {
                    put(line, "saleType", value(p, "orderPresell", ""), "saleId", saleId(sale));
                }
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

    /**
     * Checks the cart lines about to be settled (purchaseProductlist: [{purchaseProductid, productNumber}]):
     * status 1 when all can be bought, 2 when a line is no longer in the cart, 0 when one is off sale or short of stock.
     */
    private JsonObject checkStock(JsonObject user, Map<String, String> p) {
        JsonArray wanted;
        try {
            wanted = new JsonParser().parse(value(p, "purchaseProductlist", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return ok(obj("status", 3));
        }
        List<JsonObject> lines = rowsOf("cartItems", "userId", user.get("userId").getAsString());
        for (JsonElement e : wanted) {
            JsonObject line = null;
            for (JsonObject l : lines) {
                if (l.get("lineId").getAsString().equals(s(e.getAsJsonObject(), "purchaseProductid"))) {
                    line = l;
                }
            }
            if (line == null) {
                return ok(obj("status", 2));
            }
            JsonObject[] found = spec(line.get("specId").getAsString());
            if (found == null || line.get("num").getAsInt() > found[1].get("stock").getAsInt()) {
                return ok(obj("status", 0));
            }
        }
        return ok(obj("status", 1));
    }

    /** The user's cart line of the spec, bought in the sale with that id ("" for none). */
    private JsonObject cartLine(String userId, String specId, String saleId) {
        for (JsonObject l : rowsOf("cartItems", "userId", userId)) {
            if (specId.equals(l.get("specId").getAsString()) && s(l, "saleId").equals(saleId)) {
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
            if (!match || !onSale(g)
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

    /** The goods on sale of a brand company's brand, of the quality asked for, by sales (sortType 3) or price (2 high first, 4 low first). */
    private JsonArray brandGoods(Map<String, String> p) {
        JsonObject brand = find("brands", "brandCompanyId", value(p, "brandCompanyId", ""));
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject g : rowsOf("goods", "brandId", s(brand, "brandId"))) {
            if (brand != null && onSale(g) && qualityMatches(g, p.get("qualityId"))) {
                chosen.add(g);
            }
        }
        final String sort = value(p, "sortType", "1");
        if ("3".equals(sort)) {
            sortBySales(chosen);
        } else if ("2".equals(sort) || "4".equals(sort)) {
            java.util.Collections.sort(chosen, new java.util.Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = Double.compare(d(a, "price"), d(b, "price"));
                    return "2".equals(sort) ? -c : c;
                }
            });
        }
        return cards(chosen, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 10));
    }

    /**
     * Goods on sale of the shop (companyUserId), brand, country, category, list (ifRecommend), cross-border type
     * (0 for goods sold at home), the shop's province and city (provinceStr, cityStr), of the quality, within
     * minPrice..maxPrice and orderable at singleMinNum; sorted by sortType, by page; each card carries the number
     * of matches in totalCount.
     */
    private JsonArray filteredGoods(Map<String, String> p) {
        double min = parseDouble(value(p, "minPrice", ""), 0);
        double max = parseDouble(value(p, "maxPrice", ""), Double.MAX_VALUE);
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : table("goods")) {
            JsonObject g = e.getAsJsonObject();
            String city = s(find("suppliers", "supplierId", s(g, "supplierId")), "city");
            String province = "";
            for (JsonElement r : table("regions")) {
                for (JsonElement c : r.getAsJsonObject().getAsJsonArray("provinceitem")) {
                    province = s(c.getAsJsonObject(), "cityname").equals(city) ? s(r.getAsJsonObject(), "provincename") : province;
                }
            }
            if (onSale(g) && matches(p.get("companyUserId"), s(g, "supplierId")) && matches(p.get("brandId"), s(g, "brandId"))
                    && matches(p.get("countryId"), s(g, "countryId")) && matches(p.get("categoryId"), s(g, "categoryId"))
                    && (!p.containsKey("ifRecommend") || contains(g.getAsJsonArray("recommend"), p.get("ifRecommend")))
                    && matches(p.get("crossBorderType"), g.has("crossBorder") ? s(g, "crossBorder") : "1") // not imported: 国内发货
                    && matches(p.get("provinceStr"), province) && matches(p.get("cityStr"), city) && qualityMatches(g, p.get("qualityId"))
                    && d(g, "price") >= min && d(g, "price") <= max && parseDouble(value(p, "singleMinNum", ""), 1) >= 1) {
                chosen.add(g);
            }
        }
        sortGoods(chosen, value(p, "sortType", "1"));
        JsonArray out = cards(chosen, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 10));
        for (JsonElement e : out) {
            e.getAsJsonObject().addProperty("totalCount", chosen.size());
        }
        return out;
    }

    /** The shop's goods on sale listed in the last seven days, and those listed in the 23 days before. */
    private JsonObject newGoods(String supplierId) {
        JsonArray seven = new JsonArray();
        JsonArray thirty = new JsonArray();
        for (JsonElement e : table("goodsListed")) {
            JsonObject g = find("goods", "goodsId", s(e.getAsJsonObject(), "goodsId"));
            int days = i(e.getAsJsonObject(), "daysAgo");
            if (g != null && onSale(g) && s(g, "supplierId").equals(supplierId) && days <= 30) {
                (days <= 7 ? seven : thirty).add(goodsCard(g));
            }
        }
        return obj("seven", seven, "thirty", thirty);
    }

    private static boolean matches(String wanted, String actual) {
        return wanted == null || wanted.isEmpty() || wanted.equals(actual);
    }

    /**
     * The search screens' goods (esSearch): words in searchContent or a categoryId, of the quality, sorted by
     * sortType (1 as stored, 2 price low to high, 3 sales, 4 price high to low), by page; each card carries the
     * number of matches in totalCount. A logged-in user's first page is kept in the search history.
     */
    private JsonArray searchGoods(JsonObject user, Map<String, String> p) {
        String words = value(p, "searchContent", "").trim();
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : table("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject brand = find("brands", "brandId", s(g, "brandId"));
            String text = s(g, "goodsName") + " " + s(g, "goodsSubName") + " " + s(brand, "name") + " "
                    + s(find("categories", "id", s(g, "categoryId")), "name");
            boolean match = true;
            for (String word : words.split("\\s+")) {
                match &= text.contains(word);
            }
            if (match && onSale(g) && matches(p.get("categoryId"), s(g, "categoryId")) && qualityMatches(g, p.get("qualityId"))) {
                chosen.add(g);
            }
        }
        sortGoods(chosen, value(p, "sortType", "1"));
        int pageNo = Math.max(1, intValue(p, "pageCount", 1));
        JsonArray out = cards(chosen, pageNo, intValue(p, "pageSize", 20));
        for (JsonElement e : out) {
            e.getAsJsonObject().addProperty("totalCount", chosen.size());
        }
        if (user != null && !words.isEmpty() && pageNo == 1) {
            for (JsonObject row : rowsOf("searchHistory", "userId", s(user, "userId"))) {
                if (s(row, "keyword").equals(words)) {
                    table("searchHistory").remove(row);
                }
            }
            table("searchHistory").add(obj("historyId", newId(), "userId", s(user, "userId"), "keyword", words));
        }
        return out;
    }

    /** The user's searches, the latest first. */
    private JsonArray searchHistory(JsonObject user) {
        JsonArray out = new JsonArray();
        List<JsonObject> rows = rowsOf("searchHistory", "userId", s(user, "userId"));
        for (int k = rows.size() - 1; k >= 0; k--) {
            out.add(obj("historyId", s(rows.get(k), "historyId"), "keyword", s(rows.get(k), "keyword")));
        }
        return out;
    }

    /** Names of goods on sale, brands and categories that hold the typed text, each once. */
    private JsonArray suggestions(String text) {
        List<String> names = new ArrayList<>();
        for (String t : new String[]{"goods", "brands", "categories"}) {
            for (JsonElement e : table(t)) {
                JsonObject row = e.getAsJsonObject();
                String name = t.equals("goods") ? s(row, "goodsName") : s(row, "name");
                if (!text.isEmpty() && name.contains(text) && !names.contains(name) && (!t.equals("goods") || onSale(row))) {
                    names.add(name);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (String name : names) {
            out.add(obj("categoryName", name));
        }
        return out;
    }

    /** The older {status, results} envelope that the search screen reads. */
    private static JsonObject statusOk(JsonElement results) {
        return obj("status", "0", "results", results);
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
        o.addProperty("streetName", "");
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
            a.addProperty(key, regionName(p.get(key).trim()));
        }
        if ("1".equals(p.get("sign"))) {
            defaultAddress(user, a.get("id").getAsString());
        }
        return ok(new JsonPrimitive(a.get("id").getAsString()));
    }

    /** The name of the province, city or county with that id (as the city picker sends), else the value itself. */
    private String regionName(String value) {
        for (JsonElement pe : table("regions")) {
            JsonObject province = pe.getAsJsonObject();
            if (s(province, "provinceid").equals(value)) {
                return s(province, "provincename");
            }
            for (JsonElement ce : province.getAsJsonArray("provinceitem")) {
                JsonObject city = ce.getAsJsonObject();
                if (s(city, "cityid").equals(value)) {
                    return s(city, "cityname");
                }
                for (JsonElement ae : city.getAsJsonArray("cityitem")) {
                    if (s(ae.getAsJsonObject(), "countyid").equals(value)) {
                        return s(ae.getAsJsonObject(), "countyname");
                    }
                }
            }
        }
        return value;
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

    // ---- goods details ----

    /**
     * The goods as the details page reads it: prices and stock over its specs, shop, freight, tags,
     * services, the activity it is in, review rate, the user's address and favourite; logs the view.
     */
    private JsonObject productInfo(JsonObject user, Map<String, String> p) {
        JsonObject g = find("goods", "goodsId", p.get("goodsId"));
        if (g == null || !onSale(g)) {
            return fail("商品已下架");
        }
        String goodsId = s(g, "goodsId");
        JsonObject supplier = find("suppliers", "supplierId", s(g, "supplierId"));
        JsonObject country = find("countries", "countryId", s(g, "countryId"));
        JsonObject o = goodsCard(g);
        double[] range = priceRange(g);
        int stock = stockOf(g);
        JsonObject prices = obj("price", money(range[0]), "orderNum", 1, "minPrice", money(range[0]),
                "maxPrice", range[1] > range[0] ? money(range[1]) : "0");
        JsonArray colors = new JsonArray();
        JsonArray sizes = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            addOnce(colors, s(e.getAsJsonObject(), "color"));
            addOnce(sizes, s(e.getAsJsonObject(), "size"));
        }
        JsonObject activity = null;
        for (JsonElement e : table("activities")) {
            if (contains(e.getAsJsonObject().getAsJsonArray("goodsIds"), goodsId)) {
                activity = e.getAsJsonObject();
            }
        }
        JsonObject address = deliverAddress(user, p.get("deliverId"));
        boolean crossBorder = g.has("crossBorder");
        JsonArray images = new JsonArray();
        for (int n = 1; n <= 3; n++) {
            images.add(n == 1 ? image(g) : root + "img/goods-" + goodsId + "-" + n + ".png");
        }
        put(o, "id", goodsId, "goodStatus", "6", "ifDelete", "0", "supplyType", "1", "soldType", "1",
                "stockNum", String.valueOf(stock), "availableStockNum", String.valueOf(stock),
                "minPrice", money(range[0]), "actPrice", money(range[0]), "saleNum", s(g, "saleNum"),
                "companyId", s(g, "supplierId"), "companyName", supplier == null ? "" : s(supplier, "name"),
                "companyImg", root + "img/shop-" + s(g, "supplierId") + ".png", "brandId", s(g, "brandId"),
                "deliverProvice", "", "deliverCity", supplier == null ? "" : s(supplier, "city"),
                "deliveryArea", supplier == null ? "" : s(supplier, "city"),
                "ifFreePost", "0", "freightAmount", freightText(supplier), "videoUrl", "", "carouselImages", images,
                "goodsDetailUrl", "html/goods-" + goodsId + "-detail.html",
                "goodsAttributeUrl", "html/goods-" + goodsId + "-attr.html",
                "orderNumAndPrice", prices, "orderNumAndPriceBySku", prices.deepCopy(),
                "pNameColor", colors, "pNameSize", sizes, "goodsTagList", goodsTags(g, supplier),
                "goodsServiceList", services(crossBorder),
                "goodsOnGoingActivityApp", activity == null ? obj("activityTypeId", "0", "record", "")
                        : obj("activityTypeId", s(activity, "activitiesId"), "record", s(activity, "title") + "：" + s(activity, "subTitle")),
                "goodCommentLevel", goodRate(goodsId), "liveInfoId", "0", "noticeId", "0",
                "ifBuyLimit", "0", "ifRegion", "0", "userLimitFlag", "0", "userLimitAttr", "", "presellPayType", "0",
                "collect", user != null && collectRow(user, "1", goodsId) != null ? "1" : "0",
                "ifImport", crossBorder ? "1" : "0", "crossBorderType", crossBorder ? g.get("crossBorder").getAsInt() : 0,
                "nativeCountry", country == null ? "" : s(country, "countryName"),
                "importTax", crossBorder ? money(range[0] * DUTY_RATE) : "0", "arrivalDay", crossBorder ? "5" : "0",
                "importDetailUrl", crossBorder ? root + "h5/importNotice" : "",
                "defaultRecieveCity", address == null ? "" : s(address, "city"),
                "deliverId", address == null ? "0" : s(address, "id"),
                "deliverAddress", address == null ? "" : fullAddress(address),
                "ticketLabel", ticketsOfGoods(g).isEmpty() ? "" : s(ticketsOfGoods(g).get(0), "ticketName"),
                "giftPackageId", "", "actId", "", "tagName", "", "discountLabel", "", "seckillStartTime", "", "seckillEndTime", "", "systemTime", now(),
                "publishDate", now());
        JsonObject gift = find("gifts", "giftId", value(p, "giftPackageId", ""));
        if (gift != null && s(gift, "goodsId").equals(goodsId)) {
            put(o, "supplyType", "7", "giftPackageId", s(gift, "giftId"));
        }
        JsonObject sale = requestedSale(p, goodsId);
        if (sale != null) {
            String[] w = saleWindow(sale);
            String price = money(salePrice(sale));
            int sold = i(sale, "sold");
            String left = String.valueOf(i(sale, "stock") - sold);
            JsonObject salePrices = obj("price", price, "orderNum", 1, "minPrice", price, "maxPrice", "0");
            put(o, "supplyType", sale.has("secondsId") ? "4" : "3", "actPrice", price, "minPrice", price, "stockNum", s(sale, "stock"),
                    "availableStockNum", left, "saleNum", String.valueOf(sold), "orderNumAndPrice", salePrices, "orderNumAndPriceBySku", salePrices.deepCopy(),
                    "saleShare", String.valueOf(i(sale, "stock") == 0 ? 1.0 : (double) sold / i(sale, "stock")), "activityTagType", "2",
                    "showTimeValue", String.valueOf((millis(w[1]) - millis(w[0])) / 1000),
                    "activityTag", sale.has("secondsId") ? s(data.getAsJsonObject("seckill"), "title") : s(sale, "clusterNum") + "人团");
            if (sale.has("secondsId")) {
                put(o, "seckillId", saleId(sale), "secondsId", saleId(sale), "seckillStartTime", w[0], "seckillEndTime", w[1],
                        "secondsStartTime", w[0], "secondsEndTime", w[1], "seckillPrice", price, "seckillQuotaNumber", s(sale, "quota"));
            } else {
                put(o, "groupBuyApp", obj("groupTotalStock", s(sale, "stock"), "startTime", w[0], "endTime", w[1], "price", price,
                        "productTitle", s(g, "goodsName"), "productPrice", money(range[0]), "calcUnit", s(g, "unit"), "nowGroupList", openGroups(sale),
                        "groupAvailableStock", left, "groupBuyQuotaQty", s(sale, "quota"), "clusterNum", s(sale, "clusterNum"), "systemDate", now(),
                        "saleNum", String.valueOf(sold), "minQty", s(sale, "minQty"), "limitOldUserToGroupBuy", "0"));
            }
        }
        if (user != null) {
            logView(user, "1", goodsId);
        }
        return ok(o);
    }

    /** The goods' specs as SKUs, with the colour and size attributes they are made of. */
    private JsonObject goodsFormat(Map<String, String> p) {
        JsonObject g = find("goods", "goodsId", p.get("goodsId"));
        if (g == null) {
            return fail("商品已下架");
        }
        double[] range = priceRange(g);
        JsonObject sale = requestedSale(p, s(g, "goodsId"));
        if (sale != null) {
            range = new double[]{salePrice(sale), salePrice(sale)};
        }
        JsonArray colorNames = new JsonArray();
        JsonArray sizeNames = new JsonArray();
        JsonArray colors = new JsonArray();
        JsonArray sizes = new JsonArray();
        JsonArray skus = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            JsonObject spec = e.getAsJsonObject();
            if (addOnce(colorNames, s(spec, "color"))) {
                colors.add(obj("attributeValue", s(spec, "color"), "attributeValueId", "c" + colorNames.size(), "imageUrl", image(g)));
            }
            if (addOnce(sizeNames, s(spec, "size"))) {
                sizes.add(obj("attributeValue", s(spec, "size"), "attributeValueId", "s" + sizeNames.size(), "imageUrl", ""));
            }
            int stock = sale == null ? i(spec, "stock") : Math.min(i(spec, "stock"), i(sale, "stock") - i(sale, "sold"));
            skus.add(obj("skuId", s(spec, "specId"), "skuStockPriceId", s(spec, "specId"),
                    "attributeValueKey", s(spec, "color") + " " + s(spec, "size"), "price", money(sale == null ? d(spec, "price") : range[0]),
                    "availableStock", stock, "totalStock", stock, "saleNum", "0", "attributeList", new JsonArray()));
        }
        JsonArray attributes = new JsonArray();
        attributes.add(obj("attributeName", "颜色", "attributeNameId", "1", "subAttributeList", colors));
        attributes.add(obj("attributeName", "规格", "attributeNameId", "2", "subAttributeList", sizes));
        JsonObject country = find("countries", "countryId", s(g, "countryId"));
        return ok(obj("goodsName", s(g, "goodsName"), "supplyType", sale == null ? "1" : sale.has("secondsId") ? "4" : "3", "soldType", "1",
                "suggestedPrice", money(d(g, "suggestedPrice")), "ifImport", g.has("crossBorder") ? "1" : "0",
                "countryImgUrl", country == null ? "" : s(country, "countryImg"), "goodsTagList", goodsTags(g, null),
                "priceQuoteFlag", "0", "actid", "", "giftPackageId", "", "groupBuyId", s(sale, "groupBuyId"), "groupId", "", "seckillId", s(sale, "secondsId"),
                "objectStartTime", "", "objectEndTime", "",
                "orderNumAndPrice", obj("minPrice", money(range[0]), "maxPrice", money(range[1]), "orderNum", "1", "orderTo", ""),
                "attributeList", attributes, "skuList", skus));
    }

    /**
     * Other goods to recommend: same category first, then same brand, then the rest, each by sales. For the
     * goods page, up to twelve in pages of six (the body is read whole, a list of pages); for the whole list
     * (pageNo from 1), one page of that list.
     */
    private JsonObject associated(String goodsId, int pageNo, int pageSize) {
        JsonObject g = find("goods", "goodsId", goodsId);
        if (g == null) {
            return fail("商品已下架");
        }
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement e : table("goods")) {
            if (!s(e.getAsJsonObject(), "goodsId").equals(goodsId)) {
                others.add(e.getAsJsonObject());
            }
        }
        sortBySales(others);
        final String category = s(g, "categoryId");
        final String brand = s(g, "brandId");
        java.util.Collections.sort(others, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return rank(a) - rank(b);
            }

            private int rank(JsonObject x) {
                return s(x, "categoryId").equals(category) ? 0 : s(x, "brandId").equals(brand) ? 1 : 2;
            }
        });
        JsonArray pages = new JsonArray();
        if (pageNo > 0) {
            for (int n = (pageNo - 1) * pageSize; n < others.size() && n < pageNo * pageSize; n++) {
                pages.add(put(goodsCard(others.get(n)), "supplyType", "1"));
            }
            return ok(pages);
        }
        for (int n = 0; n < others.size() && n < 12; n++) {
            if (n % 6 == 0) {
                pages.add(new JsonArray());
            }
            JsonObject card = goodsCard(others.get(n));
            put(card, "supplyType", "1", "id", s(others.get(n), "goodsId"), "companUserId", s(others.get(n), "supplierId"));
            pages.get(pages.size() - 1).getAsJsonArray().add(card);
        }
        return ok(pages);
    }

    /** The goods' reviews, newest first, ten a page. */
    private JsonArray reviews(String goodsId, int pageNo) {
        JsonArray all = new JsonArray();
        List<JsonObject> rows = rowsOf("reviews", "goodsId", goodsId);
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject r = rows.get(k);
            JsonObject u = find("users", "userId", s(r, "userId"));
            all.add(obj("commentContent", s(r, "content"), "commentDate", s(r, "date"), "commentLevel", s(r, "level"),
                    "franchiseePhone", u == null ? "" : maskPhone(s(u, "loginPhone")),
                    "storeImg", u == null ? "" : s(u, "headImgUrl"), "storeName", u == null ? "" : s(u, "nickName")));
        }
        return pageOf(all, pageNo, 10, "currPage", pageNo).getAsJsonArray("list");
    }

    private JsonArray supplierGoods(String supplierId) {
        JsonArray out = new JsonArray();
        for (JsonObject g : rowsOf("goods", "supplierId", supplierId)) {
            out.add(goodsCard(g));
        }
        return out;
    }

    /** The pages the details' lower half shows: the description with pictures, or the attributes. */
    private String goodsPage(String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("goods-(\\w+)-(detail|attr)\\.html").matcher(name);
        JsonObject g = m.matches() ? find("goods", "goodsId", m.group(1)) : null;
        if (g == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(s(g, "goodsName"))).append("</title></head><body>");
        if (m.group(2).equals("detail")) {
            html.append("<h3>").append(escape(s(g, "goodsName"))).append("</h3><p>").append(escape(s(g, "goodsSubName"))).append("</p>");
            for (int n = 1; n <= 3; n++) {
                html.append("<img width=\"100%\" src=\"").append(n == 1 ? image(g) : root + "img/goods-" + s(g, "goodsId") + "-" + n + ".png").append("\"/>");
            }
        } else {
            JsonObject brand = find("brands", "brandId", s(g, "brandId"));
            JsonObject country = find("countries", "countryId", s(g, "countryId"));
            html.append("<table>");
            String[][] rows = {{"品牌", brand == null ? "" : s(brand, "name")}, {"产地", country == null ? "" : s(country, "countryName")},
                    {"单位", s(g, "unit")}, {"品质", s(g, "quality")}};
            for (String[] row : rows) {
                html.append("<tr><td>").append(row[0]).append("</td><td>").append(escape(row[1])).append("</td></tr>");
            }
            for (JsonElement e : g.getAsJsonArray("specs")) {
                JsonObject spec = e.getAsJsonObject();
                html.append("<tr><td>规格</td><td>").append(escape(s(spec, "color") + " " + s(spec, "size")))
                        .append(" ¥").append(money(d(spec, "price"))).append("</td></tr>");
            }
            html.append("</table>");
        }
        return html.append("</body></html>").toString();
    }

    private static double[] priceRange(JsonObject g) {
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JsonElement e : g.getAsJsonArray("specs")) {
            min = Math.min(min, d(e.getAsJsonObject(), "price"));
            max = Math.max(max, d(e.getAsJsonObject(), "price"));
        }
        return new double[]{min == Double.MAX_VALUE ? d(g, "price") : min, Math.max(max, min == Double.MAX_VALUE ? d(g, "price") : min)};
    }

    private static int stockOf(JsonObject g) {
        int stock = 0;
        for (JsonElement e : g.getAsJsonArray("specs")) {
            stock += i(e.getAsJsonObject(), "stock");
        }
        return stock;
    }

    private static String freightText(JsonObject supplier) {
        return supplier == null ? "" : "运费 ¥" + money(d(supplier, "freight")) + "，满 ¥" + money(d(supplier, "freeFrom")) + " 包邮";
    }

    private static JsonArray goodsTags(JsonObject g, JsonObject supplier) {
        JsonArray tags = new JsonArray();
        tags.add(s(g, "quality"));
        if (supplier != null) {
            tags.add("满" + money(d(supplier, "freeFrom")) + "包邮");
        }
        return tags;
    }

    private static JsonArray services(boolean crossBorder) {
        JsonArray out = new JsonArray();
        out.add(obj("name", "正品保证", "description", "100%正品", "ifOpen", "1"));
        out.add(obj("name", "七天无理由退货", "description", "签收后七天内可退货", "ifOpen", crossBorder ? "0" : "1"));
        out.add(obj("name", "极速发货", "description", "付款后48小时内发货", "ifOpen", "1"));
        return out;
    }

    /** The share of reviews with four or five stars, e.g. "98%"; "0" without reviews. */
    private String goodRate(String goodsId) {
        List<JsonObject> rows = rowsOf("reviews", "goodsId", goodsId);
        int good = 0;
        for (JsonObject r : rows) {
            if (i(r, "level") >= 4) {
                good++;
            }
        }
        return rows.isEmpty() ? "0" : (good * 100 / rows.size()) + "%";
    }

    // ---- check-out and pay ----

    /** What a check-out of some cart lines comes to. */
    private static class Settlement {
        String error;
        final List<Shop> shops = new ArrayList<>();
        final List<JsonObject> platformTickets = new ArrayList<>();
        JsonObject platformTicket;
        JsonObject[] platformFull;
        JsonObject address;
        double platformDiscount;
        double platformFullAmount;
        double payAmount;
        int skuNum;
        int styleNum;
        boolean haveImport;
    }

    /** One shop's part of a check-out: its cart lines (line, goods, spec), coupons and amounts. */
    private static class Shop {
        JsonObject supplier;
        final List<JsonObject[]> lines = new ArrayList<>();
        final List<JsonObject> tickets = new ArrayList<>();
        JsonObject ticket;
        JsonObject[] full;
        String use = "Y";
        String wanted = "";
        String remark = "";
        String groupId = "";
        double goodsAmount;
        double freight;
        double duties;
        double discount;
        double fullAmount;
        int skuNum;
        boolean haveImport;
    }

    /**
     * Prices the cart lines named in the groups ([{purchaseid, purchaseProudct: [{purchaseProductid}],
     * userTicketId, useTicket, remark, groupId}]) shop by shop: goods, freight (free from the shop's amount),
     * import duties, the shop's full reduction and the chosen or best shop coupon, then the platform's full
     * reduction and the chosen or best platform coupon, and the delivery address (deliverId, else the default
     * one). A full reduction taken whose terms say withTickets false leaves the coupons of its shop (of the
     * platform, for the platform's) out.
     */
    private Settlement settle(JsonObject user, String groupsJson, Map<String, String> p) {
        Settlement st = new Settlement();
        JsonArray groups;
        try {
            groups = new JsonParser().parse(groupsJson == null ? "" : groupsJson).getAsJsonArray();
        } catch (RuntimeException e) {
            st.error = "参数错误";
            return st;
        }
        String userId = s(user, "userId");
        Map<String, Shop> bySupplier = new LinkedHashMap<>();
        List<String> goodsIds = new ArrayList<>();
        for (JsonElement ge : groups) {
            JsonObject group = ge.getAsJsonObject();
            JsonArray ids = group.has("purchaseProudct") ? group.getAsJsonArray("purchaseProudct") : new JsonArray();
            Shop shop = null;
            for (JsonElement ie : ids) {
                String lineId = s(ie.getAsJsonObject(), "purchaseProductid");
                JsonObject line = null;
                for (JsonObject l : rowsOf("cartItems", "userId", userId)) {
                    if (s(l, "lineId").equals(lineId)) {
                        line = l;
                    }
                }
                JsonObject[] found = line == null ? null : spec(s(line, "specId"));
                if (found == null) {
                    st.error = "购物车商品已失效，请刷新后重试";
                    return st;
                }
                if (i(line, "num") > i(found[1], "stock")) {
                    st.error = s(found[0], "goodsName") + " 库存不足";
                    return st;
                }
                String supplierId = s(found[0], "supplierId");
                shop = bySupplier.get(supplierId);
                if (shop == null) {
                    shop = new Shop();
                    shop.supplier = find("suppliers", "supplierId", supplierId);
                    bySupplier.put(supplierId, shop);
                }
                shop.lines.add(new JsonObject[]{line, found[0], found[1]});
                double amount = linePrice(line, found[1]) * i(line, "num");
                shop.goodsAmount = add(shop.goodsAmount, amount);
                shop.skuNum += i(line, "num");
                if (found[0].has("crossBorder")) {
                    shop.haveImport = true;
                    shop.duties = add(shop.duties, amount * DUTY_RATE);
                }
                if (!goodsIds.contains(s(found[0], "goodsId"))) {
                    goodsIds.add(s(found[0], "goodsId"));
                }
            }
            if (shop != null) {
                shop.remark = s(group, "remark");
                shop.groupId = s(group, "groupId");
                shop.use = group.has("useTicket") ? s(group, "useTicket") : "Y";
                shop.wanted = s(group, "userTicketId");
            }
        }
        if (bySupplier.isEmpty()) {
            st.error = "请选择要结算的商品";
            return st;
        }
        double afterShops = 0;
        for (Map.Entry<String, Shop> e : bySupplier.entrySet()) {
            Shop shop = e.getValue();
            shop.full = fullReached(e.getKey(), shop.lines);
            if (withTickets(shop.full)) {
                shop.tickets.addAll(usableTickets(user, e.getKey(), shop.goodsAmount, shop.lines));
            }
            shop.ticket = chooseTicket(shop.use, shop.wanted, shop.tickets);
            st.shops.add(shop);
        }
        for (Shop shop : st.shops) {
            shop.discount = shop.ticket == null ? 0 : Math.min(d(ticketOf(shop.ticket), "ticketMoney"), shop.goodsAmount);
            shop.fullAmount = shop.full == null ? 0 : d(shop.full[1], "couponMoney");
            shop.freight = shop.supplier == null || shop.goodsAmount >= d(shop.supplier, "freeFrom") ? 0 : d(shop.supplier, "freight");
            afterShops = add(afterShops, shop.goodsAmount - shop.discount - shop.fullAmount);
            st.skuNum += shop.skuNum;
            st.haveImport |= shop.haveImport;
        }
        st.styleNum = goodsIds.size();
        List<JsonObject[]> allLines = new ArrayList<>();
        for (Shop shop : st.shops) {
            allLines.addAll(shop.lines);
        }
        st.platformFull = fullReached("", allLines);
        st.platformFullAmount = st.platformFull == null ? 0 : d(st.platformFull[1], "couponMoney");
        if (withTickets(st.platformFull)) {
            st.platformTickets.addAll(usableTickets(user, "", afterShops, allLines));
        }
        st.platformTicket = chooseTicket(value(p, "platformUseTicket", "Y"), value(p, "platformUserTicketId", ""), st.platformTickets);
        st.platformDiscount = st.platformTicket == null ? 0 : Math.min(d(ticketOf(st.platformTicket), "ticketMoney"), afterShops);
        double pay = 0;
        for (Shop shop : st.shops) {
            pay = add(pay, shop.goodsAmount + shop.freight + shop.duties - shop.discount - shop.fullAmount);
        }
        st.payAmount = add(pay, -st.platformDiscount - st.platformFullAmount);
        st.address = deliverAddress(user, p.get("deliverId"));
        return st;
    }

    /**
     * The running full reduction of the shop ("" for the platform's) that takes most off the lines, with the highest
     * tier that the amount of the goods it covers (its goodsIds, or all) reaches; null when none is reached.
     */
    private JsonObject[] fullReached(String supplierId, List<JsonObject[]> lines) {
        JsonObject[] best = null;
        for (JsonElement e : table("fullReductions")) {
            JsonObject f = e.getAsJsonObject();
            if (!s(f, "supplierId").equals(supplierId) || now().compareTo(window(f, 0, i(f, "hours"))[1]) >= 0) {
                continue;
            }
            double amount = 0;
            for (JsonObject[] line : lines) {
                if (f.getAsJsonArray("goodsIds").size() == 0 || contains(f.getAsJsonArray("goodsIds"), s(line[1], "goodsId"))) {
                    amount = add(amount, linePrice(line[0], line[2]) * i(line[0], "num"));
                }
            }
            for (JsonElement te : f.getAsJsonArray("tiers")) {
                JsonObject t = te.getAsJsonObject();
                if (amount >= d(t, "conditionMoney") && (best == null || d(t, "couponMoney") > d(best[1], "couponMoney"))) {
                    best = new JsonObject[]{f, t};
                }
            }
        }
        return best;
    }

    /** Whether coupons go with the full reduction taken (or none). */
    private static boolean withTickets(JsonObject[] full) {
        return full == null || !full[0].has("withTickets") || full[0].get("withTickets").getAsBoolean();
    }

    /** "N" takes none; a usable coupon named by id is taken; otherwise the one worth most. */
    private JsonObject chooseTicket(String use, String userTicketId, List<JsonObject> usable) {
        if ("N".equals(use)) {
            return null;
        }
        JsonObject best = null;
        for (JsonObject t : usable) {
            if (s(t, "userTicketId").equals(userTicketId)) {
                return t;
            }
            if (best == null || d(ticketOf(t), "ticketMoney") > d(ticketOf(best), "ticketMoney")) {
                best = t;
            }
        }
        return best;
    }

    /** The user's unused, current coupons of the shop ("" for the platform) that the lines reach. */
    private List<JsonObject> usableTickets(JsonObject user, String supplierId, double amount, List<JsonObject[]> lines) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ut : rowsOf("userTickets", "userId", s(user, "userId"))) {
            JsonObject t = ticketOf(ut);
            if (t == null || ut.get("used").getAsBoolean() || !s(t, "supplierId").equals(supplierId)
                    || now().compareTo(s(ut, "validEnd")) > 0 || amount < d(t, "conditionMoney")) {
                continue;
            }
            boolean reaches = t.getAsJsonArray("goodsIds").size() == 0;
            for (JsonObject[] line : lines) {
                reaches |= contains(t.getAsJsonArray("goodsIds"), s(line[1], "goodsId"));
            }
            if (reaches) {
                out.add(ut);
            }
        }
        return out;
    }

    /** The order preview the confirm screen shows (NewMyOrder). */
    private JsonObject orderPreview(JsonObject user, Map<String, String> p) {
        Settlement st = settle(user, p.get("purchaseidList"), p);
        if (st.error != null) {
            return fail(st.error);
        }
        JsonArray companies = new JsonArray();
        double goods = 0;
        double freight = 0;
        double duties = 0;
        double discount = 0;
        for (Shop shop : st.shops) {
            String supplierId = s(shop.supplier, "supplierId");
            JsonArray goodsInfo = new JsonArray();
            JsonArray skuInfo = new JsonArray();
            Map<String, JsonArray> byGoods = new LinkedHashMap<>();
            for (JsonObject[] line : shop.lines) {
                String goodsId = s(line[1], "goodsId");
                String ifImport = line[1].has("crossBorder") ? "1" : "0";
                if (!byGoods.containsKey(goodsId)) {
                    byGoods.put(goodsId, new JsonArray());
                    skuInfo.add(byGoods.get(goodsId));
                    goodsInfo.add(obj("firstImg", image(line[1]), "goodsId", goodsId, "objectId", goodsId, "ifImport", ifImport, "orderPresell", "1"));
                }
                JsonObject country = find("countries", "countryId", s(line[1], "countryId"));
                byGoods.get(goodsId).add(obj("skuId", s(line[2], "specId"), "purchaseProductId", s(line[0], "lineId"),
                        "goodsId", goodsId, "objectId", goodsId, "goodsName", s(line[1], "goodsName"),
                        "size", s(line[2], "color") + " " + s(line[2], "size"), "num", i(line[0], "num"),
                        "goodsAmount", money(linePrice(line[0], line[2])), "orderPresell", 1, "ifImport", ifImport,
                        "countryIcon", "1".equals(ifImport) && country != null ? s(country, "countryImg") : "", "firstImg", image(line[1])));
            }
            JsonArray tickets = new JsonArray();
            for (JsonObject ut : shop.tickets) {
                tickets.add(ticketChoice(ut, ut == shop.ticket));
            }
            companies.add(obj("purchaseId", supplierId, "supplierUserId", supplierId, "supplierName", s(shop.supplier, "name"),
                    "ticketNum", String.valueOf(shop.tickets.size()), "isUse", shop.ticket == null ? "N" : "Y",
                    "userTicketId", shop.ticket == null ? "" : s(shop.ticket, "userTicketId"),
                    "tickerTotalAmount", shop.discount == 0 ? "0" : money(shop.discount), "groupId", shop.groupId.isEmpty() ? "0" : shop.groupId, "freight", money(shop.freight),
                    "goodsInfoList", goodsInfo, "skuInfoList", skuInfo, "skuNum", shop.skuNum, "styleNum", byGoods.size(),
                    "remark", shop.remark, "tickerList", tickets, "dutiesAmount", money(shop.duties), "goodsAmount", money(shop.goodsAmount),
                    "fullList", fullChoices(shop.full), "fullTotalAmount", shop.full == null ? "0" : money(shop.fullAmount),
                    "haveImportGoods", shop.haveImport ? "1" : "0"));
            goods = add(goods, shop.goodsAmount);
            freight = add(freight, shop.freight);
            duties = add(duties, shop.duties);
            discount = add(discount, shop.discount + shop.fullAmount);
        }
        JsonArray platform = new JsonArray();
        for (JsonObject ut : st.platformTickets) {
            platform.add(ticketChoice(ut, ut == st.platformTicket));
        }
        JsonObject identity = find("identities", "userId", s(user, "userId"));
        JsonObject preview = obj("companyInfoDTO", companies, "platformTickerList", platform, "platformTicketNum", String.valueOf(platform.size()),
                "platformTickerTotalAmount", st.platformDiscount == 0 ? "0" : money(st.platformDiscount),
                "platformFullList", fullChoices(st.platformFull), "platformFullTotalAmount", st.platformFull == null ? "0" : money(st.platformFullAmount),
                "goodsAmount", money(goods), "freightAmount", money(freight), "dutiesAmount", money(duties),
                "discountAmount", money(add(discount, st.platformDiscount + st.platformFullAmount)), "payAmount", money(st.payAmount),
                "skuNum", String.valueOf(st.skuNum), "styleNum", String.valueOf(st.styleNum),
                "haveImportGoods", st.haveImport ? "1" : "0", "identityCard", identity == null ? "" : s(identity, "identityCard"),
                "deliverId", st.address == null ? "0" : s(st.address, "id"),
                "deliverConsignee", st.address == null ? "" : s(st.address, "consignee"),
                "deliverMobile", st.address == null ? "" : s(st.address, "mobile"),
                "deliverAddress", st.address == null ? "" : fullAddress(st.address), "billInfo", "0", "exchangeId", "");
        // a group buy: the buyer opens a group (status 1) or joins the group its leader's order heads (2), and their faces
        for (Shop shop : st.shops) {
            for (JsonObject[] line : shop.lines) {
                if ("3".equals(s(line[0], "saleType"))) {
                    JsonObject leader = shop.groupId.isEmpty() ? null : find("orders", "orderId", shop.groupId);
                    JsonArray faces = new JsonArray();
                    if (leader != null) {
                        faces.add(s(find("users", "userId", s(leader, "userId")), "headImgUrl"));
                    }
                    faces.add(s(user, "headImgUrl"));
                    preview.add("groupBuy", obj("status", leader == null ? "1" : "2", "storeImgList", faces));
                }
            }
        }
        return ok(preview);
    }

    /** The full reduction taken (none: empty), at its tier, as the confirm screen lists it. */
    private JsonArray fullChoices(JsonObject[] full) {
        if (full == null) {
            return new JsonArray();
        }
        String[] w = window(full[0], 0, i(full[0], "hours"));
        return single(obj("id", s(full[0], "actFullId"), "conditionMoney", money(d(full[1], "conditionMoney")),
                "couponMoney", money(d(full[1], "couponMoney")), "discountMoney", money(d(full[1], "couponMoney")),
                "activityName", s(full[0], "title"), "activityType", "0", "startTime", w[0], "endTime", w[1],
                "remark", s(full[0], "useKnow"), "ticketRemark", s(fullReductionBean(full[0]), "ticketRemark"), "selectedFlag", true));
    }

    private JsonObject ticketChoice(JsonObject userTicket, boolean selected) {
        JsonObject t = ticketOf(userTicket);
        return obj("id", s(userTicket, "userTicketId"), "conditionMoney", money(d(t, "conditionMoney")), "couponMoney", money(d(t, "ticketMoney")),
                "discountMoney", money(d(t, "ticketMoney")), "activityName", s(t, "ticketName"),
                "activityType", s(t, "supplierId").isEmpty() ? "3" : "1", "startTime", s(userTicket, "validStart"),
                "endTime", s(userTicket, "validEnd"), "remark", s(t, "useKnow"), "ticketRemark", s(t, "useKnow"),
                "promoRemark", s(t, "useKnow"), "selectedFlag", selected);
    }

    /**
     * Places the check-out as one unpaid order per shop under one pay number: takes the stock, the
     * cart lines and the coupons, and records the full reductions taken (the platform's, shared out like its
     * coupon, on the first order). The amount the screen showed (totalAmount) must still hold.
     */
    private JsonObject createOrder(JsonObject user, Map<String, String> p) {
        Settlement st = settle(user, p.get("purchaseidList"), p);
        if (st.error != null) {
            return fail(st.error);
        }
        st.address = ownAddress(user, p.get("deliverId"));
        if (st.address == null) {
            return failCode(NO_ADDRESS, "请先设置收货地址");
        }
        JsonObject identity = find("identities", "userId", s(user, "userId"));
        if (st.haveImport && identity == null) {
            return fail("跨境商品需填写身份证信息");
        }
        if (p.containsKey("totalAmount") && Math.abs(parseDouble(p.get("totalAmount"), -1) - st.payAmount) > 0.005) {
            return fail("订单金额有变化，请重新确认订单");
        }
        String sourceId = newId();
        String time = now();
        double platformOff = add(st.platformDiscount, st.platformFullAmount);
        double platformLeft = platformOff;
        double afterShops = 0;
        for (Shop shop : st.shops) {
            afterShops = add(afterShops, shop.goodsAmount - shop.discount - shop.fullAmount);
        }
        List<String> orderIds = new ArrayList<>();
        for (int k = 0; k < st.shops.size(); k++) {
            Shop shop = st.shops.get(k);
            double share = k == st.shops.size() - 1 ? platformLeft
                    : new BigDecimal(platformOff * (shop.goodsAmount - shop.discount - shop.fullAmount) / afterShops).setScale(2, RoundingMode.HALF_UP).doubleValue();
            platformLeft = add(platformLeft, -share);
            JsonArray lines = new JsonArray();
            for (JsonObject[] line : shop.lines) {
                int num = i(line[0], "num");
                line[2].addProperty("stock", i(line[2], "stock") - num);
                table("cartItems").remove(line[0]);
                JsonObject sale = sale(s(line[0], "saleType"), s(line[0], "saleId"), s(line[1], "goodsId"));
                if (sale != null && saleRunning(sale)) {
                    sale.addProperty("sold", i(sale, "sold") + num);
                }
                lines.add(obj("lineId", newId(), "goodsId", s(line[1], "goodsId"), "specId", s(line[2], "specId"),
                        "color", s(line[2], "color"), "size", s(line[2], "size"), "num", num, "price", linePrice(line[0], line[2]), "saleId", s(line[0], "saleId"),
                        "reviewed", false, "refundId", ""));
            }
            String orderId = newId();
            orderIds.add(orderId);
            JsonObject order = obj("orderId", orderId, "sourceId", sourceId, "userId", s(user, "userId"),
                    "supplierId", s(shop.supplier, "supplierId"), "status", 0, "createTime", time, "expireTime", later(24),
                    "lines", lines, "goodsAmount", shop.goodsAmount, "freight", shop.freight, "duties", shop.duties,
                    "discount", add(shop.discount, shop.fullAmount), "platformDiscount", share,
                    "payAmount", add(shop.goodsAmount + shop.freight + shop.duties - shop.discount - shop.fullAmount, -share),
                    "actFullId", shop.full == null ? "" : s(shop.full[0], "actFullId"),
                    "platformActFullId", k == 0 && st.platformFull != null ? s(st.platformFull[0], "actFullId") : "",
                    "userTicketId", shop.ticket == null ? "" : s(shop.ticket, "userTicketId"),
                    "platformUserTicketId", k == 0 && st.platformTicket != null ? s(st.platformTicket, "userTicketId") : "",
                    "remark", shop.remark, "groupId", shop.groupId, "isNeedInvoice", value(p, "isNeedInvoice", ""), "address", st.address.deepCopy(),
                    "payTime", "", "deliverTime", "", "receiveTime", "", "finishTime", "", "cancelTime", "", "cancelCause", "",
                    "remindTime", "", "delayDelivery", "", "deleted", false);
            if (shop.haveImport) {
                order.add("identity", identity.deepCopy());
            }
            table("orders").add(order);
            for (JsonObject ut : new JsonObject[]{shop.ticket, k == 0 ? st.platformTicket : null}) {
                if (ut != null) {
                    put(ut, "used", true, "orderId", orderId);
                }
            }
        }
        return ok(obj("orderid", join(orderIds), "payOrderId", sourceId, "totalPayAmount", money(st.payAmount), "money", money(st.payAmount)));
    }

    /**
     * The pay kinds for an unpaid order (sourceId) or a check-out about to be placed (orderjson, with the total its
     * confirmation shows): the total, and wallet (with its balance), WeChat, Alipay and UnionPay; WeChat is preselected.
     */
    private JsonObject payKinds(JsonObject user, Map<String, String> p) {
        double total;
        String sourceId = p.get("sourceId");
        if (sourceId != null && !sourceId.isEmpty()) {
            List<JsonObject> orders = ordersOf(user, sourceId);
            if (orders.isEmpty()) {
                return fail("订单不存在");
            }
            total = 0;
            for (JsonObject o : orders) {
                if (i(o, "status") != 0) {
                    return fail(i(o, "status") == 5 ? "订单已关闭" : "订单已支付");
                }
                total = add(total, d(o, "payAmount"));
            }
        } else if (!p.containsKey("orderjson") && p.containsKey("totalAmount")) {
            total = parseDouble(p.get("totalAmount"), 0); // a sign-in pass or top-up: its order is made when it is paid
        } else {
            Settlement st = settle(user, p.get("orderjson"), p);
            if (st.error != null) {
                return fail(st.error);
            }
            // the confirmation's total (totalAmount), which holds the platform coupon chosen there and not named here; the
            // order checks it when it is made
            total = parseDouble(value(p, "totalAmount", ""), st.payAmount);
        }
        double balance = parseDouble(s(user, "walletBalance"), 0);
        JsonArray kinds = new JsonArray();
        String[][] rows = {{"4", "钱包", "可用余额 ¥" + money(balance)}, {"3", "微信", "微信安全支付"}, {"1", "支付宝", "支付宝安全支付"}, {"2", "银联", "银联在线支付"}};
        for (String[] row : rows) {
            boolean wallet = row[0].equals("4");
            kinds.add(obj("payId", row[0], "payName", row[1], "payInfo", row[2], "payLogoUrl", root + "img/pay-" + row[0] + ".png",
                    "payAmount", money(wallet ? Math.min(balance, total) : total), "ifCheckBox", "0",
                    "ifDefaultSelect", row[0].equals("3") ? "1" : "0", "businessAllowed", wallet && balance < total ? "0" : "1"));
        }
        return ok(obj("totalPayAmount", money(total), "ifAllowPay", total > 0 ? "1" : "0",
                "promptMessage", total > 0 ? "" : "订单金额有误", "payList", kinds));
    }

    /** Why the orders of a payment can't be paid now, or null when they all wait for payment. */
    private String payRefusal(List<JsonObject> orders) {
        closeExpired();
        if (orders.isEmpty()) {
            return "订单不存在";
        }
        for (JsonObject o : orders) {
            if (i(o, "status") != 0) {
                return i(o, "status") == 5 ? "订单已关闭" : "订单已支付";
            }
        }
        return null;
    }

    private static double amountOf(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject o : orders) {
            total = add(total, d(o, "payAmount"));
        }
        return total;
    }

    /**
     * Pays a payment's orders from the wallet: a pay password must be set, the SMS code sent for the
     * payment must match and the balance must cover the amount; the balance falls and the spending is recorded.
     */
    private JsonObject walletPay(JsonObject user, Map<String, String> p) {
        String sourceId = value(p, "sourceId", "");
        List<JsonObject> orders = ordersOf(user, sourceId);
        String refusal = payRefusal(orders);
        if (refusal != null) {
            return fail(refusal);
        }
        if (s(user, "payPassword").isEmpty()) {
            return fail("请先设置支付密码");
        }
        if (!takeSmsCode(s(user, "loginPhone"), p.get("smsCode"))) {
            return fail("验证码错误");
        }
        double total = amountOf(orders);
        double balance = d(user, "walletBalance");
        if (balance < total) {
            return fail("钱包余额不足");
        }
        user.addProperty("walletBalance", money(add(balance, -total)));
        List<String> orderIds = new ArrayList<>();
        for (JsonObject o : orders) {
            orderIds.add(s(o, "orderId"));
        }
        table("walletItems").add(obj("walletItemId", newId(), "userId", s(user, "userId"), "incexpType", 1, "expType", 1,
                "money", total, "giveMoney", 0.0, "currentMoney", d(user, "walletBalance"), "status", 1, "payId", sourceId,
                "orderId", join(orderIds), "createTime", now()));
        markPaid(sourceId);
        return ok(new JsonPrimitive(""));
    }

    /**
     * What the app hands to the payment SDK for a payment's unpaid orders: Alipay's order string, WeChat's
     * pay request or UnionPay's transaction number. Only the payment service's notice (markPaid) pays them.
     */
    private JsonObject payParams(JsonObject user, String endpoint, String sourceId) {
        List<JsonObject> orders = ordersOf(user, sourceId);
        String refusal = payRefusal(orders);
        if (refusal != null) {
            return "订单已支付".equals(refusal) && endpoint.startsWith("alipay") ? failCode("PAYMENT_SUCCESS", refusal) : fail(refusal);
        }
        String nonce = Long.toHexString(random.nextLong());
        if (endpoint.startsWith("agbank")) {
            return ok(new JsonPrimitive(sourceId + nonce));
        }
        String param;
        if (endpoint.startsWith("alipay")) {
            param = "app_id=" + PAY_APP_ID + "&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now() + "&biz_content="
                    + obj("out_trade_no", sourceId, "total_amount", money(amountOf(orders)), "subject", "订单" + sourceId);
        } else {
            JsonObject req = obj("appid", PAY_APP_ID, "partnerid", "shop2", "prepayid", "wx" + sourceId + nonce, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            param = put(req, "sign", Integer.toHexString(req.toString().hashCode()).toUpperCase()).toString();
        }
        return ok(obj("body", "订单" + sourceId, "payParam", param));
    }

    /**
     * After a group-buy payment: the paid order, its goods and address, and its group. The group is led by the
     * order whose id the others carry as groupId (an order with none leads its own); status 1 while members are
     * still owed before the group's end, 2 once it is full, 0 for goods sold alone.
     */
    private JsonObject groupBuyPaid(JsonObject user, String sourceId) {
        List<JsonObject> orders = ordersOf(user, sourceId);
        if (orders.isEmpty() || i(orders.get(0), "status") == 0) {
            return fail(orders.isEmpty() ? "订单不存在" : "订单未支付");
        }
        JsonObject o = orders.get(0);
        JsonObject line = o.getAsJsonArray("lines").get(0).getAsJsonObject();
        JsonObject g = find("goods", "goodsId", s(line, "goodsId"));
        JsonObject gb = find("groupBuys", "goodsId", s(line, "goodsId"));
        String leader = s(o, "groupId").isEmpty() ? s(o, "orderId") : s(o, "groupId");
        JsonArray faces = new JsonArray();
        List<JsonObject> members = groupOrders(leader);
        for (JsonObject m : members) {
            faces.add(s(find("users", "userId", s(m, "userId")), "headImgUrl"));
        }
        int owed = gb == null ? 0 : Math.max(0, i(gb, "clusterNum") - faces.size());
        String end = gb == null ? "" : groupEnd(members, gb);
        String status = gb == null ? "0" : owed > 0 && now().compareTo(end) < 0 ? "1" : "2";
        JsonObject address = o.getAsJsonObject("address");
        return ok(obj("orderId", s(o, "orderId"), "groupId", leader, "price", money(d(line, "price")), "productPrice", money(d(spec(s(line, "specId"))[1], "price")),
                "oweMember", String.valueOf(owed), "status", status, "ifInvitePartner", "1".equals(status) ? "1" : "0",
                "goodsImg", image(g), "goodsName", s(g, "goodsName"),
                "description", "1".equals(status) ? "拼团中，成团后发货" : "支付成功，等待商家发货", "storeImgList", faces,
                "deliverName", s(address, "consignee"), "deliverPhone", s(address, "mobile"),
                "deliverAddress", s(address, "province") + s(address, "city") + s(address, "area") + s(address, "address"),
                "systemTime", now(), "endTime", end));
    }

    /** The group buy whose price the order's goods were bought at, or null. */
    private JsonObject groupBuyOf(JsonObject o) {
        return saleOf(o, "3");
    }

    /** The sale of the kind (3 group buy, 4 seckill) whose price the order's goods were bought at, or null. */
    private JsonObject saleOf(JsonObject o, String kind) {
        JsonArray lines = o.getAsJsonArray("lines");
        JsonObject line = lines.size() == 0 ? null : lines.get(0).getAsJsonObject();
        return line == null || s(line, "saleId").isEmpty() ? null : sale(kind, s(line, "saleId"), s(line, "goodsId"));
    }

    /** The order's group as my orders read it: members owed, when it closes, whether friends may still be invited. */
    private JsonObject groupOfOrder(JsonObject o, JsonObject gb) {
        String leader = s(o, "groupId").isEmpty() ? s(o, "orderId") : s(o, "groupId");
        List<JsonObject> members = groupOrders(leader);
        JsonArray users = new JsonArray();
        for (JsonObject m : members) {
            users.add(obj("userId", s(m, "userId"), "type", s(m, "orderId").equals(leader) ? "1" : "2",
                    "storeImg", s(find("users", "userId", s(m, "userId")), "headImgUrl")));
        }
        int owed = Math.max(0, i(gb, "clusterNum") - members.size());
        String end = members.isEmpty() ? "" : groupEnd(members, gb);
        boolean gathering = owed > 0 && now().compareTo(end) < 0;
        return obj("groupBuyId", saleId(gb), "groupId", leader, "price", money(d(gb, "price")), "clusterDiff", String.valueOf(owed),
                "groupbuyEndTime", end, "groupbuyActivityEndTime", saleWindow(gb)[1], "ifInvitePartner", gathering ? "1" : "0",
                "groupBuyUsers", users);
    }

    /** The order's status as the app reads it: a paid group-buy order waits in GROUPING while its group still gathers. */
    private int shownStatus(JsonObject o) {
        JsonObject gb = i(o, "status") == 1 ? groupBuyOf(o) : null;
        return gb != null && "1".equals(s(groupOfOrder(o, gb), "ifInvitePartner")) ? GROUPING : i(o, "status");
    }

    /** The paid, not cancelled orders of the group its leader's order names. */
    private List<JsonObject> groupOrders(String leader) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("orders")) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "status") != 0 && i(m, "status") != 5 && (s(m, "orderId").equals(leader) || s(m, "groupId").equals(leader))) {
                out.add(m);
            }
        }
        return out;
    }

    /** When the group closes: the group buy's hours after its first payment. */
    private static String groupEnd(List<JsonObject> members, JsonObject gb) {
        String start = "";
        for (JsonObject m : members) {
            start = start.isEmpty() || s(m, "payTime").compareTo(start) < 0 ? s(m, "payTime") : start;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis(start) + i(gb, "hours") * 3600000L));
    }

    /** The groups of the group buy that its buyers opened and that still lack members before they close. */
    private JsonArray openGroups(JsonObject gb) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject line = o.getAsJsonArray("lines").size() == 0 ? null : o.getAsJsonArray("lines").get(0).getAsJsonObject();
            List<JsonObject> members = groupOrders(s(o, "orderId"));
            String end = groupEnd(members, gb);
            int owed = i(gb, "clusterNum") - members.size();
            if (s(o, "groupId").isEmpty() && s(line, "saleId").equals(saleId(gb)) && !members.isEmpty() && owed > 0 && now().compareTo(end) < 0) {
                JsonObject leader = find("users", "userId", s(o, "userId"));
                out.add(obj("groupId", s(o, "orderId"), "storeImg", s(leader, "headImgUrl"), "storeName", s(leader, "nickName"),
                        "severalPeople", String.valueOf(owed), "endTime", end, "systemDate", now()));
            }
        }
        return out;
    }

    private JsonObject identityOf(JsonObject user) {
        JsonObject id = find("identities", "userId", s(user, "userId"));
        return id == null ? obj("userId", s(user, "userId"), "name", "", "identityCard", "", "beginTimes", "", "endTimes", "",
                "identityImgFace", "", "identityImgBack", "", "status", "0")
                : obj("id", s(id, "id"), "userId", s(id, "userId"), "name", s(id, "name"), "identityCard", s(id, "identityCard"),
                "beginTimes", s(id, "beginTime"), "endTimes", s(id, "endTime"), "identityImgFace", s(id, "identityImgFace"),
                "identityImgBack", s(id, "identityImgBack"), "status", "1");
    }

    /** Stores the user's identity for cross-border orders: a name and a 15 or 18 character ID number. */
    private JsonObject saveIdentity(JsonObject user, Map<String, String> p) {
        String name = value(p, "name", "").trim();
        String card = value(p, "identityCard", "").trim();
        if (name.isEmpty() || !card.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return fail("请填写正确的姓名和身份证号码");
        }
        JsonObject id = find("identities", "userId", s(user, "userId"));
        if (id == null) {
            id = obj("id", newId(), "userId", s(user, "userId"));
            table("identities").add(id);
        }
        put(id, "name", name, "identityCard", card, "beginTime", value(p, "beginTime", ""), "endTime", value(p, "endTime", ""),
                "identityImgFace", value(p, "identityImgFace", ""), "identityImgBack", value(p, "identityImgBack", ""));
        return ok(new JsonPrimitive(s(id, "id")));
    }

    /** The identity the order was placed with. */
    private JsonObject orderIdentity(JsonObject user, String orderId) {
        JsonObject o = ownOrder(user, orderId);
        if (o == null || !o.has("identity")) {
            return fail("该订单没有身份证信息");
        }
        JsonObject id = o.getAsJsonObject("identity");
        return ok(obj("name", s(id, "name"), "identityCard", s(id, "identityCard"), "beginTime", s(id, "beginTime"),
                "endTime", s(id, "endTime"), "identityImgFace", s(id, "identityImgFace"), "identityImgBack", s(id, "identityImgBack")));
    }

    // ---- my orders ----

    /**
     * The user's orders, newest first, leaving out deleted ones: by orderStatus, or by either of
     * orderStatus1 and orderStatus2, and by searchText in a goods name or the order number; by page (pageCount, or
     * page as the order query screen sends it).
     */
    private JsonArray orderList(JsonObject user, Map<String, String> p) {
        closeExpired();
        String status = value(p, "orderStatus", "");
        String either1 = value(p, "orderStatus1", "");
        String either2 = value(p, "orderStatus2", "");
        String words = value(p, "searchText", "").trim();
        JsonArray all = new JsonArray();
        List<JsonObject> orders = rowsOf("orders", "userId", s(user, "userId"));
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k);
            String st = String.valueOf(shownStatus(o));
            if (o.get("deleted").getAsBoolean() || (!status.isEmpty() && !status.equals(st))
                    || (status.isEmpty() && !(either1 + either2).isEmpty() && !st.equals(either1) && !st.equals(either2))) {
                continue;
            }
            StringBuilder text = new StringBuilder(s(o, "orderId"));
            for (JsonElement le : o.getAsJsonArray("lines")) {
                JsonObject g = find("goods", "goodsId", s(le.getAsJsonObject(), "goodsId"));
                text.append(' ').append(g == null ? "" : s(g, "goodsName"));
            }
            if (!words.isEmpty() && !text.toString().contains(words)) {
                continue;
            }
            all.add(orderBean(o, false));
        }
        return pageOf(all, Math.max(1, intValue(p, "pageCount", intValue(p, "page", 1))), intValue(p, "pageSize", 10), "currPage", 0).getAsJsonArray("list");
    }

    private JsonObject orderDetail(JsonObject user, String orderId) {
        closeExpired();
        JsonObject o = ownOrder(user, orderId);
        return o == null || o.get("deleted").getAsBoolean() ? fail("订单不存在") : ok(orderBean(o, true));
    }

    /** An order in the shape of the list's beans, and with detail the fields the details page reads. */
    private JsonObject orderBean(JsonObject o, boolean detail) {
        JsonArray products = new JsonArray();
        int count = 0;
        boolean refunding = false;
        JsonObject address = o.getAsJsonObject("address");
        JsonObject shipper = o.has("shipper") ? o.getAsJsonObject("shipper") : new JsonObject();
        JsonObject seckill = saleOf(o, "4");
        for (JsonElement le : o.getAsJsonArray("lines")) {
            JsonObject line = le.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", s(line, "goodsId"));
            JsonObject country = g == null ? null : find("countries", "countryId", s(g, "countryId"));
            boolean crossBorder = g != null && g.has("crossBorder");
            boolean lineRefunding = refundOpen(line);
            refunding |= lineRefunding;
            count += i(line, "num");
            double total = d(line, "price") * i(line, "num");
            JsonArray specs = new JsonArray();
            specs.add(obj("color", s(line, "color"), "size", s(line, "size"), "productNumber", i(line, "num"),
                    "productPrice", money(d(line, "price"))));
            JsonObject product = obj("orderDetailId", s(line, "lineId"), "orderType", "1", "productId", s(line, "goodsId"),
                    "objectId", seckill == null ? s(line, "goodsId") : saleId(seckill), "productName", g == null ? "" : s(g, "goodsName"),
                    "productImg", g == null ? "" : image(g), "productPrice", money(d(line, "price")), "productNumber", i(line, "num"),
                    "productTotalPrice", money(total), "productAttribute", s(line, "color") + " " + s(line, "size"),
                    "specDetail", specs, "secondsId", "", "refundFlag", lineRefunding ? "1" : "0", "importGoods", crossBorder ? 1 : 0, "ticketTitle", "",
                    "ifImport", crossBorder ? "1" : "0", "customsTax", money(crossBorder ? total * DUTY_RATE : 0),
                    "nationalFlagImage", crossBorder && country != null ? s(country, "countryImg") : "");
            if (detail) {
                put(product, "color", s(line, "color"), "size", s(line, "size"), "detailDescriptionText", g == null ? "" : s(g, "goodsSubName"),
                        "productDesc", g == null ? "" : s(g, "goodsSubName"), "sign", line.get("reviewed").getAsBoolean() ? "1" : "0",
                        "ifSevenRefund", "1", "isUnder", "0", "isNotEnouphStock", "0", "ticketTitle", "", "pTitles", new JsonArray(),
                        "orderdeliver", obj("deliverId", s(address, "id"), "userId", s(o, "userId"), "consignee", s(address, "consignee"),
                                "orderdress", fullAddress(address), "phone", s(address, "mobile"), "deliverycorp", s(shipper, "corp"),
                                "trackingno", s(shipper, "trackingNo"), "shipnum", s(shipper, "trackingNo"), "deliverydate", s(o, "deliverTime")));
            }
            products.add(product);
        }
        JsonObject userTicket = find("userTickets", "userTicketId", s(o, "userTicketId"));
        String ticketTitle = userTicket == null ? "" : s(ticketOf(userTicket), "ticketName");
        String refundId = "";
        for (JsonElement le : o.getAsJsonArray("lines")) {
            refundId = refundOpen(le.getAsJsonObject()) ? s(le.getAsJsonObject(), "refundId") : refundId;
        }
        double discount = add(d(o, "discount"), d(o, "platformDiscount"));
        boolean crossBorder = o.has("identity") || d(o, "duties") > 0;
        JsonObject gb = groupBuyOf(o);
        JsonObject out = obj("orderId", s(o, "orderId"), "sourceId", s(o, "sourceId"), "supplierId", s(o, "supplierId"),
                "orderStatus", detail ? (Object) shownStatus(o) : String.valueOf(shownStatus(o)), "orderPresell", gb != null ? "3" : seckill != null ? "4" : "1", "presellPayType", "0",
                "orderTime", s(o, "createTime"), "expireTime", s(o, "expireTime"), "ticketTitle", ticketTitle,
                "discountAmount", detail ? (Object) money(discount) : discount, "payAmount", detail ? (Object) money(d(o, "payAmount")) : d(o, "payAmount"),
                "productTotalPrice", detail ? (Object) money(d(o, "goodsAmount")) : d(o, "goodsAmount"),
                "freight", detail ? (Object) money(d(o, "freight")) : d(o, "freight"), "totalPrice", money(d(o, "goodsAmount")),
                "orderProductNumber", count, "lastOrder", true, "ifOld", "0", "oldDescription", "", "orderSource", "0",
                "paymentmethodid", "0", "delayDelivery", s(o, "delayDelivery"),
                "refundStatus", refunding ? 1 : 0, "refundId", refundId, "balancePayment", "0", "earnestMoney", "0",
                "haveImportGoods", crossBorder ? "1" : "0", "totalDuties", detail ? (Object) money(d(o, "duties")) : d(o, "duties"),
                "sourceHaveImportGoods", crossBorder ? "1" : "0", "sourceOrderFreight", money(d(o, "freight")),
                "sourceOrderDuties", money(d(o, "duties")), "sourceOrderProductNum", String.valueOf(count),
                "sourceOrderPayMent", money(d(o, "payAmount")), "orderProductlist", products);
        if (gb != null) {
            out.add("orderGroupBuyDTO", groupOfOrder(o, gb));
        }
        if (detail) {
            JsonObject supplier = find("suppliers", "supplierId", s(o, "supplierId"));
            put(out, "supplierName", supplier == null ? "" : s(supplier, "name"), "storename", supplier == null ? "" : s(supplier, "name"),
                    "consignee", s(address, "consignee"), "mobile", s(address, "mobile"), "loginphone", s(address, "mobile"),
                    "province", s(address, "province"), "city", s(address, "city"), "area", s(address, "area"), "street", s(address, "address"),
                    "payorderId", s(o, "sourceId"), "buyTime", s(o, "createTime"), "payTime", s(o, "payTime"), "payDate", s(o, "payTime"),
                    "supplierdeliveryTime", s(o, "deliverTime"), "finishTime", s(o, "receiveTime"), "commentTime", s(o, "finishTime"),
                    "commentDate", s(o, "finishTime"), "refundTime", "", "refundFee", "0", "refundRemark", "", "remark", s(o, "remark"),
                    "isNeedInvoice", s(o, "isNeedInvoice"), "sellerDiscountAmount", money(d(o, "discount")),
                    "platformDiscountAmount", money(d(o, "platformDiscount")), "ticketId", s(o, "userTicketId"),
                    "crossBorderStatus", "0", "sevenRefundStatus", "3", "earnestRefundFlag", "0",
                    "earnestMoneyPayStatus", "0", "balanceMoneyPayStatus", "0", "earnestMoneyPayTime", "", "balancePaymentPayTime", "",
                    "seckillEndTime", seckill == null ? "" : saleWindow(seckill)[1], "goodsType", 1, "logisticinfo", s(shipper, "corp") + " " + s(shipper, "trackingNo"),
                    "presellPayStatus", obj("earnest_money", "0", "earnest_sum", "0", "balance_payment", "0", "balance_payment_pay", "0",
                            "earnest_money_pay", "0", "presellDeliveryDay", "0", "finalPaymentStartDate", "", "finalPaymentDate", ""),
                    "orderTimes", obj("orderId", s(o, "orderId"), "buyTime", s(o, "createTime"), "payTime", s(o, "payTime"),
                            "remindTime", s(o, "remindTime"), "delayTime", s(o, "delayDelivery"), "commentTime", s(o, "finishTime"),
                            "supplierdeliveryTime", s(o, "deliverTime"), "isNeedInvoice", s(o, "isNeedInvoice"), "remark", s(o, "remark")),
                    "deliverAddress", obj("id", s(address, "id"), "consignee", s(address, "consignee"), "mobile", s(address, "mobile"),
                            "province", s(address, "province"), "city", s(address, "city"), "area", s(address, "area"),
                            "addressdetail", s(address, "address")),
                    "usedTickets", new JsonArray(), "orderComment", new JsonArray());
        }
        return out;
    }

    /** Closes the unpaid orders whose time to pay has run out. */
    private void closeExpired() {
        String time = now();
        for (JsonElement e : table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "status") == 0 && time.compareTo(s(o, "expireTime")) > 0) {
                close(o, "超时未支付");
            }
        }
    }

    /** Closes an unpaid order: stock, the pieces its sale counted as sold, and coupons go back. */
    private void close(JsonObject o, String cause) {
        for (JsonElement le : o.getAsJsonArray("lines")) {
            JsonObject[] found = spec(s(le.getAsJsonObject(), "specId"));
            if (found != null) {
                found[1].addProperty("stock", i(found[1], "stock") + i(le.getAsJsonObject(), "num"));
            }
            for (String kind : new String[]{"3", "4"}) {
                JsonObject sale = s(le.getAsJsonObject(), "saleId").isEmpty() ? null : sale(kind, s(le.getAsJsonObject(), "saleId"), s(le.getAsJsonObject(), "goodsId"));
                if (sale != null) {
                    sale.addProperty("sold", Math.max(0, i(sale, "sold") - i(le.getAsJsonObject(), "num")));
                }
            }
        }
        for (String key : new String[]{"userTicketId", "platformUserTicketId"}) {
            JsonObject ut = find("userTickets", "userTicketId", s(o, key));
            if (ut != null) {
                put(ut, "used", false, "orderId", "");
            }
        }
        put(o, "status", 5, "cancelTime", now(), "cancelCause", cause);
    }

    /** Cancels the unpaid orders of one payment (sourceId), or one order (orderId). */
    private JsonObject cancelOrder(JsonObject user, Map<String, String> p) {
        List<JsonObject> orders = p.containsKey("sourceId") ? ordersOf(user, p.get("sourceId")) : new ArrayList<JsonObject>();
        if (orders.isEmpty() && ownOrder(user, p.get("orderId")) != null) {
            orders.add(ownOrder(user, p.get("orderId")));
        }
        if (orders.isEmpty()) {
            return fail("订单不存在");
        }
        for (JsonObject o : orders) {
            if (i(o, "status") != 0) {
                return fail("订单已支付或已关闭，不能取消");
            }
        }
        for (JsonObject o : orders) {
            close(o, value(p, "cancelCause", ""));
        }
        return ok(new JsonPrimitive(s(orders.get(0), "sourceId")));
    }

    /** Deletes finished or closed orders of one payment (sourceId) from the user's list. */
    private JsonObject deleteOrder(JsonObject user, Map<String, String> p) {
        closeExpired();
        List<JsonObject> orders = ordersOf(user, p.get("sourceId"));
        if (orders.isEmpty() && ownOrder(user, p.get("orderId")) != null) {
            orders.add(ownOrder(user, p.get("orderId")));
        }
        if (orders.isEmpty()) {
            return fail("订单不存在");
        }
        for (JsonObject o : orders) {
            if (i(o, "status") != 4 && i(o, "status") != 5 && i(o, "status") != 8) {
                return fail("进行中的订单不能删除");
            }
        }
        for (JsonObject o : orders) {
            o.addProperty("deleted", true);
        }
        return ok(new JsonPrimitive(String.valueOf(orders.size())));
    }

    private JsonObject confirmReceipt(JsonObject user, String orderId) {
        JsonObject o = ownOrder(user, orderId);
        if (o == null || i(o, "status") != 2) {
            return fail("订单不是待收货状态");
        }
        put(o, "status", 3, "receiveTime", now());
        for (JsonElement le : o.getAsJsonArray("lines")) {
            if (refundOpen(le.getAsJsonObject())) {
                closeRefund(find("refunds", "refundId", s(le.getAsJsonObject(), "refundId")), "确认收货，退款关闭");
            }
        }
        return ok(new JsonPrimitive(orderId));
    }

    /** Records that the user asked the shop to send a paid order; once a day. */
    private JsonObject remindDelivery(JsonObject user, String orderId) {
        JsonObject o = ownOrder(user, orderId);
        if (o == null || i(o, "status") != 1) {
            return fail("订单不是待发货状态");
        }
        if (!s(o, "remindTime").isEmpty() && s(o, "remindTime").substring(0, 10).equals(now().substring(0, 10))) {
            return fail("今天已经提醒过了");
        }
        o.addProperty("remindTime", now());
        return ok(new JsonPrimitive(orderId));
    }

    /** Lengthens the time to receive a sent order, once. */
    private JsonObject delayDelivery(JsonObject user, Map<String, String> p) {
        JsonObject o = ownOrder(user, p.get("orderId"));
        if (o == null || i(o, "status") != 2) {
            return fail("订单不是待收货状态");
        }
        if (!s(o, "delayDelivery").isEmpty()) {
            return fail("已经延时收货了");
        }
        o.addProperty("delayDelivery", value(p, "delayDelivery", "7天"));
        return ok(new JsonPrimitive(orderId(o)));
    }

    /** The order's way so far, newest first, from its own times and the shipment. */
    private JsonObject logistics(JsonObject user, String orderId) {
        JsonObject o = ownOrder(user, orderId);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject shipper = o.has("shipper") ? o.getAsJsonObject("shipper") : new JsonObject();
        JsonObject supplier = find("suppliers", "supplierId", s(o, "supplierId"));
        JsonObject address = o.getAsJsonObject("address");
        String[][] steps = {{"createTime", "订单已提交，等待付款"}, {"payTime", "订单已付款，等待商家发货"},
                {"deliverTime", "商家已发货，" + s(shipper, "corp") + " 运单号 " + s(shipper, "trackingNo")
                        + "，从" + (supplier == null ? "" : s(supplier, "city")) + "发往" + s(address, "city")},
                {"receiveTime", "已签收，收货人：" + s(address, "consignee")}, {"cancelTime", "订单已关闭：" + s(o, "cancelCause")}};
        JsonArray events = new JsonArray();
        for (String[] step : steps) {
            if (!s(o, step[0]).isEmpty()) {
                JsonArray newer = new JsonArray();
                newer.add(obj("AcceptTime", s(o, step[0]), "AcceptStation", step[1], "Remark", ""));
                newer.addAll(events);
                events = newer;
            }
        }
        int count = 0;
        for (JsonElement le : o.getAsJsonArray("lines")) {
            count += i(le.getAsJsonObject(), "num");
        }
        JsonObject first = find("goods", "goodsId", s(o.getAsJsonArray("lines").get(0).getAsJsonObject(), "goodsId"));
        JsonArray out = new JsonArray();
        out.add(obj("orderId", orderId, "deliverId", s(address, "id"), "deliverycorp", s(shipper, "corp"),
                "trackingno", s(shipper, "trackingNo"), "phone", s(shipper, "phone"), "deliverydate", s(o, "deliverTime"),
                "productNum", String.valueOf(count), "productUint", "件", "imgSrc", first == null ? "" : image(first), "logistics", events));
        return ok(out);
    }

    /** Puts the order's goods back into the cart, as far as the stock goes. */
    private JsonObject buyAgain(JsonObject user, String orderId) {
        JsonObject o = ownOrder(user, orderId);
        if (o == null) {
            return fail("订单不存在");
        }
        String userId = s(user, "userId");
        JsonArray products = new JsonArray();
        for (JsonElement le : o.getAsJsonArray("lines")) {
            JsonObject line = le.getAsJsonObject();
            JsonObject[] found = spec(s(line, "specId"));
            JsonObject cart = cartLine(userId, s(line, "specId"), "");
            int inCart = cart == null ? 0 : i(cart, "num");
            int num = found == null ? 0 : Math.min(i(line, "num"), i(found[1], "stock") - inCart);
            if (num <= 0) {
                continue;
            }
            if (cart == null) {
                cart = obj("userId", userId, "specId", s(line, "specId"), "num", 0, "lineId", newId());
                table("cartItems").add(cart);
            }
            cart.addProperty("num", inCart + num);
            products.add(obj("purchaseProductId", s(cart, "lineId"), "purchaseId", s(o, "supplierId"), "goodsId", s(line, "goodsId"),
                    "productId", s(line, "goodsId"), "productName", s(found[0], "goodsName"), "productImg", image(found[0]),
                    "color", s(line, "color"), "size", s(line, "size"), "productNumber", num, "productPrice", money(d(found[1], "price")),
                    "stockNum", i(found[1], "stock"), "secondsId", "", "orderPresell", 1));
        }
        if (products.size() == 0) {
            return fail("商品已下架或库存不足");
        }
        JsonObject supplier = find("suppliers", "supplierId", s(o, "supplierId"));
        JsonArray out = new JsonArray();
        out.add(obj("purchaseId", s(o, "supplierId"), "supplierId", s(o, "supplierId"), "userId", userId,
                "supplierName", supplier == null ? "" : s(supplier, "name"), "orderPresell", "1", "purchaseProducts", products));
        return ok(out);
    }

    /** The order's goods to review; sign 1 marks those not yet reviewed. */
    private JsonObject reviewForm(JsonObject user, String orderId) {
        JsonObject o = ownOrder(user, orderId);
        if (o == null || i(o, "status") < 3 || i(o, "status") > 4) {
            return fail("订单完成后才能评价");
        }
        JsonArray products = new JsonArray();
        for (JsonElement le : o.getAsJsonArray("lines")) {
            JsonObject line = le.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", s(line, "goodsId"));
            products.add(obj("orderDetailId", s(line, "lineId"), "productId", s(line, "goodsId"), "productPrice", money(d(line, "price")),
                    "productImg", g == null ? "" : image(g),
                    "detailDescriptionText", (g == null ? "" : s(g, "goodsName")) + " " + s(line, "color") + " " + s(line, "size"),
                    "sign", line.get("reviewed").getAsBoolean() ? 0 : 1));
        }
        JsonArray out = new JsonArray();
        out.add(obj("orderId", orderId, "orderTime", s(o, "createTime"), "supplierId", s(o, "supplierId"), "orderProductlist", products));
        return ok(out);
    }

    /**
     * Stores a review of one received order line on its goods; when every line is reviewed the
     * order is complete. Answers status "0", or "2" for text with emoji.
     */
    private JsonObject review(JsonObject user, Map<String, String> p) {
        JsonObject o = ownOrder(user, p.get("orderId"));
        JsonObject line = null;
        for (JsonElement le : o == null ? new JsonArray() : o.getAsJsonArray("lines")) {
            if (s(le.getAsJsonObject(), "lineId").equals(p.get("orderDetailId"))) {
                line = le.getAsJsonObject();
            }
        }
        String content = value(p, "commentContent", "");
        if (line == null || i(o, "status") != 3) {
            return fail("该商品不能评价");
        }
        if (line.get("reviewed").getAsBoolean()) {
            return fail("该商品已评价");
        }
        if (content.isEmpty()) {
            return fail("请填写评价内容");
        }
        for (char c : content.toCharArray()) {
            if (Character.isSurrogate(c)) {
                JsonObject out = fail("暂不支持表情评价");
                out.addProperty("status", "2");
                return out;
            }
        }
        int level = Math.max(1, Math.min(5, intValue(p, "commentLevel", 5)));
        table("reviews").add(obj("goodsId", s(line, "goodsId"), "userId", s(user, "userId"), "level", level,
                "content", content, "date", now(), "orderId", orderId(o)));
        line.addProperty("reviewed", true);
        boolean all = true;
        for (JsonElement le : o.getAsJsonArray("lines")) {
            all &= le.getAsJsonObject().get("reviewed").getAsBoolean();
        }
        if (all) {
            put(o, "status", 4, "finishTime", now());
        }
        JsonObject out = ok(new JsonPrimitive(s(line, "lineId")));
        out.addProperty("status", "0");
        return out;
    }

    private JsonObject ownOrder(JsonObject user, String orderId) {
        JsonObject o = find("orders", "orderId", orderId);
        return o != null && s(o, "userId").equals(s(user, "userId")) ? o : null;
    }

    /** The user's orders paid together under the pay number. */
    private List<JsonObject> ordersOf(JsonObject user, String sourceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rowsOf("orders", "sourceId", sourceId)) {
            if (s(o, "userId").equals(s(user, "userId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static String orderId(JsonObject o) {
        return s(o, "orderId");
    }

    /**
     * Stands for the payment service's notice: the unpaid orders with this order or pay number are paid,
     * or the unpaid wallet top-up with this pay number is credited.
     */
    public synchronized int markPaid(String orderOrPayNumber) {
        int paid = creditRecharge(orderOrPayNumber);
        for (JsonElement e : table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "status") == 0 && (s(o, "orderId").equals(orderOrPayNumber) || s(o, "sourceId").equals(orderOrPayNumber))) {
                put(o, "status", 1, "payTime", now());
                if (o.has("giftId")) { // a paid gift makes its buyer a VIP
                    find("users", "userId", s(o, "userId")).addProperty("grade", "1");
                }
                for (JsonElement le : o.getAsJsonArray("lines")) {
                    JsonObject[] found = spec(s(le.getAsJsonObject(), "specId"));
                    if (found != null) {
                        found[0].addProperty("saleNum", i(found[0], "saleNum") + i(le.getAsJsonObject(), "num"));
                    }
                }
                paid++;
            }
        }
        return paid;
    }

    /** Stands for the shop sending a paid order: it becomes "to receive" with a tracking number. */
    public synchronized boolean ship(String orderId) {
        JsonObject o = find("orders", "orderId", orderId);
        if (o == null || i(o, "status") != 1) {
            return false;
        }
        shipOrder(o, "顺丰速运", "SF" + (1000000000L + Long.parseLong(orderId)), "95338");
        return true;
    }

    // ---- register, password, inviters ----

    /** Registers a phone not yet known, with its SMS code, a password and an optional inviter code. */
    private JsonObject register(Map<String, String> p) {
        String phone = value(p, "loginPhone", "");
        if (find("users", "loginPhone", phone) != null) {
            return fail("该手机号已注册，请直接登录");
        }
        if (value(p, "passWord", "").isEmpty()) {
            return fail("请输入密码");
        }
        JsonObject inviter = find("users", "userSn", p.get("userSn"));
        if (!value(p, "userSn", "").isEmpty() && inviter == null) {
            return fail("邀请码不存在");
        }
        if (!takeSmsCode(phone, p.get("validCode"))) {
            return fail("验证码错误");
        }
        return ok(session(newUser(phone, value(p, "countryCode", "86"), p.get("passWord").toLowerCase(), inviter)));
    }

    /** Sets a new password for a known phone with its SMS code, and logs in. */
    private JsonObject resetPassword(Map<String, String> p) {
        JsonObject user = find("users", "loginPhone", p.get("loginPhone"));
        if (user == null) {
            return fail("该手机号尚未注册");
        }
        if (value(p, "passWord", "").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!takeSmsCode(s(user, "loginPhone"), p.get("validCode"))) {
            return fail("验证码错误");
        }
        user.addProperty("passWord", p.get("passWord").toLowerCase());
        return ok(session(user));
    }

    /** Changes the logged-in user's password, given the old one. */
    private JsonObject changePassword(JsonObject user, Map<String, String> p) {
        if (!passwordIs(user, value(p, "passWord", ""))) {
            return fail("原密码错误");
        }
        if (value(p, "newPwd", "").isEmpty()) {
            return fail("请输入新密码");
        }
        user.addProperty("passWord", p.get("newPwd").toLowerCase());
        return ok(new JsonPrimitive(""));
    }

    private JsonObject inviter(String userSn) {
        JsonObject u = find("users", "userSn", userSn);
        return u == null ? fail("邀请码不存在") : ok(inviterBean(u));
    }

    /** The users who may invite (members above grade 0), newest first, by page. */
    private JsonArray inviters(Map<String, String> p) {
        JsonArray all = new JsonArray();
        JsonArray users = table("users");
        for (int k = users.size() - 1; k >= 0; k--) {
            JsonObject u = users.get(k).getAsJsonObject();
            if (!"0".equals(s(u, "grade"))) {
                all.add(inviterBean(u));
            }
        }
        return pageOf(all, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 20), "currPage", 0).getAsJsonArray("list");
    }

    private static JsonObject inviterBean(JsonObject u) {
        return obj("userSn", s(u, "userSn"), "nickName", s(u, "nickName"), "headImgUrl", s(u, "headImgUrl"),
                "loginphone", maskPhone(s(u, "loginPhone")), "weixinAccount", "");
    }

    /** Whether the code is the one last sent to the phone; a code serves once. */
    private boolean takeSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private JsonObject newUser(String phone, String countryCode, String password, JsonObject inviter) {
        JsonObject user = obj("userId", newId(), "userSn", String.valueOf(880000 + table("users").size() + 1), "loginPhone", phone,
                "countryCode", countryCode, "passWord", password, "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "headImgUrl", root + "img/avatar-new.png", "grade", "0", "walletBalance", "0.00");
        if (inviter != null) {
            user.addProperty("parentId", s(inviter, "userId"));
        }
        table("users").add(user);
        return user;
    }

    // ---- coupons ----

    /** The coupons to take, of one shop (companyUserId) or all, with the user's take state. */
    private JsonArray ticketCenter(JsonObject user, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("tickets")) {
            JsonObject t = e.getAsJsonObject();
            if (matches(p.get("companyUserId"), s(t, "supplierId"))) {
                out.add(ticketBean(t, user, null));
            }
        }
        return out;
    }

    /** The coupons that reach the goods (its shop's and the platform's), then its shop's running full reductions, as its store offers them. */
    private JsonArray goodsTickets(JsonObject user, Map<String, String> p) {
        JsonObject g = find("goods", "goodsId", p.get("goodsId"));
        JsonArray list = new JsonArray();
        JsonArray names = new JsonArray();
        for (JsonObject t : g == null ? new ArrayList<JsonObject>() : ticketsOfGoods(g)) {
            list.add(ticketBean(t, user, null));
            names.add(s(t, "ticketName"));
        }
        JsonArray out = new JsonArray();
        out.add(obj("type", 1, "typeName", "优惠券", "promoDescription", list.size() + "张可领", "actFullInfo", "",
                "promoDescriptionList", names, "list", list));
        out.addAll(g == null ? new JsonArray() : supplierFulls(s(g, "supplierId")));
        return out;
    }

    private List<JsonObject> ticketsOfGoods(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("tickets")) {
            JsonObject t = e.getAsJsonObject();
            if ((s(t, "supplierId").isEmpty() || s(t, "supplierId").equals(s(g, "supplierId")))
                    && (t.getAsJsonArray("goodsIds").size() == 0 || contains(t.getAsJsonArray("goodsIds"), s(g, "goodsId")))) {
                out.add(t);
            }
        }
        return out;
    }

    /** Gives the user a coupon, within what is left of it and the per-user limit; valid from now for its days. */
    private JsonObject takeTicket(JsonObject user, String ticketId) {
        JsonObject t = find("tickets", "ticketId", ticketId);
        if (t == null) {
            return fail("优惠券不存在");
        }
        if (takenCount(t, null) >= i(t, "total")) {
            return fail("优惠券已抢光");
        }
        if (takenCount(t, user) >= i(t, "limit")) {
            return fail("已达领取上限");
        }
        JsonObject ut = obj("userTicketId", newId(), "ticketId", ticketId, "userId", s(user, "userId"), "takeTime", now(),
                "validStart", now(), "validEnd", later(24 * i(t, "days")), "used", false, "orderId", "");
        table("userTickets").add(ut);
        return ok(new JsonPrimitive(s(ut, "userTicketId")));
    }

    /** The user's coupons of the kind (ticketType: 1 coupon, 2 cash coupon), used and expired ones too; soonest to expire first. */
    private JsonArray myTickets(JsonObject user, String kind) {
        List<JsonObject> rows = rowsOf("userTickets", "userId", s(user, "userId"));
        java.util.Collections.sort(rows, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(a, "validEnd").compareTo(s(b, "validEnd"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject ut : rows) {
            if (s(ticketOf(ut), "ticketType").equals(kind)) {
                out.add(ticketBean(ticketOf(ut), user, ut));
            }
        }
        return out;
    }

    /** One coupon, by the user's userTicketId or by ticketId. */
    private JsonObject ticketDetail(JsonObject user, Map<String, String> p) {
        JsonObject ut = find("userTickets", "userTicketId", p.get("userTicketId"));
        if (ut != null && user != null && s(ut, "userId").equals(s(user, "userId"))) {
            return ok(ticketBean(ticketOf(ut), user, ut));
        }
        JsonObject t = find("tickets", "ticketId", p.get("ticketId"));
        return t == null ? fail("优惠券不存在") : ok(ticketBean(t, user, null));
    }

    /**
     * A coupon in the shape of the coupon beans; with the user's coupon, its own dates and use state
     * (0 unused, 1 used, 2 expired); take state 1 can take, 2 taken, 3 none left; skip type 2 when it reaches one
     * goods, which its use then opens.
     */
    private JsonObject ticketBean(JsonObject t, JsonObject user, JsonObject ut) {
        int taken = takenCount(t, null);
        int mine = user == null ? 0 : takenCount(t, user);
        JsonObject supplier = find("suppliers", "supplierId", s(t, "supplierId"));
        int get = mine > 0 ? 2 : taken >= i(t, "total") ? 3 : 1;
        return obj("ticketId", s(t, "ticketId"), "ticketName", s(t, "ticketName"), "ticketRemark", s(t, "ticketName"),
                "ticketType", i(t, "ticketType"), "ticketMoney", money(d(t, "ticketMoney")), "conditionMoney", money(d(t, "conditionMoney")),
                "conditionObject", 1, "useKnow", s(t, "useKnow"), "ticketNum", i(t, "total"), "alreadyGetNum", taken,
                "limitEveryoneNum", i(t, "limit"), "userTicketNum", mine, "ticketSource", supplier == null ? 1 : 2,
                "supplierName", supplier == null ? "平台通用" : s(supplier, "name"), "byType", 1, "goodType", 1,
                "goodsId", t.getAsJsonArray("goodsIds").size() == 1 ? t.getAsJsonArray("goodsIds").get(0).getAsString() : "",
                "skipType", t.getAsJsonArray("goodsIds").size() == 1 ? "2" : "0", "ticketStatus", 1, "ticketDefaultStatus", 2,
                "freeExpressStatus", 0, "fullCouponType", 0, "moreStatus", 0, "ifActivity", 0, "createUser", "", "newDate", now(),
                "ticketImgUrl", root + "img/ticket-" + s(t, "ticketId") + ".png", "ticketUserGetStatus", get,
                "userTicketId", ut == null ? "" : s(ut, "userTicketId"),
                "validStartTime", ut == null ? now() : s(ut, "validStart"), "validEndTime", ut == null ? later(24 * i(t, "days")) : s(ut, "validEnd"),
                "validEndTimeStr", ut == null ? "" : s(ut, "validEnd").substring(0, 10), "ticketUseStatus", ut == null ? 0 : useStatus(ut));
    }

    private static int useStatus(JsonObject ut) {
        return ut.get("used").getAsBoolean() ? 1 : now().compareTo(s(ut, "validEnd")) > 0 ? 2 : 0;
    }

    /** How many of the coupon were taken, by everyone or by the user. */
    private int takenCount(JsonObject t, JsonObject user) {
        int n = 0;
        for (JsonObject ut : rowsOf("userTickets", "ticketId", s(t, "ticketId"))) {
            if (user == null || s(ut, "userId").equals(s(user, "userId"))) {
                n++;
            }
        }
        return n;
    }

    private JsonObject ticketOf(JsonObject userTicket) {
        return find("tickets", "ticketId", s(userTicket, "ticketId"));
    }

    // ---- favourites and browsing history ----

    /** Adds a favourite of the kind (1 goods, 2 article, 3 material, 4 post); goods must exist. */
    private JsonObject collect(JsonObject user, String type, String objectId) {
        if (objectId == null || objectId.isEmpty() || ("1".equals(type) && find("goods", "goodsId", objectId) == null)) {
            return fail("收藏的内容不存在");
        }
        if (collectRow(user, type, objectId) == null) {
            table("collects").add(obj("collectId", newId(), "userId", s(user, "userId"), "type", type, "objectId", objectId, "time", now()));
        }
        return ok(new JsonPrimitive("1"));
    }

    /** Moves cart lines ([{purchaseProductId}]) to the user's favourite goods. */
    private JsonObject cartToFavourites(JsonObject user, String lines) {
        int moved = 0;
        try {
            for (JsonElement e : new JsonParser().parse(lines).getAsJsonArray()) {
                JsonObject line = find("cartItems", "lineId", s(e.getAsJsonObject(), "purchaseProductId"));
                JsonObject[] found = line == null || !s(line, "userId").equals(s(user, "userId")) ? null : spec(s(line, "specId"));
                if (found != null) {
                    collect(user, "1", s(found[0], "goodsId"));
                    table("cartItems").remove(line);
                    moved++;
                }
            }
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        return moved == 0 ? fail("请选择要移入收藏的商品") : ok(new JsonPrimitive(String.valueOf(moved)));
    }

    private JsonObject uncollect(JsonObject user, String type, String objectId) {
        JsonObject row = collectRow(user, type, objectId);
        if (row == null) {
            return fail("未收藏");
        }
        table("collects").remove(row);
        return ok(new JsonPrimitive("0"));
    }

    private JsonObject collectRow(JsonObject user, String type, String objectId) {
        for (JsonObject row : rowsOf("collects", "userId", s(user, "userId"))) {
            if (s(row, "type").equals(type) && s(row, "objectId").equals(objectId)) {
                return row;
            }
        }
        return null;
    }

    /** The user's favourites of a kind, newest first, by page; goods come with their card. */
    private JsonObject favourites(JsonObject user, Map<String, String> p) {
        String type = value(p, "type", "1");
        JsonArray all = new JsonArray();
        List<JsonObject> rows = rowsOf("collects", "userId", s(user, "userId"));
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject row = rows.get(k);
            JsonObject g = "1".equals(type) ? find("goods", "goodsId", s(row, "objectId")) : null;
            JsonObject post = "4".equals(type) ? find("bbsPosts", "id", s(row, "objectId")) : null;
            JsonObject material = "3".equals(type) ? find("materials", "id", s(row, "objectId")) : null;
            JsonObject article = "2".equals(type) ? find("collegeArticles", "id", s(row, "objectId")) : null;
            // the goods picker of the publish screens sends its search box's words as goodsName; a kind's rows are those
            // whose object it holds (a shop or brand followed is kept under the same numbers)
            if (s(row, "type").equals(type) && ("1".equals(type) ? g != null && s(g, "goodsName").contains(value(p, "goodsName", ""))
                    : post != null || material != null || article != null)) {
                all.add(obj("id", s(row, "collectId"), "goodsNum", g == null ? 0 : 1, "goods", g == null ? null : favouriteCard(g, row),
                        "bbsInfoAppDTO", post == null ? null : media.postCard(post, s(user, "userId")),
                        "materialsAppDTO", material == null ? null : media.materialCard(material, user),
                        "collegeArticle", article == null ? null : media.articleBean(article, user)));
            }
        }
        int pageNo = Math.max(1, intValue(p, "pageCount", 1));
        return pageOf(all, pageNo, intValue(p, "pageSize", 20), "currPage", pageNo);
    }

    /**
     * The user's favourites of one kind of the older favourites screen, newest first: 1 goods, 2 brands, 3 companies
     * (both brand pages), 4 articles (which found/infoOperate keeps under kind 2).
     */
    private JsonArray favouritesOfKind(JsonObject user, String kind) {
        JsonArray out = new JsonArray();
        List<JsonObject> rows = rowsOf("collects", "userId", s(user, "userId"));
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject row = rows.get(k);
            String id = s(row, "objectId");
            JsonObject g = "1".equals(kind) && "1".equals(s(row, "type")) ? find("goods", "goodsId", id) : null;
            JsonObject bp = ("2".equals(kind) || "3".equals(kind)) && kind.equals(s(row, "type")) ? find("brandPages", "brandCompanyId", id) : null;
            JsonObject info = "4".equals(kind) && "2".equals(s(row, "type")) ? find("infos", "infoId", id) : null;
            if (g != null) {
                out.add(favouriteCard(g, row));
            } else if (bp != null) {
                JsonObject brand = find("brands", "brandId", s(bp, "brandId"));
                out.add(obj("brandCompanyId", id, "companyId", id, "brandId", s(bp, "brandId"), "brandName", s(brand, "name"),
                        "companyName", s(bp, "companyName"), "logoImg", s(brand, "logo"), "approve", bp.get("approve").getAsBoolean(),
                        "goodsQuantity", rowsOf("goods", "brandId", s(bp, "brandId")).size(), "intro", s(bp, "intro"),
                        "address", s(bp, "address"), "serviceInfo", s(bp, "serviceInfo")));
            } else if (info != null) {
                out.add(obj("infoId", id, "title", s(info, "title"), "author", s(info, "author"), "context", s(info, "context"),
                        "imgUrl", s(info, "img"), "categoryId", s(info, "categoryId"), "createDate", s(info, "createDate"),
                        "goodNum", i(info, "goodNum"), "readNum", i(info, "readNum"), "favorite", true));
            }
        }
        return out;
    }

    private JsonObject favouriteCard(JsonObject g, JsonObject row) {
        JsonObject card = goodsCard(g);
        put(card, "collectId", s(row, "collectId"), "sourceId", s(g, "goodsId"), "ifDelete", 0, "goodStatus", 6,
                "limitFlag", 0, "lastUpdateTime", s(row, "time"), "systemTime", now());
        return card;
    }

    /** Notes that the user looked at the goods (type 1), college article (type 2) or post (type 4) now; an earlier look at it is dropped. */
    private void logView(JsonObject user, String type, String objectId) {
        for (JsonObject row : rowsOf("browseLogs", "userId", s(user, "userId"))) {
            if (s(row, "type").equals(type) && s(row, "objectId").equals(objectId)) {
                table("browseLogs").remove(row);
            }
        }
        table("browseLogs").add(obj("id", newId(), "userId", s(user, "userId"), "type", type, "objectId", objectId, "time", now()));
    }

    /** What the user looked at (browseType 1 goods, 2 college articles, 4 posts), newest first, grouped by day, by page. */
    private JsonObject history(JsonObject user, Map<String, String> p) {
        String type = value(p, "browseType", "1");
        JsonArray all = new JsonArray();
        List<JsonObject> rows = rowsOf("browseLogs", "userId", s(user, "userId"));
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject row = rows.get(k);
            JsonObject g = "1".equals(type) ? find("goods", "goodsId", s(row, "objectId")) : null;
            JsonObject post = "4".equals(type) ? find("bbsPosts", "id", s(row, "objectId")) : null;
            JsonObject article = "2".equals(type) ? find("collegeArticles", "id", s(row, "objectId")) : null;
            if (s(row, "type").equals(type) && (g != null || post != null || article != null)) {
                all.add(obj("id", s(row, "id"), "time", s(row, "time").substring(0, 10), "goodsNum", g == null ? 0 : 1,
                        "goods", g == null ? null : favouriteCard(g, row), "bbsInfoAppDTO", post == null ? null : media.postCard(post, s(user, "userId")),
                        "collegeArticle", article == null ? null : media.articleBean(article, user)));
            }
        }
        JsonArray page = pageOf(all, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 20), "currPage", 0).getAsJsonArray("list");
        JsonArray days = new JsonArray();
        for (JsonElement e : page) {
            JsonObject item = e.getAsJsonObject();
            String day = s(item, "time");
            if (days.size() == 0 || !s(days.get(days.size() - 1).getAsJsonObject(), "time").equals(day)) {
                days.add(obj("time", day, "list", new JsonArray()));
            }
            days.get(days.size() - 1).getAsJsonObject().getAsJsonArray("list").add(item);
        }
        return obj("list", days);
    }

    private JsonObject clearHistory(JsonObject user, String type) {
        int removed = 0;
        for (JsonObject row : rowsOf("browseLogs", "userId", s(user, "userId"))) {
            if (s(row, "type").equals(type)) {
                table("browseLogs").remove(row);
                removed++;
            }
        }
        return ok(new JsonPrimitive(String.valueOf(removed)));
    }

    // ---- refunds ----

    private JsonObject refundReasons() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("refundReasons")) {
            JsonObject r = e.getAsJsonObject();
            out.add(obj("refundReasonId", s(r, "id"), "refundReasonDesc", s(r, "desc"), "refundType", s(r, "refundType"),
                    "deliveryCommitments", "", "orderStatus", ""));
        }
        return obj("refundReasons", out);
    }

    /** The paid order's lines with what is left to refund of each. */
    private JsonObject refundableLines(JsonObject user, String orderId) {
        JsonObject o = ownOrder(user, orderId);
        if (o == null || i(o, "status") < 1 || i(o, "status") > 3) {
            return fail("该订单不能退款");
        }
        JsonArray products = new JsonArray();
        for (JsonElement le : o.getAsJsonArray("lines")) {
            JsonObject line = le.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", s(line, "goodsId"));
            JsonArray specs = new JsonArray();
            specs.add(obj("orderProdId", s(line, "lineId"), "color", s(line, "color"), "size", s(line, "size"),
                    "skuId", s(line, "specId"), "productNumber", String.valueOf(i(line, "num"))));
            products.add(obj("orderId", orderId, "orderProductId", s(line, "lineId"), "orderType", "1", "productId", s(line, "goodsId"),
                    "productImg", g == null ? "" : image(g), "productName", g == null ? "" : s(g, "goodsName"),
                    "productPrice", money(d(line, "price")), "productNumber", i(line, "num"), "selectNumber", 0, "skuId", s(line, "specId"),
                    "importGoods", g != null && g.has("crossBorder") ? "1" : "0", "productAttribute", s(line, "color") + " " + s(line, "size"),
                    "customsTax", "0", "nationalFlagImage", "", "specDetail", specs));
        }
        return ok(obj("orderProducts", products));
    }

    private JsonObject refundFee(JsonObject user, Map<String, String> p) {
        JsonObject o = ownOrder(user, p.get("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        double[] fee = refundAmount(o, value(p, "refundProds", ""));
        return fee == null ? fail("请选择退款商品") : ok(obj("refundFee", money(fee[0]), "refundDuties", money(fee[1])));
    }

    /**
     * What the chosen lines ([{orderProdId, refundQuantity}]) were paid, after the order's coupon
     * share, and their duties; null when none is chosen or a number is more than the line holds.
     */
    private static double[] refundAmount(JsonObject o, String prods) {
        JsonArray chosen;
        try {
            chosen = new JsonParser().parse(prods).getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
        double goods = 0;
        double duties = 0;
        for (JsonElement ce : chosen) {
            JsonObject c = ce.getAsJsonObject();
            int qty = i(c, "refundQuantity");
            for (JsonElement le : o.getAsJsonArray("lines")) {
                JsonObject line = le.getAsJsonObject();
                if (s(line, "lineId").equals(s(c, "orderProdId"))) {
                    if (qty > i(line, "num")) {
                        return null;
                    }
                    goods = add(goods, d(line, "price") * qty);
                    duties = add(duties, d(o, "duties") * d(line, "price") * qty / d(o, "goodsAmount"));
                }
            }
        }
        if (goods <= 0) {
            return null;
        }
        double paidShare = (d(o, "goodsAmount") - d(o, "discount") - d(o, "platformDiscount")) / d(o, "goodsAmount");
        return new double[]{new BigDecimal(goods * paidShare).setScale(2, RoundingMode.HALF_UP).doubleValue(),
                new BigDecimal(duties).setScale(2, RoundingMode.HALF_UP).doubleValue()};
    }

    /**
     * Applies for (or, with refundId, changes) a refund of a paid order: before shipping the whole
     * order, after it the chosen lines (plus freight up to the order's); the amount may not pass
     * what was paid. The refund then waits for the shop.
     */
    private JsonObject applyRefund(JsonObject user, Map<String, String> p, boolean apply) {
        JsonObject r = apply ? null : find("refunds", "refundId", p.get("refundId"));
        if (!apply && (r == null || !s(r, "userId").equals(s(user, "userId")) || i(r, "status") != REFUND_WAITING)) {
            return fail("该退款不能修改");
        }
        JsonObject o = ownOrder(user, apply ? p.get("orderId") : s(r, "orderId"));
        if (o == null || i(o, "status") < 1 || i(o, "status") > 3) {
            return fail("该订单不能退款");
        }
        for (JsonElement le : o.getAsJsonArray("lines")) {
            if (apply && refundOpen(le.getAsJsonObject())) {
                return fail("该订单已有进行中的退款");
            }
        }
        JsonObject reason = find("refundReasons", "id", p.get("refundReasonId"));
        if (reason == null) {
            return fail("请选择退款原因");
        }
        boolean shipped = i(o, "status") >= 2;
        String prods = value(p, "refundProds", "");
        double max;
        if (!shipped && prods.isEmpty()) {
            JsonArray all = new JsonArray();
            for (JsonElement le : o.getAsJsonArray("lines")) {
                all.add(obj("orderProdId", s(le.getAsJsonObject(), "lineId"), "refundQuantity", i(le.getAsJsonObject(), "num")));
            }
            prods = all.toString();
            max = d(o, "payAmount");
        } else {
            double[] fee = refundAmount(o, prods);
            if (fee == null) {
                return fail("请选择退款商品");
            }
            max = add(fee[0] + fee[1], Math.min(parseDouble(value(p, "deliveryFee", "0"), 0), d(o, "freight")));
        }
        double fee = parseDouble(value(p, "refundFee", ""), -1);
        if (fee <= 0 || fee > max + 0.005) {
            return fail("退款金额不能超过 ¥" + money(max));
        }
        if (r == null) {
            r = obj("refundId", newId(), "userId", s(user, "userId"), "orderId", orderId(o), "supplierId", s(o, "supplierId"),
                    "status", REFUND_WAITING, "createTime", now(), "messages", new JsonArray());
            table("refunds").add(r);
        }
        JsonArray images;
        try {
            images = new JsonParser().parse(value(p, "refundImgs", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            images = new JsonArray();
        }
        put(r, "applyService", "1".equals(p.get("applyService")) ? "1" : "2", "shippingStatus", shipped ? "1" : "0",
                "refundReasonId", s(reason, "id"), "refundReasonDesc", s(reason, "desc"), "msgDesc", value(p, "msgDesc", ""),
                "refundImgs", images, "refundFee", fee, "deliveryFee", parseDouble(value(p, "deliveryFee", "0"), 0),
                "refundDeliveryFee", parseDouble(value(p, "refundDeliveryFee", "0"), 0), "duties", parseDouble(value(p, "duties", "0"), 0),
                "prods", new JsonParser().parse(prods), "updateTime", now());
        r.getAsJsonArray("messages").add(obj("time", now(), "who", "买家", "text", (apply ? "发起了" : "修改了") + ("1".equals(s(r, "applyService"))
                ? "退货退款" : "仅退款") + "申请，金额 ¥" + money(fee) + "，原因：" + s(reason, "desc")));
        for (JsonElement le : o.getAsJsonArray("lines")) {
            if (s(le.getAsJsonObject(), "refundId").equals(s(r, "refundId"))) {
                le.getAsJsonObject().addProperty("refundId", "");
            }
        }
        for (JsonElement ce : r.getAsJsonArray("prods")) {
            for (JsonElement le : o.getAsJsonArray("lines")) {
                if (s(le.getAsJsonObject(), "lineId").equals(s(ce.getAsJsonObject(), "orderProdId"))) {
                    le.getAsJsonObject().addProperty("refundId", s(r, "refundId"));
                }
            }
        }
        return ok(obj("refundId", s(r, "refundId")));
    }

    /** The refund as the change form reads it. */
    private JsonObject refundForm(JsonObject user, String refundId) {
        JsonObject r = ownRefund(user, refundId);
        if (r == null) {
            return fail("退款不存在");
        }
        JsonObject o = find("orders", "orderId", s(r, "orderId"));
        JsonArray goods = new JsonArray();
        int size = 0;
        for (JsonElement ce : r.getAsJsonArray("prods")) {
            JsonObject c = ce.getAsJsonObject();
            for (JsonElement le : o.getAsJsonArray("lines")) {
                JsonObject line = le.getAsJsonObject();
                if (s(line, "lineId").equals(s(c, "orderProdId"))) {
                    JsonObject g = find("goods", "goodsId", s(line, "goodsId"));
                    JsonArray specs = new JsonArray();
                    specs.add(obj("orderProdId", s(line, "lineId"), "color", s(line, "color"), "size", s(line, "size"),
                            "skuId", s(line, "specId"), "productNumber", s(c, "refundQuantity")));
                    goods.add(obj("productId", s(line, "goodsId"), "productName", g == null ? "" : s(g, "goodsName"),
                            "productImg", g == null ? "" : image(g), "productPrice", money(d(line, "price")), "refundId", refundId,
                            "ticketTitle", "", "specDetail", specs));
                    size += i(c, "refundQuantity");
                }
            }
        }
        return ok(obj("refundId", refundId, "orderId", s(r, "orderId"), "applyService", s(r, "applyService"),
                "shippingStatus", s(r, "shippingStatus"), "refundGoodsStatus", s(r, "shippingStatus"), "refundReasonId", s(r, "refundReasonId"),
                "refundReasonDesc", s(r, "refundReasonDesc"), "msgDesc", s(r, "msgDesc"), "refundFee", money(d(r, "refundFee")),
                "deliveryFee", money(d(r, "deliveryFee")), "refundDeliveryFee", money(d(r, "refundDeliveryFee")), "duties", money(d(r, "duties")),
                "crossBorderStatus", o.has("identity") ? "1" : "0", "productSize", String.valueOf(size),
                "productAllSize", String.valueOf(o.getAsJsonArray("lines").size()), "refundImgs", r.getAsJsonArray("refundImgs"),
                "refundProds", goods));
    }

    /** What the buyer may do with the refund now: change, cancel or leave a message while it waits. */
    private JsonObject refundButtons(JsonObject user, Map<String, String> p) {
        JsonObject r = ownRefund(user, p.get("refundId"));
        if (r == null) {
            return fail("退款不存在");
        }
        JsonArray buttons = new JsonArray();
        if ("0".equals(value(p, "userType", "0")) && i(r, "status") == REFUND_WAITING) {
            buttons.add(obj("buttonCode", "003", "buttonName", "填写留言", "buttonFlag", "Y"));
            buttons.add(obj("buttonCode", "002", "buttonName", "撤销退款", "buttonFlag", "Y"));
            buttons.add(obj("buttonCode", "001", "buttonName", "修改退款", "buttonFlag", "Y"));
        }
        return ok(obj("buttonList", buttons));
    }

    private JsonObject cancelRefund(JsonObject user, String refundId) {
        JsonObject r = ownRefund(user, refundId);
        if (r == null || i(r, "status") != REFUND_WAITING) {
            return fail("该退款不能撤销");
        }
        closeRefund(r, "买家撤销了退款申请");
        return ok(new JsonPrimitive(refundId));
    }

    private JsonObject refundMessage(JsonObject user, Map<String, String> p) {
        JsonObject r = ownRefund(user, p.get("refundId"));
        String text = value(p, "msgDesc", "").trim();
        JsonElement imgs = MediaApi.json(p.get("refundImgs"), new JsonArray());
        if (r == null) {
            return fail("退款不存在");
        }
        if (text.isEmpty() && imgs.getAsJsonArray().size() == 0) {
            return fail("请填写留言");
        }
        r.getAsJsonArray("messages").add(obj("time", now(), "who", "买家", "text", text, "refundImgs", imgs));
        return ok(new JsonPrimitive(s(r, "refundId")));
    }

    /** The user's refunds, newest first, with searchText in the order number or a goods name, in the list's shape; pageStart counts from 1. */
    private JsonArray refundList(JsonObject user, Map<String, String> p) {
        String words = value(p, "searchText", "").trim();
        JsonArray all = new JsonArray();
        List<JsonObject> rows = rowsOf("refunds", "userId", s(user, "userId"));
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject r = rows.get(k);
            JsonObject o = find("orders", "orderId", s(r, "orderId"));
            JsonArray products = new JsonArray();
            int count = 0;
            StringBuilder text = new StringBuilder(s(r, "orderId"));
            for (JsonElement ce : r.getAsJsonArray("prods")) {
                JsonObject c = ce.getAsJsonObject();
                for (JsonElement le : o.getAsJsonArray("lines")) {
                    JsonObject line = le.getAsJsonObject();
                    if (s(line, "lineId").equals(s(c, "orderProdId"))) {
                        JsonObject g = find("goods", "goodsId", s(line, "goodsId"));
                        JsonObject country = g != null && g.has("crossBorder") ? find("countries", "countryId", s(g, "countryId")) : null;
                        JsonArray specs = new JsonArray();
                        specs.add(obj("orderProdId", s(line, "lineId"), "color", s(line, "color"), "size", s(line, "size"),
                                "productNumber", s(c, "refundQuantity")));
                        products.add(obj("refundId", s(r, "refundId"), "productId", s(line, "goodsId"), "productName", g == null ? "" : s(g, "goodsName"),
                                "productImg", g == null ? "" : image(g), "productPrice", money(d(line, "price")), "productNumber", s(c, "refundQuantity"),
                                "productAttribute", s(line, "color") + " " + s(line, "size"), "importGoods", country == null ? "0" : "1", "customsTax", "0",
                                "nationalFlagImage", country == null ? "" : s(country, "countryImg"), "specDetail", specs));
                        count += i(c, "refundQuantity");
                        text.append(' ').append(g == null ? "" : s(g, "goodsName"));
                    }
                }
            }
            if (!text.toString().contains(words)) {
                continue;
            }
            all.add(obj("refundId", s(r, "refundId"), "orderId", s(r, "orderId"), "refundStatus", s(r, "status"), "orderStatus", s(o, "status"),
                    "shippingStatus", s(r, "shippingStatus"), "applyService", s(r, "applyService"), "refundFee", money(d(r, "refundFee")),
                    "orderPresell", "1", "orderProductNumber", String.valueOf(count), "lastOrder", true,
                    "haveImportGoods", o.has("identity") ? "1" : "0", "orderProductlist", products));
        }
        return pageOf(all, Math.max(1, intValue(p, "pageStart", 1)), intValue(p, "pageSize", 5), "currPage", 0).getAsJsonArray("list");
    }

    /** The refund's page: its state, amounts, goods and messages. */
    private String refundPage(String refundId, String apiToken) {
        String userId = tokens.get(apiToken == null ? "" : apiToken);
        JsonObject r = find("refunds", "refundId", refundId);
        if (r == null || !s(r, "userId").equals(userId)) {
            return null;
        }
        String state = i(r, "status") == REFUND_WAITING ? "等待商家处理" : i(r, "status") == REFUND_CLOSED ? "退款关闭" : "处理中";
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>退款详情</title></head><body>")
                .append("<h3>").append(state).append("</h3>")
                .append("<p>退款编号：").append(refundId).append("</p><p>订单编号：").append(s(r, "orderId")).append("</p>")
                .append("<p>退款类型：").append("1".equals(s(r, "applyService")) ? "退货退款" : "仅退款").append("</p>")
                .append("<p>退款金额：¥").append(money(d(r, "refundFee"))).append("</p>")
                .append("<p>退款原因：").append(escape(s(r, "refundReasonDesc"))).append("</p><ul>");
        for (JsonElement e : r.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            html.append("<li>").append(s(m, "time")).append(" ").append(s(m, "who")).append("：").append(escape(s(m, "text")));
            for (JsonElement img : m.has("refundImgs") ? m.getAsJsonArray("refundImgs") : new JsonArray()) {
                html.append("<img src=\"").append(escape(s(img.getAsJsonObject(), "imgUrl"))).append("\">");
            }
            html.append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private void closeRefund(JsonObject r, String why) {
        if (r != null) {
            put(r, "status", REFUND_CLOSED, "updateTime", now());
            r.getAsJsonArray("messages").add(obj("time", now(), "who", "系统", "text", why));
        }
    }

    /** Whether the line has a refund that is still going on. */
    private boolean refundOpen(JsonObject line) {
        JsonObject r = find("refunds", "refundId", s(line, "refundId"));
        return r != null && i(r, "status") != REFUND_CLOSED;
    }

    private JsonObject ownRefund(JsonObject user, String refundId) {
        JsonObject r = find("refunds", "refundId", refundId);
        return r != null && s(r, "userId").equals(s(user, "userId")) ? r : null;
    }

    // ---- older log-in, register and password screens ----

    /** The phones' country codes in sections: 热门 (the hot ones) first, then one a letter, in letter order. */
    private JsonArray dialCodes() {
        Map<String, JsonArray> byLetter = new java.util.TreeMap<>();
        JsonArray hot = new JsonArray();
        for (JsonElement e : table("dialCodes")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject entry = obj("name", s(c, "name"), "value", s(c, "value"));
            if (c.has("hot")) {
                hot.add(entry.deepCopy());
            }
            if (!byLetter.containsKey(s(c, "letter"))) {
                byLetter.put(s(c, "letter"), new JsonArray());
            }
            byLetter.get(s(c, "letter")).add(entry);
        }
        JsonArray out = new JsonArray();
        if (hot.size() > 0) {
            out.add(obj("title", "热门", "list", hot));
        }
        for (Map.Entry<String, JsonArray> section : byLetter.entrySet()) {
            out.add(obj("title", section.getKey(), "list", section.getValue()));
        }
        return out;
    }

    /** login: {loginphone, loginpassword (md5 of md5)}; status "5" with the session, else the reason. */
    private JsonObject oldLogin(Map<String, String> p) {
        JsonObject form = jsonParam(p, "login");
        JsonObject user = find("users", "loginPhone", s(form, "loginphone"));
        JsonObject out = new JsonObject();
        if (user == null || !doubleHashIs(user, s(form, "loginpassword"))) {
            out.addProperty("status", "1");
            out.add("return_message", obj("reason", user == null ? "该手机号尚未注册" : "密码错误", "remark", "请检查账号和密码"));
            return out;
        }
        out.addProperty("status", "5");
        out.add("return_message", put(session(user), "expire", later(24 * 30)));
        return out;
    }

    /** login: as users/loginMD5, answered as VerifyUser: status "0" with the session, "1" unknown phone, "2" wrong password. */
    private JsonObject verifyLogin(Map<String, String> p) {
        JsonObject form = jsonParam(p, "login");
        JsonObject user = find("users", "loginPhone", s(form, "loginphone"));
        if (user == null || !doubleHashIs(user, s(form, "loginpassword"))) {
            return ok(obj("status", user == null ? "1" : "2", "return_message", user == null ? "该手机号尚未注册" : "密码错误"));
        }
        JsonObject session = session(user);
        JsonObject st = user.has("store") ? user.getAsJsonObject("store") : new JsonObject();
        return ok(obj("status", "0", "apiToken", s(session, "apiToken"), "expire", later(24 * 30), "channelId", s(session, "channelId"),
                "replenishShopInfo", 0, "results", single(obj("userid", s(user, "userId"), "type", s(session, "type"),
                        "storeName", s(st, "storeName").isEmpty() ? s(user, "nickName") : s(st, "storeName")))));
    }

    /** Sends a code to mobile: type 1 (register) for a phone not yet known, other types for a known one. */
    private JsonObject sendShortMessage(Map<String, String> p) {
        String phone = value(p, "mobile", "");
        boolean known = find("users", "loginPhone", phone) != null;
        if ("1".equals(p.get("type")) == known) {
            return fail(known ? "该手机号已注册，请直接登录" : "该手机号尚未注册");
        }
        Map<String, String> q = new HashMap<>();
        q.put("loginPhone", phone);
        return sendSms(q);
    }

    /**
     * Registers a shop: regis {loginphone, matchcode, loginpassword (md5 of md5), storeName, provinceName,
     * cityName, areaName, addressDetail, introducerPhone, userName, channelId}, shopInfo {shopTypeId,
     * mainBrand, yearTurnover, shopSize, shopArea} and shopImages; the screen shows a failure's return_code.
     */
    private JsonObject registerShop(Map<String, String> p) {
        JsonObject regis = jsonParam(p, "regis");
        JsonObject shop = jsonParam(p, "shopInfo");
        String phone = s(regis, "loginphone");
        JsonObject inviter = find("users", "loginPhone", s(regis, "introducerPhone"));
        String error = null;
        if (find("users", "loginPhone", phone) != null) {
            error = "该手机号已注册";
        } else if (s(regis, "loginpassword").isEmpty() || s(regis, "storeName").trim().isEmpty()) {
            error = "请填写完整的注册信息";
        } else if (!s(regis, "introducerPhone").isEmpty() && inviter == null) {
            error = "介绍人不存在";
        } else if (!takeSmsCode(phone, s(regis, "matchcode"))) {
            error = "验证码错误";
        }
        if (error != null) {
            return failCode(error, error);
        }
        JsonArray images;
        try {
            images = new JsonParser().parse(value(p, "shopImages", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            images = new JsonArray();
        }
        JsonObject type = find("shopTypes", "shopType", s(shop, "shopTypeId"));
        JsonObject user = newUser(phone, "86", "", inviter);
        put(user, "passWordMD5", s(regis, "loginpassword").toLowerCase(), "store", obj("storeName", s(regis, "storeName").trim(),
                "userName", s(regis, "userName"), "addressDetail", s(regis, "provinceName") + s(regis, "cityName") + s(regis, "areaName")
                        + s(regis, "addressDetail"), "shopTypeId", s(shop, "shopTypeId"), "shopType", s(type, "shopTypeName"),
                "shopSize", s(shop, "shopSize"), "shopArea", s(shop, "shopArea"), "mainBrand", s(shop, "mainBrand"),
                "yearTurnover", s(shop, "yearTurnover"), "storeImg", images.size() > 0 ? images.get(0).getAsString() : "",
                "channelIds", s(regis, "channelId")));
        return ok(obj("userId", s(user, "userId")));
    }

    /** Sets a new password (md5 of md5) for a known phone with its SMS code. */
    private JsonObject resetDoubleHashed(Map<String, String> p) {
        JsonObject user = find("users", "loginPhone", p.get("loginphone"));
        if (user == null) {
            return fail("该手机号尚未注册");
        }
        if (value(p, "newpassword", "").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!takeSmsCode(s(user, "loginPhone"), p.get("mobileCode"))) {
            return fail("验证码错误");
        }
        put(user, "passWord", "", "passWordMD5", p.get("newpassword").toLowerCase());
        return ok(new JsonPrimitive(""));
    }

    /** newpass: {loginpassword, newpassword}, both md5 of md5; the old one must be the user's. */
    private JsonObject changeDoubleHashed(JsonObject user, JsonObject form) {
        if (!doubleHashIs(user, s(form, "loginpassword"))) {
            return fail("原密码错误");
        }
        if (s(form, "newpassword").isEmpty()) {
            return fail("请输入新密码");
        }
        put(user, "passWord", "", "passWordMD5", s(form, "newpassword").toLowerCase());
        return ok(new JsonPrimitive(""));
    }

    /** Records, or forgets, the device that receives the user's pushes. */
    private JsonObject deviceId(JsonObject user, String deliverId, boolean add) {
        if (deliverId.isEmpty()) {
            return fail("设备号为空");
        }
        for (JsonObject d : rowsOf("devices", "deliverId", deliverId)) {
            table("devices").remove(d);
        }
        if (add) {
            table("devices").add(obj("deliverId", deliverId, "userId", s(user, "userId")));
        }
        return ok(new JsonPrimitive(""));
    }

    /** Whether md5 (the password once hashed, as the newer screens send it) is the user's password. */
    private static boolean passwordIs(JsonObject user, String md5) {
        return s(user, "passWord").isEmpty() ? !md5.isEmpty() && md5(md5.toLowerCase()).equals(s(user, "passWordMD5"))
                : s(user, "passWord").equalsIgnoreCase(md5);
    }

    /** Whether md5md5 (the password twice hashed, as the older screens send it) is the user's password. */
    private static boolean doubleHashIs(JsonObject user, String md5md5) {
        String stored = s(user, "passWord").isEmpty() ? s(user, "passWordMD5") : md5(s(user, "passWord").toLowerCase());
        return !stored.isEmpty() && stored.equalsIgnoreCase(md5md5);
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A parameter that carries a JSON object; empty when it is absent or no object. */
    private static JsonObject jsonParam(Map<String, String> p, String key) {
        try {
            JsonElement e = new JsonParser().parse(value(p, key, "{}"));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The channels as the first-level business categories. */
    private JsonArray primaryBusinesses() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("channels")) {
            JsonObject c = e.getAsJsonObject();
            out.add(obj("categoryId", s(c, "categoryId"), "categoryName", s(c, "categoryName"), "uploadImgPath", s(c, "imgUrl")));
        }
        return out;
    }

    /** The channel's categories, each a group holding itself, then a group (brandId "1") of its brands. */
    private JsonArray channelGroups(String channelId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "channelId").equals(channelId)) {
                JsonArray leaf = new JsonArray();
                leaf.add(obj("categoryId", s(c, "id"), "categoryName", s(c, "name"), "uploadImgPath", s(c, "img"), "brandId", "0"));
                out.add(obj("categoryId", s(c, "id"), "categoryName", s(c, "name"), "brandId", "0", "categoryList", leaf));
            }
        }
        JsonArray brands = new JsonArray();
        for (JsonElement e : table("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "channelId").equals(channelId)) {
                brands.add(obj("categoryId", s(b, "brandId"), "categoryName", s(b, "name"), "uploadImgPath", s(b, "logo"), "brandId", s(b, "brandId")));
            }
        }
        if (brands.size() > 0) {
            out.add(obj("categoryId", "", "categoryName", "品牌", "brandId", "1", "categoryList", brands));
        }
        return out;
    }

    // ---- promotions ----

    /** The row's [begin, end], fixed on first use from its start offset and its length in hours. */
    private static String[] window(JsonObject row, int startHours, int hours) {
        if (!row.has("beginTime")) {
            put(row, "beginTime", later(startHours), "endTime", later(startHours + hours));
        }
        return new String[]{s(row, "beginTime"), s(row, "endTime")};
    }

    /** A sale item's state: 2 on sale now, 1 starting later today, 3 starting another day, 4 over. */
    private int seckillStatus(JsonObject item) {
        String[] w = saleWindow(item);
        String now = now();
        return now.compareTo(w[1]) >= 0 ? 4 : now.compareTo(w[0]) >= 0 ? 2 : w[0].substring(0, 10).equals(now.substring(0, 10)) ? 1 : 3;
    }

    /**
     * The goods' sale of the kind (supplyType "4" a seckill item, "3" a group buy), the one with that id when id is
     * not null; null when there is none.
     */
    private JsonObject sale(String supplyType, String id, String goodsId) {
        JsonArray rows = "4".equals(supplyType) ? data.getAsJsonObject("seckill").getAsJsonArray("items")
                : "3".equals(supplyType) ? table("groupBuys") : new JsonArray();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (s(r, "goodsId").equals(goodsId) && (id == null || id.equals(saleId(r)))) {
                return r;
            }
        }
        return null;
    }

    /** The goods' sale that the request's groupBuyId or seckillId names, or null. */
    private JsonObject requestedSale(Map<String, String> p, String goodsId) {
        return sale(p.containsKey("groupBuyId") ? "3" : "4", value(p, "groupBuyId", value(p, "seckillId", "")), goodsId);
    }

    private static String saleId(JsonObject sale) {
        return sale == null ? "" : s(sale, "secondsId") + s(sale, "groupBuyId");
    }

    /** A seckill item's window in the seckill's hours, a group buy's in its own. */
    private String[] saleWindow(JsonObject sale) {
        return window(sale, i(sale, "startHours"), sale.has("secondsId") ? i(data.getAsJsonObject("seckill"), "hours") : i(sale, "hours"));
    }

    private boolean saleRunning(JsonObject sale) {
        String[] w = saleWindow(sale);
        return now().compareTo(w[0]) >= 0 && now().compareTo(w[1]) < 0;
    }

    private static double salePrice(JsonObject sale) {
        return d(sale, sale.has("secondsId") ? "secondsPrice" : "price");
    }

    /** A cart line's price: its sale's while the sale runs, else its spec's. */
    private double linePrice(JsonObject line, JsonObject spec) {
        JsonObject[] found = spec(s(line, "specId"));
        JsonObject sale = found == null ? null : sale(s(line, "saleType"), s(line, "saleId"), s(found[0], "goodsId"));
        return sale != null && saleRunning(sale) ? salePrice(sale) : d(spec, "price");
    }

    /** The sale items whose state is one of the digits in states, of the session starting at start when not null, by page. */
    private JsonArray seckillItems(String states, String start, int pageNo, int pageSize) {
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("seckill").getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", s(item, "goodsId"));
            if (g != null && onSale(g) && states.contains(String.valueOf(seckillStatus(item))) && (start == null || sessionWindow(item)[0].equals(start))) {
                all.add(seckillBean(item, g));
            }
        }
        return pageOf(all, pageNo, pageSize, "currPage", 0).getAsJsonArray("list");
    }

    /** A sale item in the shape of the sale beans (SecKillGoods, TimeSell, DtosBean). */
    private JsonObject seckillBean(JsonObject item, JsonObject g) {
        int status = seckillStatus(item);
        String begin = s(item, "beginTime");
        String end = s(item, "endTime");
        JsonObject supplier = find("suppliers", "supplierId", s(g, "supplierId"));
        JsonObject country = find("countries", "countryId", s(g, "countryId"));
        int stock = i(item, "stock");
        int sold = i(item, "sold");
        String img = image(g);
        return obj("secondsId", s(item, "secondsId"), "secondsGoodId", s(g, "goodsId"), "goodsId", s(g, "goodsId"),
                "supplierId", s(g, "supplierId"), "supplierUserId", s(g, "supplierId"), "companyName", s(supplier, "name"),
                "secondsGoodName", s(g, "goodsName"), "secondsGoosImg", img, "secondsGoosImgtwo", img, "secondsGoosImgthree", img,
                "seckillImg", img, "secondsPrice", money(d(item, "secondsPrice")), "wholesalePrice", money(d(g, "price")),
                "suggestedPrice", money(d(g, "suggestedPrice")), "secondsStock", stock, "secondsNumber", sold, "surplusStock", stock - sold,
                "hotSaleNum", sold, "saleShare", String.valueOf(stock == 0 ? 1.0 : (double) sold / stock), "quotaNumber", i(item, "quota"),
                "measurementUnit", s(g, "unit"), "qualityName", s(g, "quality"), "countryUrl", s(country, "countryImg"),
                "countryImgUrl", s(country, "countryImg"), "beginTime", begin, "startTime", begin, "secondsBeginTime", begin,
                "endTime", end, "secondsEndTime", end, "nowTime", now(), "secondsStatus", status, "secondsWholesale", 1, "collectStatus", 0,
                "time", Math.max(0, millis(status == 2 ? end : begin) - System.currentTimeMillis()), "soldType", 1, "supplyType", 4,
                "buyStatus", status == 2 && sold < stock ? "1" : "0", "seckillTitle", s(data.getAsJsonObject("seckill"), "title"),
                "commissionPrice", commission(d(item, "secondsPrice")));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** Presale goods of the supply type, of the quality, sorted by sortType (as sortGoods), by page. */
    private JsonArray presellGoods(Map<String, String> p) {
        final Map<JsonObject, JsonObject> presellOf = new HashMap<>();
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : table("presells")) {
            JsonObject ps = e.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", s(ps, "goodsId"));
            if (g != null && onSale(g) && matches(p.get("supplyType"), s(ps, "supplyType")) && qualityMatches(g, p.get("qualityId"))) {
                chosen.add(g);
                presellOf.put(g, ps);
            }
        }
        sortGoods(chosen, value(p, "sortType", "1"));
        JsonArray out = new JsonArray();
        int pageNo = Math.max(1, intValue(p, "pageCount", 1));
        for (int k = (pageNo - 1) * 10; k < chosen.size() && k < pageNo * 10; k++) {
            JsonObject g = chosen.get(k);
            JsonObject ps = presellOf.get(g);
            out.add(put(goodsCard(g), "minTotalAmount", money(d(ps, "presellPrice")), "minprice", money(d(ps, "presellPrice")),
                    "minEarnestAmount", money(d(ps, "earnest")), "earnest", money(d(ps, "earnest")), "presellPayType", s(ps, "presellPayType"),
                    "supplyType", s(ps, "supplyType"), "goodStatus", goodStatusOf(g), "totalStock", String.valueOf(stockOf(g)),
                    "detailDescriptionText", s(g, "goodsSubName")));
        }
        return out;
    }

    /** Sorts goods by sortType as the v41 and search screens send it: 2 price low to high, 3 sales, 4 price high to low. */
    private void sortGoods(List<JsonObject> goods, final String sort) {
        if ("3".equals(sort)) {
            sortBySales(goods);
        } else if ("2".equals(sort) || "4".equals(sort)) {
            java.util.Collections.sort(goods, new java.util.Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = Double.compare(d(a, "price"), d(b, "price"));
                    return "4".equals(sort) ? -c : c;
                }
            });
        }
    }

    /** Whether the goods has the quality with that id; any quality for none or "0". */
    private boolean qualityMatches(JsonObject g, String qualityId) {
        return qualityId == null || qualityId.isEmpty() || "0".equals(qualityId)
                || s(g, "quality").equals(s(find("qualities", "qualityId", qualityId), "qualityName"));
    }

    private JsonArray qualities() {
        JsonArray out = new JsonArray();
        out.add(obj("qualityId", 0L, "qualtyName", "全部")); // the first row, which the quality lists start on, stands for every quality
        for (JsonElement e : table("qualities")) {
            JsonObject q = e.getAsJsonObject();
            out.add(obj("qualityId", Long.parseLong(s(q, "qualityId")), "qualtyName", s(q, "qualityName")));
        }
        return out;
    }

    /** The categories that have goods in a group buy. */
    private JsonArray groupBuyCategories() {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : table("groupBuys")) {
            JsonObject g = find("goods", "goodsId", s(e.getAsJsonObject(), "goodsId"));
            JsonObject c = g == null ? null : find("categories", "id", s(g, "categoryId"));
            if (c != null && !seen.contains(s(c, "id"))) {
                seen.add(s(c, "id"));
                out.add(obj("categoryId", s(c, "id"), "categoryName", s(c, "name"), "uploadImgPath", s(c, "img")));
            }
        }
        return out;
    }

    /** A full reduction in the shape of the coupon bean (Campaign_Act_lb), with its tiers, how many it offers (total) and how many orders took it. */
    private JsonObject fullReductionBean(JsonObject f) {
        JsonObject supplier = find("suppliers", "supplierId", s(f, "supplierId"));
        String[] w = window(f, 0, i(f, "hours"));
        JsonArray tiers = new JsonArray();
        List<String> texts = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("tiers")) {
            JsonObject t = e.getAsJsonObject();
            texts.add("满" + money(d(t, "conditionMoney")) + "减" + money(d(t, "couponMoney")));
            tiers.add(obj("id", s(f, "actFullId") + "-" + texts.size(), "promoActId", s(f, "actFullId"), "sort", String.valueOf(texts.size()),
                    "conditionMoney", money(d(t, "conditionMoney")), "couponMoney", money(d(t, "couponMoney")),
                    "useKnow", "(限" + s(f, "title") + "商品)", "eareStr", "", "conditionNewUserStatus", "0", "freeFreightStatus", "0",
                    "sealRoofStatus", "0", "promoActFullFreights", new JsonArray()));
        }
        JsonObject first = f.getAsJsonArray("tiers").get(0).getAsJsonObject(); // the tier a card names: spend this much, save that
        return obj("ticketId", s(f, "actFullId"), "ticketName", s(f, "title"), "ticketRemark", join(texts), "ticketType", "3",
                "conditionMoney", money(d(first, "conditionMoney")), "ticketMoney", money(d(first, "couponMoney")),
                "ticketSource", "2", "supplierName", s(supplier, "name"), "createUser", s(f, "supplierId"),
                "ticketImgUrl", root + "img/shop-" + s(f, "supplierId") + ".png", "validStartTime", w[0], "validEndTime", w[1],
                "useKnow", s(f, "useKnow"), "goodType", f.getAsJsonArray("goodsIds").size() == 0 ? "1" : "2", "goodsId", "", "skipType", "0",
                "fullList", tiers, "promoActFullFreights", new JsonArray(), "byType", "1", "conditionObject", "1", "ticketStatus", "1",
                "fullCouponType", "1", "freeExpressStatus", "0", "ticketUserGetStatus", "1", "ticketDefaultStatus", "1", "newDate", now(),
                "ticketNum", i(f, "total"), "alreadyGetNum", rowsOf("orders", "actFullId", s(f, "actFullId")).size()
                        + rowsOf("orders", "platformActFullId", s(f, "actFullId")).size(), "limitEveryoneNum", "0", "userTicketNum", "0");
    }

    /** The running full reductions of a shop (or all), as one group of the goods promotion beans. */
    private JsonArray supplierFulls(String supplierId) {
        JsonArray list = new JsonArray();
        JsonArray texts = new JsonArray();
        for (JsonElement e : table("fullReductions")) {
            JsonObject f = e.getAsJsonObject();
            if (matches(supplierId, s(f, "supplierId")) && now().compareTo(window(f, 0, i(f, "hours"))[1]) < 0) {
                JsonObject bean = fullReductionBean(f);
                list.add(bean);
                texts.add(s(bean, "ticketRemark"));
            }
        }
        JsonArray out = new JsonArray();
        if (list.size() > 0) {
            out.add(obj("type", 2, "typeName", "满减", "promoDescription", texts.get(0).getAsString(), "actFullInfo", texts.get(0).getAsString(),
                    "promoDescriptionList", texts, "list", list));
        }
        return out;
    }

    /**
     * The goods a coupon (ticketId) or a full reduction (actFullId) reaches, of the quality, sorted, by page; each card
     * carries the number of matches in totalCount.
     */
    private JsonArray ticketGoods(Map<String, String> p) {
        JsonObject scope = find("fullReductions", "actFullId", p.get("actFullId"));
        if (scope == null) {
            scope = find("tickets", "ticketId", p.get("ticketId"));
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : scope == null ? new JsonArray() : table("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray ids = scope.getAsJsonArray("goodsIds");
            if (onSale(g) && qualityMatches(g, p.get("qualityId")) && (ids.size() > 0 ? contains(ids, s(g, "goodsId"))
                    : s(scope, "supplierId").isEmpty() || s(scope, "supplierId").equals(s(g, "supplierId")))) {
                chosen.add(g);
            }
        }
        sortGoods(chosen, value(p, "sortType", "1"));
        JsonArray out = cards(chosen, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 10));
        for (JsonElement e : out) {
            e.getAsJsonObject().addProperty("totalCount", chosen.size());
        }
        return out;
    }

    /** The sign-in pass's price now: the adjusted one once its adjustment time has come. */
    private String cpPrice(JsonObject cp) {
        return now().compareTo(window(cp, 0, i(cp, "priceAdjustHours"))[1]) >= 0 ? s(cp, "priceAdjust") : money(d(cp, "price"));
    }

    /**
     * A sign-in pass order for the user or (type 3) for the member the user pays for (childUserId): orderStatus "1" with
     * the reason when that member holds the pass, "0" with the pay number of the user's unpaid order for it, else "2";
     * with create, a new unpaid order at the pass's price now.
     */
    private JsonObject cpOrder(JsonObject user, Map<String, String> p, boolean create) {
        JsonObject cp = find("cpActivities", "id", value(p, "cpActivityId", p.get("id")));
        JsonObject member = "3".equals(p.get("type")) ? find("users", "userId", p.get("childUserId")) : user;
        if (cp == null || member == null) {
            return fail(cp == null ? "活动不存在" : "会员不存在");
        }
        if (cpBought(member, cp)) {
            return ok(obj("orderStatus", "1", "statusDescription", "已拥有" + s(cp, "title")));
        }
        for (JsonObject o : rowsOf("orders", "cpActivityId", s(cp, "id"))) {
            if (i(o, "status") == 0 && s(o, "userId").equals(s(user, "userId")) && s(o, "forUserId").equals(s(member, "userId"))
                    && now().compareTo(s(o, "expireTime")) < 0) {
                return ok(obj("orderStatus", "0", "payOrderId", s(o, "sourceId")));
            }
        }
        if (!create) {
            return ok(obj("orderStatus", "2"));
        }
        JsonObject order = media.newOrder(user, "", new JsonArray(), parseDouble(cpPrice(cp), 0), deliverAddress(user, null), p, s(cp, "title"));
        put(order, "cpActivityId", s(cp, "id"), "forUserId", s(member, "userId"), "shareUserId", value(p, "shareUserId", ""));
        return ok(obj("payOrderId", s(order, "sourceId"), "orderId", s(order, "orderId")));
    }

    /** The sign-in pass on sale (or the one asked for), its price now and the user's buy state. */
    private JsonObject cpActivityInfo(JsonObject user, String id) {
        JsonArray all = table("cpActivities");
        JsonObject cp = id == null || id.isEmpty() ? (all.size() == 0 ? null : all.get(0).getAsJsonObject()) : find("cpActivities", "id", id);
        if (cp == null) {
            return fail("活动不存在");
        }
        JsonArray bought = new JsonArray();
        for (JsonElement e : all) {
            if (user != null && cpBought(user, e.getAsJsonObject())) {
                bought.add(obj("id", s(e.getAsJsonObject(), "id")));
            }
        }
        String adjustTime = window(cp, 0, i(cp, "priceAdjustHours"))[1];
        boolean adjusted = now().compareTo(adjustTime) >= 0;
        return ok(obj("id", s(cp, "id"), "title", s(cp, "title"), "price", cpPrice(cp),
                "priceAdjust", adjusted ? "" : s(cp, "priceAdjust"), "priceAdjustTime", adjusted ? "" : adjustTime, "activityStatus", "1",
                "buyStatus", user != null && cpBought(user, cp) ? "1" : "0", "bgImg", s(cp, "bgImg"), "cpActivityNum", all.size(),
                "cpActivityOnlineId", s(cp, "id"), "cpActivityPurchaseList", bought, "exChangeDTOList", new JsonArray()));
    }

    /** Where the user's sign entry leads: target "1", the sign-in desk of the pass the user holds, else "2", buying one. */
    private JsonObject signPage(JsonObject user) {
        JsonObject held = heldPass(user);
        JsonArray all = table("cpActivities");
        if (held == null && all.size() == 0) {
            return fail("暂无活动");
        }
        return ok(obj("target", held == null ? "2" : "1", "cpActivityId", s(held == null ? all.get(0).getAsJsonObject() : held, "id")));
    }

    /** The sign-in pass the user has bought, or null. */
    private JsonObject heldPass(JsonObject user) {
        for (JsonElement e : table("cpActivities")) {
            if (cpBought(user, e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether an honour PK (honourPks) is running now. */
    private boolean honourPkRunning() {
        for (JsonElement e : table("honourPks")) {
            if (now().compareTo(s(e.getAsJsonObject(), "endTime")) < 0) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user has a paid order for the pass. */
    private boolean cpBought(JsonObject user, JsonObject cp) {
        return media.holdsPass(user, s(cp, "id"));
    }

    /** "0" with the sharer's id when the buyer came through a sharer or has an inviter; "1" when not. */
    private JsonObject shareUserStatus(JsonObject user, String orderSourceUserId) {
        JsonObject sharer = find("users", "userId", orderSourceUserId);
        if (sharer == null) {
            sharer = find("users", "userId", s(user, "parentId"));
        }
        return ok(obj("shareUserStatus", sharer == null ? "1" : "0", "userId", sharer == null ? "" : s(sharer, "userId")));
    }

    /** The member with that code, who shares the pass (queryPay) or is paid for (queryHelpPay). */
    private JsonObject payForUser(JsonObject user, String userSn, boolean helpPay) {
        JsonObject other = find("users", "userSn", userSn);
        if (other == null) {
            return fail("会员不存在");
        }
        if (s(other, "userId").equals(s(user, "userId"))) {
            return fail("不能填写自己的会员码");
        }
        return ok(obj("headImgUrl", s(other, "headImgUrl"), "ifVip", "0".equals(s(other, "grade")) ? "0" : "1",
                "loginphone", maskPhone(s(other, "loginPhone")), "nickName", s(other, "nickName"), "userSn", s(other, "userSn"),
                "weixinAccount", "", helpPay ? "childUserId" : "shareUserId", s(other, "userId")));
    }

    // ---- wallet ----

    /** The user's wallet (Moneybag): balance, done income and spending, and whether it can pay (a pay password is set). */
    private JsonObject wallet(JsonObject user) {
        double income = 0;
        double spent = 0;
        for (JsonObject item : rowsOf("walletItems", "userId", s(user, "userId"))) {
            if (i(item, "status") == 1 && i(item, "incexpType") == 0) {
                income = add(income, d(item, "money") + d(item, "giveMoney"));
            } else if (i(item, "status") == 1) {
                spent = add(spent, d(item, "money"));
            }
        }
        boolean canPay = !s(user, "payPassword").isEmpty();
        return obj("id", s(user, "userId"), "userId", s(user, "userId"), "money", d(user, "walletBalance"), "incomeMoney", income,
                "expMoney", spent, "updateTime", now(), "display", canPay ? "enable" : "disable", "tips", canPay ? "" : "请先设置支付密码");
    }

    /** The wallet with its done records, newest first: incexpType 0 income, 1 spending, 2 all; by page. */
    private JsonObject walletItems(JsonObject user, Map<String, String> p) {
        String type = value(p, "incexpType", "2");
        JsonArray all = new JsonArray();
        List<JsonObject> rows = rowsOf("walletItems", "userId", s(user, "userId"));
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject item = rows.get(k);
            if (i(item, "status") == 1 && ("2".equals(type) || type.equals(s(item, "incexpType")))) {
                all.add(walletItemBean(item));
            }
        }
        return put(wallet(user), "itemsVo", pageOf(all, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 20), "currPage", 0)
                .getAsJsonArray("list"));
    }

    /** A wallet record; income counts its gift too. */
    private JsonObject walletItemBean(JsonObject item) {
        boolean income = i(item, "incexpType") == 0;
        return obj("id", s(item, "walletItemId"), "walletItemId", s(item, "walletItemId"), "walletId", s(item, "userId"),
                "money", income ? add(d(item, "money"), d(item, "giveMoney")) : d(item, "money"), "currentMoney", d(item, "currentMoney"),
                "incexpType", i(item, "incexpType"), "incomeType", i(item, "incomeType"), "incomeTypeStr", income ? "余额充值" : "",
                "incomePaymethod", 1, "expType", i(item, "expType"), "expTypeStr", income ? "" : "订单支付", "expPaymethod", 1,
                "status", i(item, "status"), "createTime", s(item, "createTime"), "payId", s(item, "payId"), "payInstId", "");
    }

    private JsonObject walletItemDetail(JsonObject user, String walletItemId) {
        JsonObject item = find("walletItems", "walletItemId", walletItemId);
        if (item == null || !s(item, "userId").equals(s(user, "userId"))) {
            return fail("记录不存在");
        }
        return ok(put(walletItemBean(item), "userId", s(user, "userId"), "userName", s(user, "nickName"),
                "incomePaymethodStr", "在线支付", "expPaymethodStr", "钱包支付", "rechargeMoney", money(d(item, "money")),
                "giveMoney", money(d(item, "giveMoney")), "totalMoney", money(d(item, "money") + d(item, "giveMoney")),
                "currentMoney", money(d(item, "currentMoney")), "orderId", s(item, "orderId"), "refundId", "", "recActTypeStr", "充值赠送",
                "itemGives", new JsonArray(), "trandTime", s(item, "createTime")));
    }

    /** The top-up tiers: amount, gift and the preselected one. */
    private JsonObject rechargeTiers() {
        JsonObject act = data.has("rechargeAct") ? data.getAsJsonObject("rechargeAct") : new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement e : act.has("items") ? act.getAsJsonArray("items") : new JsonArray()) {
            JsonObject t = e.getAsJsonObject();
            items.add(obj("id", s(act, "recActId") + "-" + (items.size() + 1), "recActId", s(act, "recActId"), "money", d(t, "money"),
                    "giveMoney", d(t, "giveMoney"), "defaultStatus", i(t, "defaultStatus"), "createTime", ""));
        }
        return obj("actImg", s(act, "actImg"), "otherMoneyStatus", i(act, "otherMoneyStatus"), "rechargeRuleImg", "",
                "rechargeDescriptionImg", "", "actItems", items);
    }

    /** The gift of the highest tier the amount reaches. */
    private double giftFor(double amount) {
        double gift = 0;
        JsonObject act = data.has("rechargeAct") ? data.getAsJsonObject("rechargeAct") : new JsonObject();
        for (JsonElement e : act.has("items") ? act.getAsJsonArray("items") : new JsonArray()) {
            if (amount >= d(e.getAsJsonObject(), "money")) {
                gift = Math.max(gift, d(e.getAsJsonObject(), "giveMoney"));
            }
        }
        return gift;
    }

    private JsonObject rechargeCalculation(String money) {
        double amount = parseDouble(money == null ? "" : money, -1);
        if (amount < 0) {
            return fail("请输入正确的金额");
        }
        double gift = giftFor(amount);
        return ok(obj("setMoney", amount, "giveMoney", gift, "totalMoney", add(amount, gift), "installmentNum", "0", "fristGiveMoney", ""));
    }

    /** Creates an unpaid top-up (money, and the gift its tier brings) with its own pay number; markPaid credits it. */
    private JsonObject createRecharge(JsonObject user, Map<String, String> p) {
        double amount = parseDouble(value(p, "money", ""), -1);
        JsonObject act = data.has("rechargeAct") ? data.getAsJsonObject("rechargeAct") : new JsonObject();
        if (!value(p, "recActId", "").isEmpty() && !p.get("recActId").equals(s(act, "recActId"))) {
            return failCode("WALLET_OVER", "活动已结束");
        }
        if (amount <= 0 || amount > 50000) {
            return fail("充值金额需在 0.01 到 50000 元之间");
        }
        JsonObject item = obj("walletItemId", newId(), "userId", s(user, "userId"), "incexpType", 0, "incomeType", 1,
                "money", new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).doubleValue(), "giveMoney", giftFor(amount),
                "currentMoney", d(user, "walletBalance"), "status", 0, "payId", newId(), "createTime", now());
        table("walletItems").add(item);
        return ok(obj("id", s(item, "walletItemId"), "walletId", s(user, "userId"), "payId", s(item, "payId"), "payInstId", "",
                "actRecId", s(act, "recActId"), "incexpType", "0", "incomeType", "1", "status", "0", "money", money(d(item, "money")),
                "currentMoney", money(d(user, "walletBalance")), "createTime", s(item, "createTime")));
    }

    /** Credits the unpaid top-up with this pay number (amount and gift) to its wallet; how many it credited. */
    private int creditRecharge(String payId) {
        for (JsonElement e : table("walletItems")) {
            JsonObject item = e.getAsJsonObject();
            if (i(item, "status") == 0 && s(item, "payId").equals(payId)) {
                JsonObject owner = find("users", "userId", s(item, "userId"));
                double balance = add(d(owner, "walletBalance"), d(item, "money") + d(item, "giveMoney"));
                owner.addProperty("walletBalance", money(balance));
                put(item, "status", 1, "currentMoney", balance, "createTime", now());
                return 1;
            }
        }
        return 0;
    }

    /** Sets the first pay password (md5 of md5). */
    private JsonObject setPayPassword(JsonObject user, String password) {
        if (!s(user, "payPassword").isEmpty()) {
            return fail("已设置支付密码");
        }
        if (password.isEmpty()) {
            return fail("请输入支付密码");
        }
        user.addProperty("payPassword", password.toLowerCase());
        return ok(new JsonPrimitive("true"));
    }

    /** status 0: a new pay password given the old one; status 1: a new one with the SMS code sent to the user's phone. */
    private JsonObject resetPayPassword(JsonObject user, Map<String, String> p) {
        String next = value(p, "newPassword", "");
        if (next.isEmpty()) {
            return fail("请输入新的支付密码");
        }
        if ("1".equals(p.get("status"))) {
            if (!takeSmsCode(s(user, "loginPhone"), p.get("mobileCode"))) {
                return fail("验证码错误");
            }
        } else if (s(user, "payPassword").isEmpty() || !s(user, "payPassword").equalsIgnoreCase(value(p, "password", ""))) {
            return fail("原支付密码错误");
        }
        user.addProperty("payPassword", next.toLowerCase());
        return ok(new JsonPrimitive("true"));
    }

    /** What the user's unpaid orders of one payment come to. */
    private JsonObject unpaidAmount(JsonObject user, String sourceId) {
        closeExpired();
        double total = 0;
        List<JsonObject> orders = ordersOf(user, sourceId);
        for (JsonObject o : orders) {
            total = i(o, "status") == 0 ? add(total, d(o, "payAmount")) : total;
        }
        return orders.isEmpty() ? fail("订单不存在") : ok(new JsonPrimitive(money(total)));
    }

    /** The gifts the user's done top-ups brought (all given at once). */
    private JsonArray rechargeGifts(JsonObject user) {
        double gifts = 0;
        JsonArray items = new JsonArray();
        JsonObject act = data.has("rechargeAct") ? data.getAsJsonObject("rechargeAct") : new JsonObject();
        for (JsonObject item : rowsOf("walletItems", "userId", s(user, "userId"))) {
            if (i(item, "status") == 1 && i(item, "incexpType") == 0 && d(item, "giveMoney") > 0) {
                gifts = add(gifts, d(item, "giveMoney"));
                items.add(obj("id", s(item, "walletItemId"), "walletItemId", s(item, "walletItemId"), "recActId", s(act, "recActId"),
                        "recActName", "充值赠送", "rechargeMoney", money(d(item, "money")), "money", money(d(item, "money")),
                        "giveMoney", money(d(item, "giveMoney")), "givesMoney", money(d(item, "giveMoney")), "createTime", s(item, "createTime"),
                        "payId", s(item, "payId"), "incomePaymethodStr", "在线支付", "installmentStatusStr", "已到账", "installmentTypeStr", "一次到账",
                        "conditionObjectStr", "全部用户", "installmentType", "0", "installmentInterval", "0", "installmentNum", "1"));
            }
        }
        return single(obj("hastotalBackMoney", money(gifts), "hasRechargeGiveMoney", money(gifts), "hasGiveMoney", money(gifts),
                "WalletRecActItemVos", items));
    }

    /** The shop's takings: goods and freight of its paid orders, and its coupons' share. */
    private JsonArray incomeTotal(JsonObject user) {
        double takings = 0;
        double coupons = 0;
        for (JsonObject o : rowsOf("orders", "supplierId", s(user, "supplierId"))) {
            if (i(o, "status") >= 1 && i(o, "status") <= 4) {
                takings = add(takings, d(o, "goodsAmount") + d(o, "freight"));
                coupons = add(coupons, d(o, "discount"));
            }
        }
        return single(obj("totalPrice", money(takings), "pay", money(coupons)));
    }

    /** The shop's paid orders by month, newest first: each order's takings, and its coupons' share (sign 1). */
    private JsonArray incomeDetail(JsonObject user) {
        Map<String, JsonArray> byMonth = new LinkedHashMap<>();
        List<JsonObject> orders = rowsOf("orders", "supplierId", s(user, "supplierId"));
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k);
            if (i(o, "status") < 1 || i(o, "status") > 4) {
                continue;
            }
            String paid = s(o, "payTime");
            if (paid.length() < 10) {
                continue;
            }
            if (!byMonth.containsKey(paid.substring(0, 7))) {
                byMonth.put(paid.substring(0, 7), new JsonArray());
            }
            JsonArray month = byMonth.get(paid.substring(0, 7));
            month.add(obj("orderId", s(o, "orderId"), "day", paid.substring(5, 10), "price", money(d(o, "goodsAmount") + d(o, "freight")), "sign", "0"));
            if (d(o, "discount") > 0) {
                month.add(obj("orderId", s(o, "orderId"), "day", paid.substring(5, 10), "price", money(d(o, "discount")), "sign", "1"));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byMonth.entrySet()) {
            out.add(obj("year", e.getKey(), "month", e.getValue()));
        }
        return out;
    }

    private JsonArray bankCards(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rowsOf("bankCards", "userId", s(user, "userId"))) {
            String no = s(c, "accNo");
            out.add(obj("cardId", s(c, "cardId"), "accNo", "**** **** **** " + no.substring(no.length() - 4), "lastNo", no.substring(no.length() - 4),
                    "cardType", s(c, "cardType"), "bankName", s(c, "bankName"), "payLogoUrl", root + "img/bank-" + s(c, "cardId") + ".png",
                    "businessAllowed", "1"));
        }
        return out;
    }

    /** The bank card form (uid), or with accNo the card bound to that user, who must hold a session. */
    private String bindCardPage(Map<String, String> p) {
        JsonObject user = find("users", "userId", p.get("uid"));
        String head = "<html><head><meta charset=\"utf-8\"><title>绑定银行卡</title></head><body>";
        if (user == null || !tokens.containsValue(s(user, "userId"))) {
            return head + "<p>请先登录</p></body></html>";
        }
        String no = value(p, "accNo", "").replace(" ", "");
        String error = "";
        if (p.containsKey("accNo")) {
            if (!no.matches("\\d{12,19}") || value(p, "bankName", "").trim().isEmpty()) {
                error = "<p>请填写正确的卡号和开户银行</p>";
            } else {
                table("bankCards").add(obj("cardId", newId(), "userId", s(user, "userId"), "accNo", no, "cardType", "1".equals(p.get("cardType")) ? "1" : "2",
                        "bankName", p.get("bankName").trim()));
                return head + "<p>绑定成功</p><script>if (window.Web_SafeBank_BindingCardActivity) "
                        + "Web_SafeBank_BindingCardActivity.bindingCardSuccess();</script></body></html>";
            }
        }
        return head + error + "<form method=\"post\" action=\"bindCard\"><input type=\"hidden\" name=\"uid\" value=\"" + escape(s(user, "userId"))
                + "\"/><p>卡号 <input name=\"accNo\"/></p><p>开户银行 <input name=\"bankName\"/></p><p><select name=\"cardType\">"
                + "<option value=\"2\">借记卡</option><option value=\"1\">信用卡</option></select></p><button type=\"submit\">绑定</button></form></body></html>";
    }

    private static JsonArray single(JsonElement e) {
        JsonArray out = new JsonArray();
        out.add(e);
        return out;
    }

    /**
     * The newer mine page's user (MyUser): the community part (head, the answer of media's store head)
     * with the order counters of userTop and the wallet.
     */
    private JsonObject myUser(JsonObject user, JsonObject head) {
        JsonObject out = userTop(user);
        int seen = 0; // as 浏览足迹 lists them: what was looked at and is still there (a deleted post is not)
        for (JsonObject row : rowsOf("browseLogs", "userId", s(user, "userId"))) {
            String t = s(row, "type");
            seen += find("1".equals(t) ? "goods" : "4".equals(t) ? "bbsPosts" : "collegeArticles", "1".equals(t) ? "goodsId" : "id", s(row, "objectId")) != null ? 1 : 0;
        }
        for (Map.Entry<String, JsonElement> e : (head != null && head.has("return_context") ? head.getAsJsonObject("return_context") : new JsonObject()).entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        return put(out, "cpStatus", heldPass(user) == null ? "0" : "1", "historyMoney", money(d(user, "walletBalance")), "currency", "0",
                "browseNum", String.valueOf(seen), "pkIsValid", 0, "isShowGuidePop", 0,
                "wholesaleType", 0, "miniImgUrl", "", "miniShareTitle", "", "balanceShowText", new JsonArray(),
                "shareOrderIndirectParentTextList", new JsonArray(), "optionList", new JsonArray());
    }

    // ---- messages and news ----

    /** The message kinds with the user's unread count and newest message of each. */
    private JsonArray messageCenter(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("messageTypes")) {
            JsonObject t = e.getAsJsonObject();
            int unread = 0;
            JsonObject newest = null;
            for (JsonObject m : user == null ? new ArrayList<JsonObject>() : rowsOf("messages", "userId", s(user, "userId"))) {
                if (s(m, "typeId").equals(s(t, "id"))) {
                    unread += m.get("read").getAsBoolean() ? 0 : 1;
                    newest = newest == null || s(m, "date").compareTo(s(newest, "date")) >= 0 ? m : newest;
                }
            }
            out.add(obj("id", s(t, "id"), "title", s(t, "title"), "imgUrl", root + "img/msg-" + s(t, "id") + ".png", "showType", i(t, "showType"),
                    "sort", i(t, "sort"), "type", i(t, "showType"), "countNumber", unread, "messageTitle", s(newest, "title"),
                    "messageDate", s(newest, "date"), "jumpJson", ""));
        }
        return out;
    }

    /** The user's messages of one kind (id), newest first, by page. */
    private JsonArray messageList(JsonObject user, Map<String, String> p) {
        JsonObject type = find("messageTypes", "id", p.get("id"));
        JsonArray all = new JsonArray();
        List<JsonObject> rows = rowsOf("messages", "userId", s(user, "userId"));
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject m = rows.get(k);
            if (type != null && s(m, "typeId").equals(s(type, "id"))) {
                // type and jumpObject are the app's jump (3: the activity of jumpObject's activityTypeId, 24: the order of its
                // orderId), while the activity runs or the order is there
                JsonObject activity = "1".equals(s(m, "jumpType")) ? find("activities", "activitiesId", s(m, "jumpObject")) : null;
                JsonObject order = s(m, "orderId").isEmpty() ? null : find("orders", "orderId", s(m, "orderId"));
                all.add(obj("id", s(m, "id"), "messageTitle", s(m, "title"), "content", s(m, "content"), "imageUrl", s(m, "imageUrl"),
                        "messageDate", s(m, "date"), "ifRead", m.get("read").getAsBoolean() ? 1 : 0, "jumpType", s(m, "jumpType"),
                        "jumpObject", activity != null ? obj("activityTypeId", s(m, "jumpObject")).toString()
                                : order != null ? obj("orderId", s(m, "orderId")).toString() : "", "messageLable", s(type, "title"),
                        "messageClickLable", "查看详情", "type", activity != null ? "3" : order != null ? "24" : "", "messageTemplateId", s(m, "typeId"),
                        "headImgUrl", s(find("users", "userId", s(m, "byUserId")), "headImgUrl"),
                        "nickName", s(find("users", "userId", s(m, "byUserId")), "nickName"), "byUserId", s(m, "byUserId"), "starStatus", 0,
                        "activityStatus", order != null || activity != null && now().compareTo(window(activity, 0, i(activity, "hours"))[1]) < 0 ? 1 : 0));
            }
        }
        return pageOf(all, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 20), "currPage", 0).getAsJsonArray("list");
    }

    /** readMessage or delete one of the user's messages (id), or readall. */
    private JsonObject touchMessages(JsonObject user, String id, String action) {
        List<JsonObject> mine = rowsOf("messages", "userId", s(user, "userId"));
        JsonObject m = find("messages", "id", id);
        if (!"readall".equals(action) && (m == null || !mine.contains(m))) {
            return fail("消息不存在");
        }
        if ("delete".equals(action)) {
            table("messages").remove(m);
        } else {
            for (JsonObject each : "readall".equals(action) ? mine : java.util.Collections.singletonList(m)) {
                each.addProperty("read", true);
            }
        }
        return ok(new JsonPrimitive(""));
    }

    /** The user's messages of the kinds in one class (1 system, 2 activity, 3 trade), by day, newest first. */
    private JsonArray messagesByDay(JsonObject user, String classification) {
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        List<JsonObject> rows = rowsOf("messages", "userId", s(user, "userId"));
        java.util.Collections.sort(rows, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "date").compareTo(s(a, "date"));
            }
        });
        for (JsonObject m : rows) {
            if (!classification.equals(s(find("messageTypes", "id", s(m, "typeId")), "classification"))) {
                continue;
            }
            String day = s(m, "date").substring(0, 10);
            if (!byDay.containsKey(day)) {
                byDay.put(day, new JsonArray());
            }
            byDay.get(day).add(obj("id", s(m, "id"), "messageTitle", s(m, "title"), "messageContent", s(m, "content"), "messageImg", s(m, "imageUrl"),
                    "descriptionText", s(m, "content"), "goodImg", s(m, "imageUrl"), "activeId", "1".equals(s(m, "jumpType")) ? s(m, "jumpObject") : "",
                    "activityName", s(m, "title"), "orderId", s(m, "orderId"), "orderStatus", s(m, "orderStatus")));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
            out.add(obj("time", e.getKey(), "data", e.getValue()));
        }
        return out;
    }

    /** The kinds of pushes and whether the user gets each (ifShow 0 on, 1 off). */
    private JsonArray messageSettings(JsonObject user) {
        JsonArray off = user.has("messageOff") ? user.getAsJsonArray("messageOff") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : table("messageSettings")) {
            JsonObject m = e.getAsJsonObject();
            out.add(obj("id", s(m, "id"), "title", s(m, "title"), "ifShow", contains(off, s(m, "id")) ? 1 : 0, "messageLimitId", s(m, "id")));
        }
        return out;
    }

    private JsonObject switchMessages(JsonObject user, Map<String, String> p) {
        if (find("messageSettings", "id", p.get("id")) == null) {
            return fail("设置项不存在");
        }
        if (!user.has("messageOff")) {
            user.add("messageOff", new JsonArray());
        }
        JsonArray off = user.getAsJsonArray("messageOff");
        if ("1".equals(p.get("ifShow"))) {
            addOnce(off, p.get("id"));
        } else {
            off.remove(new JsonPrimitive(p.get("id")));
        }
        return ok(messageSettings(user));
    }

    /** Leaves a message for a user, newest last. */
    private void addMessage(String userId, String typeId, String title, String content, String imageUrl, String orderId, String orderStatus) {
        table("messages").add(obj("id", newId(), "userId", userId, "typeId", typeId, "title", title, "content", content, "imageUrl", imageUrl,
                "date", now(), "read", false, "orderId", orderId, "orderStatus", orderStatus));
    }

    private JsonArray infoCategories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("infoCategories")) {
            out.add(obj("uuid", s(e.getAsJsonObject(), "uuid"), "context", s(e.getAsJsonObject(), "context"), "imgUrl", ""));
        }
        return out;
    }

    /** An article's counts and whether the user liked and kept it; each call counts a read. */
    private JsonObject infoDetail(JsonObject user, String infoId) {
        JsonObject info = find("infos", "infoId", infoId);
        if (info == null) {
            return fail("资讯不存在");
        }
        info.addProperty("readNum", i(info, "readNum") + 1);
        boolean liked = user != null && infoLike(user, infoId) != null;
        boolean kept = user != null && collectRow(user, "2", infoId) != null;
        return ok(obj("infoId", infoId, "title", s(info, "title"), "author", s(info, "author"), "context", s(info, "context"),
                "imgUrl", s(info, "img"), "categoryId", s(info, "categoryId"), "createDate", s(info, "createDate"), "top", "0",
                "goodNum", s(info, "goodNum"), "readNum", s(info, "readNum"), "reviewNum", String.valueOf(rowsOf("infoComments", "infoId", infoId).size()),
                "good", String.valueOf(liked), "favorite", String.valueOf(kept)));
    }

    private JsonObject infoLike(JsonObject user, String infoId) {
        for (JsonObject l : rowsOf("infoLikes", "infoId", infoId)) {
            if (s(l, "userId").equals(s(user, "userId"))) {
                return l;
            }
        }
        return null;
    }

    /** pattern giveGood / cancelGood / giveFavorite / cancelFavorite on an article. */
    private JsonObject infoOperate(JsonObject user, String infoId, String pattern) {
        JsonObject info = find("infos", "infoId", infoId);
        if (info == null) {
            return fail("资讯不存在");
        }
        JsonObject like = infoLike(user, infoId);
        switch (pattern) {
            case "giveGood":
            case "cancelGood":
                if ((like == null) != pattern.equals("giveGood")) {
                    return fail(like == null ? "还没有点赞" : "已经点过赞了");
                }
                if (like == null) {
                    table("infoLikes").add(obj("infoId", infoId, "userId", s(user, "userId")));
                } else {
                    table("infoLikes").remove(like);
                }
                info.addProperty("goodNum", i(info, "goodNum") + (like == null ? 1 : -1));
                return ok(new JsonPrimitive(s(info, "goodNum")));
            case "giveFavorite":
                return collect(user, "2", infoId);
            case "cancelFavorite":
                return uncollect(user, "2", infoId);
            default:
                return fail("参数错误");
        }
    }

    private JsonObject commentInfo(JsonObject user, String infoId, String text) {
        if (find("infos", "infoId", infoId) == null) {
            return fail("资讯不存在");
        }
        if (text.isEmpty()) {
            return fail("请输入评论内容");
        }
        JsonObject c = obj("id", newId(), "infoId", infoId, "userId", s(user, "userId"), "commentText", text, "commentDate", now());
        table("infoComments").add(c);
        return ok(new JsonPrimitive(s(c, "id")));
    }

    /** An article's comments, newest first, ten a page. */
    private JsonArray infoComments(String infoId, int pageNo) {
        JsonArray all = new JsonArray();
        List<JsonObject> rows = rowsOf("infoComments", "infoId", infoId == null ? "" : infoId);
        for (int k = rows.size() - 1; k >= 0; k--) {
            JsonObject c = rows.get(k);
            JsonObject u = find("users", "userId", s(c, "userId"));
            all.add(put(c.deepCopy(), "storeName", s(u, "nickName"), "userImg", s(u, "headImgUrl")));
        }
        return pageOf(all, pageNo, 10, "currPage", 0).getAsJsonArray("list");
    }

    // ---- profile and settings ----

    /** The user's profile; description, sex and background are kept in bbsProfiles (bbsuser/updateBbsUserInfo, MediaApi). */
    private JsonObject profile(JsonObject user) {
        JsonObject more = find("bbsProfiles", "userId", s(user, "userId"));
        return obj("userId", s(user, "userId"), "nickName", s(user, "nickName"), "userIcon", s(user, "headImgUrl"),
                "description", s(more, "description"), "sex", i(more, "sex"), "loginphone", s(user, "loginPhone"), "weixinAccount", "",
                "bgImgUrl", s(more, "bgImgUrl"));
    }

    /** The feedback contents kept, oldest first; stands for what the shop's staff read. */
    public synchronized List<String> feedbacks() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : table("feedbacks")) {
            out.add(s(e.getAsJsonObject(), "content"));
        }
        return out;
    }

    /** feedbackmess: {feedbackContent, feedbackProblem, userType}; kept with the user and the time. */
    private JsonObject feedback(JsonObject user, JsonObject form) {
        String content = s(form, "feedbackContent");
        if (content.isEmpty()) {
            return fail("请填写反馈内容");
        }
        JsonObject f = obj("id", newId(), "userId", s(user, "userId"), "content", content, "problem", s(form, "feedbackProblem").trim(),
                "userType", s(form, "userType"), "time", now());
        table("feedbacks").add(f);
        return ok(new JsonPrimitive(s(f, "id")));
    }

    private JsonArray helpTypes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : table("helpTypes")) {
            out.add(obj("helptypeId", s(e.getAsJsonObject(), "helptypeId"), "title", s(e.getAsJsonObject(), "title"), "url", ""));
        }
        return out;
    }

    /** The questions of one kind, each with the address of its answer page. */
    private JsonArray helpItems(String helptypeId) {
        JsonObject type = find("helpTypes", "helptypeId", helptypeId);
        JsonArray out = new JsonArray();
        for (JsonElement e : type == null ? new JsonArray() : type.getAsJsonArray("items")) {
            out.add(obj("helptypeId", helptypeId, "title", s(e.getAsJsonObject(), "title"),
                    "url", "helpcenter/page?helptypeId=" + helptypeId + "&n=" + (out.size() + 1)));
        }
        return out;
    }

    /** The user's points, whether signed in today, and this week (Monday first) day by day. */
    private JsonObject signState(JsonObject user) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -((day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        JsonArray stream = new JsonArray();
        for (String name : names) {
            String date = format.format(day.getTime());
            JsonObject sign = signOn(user, date);
            stream.add(obj("userId", s(user, "userId"), "signDate", date, "dayCh", date.equals(now().substring(0, 10)) ? "今天" : name,
                    "hasSign", sign == null ? "0" : "1", "total", sign == null ? String.valueOf(i(data.getAsJsonObject(), "signPoints")) : s(sign, "points")));
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return obj("hasSign", signOn(user, now().substring(0, 10)) == null ? "0" : "1", "total", String.valueOf(i(user, "points")),
                "signStream", stream);
    }

    private JsonObject signOn(JsonObject user, String date) {
        for (JsonObject sign : rowsOf("signs", "userId", s(user, "userId"))) {
            if (s(sign, "date").equals(date)) {
                return sign;
            }
        }
        return null;
    }

    /** Signs in once a day for the day's points. */
    private JsonObject signIn(JsonObject user) {
        String today = now().substring(0, 10);
        if (signOn(user, today) != null) {
            return fail("今天已经签到过了");
        }
        int points = i(data.getAsJsonObject(), "signPoints");
        table("signs").add(obj("userId", s(user, "userId"), "date", today, "points", points, "createTime", now()));
        user.addProperty("points", i(user, "points") + points);
        return ok(obj("userId", s(user, "userId"), "signDate", today, "hasSign", "1", "total", String.valueOf(points),
                "createTime", now()));
    }

    /** How the user shares goods: shareType 1 composite, 2 one picture, 3 pictures; ifShare; increasePrice. */
    private JsonObject shareSettings(JsonObject user) {
        if (!user.has("share")) {
            user.add("share", obj("shareType", "1", "ifShare", "1", "increasePrice", "0"));
        }
        return user.getAsJsonObject("share").deepCopy();
    }

    private JsonObject updateShareSettings(JsonObject user, Map<String, String> p) {
        JsonObject share = shareSettings(user);
        if (p.containsKey("shareType") && !p.get("shareType").matches("[123]") || p.containsKey("ifShare") && !p.get("ifShare").matches("[01]")) {
            return fail("参数错误");
        }
        if (p.containsKey("increasePrice")) {
            double price = parseDouble(p.get("increasePrice"), -1);
            if (price < 0 || price > 9999) {
                return fail("加价金额需在0到9999元之间");
            }
            share.addProperty("increasePrice", new BigDecimal(p.get("increasePrice").trim()).stripTrailingZeros().toPlainString());
        }
        put(share, "shareType", value(p, "shareType", s(share, "shareType")), "ifShare", value(p, "ifShare", s(share, "ifShare")));
        user.add("share", share);
        return ok(share.deepCopy());
    }

    // ---- supplier and store ----

    /** The goods' shelf state: 6 on sale, 5 off the shelf, 2 under review, 0 deleted. */
    private static String goodStatusOf(JsonObject g) {
        return s(g, "goodStatus").isEmpty() ? "6" : s(g, "goodStatus");
    }

    private static boolean onSale(JsonObject g) {
        return "6".equals(goodStatusOf(g));
    }

    /** The user's shop's goods in one shelf state. */
    private JsonArray managedGoods(JsonObject user, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject g : rowsOf("goods", "supplierId", s(user, "supplierId"))) {
            if (!s(user, "supplierId").isEmpty() && goodStatusOf(g).equals(status)) {
                out.add(put(goodsCard(g), "goodStatus", goodStatusOf(g), "totalStock", String.valueOf(stockOf(g)),
                        "minprice", money(priceRange(g)[0]), "supplyType", "1", "detailDescriptionText", s(g, "goodsSubName")));
            }
        }
        return out;
    }

    /**
     * Moves one of the shop's goods: goodStatus 6 on the shelf, 4 off it, 1 to review; "" deletes it
     * (one under review goes back off the shelf).
     */
    private JsonObject changeGoodsStatus(JsonObject user, String goodsId, String goodStatus) {
        JsonObject g = find("goods", "goodsId", goodsId);
        if (g == null || s(user, "supplierId").isEmpty() || !s(g, "supplierId").equals(s(user, "supplierId")) || "0".equals(goodStatusOf(g))) {
            return fail("商品不存在");
        }
        String next = goodStatus.isEmpty() ? ("2".equals(goodStatusOf(g)) ? "5" : "0")
                : "6".equals(goodStatus) ? "6" : "4".equals(goodStatus) ? "5" : "1".equals(goodStatus) ? "2" : null;
        if (next == null) {
            return fail("参数错误");
        }
        g.addProperty("goodStatus", next);
        return ok(new JsonPrimitive(next));
    }

    /** The order when it is one of the user's shop's. */
    private JsonObject ownSupplierOrder(JsonObject user, String orderId) {
        JsonObject o = find("orders", "orderId", orderId);
        return o != null && !s(user, "supplierId").isEmpty() && s(o, "supplierId").equals(s(user, "supplierId")) ? o : null;
    }

    /**
     * The shop's orders, newest first, by orderStatus or either of orderStatus1 and orderStatus2, and by
     * searchText in the order number or a goods name, with the buyer; by page.
     */
    private JsonArray supplierOrders(JsonObject user, Map<String, String> p) {
        closeExpired();
        String status = value(p, "orderStatus", "");
        String either = "," + value(p, "orderStatus1", "") + "," + value(p, "orderStatus2", "") + ",";
        String words = value(p, "searchText", "").trim();
        JsonArray all = new JsonArray();
        List<JsonObject> orders = rowsOf("orders", "supplierId", s(user, "supplierId"));
        for (int k = orders.size() - 1; k >= 0 && !s(user, "supplierId").isEmpty(); k--) {
            JsonObject o = orders.get(k);
            String st = s(o, "status");
            if (o.has("supplierDeleted") || (!status.isEmpty() && !status.equals(st))
                    || (status.isEmpty() && !",,,".equals(either) && !either.contains("," + st + ","))) {
                continue;
            }
            StringBuilder text = new StringBuilder(s(o, "orderId"));
            for (JsonElement le : o.getAsJsonArray("lines")) {
                text.append(' ').append(s(find("goods", "goodsId", s(le.getAsJsonObject(), "goodsId")), "goodsName"));
            }
            if (!text.toString().contains(words)) {
                continue;
            }
            JsonObject buyer = find("users", "userId", s(o, "userId"));
            JsonObject address = o.getAsJsonObject("address");
            all.add(put(orderBean(o, false), "userName", s(buyer, "nickName"), "storename", s(buyer, "nickName"),
                    "loginphone", s(address, "mobile"), "consignee", s(address, "consignee"), "orderNumber", s(o, "orderId"),
                    "payorderId", s(o, "sourceId"), "payDate", s(o, "payTime"), "deliveryTime", s(o, "deliverTime"),
                    "remind", s(o, "remindTime").isEmpty() ? "0" : "1", "logisticinfo", o.has("shipper")
                            ? s(o.getAsJsonObject("shipper"), "corp") + " " + s(o.getAsJsonObject("shipper"), "trackingNo") : ""));
        }
        return pageOf(all, Math.max(1, intValue(p, "pageCount", 1)), intValue(p, "pageSize", 10), "currPage", 0).getAsJsonArray("list");
    }

    /** Sends a paid order of the user's shop with the express company and tracking number. */
    private JsonObject sendGoods(JsonObject user, String orderId, String corp, String trackingNo) {
        JsonObject o = ownSupplierOrder(user, orderId);
        if (o == null || i(o, "status") != 1) {
            return fail("订单不是待发货状态");
        }
        if (corp.trim().isEmpty()) {
            return fail("请选择快递公司");
        }
        if (trackingNo.isEmpty()) {
            return fail("请填写运单号");
        }
        shipOrder(o, corp.trim(), trackingNo, s(find("expressCompanies", "expressCompany", corp.trim()), "phone"));
        return ok(new JsonPrimitive(orderId));
    }

    /** The order becomes "to receive" with its shipment, and its buyer gets a message. */
    private void shipOrder(JsonObject o, String corp, String trackingNo, String phone) {
        put(o, "status", 2, "deliverTime", now(), "shipper", obj("corp", corp, "trackingNo", trackingNo, "phone", phone));
        JsonObject g = find("goods", "goodsId", s(o.getAsJsonArray("lines").get(0).getAsJsonObject(), "goodsId"));
        addMessage(s(o, "userId"), "2003", "订单已发货", "订单 " + s(o, "orderId") + " 已由" + corp + "发出，运单号 " + trackingNo,
                g == null ? "" : image(g), s(o, "orderId"), "2");
    }

    /** The order to send: its buyer's address and goods (LogisticsDetail). */
    private JsonObject orderToShip(JsonObject user, String orderId) {
        JsonObject o = ownSupplierOrder(user, orderId);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject a = o.getAsJsonObject("address");
        JsonArray lines = new JsonArray();
        for (JsonElement le : o.getAsJsonArray("lines")) {
            JsonObject line = le.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", s(line, "goodsId"));
            lines.add(obj("orderDetailId", s(line, "lineId"), "productName", s(g, "goodsName"), "productImg", g == null ? "" : image(g),
                    "productNumber", s(line, "num"), "productPrice", money(d(line, "price")), "detailDescriptionText", s(line, "color") + " " + s(line, "size")));
        }
        return ok(single(obj("orderId", s(o, "orderId"), "orderTime", s(o, "createTime"), "consignee", s(a, "consignee"), "mobile", s(a, "mobile"),
                "province", s(a, "province"), "city", s(a, "city"), "area", s(a, "area"), "street", s(a, "address"), "deliverId", s(a, "id"),
                "freight", money(d(o, "freight")), "orderProductlist", lines)));
    }

    /** deliveryMess: {orderId, deliverycorp, trackingno, ...}; sends the order as sendGoods does. */
    private JsonObject deliveryLogistics(JsonObject user, JsonObject form) {
        JsonObject sent = sendGoods(user, s(form, "orderId"), s(form, "deliverycorp"), s(form, "trackingno").trim());
        return !"SUCCESS".equals(s(sent, "return_code")) ? sent : ok(single(obj("orderId", s(form, "orderId"), "deliverycorp", s(form, "deliverycorp"),
                "trackingno", s(form, "trackingno").trim(), "consignee", s(form, "consignee"), "orderdress", s(form, "orderdress"),
                "orderdressid", s(form, "orderdressid"), "phone", s(form, "phone"))));
    }

    /** An unpaid order of the shop as the change-price screen shows it (OrderChangePrice). */
    private JsonObject priceForm(JsonObject user, String orderId) {
        JsonObject o = ownSupplierOrder(user, orderId);
        closeExpired();
        if (o == null || i(o, "status") != 0) {
            return fail("只有待付款的订单可以改价");
        }
        JsonObject a = o.getAsJsonObject("address");
        JsonArray lines = new JsonArray();
        for (JsonElement le : o.getAsJsonArray("lines")) {
            JsonObject line = le.getAsJsonObject();
            JsonObject g = find("goods", "goodsId", s(line, "goodsId"));
            lines.add(obj("orderDetailId", s(line, "lineId"), "productNumber", s(line, "num"), "productPrice", money(d(line, "price")),
                    "productImg", g == null ? "" : image(g), "detailDescriptionText", s(g, "goodsName") + " " + s(line, "color") + " " + s(line, "size")));
        }
        return ok(single(obj("consignee", s(a, "consignee"), "mobile", s(a, "mobile"), "orderTime", s(o, "createTime"), "orderId", s(o, "orderId"),
                "freight", money(d(o, "freight")), "totalPrice", money(d(o, "payAmount")), "orderProductlist", lines)));
    }

    /**
     * deliveryMess: {orderid, freight, shop: [{detailid, price}]}: new unit prices and freight for an unpaid
     * order of the shop; goods, duties, the coupons (up to the goods) and the amount to pay follow.
     */
    private JsonObject changePrice(JsonObject user, JsonObject form) {
        JsonObject o = ownSupplierOrder(user, s(form, "orderid"));
        closeExpired();
        if (o == null || i(o, "status") != 0) {
            return fail("只有待付款的订单可以改价");
        }
        double freight = form.has("freight") ? parseDouble(s(form, "freight"), -1) : d(o, "freight");
        Map<JsonObject, Double> prices = new java.util.IdentityHashMap<>();
        for (JsonElement e : form.has("shop") && form.get("shop").isJsonArray() ? form.getAsJsonArray("shop") : new JsonArray()) {
            JsonObject change = e.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement le : o.getAsJsonArray("lines")) {
                line = s(le.getAsJsonObject(), "lineId").equals(s(change, "detailid")) ? le.getAsJsonObject() : line;
            }
            double price = parseDouble(s(change, "price"), -1);
            if (line == null || price < 0) {
                return fail("改价信息有误");
            }
            prices.put(line, price);
        }
        if (freight < 0) {
            return fail("运费不能小于0");
        }
        double goods = 0;
        double duties = 0;
        for (JsonElement le : o.getAsJsonArray("lines")) {
            JsonObject line = le.getAsJsonObject();
            if (prices.containsKey(line)) {
                line.addProperty("price", prices.get(line));
            }
            double amount = d(line, "price") * i(line, "num");
            goods = add(goods, amount);
            JsonObject g = find("goods", "goodsId", s(line, "goodsId"));
            duties = g != null && g.has("crossBorder") ? add(duties, amount * DUTY_RATE) : duties;
        }
        double discount = Math.min(d(o, "discount"), goods);
        double platform = Math.min(d(o, "platformDiscount"), goods - discount);
        put(o, "goodsAmount", goods, "freight", add(freight, 0), "duties", duties, "discount", discount, "platformDiscount", platform,
                "payAmount", add(goods + freight + duties - discount, -platform), "priceChangeTime", now());
        return ok(single(orderBean(o, false)));
    }

    /** Closes an unpaid order for its buyer or its shop. */
    private JsonObject closeOrder(JsonObject user, String orderId, String cause) {
        JsonObject o = ownOrder(user, orderId);
        boolean buyer = o != null;
        o = buyer ? o : ownSupplierOrder(user, orderId);
        closeExpired();
        if (o == null || i(o, "status") != 0) {
            return fail("订单已支付或已关闭，不能取消");
        }
        close(o, cause.isEmpty() ? (buyer ? "买家取消订单" : "商家关闭订单") : cause);
        return ok(single(orderBean(o, false)));
    }

    /** Takes a finished or closed order off the shop's list. */
    private JsonObject supplierDeleteOrder(JsonObject user, String orderId) {
        JsonObject o = ownSupplierOrder(user, orderId);
        closeExpired();
        if (o == null) {
            return fail("订单不存在");
        }
        if (i(o, "status") != 4 && i(o, "status") != 5) {
            return fail("进行中的订单不能删除");
        }
        o.addProperty("supplierDeleted", true);
        return ok(new JsonArray());
    }

    /** The user's store (StoreMessage), or in supplier mode the user's shop. */
    private JsonObject storeInfo(JsonObject user, boolean store) {
        JsonObject supplier = find("suppliers", "supplierId", s(user, "supplierId"));
        if (!store && supplier == null) {
            return fail("您还不是供应商");
        }
        JsonObject st = user.has("store") ? user.getAsJsonObject("store") : new JsonObject();
        JsonObject address = deliverAddress(user, null);
        String name = s(st, "storeName").isEmpty() ? s(user, "nickName") : s(st, "storeName");
        JsonArray types = new JsonArray();
        for (JsonElement e : table("shopTypes")) {
            JsonObject t = e.getAsJsonObject();
            types.add(obj("channelId", s(t, "channelId"), "shopType", s(t, "shopType"), "shopTypeName", s(t, "shopTypeName")));
        }
        JsonArray channels = new JsonArray();
        for (JsonElement e : primaryBusinesses()) {
            if (("," + s(st, "channelIds") + ",").contains("," + s(e.getAsJsonObject(), "categoryId") + ",")) {
                channels.add(e);
            }
        }
        return ok(obj("shopId", s(user, "userId"), "companyName", store ? name : s(supplier, "name"),
                "companyAddress", store ? (address == null ? s(st, "addressDetail") : fullAddress(address)) : s(supplier, "city"),
                "companyImage", store ? (s(st, "storeImg").isEmpty() ? s(user, "headImgUrl") : s(st, "storeImg")) : root + "img/shop-" + s(supplier, "supplierId") + ".png",
                "storeName", name, "userName", s(st, "userName").isEmpty() ? s(user, "nickName") : s(st, "userName"), "storeImg", s(st, "storeImg"),
                "addressDetail", s(st, "addressDetail"), "shopTypeId", s(st, "shopTypeId"), "shopType", s(st, "shopType"),
                "shopSize", s(st, "shopSize"), "shopArea", s(st, "shopArea"), "mainBrand", s(st, "mainBrand"), "yearTurnover", s(st, "yearTurnover"),
                "introducerPhone", s(find("users", "userId", s(user, "parentId")), "loginPhone"),
                "shopTypeList", types, "categoryList", channels, "baseShopInfo", new JsonArray()));
    }

    /**
     * Changes the store: name or storeName, userName, shopType (by name), shopSize, shopArea, mainBrand,
     * yearTurnover; phone names the inviter by phone.
     */
    private JsonObject updateStore(JsonObject user, Map<String, String> p) {
        if (!user.has("store")) {
            user.add("store", new JsonObject());
        }
        JsonObject st = user.getAsJsonObject("store");
        String name = p.containsKey("name") ? p.get("name") : value(p, "storeName", s(st, "storeName").isEmpty() ? s(user, "nickName") : s(st, "storeName"));
        JsonObject type = find("shopTypes", "shopTypeName", value(p, "shopType", s(st, "shopType")));
        JsonObject inviter = p.containsKey("phone") ? find("users", "loginPhone", p.get("phone")) : null;
        if (name.trim().isEmpty() || value(p, "userName", "x").trim().isEmpty()) {
            return fail("修改信息不能为空");
        }
        if (p.containsKey("phone") && (inviter == null || inviter == user)) {
            return fail("介绍人不存在");
        }
        if (inviter != null) {
            user.addProperty("parentId", s(inviter, "userId"));
        }
        put(st, "storeName", name.trim(), "userName", value(p, "userName", s(st, "userName")).trim(), "shopType", s(type, "shopTypeName"),
                "shopTypeId", s(type, "shopType"), "shopSize", value(p, "shopSize", s(st, "shopSize")), "shopArea", value(p, "shopArea", s(st, "shopArea")),
                "mainBrand", value(p, "mainBrand", s(st, "mainBrand")), "yearTurnover", value(p, "yearTurnover", s(st, "yearTurnover")));
        return ok(single(storeInfo(user, true).get("return_context")));
    }

    /** The supply chain page: its header goods and the recommended goods on sale. */
    private JsonObject supplyChain() {
        JsonObject sc = data.has("supplyChain") ? data.getAsJsonObject("supplyChain") : new JsonObject();
        JsonArray recommend = new JsonArray();
        for (JsonElement e : sc.has("recommend") ? sc.getAsJsonArray("recommend") : new JsonArray()) {
            JsonObject g = find("goods", "goodsId", e.getAsString());
            if (g != null && onSale(g)) {
                recommend.add(obj("adGoodsId", s(g, "goodsId"), "adImg", image(g)));
            }
        }
        return obj("imgUrl", s(sc, "img"), "goodsId", s(sc, "goodsId"), "recommendAppList", recommend);
    }

    /** The supply chain's goods on sale, ten a page. */
    private JsonArray supplyChainGoods(int pageNo) {
        List<JsonObject> chosen = new ArrayList<>();
        JsonObject sc = data.has("supplyChain") ? data.getAsJsonObject("supplyChain") : new JsonObject();
        for (JsonElement e : sc.has("goodsIds") ? sc.getAsJsonArray("goodsIds") : new JsonArray()) {
            JsonObject g = find("goods", "goodsId", e.getAsString());
            if (g != null && onSale(g)) {
                chosen.add(g);
            }
        }
        return cards(chosen, pageNo, 10);
    }

    /** Activities the shop can still enter, or (joined) those it has goods in. */
    private JsonArray enrolActivities(JsonObject user, boolean joined) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s(user, "supplierId").isEmpty() ? new JsonArray() : table("enrolActivities")) {
            JsonObject a = e.getAsJsonObject();
            String[] w = window(a, 0, i(a, "hours"));
            boolean in = false;
            for (JsonObject en : rowsOf("enrolments", "activicyId", s(a, "activicyId"))) {
                in |= s(en, "supplierId").equals(s(user, "supplierId"));
            }
            if (joined ? in : now().compareTo(w[1]) < 0) {
                out.add(obj("activicyId", s(a, "activicyId"), "activityName", s(a, "activityName"), "categoryName", s(a, "categoryName"),
                        "lastCategoryId", s(a, "lastCategoryId"), "deadline", w[1], "publishdate", w[0], "indexImg", s(a, "indexImg"), "couponId", ""));
            }
        }
        return out;
    }

    /** The shop's goods on sale in the activity's category that are not entered yet. */
    private JsonArray enrolGoods(JsonObject user, String activityId, String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonObject g : rowsOf("goods", "supplierId", s(user, "supplierId"))) {
            if (!s(user, "supplierId").isEmpty() && onSale(g) && s(g, "categoryId").equals(categoryId) && enrolment(activityId, s(g, "goodsId")) == null) {
                out.add(put(goodsCard(g), "select", false, "supplyType", "1", "minprice", money(priceRange(g)[0]),
                        "detailDescriptionText", s(g, "goodsName") + " " + s(g, "goodsSubName"), "totalStock", String.valueOf(stockOf(g))));
            }
        }
        return out;
    }

    private JsonObject enrolment(String activityId, String goodsId) {
        for (JsonObject en : rowsOf("enrolments", "activicyId", activityId == null ? "" : activityId)) {
            if (s(en, "goodsId").equals(goodsId)) {
                return en;
            }
        }
        return null;
    }

    /** couponGoods: [{goodsId}]: enters the shop's goods on sale of the activity's category, while it is open. */
    private JsonObject enrol(JsonObject user, String activityId, String goodsJson) {
        JsonObject a = find("enrolActivities", "activicyId", activityId);
        if (a == null || now().compareTo(window(a, 0, i(a, "hours"))[1]) >= 0) {
            return fail("活动已截止");
        }
        JsonArray list;
        try {
            list = new JsonParser().parse(goodsJson).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject g = find("goods", "goodsId", s(e.getAsJsonObject(), "goodsId"));
            if (g == null || !s(g, "supplierId").equals(s(user, "supplierId")) || !onSale(g) || !s(g, "categoryId").equals(s(a, "lastCategoryId"))) {
                return fail("商品不能参加该活动");
            }
            chosen.add(g);
        }
        if (chosen.isEmpty()) {
            return fail("请选择商品");
        }
        for (JsonObject g : chosen) {
            if (enrolment(activityId, s(g, "goodsId")) == null) {
                table("enrolments").add(obj("activicyId", activityId, "goodsId", s(g, "goodsId"), "supplierId", s(user, "supplierId"), "time", now()));
            }
        }
        return ok(new JsonPrimitive(String.valueOf(chosen.size())));
    }

    // ---- web pages ----

    /** The pages that answer with HTML rather than JSON. */
    private static final List<String> PAGES = java.util.Arrays.asList("/" + API_PATH + "found/showInfoContent",
            "/" + API_PATH + "bankpay/bindCard", "/" + API_PATH + "helpcenter/page", "/h5/aboutUs", "/" + API_PATH + "credit/productDesc",
            "/" + API_PATH + "companynotice/getNoticeContent", "/" + API_PATH + "index/showActivitiesHead");

    /** The page at path (one of PAGES), or null when what it shows does not exist. */
    private String webPage(String path, Map<String, String> p) {
        String head = "<html><head><meta charset=\"utf-8\"><title>";
        if (path.endsWith("bankpay/bindCard")) {
            return bindCardPage(p);
        } else if (path.endsWith("found/showInfoContent")) {
            JsonObject info = find("infos", "infoId", p.get("id"));
            return info == null ? null : head + escape(s(info, "title")) + "</title></head><body><h3>" + escape(s(info, "title")) + "</h3><p>"
                    + escape(s(info, "author")) + " " + s(info, "createDate") + "</p><img width=\"100%\" src=\"" + s(info, "img") + "\"/><p>"
                    + escape(s(info, "context")) + "</p></body></html>";
        } else if (path.endsWith("index/showActivitiesHead")) {
            JsonObject a = find("activities", "activitiesId", p.get("activitiesId"));
            return a == null ? null : head + escape(s(a, "title")) + "</title></head><body style=\"margin:0\"><img width=\"100%\" src=\""
                    + s(a, "img") + "\"/></body></html>";
        } else if (path.endsWith("companynotice/getNoticeContent")) {
            JsonObject notice = find("companyNotices", "noticeId", p.get("noticeId"));
            return notice == null ? null : head + escape(s(notice, "title")) + "</title></head><body><h3>" + escape(s(notice, "title"))
                    + "</h3><p>" + escape(s(notice, "content")) + "</p></body></html>";
        } else if (path.endsWith("helpcenter/page")) {
            JsonObject type = find("helpTypes", "helptypeId", p.get("helptypeId"));
            int n = intValue(p, "n", 0);
            if (type == null || n < 1 || n > type.getAsJsonArray("items").size()) {
                return null;
            }
            JsonObject item = type.getAsJsonArray("items").get(n - 1).getAsJsonObject();
            return head + escape(s(item, "title")) + "</title></head><body><h3>" + escape(s(item, "title")) + "</h3><p>"
                    + escape(s(item, "content")) + "</p></body></html>";
        }
        String text = path.endsWith("credit/productDesc") ? "payDesc" : "about";
        JsonObject about = data.has(text) ? data.getAsJsonObject(text) : null;
        return about == null ? null : head + escape(s(about, "title")) + "</title></head><body><h3>" + escape(s(about, "title"))
                + "</h3><p>" + escape(s(about, "text")) + "</p></body></html>";
    }

    // ---- shared ----

    /** The user's address with that id, else the default one, else the first; null without any. */
    private JsonObject deliverAddress(JsonObject user, String id) {
        if (user == null) {
            return null;
        }
        JsonObject chosen = ownAddress(user, id);
        List<JsonObject> all = rowsOf("addresses", "userId", s(user, "userId"));
        for (JsonObject a : all) {
            if (chosen == null && i(a, "sign") == 1) {
                chosen = a;
            }
        }
        return chosen != null ? chosen : all.isEmpty() ? null : all.get(0);
    }

    private static String fullAddress(JsonObject a) {
        return s(a, "province") + s(a, "city") + s(a, "area") + s(a, "address");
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
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double d(JsonObject o, String key) {
        return parseDouble(s(o, key), 0);
    }

    private static int i(JsonObject o, String key) {
        return parseInt(s(o, key));
    }

    /** Adds the text unless the array holds it; whether it was added. */
    private static boolean addOnce(JsonArray array, String text) {
        if (contains(array, text)) {
            return false;
        }
        array.add(text);
        return true;
    }

    private static String join(List<String> parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            out.append(out.length() == 0 ? "" : ",").append(part);
        }
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }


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
        o.addProperty("commissionPrice", commission(d(g, "price")));
        o.addProperty("ticketLabel", ticketsOfGoods(g).isEmpty() ? "" : s(ticketsOfGoods(g).get(0), "ticketName"));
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

    private static JsonObject failCode(String code, String msg) {
        JsonObject out = fail(msg);
        out.addProperty("return_code", code);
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

    /** What a VIP earns on goods sold at the price, as a post's goods (MediaApi) shows it. */
    private String commission(double price) {
        return money(price * d(data.getAsJsonObject("liveOptions"), "commissionRate"));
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
