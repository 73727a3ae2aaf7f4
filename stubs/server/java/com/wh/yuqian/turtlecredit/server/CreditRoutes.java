/*
 * Stand-in backend (see StandInServer): the credit-reference-centre query (state per user,
 * image captcha after a wrong password), credit reports, the call-detail report (collected
 * through a carrier login page), the credit evaluation computed from what the user gave, and
 * the home header built from it.
 */
package com.wh.yuqian.turtlecredit.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.wh.yuqian.turtlecredit.server.StandInServer.Fail;
import static com.wh.yuqian.turtlecredit.server.StandInServer.Raw;
import static com.wh.yuqian.turtlecredit.server.StandInServer.Req;
import static com.wh.yuqian.turtlecredit.server.StandInServer.esc;
import static com.wh.yuqian.turtlecredit.server.StandInServer.map;
import static com.wh.yuqian.turtlecredit.server.StandInServer.seed;
import static com.wh.yuqian.turtlecredit.server.StandInServer.str;

class CreditRoutes {

    private static final String[] SECTIONS = {"loanInfoVM", "cradInfoVM", "publicInfoVM", "queryInfoVM"};
    private static final String[] SECTION_TITLES = {"贷款情况", "信用卡情况", "公共记录", "查询记录"};

    static void register(StandInServer s) {
        s.route("/personalCredit/status", CreditRoutes::status);
        s.route("/personalCredit/login", CreditRoutes::login);
        s.route("/personalCredit/imageCode", CreditRoutes::imageCode);
        s.route("/personalCredit/captcha/*", CreditRoutes::captchaImage);
        s.route("/personalCredit/report", req -> report(req, null));
        s.route("/personalCredit/reportById", req -> report(req, req.need("personalCreditId", "报告编号不能为空")));
        s.route("/personalCredit/list", CreditRoutes::reportList);
        s.route("/h5/report", CreditRoutes::reportPage);
        s.route("/phoneData/url", CreditRoutes::phoneDataUrl);
        s.route("/h5/phoneReport", CreditRoutes::phoneReportPage);
        s.route("/evaluation/data", CreditRoutes::evaluation);
        s.route("/evaluation/list", req -> req.user().evaluations);
        s.route("/home/upperData", CreditRoutes::home);
    }

    /** body.errCode: "7000" not queried, "9000" generating, "success" ready, "8000" failed. */
    private static Object status(Req req) throws Fail {
        User u = req.user();
        u.advance();
        return map("errCode", u.creditState);
    }

    /** A credit-centre session: [tranNo, captcha demanded or null]. */
    private static String[] session(Req req, String token) {
        String[] s = req.server.creditSessions.get(token);
        if (s == null) req.server.creditSessions.put(token, s = new String[]{req.server.id(), null});
        return s;
    }

    /** A new captcha for the session; its code is printed to stdout and drawn in the image. */
    private static Map<String, Object> captcha(Req req, String token) {
        String[] s = session(req, token);
        s[1] = req.server.lastCaptcha = req.server.code(4);
        System.out.println("[stand-in] credit-centre captcha for session " + token + ": " + s[1]);
        return map("tranNo", s[0], "token", token, "img_path", req.base() + "/personalCredit/captcha/" + token + "-" + req.server.id() + ".png");
    }

    private static Object login(Req req) throws Fail {
        User u = req.user();
        String token = req.p("token").isEmpty() ? req.server.id() : req.p("token");
        String[] s = session(req, token);
        if (s[1] != null && !s[1].equalsIgnoreCase(req.p("imageCode"))) {
            throw new Fail("8101", "图形验证码错误", captcha(req, token));
        }
        JsonObject account = null;
        // The credit-centre login is checked only against the seed's accounts (account, password,
        // identityCode); no credit centre is contacted.
        for (JsonElement e : seed("credit").getAsJsonArray("accounts")) {
            if (str(e.getAsJsonObject(), "account").equals(req.p("account"))) account = e.getAsJsonObject();
        }
        if (account == null || !str(account, "password").equals(req.p("password"))) {
            throw new Fail("8102", "登录名或密码错误", captcha(req, token));
        }
        if (!str(account, "identityCode").equals(req.p("verificationCode"))) {
            Map<String, Object> body = map("tranNo", s[0], "token", token, "img_path", "");
            if (s[1] != null) body = captcha(req, token);
            throw new Fail("8103", "身份验证码错误", body);
        }
        req.server.creditSessions.remove(token);
        u.creditAccount = account;
        u.creditState = "9000";
        // No report is fetched at this point; the state is set to "9000" with a ready time
        // generateMillis ahead.
        u.creditReadyAt = System.currentTimeMillis() + req.server.generateMillis;
        return map("errCode", u.creditState);
    }

