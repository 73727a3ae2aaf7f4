/*
 * Stand-in backend (see StandInServer): the real-name check and the six auth steps recorded per
 * user (1 base info, 2 contacts, 3 carrier, 4 Taobao, 5 bank card, 6 ID card and face), with the
 * carrier/Taobao login pages, the bank-card steps and the ID-card and face checks.
 */
package com.wh.yuqian.turtlecredit.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.wh.yuqian.turtlecredit.server.StandInServer.Fail;
import static com.wh.yuqian.turtlecredit.server.StandInServer.Raw;
import static com.wh.yuqian.turtlecredit.server.StandInServer.Req;
import static com.wh.yuqian.turtlecredit.server.StandInServer.esc;
import static com.wh.yuqian.turtlecredit.server.StandInServer.isMobile;
import static com.wh.yuqian.turtlecredit.server.StandInServer.map;
import static com.wh.yuqian.turtlecredit.server.StandInServer.seed;
import static com.wh.yuqian.turtlecredit.server.StandInServer.str;

class AuthRoutes {

    static void register(StandInServer s) {
        s.route("/auth/infoEcho", AuthRoutes::infoEcho);
        s.route("/auth/identityVerify", AuthRoutes::identityVerify);
        s.route("/auth/saveCustomerInfo", AuthRoutes::saveCustomerInfo);
        s.route("/auth/uploadContactList", AuthRoutes::uploadContacts);
        s.route("/auth/saveContactInfo", AuthRoutes::saveContactInfo);
        s.route("/auth/dataToken", AuthRoutes::dataToken);
        s.route("/auth/processCertification", AuthRoutes::processCertification);
        s.route("/h5/authorize", AuthRoutes::authorizePage);
        s.route("/auth/h5/done", req -> Raw.html("授权成功", "<p>授权已完成，请返回应用。</p>"));
        s.route("/auth/userStat", AuthRoutes::userStat);
        s.route("/auth/bank/supportList", AuthRoutes::banks);
        s.route("/auth/bank/check", AuthRoutes::bankCheck);
        s.route("/auth/bank/applyBind", AuthRoutes::bankApply);
        s.route("/auth/bank/confirmBind", AuthRoutes::bankConfirm);
        s.route("/auth/idCard", AuthRoutes::idCard);
        s.route("/auth/idCard/ocr", AuthRoutes::idCardOcr);
        s.route("/auth/idCard/check", AuthRoutes::idCardCheck);
        s.route("/auth/face/compare", AuthRoutes::faceCompare);
    }

    private static Object infoEcho(Req req) throws Fail {
        User u = req.user();
        return map("name", u.realName, "idCard", u.realIdCard, "isRevise", u.realIdCard.isEmpty() ? "Y" : "N");
    }

    /** custBaseInfo (verifyStatus "2" once every step is done, "1" before) and the steps' states. */
    static Map<String, Object> authInfo(User u) {
        List<Object> steps = new ArrayList<>();
        for (int i = 1; i <= 6; i++) steps.add(map("type", String.valueOf(i), "authStatus", u.steps[i]));
        return map("custBaseInfo", map("name", u.realName, "idCard", u.realIdCard, "mobile", u.mobile,
                "verifyStatus", u.allStepsDone() ? "2" : "1", "isAllAuth", u.allStepsDone() ? "Y" : "N"), "custAttachAuthInfoList", steps);
    }

