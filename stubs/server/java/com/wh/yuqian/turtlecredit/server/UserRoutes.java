/*
 * Stand-in backend (see StandInServer): SMS/voice codes, login, personal information, app
 * feedback and the user's messages.
 */
package com.wh.yuqian.turtlecredit.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.wh.yuqian.turtlecredit.server.StandInServer.Fail;
import static com.wh.yuqian.turtlecredit.server.StandInServer.Req;
import static com.wh.yuqian.turtlecredit.server.StandInServer.map;

class UserRoutes {

    static void register(StandInServer s) {
        s.route("/user/smsCode", UserRoutes::smsCode);
        s.route("/user/login", UserRoutes::login);
        s.route("/user/baseInfo", UserRoutes::baseInfo);
        s.route("/user/saveBaseInfo", UserRoutes::saveBaseInfo);
        s.route("/user/feedback", UserRoutes::feedback);
        s.route("/message/list", UserRoutes::messages);
        s.route("/message/read", UserRoutes::read);
    }

    /** Issues a 6-digit code to the mobile, by SMS (type "0") or voice call (type "1"); printed to stdout. */
    private static Object smsCode(Req req) throws Fail {
        String mobile = req.need("mobile", "手机号码不能为空");
        if (!StandInServer.isMobile(mobile)) throw new Fail("1001", "手机号码格式不正确");
        String code = req.server.code(6);
        req.server.smsCodes.put(mobile, code);
        System.out.println("[stand-in] " + ("1".equals(req.p("type")) ? "voice" : "SMS") + " code for " + mobile + ": " + code);
        return null;
    }

    /** Checks the last code issued to the mobile and answers a new session token. */
    private static Object login(Req req) throws Fail {
        String mobile = req.need("mobile", "手机号码不能为空");
        String code = req.need("smsCode", "验证码不能为空");
        String issued = req.server.smsCodes.get(mobile);
        if (issued == null) throw new Fail("1002", "请先获取验证码");
        if (!issued.equals(code)) throw new Fail("1003", "验证码错误");
        req.server.smsCodes.remove(mobile);
        User u = req.server.user(mobile);
        if (u.token != null) req.server.sessions.remove(u.token); // one session per user: a new login ends the old one
        u.token = UUID.randomUUID().toString().replace("-", "");
        req.server.sessions.put(u.token, u);
        return map("custFrom", "APP", "customerInfo", map("token", u.token, "mobile", mobile));
    }

    private static Object baseInfo(Req req) throws Fail {
        User u = req.user();
        return map("name", u.name, "idCard", u.idCard, "education", u.education, "isSecurity", u.isSecurity);
    }

    private static Object saveBaseInfo(Req req) throws Fail {
        User u = req.signed();
        String name = req.need("name", "名字不能为空");
        String idCard = req.need("idCard", "身份证号不能为空");
        String education = req.p("education");
        String security = req.p("isSecurity");
        if (!education.matches("[123]")) throw new Fail("1001", "请选择学历");
        if (!security.matches("[01]")) throw new Fail("1001", "请选择社保选项");
        if (!idCard.matches("\\d{17}[\\dXx]")) throw new Fail("1001", "身份证号格式不正确");
        u.name = name;
        u.idCard = idCard.toUpperCase();
        u.education = education;
        u.isSecurity = security;
        return null;
    }

    private static Object feedback(Req req) throws Fail {
        User u = req.user();
        String advise = req.need("advise", "反馈内容不能为空");
        u.feedback.add(map("advise", advise, "pic1", req.p("pic1"), "pic2", req.p("pic2"), "pic3", req.p("pic3"),
                "time", StandInServer.now()));
        u.message("意见反馈已收到", "感谢您的反馈，我们会尽快处理。");
        return null;
    }

    /** The user's messages, newest first, 10 a page; type "unread" lists only unread ones. */
    private static Object messages(Req req) throws Fail {
        User u = req.signed();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : u.messages) {
            if (!"unread".equals(req.p("type")) || "0".equals(m.get("isRead"))) list.add(m);
        }
        return map("msgList", StandInServer.page(list, req.num("pageNo", 1), 10), "pageNo", req.p("pageNo"),
                "totalPageNo", StandInServer.totalPages(list.size(), 10));
    }

    /** Marks one message read, or all of them when msgId is empty. */
    private static Object read(Req req) throws Fail {
        User u = req.signed();
        String id = req.p("msgId");
        boolean found = false;
        for (Map<String, Object> m : u.messages) {
            if (id.isEmpty() || id.equals(m.get("msgId"))) {
                m.put("isRead", "1");
                found = true;
            }
        }
        if (!found && !id.isEmpty()) throw new Fail("1002", "消息不存在");
        return null;
    }
}