    private static Object imageCode(Req req) throws Fail {
        String token = req.need("token", "会话已失效，请重新登录");
        if (!req.server.creditSessions.containsKey(token)) throw new Fail("8104", "会话已失效，请重新登录");
        return captcha(req, token);
    }

    private static Object captchaImage(Req req) throws Exception {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        String[] s = req.server.creditSessions.get(name.substring(0, name.indexOf('-')));
        if (s == null || s[1] == null) return new Raw(404, "text/plain", new byte[0], null);
        return new Raw(200, "image/png", StandInServer.png(88, 40, 0x3366aa, s[1]), null);
    }

    /** The latest report, or the one with this id; section links point at /h5/report. */
    private static Object report(Req req, String id) throws Fail {
        User u = req.user();
        u.advance();
        for (JsonObject r : u.reports) {
            if (id != null && !id.equals(str(r, "personalCreditId"))) continue;
            JsonObject out = r.deepCopy();
            for (String section : SECTIONS) {
                out.getAsJsonObject(section).addProperty("h5Page", req.base() + "/h5/report?id=" + str(r, "personalCreditId") + "&section=" + section);
            }
            return out;
        }
        throw new Fail("7000", id == null ? "您还没有征信报告" : "报告不存在");
    }

    private static Object reportList(Req req) throws Fail {
        User u = req.user();
        u.advance();
        List<Object> list = new ArrayList<>();
        for (JsonObject r : u.reports) list.add(map("personalCreditId", str(r, "personalCreditId"), "updateTime", str(r, "updateTime")));
        return list;
    }

    /** One report section as a page; the app adds the session token to the link. */
    private static Object reportPage(Req req) throws Fail {
        User u = req.server.sessions.get(req.p("token"));
        if (u == null) throw new Fail("1016", "登录已失效，请重新登录");
        for (JsonObject r : u.reports) {
            for (int i = 0; i < SECTIONS.length; i++) {
                if (str(r, "personalCreditId").equals(req.p("id")) && SECTIONS[i].equals(req.p("section"))) {
                    StringBuilder sb = new StringBuilder("<table>");
                    for (Map.Entry<String, JsonElement> e : r.getAsJsonObject(SECTIONS[i]).entrySet()) {
                        sb.append("<tr><td>").append(esc(e.getKey())).append("</td><td>").append(esc(e.getValue().getAsString())).append("</td></tr>");
                    }
                    return Raw.html(SECTION_TITLES[i], sb.append("</table>").toString());
                }
            }
        }
        return new Raw(404, "text/plain", new byte[0], null);
    }

    /**
     * The call-detail page: the last ready report (beginTime "0"; isExistence "1" while a newer one
     * is generating), or the carrier login page that collects one (none yet, or beginTime "1" to
     * update). errCode 10000 while the first one is generating, 11000 once when generation failed.
     */
    private static Object phoneDataUrl(Req req) throws Fail {
        User u = req.user();
        u.advance();
        if ("10000".equals(u.phoneState) && u.phoneReport == null) throw new Fail("10000", "通话详单生成中");
        if ("11000".equals(u.phoneState)) {
            u.phoneState = u.phoneReport == null ? "" : "1";
            throw new Fail("11000", "通话详单生成失败");
        }
        String existence = "10000".equals(u.phoneState) ? "1" : "0";
        if (u.phoneReport != null && !"1".equals(req.p("beginTime"))) {
            return map("url", req.base() + "/h5/phoneReport?mobile=" + u.mobile, "state", "1", "isExistence", existence);
        }
        String serial = AuthRoutes.newSerial(req, u, "detail");
        return map("url", req.base() + "/h5/authorize?serialNumber=" + serial, "state", "0", "isExistence", existence);
    }

