/*
 * Stand-in backend (see StandInServer): loan market and content: loan list (filtered, sorted,
 * paged), ad lists per page type, news, platform search and feedback, and the worth quiz.
 */
package com.wh.yuqian.turtlecredit.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.wh.yuqian.turtlecredit.server.StandInServer.Fail;
import static com.wh.yuqian.turtlecredit.server.StandInServer.Raw;
import static com.wh.yuqian.turtlecredit.server.StandInServer.Req;
import static com.wh.yuqian.turtlecredit.server.StandInServer.esc;
import static com.wh.yuqian.turtlecredit.server.StandInServer.map;
import static com.wh.yuqian.turtlecredit.server.StandInServer.seed;
import static com.wh.yuqian.turtlecredit.server.StandInServer.str;

class MarketRoutes {

    /** Money ranges of moneyScope 0..5 (yuan) and terms of timeScope 0..6 (days), as the loan filter offers them. */
    private static final int[][] MONEY = {{0, 999}, {1000, 3000}, {3000, 5000}, {5000, 10000}, {10000, 20000}, {20001, Integer.MAX_VALUE}};
    private static final int[] DAYS = {29, 30, 60, 90, 120, 180, 360};

    static void register(StandInServer s) {
        s.route("/spread/loanList", MarketRoutes::loanList);
        s.route("/spread/adList", MarketRoutes::adList);
        s.route("/h5/product", MarketRoutes::productPage);
        s.route("/campaign/list", MarketRoutes::news);
        s.route("/h5/news", MarketRoutes::newsPage);
        s.route("/h5/platform", MarketRoutes::platformPage);
        s.route("/credit/search", MarketRoutes::search);
        s.route("/credit/feedback", MarketRoutes::reportPlatform);
        s.route("/worth/questions", MarketRoutes::questions);
        s.route("/worth/result", MarketRoutes::worth);
    }

