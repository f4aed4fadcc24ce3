// Stand-in for the app's web backend (the *.example hosts): answers its ?ct=..&ac=.. calls from /backend-data.json and keeps what the calls change in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The app reaches this server through the JVM proxy setting, so each request line holds the absolute
 * URL of an example host. ct/ac come from the URL's query; the fields from the query plus the form body.
 * Retrofit answers are {code, message, data} (lists add p = the next page and max_p); the Java screens'
 * answers carry their lists at the top level with p = this page.
 */
public class BackendServer {
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final JsonArray users;
    /** code_sessionid -> {phone or email, code} */
    private final Map<String, String[]> codes = new HashMap<>();
    /** uid + "/" + gift id -> the gift code handed out */
    private final Map<String, String> giftCodes = new HashMap<>();
    /** guest_id -> uid of the guest user made for it */
    private final Map<String, String> guests = new HashMap<>();
    private int counter;
    private HttpServer server;

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users = data.getAsJsonArray("users");
    }

    /** Listens on 127.0.0.1 (the loopback address) on a free port. */
    public BackendServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject answer;
        try {
            Map<String, String> query = new HashMap<>();
            readForm(exchange.getRequestURI().getRawQuery(), query);
            Map<String, String> fields = new HashMap<>(query);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                readForm(body, fields);
            }
            answer = answer(query.getOrDefault("ct", ""), query.getOrDefault("ac", ""), fields);
        } catch (Fail e) {
            answer = result(0, e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String ct, String ac, Map<String, String> f) {
        switch (ct + "/" + ac) {
            // app
            case "azapp/config":
                return ok(data.get("config"));
            case "azapp/launch":
                return ok(data.get("launch"));
            case "azapp/update":
                need(f, "version");
                return ok(data.get("update"));
            // home and games
            case "azhome/index":
                return codes(games(listIn("home", need(f, "type"))), f);
            case "azgame/sort":
                return whole(data.getAsJsonArray("sorts"), "成功");
            case "azgame/sort_game": {
                String sort = need(f, "sort");
                // sort 0 is the chosen list: it comes whole, in one page
                if ("0".equals(sort)) {
                    return whole(games(data.getAsJsonArray("chosen")), "成功");
                }
                return codes(games(listIn("sort_games", sort)), f);
            }
            case "azgame/rank":
                return codes(games(listIn("ranks", need(f, "type"))), f);
            case "azgame/detail":
                session(f, "token");
                return ok(knownGame("id", str(data.get("detail"), "game")));
            case "azgame/detail_tab": {
                session(f, "uid");
                JsonObject game = knownGame("id", str(data.get("detail"), "game"));
                JsonObject detail = pick(game, "id", "name");
                detail.addProperty("content", str(data.get("detail"), "content"));
                return ok(detail);
            }
            case "azgame/deal": {
                session(f, "uid");
                String name = str(knownGame("id", need(f, "id")), "name");
                JsonArray deals = new JsonArray();
                for (JsonElement product : data.getAsJsonArray("trade")) {
                    if (name.equals(str(product, "game"))) {
                        deals.add(pick(product.getAsJsonObject(), "id", "title", "price"));
                    }
                }
                return codes(deals, f);
            }
            case "azgame/server": {
                session(f, "uid");
                String id = str(knownGame("id", need(f, "id")), "id");
                JsonArray servers = new JsonArray();
                for (JsonElement server : data.getAsJsonArray("servers")) {
                    if (id.equals(str(server, "game"))) {
                        servers.add(pick(server.getAsJsonObject(), "id", "name", "time"));
                    }
                }
                return codes(servers, f);
            }
            case "azgame/gift":
                return gift(session(f, "token"), need(f, "id"));
            case "azgame/collect":
                return collect(session(f, "token"), need(f, "gid"), true);
            case "azgame/collect_cancel":
                return collect(session(f, "token"), need(f, "id"), false);
            case "azweal/index":
                return whole(data.getAsJsonArray("weal"), "成功");
            // user
            case "azuser/me": {
                JsonObject me = new JsonObject();
                me.add("nav", data.get("me_nav"));
                boolean loggedOut = f.getOrDefault("sessionid", "").isEmpty();
                me.add("user", loggedOut ? new JsonObject()
                        : pick(session(f, "sessionid"), "face", "vip", "pet_name", "huiyuan", "money", "coin"));
                return ok(me);
            }
            case "azuser/info":
                return ok(pick(session(f, "sessionid"), "face", "pet_name"));
            case "azuser/balance":
                return ok(session(f, "uid").get("money"));
            case "azuser/change_info": {
                JsonObject user = session(f, "sessionid");
                JsonObject value = parseObject(decodeBase64(need(f, "value")));
                for (String key : new String[]{"pet_name", "face"}) {
                    if (value.has(key) && value.get(key).isJsonPrimitive()) {
                        user.addProperty(key, value.get(key).getAsString());
                    }
                }
                return ok(pick(user, "face", "pet_name"), "修改成功");
            }
            case "azuser/safety": {
                JsonObject user = session(f, "sessionid");
                JsonObject safety = pick(user, "phone", "email");
                safety.addProperty("name", str(user, "real_name"));
                safety.addProperty("card", str(user, "card"));
                return ok(safety);
            }
            case "azuser/verify": {
                JsonObject user = session(f, "sessionid");
                String name = need(f, "name");
                String card = need(f, "card");
                user.addProperty("real_name", name);
                user.addProperty("card", card);
                return result(1, "认证成功");
            }
            case "azuser/bind_phone_code":
                session(f, "sessionid");
                return issueCode(need(f, "phone"));
            case "azuser/bind_email_code":
                session(f, "sessionid");
                return issueCode(need(f, "email"));
            case "azuser/bind_phone":
                return bind(session(f, "sessionid"), "phone", f);
            case "azuser/bind_email":
                return bind(session(f, "sessionid"), "email", f);
            case "azuser/change_password": {
                JsonObject user = session(f, "sessionid");
                String old = need(f, "old_password");
                String password = need(f, "password");
                String again = need(f, "re_password");
                if (!old.equals(str(user, "password"))) {
                    throw new Fail("原密码错误");
                }
                if (!password.equals(again)) {
                    throw new Fail("两次输入的密码不一致");
                }
                user.addProperty("password", password);
                return result(1, "修改成功");
            }
            // addresses
            case "azaddress/list":
                return whole(session(f, "sessionid").getAsJsonArray("addresses"), "成功");
            case "azaddress/add": {
                JsonArray list = session(f, "sessionid").getAsJsonArray("addresses");
                String value = need(f, "value");
                int id = 0;
                for (JsonElement address : list) {
                    id = Math.max(id, Integer.parseInt(str(address, "id")));
                }
                list.add(address(String.valueOf(id + 1), value));
                return ok(new JsonPrimitive(String.valueOf(id + 1)), "添加成功");
            }
            case "azaddress/change": {
                JsonArray list = session(f, "sessionid").getAsJsonArray("addresses");
                String id = need(f, "id");
                String value = need(f, "value");
                list.set(indexOf(list, id), address(id, value));
                return whole(list, "修改成功");
            }
            case "azaddress/delete": {
                JsonArray list = session(f, "sessionid").getAsJsonArray("addresses");
                list.remove(indexOf(list, need(f, "id")));
                return whole(list, "删除成功");
            }
            // login and registration
            case "azlogin/": {
                String name = need(f, "name");
                String password = need(f, "password");
                JsonObject user = findUser("name", name);
                if (user == null) {
                    throw new Fail("用户不存在");
                }
                if (!password.equals(str(user, "password"))) {
                    throw new Fail("密码错误");
                }
                return ok(user.get("uid"), "登录成功");
            }
            case "azlogin/guest": {
                String guestId = f.getOrDefault("guest_id", "");
                String uid = guests.get(guestId);
                if (uid == null) {
                    uid = str(addUser("游客" + (users.size() + 1), ""), "uid");
                    if (!guestId.isEmpty()) {
                        guests.put(guestId, uid);
                    }
                }
                return ok(new JsonPrimitive(uid), "登录成功");
            }
            case "azlogin/re_code":
                return issueCode(need(f, "phone"));
            case "azlogin/register": {
                String phone = need(f, "phone");
                String password = need(f, "password");
                checkCode(phone, f);
                JsonObject user = addUser(phone, password);
                user.addProperty("phone", phone);
                return ok(user.get("uid"), "注册成功");
            }
            case "azlogin/account_register":
                return ok(addUser(need(f, "name"), need(f, "password")).get("uid"), "注册成功");
            // the Java screens
            case "aztrade/":
                return trade(findUser("uid", f.getOrDefault("uid", "")), f);
            case "aztrade/order": {
                JsonObject user = session(f, "uid");
                String type = f.getOrDefault("type", "");
                JsonArray orders = new JsonArray();
                for (JsonElement order : user.getAsJsonArray("orders")) {
                    if (type.isEmpty() || type.equals(str(order, "status"))) {
                        orders.add(order);
                    }
                }
                JsonObject answer = result(1, "成功");
                answer.add("result", orders);
                return answer;
            }
            case "azshouyou/shoucang":
                return myGames(f, "collect", "shoucang");
            case "azshouyou/zuji":
                return myGames(f, "footprints", "zuji");
            case "azlb/": {
                JsonObject gifts = data.getAsJsonObject("gifts");
                JsonObject answer = pageOf(gifts.getAsJsonArray("lb"), "lb", f);
                answer.add("love", gifts.get("love"));
                answer.add("xslb", gifts.get("xslb"));
                return answer;
            }
            case "azmall/": {
                JsonObject user = findUser("uid", f.getOrDefault("uid", ""));
                JsonObject shown = user == null ? new JsonObject() : pick(user, "charge_points", "face", "pet_name");
                shown.addProperty("user_id", user == null ? "0" : str(user, "uid"));
                JsonObject answer = pageOf(data.getAsJsonArray("goods"), "goods", f);
                answer.add("user", shown);
                return answer;
            }
            default:
                return result(0, "unknown");
        }
    }

    // ---- calls that change the state ----

    /** A user gets one code per gift: a second claim answers the code handed out first. */
    private JsonObject gift(JsonObject user, String giftId) {
        boolean known = false;
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("gifts").entrySet()) {
            for (JsonElement gift : list.getValue().getAsJsonArray()) {
                known |= giftId.equals(str(gift, "id"));
            }
        }
        if (!known) {
            throw new Fail("礼包不存在");
        }
        String code = giftCodes.computeIfAbsent(str(user, "uid") + "/" + giftId,
                key -> "LB" + giftId + "-" + String.format("%04d", ++counter));
        return ok(new JsonPrimitive(code), "领取成功");
    }

    /** The user's collection holds game ids; the app names the game by its gid. */
    private JsonObject collect(JsonObject user, String gid, boolean add) {
        JsonPrimitive id = new JsonPrimitive(str(knownGame("gid", gid), "id"));
        JsonArray list = user.getAsJsonArray("collect");
        if (add == list.contains(id)) {
            throw new Fail(add ? "已收藏" : "未收藏");
        }
        if (add) {
            list.add(id);
        } else {
            list.remove(id);
        }
        return ok(new JsonPrimitive(gid), add ? "收藏成功" : "取消收藏成功");
    }

    /** Phone and email codes: the code comes from the data file, bound to a new code_sessionid. */
    private JsonObject issueCode(String target) {
        String id = "cs" + (++counter);
        codes.put(id, new String[]{target, str(data, "verify_code")});
        return ok(new JsonPrimitive(id), "验证码已发送");
    }

    private void checkCode(String target, Map<String, String> f) {
        String[] issued = codes.get(need(f, "code_sessionid"));
        String code = need(f, "code");
        if (issued == null || !issued[0].equals(target) || !issued[1].equals(code)) {
            throw new Fail("验证码错误");
        }
    }

    private JsonObject bind(JsonObject user, String field, Map<String, String> f) {
        String target = need(f, field);
        checkCode(target, f);
        user.addProperty(field, target);
        return ok(new JsonPrimitive(target), "绑定成功");
    }

    private JsonObject addUser(String name, String password) {
        if (findUser("name", name) != null) {
            throw new Fail("用户已存在");
        }
        int uid = 0;
        for (JsonElement user : users) {
            uid = Math.max(uid, Integer.parseInt(str(user, "uid")));
        }
        JsonObject user = data.getAsJsonObject("new_user").deepCopy();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty("name", name);
        user.addProperty("password", password);
        user.addProperty("pet_name", name);
        users.add(user);
        return user;
    }

    /** value is the JSON text {name, phone, address}. */
    private JsonObject address(String id, String value) {
        JsonObject given = parseObject(value);
        JsonObject address = new JsonObject();
        address.addProperty("id", id);
        for (String key : new String[]{"name", "phone", "address"}) {
            if (!given.has(key) || !given.get(key).isJsonPrimitive() || given.get(key).getAsString().isEmpty()) {
                throw new Fail("参数错误");
            }
            address.addProperty(key, given.get(key).getAsString());
        }
        return address;
    }

    private static int indexOf(JsonArray addresses, String id) {
        for (int i = 0; i < addresses.size(); i++) {
            if (id.equals(str(addresses.get(i), "id"))) {
                return i;
            }
        }
        throw new Fail("地址不存在");
    }

    // ---- the Java screens' answers ----

    /** Trade centre: products by page and the caller's order counts; logged out -> code 0 with zero counts. */
    private JsonObject trade(JsonObject user, Map<String, String> f) {
        JsonObject answer = user == null ? result(0, "请先登录") : pageOf(data.getAsJsonArray("trade"), "result", f);
        answer.addProperty("buy", count(user, "bought"));
        answer.addProperty("selling", count(user, "selling"));
        answer.addProperty("soldout", count(user, "soldout"));
        return answer;
    }

    private static String count(JsonObject user, String status) {
        int n = 0;
        if (user != null) {
            for (JsonElement order : user.getAsJsonArray("orders")) {
                if (status.equals(str(order, "status"))) {
                    n++;
                }
            }
        }
        return String.valueOf(n);
    }

    /** Collections and footprints: code 1 with the list, or code 0 when there is none; recommendations always. */
    private JsonObject myGames(Map<String, String> f, String field, String recommend) {
        JsonObject user = findUser("uid", f.getOrDefault("uid", ""));
        JsonArray list = user == null ? new JsonArray() : games(user.getAsJsonArray(field));
        JsonObject answer;
        if (list.size() == 0) {
            answer = result(0, user == null ? "请先登录" : "暂无数据");
        } else {
            answer = result(1, "成功");
            answer.add("list", list);
        }
        answer.add("tuijian", games(data.getAsJsonObject("recommend").getAsJsonArray(recommend)));
        return answer;
    }

    /** Java screens' page: the list under its own key, p = this page, max_p = the number of pages. */
    private JsonObject pageOf(JsonArray all, String key, Map<String, String> f) {
        int p = number(f, "p", 1);
        int size = pageSize(f);
        JsonObject answer = result(1, "成功");
        answer.addProperty("p", p);
        answer.addProperty("max_p", pages(all, size));
        answer.add(key, slice(all, p, size));
        return answer;
    }

    // ---- Retrofit answers ----

    private static JsonObject result(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject ok(JsonElement data) {
        return ok(data, "成功");
    }

    private static JsonObject ok(JsonElement data, String message) {
        JsonObject answer = result(1, message);
        answer.add("data", data);
        return answer;
    }

    /** Codes: one page of the list, p = the next page number, max_p = the number of pages. */
    private JsonObject codes(JsonArray all, Map<String, String> f) {
        int p = number(f, "p", 1);
        int size = pageSize(f);
        JsonObject answer = ok(slice(all, p, size));
        answer.addProperty("p", p + 1);
        answer.addProperty("max_p", pages(all, size));
        return answer;
    }

    /** Codes of a list that is not paged: all of it as page 1 of 1. */
    private static JsonObject whole(JsonArray all, String message) {
        JsonObject answer = ok(all, message);
        answer.addProperty("p", 2);
        answer.addProperty("max_p", 1);
        return answer;
    }

    private int pageSize(Map<String, String> f) {
        int size = number(f, "size", 0);
        return size > 0 ? size : data.get("page_size").getAsInt();
    }

    private static JsonArray slice(JsonArray all, int p, int size) {
        JsonArray page = new JsonArray();
        for (int i = (p - 1) * size; i >= 0 && i < Math.min(all.size(), p * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static int pages(JsonArray all, int size) {
        return Math.max(1, (all.size() + size - 1) / size);
    }

    // ---- look-ups ----

    /** The user whose id the caller sends in a session field (sessionid, token or uid). */
    private JsonObject session(Map<String, String> f, String field) {
        JsonObject user = findUser("uid", f.getOrDefault(field, ""));
        if (user == null) {
            throw new Fail("请先登录");
        }
        return user;
    }

    private JsonObject findUser(String field, String value) {
        for (JsonElement user : users) {
            if (!value.isEmpty() && value.equals(str(user, field))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject knownGame(String field, String value) {
        for (JsonElement game : data.getAsJsonArray("games")) {
            if (value.equals(str(game, field))) {
                return game.getAsJsonObject();
            }
        }
        throw new Fail("游戏不存在");
    }

    /** The games of a list of game ids. */
    private JsonArray games(JsonArray ids) {
        JsonArray games = new JsonArray();
        for (JsonElement id : ids) {
            games.add(knownGame("id", id.getAsString()));
        }
        return games;
    }

    /** A list of game ids under a key of a section (home type, sort id, rank type). */
    private JsonArray listIn(String section, String key) {
        JsonElement list = data.getAsJsonObject(section).get(key);
        if (list == null) {
            throw new Fail("分类不存在");
        }
        return list.getAsJsonArray();
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                picked.add(key, from.get(key));
            }
        }
        return picked;
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---- fields ----

    private static String need(Map<String, String> f, String name) {
        String value = f.get(name);
        if (value == null || value.isEmpty()) {
            throw new Fail("参数错误");
        }
        return value;
    }

    private static int number(Map<String, String> f, String name, int fallback) {
        String value = f.get(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误");
        }
    }

    private JsonObject parseObject(String text) {
        try {
            JsonObject object = gson.fromJson(text, JsonObject.class);
            if (object == null) {
                throw new Fail("参数错误");
            }
            return object;
        } catch (RuntimeException e) {
            throw new Fail("参数错误");
        }
    }

    private static String decodeBase64(String text) {
        try {
            return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail("参数错误");
        }
    }

    private static void readForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Fail("参数错误");
            }
        }
    }

    /** A code 0 answer with this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }
}
