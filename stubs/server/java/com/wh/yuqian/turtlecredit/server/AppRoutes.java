/*
 * Stand-in backend (see StandInServer): app start-up and shared services: config, splash ad,
 * start-up log, version check and APK download, area list, geocoding, file upload, images and
 * the plain H5 pages the config links to.
 */
package com.wh.yuqian.turtlecredit.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.wh.yuqian.turtlecredit.server.StandInServer.Fail;
import static com.wh.yuqian.turtlecredit.server.StandInServer.Raw;
import static com.wh.yuqian.turtlecredit.server.StandInServer.Req;
import static com.wh.yuqian.turtlecredit.server.StandInServer.map;
import static com.wh.yuqian.turtlecredit.server.StandInServer.seed;
import static com.wh.yuqian.turtlecredit.server.StandInServer.str;

class AppRoutes {

    static void register(StandInServer s) {
        s.route("/app/init", AppRoutes::init);
        s.route("/app/adInfo", AppRoutes::adInfo);
        s.route("/app/runLog", AppRoutes::runLog);
        s.route("/app/checkVersion", AppRoutes::checkVersion);
        s.route("/app/download/*", AppRoutes::download);
        s.route("/app/areaList", AppRoutes::areaList);
        s.route("/app/geocoding", AppRoutes::geocoding);
        s.route("/file/upload", AppRoutes::upload);
        s.route("/file/*", AppRoutes::file);
        s.route("/h5/*", AppRoutes::page);
    }

    /** A seed link made absolute against the host the app asked for. */
    static String abs(Req req, String link) {
        return link.isEmpty() || link.startsWith("http") ? link : req.base() + "/" + link;
    }

    private static Object init(Req req) {
        JsonObject config = seed("app").getAsJsonObject("config");
        JsonObject urls = config.getAsJsonObject("urlMap");
        for (Map.Entry<String, JsonElement> e : urls.entrySet()) urls.addProperty(e.getKey(), abs(req, e.getValue().getAsString()));
        config.addProperty("url", abs(req, str(config, "url")));
        config.addProperty("appStore", abs(req, str(config, "appStore")));
        return config;
    }

    private static Object adInfo(Req req) throws Fail {
        String type = req.need("adType", "广告位不能为空");
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed("app").getAsJsonArray("splashAds")) {
            JsonObject ad = e.getAsJsonObject();
            if (!type.equals(str(ad, "adType"))) continue;
            for (String k : new String[]{"imgUrl", "insideLink", "externalLink"}) ad.addProperty(k, abs(req, str(ad, k)));
            list.add(ad);
        }
        return map("adInfoList", list);
    }

    private static Object runLog(Req req) {
        req.server.runLogs.add(new java.util.HashMap<>(req.params));
        return null;
    }

    private static Object checkVersion(Req req) {
        JsonObject v = req.server.release;
        int current = req.num("versionCode", 0);
        boolean newer = current < v.get("versionCode").getAsInt();
        return map("flag", String.valueOf(newer),
                "updateFlag", current < v.get("minVersionCode").getAsInt() ? "1" : "0",
                "versionNumbern", str(v, "versionName"), "readme", str(v, "readme"),
                "downloadUrl", newer ? req.base() + "/app/download/app-" + str(v, "versionName") + ".apk" : "");
    }

    /** A small APK (a zip with a manifest entry) for the update download. */
    private static Object download(Req req) throws Exception {
        if (!req.path.endsWith(".apk")) return new Raw(404, "text/plain", new byte[0], null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The body is a zip whose only entry is a plain-text AndroidManifest.xml carrying the
        // release's versionName, so it is not an installable APK: Android expects a binary
        // manifest, compiled code and a signature, and the package installer refuses a file
        // without them.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.wh.yuqian.turtlecredit\" versionName=\"" + str(req.server.release, "versionName")
                    + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Raw(200, "application/vnd.android.package-archive", out.toByteArray(), null);
    }

    /** Provinces (parent "ROOT"), cities and districts, each stamped with the list's batch number. */
    private static Object areaList(Req req) {
        JsonObject app = seed("app");
        for (JsonElement e : app.getAsJsonArray("areas")) e.getAsJsonObject().addProperty("batchNo", str(app, "areaBatchNo"));
        return map("areaList", app.getAsJsonArray("areas"));
    }

    private static Object geocoding(Req req) throws Fail {
        double lat, lng;
        try {
            lat = Double.parseDouble(req.p("lat"));
            lng = Double.parseDouble(req.p("lng"));
        } catch (NumberFormatException e) {
            throw new Fail("1001", "定位信息有误");
        }
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : seed("app").getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            // The city is picked here by the least squared difference in degrees among the seed's
            // cities, not by looking up an address, so any coordinates, even far from every listed
            // city, get the nearest listed one.
            double d = Math.pow(c.get("lat").getAsDouble() - lat, 2) + Math.pow(c.get("lng").getAsDouble() - lng, 2);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return map("cityCode", str(best, "cityCode"), "city", str(best, "city"));
    }

    private static Object upload(Req req) throws Fail {
        String suffix = req.need("suffix", "文件类型不能为空").replace(".", "");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(req.need("file", "文件不能为空"));
        } catch (IllegalArgumentException e) {
            throw new Fail("1001", "文件格式错误");
        }
        if (bytes.length == 0) throw new Fail("1001", "文件不能为空");
        String path = "/file/" + req.server.id() + "." + suffix;
        req.server.files.put(path, bytes);
        return map("fileUrl", req.base() + path);
    }

    private static Object file(Req req) {
        byte[] bytes = req.server.files.get(req.path);
        if (bytes == null) return new Raw(404, "text/plain", new byte[0], null);
        return new Raw(200, req.path.endsWith(".png") ? "image/png" : "image/jpeg", bytes, null);
    }

    /** Any *.png: a generated image coloured by its name, showing the digits in the name. */
    static Object image(Req req) throws Exception {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        return new Raw(200, "image/png", StandInServer.png(120, 120, name.hashCode() & 0x7f7f7f, name.replaceAll("\\D", "")), null);
    }

    /** The plain pages named in the config (protocol, disclaimer, help, ...). */
    private static Object page(Req req) {
        JsonObject page = seed("app").getAsJsonObject("pages").getAsJsonObject(req.path.substring("/h5/".length()));
        if (page == null) return new Raw(404, "text/plain", new byte[0], null);
        return Raw.html(str(page, "title"), "<p>" + StandInServer.esc(str(page, "text")) + "</p>");
    }
}