    private static List<JsonObject> products(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed("market").getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("appLogoUrl", AppRoutes.abs(req, str(p, "appLogoUrl")));
            p.addProperty("h5Page", req.base() + "/h5/product?id=" + str(p, "spreadId"));
            p.addProperty("spreadUrl", str(p, "h5Page"));
            list.add(p);
        }
        return list;
    }

    private static int num(JsonObject o, String key) {
        return (int) Double.parseDouble(str(o, key).replaceAll("[^\\d.]", ""));
    }

    /**
     * loanType "0" easiest approval first, "1" fastest lending first, "2" lowest rate first,
     * "3" only products matching moneyScope and timeScope. 10 a page, pageNo from 1.
     */
    private static Object loanList(Req req) throws Fail {
        if (req.ex.getRequestHeaders().getFirst("sign") != null) req.signed(); // a stale session is turned away
        List<JsonObject> list = products(req);
        String type = req.p("loanType");
        if ("0".equals(type)) list.sort(Comparator.comparingInt((JsonObject p) -> num(p, "loanSuccRate")).reversed());
        if ("1".equals(type)) list.sort(Comparator.comparingInt(p -> num(p, "lendingMinutes")));
        if ("2".equals(type)) list.sort(Comparator.comparingDouble(p -> Double.parseDouble(str(p, "rate").replace("%", ""))));
        if ("3".equals(type)) {
            int money = req.num("moneyScope", -1), time = req.num("timeScope", -1);
            list.removeIf(p -> money >= 0 && money < MONEY.length
                    && (num(p, "maxMoney") < MONEY[money][0] || num(p, "minMoney") > MONEY[money][1]));
            list.removeIf(p -> time >= 0 && time < DAYS.length
                    && (num(p, "loanMinDay") > DAYS[time] || num(p, "loanTermDay") < DAYS[time]));
        }
        int pageNo = req.num("pageNo", 1);
        return map("pageNo", String.valueOf(pageNo), "totalPageNo", StandInServer.totalPages(list.size(), 10),
                "spreadAppList", StandInServer.page(list, pageNo, 10));
    }

    /** The products placed on one page type ("5", "7", "11", "20".."24"); page counts from 0, 10 a page. */
    private static Object adList(Req req) throws Fail {
        JsonElement ids = seed("market").getAsJsonObject("ads").get(req.need("pageType", "广告位不能为空"));
        if (ids == null) throw new Fail("1002", "广告位不存在");
        List<JsonObject> products = products(req), list = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            for (JsonObject p : products) if (id.getAsString().equals(str(p, "spreadId"))) list.add(p);
        }
        int page = req.num("page", 0);
        return map("pageNo", String.valueOf(page), "totalPageNo", StandInServer.totalPages(list.size(), 10),
                "spreadAppList", StandInServer.page(list, page + 1, 10));
    }

    private static Object productPage(Req req) {
        for (JsonObject p : products(req)) {
            if (str(p, "spreadId").equals(req.p("id"))) {
                return Raw.html(str(p, "appName"), "<p>" + esc(str(p, "summary")) + "</p><p>额度 " + esc(str(p, "minMoney")) + "-"
                        + esc(str(p, "maxMoney")) + " 元，日利率 " + esc(str(p, "rate")) + "，" + esc(str(p, "lendingTime")) + "放款</p>");
            }
        }
        return new Raw(404, "text/plain", new byte[0], null);
    }

    /** News, newest first, paged by pageNo (from 1) and pageSize. */
    private static Object news(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed("market").getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("logoUrl", AppRoutes.abs(req, str(n, "logoUrl")));
            n.addProperty("h5Url", req.base() + "/h5/news?id=" + str(n, "id"));
            n.addProperty("totalNum", String.valueOf(n.get("totalNum").getAsInt() + req.server.newsReaders.getOrDefault(str(n, "id"), 0)));
            n.remove("content");
            list.add(n);
        }
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "publishedTime")).reversed());
        return map("campaignList", StandInServer.page(list, req.num("pageNo", 1), Math.max(1, req.num("pageSize", 20))));
    }

    private static Object newsPage(Req req) {
        for (JsonElement e : seed("market").getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "id").equals(req.p("id"))) {
                req.server.newsReaders.merge(str(n, "id"), 1, Integer::sum);
                return Raw.html(str(n, "title"), "<p>" + esc(str(n, "publishedTime")) + "</p><p>" + esc(str(n, "content")) + "</p>");
            }
        }
        return new Raw(404, "text/plain", new byte[0], null);
    }

    /** The platform whose name equals the query, or else contains it (or is contained in it). */
    private static JsonObject platform(Req req, String name) {
        JsonObject partial = null;
        for (JsonElement e : seed("market").getAsJsonArray("platforms")) {
            JsonObject p = e.getAsJsonObject();
            String n = str(p, "productName");
            if (n.equals(name)) return p;
            if (partial == null && name.length() >= 2 && (n.contains(name) || name.contains(n))) partial = p;
        }
        return partial;
    }

    private static Object search(Req req) throws Fail {
        String name = req.need("productName", "请输入网贷名称").replace(" ", "");
        JsonObject p = platform(req, name);
        if (p == null) return map("productName", name, "collectionStatus", "0");
        p.addProperty("collectionStatus", "1");
        p.addProperty("logoUrl", AppRoutes.abs(req, str(p, "logoUrl")));
        p.addProperty("collectionUrl", req.base() + "/h5/platform?name=" + URLEncoder.encode(str(p, "productName"), StandardCharsets.UTF_8));
        return p;
    }

    /** The searched platform's own page. */
    private static Object platformPage(Req req) {
        JsonObject p = platform(req, req.p("name"));
        if (p == null || !str(p, "productName").equals(req.p("name"))) return new Raw(404, "text/plain", new byte[0], null);
        return Raw.html(str(p, "productName"), "<p>" + esc(str(p, "productName")) + ("1".equals(str(p, "productType"))
                ? "：借款记录上报央行征信" : "：借款记录不上报央行征信") + "</p>");
    }

    /** Records a platform the search did not know. */
    private static Object reportPlatform(Req req) throws Fail {
        String name = req.need("productName", "输入内容不能为空").replace(" ", "");
        if (platform(req, name) != null) throw new Fail("1004", "该平台已收录，请直接查询");
        req.server.reportedPlatforms.merge(name, 1, Integer::sum);
        return map("productName", name, "collectionStatus", "0");
    }

    /** The quiz, without the options' worth values. */
    private static Object questions(Req req) {
        JsonArray questions = seed("market").getAsJsonArray("questions");
        for (JsonElement q : questions) {
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("optionList")) o.getAsJsonObject().remove("worth");
        }
        return questions;
    }

    /** ids = one chosen option id per question, joined by "#"; worth = base + the options' values. */
    private static Object worth(Req req) throws Fail {
        JsonObject market = seed("market");
        Set<Integer> answered = new HashSet<>();
        int worth = market.get("worthBase").getAsInt();
        for (String id : req.need("ids", "这题还没有做完呦").split("#")) {
            boolean known = false;
            int q = 0;
            for (JsonElement e : market.getAsJsonArray("questions")) {
                for (JsonElement o : e.getAsJsonObject().getAsJsonArray("optionList")) {
                    if (id.equals(str(o.getAsJsonObject(), "id"))) {
                        known = answered.add(q);
                        worth += o.getAsJsonObject().get("worth").getAsInt();
                    }
                }
                q++;
            }
            if (!known) throw new Fail("1001", "答案有误，请重新作答");
        }
        if (answered.size() != market.getAsJsonArray("questions").size()) throw new Fail("1001", "这题还没有做完呦");
        return map("worth", worth + "万");
    }
}
