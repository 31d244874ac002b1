package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in: a small working replacement for the pest-control REST service that the app
 * talks to at RequestApi.BASE_URL, which cannot be had here. It runs on the JDK's HttpServer on the
 * loopback port of the system property gardencontrol.base_url and serves under that URL's path.
 * Its state starts from stubs/backend/seed.json (areas, lookup lists, offices, news, cases, one
 * expert account) and keeps in memory what the app sends: users, verification codes (printed as
 * the SMS they stand in for), reports, cases and uploaded files. APKs dropped into {@link #apkDir()}
 * are offered as updates. Answers are {"code":"0000","message":...}; refusals
 * {"code":"9999","message":"reason"}; a case search without a sign-in's token gets code "6001".
 * Passwords are kept in the 3DES form the app sends.
 */
public class BackendStub {
	private static final String SERVER_KEY = "backend.BackendStub.server";
	private static final File DIR = new File(System.getProperty("user.dir"), "stubs/backend");
	private static BackendStub instance;

	private final String base;
	private final HttpServer server;
	private final File apkDir;
	private final Random random = new Random();
	private JsonObject seed;
	private List<JsonObject> users;
	private List<JsonObject> reports;
	private List<JsonObject> cases;
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private int nextId;

	public static synchronized BackendStub ensureStarted() {
		if (instance == null) {
			try {
				instance = new BackendStub(System.getProperty("gardencontrol.base_url",
						"http://127.0.0.1:18080/service/"));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}

	public static void main(String[] args) {
		BackendStub stub = ensureStarted();
		System.out.println("Backend stand-in serving " + stub.base + " (APK folder " + stub.apkDir + ")");
	}

	private BackendStub(String base) throws IOException {
		this.base = base;
		URI uri = URI.create(base);
		// Another classloader (a Robolectric sandbox) may hold the port: the newest one takes it.
		Object other = System.getProperties().get(SERVER_KEY);
		if (other instanceof HttpServer) {
			((HttpServer) other).stop(0);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
		server.createContext(uri.getPath(), this::handle);
		server.start();
		System.getProperties().put(SERVER_KEY, server);
		apkDir = Files.createTempDirectory("backend-apk").toFile();
		reset();
	}

	/** Back to the seed state. */
	public synchronized void reset() {
		try {
			seed = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()),
					StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		users = list("users");
		reports = new ArrayList<>();
		cases = list("cases");
		for (JsonObject c : cases) {
			c.add("photos", addresses(c.getAsJsonArray("photos")));
		}
		for (JsonObject n : list("news")) {
			n.add("photo", addresses(n.getAsJsonArray("photo")));
		}
		files.clear();
		codes.clear();
		for (File f : apkDir.listFiles()) {
			f.delete();
		}
		nextId = 100;
	}

	/** The last verification code sent to that phone for that type (1 registration, 2 reset). */
	public synchronized String verifyCode(String phone, String type) {
		return codes.get(phone + "/" + type);
	}

	/** The stored user of that phone, password included, or null. */
	public synchronized JsonObject user(String phone) {
		JsonObject u = find(users, "phone", phone);
		return u == null ? null : u.deepCopy();
	}

	/** The stored reports, oldest first. */
	public synchronized List<JsonObject> reports() {
		List<JsonObject> copy = new ArrayList<>();
		for (JsonObject r : reports) {
			copy.add(r.deepCopy());
		}
		return copy;
	}

	/** Where APKs offered as updates go, named package.versionCode.apk. */
	public File apkDir() {
		return apkDir;
	}

	// ------------------------------------------------------------------ HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(URI.create(base).getPath().length());
			byte[] in = readAll(ex.getRequestBody());
			if (path.startsWith("files/") || path.startsWith("apk/")) {
				byte[] data = file(path);
				send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, contentType(path));
				return;
			}
			Map<String, String> params = query(ex.getRequestURI().getRawQuery());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, byte[]> parts = new HashMap<>();
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(in, type.substring(type.indexOf("boundary=") + 9), params, parts);
			} else if (in.length > 0) {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseString(
						new String(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
					params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
				}
			}
			String[] seg = path.split("/");
			JsonObject answer = seg.length < 3 ? null
					: answer(seg[1] + "/" + seg[2], ex.getRequestMethod(), params, parts);
			if (seg.length > 4 && "search".equals(seg[1]) && find(users, "token", seg[4]) == null) {
				answer = refuse("登录已失效，请重新登录");
				answer.addProperty("code", "6001");
			}
			send(ex, answer == null ? 404 : 200,
					(answer == null ? refuse("no such endpoint: " + path) : answer).toString()
							.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, refuse(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8),
					"application/json; charset=utf-8");
		}
	}

	private synchronized JsonObject answer(String endpoint, String method, Map<String, String> p,
			Map<String, byte[]> parts) {
		switch (endpoint) {
		case "user/login": {
			JsonObject u = find(users, "phone", p.get("phone"));
			if (u == null || !str(u, "password").equals(p.get("password"))) {
				return refuse("用户名或密码错误");
			}
			u.addProperty("token", UUID.randomUUID().toString());
			return ok(withoutPassword(u));
		}
		case "user/getverifycode": {
			String phone = p.get("phone");
			if (phone == null || phone.isEmpty()) {
				return refuse("手机号码不能为空");
			}
			if ("2".equals(p.get("type")) && find(users, "phone", phone) == null) {
				return refuse("该手机号码未注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone + "/" + p.get("type"), code);
			System.out.println("SMS to " + phone + ": 验证码 " + code);
			return ok("验证码已发送");
		}
		case "user/getuserinfo": {
			JsonObject u = find(users, "phone", p.get("phone"));
			return ok(u == null ? JsonNull.INSTANCE : withoutPassword(u));
		}
		case "user/regist": {
			if (find(users, "phone", p.get("phone")) != null) {
				return refuse("该手机号码已注册");
			}
			if (!checkCode(p.get("phone"), "1", p.get("verifycode"))) {
				return refuse("验证码错误");
			}
			JsonObject u = new JsonObject();
			u.addProperty("userid", String.valueOf(nextId++));
			copy(p, u, "name", "phone", "password", "userrole", "areaid2", "areaid3", "areaid4", "areaid5");
			u.addProperty("desc", "");
			users.add(u);
			return ok(withoutPassword(u));
		}
		case "user/alteruserinfo": {
			if ("1".equals(p.get("isalterdesc"))) {
				JsonObject u = find(users, "userid", p.get("userid"));
				if (u == null) {
					return refuse("用户不存在");
				}
				copy(p, u, "areaid2", "areaid3", "areaid4", "areaid5", "desc");
				return ok("修改成功");
			} else if ("1".equals(p.get("flag"))) {
				JsonObject u = find(users, "userid", p.get("userid"));
				if (u == null || !str(u, "password").equals(p.get("oldpassword"))) {
					return refuse("原密码错误");
				}
				u.addProperty("password", p.get("password"));
				return ok("修改成功");
			} else if ("2".equals(p.get("flag"))) {
				JsonObject u = find(users, "phone", p.get("phone"));
				if (u == null || !checkCode(p.get("phone"), "2", p.get("verifycode"))) {
					return refuse("验证码错误");
				}
				u.addProperty("password", p.get("password"));
				return ok("修改成功");
			}
			return refuse("参数错误");
		}
		case "base/arealist":
			return ok(toArray(where(list("areas"), "parent", p.get("areaid"))));
		case "base/commlist": {
			String[] lists = {"treetypes", "harmtypes", "harmsites", "symptoms"};
			int type = java.util.Arrays.asList("1", "2", "3", "4").indexOf(p.get("type"));
			return type < 0 ? refuse("类型错误") : ok(seed.get(lists[type]));
		}
		case "base/officemgr":
			if ("3".equals(p.get("optype"))) {
				JsonObject office = find(list("offices"), "officeid", p.get("officeid"));
				return office == null ? refuse("机构不存在") : ok(office);
			}
			return ok(page(list("offices"), p));
		case "info/infolist": {
			List<JsonObject> news = list("news");
			return ok(page(p.get("infotype") == null ? news : where(news, "infotype", p.get("infotype")), p));
		}
		case "info/topinfolist": {
			List<JsonObject> withPhotos = new ArrayList<>();
			for (JsonObject n : list("news")) {
				if (n.getAsJsonArray("photo").size() > 0) {
					withPhotos.add(n);
				}
			}
			return ok(page(withPhotos, p));
		}
		case "core/rptdetail": {
			if ("POST".equals(method)) {
				return upload(p, parts.get("file"));
			}
			JsonObject r = find(reports, "rptid", p.get("rptid"));
			return r == null ? refuse("报告不存在") : ok(r);
		}
		case "core/reportpestinfo":
			return "1".equals(p.get("isself")) ? ok(toArray(matchingCases(p.get("symptom")))) : ok(addReport(p));
		case "core/myrptlist":
			return ok(page(newestFirst(where(reports, "userid", p.get("userid"))), p));
		case "core/rptalllist":
			return ok(page(newestFirst(reports), p));
		case "core/rptdiaginglist":
		case "core/rptdiagedlist": {
			boolean answered = endpoint.endsWith("diagedlist");
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject r : where(reports, "diseasetype", p.get("diseasetype"))) {
				if (answered ? r.has("diagcontent") : !r.has("diagcontent") && !r.has("exposereason")) {
					found.add(r);
				}
			}
			return ok(page(newestFirst(found), p));
		}
		case "core/score":
		case "core/diag":
		case "core/expose":
		case "core/forward": {
			JsonObject r = find(reports, "rptid", p.get("rptid"));
			if (r == null) {
				return refuse("报告不存在");
			}
			if (endpoint.equals("core/score")) {
				r.addProperty("score", p.get("score"));
				return ok("评分成功");
			} else if (endpoint.equals("core/diag")) {
				r.addProperty("diagcontent", p.get("content"));
				r.addProperty("diagtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				r.addProperty("diaguserid", p.get("userid"));
				return ok("诊断成功");
			} else if (endpoint.equals("core/expose")) {
				JsonObject u = find(users, "userid", p.get("userid"));
				r.addProperty("exposereason", p.get("reason"));
				r.addProperty("exposeuserid", p.get("userid"));
				r.addProperty("exposeusername", u == null ? null : str(u, "name"));
				return ok("举报成功");
			}
			JsonObject office = find(list("offices"), "officeid", p.get("officeid"));
			if (office == null) {
				return refuse("机构不存在");
			}
			r.addProperty("diseasetype", str(office, "diseasetype"));
			return ok("转发成功");
		}
		case "search/case": {
			String keyword = p.get("keyword") == null ? "" : p.get("keyword");
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject c : cases) {
				if (str(c, "name").contains(keyword) || str(c, "desc").contains(keyword)
						|| str(c, "symptom").contains(keyword)) {
					found.add(c);
				}
			}
			JsonObject answer = ok(page(found, p));
			answer.addProperty("total", found.size());
			return answer;
		}
		case "core/caseinfo": {
			JsonObject c = find(cases, "caseid", p.get("caseid"));
			return c == null ? refuse("病例不存在") : ok(c);
		}
		case "core/caseadd": {
			if (find(cases, "name", p.get("name")) != null) {
				return refuse("病例已存在");
			}
			JsonObject c = new JsonObject();
			c.addProperty("caseid", String.valueOf(nextId++));
			copy(p, c, "name", "desc", "symptom", "etiology", "control", "notice");
			c.add("photos", split(p.get("photos")));
			cases.add(c);
			return ok(c);
		}
		case "base/upgrade":
			return ok(newerApk(p.get("apkname")));
		default:
			return null;
		}
	}

	// ------------------------------------------------------------------ the service's rules

	private boolean checkCode(String phone, String type, String code) {
		if (code == null || !code.equals(codes.get(phone + "/" + type))) {
			return false;
		}
		codes.remove(phone + "/" + type);
		return true;
	}

	/** Stores an uploaded attachment and answers the address it is served at. */
	private JsonObject upload(Map<String, String> p, byte[] data) {
		if (data == null) {
			return refuse("没有文件");
		}
		String name = p.get("file.filename") == null ? "" : p.get("file.filename");
		String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase()
				: "3".equals(p.get("type")) ? ".jpg" : "2".equals(p.get("type")) ? ".mp4" : ".amr";
		String stored = "up" + nextId++ + ext;
		files.put(stored, data);
		return ok(base + "files/" + stored);
	}

	private JsonObject addReport(Map<String, String> p) {
		JsonObject r = new JsonObject();
		r.addProperty("rptid", String.valueOf(nextId++));
		copy(p, r, "userid", "username", "rptdate", "areaid2", "areaid3", "areaid4", "areaid5", "treetype",
				"diseasetype", "diseasesite", "symptom", "remark");
		r.addProperty("date", p.get("rptdate"));
		for (int level = 2; level <= 5; level++) {
			JsonObject area = find(list("areas"), "areaid", p.get("areaid" + level));
			r.addProperty("areaname" + level, area == null ? null : str(area, "areaname"));
		}
		r.add("attlist", split(p.get("attlist")));
		reports.add(r);
		return r;
	}

	/** The library cases whose symptom text holds the name of one of the given symptom ids. */
	private List<JsonObject> matchingCases(String symptomIds) {
		List<String> names = new ArrayList<>();
		for (String id : symptomIds == null ? new String[0] : symptomIds.split(",")) {
			JsonObject s = find(list("symptoms"), "symptomid", id.trim());
			if (s != null) {
				names.add(str(s, "symptomname"));
			}
		}
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject c : cases) {
			for (String name : names) {
				if (str(c, "symptom").contains(name)) {
					found.add(c);
					break;
				}
			}
		}
		return found;
	}

	/** The address of the highest-versioned APK of the same package above apkname's, or "". */
	private String newerApk(String apkname) {
		Matcher asked = Pattern.compile("(.+)\\.(\\d+)\\.apk").matcher(apkname == null ? "" : apkname);
		if (!asked.matches()) {
			return "";
		}
		long best = Long.parseLong(asked.group(2));
		String found = "";
		for (File f : apkDir.listFiles()) {
			Matcher m = Pattern.compile(Pattern.quote(asked.group(1)) + "\\.(\\d+)\\.apk").matcher(f.getName());
			if (m.matches() && Long.parseLong(m.group(1)) > best) {
				best = Long.parseLong(m.group(1));
				found = base + "apk/" + f.getName();
			}
		}
		return found;
	}

	private synchronized byte[] file(String path) throws IOException {
		String name = path.substring(path.indexOf('/') + 1);
		if (name.isEmpty() || name.contains("/") || name.startsWith(".")) {
			return null;
		}
		if (path.startsWith("apk/")) {
			File f = new File(apkDir, name);
			return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
		}
		File seeded = new File(DIR, "files/" + name);
		return files.containsKey(name) ? files.get(name)
				: seeded.isFile() ? Files.readAllBytes(seeded.toPath()) : null;
	}

	// ------------------------------------------------------------------ JSON and HTTP helpers

	private static JsonObject ok(Object message) {
		JsonObject o = new JsonObject();
		o.addProperty("code", "0000");
		if (message instanceof JsonElement) {
			o.add("message", (JsonElement) message);
		} else {
			o.addProperty("message", (String) message);
		}
		return o;
	}

	private static JsonObject refuse(String reason) {
		JsonObject o = new JsonObject();
		o.addProperty("code", "9999");
		o.addProperty("message", reason);
		return o;
	}

	private List<JsonObject> list(String key) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray(key)) {
			l.add(e.getAsJsonObject());
		}
		return l;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonObject find(List<JsonObject> l, String key, String value) {
		List<JsonObject> found = where(l, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	private static List<JsonObject> where(List<JsonObject> l, String key, String value) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : l) {
			if (value != null && o.has(key) && value.equals(str(o, key))) {
				found.add(o);
			}
		}
		return found;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> l) {
		List<JsonObject> r = new ArrayList<>(l);
		java.util.Collections.reverse(r);
		return r;
	}

	/** One page: pageno counts from 1 (0 reads as 1), limit defaults to 10. */
	private static JsonArray page(List<JsonObject> l, Map<String, String> p) {
		int limit = p.get("limit") == null ? 10 : Integer.parseInt(p.get("limit"));
		int pageno = p.get("pageno") == null ? 1 : Math.max(1, Integer.parseInt(p.get("pageno")));
		int from = Math.min(l.size(), (pageno - 1) * limit);
		return toArray(l.subList(from, Math.min(l.size(), from + limit)));
	}

	private static JsonArray toArray(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		for (JsonObject o : l) {
			a.add(o);
		}
		return a;
	}

	private static JsonArray split(String commaList) {
		JsonArray a = new JsonArray();
		for (String s : commaList == null ? new String[0] : commaList.split(",")) {
			if (!s.trim().isEmpty()) {
				a.add(s.trim());
			}
		}
		return a;
	}

	private JsonArray addresses(JsonArray names) {
		JsonArray a = new JsonArray();
		for (JsonElement e : names) {
			a.add(base + e.getAsString());
		}
		return a;
	}

	private static void copy(Map<String, String> from, JsonObject to, String... keys) {
		for (String k : keys) {
			to.addProperty(k, from.get(k));
		}
	}

	private static JsonObject withoutPassword(JsonObject u) {
		JsonObject copy = u.deepCopy();
		copy.remove("password");
		return copy;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> m = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return m;
	}

	/** Splits multipart/form-data: text fields go to params, files to parts (name.filename to params). */
	private static void multipart(byte[] body, String boundary, Map<String, String> params,
			Map<String, byte[]> parts) {
		String s = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary.replace("\"", "");
		int at = s.indexOf(delimiter);
		while (at >= 0) {
			int next = s.indexOf("\r\n" + delimiter, at + delimiter.length());
			int headEnd = s.indexOf("\r\n\r\n", at);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				break;
			}
			String head = s.substring(at, headEnd);
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			byte[] value = s.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
			if (name.find()) {
				if (filename.find()) {
					parts.put(name.group(1), value);
					params.put(name.group(1) + ".filename", filename.group(1));
				} else {
					params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
				}
			}
			at = next + 2;
		}
	}

	private static String contentType(String path) {
		return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
				: path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
