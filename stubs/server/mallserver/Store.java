// Stand-in for the mall's API server: the in-memory state behind MallServer, seeded from stubs/server/seed.json.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {
    public static final String BLACKLISTED = "The token has been blacklisted";
    static final int PAGE_SIZE = 10;
    static final int POINTS_PER_YUAN = 100;
    /** Paths (after the /api/{prefix}/app/v1/ prefix) that need a known token. */
    static final Set<String> LOGIN = new HashSet<>(Arrays.asList(
            "message/index", "message/type/index", "message/read_all", "message/read_at", "user/info", "login/dismiss",
            "user/info/setting", "order/smscode", "user/address/list", "user/address/delete", "user/address/default",
            "user/address/smscode", "user/address/setting", "user/praise/product", "user/praise/article", "user/cash/list",
            "cashcard/exchange", "user/claim/create", "user/claim", "user/claim/detail", "user/claim/cancel",
            "payment/detail", "user/order/detail", "user/order/cancel", "user/order/list", "payment/app/create",
            "order/check", "order/isvalidate", "order/create", "cart", "cart/add", "cart/update", "cart/delete",
            "product/praise/add", "coupon/exchange", "user/coupon", "user/favorite/article", "article/mark/add",
            "user/upload/avatar", "search/history", "search/history/clear"));

    final JsonObject seed;
    final String host;
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonObject> skus = new HashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> payments = new HashMap<>();
    final Map<String, JsonObject> claims = new LinkedHashMap<>();
    final Map<String, JsonObject> userCoupons = new HashMap<>();
    final Map<String, Integer> advertHits = new HashMap<>();
    final Set<String> usedCards = new HashSet<>();
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    final Random random = new Random();
    String lastSmsCode;
    String guestCity;
    int seq = 1000;

    static class User {
        String id, mobile, password, nickname, realname = "", avatar = "", city, wxOpenid;
        int cash;
        final List<JsonObject> cashLog = new ArrayList<>();
        final Map<String, Integer> cart = new LinkedHashMap<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final Set<String> praisedItems = new LinkedHashSet<>(), praisedArticles = new LinkedHashSet<>(), favArticles = new LinkedHashSet<>();
        final List<String> coupons = new ArrayList<>();
        final List<String> history = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Set<String> verifiedMobiles = new HashSet<>();
    }

    static class Order {
        String sn, userId, type, status = "UNPAID", createdAt, completedAt = "", paymentSn = "", gateway = "", note, userCouponId = "", addressId = "";
        String addrName, addrMobile, addrText;
        BigDecimal goodsAmount, delivery, discount, total;
        int points;
        final List<JsonObject> items = new ArrayList<>();
    }

    public Store(String seedJson, String host) {
        this.host = host;
        this.seed = JsonParser.parseString(seedJson.replace("{host}", host)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.put(s(g, "item_id"), g);
            for (JsonElement k : g.getAsJsonArray("sku")) {
                JsonObject sku = k.getAsJsonObject();
                sku.addProperty("item_id", s(g, "item_id"));
                skus.put(s(sku, "sku_id"), sku);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) articles.put(s(e.getAsJsonObject(), "article_id"), e.getAsJsonObject());
        guestCity = s(seed.getAsJsonArray("cities").get(0).getAsJsonObject(), "enterprise_code");
    }

    // ---------------------------------------------------------------- test hooks

    /** Marks an order paid, as the payment channel's notice would; only tests call this. */
    public synchronized boolean markPaid(String orderSn) {
        Order o = orders.get(orderSn);
        if (o == null || !o.status.equals("UNPAID")) return false;
        JsonObject pay = payments.get(o.paymentSn);
        if (pay != null) {
            pay.addProperty("order_payment_status", "PAID");
            pay.addProperty("order_payment_completed_at", now());
        }
        paid(o, pay == null ? "" : s(pay, "third_gateway"));
        return true;
    }

    /** Moves a paid order on (DELIVERED, COMPLETED, REFUNDED), as the merchant would; only tests call this. */
    public synchronized boolean setOrderStatus(String orderSn, String status) {
        Order o = orders.get(orderSn);
        if (o == null) return false;
        o.status = status;
        return true;
    }

    /** Moves a claim on (PROCESSING, SUCCESS, REFUSED), as the merchant would; only tests call this. */
    public synchronized boolean setClaimStatus(String claimId, String status) {
        JsonObject c = claims.get(claimId);
        if (c == null) return false;
        c.addProperty("claim_status", status);
        return true;
    }

    public synchronized String lastSmsCode() {
        return lastSmsCode;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Books points to a user (negative = spent), as orders and cards do; only tests call this. */
    public synchronized void addPoints(String mobile, int amount, String title) {
        cash(users.get(mobile), amount, title);
    }

    // ---------------------------------------------------------------- routing

    public synchronized JsonObject handle(String method, String path, Map<String, String> p, String token, byte[] upload) {
        User u = token == null ? null : tokens.get(token);
        if (LOGIN.contains(path) && u == null) return fail(BLACKLISTED);
        boolean post = method.equals("POST");
        switch (path) {
            case "version": return ok(seed.get("version"));
            case "advert": return ok(filter(seed.getAsJsonArray("adverts"), "advert_code", p(p, "code")));
            case "advert/hit": return advertHit(p(p, "advert_id"));
            case "page": return pageByCode(p(p, "page_code"));
            case "home/upper": return homeUpper(u);
            case "amap/ip": return ok(obj("amapip_id", u != null && u.city != null ? u.city : guestCity));
            case "home/recommend/article": return homeRecommend(u, p);
            case "product/recommend/items": return ok(obj("items", page(byPraise(), p, g -> itemsBean(g, u))));
            case "discover/home": return discoverHome(p);
            case "discover/article": return ok(obj("data", page(new ArrayList<>(articles.values()), p, this::nArticle)));
            case "catgory": return ok(seed.get("categories"));
            case "label": return ok(seed.get("labels"));
            case "product/list": return ok(obj("data", page(goodsList(p), p, g -> goodsItem(g, u, p))));
            case "article/list": return ok(obj("data", page(articleFilter(p), p, a -> articleItem(a, u))));
            case "special/index": return specialIndex(p);
            case "special/detail": return specialDetail(p(p, "special_id"));
            case "city": return post ? selectCity(u, p(p, "enterprise_code")) : cities(u);
            case "product/app/detail": return productDetail(p(p, "item_id"), u);
            case "product/sku/detail": return skuDetail(p(p, "item_id"));
            case "coupon/list": return couponList();
            case "product/recommend": return recommend(p(p, "item_id"), u);
            case "article/app/detail": return articleDetail(p(p, "article_id"), u);
            case "article/praise/list": return praiseUsers(p(p, "article_id"), p);
            case "search/result": return search(p(p, "kw"), u);
            case "user/address/area/list": return ok(seed.get("areas"));
            // account (AccountModel / SearchHistoryModel)
            case "login/smscode": return sendSms(p(p, "mobile"), "login");
            case "register/smscode": return users.containsKey(p(p, "mobile")) ? fail("该手机号已注册") : sendSms(p(p, "mobile"), "register");
            case "register": return register(p(p, "mobile"), p(p, "verify"), p(p, "password"));
            case "login": return login(p(p, "mobile"), p(p, "password"), "");
            case "login/code": return p(p, "verify").isEmpty() ? fail("请输入验证码") : login(p(p, "mobile"), "", p(p, "verify"));
            case "password/reset": return resetPassword(p(p, "mobile"), p(p, "verify"), p(p, "password"));
            case "login/wechat": return loginWechat(p);
            case "login/h5": return u == null ? fail(BLACKLISTED) : ok(obj("login_data", token));
            case "search/history": return ok(history(u));
            case "search/history/clear": u.history.clear(); return ok("清除成功", null);
            // logged in
            case "message/index": return ok(messageIndex(u));
            case "message/type/index": return ok(obj("data", messagesOfType(u, p(p, "message_type"))));
            case "message/read_all": return readMessages(u, p(p, "message_type"), null);
            case "message/read_at": return readMessages(u, null, p(p, "id"));
            case "user/info": return ok(userInfo(u));
            case "login/dismiss": tokens.values().removeIf(x -> x == u); return ok("退出成功", null);
            case "user/info/setting": return userSetting(u, p);
            case "order/smscode": case "user/address/smscode": return sendSms(p(p, "mobile"), "verify");
            case "user/address/list": return ok(toArray(u.addresses));
            case "user/address/delete": return deleteAddress(u, p(p, "address_id"));
            case "user/address/default": return post ? setDefaultAddress(u, p(p, "address_id")) : ok(defaultAddress(u));
            case "user/address/setting": return saveAddress(u, p);
            case "user/praise/product": return ok(obj("products", page(ids(u.praisedItems, goods), p, g -> goodsItem(g, u, p))));
            case "user/praise/article": return ok(obj("articles", page(ids(u.praisedArticles, articles), p, a -> articleItem(a, u))));
            case "user/favorite/article": return ok(obj("articles", page(matchKw(ids(u.favArticles, articles), p(p, "kw"), "article_title", "short_title"), p, a -> articleItem(a, u))));
            case "user/cash/list": return cashList(u, p);
            case "cashcard/exchange": return exchangeCard(u, p(p, "cash_card_code"));
            case "product/praise/add": return praiseItem(u, p(p, "item_id"));
            case "article/mark/add": return markArticle(u, p(p, "article_id"), p(p, "status"));
            case "coupon/exchange": return exchangeCoupon(u, p(p, "coupon_code"));
            case "user/coupon": return ok(obj("coupons", userCouponList(u, "1".equals(p(p, "user_coupon_available")))));
            case "cart": return ok(cart(u));
            case "cart/add": return cartSet(u, p(p, "sku_id"), num(p(p, "number"), 1), true);
            case "cart/update": return cartSet(u, p(p, "sku_id"), num(p(p, "number"), 0), false);
            case "cart/delete": return u.cart.remove(p(p, "sku_id")) != null ? ok("删除成功", null) : fail("购物车中没有该商品");
            case "order/check": return orderCheck(u, p);
            case "order/isvalidate": return ok(new com.google.gson.JsonPrimitive(needsVerify(u, p(p, "mobile")) ? "yes" : "no"));
            case "order/create": return orderCreate(u, p);
            case "user/order/list": return orderList(u, p);
            case "user/order/detail": return orderDetail(u, p(p, "order_sn"));
            case "user/order/cancel": return cancelOrder(u, p(p, "order_sn"));
            case "payment/app/create": return createPayment(u, p);
            case "payment/detail": return paymentDetail(u, p(p, "payment_sn"));
            case "user/claim/create": return createClaim(u, p);
            case "user/claim": return claimList(u, p);
            case "user/claim/detail": return claimDetail(u, p(p, "claim_id"));
            case "user/claim/cancel": return cancelClaim(u, p(p, "claim_id"));
            case "user/upload/avatar": return uploadAvatar(u, upload);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    JsonObject sendSms(String mobile, String type) {
        if (!mobile.matches("^1\\d{10}$")) return fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        lastSmsCode = code;
        System.out.println("[mallserver] SMS " + type + " to " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    boolean checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    JsonObject register(String mobile, String code, String password) {
        if (users.containsKey(mobile)) return fail("该手机号已注册");
        if (!password.matches("^[a-zA-Z\\d]{6,16}$")) return fail("密码需为6-16位字母或数字");
        if (!checkCode(mobile, code)) return fail("验证码错误");
        User u = newUser(mobile);
        u.password = password;
        return ok("注册成功", null);
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(++seq);
        u.mobile = mobile;
        u.nickname = "用户" + (mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : u.id);
        users.put(mobile, u);
        cash(u, seed.get("new_user_points").getAsInt(), "注册赠送");
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", s(m, "id") + "-" + u.id);
            u.messages.add(m);
        }
        return u;
    }

    JsonObject login(String mobile, String password, String code) {
        User u = users.get(mobile);
        if (!code.isEmpty()) {
            if (!checkCode(mobile, code)) return fail("验证码错误");
            if (u == null) u = newUser(mobile);
        } else if (u == null || u.password == null || !u.password.equals(password)) {
            return fail("手机号或密码错误");
        }
        return session(u);
    }

    JsonObject session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject d = userInfo(u);
        d.addProperty("token", token);
        d.addProperty("user_id", u.id);
        return ok("登录成功", d);
    }

    JsonObject resetPassword(String mobile, String code, String password) {
        User u = users.get(mobile);
        if (u == null) return fail("该手机号未注册");
        if (!password.matches("^[a-zA-Z\\d]{6,16}$")) return fail("密码需为6-16位字母或数字");
        if (!checkCode(mobile, code)) return fail("验证码错误");
        u.password = password;
        tokens.values().removeIf(x -> x == u);
        return ok("密码已重置", null);
    }

    JsonObject loginWechat(Map<String, String> p) {
        String openid = p(p, "openid");
        if (openid.isEmpty()) return fail("微信授权失败");
        for (User u : users.values()) if (openid.equals(u.wxOpenid)) return session(u);
        User u = newUser("wx_" + openid);
        u.wxOpenid = openid;
        if (!p(p, "nickname").isEmpty()) u.nickname = p(p, "nickname");
        u.avatar = p(p, "headimgurl");
        return session(u);
    }

    // ---------------------------------------------------------------- WeChat sign-in (api.weixin.qq.com/sns/...)

    final Map<String, String> wxTokens = new HashMap<>();

    /** No WeChat app here: the code its reply carries stands for the WeChat user, openid "wx" + code. */
    public synchronized JsonObject wechat(String path, Map<String, String> p) {
        JsonObject r = new JsonObject();
        String openid = wxTokens.get(p(p, "access_token"));
        // Any non-empty code is accepted here, as often as it is sent, and appid, secret and
        // grant_type are ignored. WeChat takes each code only once and only with the app's own
        // appid and secret. Its reply also carries expires_in, refresh_token and scope, which this
        // one leaves out.
        if (path.equals("oauth2/access_token") && !p(p, "code").isEmpty()) {
            String token = UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, "wx" + p(p, "code"));
            // Tokens stored here never expire. WeChat's access tokens lapse after two hours.
            r.addProperty("access_token", token);
            r.addProperty("openid", "wx" + p(p, "code"));
        } else if (path.equals("userinfo") && openid != null && openid.equals(p(p, "openid"))) {
            r.addProperty("openid", openid);
            // A unionid is always returned here. WeChat returns one only for apps bound to an
            // open-platform account.
            r.addProperty("unionid", "union_" + openid);
            r.addProperty("nickname", "微信用户" + openid.substring(Math.max(2, openid.length() - 4)));
            r.addProperty("headimgurl", host + "/img/" + openid + ".png");
        } else {
            r.addProperty("errcode", path.equals("userinfo") ? 40001 : 40029);
            r.addProperty("errmsg", path.equals("userinfo") ? "invalid credential" : "invalid code");
        }
        return r;
    }

    JsonArray history(User u) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < u.history.size(); i++) {
            JsonObject h = obj("_id", String.valueOf(i + 1));
            h.addProperty("kw", u.history.get(i));
            a.add(h);
        }
        return a;
    }

    JsonObject userInfo(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("user_avatar", u.avatar);
        d.addProperty("user_nickname", u.nickname);
        d.addProperty("user_mobile", u.mobile);
        d.addProperty("user_point", String.valueOf(u.cash));
        d.addProperty("user_cash_point", String.valueOf(u.cash));
        d.addProperty("favorite_number", String.valueOf(u.favArticles.size()));
        d.addProperty("praise_number", String.valueOf(u.praisedItems.size() + u.praisedArticles.size()));
        return d;
    }

    JsonObject userSetting(User u, Map<String, String> p) {
        String name = p(p, "user_nickname");
        if (name.isEmpty()) return fail("昵称不能为空");
        u.nickname = name;
        u.realname = p(p, "user_realname");
        return ok("修改成功", null);
    }

    JsonObject uploadAvatar(User u, byte[] file) {
        if (file == null || file.length == 0) return fail("上传失败");
        String name = "avatar-" + u.id + "-" + (++seq) + ".png";
        files.put(name, file);
        u.avatar = host + "/files/" + name;
        return ok("上传成功", obj("user_avatar", u.avatar));
    }

    // ---------------------------------------------------------------- messages

    JsonArray messageIndex(User u) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject m : u.messages) {
            JsonObject t = types.computeIfAbsent(s(m, "type"), k -> {
                JsonObject o = obj("type", k);
                o.addProperty("no_read_number", 0);
                return o;
            });
            t.addProperty("message", s(m, "title"));
            if (!m.has("read_at")) t.addProperty("no_read_number", t.get("no_read_number").getAsInt() + 1);
        }
        return toArray(new ArrayList<>(types.values()));
    }

    JsonArray messagesOfType(User u, String type) {
        JsonArray a = new JsonArray();
        for (int i = u.messages.size() - 1; i >= 0; i--) {
            JsonObject m = u.messages.get(i);
            if (!type.isEmpty() && !type.equals(s(m, "type"))) continue;
            JsonObject cm = new JsonObject();
            cm.addProperty("_id", s(m, "id"));
            cm.addProperty("capp_message_type", s(m, "type"));
            cm.addProperty("capp_message_title", s(m, "title"));
            cm.addProperty("capp_message_content", s(m, "content"));
            cm.addProperty("capp_message_content_id", m.has("content_id") ? m.get("content_id").getAsInt() : 0);
            cm.addProperty("capp_message_image", s(m, "image"));
            cm.addProperty("capp_message_second_type", s(m, "type"));
            cm.addProperty("created_at", s(m, "created_at"));
            cm.addProperty("updated_at", s(m, "created_at"));
            cm.addProperty("capp_message_number_people", String.valueOf(users.size()));
            JsonObject o = obj("_id", s(m, "id"));
            o.addProperty("user_id", Integer.parseInt(u.id));
            o.addProperty("capp_message_id", s(m, "id"));
            o.addProperty("capp_message_type", s(m, "type"));
            o.addProperty("capp_message_user_content_id", cm.get("capp_message_content_id").getAsInt());
            o.addProperty("capp_message_user_service_at", s(m, "created_at"));
            o.addProperty("capp_message_user_read_at", s(m, "read_at"));
            o.addProperty("capp_log", "");
            o.addProperty("created_at", s(m, "created_at"));
            o.addProperty("updated_at", s(m, "created_at"));
            o.add("capp_message", cm);
            a.add(o);
        }
        return a;
    }

    JsonObject readMessages(User u, String type, String id) {
        int n = 0;
        for (JsonObject m : u.messages) {
            if ((type != null && (type.isEmpty() || type.equals(s(m, "type")))) || (id != null && id.equals(s(m, "id")))) {
                if (!m.has("read_at")) m.addProperty("read_at", now());
                n++;
            }
        }
        return n > 0 || type != null ? ok("", null) : fail("消息不存在");
    }

    void message(User u, String type, String title, String content) {
        JsonObject m = obj("id", "m" + (++seq));
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("image", "");
        m.addProperty("created_at", now());
        u.messages.add(m);
    }

    // ---------------------------------------------------------------- catalogue

    JsonObject advertHit(String id) {
        for (JsonElement e : seed.getAsJsonArray("adverts")) {
            if (id.equals(s(e.getAsJsonObject(), "advert_id"))) {
                advertHits.merge(id, 1, Integer::sum);
                return ok("", null);
            }
        }
        return fail("广告不存在");
    }

    JsonObject pageByCode(String code) {
        JsonArray a = filter(seed.getAsJsonArray("pages"), "page_code", code);
        return a.size() > 0 ? ok(a.get(0)) : fail("页面不存在");
    }

    /** The travel tags again, and the articles of the home's travel list (NRecommendArticlesBean) under "articles". */
    JsonObject homeRecommend(User u, Map<String, String> p) {
        JsonObject d = obj("recommend_articles", articleList(new ArrayList<>(articles.values()), u, false));
        d.add("articles", page(new ArrayList<>(articles.values()), p, this::nArticle));
        return ok(d);
    }

    JsonObject homeUpper(User u) {
        JsonObject d = new JsonObject();
        d.add("slides", seed.get("slides"));
        d.add("specials", specials());
        JsonArray flash = new JsonArray(), hot = new JsonArray(), holiday = new JsonArray(), food = new JsonArray();
        for (JsonObject g : byPraise()) {
            if (g.get("is_flash").getAsBoolean()) flash.add(itemsBean(g, u));
            hot.add(itemsBean(g, u));
            // the holiday and food sections: goods of the 旅行 (52) and 美食 (11) categories
            String parent = parentOf(s(g, "category_id"));
            if (parent.equals("52")) holiday.add(itemsBean(g, u));
            if (parent.equals("11")) food.add(itemsBean(g, u));
        }
        d.add("flash_items", flash);
        d.add("recommend_items", hot);
        d.add("holiday_items", holiday);
        d.add("food_items", food);
        d.add("recommend_articles", articleList(new ArrayList<>(articles.values()), u, false));
        return ok(d);
    }

    List<JsonObject> byPraise() {
        List<JsonObject> l = new ArrayList<>(goods.values());
        l.sort(Comparator.comparingInt((JsonObject g) -> g.get("praise_count").getAsInt()).reversed());
        return l;
    }

    JsonObject itemsBean(JsonObject g, User u) {
        JsonObject o = obj("item_id", s(g, "item_id"));
        o.addProperty("short_title", s(g, "goods_short_title"));
        o.addProperty("goods_image", s(g, "goods_image"));
        o.addProperty("price", s(g, "price"));
        o.addProperty("item_praise_count", g.get("praise_count").getAsInt());
        o.addProperty("praise", u != null && u.praisedItems.contains(s(g, "item_id")));
        o.addProperty("area", s(g, "area"));
        return o;
    }

    JsonArray articleList(List<JsonObject> list, User u, boolean tagList) {
        JsonArray a = new JsonArray();
        for (JsonObject ar : list) {
            JsonObject o = articleItem(ar, u);
            o.addProperty("goods_article_title", s(ar, "article_title"));
            if (tagList) o.add("tag", arr(s(ar, "label")));
            else o.addProperty("tag", s(ar, "label"));
            a.add(o);
        }
        return a;
    }

    JsonObject nArticle(JsonObject a) {
        JsonObject o = obj("article_id", s(a, "article_id"));
        o.addProperty("goods_article_title", s(a, "article_title"));
        o.addProperty("praise", String.valueOf(a.get("praise_count").getAsInt()));
        o.addProperty("updated_at", s(a, "updated_at"));
        o.addProperty("article_image", s(a, "article_image"));
        o.add("img", a.get("img"));
        return o;
    }

    JsonObject discoverHome(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>(goods.values());
        boolean near = "1".equals(p(p, "location_sort"));
        if (near) list.sort(Comparator.comparingDouble(g -> distance(g, p)));
        JsonArray item = new JsonArray(), rec = new JsonArray();
        for (JsonObject g : list) {
            JsonObject o = obj("item_id", s(g, "item_id"));
            o.addProperty("goods_title", s(g, "goods_title"));
            o.addProperty("goods_short_title", s(g, "goods_short_title"));
            o.addProperty("goods_sub_title", s(g, "goods_sub_title"));
            o.addProperty("goods_image", s(g, "goods_image"));
            o.addProperty("distance", near ? km(distance(g, p)) : "");
            item.add(o);
        }
        for (JsonObject g : byPraise()) {
            JsonObject o = obj("item_id", s(g, "item_id"));
            o.addProperty("title", s(g, "goods_title"));
            rec.add(o);
        }
        JsonObject d = obj("item", item);
        d.add("recommend_items", rec);
        return ok(d);
    }

    double distance(JsonObject g, Map<String, String> p) {
        double lat1 = Math.toRadians(dbl(p(p, "goods_lat"))), lat2 = Math.toRadians(g.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(g.get("lng").getAsDouble() - dbl(p(p, "goods_lng")));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static String km(double d) {
        return d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d);
    }

    String parentOf(String categoryId) {
        for (JsonElement c : seed.getAsJsonArray("categories"))
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("child"))
                if (categoryId.equals(s(ch.getAsJsonObject(), "category_id"))) return s(c.getAsJsonObject(), "category_id");
        return "";
    }

    boolean inCategories(JsonObject o, Map<String, String> p) {
        List<String> parents = split(p(p, "cat_parent")), children = split(p(p, "cat_children"));
        return (parents.isEmpty() || parents.contains(parentOf(s(o, "category_id"))))
                && (children.isEmpty() || children.contains(s(o, "category_id")));
    }

    List<JsonObject> goodsList(Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        String code = p(p, "coupon_id");
        JsonObject coupon = code.isEmpty() ? null : couponByCode(code);
        for (JsonObject g : matchKw(new ArrayList<>(goods.values()), p(p, "kw"), "goods_title", "goods_short_title")) {
            if (!inCategories(g, p)) continue;
            if ("1".equals(p(p, "is_flash")) && !g.get("is_flash").getAsBoolean()) continue;
            if (!code.isEmpty() && (coupon == null || !"1".equals(s(g, "item_selling")))) continue;
            l.add(g);
        }
        String sort = p(p, "sort");
        if (sort.startsWith("sales")) l.sort(Comparator.comparingInt(g -> g.get("sales").getAsInt()));
        if (sort.startsWith("price")) l.sort(Comparator.comparing(g -> money(s(g, "price"))));
        if (sort.endsWith("_desc")) java.util.Collections.reverse(l);
        if ("1".equals(p(p, "location_sort"))) l.sort(Comparator.comparingDouble(g -> distance(g, p)));
        return l;
    }

    JsonObject goodsItem(JsonObject g, User u, Map<String, String> p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"item_id", "goods_title", "goods_short_title", "goods_image", "price", "price_original", "goods_type", "area", "address", "operator_username"})
            o.addProperty(k, s(g, k));
        o.addProperty("short_title", s(g, "goods_short_title"));
        o.addProperty("goods_image_thumb", s(g, "goods_image"));
        o.addProperty("item_price_original", s(g, "price_original"));
        o.addProperty("is_flash", g.get("is_flash").getAsBoolean());
        o.addProperty("praise", u != null && u.praisedItems.contains(s(g, "item_id")));
        o.addProperty("item_praise_count", g.get("praise_count").getAsInt());
        o.addProperty("collection_number", String.valueOf(g.get("praise_count").getAsInt()));
        o.addProperty("distance", p != null && "1".equals(p(p, "location_sort")) ? km(distance(g, p)) : "");
        o.addProperty("h5_url", host + "/h5/product/" + s(g, "item_id"));
        o.add("tag", g.get("tag"));
        return o;
    }

    List<JsonObject> articleFilter(Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        String label = p(p, "label");
        for (JsonObject a : matchKw(new ArrayList<>(articles.values()), p(p, "kw"), "article_title", "short_title")) {
            if (!inCategories(a, p)) continue;
            if (!label.isEmpty() && !label.equals(s(a, "label")) && !label.equals(labelId(s(a, "label")))) continue;
            l.add(a);
        }
        if (p(p, "sort").startsWith("sales")) l.sort(Comparator.comparingInt(a -> a.get("reads_count").getAsInt()));
        if (p(p, "sort").endsWith("_desc")) java.util.Collections.reverse(l);
        return l;
    }

    String labelId(String name) {
        JsonArray a = filter(seed.getAsJsonArray("labels"), "name", name);
        return a.size() > 0 ? s(a.get(0).getAsJsonObject(), "id") : "";
    }

    JsonObject articleItem(JsonObject a, User u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"article_id", "article_title", "short_title", "article_image", "article_author", "created_at", "item_id"})
            o.addProperty(k, s(a, k));
        o.addProperty("article_praise_count", a.get("praise_count").getAsInt());
        o.addProperty("article_favorite_count", a.get("favorite_count").getAsInt());
        o.addProperty("praise", u != null && u.praisedArticles.contains(s(a, "article_id")));
        o.addProperty("h5_url", host + "/h5/article/" + s(a, "article_id"));
        o.add("tag", arr(s(a, "label")));
        return o;
    }

    JsonArray specials() {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("specials")) {
            JsonObject sp = e.getAsJsonObject().deepCopy();
            sp.addProperty("special_item_cnt", sp.getAsJsonArray("item_ids").size());
            sp.remove("item_ids");
            a.add(sp);
        }
        return a;
    }

    JsonObject specialIndex(Map<String, String> p) {
        JsonArray all = specials();
        JsonObject d = new JsonObject();
        d.addProperty("total", all.size());
        d.addProperty("per_page", PAGE_SIZE);
        d.addProperty("current_page", Math.max(1, num(p(p, "page"), 1)));
        d.addProperty("last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        d.add("specials", all);
        return ok(d);
    }

    JsonObject specialDetail(String id) {
        JsonArray a = filter(seed.getAsJsonArray("specials"), "special_id", id);
        if (a.size() == 0) return fail("活动不存在");
        JsonObject sp = a.get(0).getAsJsonObject(), special = new JsonObject();
        special.addProperty("id", Integer.parseInt(id));
        for (String k : new String[]{"special_content", "special_describe", "special_end_at", "special_start_at", "special_status", "special_title", "created_at"})
            special.addProperty(k, s(sp, k));
        JsonArray items = new JsonArray();
        Set<String> in = new HashSet<>();
        for (JsonElement e : sp.getAsJsonArray("item_ids")) {
            JsonObject g = goods.get(e.getAsString());
            in.add(s(g, "item_id"));
            JsonObject o = obj("item_id", s(g, "item_id"));
            o.addProperty("title", s(g, "goods_title"));
            o.addProperty("image_url", s(g, "goods_image"));
            o.addProperty("price", s(g, "price"));
            o.addProperty("origin_price", s(g, "price_original"));
            o.addProperty("total_stock", stock(g));
            items.add(o);
        }
        JsonArray rec = new JsonArray();
        for (JsonObject g : byPraise()) if (!in.contains(s(g, "item_id"))) rec.add(itemsBean(g, null));
        JsonObject d = obj("special", special);
        d.add("items", items);
        d.add("recommend_items", rec);
        return ok(d);
    }

    int stock(JsonObject g) {
        int n = 0;
        for (JsonElement k : g.getAsJsonArray("sku")) n += k.getAsJsonObject().get("sku_stock").getAsInt();
        return n;
    }

    JsonObject cities(User u) {
        String code = u != null && u.city != null ? u.city : guestCity;
        JsonArray all = seed.getAsJsonArray("cities");
        JsonObject d = obj("enterprise_select", filter(all, "enterprise_code", code).get(0));
        d.add("enterprises", all);
        return ok(d);
    }

    JsonObject selectCity(User u, String code) {
        if (filter(seed.getAsJsonArray("cities"), "enterprise_code", code).size() == 0) return fail("城市不存在");
        if (u != null) u.city = code;
        else guestCity = code;
        return ok("切换成功", null);
    }

    JsonObject productDetail(String id, User u) {
        JsonObject g = goods.get(id);
        if (g == null) return fail("商品不存在");
        JsonObject item = new JsonObject();
        item.add("goods_options", g.get("options"));
        item.addProperty("goods_price", s(g, "price"));
        for (String k : new String[]{"item_validity_at", "goods_describe", "goods_type", "goods_title", "goods_sub_title", "goods_short_title", "goods_contact", "item_selling"})
            item.addProperty(k, s(g, k));
        item.add("img", arr(s(g, "goods_image")));
        item.add("mito", arr(s(g, "goods_image")));
        item.addProperty("item_least", g.get("item_least").getAsInt());
        item.addProperty("item_limit", g.get("item_limit").getAsInt());
        JsonObject d = obj("item", item);
        d.addProperty("praise", String.valueOf(u != null && u.praisedItems.contains(id)));
        d.addProperty("h5_url", host + "/h5/product/" + id);
        d.addProperty("share_qrcode_img", host + "/img/qrcode" + id + ".png");
        d.add("tag", g.get("tag"));
        for (JsonObject a : articles.values()) {
            if (id.equals(s(a, "item_id"))) {
                JsonObject ar = obj("goods_article_id", s(a, "article_id"));
                ar.addProperty("goods_article_title", s(a, "article_title"));
                ar.addProperty("goods_article_image", s(a, "article_image"));
                ar.addProperty("praise_number", String.valueOf(a.get("praise_count").getAsInt()));
                d.add("article", ar);
                break;
            }
        }
        d.add("recommend_items", recommend(id, u).get("data"));
        d.add("sku", skuModels(g));
        return ok(d);
    }

    JsonArray skuModels(JsonObject g) {
        JsonArray a = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("sku")) {
            JsonObject k = e.getAsJsonObject(), o = new JsonObject();
            for (String f : new String[]{"sku_id", "sku_sn", "sku_price"}) o.addProperty(f, s(k, f));
            o.addProperty("sku_stock", k.get("sku_stock").getAsInt());
            o.addProperty("sku_identifier", identifier(k).toString());
            o.addProperty("sku_explain", s(k, "value"));
            o.addProperty("sku_option_flash_end_at", g.get("is_flash").getAsBoolean() ? s(g, "item_validity_at") : "");
            a.add(o);
        }
        return a;
    }

    JsonObject identifier(JsonObject sku) {
        return obj(s(goods.get(s(sku, "item_id")), "spec"), s(sku, "value"));
    }

    JsonObject skuDetail(String id) {
        JsonObject g = goods.get(id);
        if (g == null) return fail("商品不存在");
        JsonArray values = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("sku")) values.add(s(e.getAsJsonObject(), "value"));
        JsonObject d = obj("sku_values", obj(s(g, "spec"), values));
        d.add("sku", skuModels(g));
        return ok(d);
    }

    JsonObject recommend(String id, User u) {
        JsonObject g = goods.get(id);
        if (g == null) return fail("商品不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : byPraise()) {
            if (o == g || !"1".equals(s(o, "item_selling"))) continue;
            if (parentOf(s(o, "category_id")).equals(parentOf(s(g, "category_id")))) l.add(0, o);
            else l.add(o);
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(goodsItem(o, u, null));
        return ok(a);
    }

    JsonObject articleDetail(String id, User u) {
        JsonObject a = articles.get(id);
        if (a == null) return fail("文章不存在");
        a.addProperty("reads_count", a.get("reads_count").getAsInt() + 1);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"article_id", "article_author", "created_at", "article_image", "article_detail"}) d.addProperty(k, s(a, k));
        d.addProperty("goods_article_title", s(a, "article_title"));
        d.addProperty("html", s(a, "article_detail"));
        d.addProperty("h5_url", host + "/h5/article/" + id);
        d.addProperty("reads_count", s(a, "reads_count"));
        d.addProperty("praise_count", s(a, "praise_count"));
        d.addProperty("favorite_count", s(a, "favorite_count"));
        d.addProperty("praise", u != null && u.praisedArticles.contains(id));
        d.addProperty("favorite", u != null && u.favArticles.contains(id));
        if (goods.containsKey(s(a, "item_id"))) d.add("goods", goodsItem(goods.get(s(a, "item_id")), u, null));
        JsonArray avatars = new JsonArray();
        for (User x : users.values()) if (x.praisedArticles.contains(id)) avatars.add(x.avatar);
        d.add("praise_user_avatar", avatars);
        List<JsonObject> others = new ArrayList<>(articles.values());
        others.remove(a);
        d.add("recommend_articles", articleList(others, u, true));
        return ok(d);
    }

    JsonObject praiseUsers(String id, Map<String, String> p) {
        if (!articles.containsKey(id)) return fail("文章不存在");
        List<JsonObject> l = new ArrayList<>();
        for (User x : users.values()) {
            if (!x.praisedArticles.contains(id)) continue;
            JsonObject o = obj("user_avatar", x.avatar);
            o.addProperty("name", x.nickname);
            l.add(o);
        }
        return ok(obj("user", page(l, p, o -> o)));
    }

    JsonObject search(String kw, User u) {
        if (u != null && !kw.isEmpty()) {
            u.history.remove(kw);
            u.history.add(0, kw);
        }
        JsonArray items = new JsonArray(), arts = new JsonArray();
        for (JsonObject g : matchKw(new ArrayList<>(goods.values()), kw, "goods_title", "goods_short_title")) {
            JsonObject o = new JsonObject();
            o.addProperty("item_id", Integer.parseInt(s(g, "item_id")));
            o.addProperty("goods_type", s(g, "goods_type"));
            o.addProperty("is_praise", u != null && u.praisedItems.contains(s(g, "item_id")));
            o.addProperty("item_praise_count", g.get("praise_count").getAsInt());
            o.addProperty("goods_title", s(g, "goods_title"));
            o.addProperty("short_title", s(g, "goods_short_title"));
            o.addProperty("goods_image", s(g, "goods_image"));
            o.addProperty("price", s(g, "price"));
            o.addProperty("price_original", money(s(g, "price_original")).intValue());
            o.add("tag", g.get("tag"));
            items.add(o);
        }
        for (JsonObject a : matchKw(new ArrayList<>(articles.values()), kw, "article_title", "short_title")) {
            JsonObject o = articleItem(a, u);
            o.addProperty("article_praise_count", s(a, "praise_count"));
            o.addProperty("article_favorite_count", s(a, "favorite_count"));
            arts.add(o);
        }
        JsonObject d = obj("item", items);
        d.add("article", arts);
        return ok(d);
    }

    // ---------------------------------------------------------------- praise, favourites, points

    JsonObject praiseItem(User u, String id) {
        JsonObject g = goods.get(id);
        if (g == null) return fail("商品不存在");
        if (!u.praisedItems.add(id)) return fail("您已经点过赞了～");
        g.addProperty("praise_count", g.get("praise_count").getAsInt() + 1);
        return ok("点赞成功", null);
    }

    JsonObject markArticle(User u, String id, String status) {
        JsonObject a = articles.get(id);
        if (a == null) return fail("文章不存在");
        boolean changed;
        String count;
        switch (status) {
            case "PRAISE": changed = u.praisedArticles.add(id); count = "praise_count"; break;
            case "UNPRAISE": case "CANCEL_PRAISE": changed = u.praisedArticles.remove(id); count = "praise_count"; break;
            case "FAVORITE": changed = u.favArticles.add(id); count = "favorite_count"; break;
            case "UNFAVORITE": case "CANCEL_FAVORITE": changed = u.favArticles.remove(id); count = "favorite_count"; break;
            default: return fail("操作类型不正确");
        }
        if (changed) a.addProperty(count, a.get(count).getAsInt() + (status.contains("UN") || status.startsWith("CANCEL") ? -1 : 1));
        return ok("操作成功", null);
    }

    void cash(User u, int amount, String title) {
        u.cash += amount;
        JsonObject r = obj("dynamic_type", amount >= 0 ? "INCOME" : "EXPENSE");
        r.addProperty("dynamic_title", title);
        r.addProperty("dynamic_amount", String.valueOf(Math.abs(amount)));
        r.addProperty("created_at", now());
        u.cashLog.add(0, r);
    }

    JsonObject cashList(User u, Map<String, String> p) {
        String type = p(p, "dynamic_type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : u.cashLog) if (type.isEmpty() || type.equals(s(r, "dynamic_type"))) l.add(r);
        JsonObject urls = seed.getAsJsonObject("cash_urls");
        JsonObject d = obj("user_cash_point", String.valueOf(u.cash));
        d.add("user_cash_exchange_url", urls.get("user_cash_exchange_url"));
        d.add("user_cash_rule_url", urls.get("user_cash_rule_url"));
        d.add("data", page(l, p, r -> r));
        JsonObject r = ok(d);
        r.addProperty("user_cash_point", String.valueOf(u.cash));
        r.add("user_cash_exchange_url", urls.get("user_cash_exchange_url"));
        return r;
    }

    JsonObject exchangeCard(User u, String code) {
        JsonArray a = filter(seed.getAsJsonArray("cash_cards"), "code", code);
        if (a.size() == 0) return fail("积分卡不存在");
        if (!usedCards.add(code)) return fail("积分卡已被使用");
        cash(u, a.get(0).getAsJsonObject().get("points").getAsInt(), "积分卡兑换");
        return ok("兑换成功", null);
    }

    // ---------------------------------------------------------------- coupons

    JsonObject couponByCode(String code) {
        JsonArray a = filter(seed.getAsJsonArray("coupons"), "coupon_code", code);
        return a.size() > 0 ? a.get(0).getAsJsonObject() : null;
    }

    JsonObject couponBean(JsonObject c) {
        JsonObject o = c.deepCopy();
        String id = s(c, "coupon_id");
        int given = 0, used = 0;
        for (JsonObject uc : userCoupons.values()) {
            if (!id.equals(s(uc, "coupon_id"))) continue;
            given++;
            if (uc.get("used").getAsBoolean()) used++;
        }
        o.addProperty("id", id);
        o.addProperty("coupon_give", given);
        o.addProperty("exchanged_count", given);
        o.addProperty("coupon_used", used);
        o.addProperty("created_at", s(c, "coupon_start"));
        o.addProperty("updated_at", s(c, "coupon_start"));
        JsonObject r = new JsonObject();
        r.addProperty("id", Integer.parseInt(id));
        r.addProperty("coupon_id", Integer.parseInt(id));
        r.addProperty("coupon_restrict_amount", s(c, "coupon_restrict_amount"));
        r.addProperty("coupon_restrict_store", "ALL");
        r.addProperty("coupon_restrict_store_all", 1);
        r.addProperty("coupon_restrict_store_default", 0);
        r.addProperty("created_at", s(c, "coupon_start"));
        r.addProperty("updated_at", s(c, "coupon_start"));
        o.add("coupon_restrict", r);
        return o;
    }

    JsonObject couponList() {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("coupons"))
            if (!"1".equals(s(e.getAsJsonObject(), "coupon_hidden"))) a.add(couponBean(e.getAsJsonObject()));
        return ok(a);
    }

    JsonObject exchangeCoupon(User u, String code) {
        JsonObject c = couponByCode(code);
        if (c == null) return fail("优惠券不存在");
        if (today().compareTo(s(c, "coupon_end")) > 0) return fail("优惠券已过期");
        JsonObject bean = couponBean(c);
        if (bean.get("coupon_give").getAsInt() >= c.get("coupon_quantity").getAsInt()) return fail("优惠券已被领完");
        int mine = 0;
        for (String id : u.coupons) if (s(userCoupons.get(id), "coupon_id").equals(s(c, "coupon_id"))) mine++;
        if (mine >= c.get("coupon_limit_by_user").getAsInt()) return fail("已达到领取上限");
        JsonObject uc = obj("id", String.valueOf(++seq));
        uc.addProperty("coupon_id", s(c, "coupon_id"));
        uc.addProperty("user_coupon_start", today());
        uc.addProperty("user_coupon_end", s(c, "coupon_available_end"));
        uc.addProperty("used", false);
        userCoupons.put(s(uc, "id"), uc);
        u.coupons.add(s(uc, "id"));
        return ok("兑换成功", null);
    }

    boolean available(JsonObject uc) {
        return !uc.get("used").getAsBoolean() && today().compareTo(s(uc, "user_coupon_end")) <= 0;
    }

    JsonObject couponsBean(JsonObject uc) {
        JsonObject c = couponBean(couponById(s(uc, "coupon_id")));
        JsonObject o = obj("id", s(uc, "id"));
        o.addProperty("user_coupon_start", s(uc, "user_coupon_start"));
        o.addProperty("user_coupon_end", s(uc, "user_coupon_end"));
        o.addProperty("user_coupon_status", uc.get("used").getAsBoolean() ? "USED" : available(uc) ? "AVAILABLE" : "EXPIRED");
        o.add("coupon_restrict", c.get("coupon_restrict"));
        o.add("coupon", c);
        return o;
    }

    JsonObject couponById(String id) {
        return filter(seed.getAsJsonArray("coupons"), "coupon_id", id).get(0).getAsJsonObject();
    }

    JsonArray userCouponList(User u, boolean availableOnes) {
        JsonArray a = new JsonArray();
        for (String id : u.coupons) {
            JsonObject uc = userCoupons.get(id);
            if (available(uc) == availableOnes) a.add(couponsBean(uc));
        }
        return a;
    }

    // ---------------------------------------------------------------- cart

    JsonArray cart(User u) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : u.cart.entrySet()) {
            JsonObject k = skus.get(e.getKey()), g = goods.get(s(k, "item_id"));
            JsonObject o = obj("item_id", s(g, "item_id"));
            o.addProperty("goods_short_title", s(g, "goods_short_title"));
            o.addProperty("goods_type", s(g, "goods_type"));
            o.addProperty("goods_type_name", typeName(s(g, "goods_type")));
            o.addProperty("sku_id", s(k, "sku_id"));
            o.addProperty("sku_sn", s(k, "sku_sn"));
            o.addProperty("sku_price", money(s(k, "sku_price")));
            o.addProperty("sku_stock", k.get("sku_stock").getAsInt());
            o.addProperty("img", s(g, "goods_image"));
            o.addProperty("number", e.getValue());
            o.addProperty("sku_identifier", identifier(k).toString());
            o.addProperty("sku_identifier_json", identifier(k).toString());
            o.addProperty("flag", 0);
            o.addProperty("item_selling", s(g, "item_selling"));
            o.addProperty("item_validity_at", s(g, "item_validity_at"));
            a.add(o);
        }
        return a;
    }

    String typeName(String code) {
        return s(filter(seed.getAsJsonArray("goods_types"), "code", code).get(0).getAsJsonObject(), "name");
    }

    JsonObject cartSet(User u, String skuId, int number, boolean add) {
        JsonObject k = skus.get(skuId);
        if (k == null) return fail("商品规格不存在");
        if (!add && !u.cart.containsKey(skuId)) return fail("购物车中没有该商品");
        if (!"1".equals(s(goods.get(s(k, "item_id")), "item_selling"))) return fail("该商品已停售");
        int n = add ? u.cart.getOrDefault(skuId, 0) + number : number;
        if (number < 1) return fail("商品最小数量为1");
        if (n > k.get("sku_stock").getAsInt()) return fail("商品库存不足");
        u.cart.put(skuId, n);
        return ok(add ? "加入购物车成功" : "修改成功", null);
    }

    // ---------------------------------------------------------------- orders

    /** Prices the skus map {"sku_id":"qty"}; returns an error message, or null after filling o. */
    String price(User u, Map<String, String> p, Order o) {
        JsonObject map;
        try {
            map = JsonParser.parseString(p(p, "skus")).getAsJsonObject();
        } catch (RuntimeException e) {
            return "请选择商品";
        }
        if (map.size() == 0) return "请选择商品";
        String type = p(p, "paid_type");
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> e : map.entrySet()) {
            JsonObject k = skus.get(e.getKey());
            if (k == null) return "商品规格不存在";
            JsonObject g = goods.get(s(k, "item_id"));
            int qty = num(e.getValue().getAsString(), 0);
            if (!"1".equals(s(g, "item_selling"))) return s(g, "goods_short_title") + "已停售";
            if (!type.isEmpty() && !type.equals(s(g, "goods_type"))) return "核销类与快递类商品需分开结算";
            type = s(g, "goods_type");
            if (qty < Math.max(1, g.get("item_least").getAsInt())) return "商品起售数量为" + Math.max(1, g.get("item_least").getAsInt());
            if (g.get("item_limit").getAsInt() > 0 && qty > g.get("item_limit").getAsInt()) return "商品限购" + g.get("item_limit").getAsInt() + "件";
            if (qty > k.get("sku_stock").getAsInt()) return s(g, "goods_short_title") + "库存不足";
            BigDecimal line = money(s(k, "sku_price")).multiply(BigDecimal.valueOf(qty));
            sum = sum.add(line);
            JsonObject it = obj("item_id", s(g, "item_id"));
            it.addProperty("sku_id", s(k, "sku_id"));
            it.addProperty("sku_identifier", identifier(k).toString());
            it.addProperty("goods_title", s(g, "goods_title"));
            it.addProperty("goods_short_title", s(g, "goods_short_title"));
            it.addProperty("goods_image", s(g, "goods_image"));
            it.addProperty("goods_type", s(g, "goods_type"));
            it.addProperty("goods_contact", s(g, "goods_contact"));
            it.addProperty("item_validity_at", s(g, "item_validity_at"));
            it.addProperty("sku_price", fmt(money(s(k, "sku_price"))));
            it.addProperty("number", qty);
            it.addProperty("total_amount", fmt(line));
            o.items.add(it);
        }
        o.type = type;
        o.goodsAmount = sum;
        o.delivery = type.equals("PHYSICAL") ? money(s(seed.getAsJsonObject(), "delivery_amount")) : BigDecimal.ZERO;
        o.discount = BigDecimal.ZERO;
        String ucId = p(p, "user_coupon_id");
        if (!ucId.isEmpty()) {
            JsonObject uc = userCoupons.get(ucId);
            if (uc == null || !u.coupons.contains(ucId) || !available(uc)) return "优惠券不可用";
            JsonObject c = couponById(s(uc, "coupon_id"));
            if (sum.compareTo(money(s(c, "coupon_restrict_amount"))) < 0) return "未满足优惠券使用条件";
            o.discount = money(s(c, "coupon_amount")).min(sum);
            o.userCouponId = ucId;
        }
        o.total = sum.add(o.delivery).subtract(o.discount);
        return null;
    }

    JsonObject orderCheck(User u, Map<String, String> p) {
        Order o = new Order();
        String err = price(u, p, o);
        if (err != null) return fail(err);
        List<String> ids = new ArrayList<>();
        for (JsonObject it : o.items) ids.add(s(it, "sku_id"));
        JsonObject d = obj("sku_ids", String.join(",", ids));
        d.add("item", toArray(o.items));
        d.addProperty("goods_type", o.type);
        d.addProperty("goods_amount", fmt(o.goodsAmount));
        d.addProperty("delivery_amount", fmt(o.delivery));
        d.addProperty("discount_amount", fmt(o.discount));
        BigDecimal cashAmount = BigDecimal.valueOf(u.cash).divide(BigDecimal.valueOf(POINTS_PER_YUAN)).min(o.total);
        d.addProperty("total_amount", fmt("TRUE".equalsIgnoreCase(p(p, "is_use_cash_point")) ? o.total.subtract(cashAmount) : o.total));
        d.addProperty("user_cash_point", String.valueOf(u.cash));
        d.addProperty("cash_point_amount", fmt(cashAmount));
        JsonArray coupons = new JsonArray();
        for (String id : u.coupons) {
            JsonObject uc = userCoupons.get(id);
            if (available(uc) && o.goodsAmount.compareTo(money(s(couponById(s(uc, "coupon_id")), "coupon_restrict_amount"))) >= 0)
                coupons.add(couponsBean(uc));
        }
        d.add("coupons", coupons);
        JsonObject addr = defaultAddress(u);
        if (addr != null) d.add("address", addr);
        return ok(d);
    }

    boolean needsVerify(User u, String mobile) {
        return !mobile.isEmpty() && !mobile.equals(u.mobile) && !u.verifiedMobiles.contains(mobile);
    }

    JsonObject orderCreate(User u, Map<String, String> p) {
        Order o = new Order();
        String err = price(u, p, o);
        if (err != null) return fail(err);
        if (o.type.equals("PHYSICAL")) {
            JsonObject a = p(p, "address_id").isEmpty() ? defaultAddress(u) : address(u, p(p, "address_id"));
            if (a == null) return fail("请选择收货地址");
            o.addressId = s(a, "id");
            o.addrName = s(a, "user_address_addressee");
            o.addrMobile = s(a, "user_address_mobile");
            o.addrText = s(a, "user_address_province") + s(a, "user_address_city") + s(a, "user_address_district") + s(a, "user_address_detail");
        } else {
            o.addrName = p(p, "address_name").isEmpty() ? u.nickname : p(p, "address_name");
            o.addrMobile = p(p, "address_mobile").isEmpty() ? u.mobile : p(p, "address_mobile");
            o.addrText = "";
            if (needsVerify(u, o.addrMobile)) {
                if (!checkCode(o.addrMobile, p(p, "verify"))) return fail("验证码错误");
                u.verifiedMobiles.add(o.addrMobile);
            }
        }
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        o.userId = u.id;
        o.note = p(p, "note");
        o.createdAt = now();
        for (JsonObject it : o.items) {
            JsonObject k = skus.get(s(it, "sku_id"));
            k.addProperty("sku_stock", k.get("sku_stock").getAsInt() - it.get("number").getAsInt());
            JsonObject g = goods.get(s(it, "item_id"));
            g.addProperty("sales", g.get("sales").getAsInt() + it.get("number").getAsInt());
        }
        if (!o.userCouponId.isEmpty()) userCoupons.get(o.userCouponId).addProperty("used", true);
        orders.put(o.sn, o);
        JsonObject d = obj("order_sn", o.sn);
        d.addProperty("order_total_amount", fmt(o.total));
        return ok("下单成功", d);
    }

    Order order(User u, String sn) {
        Order o = orders.get(sn);
        return o != null && o.userId.equals(u.id) ? o : null;
    }

    static String statusName(Order o) {
        switch (o.status) {
            case "UNPAID": return "待付款";
            case "PAID": return o.type.equals("VIRTUAL") ? "未使用" : "待发货";
            case "DELIVERED": return "已发货";
            case "RECEIVED": return "已收货";
            case "COMPLETED": return "已完成";
            case "REFUNDED": return "已退款";
            default: return "已取消";
        }
    }

    JsonArray orderItems(Order o) {
        JsonArray a = new JsonArray();
        for (JsonObject it : o.items) {
            JsonObject m = obj("item_id", s(it, "item_id"));
            m.addProperty("order_item_quantity", s(it, "number"));
            m.addProperty("order_item_price", s(it, "sku_price"));
            m.addProperty("order_item_total_amount", s(it, "total_amount"));
            m.add("sku_identifier", JsonParser.parseString(s(it, "sku_identifier")));
            m.addProperty("item_validity_at", s(it, "item_validity_at"));
            m.addProperty("goods_image_thumb", s(it, "goods_image"));
            m.addProperty("goods_contact", s(it, "goods_contact"));
            m.addProperty("goods_short_title", s(it, "goods_short_title"));
            m.addProperty("goods_title", s(it, "goods_title"));
            m.addProperty("maxnum", String.valueOf(it.get("number").getAsInt() - claimed(o, s(it, "item_id"))));
            m.addProperty("flag", 0);
            m.add("verify", it.has("verify") ? it.get("verify") : new JsonArray());
            a.add(m);
        }
        return a;
    }

    int claimed(Order o, String itemId) {
        int n = 0;
        for (JsonObject c : claims.values()) {
            if (!s(c, "order_sn").equals(o.sn) || s(c, "claim_status").equals("CANCELED")) continue;
            for (JsonElement e : c.getAsJsonArray("goods"))
                if (itemId.equals(s(e.getAsJsonObject(), "item_id"))) n += num(s(e.getAsJsonObject(), "quantity"), 0);
        }
        return n;
    }

    JsonObject orderList(User u, Map<String, String> p) {
        String status = p(p, "status"), kw = p(p, "kw");
        List<JsonObject> l = new ArrayList<>();
        List<Order> mine = new ArrayList<>(orders.values());
        java.util.Collections.reverse(mine);
        for (Order o : mine) {
            if (!o.userId.equals(u.id)) continue;
            boolean match;
            switch (status) {
                case "": match = true; break;
                case "NOT_USED": match = o.status.equals("PAID") && o.type.equals("VIRTUAL"); break;
                case "WAIT_BUYER_CONFIRM_GOODS": match = o.status.equals("DELIVERED"); break;
                default: match = o.status.equals(status);
            }
            if (!match) continue;
            if (!kw.isEmpty() && !o.sn.contains(kw) && o.items.stream().noneMatch(it -> s(it, "goods_title").contains(kw))) continue;
            JsonObject m = obj("order_sn", o.sn);
            m.addProperty("status", statusName(o));
            m.addProperty("order_status", o.status);
            m.addProperty("order_total_amount", fmt(o.total));
            m.addProperty("created_at", o.createdAt);
            m.add("order_item", orderItems(o));
            l.add(m);
        }
        return ok(obj("data", page(l, p, m -> m)));
    }

    JsonObject orderDetail(User u, String sn) {
        Order o = order(u, sn);
        if (o == null) return fail("订单不存在");
        JsonObject d = obj("order_sn", o.sn);
        d.addProperty("address_id", o.addressId);
        d.addProperty("order_total_amount", fmt(o.total));
        d.addProperty("seller", s(goods.get(s(o.items.get(0), "item_id")), "operator_username"));
        d.addProperty("created_at", o.createdAt);
        d.addProperty("completed_at", o.completedAt);
        d.addProperty("payment_tp_name", gatewayName(o.gateway));
        d.addProperty("order_delivery_amount", fmt(o.delivery));
        d.addProperty("order_discount_amount", fmt(o.discount));
        JsonObject addr = obj("name", o.addrName);
        addr.addProperty("order_address_mobile", o.addrMobile);
        addr.addProperty("order_address_address", o.addrText);
        d.add("order_address", addr);
        d.addProperty("order_type", o.type);
        d.addProperty("order_status", o.status);
        d.addProperty("order_status_name", statusName(o));
        d.addProperty("store_code", "STANDIN");
        d.addProperty("order_note", o.note);
        d.addProperty("payment_sn", o.paymentSn);
        JsonArray all = new JsonArray();
        int last = 0, open = 0;
        for (JsonObject c : claims.values()) {
            if (!s(c, "order_sn").equals(o.sn)) continue;
            JsonObject cb = obj("id", s(c, "claim_id"));
            cb.addProperty("claim_status", s(c, "claim_status"));
            all.add(cb);
            last = num(s(c, "claim_id"), 0);
            if (Arrays.asList("WAIT_PROCESS", "PROCESSING").contains(s(c, "claim_status"))) open++;
        }
        // 1 while a claim is still being handled: the app then offers no further claim
        d.addProperty("is_claim", open > 0 ? 1 : 0);
        d.addProperty("claim_id", last);
        d.add("claim_all", all);
        d.add("order_item", orderItems(o));
        JsonObject sku = new JsonObject();
        for (JsonObject it : o.items) sku.addProperty(s(it, "sku_id"), s(it, "number"));
        d.add("sku", sku);
        d.add("claim_refund_tags", seed.get("refund_tags"));
        return ok(d);
    }

    JsonObject cancelOrder(User u, String sn) {
        Order o = order(u, sn);
        if (o == null) return fail("订单不存在");
        if (!o.status.equals("UNPAID")) return fail("当前订单不可取消");
        o.status = "CANCELED";
        for (JsonObject it : o.items) {
            JsonObject k = skus.get(s(it, "sku_id"));
            k.addProperty("sku_stock", k.get("sku_stock").getAsInt() + it.get("number").getAsInt());
        }
        if (!o.userCouponId.isEmpty()) userCoupons.get(o.userCouponId).addProperty("used", false);
        if (o.points > 0) cash(u, o.points, "取消订单退还 " + o.sn);
        return ok("取消成功", null);
    }

    static String gatewayName(String g) {
        switch (g) {
            case "WECHATPAY": return "微信支付";
            case "ALIPAY": return "支付宝";
            case "UNIONPAY": return "银联支付";
            case "ICBCPAY": return "工银e支付";
            case "CASH_POINT": return "积分支付";
            default: return "";
        }
    }

    JsonObject createPayment(User u, Map<String, String> p) {
        Order o = order(u, p(p, "order_sn"));
        if (o == null) return fail("订单不存在");
        if (!o.status.equals("UNPAID")) return fail("订单已支付或已取消");
        String gw = p(p, "payment_gateway");
        boolean points = "TRUE".equalsIgnoreCase(p(p, "is_use_cash_point"));
        int need = o.total.multiply(BigDecimal.valueOf(POINTS_PER_YUAN)).setScale(0, RoundingMode.UP).intValue() - o.points;
        if (points && u.cash >= need) gw = "CASH_POINT";
        else if (gatewayName(gw).isEmpty() || gw.equals("CASH_POINT")) return fail("不支持的支付方式");
        else if (points && u.cash > 0) {
            // Points that don't cover the order are all spent on it; the channel charges the rest.
            o.points += u.cash;
            cash(u, -u.cash, "订单抵扣 " + o.sn);
        }
        BigDecimal rest = o.total.subtract(BigDecimal.valueOf(o.points).divide(BigDecimal.valueOf(POINTS_PER_YUAN))).max(BigDecimal.ZERO);
        String sn = "P" + o.sn;
        JsonObject pay = obj("order_payment_sn", sn);
        pay.addProperty("order_sn", o.sn);
        pay.addProperty("order_payment_status", "UNPAID");
        pay.addProperty("third_gateway", gw);
        pay.addProperty("payment_tp_name", gatewayName(gw));
        pay.addProperty("order_payment_completed_at", "");
        pay.addProperty("created_at", now());
        pay.addProperty("type", o.type);
        pay.addProperty("order_payment_amount", fmt(rest));
        pay.addProperty("goods_name", s(o.items.get(0), "goods_title") + (o.items.size() > 1 ? "等" + o.items.size() + "件" : ""));
        pay.addProperty("store_code", "STANDIN");
        payments.put(sn, pay);
        o.paymentSn = sn;
        o.gateway = gw;
        JsonObject d = obj("payment_sn", sn);
        if (gw.equals("CASH_POINT")) {
            cash(u, -need, "订单抵扣 " + o.sn);
            pay.addProperty("order_payment_status", "PAID");
            pay.addProperty("order_payment_completed_at", now());
            paid(o, gw);
            d.addProperty("complete_status", true);
            return ok("支付成功", d);
        }
        d.addProperty("complete_status", false);
        String nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
        // This sign is only the hash code of sn, nonce and timestamp. It is not the keyed
        // signature that the WeChat Pay and Alipay SDKs verify, so their real clients will not
        // accept these replies.
        String sign = Integer.toHexString((sn + nonce + ts).hashCode());
        if (gw.equals("WECHATPAY")) {
            JsonObject sg = obj("appid", "wx_standin");
            sg.addProperty("partnerid", "1900000000");
            sg.addProperty("prepayid", "wx" + sn);
            sg.addProperty("noncestr", nonce);
            sg.addProperty("timestamp", ts);
            sg.addProperty("package", "Sign=WXPay");
            sg.addProperty("packageX", "Sign=WXPay");
            sg.addProperty("sign", sign);
            d.add("sign", sg);
        } else if (gw.equals("ALIPAY")) {
            d.addProperty("html", "app_id=standin&out_trade_no=" + sn + "&total_amount=" + fmt(rest) + "&sign=" + sign);
        } else if (gw.equals("UNIONPAY")) {
            d.addProperty("unionpay_tn", sn);
        } else {
            JsonObject pd = obj("interfaceName", "ICBC_WAPB_B2C");
            pd.addProperty("interfaceVersion", "1.0.0.6");
            pd.addProperty("tranData", java.util.Base64.getEncoder().encodeToString(("orderid=" + sn + "&amount=" + fmt(rest)).getBytes()));
            pd.addProperty("merSignMsg", sign);
            pd.addProperty("merCert", "standin");
            d.add("postData", pd);
        }
        return ok(d);
    }

    void paid(Order o, String gw) {
        o.status = "PAID";
        o.completedAt = now();
        o.gateway = gw;
        User u = null;
        for (User x : users.values()) if (x.id.equals(o.userId)) u = x;
        if (o.type.equals("VIRTUAL")) {
            for (JsonObject it : o.items) {
                JsonArray codes = new JsonArray();
                for (int i = 0; i < it.get("number").getAsInt(); i++) {
                    JsonObject v = obj("order_verify_code", String.format("%012d", Math.abs(random.nextLong()) % 1000000000000L));
                    v.addProperty("order_verify_status", "UNUSED");
                    v.addProperty("status_name", "未使用");
                    v.addProperty("order_verify_validity_at", s(it, "item_validity_at"));
                    codes.add(v);
                }
                it.add("verify", codes);
            }
        }
        if (u != null) {
            if (!gw.equals("CASH_POINT")) cash(u, o.total.intValue(), "购物赠送 " + o.sn);
            message(u, "SYSTEM", "订单支付成功", "订单 " + o.sn + " 已支付，金额 ¥" + fmt(o.total));
        }
    }

    JsonObject paymentDetail(User u, String sn) {
        JsonObject pay = payments.get(sn);
        if (pay == null || order(u, s(pay, "order_sn")) == null) return fail("支付记录不存在");
        return ok(pay);
    }

    // ---------------------------------------------------------------- claims

    JsonObject createClaim(User u, Map<String, String> p) {
        Order o = order(u, p(p, "order_sn"));
        if (o == null) return fail("订单不存在");
        if (!Arrays.asList("PAID", "DELIVERED", "RECEIVED", "COMPLETED").contains(o.status)) return fail("当前订单不可申请售后");
        String type = p(p, "claim_type");
        if (!type.equals("REFUND") && !type.equals("OTHER")) return fail("申请类型不能为空～");
        if (type.equals("REFUND") && p(p, "claim_refund_tag").isEmpty()) return fail("申请退款类型不能为空~");
        if (p(p, "claim_mobile").isEmpty()) return fail("申请人电话不能为空～");
        if (p(p, "claim_request").isEmpty()) return fail("售后原因不能为空～");
        JsonArray goodsList;
        try {
            goodsList = JsonParser.parseString(p(p, "claim_goods")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("请选择售后商品～");
        }
        if (goodsList.size() == 0) return fail("请选择售后商品～");
        for (JsonElement e : goodsList) {
            String id = s(e.getAsJsonObject(), "item_id");
            int q = num(s(e.getAsJsonObject(), "quantity"), 0);
            JsonObject it = o.items.stream().filter(x -> s(x, "item_id").equals(id)).findFirst().orElse(null);
            if (it == null) return fail("售后商品不属于该订单");
            if (q < 1 || q > it.get("number").getAsInt() - claimed(o, id)) return fail("售后数量不正确");
        }
        JsonObject c = obj("claim_id", String.valueOf(++seq));
        c.addProperty("order_sn", o.sn);
        c.addProperty("user_id", u.id);
        c.addProperty("claim_type", type);
        c.addProperty("claim_refund_tag", p(p, "claim_refund_tag"));
        c.addProperty("claim_mobile", p(p, "claim_mobile"));
        c.addProperty("claim_request", p(p, "claim_request"));
        c.addProperty("claim_status", "WAIT_PROCESS");
        c.addProperty("created_at", now());
        c.add("goods", goodsList);
        claims.put(s(c, "claim_id"), c);
        return ok("申请提交～", obj("claim_id", s(c, "claim_id")));
    }

    static String claimStatusName(String st) {
        switch (st) {
            case "WAIT_PROCESS": return "待处理";
            case "PROCESSING": return "处理中";
            case "SUCCESS": return "已完成";
            case "REFUSED": return "已拒绝";
            default: return "已取消";
        }
    }

    JsonObject claimBean(JsonObject c) {
        Order o = orders.get(s(c, "order_sn"));
        JsonObject d = obj("claim_id", s(c, "claim_id"));
        d.addProperty("order_sn", s(c, "order_sn"));
        d.addProperty("type", s(c, "claim_type").equals("REFUND") ? "退款" : "其他");
        d.addProperty("claim_status", s(c, "claim_status"));
        d.addProperty("status", claimStatusName(s(c, "claim_status")));
        d.addProperty("claim_refund_tag", s(c, "claim_refund_tag"));
        d.addProperty("claim_request", s(c, "claim_request"));
        d.addProperty("claim_mobile", s(c, "claim_mobile"));
        d.addProperty("created_at", s(c, "created_at"));
        JsonArray items = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("goods")) {
            String id = s(e.getAsJsonObject(), "item_id");
            JsonObject it = o.items.stream().filter(x -> s(x, "item_id").equals(id)).findFirst().get();
            JsonObject m = obj("item_image", s(it, "goods_image"));
            m.addProperty("item_title", s(it, "goods_title"));
            m.addProperty("order_item_price", s(it, "sku_price"));
            m.addProperty("quantity", s(e.getAsJsonObject(), "quantity"));
            m.add("sku_identifier", JsonParser.parseString(s(it, "sku_identifier")));
            items.add(m);
        }
        d.add("item", items);
        return d;
    }

    JsonObject claimList(User u, Map<String, String> p) {
        String kw = p(p, "kw");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : claims.values()) {
            if (!s(c, "user_id").equals(u.id)) continue;
            JsonObject b = claimBean(c);
            if (!kw.isEmpty() && !s(c, "order_sn").contains(kw) && !b.toString().contains(kw)) continue;
            l.add(0, b);
        }
        return ok(obj("data", page(l, p, b -> b)));
    }

    JsonObject claimDetail(User u, String id) {
        JsonObject c = claims.get(id);
        if (c == null || !s(c, "user_id").equals(u.id)) return fail("售后单不存在");
        return ok(claimBean(c));
    }

    JsonObject cancelClaim(User u, String id) {
        JsonObject c = claims.get(id);
        if (c == null || !s(c, "user_id").equals(u.id)) return fail("售后单不存在");
        if (!Arrays.asList("WAIT_PROCESS", "PROCESSING").contains(s(c, "claim_status"))) return fail("当前售后单不可取消");
        c.addProperty("claim_status", "CANCELED");
        return ok("取消成功～", null);
    }

    // ---------------------------------------------------------------- addresses

    JsonObject address(User u, String id) {
        for (JsonObject a : u.addresses) if (s(a, "id").equals(id)) return a;
        return null;
    }

    JsonObject defaultAddress(User u) {
        for (JsonObject a : u.addresses) if (a.get("user_address_default").getAsInt() == 1) return a;
        return null;
    }

    JsonObject deleteAddress(User u, String id) {
        JsonObject a = address(u, id);
        if (a == null) return fail("地址不存在");
        u.addresses.remove(a);
        if (defaultAddress(u) == null && !u.addresses.isEmpty()) u.addresses.get(0).addProperty("user_address_default", 1);
        return ok("删除成功", null);
    }

    JsonObject setDefaultAddress(User u, String id) {
        JsonObject a = address(u, id);
        if (a == null) return fail("地址不存在");
        for (JsonObject x : u.addresses) x.addProperty("user_address_default", x == a ? 1 : 0);
        return ok("设置成功", null);
    }

    JsonObject saveAddress(User u, Map<String, String> p) {
        String id = p(p, "address_id"), mobile = p(p, "user_address_mobile");
        JsonObject a = id.isEmpty() ? null : address(u, id);
        if (!id.isEmpty() && a == null) return fail("地址不存在");
        for (String k : new String[]{"user_address_addressee", "user_address_province", "user_address_city", "user_address_detail"})
            if (p(p, k).isEmpty()) return fail("请填写完整的地址信息");
        if (!mobile.matches("^1\\d{10}$")) return fail("请输入正确的手机号");
        boolean known = a != null && mobile.equals(s(a, "user_address_mobile"));
        if (!known && needsVerify(u, mobile)) {
            if (!checkCode(mobile, p(p, "verify"))) return fail("验证码错误");
            u.verifiedMobiles.add(mobile);
        }
        if (a == null) {
            a = obj("id", String.valueOf(++seq));
            a.addProperty("user_address_default", u.addresses.isEmpty() ? 1 : 0);
            u.addresses.add(a);
        }
        for (String k : new String[]{"user_address_addressee", "user_address_mobile", "user_address_province", "user_address_city", "user_address_district", "user_address_detail"})
            a.addProperty(k, p(p, k));
        return ok("保存成功", null);
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject ok(JsonElement data) {
        return ok("", data);
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("result", true);
        r.addProperty("message", message);
        if (data != null) r.add("data", data);
        return r;
    }

    static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("result", false);
        r.addProperty("message", message);
        return r;
    }

    static JsonObject obj(String k, Object v) {
        JsonObject o = new JsonObject();
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else o.addProperty(k, (String) v);
        return o;
    }

    static JsonArray arr(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) if (!v.isEmpty()) a.add(v);
        return a;
    }

    static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static JsonArray filter(JsonArray a, String key, String value) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (value.equals(s(e.getAsJsonObject(), key))) r.add(e);
        return r;
    }

    static List<JsonObject> ids(Set<String> ids, Map<String, JsonObject> from) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) if (from.containsKey(id)) l.add(0, from.get(id));
        return l;
    }

    static List<JsonObject> matchKw(List<JsonObject> l, String kw, String... keys) {
        if (kw.isEmpty()) return l;
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) for (String k : keys) if (s(o, k).contains(kw)) { r.add(o); break; }
        return r;
    }

    static JsonArray page(List<JsonObject> l, Map<String, String> p, java.util.function.Function<JsonObject, JsonObject> f) {
        int page = Math.max(1, num(p(p, "page"), 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(l.size(), page * PAGE_SIZE); i++) a.add(f.apply(l.get(i)));
        return a;
    }

    static List<String> split(String v) {
        List<String> l = new ArrayList<>();
        for (String x : v.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String p(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static BigDecimal money(String v) {
        try {
            return new BigDecimal(v);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

}