    /** Called by the carrier login page: the carrier of the mobile's prefix collects its records. */
    static void collectPhoneData(StandInServer server, User u) {
        u.phoneNext = null;
        JsonObject credit = seed("credit");
        for (Map.Entry<String, JsonElement> carrier : credit.getAsJsonObject("carriers").entrySet()) {
            for (JsonElement prefix : carrier.getValue().getAsJsonArray()) {
                if (u.mobile.startsWith(prefix.getAsString())) {
                    // The call-detail figures are not collected from a carrier but derived from
                    // the mobile's hash. With h = 1000: blackCount is 1000 % 3 = 1, monthMoney is
                    // 30 + 1000 % 170 = 180, and 1000 % 3 + 1 = 2 regions are taken from
                    // activeCities at indexes (1000 + 0) % size and (1000 + 1) % size.
                    int h = Math.abs(u.mobile.hashCode());
                    JsonArray cities = credit.getAsJsonArray("activeCities");
                    u.phoneNext = new JsonObject();
                    u.phoneNext.addProperty("carrier", carrier.getKey());
                    u.phoneNext.addProperty("blackCount", String.valueOf(h % 3));
                    u.phoneNext.addProperty("monthMoney", String.valueOf(30 + h % 170));
                    JsonArray regions = new JsonArray(); // the regions the calls were made in, the most used first
                    for (int i = 0; i <= h % 3; i++) regions.add(cities.get((h + i) % cities.size()));
                    u.phoneNext.add("regions", regions);
                    u.phoneNext.addProperty("activeAddress", regions.get(0).getAsString());
                }
            }
        }
        u.phoneState = "10000";
        u.phoneReadyAt = System.currentTimeMillis() + server.generateMillis;
    }

    private static Object phoneReportPage(Req req) throws Fail {
        User u = req.server.sessions.get(req.p("token"));
        if (u == null || !u.mobile.equals(req.p("mobile"))) throw new Fail("1016", "登录已失效，请重新登录");
        if (u.phoneReport == null) return new Raw(404, "text/plain", new byte[0], null);
        return Raw.html("通话详单", "<p>运营商：" + esc(str(u.phoneReport, "carrier")) + "</p><p>月均话费：" + esc(str(u.phoneReport, "monthMoney"))
                + " 元</p><p>常用地：" + esc(str(u.phoneReport, "activeAddress")) + "</p><p>黑名单联系人：" + esc(str(u.phoneReport, "blackCount")) + "</p>");
    }

    private static String level(int score, int max) {
        double r = score / (double) max;
        return r >= 0.8 ? "1" : r >= 0.6 ? "2" : r >= 0.4 ? "3" : "4";
    }

    private static Map<String, Object> part(int score, int max, String content, Object... counts) {
        Map<String, Object> m = map(counts);
        m.put("score", String.valueOf(score));
        m.put("scoreLevel", level(score, max));
        m.put("scoreContent", content);
        return m;
    }

