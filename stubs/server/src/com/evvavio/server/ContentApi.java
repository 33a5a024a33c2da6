/*
 * Stand-in for the app's backend server (own code, written from the app's callers).
 * Content: banners, notices, activities, home recommendation, ad page, service notice, version
 * and upgrade file, init data, share config, forced tips, guide check, and the web pages (/h5/)
 * whose links call the app's JS bridge (window.evvavio), plus generated images (/images/).
 */
package com.evvavio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.evvavio.server.Store.*;

final class ContentApi {

    private ContentApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.api("/bannerV2.bl", false, r -> {
            JsonArray a = new JsonArray();
            int i = 1;
            for (JsonObject b : list(arr(st.db, "banners"))) {
                a.add(o("banImage", r.url("/images/" + s(b, "banImage") + ".png?size=" + r.p("size")), "banLink", r.url(s(b, "banLink")),
                        "banTitle", s(b, "banTitle"), "banIndex", String.valueOf(i++)));
            }
            return a;
        });
        s.api("/message/noticeListV2.bl", false, r -> {
            List<JsonObject> all = notices(st, r);
            LocalDateTime lastRead = null;
            try {
                if (!r.p("lastReadDts").isEmpty()) lastRead = LocalDateTime.parse(r.p("lastReadDts"), TIME);
            } catch (Exception ignored) {
                // an unreadable date counts every notice as new
            }
            int unread = 0;
            for (JsonObject n : all) {
                boolean read = r.user != null && arr(r.user, "readNotices").contains(new com.google.gson.JsonPrimitive(s(n, "_id")));
                if (!read && (lastRead == null || time(s(n, "noticeTime")).isAfter(lastRead))) unread++;
            }
            List<JsonObject> outs = new ArrayList<>();
            for (JsonObject n : all) outs.add(out(n));
            return o("noneReadCnt", String.valueOf(unread), "noticeList", page(outs, r.i("pageNo", 1), Math.max(r.i("pageSize", 10), 1)));
        });
        s.api("/message/indexNoticeListV2.bl", false, r -> {
            List<JsonObject> outs = new ArrayList<>();
            for (JsonObject n : notices(st, r)) if (outs.size() < 5) outs.add(out(n));
            return array(outs);
        });
        s.api("/activity/activityList.bl", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (JsonObject a : list(arr(st.db, "activities"))) {
                LocalDateTime begin = today.minusDays(n(a, "beginDaysAgo")).atStartOfDay();
                LocalDateTime end = today.plusDays(n(a, "endInDays")).atTime(23, 59, 59);
                String status = begin.isAfter(LocalDateTime.now()) ? "1" : end.isBefore(LocalDateTime.now()) ? "3" : "2";
                DateTimeFormatter dots = DateTimeFormatter.ofPattern("yyyy.MM.dd");
                l.add(o("id", s(a, "id"), "title", s(a, "title"), "brief", s(a, "brief"), "keyword", s(a, "keyword"),
                        "picUrl", r.url("/images/" + s(a, "picUrl") + ".png"), "href", r.url(s(a, "href")), "hrefType", s(a, "hrefType"),
                        "uniqueCode", s(a, "uniqueCode"), "beginTime", begin.format(TIME), "endTime", end.format(TIME),
                        "beginTimeStr", begin.format(dots), "endTimeStr", end.format(dots), "activityStatus", status));
            }
            l.sort(java.util.Comparator.comparing(x -> "213".indexOf(s(x, "activityStatus"))));
            return page(l, r.i("pageNo", 1), 10);
        });
        s.api("/productRecommend/indexProductRecommend.bl", false, r -> ProductApi.recommend(st, r));
        s.api("/homeData.bl", false, r -> {
            BigDecimal amt = m(st.settings, "baseAmt");
            for (JsonObject u : list(arr(st.db, "users"))) for (JsonObject inv : list(arr(u, "invs"))) amt = amt.add(m(inv, "amount"));
            long people = n(st.settings, "basePeople") + arr(st.db, "users").size();
            LocalDate start = LocalDate.parse(s(st.settings, "startYear") + "-" + s(st.settings, "startMonthDay"));
            long years = ChronoUnit.YEARS.between(start, LocalDate.now());
            long days = ChronoUnit.DAYS.between(start.plusYears(years), LocalDate.now());
            JsonArray ydb = new JsonArray();
            for (JsonObject p : list(arr(st.db, "ydb"))) if (saleStatus(p) != 3 && ydb.size() < 3) ydb.add(ProductApi.ydbItem(st, r, p));
            return o("peopleDesc", String.format("%,d", people), "amtDesc", amt.divide(BigDecimal.valueOf(100000000), 2, java.math.RoundingMode.DOWN) + "亿",
                    "year", String.valueOf(years), "day", String.valueOf(days), "ydbProductList", ydb);
        });
        s.api("/checkServiceNotice.bl", false, r -> {
            JsonObject n = obj(st.db, "serviceNotice");
            return o("noticeShowYn", s(n, "noticeShowYn"), "noticeCanCloseYn", s(n, "noticeCanCloseYn"),
                    "noticePageUrl", r.url("/h5/" + s(n, "page")));
        });
        s.api("/advertisementList.bl", false, r -> {
            JsonObject ad = obj(st.db, "adPage");
            byte[] img = png(s(ad, "image"));
            return o("imageUrl", r.url("/images/" + s(ad, "image") + ".png?size=" + r.p("size")), "md5", StubServer.md5(img),
                    "showYn", s(ad, "showYn"), "forwardUrl", r.url(s(ad, "forwardUrl")));
        });
        s.api("/checkVersionV2.bl", false, r -> upgradeInfo(s, r));
        s.api("/initData/initDataList.bl", false, r -> {
            JsonObject d = obj(st.db, "initData").deepCopy();
            d.addProperty("agreementUrl", r.url("/h5/xieyi.html"));
            for (String size : new String[]{"140", "105", "70", "53"}) d.addProperty("friendIcon" + size, r.url("/images/share.png?size=" + size));
            return d;
        });
        s.apiUnsigned("/share/inviteFriendsConfigV2", r -> {
            JsonObject u = r.user != null ? r.user : st.userById(r.p("userid"));
            JsonObject sh = obj(st.db, "share");
            JsonObject info = o("title", s(sh, "title"), "description", s(sh, "description"),
                    "url", r.url("/h5/register.html?inviteCode=" + s(u, "inviteCode")), "inviteCode", s(u, "inviteCode"),
                    "shareFrom", "invite", "shareTo", "", "imgUrl", r.url("/images/" + s(sh, "image") + ".png"));
            JsonObject whole = o("status", "1", "msg", "", "errorcode", StubServer.OK, "errormsg", "成功", "body", info);
            return new StubServer.Whole(whole);
        });
        s.api("/share/getShareInfoByPage.bl", false, r -> {
            JsonObject sh = obj(st.db, "share");
            JsonObject p = st.product(r.p("productId"));
            if (p != null) {
                return o("forwardUrl", r.url("/h5/product.html?id=" + id(p)), "title", title(p),
                        "desc", "历史年化" + rate(p) + "%，" + s(sh, "description"), "imgUrl", r.url("/images/share.png"));
            }
            String code = r.user == null ? "" : s(r.user, "inviteCode");
            return o("forwardUrl", r.url("/h5/register.html?inviteCode=" + code), "title", s(sh, "title"), "desc", s(sh, "description"),
                    "imgUrl", r.url("/images/" + s(sh, "image") + ".png"));
        });
        s.api("/promote/promoteWarn.bl", false, r -> obj(st.db, "forceTip").deepCopy());
        s.api("/guide/checkGuide.bl", true, r -> o("guideStatus", s(r.user, "guideStatus").isEmpty() ? "0" : s(r.user, "guideStatus"),
                "url", r.url("/h5/activate.html")));
        s.api("/bankList.bl", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : list(arr(st.db, "banks"))) {
                JsonObject c = out(b);
                c.remove("bin");
                a.add(c);
            }
            return a;
        });

        s.page("/images/", r -> {
            // Any name under /images/ answers 200 with an image generated by png from the name,
            // with its extension stripped, rather than stored artwork. A name that matches no
            // banner, ad or share image still gets a picture instead of an error.
            String name = r.path.substring("/images/".length()).replaceAll("\\.[a-z]+$", "");
            return new StubServer.Resp(200, "image/png", png(name));
        });
        s.page("/download/", r -> {
            String file = s(obj(st.db, "version"), "file");
            if (!r.path.endsWith("/" + file)) return new StubServer.Resp(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            // The download is served with the Android package content type, but its bytes are only
            // upgradeFile's text header naming versionNo and versionKey, padded to at least 4096
            // bytes, not an installable package. The md5 that checkVersionV2 reports is taken over
            // these same bytes, so a checksum check on the download still passes while installing
            // it cannot.
            return new StubServer.Resp(200, "application/vnd.android.package-archive", upgradeFile(st));
        });
        s.page("/h5/", r -> Resp(H5.page(s, r)));
    }

    private static StubServer.Resp Resp(String html) {
        return StubServer.Resp.html(html);
    }

    static List<JsonObject> notices(Store st, Req r) {
        List<JsonObject> l = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject n : list(arr(st.db, "notices"))) {
            l.add(o("_id", s(n, "id"), "noticeTitle", s(n, "noticeTitle"),
                    "noticeTime", now.minusDays(n(n, "daysAgo")).withHour(10).withMinute(0).withSecond(0).format(TIME),
                    "noticeUrl", r.url("/h5/notice.html?id=" + s(n, "id"))));
        }
        l.sort((a, b) -> s(b, "noticeTime").compareTo(s(a, "noticeTime")));
        return l;
    }

    static JsonObject upgradeInfo(StubServer s, Req r) {
        JsonObject v = obj(s.store.db, "version");
        return o("versionNo", s(v, "versionNo"), "versionKey", s(v, "versionKey"), "description", s(v, "description"),
                "updateType", n(v, "updateType"), "downloadUrl", r.url("/download/" + s(v, "file")), "md5", StubServer.md5(upgradeFile(s.store)));
    }

    /** The upgrade file served for the current version (its bytes only identify the version). */
    static byte[] upgradeFile(Store st) {
        JsonObject v = obj(st.db, "version");
        StringBuilder sb = new StringBuilder("EVVAVIO-UPGRADE versionNo=" + s(v, "versionNo") + " versionKey=" + s(v, "versionKey") + "\n");
        while (sb.length() < 4096) sb.append("evvavio-stand-in-upgrade-package\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A small PNG in a colour taken from the name, so each image is stable and distinct. */
    static byte[] png(String name) {
        int w = 64, h = 32;
        int c = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                int shade = (x * 2 + y) % 48;
                raw[row + 1 + x * 3] = (byte) (((c >> 16) & 0x7f) + 64 + shade);
                raw[row + 2 + x * 3] = (byte) (((c >> 8) & 0x7f) + 64 + shade);
                raw[row + 3 + x * 3] = (byte) ((c & 0x7f) + 64 + shade);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