    /**
     * The identity check: 2071 after three failures, 2058 when the ID is another account's,
     * 2070 when the name does not match the ID's registered holder (or the user's verified one).
     */
    private static Object identityVerify(Req req) throws Fail {
        User u = req.user();
        String name = req.need("name", "姓名不能为空");
        String idCard = req.need("idCard", "身份证号不能为空").toUpperCase();
        if (u.verifyFailures >= 3) throw new Fail("2071", "认证失败次数过多，请明天再试");
        if (!u.realIdCard.isEmpty() && !(u.realIdCard.equals(idCard) && u.realName.equals(name))) {
            throw new Fail("2070", "与您已认证的实名信息不一致");
        }
        for (User other : req.server.users.values()) {
            if (other != u && idCard.equals(other.realIdCard)) throw new Fail("2058", "该身份证已被其他账号认证");
        }
        // Only identities listed in the seed are checked: an ID number that is not listed passes
        // with any name, and only a listed ID given with the wrong name counts toward the
        // three-failure limit.
        for (JsonElement e : seed("auth").getAsJsonArray("identities")) {
            JsonObject id = e.getAsJsonObject();
            if (str(id, "idCard").equals(idCard) && !str(id, "name").equals(name)) {
                u.verifyFailures++;
                throw new Fail("2070", "姓名与身份证号不匹配");
            }
        }
        u.realName = name;
        u.realIdCard = idCard;
        return authInfo(u);
    }

    /** Fails unless the user passed the real-name check and name/idCard are that identity. */
    private static void sameIdentity(Req req, User u) throws Fail {
        if (u.realIdCard.isEmpty()) throw new Fail("2001", "请先完成实名认证");
        if (!u.realName.equals(req.p("name")) || !u.realIdCard.equalsIgnoreCase(req.p("idCard"))) {
            throw new Fail("2002", "姓名或身份证号与实名信息不一致");
        }
    }

    private static Object saveCustomerInfo(Req req) throws Fail {
        User u = req.signed();
        sameIdentity(req, u);
        if (!req.p("userQQ").matches("\\d{4,12}")) throw new Fail("1001", "QQ号码不合法，请重新输入");
        req.need("liveArea", "请选择现居住地");
        req.need("liveAddress", "请填写详细居住地址");
        req.need("workUnit", "请填写工作单位");
        req.need("workArea", "请选择单位地址");
        req.need("workAddress", "请填写单位详细地址");
        u.customerInfo = new HashMap<>(req.params);
        u.steps[1] = "2";
        return null;
    }

    /** The address book: a JSON array of {contact_name, contact_phone, ...}. */
    private static Object uploadContacts(Req req) throws Fail {
        User u = req.user();
        if (req.json == null || !req.json.isJsonArray()) throw new Fail("1001", "通讯录格式错误");
        u.contactList = new ArrayList<>();
        for (JsonElement e : req.json.getAsJsonArray()) {
            if (e.isJsonObject() && !str(e.getAsJsonObject(), "contact_phone").isEmpty()) u.contactList.add(e);
        }
        return map("count", String.valueOf(u.contactList.size()));
    }

    private static Object saveContactInfo(Req req) throws Fail {
        User u = req.signed();
        for (String c : new String[]{"ec1", "ec2"}) {
            req.need(c + "Name", "请填写联系人姓名");
            req.need(c + "Type", "请选择联系人关系");
            if (!isMobile(req.p(c + "Phone"))) throw new Fail("1001", "请填写正确的联系人手机号");
            if (req.p(c + "Phone").equals(u.mobile)) throw new Fail("1001", "联系人手机号不能是本人手机号");
        }
        if (req.p("ec1Phone").equals(req.p("ec2Phone"))) throw new Fail("1001", "两个联系人手机号不能相同");
        u.contactInfo = new HashMap<>(req.params);
        u.steps[2] = "2";
        return null;
    }

    /** A one-time token for starting a carrier ("3") or Taobao ("4") authorisation. */
    private static Object dataToken(Req req) throws Fail {
        User u = req.user();
        String type = req.p("type");
        if (!type.matches("[34]")) throw new Fail("1001", "授权类型错误");
        String token = req.server.id();
        u.dataTokens.put(type, token);
        return map("token", token);
    }

    static String newSerial(Req req, User u, String type) {
        String serial = req.server.id();
        req.server.serials.put(serial, new String[]{u.mobile, type, null});
        return serial;
    }

    private static Object processCertification(Req req) throws Fail {
        User u = req.signed();
        String type = req.p("type");
        if (!type.matches("[34]") || !req.p("token").equals(u.dataTokens.remove(type))) throw new Fail("1001", "授权令牌无效，请重试");
        String serial = newSerial(req, u, type);
        return map("callUrl", req.base() + "/h5/authorize?serialNumber=" + serial, "certificationMode", "H5", "serialNumber", serial);
    }

