/*
 * Stand-in backend (see StandInServer): what the server keeps for one user, keyed by mobile.
 */
package com.wh.yuqian.turtlecredit.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class User {
    final String mobile;
    String token;

    // personal information (user/saveBaseInfo)
    String name = "", idCard = "", education = "", isSecurity = "";

    // real-name identity (auth/identityVerify) and the six auth steps: "0" open, "2" done
    String realName = "", realIdCard = "";
    int verifyFailures;
    final String[] steps = {"", "0", "0", "0", "0", "0", "0"};
    Map<String, String> customerInfo, contactInfo;
    List<JsonElement> contactList = new ArrayList<>();
    final Map<String, String> dataTokens = new HashMap<>(); // auth type -> data token
    String idFrontUrl = "", idBackUrl = "";
    boolean idChecked;
    String bankCard = "", bankName = "", bankSmsCode;
    boolean bankSigned;

    // VIP membership and its orders
    JsonObject vip = new JsonObject();
    final List<Map<String, Object>> orders = new ArrayList<>();

    // credit report: "7000" not queried, "9000" generating, "success", "8000" failed
    String creditState = "7000";
    long creditReadyAt;
    JsonObject creditAccount;
    final List<JsonObject> reports = new ArrayList<>();

    // call-detail report: "" none, "10000" generating, "1" ready, "11000" failed; phoneReport is
    // the last ready one, phoneNext the one being generated (null when the carrier is unknown)
    String phoneState = "";
    long phoneReadyAt;
    JsonObject phoneReport, phoneNext;

    final List<Map<String, Object>> messages = new ArrayList<>();
    final List<Map<String, Object>> evaluations = new ArrayList<>();
    String lastEvaluation;
    final List<Map<String, Object>> feedback = new ArrayList<>();

    User(String mobile) {
        this.mobile = mobile;
        vip.addProperty("isVipType", "N");
        vip.addProperty("isRefuse", "N");
    }

    /** A seeded user: identity, finished auth steps, VIP state, paid orders and messages. */
    void applySeed(JsonObject s) {
        realName = StandInServer.str(s, "realName");
        realIdCard = StandInServer.str(s, "realIdCard");
        if (s.has("steps")) for (JsonElement e : s.getAsJsonArray("steps")) steps[e.getAsInt()] = "2";
        if (s.has("vip")) vip = s.getAsJsonObject("vip");
        if (s.has("messages")) {
            messages.clear();
            for (JsonElement e : s.getAsJsonArray("messages")) {
                message(StandInServer.str(e.getAsJsonObject(), "header"), StandInServer.str(e.getAsJsonObject(), "content"));
            }
        }
        if (s.has("orders")) {
            for (JsonElement e : s.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                orders.add(StandInServer.map("orderNo", StandInServer.str(o, "orderNo"), "status", StandInServer.str(o, "status"),
                        "applyTime", StandInServer.str(o, "applyTime"), "paymentAmount", StandInServer.str(o, "paymentAmount"),
                        "paid", o.get("paid").getAsBoolean(), "refund", false));
            }
        }
    }

    void message(String header, String content) {
        messages.add(0, StandInServer.map("msgId", String.valueOf(messages.size() + 1), "header", header,
                "content", content, "createdTime", StandInServer.now(), "isRead", "0"));
    }

    boolean allStepsDone() {
        for (int i = 1; i <= 6; i++) if (!"2".equals(steps[i])) return false;
        return true;
    }

    /** Moves a generating credit report or call-detail report on once its time has come. */
    void advance() {
        long now = System.currentTimeMillis();
        if ("9000".equals(creditState) && now >= creditReadyAt) {
            if (creditAccount.get("fails").getAsBoolean()) {
                creditState = "8000";
                message("征信报告获取失败", "抱歉，您的征信报告获取失败，请重新查询。");
            } else {
                creditState = "success";
                JsonObject report = creditAccount.getAsJsonObject("report").deepCopy();
                report.addProperty("personalCreditId", String.valueOf(reports.size() + 1));
                report.addProperty("updateTime", StandInServer.now());
                reports.add(0, report);
                message("征信报告已生成", "您的个人征信报告已生成，快去查看吧。");
            }
        }
        if ("10000".equals(phoneState) && now >= phoneReadyAt) {
            phoneState = phoneNext == null ? "11000" : "1";
            if (phoneNext != null) phoneReport = phoneNext;
            message("通话详单" + ("1".equals(phoneState) ? "已生成" : "生成失败"), "1".equals(phoneState)
                    ? "您的通话详单已生成，快去查看吧。" : "抱歉，您的通话详单生成失败，请重新授权。");
        }
    }
}
