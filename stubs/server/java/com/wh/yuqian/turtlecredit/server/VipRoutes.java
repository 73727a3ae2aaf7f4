/*
 * Stand-in backend (see StandInServer): VIP membership state, purchase eligibility, purchase
 * (an order and an outside pay page that never reports paid), refund and refund records.
 */
package com.wh.yuqian.turtlecredit.server;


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

class VipRoutes {

    static void register(StandInServer s) {
        s.route("/vip/info", VipRoutes::info);
        s.route("/vip/checkPurchase", VipRoutes::checkPurchase);
        s.route("/vip/purchase", VipRoutes::purchase);
        s.route("/h5/pay", VipRoutes::payPage);
        s.route("/vip/refund", VipRoutes::refund);
        s.route("/vip/orderList", VipRoutes::orderList);
    }

    /** A member whose membership has not expired (an expired one has isValid "N"). */
    private static boolean member(User u) {
        return "Y".equals(str(u.vip, "isVipType")) && !"N".equals(str(u.vip, "isValid"));
    }

    /** Places left: the seeded quota less the members. */
    private static int surplus(StandInServer server) {
        int members = 0;
        for (User u : server.users.values()) if (member(u)) members++;
        return Math.max(0, server.vipQuota - members);
    }

    /** The member's state; a non-member is refused ("名额已满") while no places are left. */
    private static Object info(Req req) throws Fail {
        User u = req.user();
        if ("Y".equals(str(u.vip, "isVipType")) || surplus(req.server) > 0) return u.vip;
        JsonObject refused = u.vip.deepCopy();
        refused.addProperty("isRefuse", "Y");
        return refused;
    }

    /** "Y" once every auth step is done, for a non-member (or expired member) not refused, while places are left. */
    private static Map<String, Object> eligibility(Req req, User u) {
        int left = surplus(req.server);
        boolean ok = u.allStepsDone() && !member(u) && !"Y".equals(str(u.vip, "isRefuse")) && left > 0;
        return map("isPurchaseVip", ok ? "Y" : "N", "surplusTotal", String.valueOf(left));
    }

    private static Object checkPurchase(Req req) throws Fail {
        return eligibility(req, req.user());
    }

    /** Opens an unpaid order and answers the pay page for it. */
    private static Object purchase(Req req) throws Fail {
        User u = req.signed();
        if (!"Y".equals(eligibility(req, u).get("isPurchaseVip"))) throw new Fail("3001", "暂无购买资格");
        String orderNo = "VIP" + req.server.id();
        u.orders.add(map("orderNo", orderNo, "status", "待支付", "applyTime", StandInServer.now(),
                "paymentAmount", seed("users").get("vipPrice").getAsString(), "paid", false, "refund", false, "returnUrl", req.p("returnUrl")));
        return map("requestUrl", req.base() + "/h5/pay?orderNo=" + orderNo);
    }

    /** The outside payment service: it shows the order, and a submitted payment is never confirmed. */
    private static Object payPage(Req req) {
        for (User u : req.server.users.values()) {
            for (Map<String, Object> o : u.orders) {
                if (!o.get("orderNo").equals(req.p("orderNo"))) continue;
                if ("POST".equals(req.ex.getRequestMethod())) return Raw.html("支付", "<p>支付渠道暂不可用，请稍后再试</p>");
                return Raw.html("支付", "<p>订单 " + esc(req.p("orderNo")) + "</p><p>应付金额 " + esc(String.valueOf(o.get("paymentAmount")))
                        + " 元</p><form method=\"post\" action=\"pay?orderNo=" + esc(req.p("orderNo")) + "\"><button type=\"submit\">确认支付</button></form>");
            }
        }
        return new Raw(404, "text/plain", new byte[0], null);
    }

    /** Only a member whose loan failed (vipStatus "4") with a paid order may ask for the fee back. */
    private static Object refund(Req req) throws Fail {
        User u = req.signed();
        if (!"4".equals(str(u.vip, "vipStatus"))) throw new Fail("3002", "当前状态不可申请退款");
        for (Map<String, Object> o : u.orders) {
            if (Boolean.TRUE.equals(o.get("paid")) && !Boolean.TRUE.equals(o.get("refund"))) {
                o.put("refund", true);
                o.put("status", "退款中");
                o.put("applyTime", StandInServer.now());
                u.vip.addProperty("vipStatus", "5");
                u.vip.addProperty("refundStatus", "1");
                u.message("退款申请已提交", "您的会员费退款申请已提交，将原路退回您的支付宝。");
                return null;
            }
        }
        throw new Fail("3002", "没有可退款的订单");
    }

    private static Object orderList(Req req) throws Fail {
        User u = req.signed();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : u.orders) {
            if (Boolean.TRUE.equals(o.get("refund"))) {
                list.add(map("orderNo", o.get("orderNo"), "status", o.get("status"), "applyTime", o.get("applyTime"),
                        "paymentAmount", o.get("paymentAmount")));
            }
        }
        return map("orderList", list);
    }
}