    /**
     * The carrier login (type "3", and "detail" for the call-detail report) or Taobao login (type
     * "4") page. A valid submission records the authorisation and redirects to /auth/h5/done.
     */
    private static Object authorizePage(Req req) {
        String serialNo = req.p("serialNumber");
        String[] serial = req.server.serials.get(serialNo);
        if (serial == null) return new Raw(404, "text/plain", new byte[0], null);
        User u = req.server.users.get(serial[0]);
        boolean taobao = "4".equals(serial[1]);
        String error = "";
        if ("POST".equals(req.ex.getRequestMethod())) {
            String account = req.p("account"), password = req.p("password");
            // No carrier or shopping account is consulted here: the carrier form takes the user's
            // own mobile with any six digits, and the type "4" form takes any non-empty account
            // with a password of at least six characters.
            if (taobao ? account.isEmpty() || password.length() < 6 : !u.mobile.equals(account) || !password.matches("\\d{6}")) {
                error = taobao ? "账号或密码错误" : "手机号或服务密码错误";
            } else {
                serial[2] = "submitted";
                if ("detail".equals(serial[1])) {
                    CreditRoutes.collectPhoneData(req.server, u);
                    return Raw.redirect(req.base() + "/auth/h5/done?serialNumber=" + serialNo + "&result=ShenGuiXinYongAppXiangDanCollectSuccess");
                }
                return Raw.redirect(req.base() + "/auth/h5/done?serialNumber=" + serialNo);
            }
        }
        String title = taobao ? "淘宝授权" : "运营商授权";
        return Raw.html(title, "<p style=\"color:red\">" + esc(error) + "</p><form method=\"post\" action=\"authorize?serialNumber=" + esc(serialNo)
                + "\"><p>" + (taobao ? "淘宝账号" : "手机号") + " <input name=\"account\" value=\"" + (taobao ? "" : esc(u.mobile)) + "\"></p><p>"
                + (taobao ? "登录密码" : "服务密码") + " <input name=\"password\" type=\"password\"></p><button type=\"submit\">授权</button></form>");
    }

    /** Marks step `type` done once that serial's login page was submitted. */
    private static Object userStat(Req req) throws Fail {
        User u = req.user();
        String[] serial = req.server.serials.get(req.p("serialNumber"));
        if (serial == null || !serial[0].equals(u.mobile) || !serial[1].equals(req.p("type")) || serial[2] == null) {
            throw new Fail("2003", "授权未完成");
        }
        u.steps[Integer.parseInt(serial[1])] = "2";
        return null;
    }