    private static int n(JsonObject o, String key) {
        String v = str(o, key).replaceAll("[^\\d]", "");
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /**
     * The evaluation from what the user gave: personal information (max 10), the latest credit
     * report (credit 60, capacity 20) and the call-detail report (30, with the blacklist check 10:
     * blacklisted contacts, and public records when a report was given). null when none was given;
     * complete "3" when all three were, "2" otherwise.
     */
    static Map<String, Object> evaluate(StandInServer server, User u) {
        u.advance();
        boolean personal = !u.education.isEmpty(), report = !u.reports.isEmpty(), phone = "1".equals(u.phoneState);
        if (!personal && !report && !phone) return null;
        Map<String, Object> m = map("complete", personal && report && phone ? "3" : "2");
        int[] scores = new int[5]; // 个人信息, 个人征信, 通话详单, 信贷能力, 黑名单历史
        if (personal) {
            scores[0] = ("1".equals(u.education) ? 6 : "2".equals(u.education) ? 4 : 2) + ("1".equals(u.isSecurity) ? 4 : 0);
            int used = 0;
            for (User other : server.users.values()) if (other != u && u.idCard.equals(other.idCard)) used++;
            m.put("creditEvaluationPersonalVM", part(scores[0], 10, scores[0] >= 8 ? "个人信息完善，资质良好" : "个人资质一般",
                    "stringUsedCount", String.valueOf(used)));
        }
        if (report) {
            JsonObject r = u.reports.get(0);
            JsonObject loan = r.getAsJsonObject("loanInfoVM"), card = r.getAsJsonObject("cradInfoVM");
            JsonObject pub = r.getAsJsonObject("publicInfoVM"), query = r.getAsJsonObject("queryInfoVM");
            int overdue = n(loan, "overdueCount") + n(card, "overdueCount");
            int queries = n(query, "oganCount") + n(query, "personCount");
            scores[1] = Math.max(0, 60 - 8 * overdue - 2 * Math.max(0, queries - 4));
            scores[3] = Math.min(20, (n(loan, "totalAmount") + n(card, "cardQuota")) / 10000);
            m.put("creditEvaluationPersonaCreditlVM", part(scores[1], 60, overdue == 0 ? "无逾期记录，信用良好" : "存在逾期记录，请按时还款",
                    "queryCount", String.valueOf(queries), "loadCount", str(loan, "overdueCount"), "cardCount", str(card, "overdueCount"),
                    "dishonestyCount", str(pub, "count")));
            m.put("creditEvaluationCapacityVM", part(scores[3], 20, "根据贷款及信用卡额度评估", "mechanismMoney", str(loan, "totalAmount"),
                    "noMechanismMoney", "0", "cardMoney", str(card, "cardQuota")));
        }
        if (phone) {
            int black = n(u.phoneReport, "blackCount"), lai = report ? n(u.reports.get(0).getAsJsonObject("publicInfoVM"), "count") : 0;
            scores[2] = Math.max(0, 30 - 8 * black);
            scores[4] = Math.max(0, 10 - 3 * black - 5 * lai);
            m.put("creditEvaluationPhoneVM", part(scores[2], 30, "根据通话记录评估", "blackCount", str(u.phoneReport, "blackCount"),
                    "monthMoney", str(u.phoneReport, "monthMoney"), "activeAddress", String.valueOf(u.phoneReport.getAsJsonArray("regions").size())));
            m.put("creditEvaluationBlacklistVM", part(scores[4], 10, black + lai == 0 ? "未命中黑名单" : "存在黑名单记录",
                    "tradelist", String.valueOf(black), "laiList", String.valueOf(lai)));
        }
        String[] names = {"个人信息", "个人征信", "通话详单", "信贷能力", "黑名单历史"};
        List<Object> list = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < 5; i++) {
            list.add(map("typeName", names[i], "typeScore", String.valueOf(scores[i]), "scoreLevel", ""));
            total += scores[i];
        }
        m.put("personalScoreVMs", list);
        m.put("total", total);
        return m;
    }

    /** The evaluation (errCode 2006 when the user gave nothing); a changed one is added to the history. */
    private static Object evaluation(Req req) throws Fail {
        User u = req.user();
        Map<String, Object> m = evaluate(req.server, u);
        if (m == null) throw new Fail("2006", "您还没有信用评估");
        String signature = String.valueOf(m.get("personalScoreVMs")) + m.get("complete");
        if (!signature.equals(u.lastEvaluation)) {
            u.lastEvaluation = signature;
            u.evaluations.add(0, map("personalCreditId", String.valueOf(u.evaluations.size() + 1), "updateTime", StandInServer.now()));
        }
        return m;
    }

    /**
     * The home header: the tools, and for a logged-in mobile its credit score (0-100), level and
     * the next thing to give: state "0" credit report, "1" personal information, "2" call detail.
     */
    private static Object home(Req req) throws Fail {
        JsonArray tools = seed("credit").getAsJsonArray("tools");
        for (JsonElement t : tools) t.getAsJsonObject().addProperty("iconUrl", AppRoutes.abs(req, str(t.getAsJsonObject(), "iconUrl")));
        Map<String, Object> home = map("loanTools", tools, "userCredit", "", "creditLevel", "", "content", "完善信息，开启您的信用分", "state", "0");
        if (req.p("mobile").isEmpty()) return home;
        User u = req.user();
        if (!u.mobile.equals(req.p("mobile"))) throw new Fail("1016", "登录已失效，请重新登录");
        Map<String, Object> m = evaluate(req.server, u);
        home.put("state", u.reports.isEmpty() ? "0" : u.education.isEmpty() ? "1" : !"1".equals(u.phoneState) ? "2" : "0");
        if (m != null) {
            int score = (Integer) m.get("total") * 100 / 130;
            String[] levels = {"信用极好", "信用优秀", "信用良好", "信用中等"};
            home.put("userCredit", String.valueOf(score));
            home.put("creditLevel", score >= 80 ? levels[0] : score >= 60 ? levels[1] : score >= 40 ? levels[2] : levels[3]);
            home.put("content", "3".equals(m.get("complete")) ? "信用评估已完成" : "补充更多信息，信用分更准确");
        }
        return home;
    }
}