    private static Object banks(Req req) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed("auth").getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            list.add(map("name", str(b, "name"), "logo", AppRoutes.abs(req, str(b, "logo")), "supportWithhold", str(b, "supportWithhold")));
        }
        return map("banks", list);
    }

    /** The bank of the card's BIN, after checking holder, card number and phone. */
    private static JsonObject bank(Req req, User u) throws Fail {
        sameIdentity(req, u);
        String card = req.p("bankCard");
        if (!card.matches("\\d{16,19}")) throw new Fail("1001", "银行卡号码格式错误，请重新输入");
        if (!isMobile(req.p("mobile"))) throw new Fail("1001", "请输入正确的手机号码");
        for (JsonElement e : seed("auth").getAsJsonArray("banks")) {
            for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("bins")) {
                if (card.startsWith(bin.getAsString())) return e.getAsJsonObject();
            }
        }
        throw new Fail("2004", "暂不支持该银行卡，请查看支持的银行");
    }

    private static Map<String, Object> step(User u, JsonObject bank, String card, String step) {
        return map("step", step, "bankName", str(bank, "name"), "bankNo", card.substring(card.length() - 4), "authStatus", u.steps[5]);
    }

    /** step "4" already bound, "1" bank without withholding (bound as is), "0" go on to sign. */
    private static Object bankCheck(Req req) throws Fail {
        User u = req.signed();
        JsonObject bank = bank(req, u);
        String card = req.p("bankCard");
        if (card.equals(u.bankCard) && u.bankSigned) return step(u, bank, card, "4");
        if ("false".equals(str(bank, "supportWithhold"))) {
            u.bankCard = card;
            u.bankName = str(bank, "name");
            u.steps[5] = "2";
            return step(u, bank, card, "1");
        }
        return step(u, bank, card, "0");
    }

    /** Sends the withholding-contract SMS code to the card's phone (printed to stdout): step "2". */
    private static Object bankApply(Req req) throws Fail {
        User u = req.signed();
        JsonObject bank = bank(req, u);
        u.bankSmsCode = req.server.code(6);
        System.out.println("[stand-in] bank SMS code for " + req.p("mobile") + ": " + u.bankSmsCode);
        return step(u, bank, req.p("bankCard"), "2");
    }

    /** Checks the SMS code: step "4" signed, or "3" when the bank refuses the contract (card bound anyway). */
    private static Object bankConfirm(Req req) throws Fail {
        User u = req.signed();
        JsonObject bank = bank(req, u);
        if (u.bankSmsCode == null || !u.bankSmsCode.equals(req.p("smsCaptcha"))) throw new Fail("2005", "短信验证码错误");
        u.bankSmsCode = null;
        u.bankCard = req.p("bankCard");
        u.bankName = str(bank, "name");
        // Whether the bank refuses the withholding contract comes from that bank's signFails flag
        // in the seed; no bank is contacted.
        u.bankSigned = !bank.get("signFails").getAsBoolean();
        u.steps[5] = "2";
        return step(u, bank, u.bankCard, u.bankSigned ? "4" : "3");
    }

    private static Map<String, Object> idCardInfo(User u) {
        boolean front = !u.idFrontUrl.isEmpty();
        return map("name", front ? u.realName : "", "idCard", front ? u.realIdCard : "", "idCardFrontUrl", u.idFrontUrl, "idCardBackUrl", u.idBackUrl);
    }

    private static Object idCard(Req req) throws Fail {
        return idCardInfo(req.user());
    }

    private static String store(Req req, String key, String suffix) throws Fail {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(req.p(key));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) throw new Fail("1001", "图片数据异常，请重新扫描");
        String path = "/file/" + req.server.id() + suffix;
        req.server.files.put(path, bytes);
        return req.base() + path;
    }

    /** Stores the scanned side ("1" front, "2" back); the front reads as the user's verified identity. */
    private static Object idCardOcr(Req req) throws Fail {
        User u = req.signed();
        if (u.realIdCard.isEmpty()) throw new Fail("2001", "请先完成实名认证");
        String side = req.p("side");
        if (!side.matches("[12]")) throw new Fail("1001", "请选择身份证正反面");
        // The images are only decoded and stored, and nothing is read from them, so the name and
        // number returned are the ones from the real-name check.
        String url = store(req, "idCardImg", ".jpg");
        if ("1".equals(side)) {
            store(req, "headImg", ".jpg");
            u.idFrontUrl = url;
        } else {
            u.idBackUrl = url;
        }
        u.idChecked = false;
        return idCardInfo(u);
    }

    private static Object idCardCheck(Req req) throws Fail {
        User u = req.signed();
        sameIdentity(req, u);
        if (u.idFrontUrl.isEmpty() || u.idBackUrl.isEmpty()) throw new Fail("2008", "请先扫描身份证正反面");
        u.idChecked = true;
        return null;
    }

    /** The liveness result against the checked ID card: step 6 done. */
    private static Object faceCompare(Req req) throws Fail {
        User u = req.signed();
        if (!u.idChecked) throw new Fail("2007", "请先完成身份证认证");
        // No face is compared here: the step passes once, after the ID-card check, a non-empty
        // delta and a photo that decodes to at least one byte arrive.
        req.need("delta", "识别失败");
        store(req, "photo", ".jpg");
        u.steps[6] = "2";
        return null;
    }
}
