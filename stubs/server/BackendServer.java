// Stands in for the app's backend (the PHP API at /api.php and /apiv3.php and its /data/ image
// store, reached under many host names), which can't be had. A small working replacement on plain
// JDK (com.sun.net.httpserver, no org.json, no android): users, tokens, SMS codes, activities with
// tickets, orders and sign-ups, favourites, friends, messages, feedback and uploaded images, all in
// memory, starting empty. The app reaches it through the JVM proxy setting (http.proxyHost/Port),
// so requests arrive with an absolute URL and any host; it dispatches on path and _c/_a.
// With no SMS gateway, codes are printed on the console and kept for smsCode(phone).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
	/** The newest app version the server knows of (chkVersion). */
	static final String LATEST_VERSION = "1.0";
	/**
	 * 5 << 20 is 5,242,880 bytes (5 MiB); savePic refuses larger files and files under 4 bytes.
	 */
	static final int MAX_PIC = 5 << 20;
	/**
	 * activeUser reports exactly these six keys for every sign-up, with "" where the sign-up's
	 * sort_info lacked one; other keys given at joinActive are kept but never reported.
	 */
	static final String[] SORT_KEYS = {"公司", "部门", "学历", "性别", "月收入", "年龄"};
	private static BackendServer forTests;

	private final HttpServer http;
	private final ExecutorService pool;
	private final SecureRandom rnd = new SecureRandom();

	static class User { String uid, email = "", phone = "", password = "", nick = "", name = "", gender = "", header = "", inMoney = "0", ttype = "", tid = "", devId = ""; }
	static class Ticket { String id, name, num, price, info, audit, sdate, edate, dateType; }
	static class Active {
		String id, uid, title, desc, pic = "", city, address, start, end, allNum, referUrl, tags, joinLimit, sort, isPrivate;
		int collectNum; long ctime;
		List<Ticket> tickets = new ArrayList<>();
		Set<String> invited = new HashSet<>();
	}
	static class Order {
		String id, orderNum, uid, name, email, phone, ctime, price = "", utime = "", isPay = "0", isAudit = "0", isDel = "0";
		Active act; Ticket ticket; Map<String, String> sortInfo = new HashMap<>(); boolean checked;
	}
	static class Msg { String code, from, to, content, parameter, templet, operation; long ctime; int readed; }
	static class Fail extends RuntimeException { Fail(String m) { super(m); } }

	/**
	 * One counter per kind, so ids of users, tickets, activities, orders, favourites and messages
	 * each start at "1"; ids of different kinds can be equal.
	 */
	private final Map<String, Integer> seq = new HashMap<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, String[]> sms = new HashMap<>(); // sessionId -> {phone, code}
	private final Map<String, String> lastCode = new HashMap<>();
	private final Map<String, Active> actives = new LinkedHashMap<>();
	private final List<Order> orders = new ArrayList<>();
	private final List<String[]> favourites = new ArrayList<>(); // {id, uid, active id}
	private final Map<String, Set<String>> friends = new HashMap<>();
	private final Set<String> requests = new HashSet<>(); // "from>to"
	private final List<Msg> msgs = new ArrayList<>();
	private final List<String[]> feedback = new ArrayList<>(); // {uid, desc, email, time}
	private final Map<String, byte[]> images = new HashMap<>();

	private BackendServer(int port) throws IOException {
		// Listens on loopback only; port 0, as startForTests passes, lets the system choose a free
		// port, which getPort reads back.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-server"); t.setDaemon(true); return t; });
		http.setExecutor(pool);
		http.createContext("/", ex -> { try { handle(ex); } finally { ex.close(); } });
		http.start();
	}

	public static void main(String[] args) throws IOException {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("BackendServer listening on 127.0.0.1:" + s.getPort());
	}

	public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

	public int getPort() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); pool.shutdownNow(); }

	/** One server per JVM on a free port; the JVM's HTTP proxy is pointed at it. */
	public static synchronized BackendServer startForTests() {
		if (forTests == null) {
			try { forTests = start(0); } catch (IOException e) { throw new IllegalStateException(e); }
			// Only the http.* properties are set, so plain-http URLConnection traffic from this
			// JVM comes here whatever host it names, while https traffic is not redirected.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(forTests.getPort()));
		}
		return forTests;
	}

	/** The last SMS code sent to this phone, or null. */
	public synchronized String smsCode(String phone) { return lastCode.get(phone); }

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			String raw = ex.getRequestURI().toString();
			int s = raw.indexOf("://");
			if (s >= 0 && s < raw.indexOf('/')) { int slash = raw.indexOf('/', s + 3); raw = slash < 0 ? "/" : raw.substring(slash); }
			int q = raw.indexOf('?');
			// Runs of slashes collapse, so "//api.php" still matches below.
			String path = (q < 0 ? raw : raw.substring(0, q)).replaceAll("/+", "/");
			if (path.startsWith("/data/")) {
				// Keys are stored without the leading slash, as savePic returns them
				// ("data/upload/….jpg"); the content type is then guessed from the first byte
				// alone.
				synchronized (this) { out = images.get(dec(path.substring(1), false)); }
				if (out == null) { status = 404; out = json(err("文件不存在")).getBytes(UTF_8); }
				else type = out[0] == (byte) 0x89 ? "image/png" : out[0] == 'G' ? "image/gif" : "image/jpeg";
			} else {
				Map<String, String> p = new HashMap<>();
				Map<String, Object[]> files = new HashMap<>();
				if (q >= 0) form(raw.substring(q + 1), p);
				byte[] body = ex.getRequestBody().readAllBytes();
				String ct = ex.getRequestHeaders().getFirst("Content-Type");
				// The query is read first, so a body field with the same name replaces the query's
				// value.
				if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(body, ct, p, files);
				else if (body.length > 0) form(new String(body, UTF_8), p);
				// Any other path, or a _c/_a pair that call does not know (it returns null),
				// answers HTTP 404 with code 1.
				Object res = path.equals("/api.php") || path.equals("/apiv3.php") ? api(v(p, "_c") + "." + v(p, "_a"), p, files) : null;
				if (res == null) { status = 404; res = err("未知接口"); }
				out = json(res).getBytes(UTF_8);
			}
		} catch (Exception e) {
			// Only unexpected exceptions reach here as HTTP 500; a Fail is turned into HTTP 200
			// with code 1 inside api.
			status = 500;
			out = json(err("服务器错误：" + e)).getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(out); }
	}

	/** Adds the pairs of an application/x-www-form-urlencoded text (or query) to p. */
	static void form(String s, Map<String, String> p) {
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int e = kv.indexOf('=');
			p.put(dec(e < 0 ? kv : kv.substring(0, e), true), e < 0 ? "" : dec(kv.substring(e + 1), true));
		}
	}

	/** UTF-8 percent-decoding; a '%' not followed by two hex digits stays as it is. */
	static String dec(String s, boolean plus) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+' && plus) b.write(' ');
			else if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				int cp = s.codePointAt(i);
				b.writeBytes(new String(Character.toChars(cp)).getBytes(UTF_8));
				i += Character.charCount(cp) - 1;
			}
		}
		return new String(b.toByteArray(), UTF_8);
	}

	/** multipart/form-data: text parts go to p, file parts to files as {file name, bytes}. */
	static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, Object[]> files) {
		Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ct);
		if (!bm.find()) return;
		// ISO-8859-1 maps each byte to one char, so file data survives the round trip back through
		// getBytes(ISO_8859_1) unchanged; part headers are re-read as UTF-8 on the next lines.
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8), data = part.substring(h + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			String name = attr(head, "name"), file = attr(head, "filename");
			byte[] bytes = data.getBytes(ISO_8859_1);
			if (name == null) continue;
			if (file != null) files.put(name, new Object[] {file, bytes});
			else p.put(name, new String(bytes, UTF_8));
		}
	}

	static String attr(String head, String key) {
		// The required "; " or space before the key keeps a search for name from matching inside
		// filename.
		Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	// ---------------------------------------------------------------- JSON

	static String json(Object o) { StringBuilder b = new StringBuilder(); write(b, o); return b.toString(); }

	static void write(StringBuilder b, Object o) {
		if (o == null) b.append("null");
		else if (o instanceof Number || o instanceof Boolean) b.append(o);
		else if (o instanceof Map) {
			b.append('{');
			int n = 0;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (n++ > 0) b.append(',');
				write(b, e.getKey().toString());
				b.append(':');
				write(b, e.getValue());
			}
			b.append('}');
		} else if (o instanceof Collection) {
			b.append('[');
			int n = 0;
			for (Object x : (Collection<?>) o) { if (n++ > 0) b.append(','); write(b, x); }
			b.append(']');
		} else {
			b.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c == '\n') b.append("\\n");
				else if (c == '\r') b.append("\\r");
				else if (c == '\t') b.append("\\t");
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		}
	}

	/** Parses JSON into Map / List / String (numbers and booleans kept as their text) / null. */
	static Object parse(String s) {
		int[] at = {0};
		Object v = value(s, at);
		ws(s, at);
		if (at[0] != s.length()) throw new IllegalArgumentException("trailing text");
		return v;
	}

	static void ws(String s, int[] at) { while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) at[0]++; }

	static Object value(String s, int[] at) {
		ws(s, at);
		// Truncated input ends in StringIndexOutOfBoundsException rather than
		// IllegalArgumentException; fill catches both as RuntimeException.
		char c = s.charAt(at[0]);
		if (c == '{' || c == '[') {
			boolean obj = c == '{';
			Map<String, Object> m = new LinkedHashMap<>();
			List<Object> l = new ArrayList<>();
			at[0]++;
			ws(s, at);
			if (s.charAt(at[0]) == (obj ? '}' : ']')) { at[0]++; return obj ? m : l; }
			do {
				if (obj) {
					Object k = value(s, at);
					ws(s, at);
					if (!(k instanceof String) || s.charAt(at[0]++) != ':') throw new IllegalArgumentException("bad object");
					m.put((String) k, value(s, at));
				} else l.add(value(s, at));
				ws(s, at);
			} while (s.charAt(at[0]++) == ',');
			if (s.charAt(at[0] - 1) != (obj ? '}' : ']')) throw new IllegalArgumentException("bad JSON");
			return obj ? m : l;
		}
		if (c == '"') {
			StringBuilder b = new StringBuilder();
			for (at[0]++; (c = s.charAt(at[0]++)) != '"'; ) {
				if (c != '\\') { b.append(c); continue; }
				c = s.charAt(at[0]++);
				if (c == 'u') { b.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16)); at[0] += 4; }
				else b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
			}
			return b.toString();
		}
		int start = at[0];
		while (at[0] < s.length() && ",]} \t\r\n".indexOf(s.charAt(at[0])) < 0) at[0]++;
		// Numbers and true/false stay text, e.g. 12.5 gives "12.5"; only the literal null becomes
		// null.
		String lit = s.substring(start, at[0]);
		if (lit.isEmpty()) throw new IllegalArgumentException("bad JSON");
		return lit.equals("null") ? null : lit;
	}

	// ---------------------------------------------------------------- helpers

	/** An ordered JSON object; null values become "". */
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		// kv must hold key/value pairs; an odd length throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return m;
	}

	static Map<String, Object> ok(String message, Object... kv) {
		Map<String, Object> r = m("code", 0, "message", message);
		r.putAll(m(kv));
		return r;
	}

	static Map<String, Object> err(String message) { return m("code", 1, "message", message); }

	static String v(Map<String, String> p, String k) { String s = p.get(k); return s == null ? "" : s.trim(); }

	/** The request's value, or the old one when the request doesn't name the key. */
	static String keep(Map<String, String> p, String k, String old) { return p.containsKey(k) ? v(p, k) : str(old); }

	static String str(Object o) { return o == null ? "" : o.toString(); }

	static int num(String s, int def) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; } }

	static double price(String s) { try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; } }

	/** Message parameters are ':'-separated; a colon inside a value becomes a full-width one. */
	static String part(String s) { return str(s).replace(':', '：'); }

	static List<String> split(String s) {
		List<String> l = new ArrayList<>();
		for (String x : str(s).split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
		return l;
	}

	static Date date(String s) {
		for (String f : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
			try { SimpleDateFormat d = new SimpleDateFormat(f); d.setLenient(false); return d.parse(str(s).trim()); } catch (Exception e) { /* next */ }
		}
		return null;
	}

	static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

	/** true when version a is newer than b (dotted numbers). */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// Missing or non-numeric parts count as 0: newer("1.0", "0.9") is true, newer("1.0",
			// "1.0.0") is false, and an empty version reads as 0, so chkVersion then answers "1".
			int d = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
			if (d != 0) return d > 0;
		}
		return false;
	}

	static <T> List<T> page(List<T> l, Map<String, String> p) {
		// A missing or non-positive pagesize returns the whole list, and currentpage below 1
		// counts as 1; with 25 items, pagesize 10 and page 3 give items 20–24, and page 4 gives an
		// empty list.
		long size = num(v(p, "pagesize"), 0), cur = Math.max(1, num(v(p, "currentpage"), 1));
		if (size <= 0) return l;
		int from = (int) Math.min(l.size(), (cur - 1) * size);
		return l.subList(from, (int) Math.min(l.size(), from + size));
	}

	private String next(String kind) { int n = seq.merge(kind, 1, Integer::sum); return String.valueOf(n); }

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		rnd.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02x", x));
		return s.toString();
	}

	/**
	 * Tokens never expire, and every login adds one while the older ones stay valid.
	 */
	private String token(User u) { String t = hex(16); tokens.put(t, u.uid); return t; }

	/** The user the request's token stands for. */
	private User user(Map<String, String> p) {
		User u = users.get(tokens.get(v(p, "token")));
		if (u == null) throw new Fail("token无效，请重新登录");
		return u;
	}

	private User byUid(String uid) {
		User u = users.get(uid);
		if (u == null) throw new Fail("用户不存在");
		return u;
	}

	/** The user with this email or mobile phone. */
	private User find(String account) {
		if (account.isEmpty()) return null;
		for (User u : users.values()) if (u.email.equalsIgnoreCase(account) || u.phone.equals(account)) return u;
		return null;
	}

	private User newUser() { User u = new User(); u.uid = next("user"); users.put(u.uid, u); return u; }

	private static String nick(User u) { return !u.nick.isEmpty() ? u.nick : !u.phone.isEmpty() ? u.phone : u.email; }

	private Active act(String id) {
		Active a = actives.get(id);
		if (a == null) throw new Fail("活动不存在");
		return a;
	}

	/** The activity named by active_id, when the token's user created it. */
	private Active own(Map<String, String> p) {
		User u = user(p);
		Active a = act(v(p, "active_id"));
		if (!a.uid.equals(u.uid)) throw new Fail("只有活动发起人可以操作");
		return a;
	}

	private Order order(String orderNum) {
		for (Order o : orders) if (o.orderNum.equals(orderNum)) return o;
		throw new Fail("订单不存在");
	}

	static String isPay(Ticket t) { return price(t.price) > 0 ? "1" : "0"; }

	static String isPay(Active a) {
		for (Ticket t : a.tickets) if (price(t.price) > 0) return "1";
		return "0";
	}

	private int enrolled(Active a, Ticket t) {
		int n = 0;
		// Pending sign-ups (isAudit "0") count toward limits; refused ("2") and deleted ones do
		// not.
		for (Order o : orders) if (o.act == a && (t == null || o.ticket == t) && !o.isAudit.equals("2") && !o.isDel.equals("1")) n++;
		return n;
	}

	private void msg(String from, String to, String content, String parameter, String templet, String operation) {
		Msg x = new Msg();
		x.code = next("msg");
		x.from = from; x.to = to; x.content = content; x.parameter = parameter; x.templet = templet; x.operation = operation;
		x.ctime = System.currentTimeMillis();
		msgs.add(x);
	}

	/** An activity notice (templet invitePlan, the app's activity-message layout): "id:title:pic". */
	private void notice(Active a, String from, String to, String content, String operation) {
		// part turns colons in the title into full-width ones, so the parameter always splits into
		// exactly three fields.
		msg(from, to, content, a.id + ":" + part(a.title) + ":" + a.pic, "invitePlan", operation);
	}

	/** Sends an invitePlan message to each known uid of the comma list; once=true skips uids invited before. */
	private void invite(User u, Active a, String list, boolean once) {
		for (String id : split(list)) {
			// invited.add runs before !once is tested, so a uid is recorded even when once is
			// false and it is invited again.
			if (users.containsKey(id) && !id.equals(u.uid) && (a.invited.add(id) || !once))
				notice(a, u.uid, id, nick(u) + "邀请您参加活动《" + a.title + "》", "invite");
		}
	}

	private Msg findMsg(Map<String, String> p) {
		for (Msg x : msgs) {
			if (x.code.equals(v(p, "msg_code")) && (v(p, "from_uid").isEmpty() || x.from.equals(v(p, "from_uid")))
					&& (v(p, "to_uid").isEmpty() || x.to.equals(v(p, "to_uid")))) return x;
		}
		throw new Fail("消息不存在");
	}

	/** Checks sessionId / code / mobile_phone against a sendCode session. */
	private String checkCode(Map<String, String> p) {
		String[] s = sms.get(v(p, "sessionId"));
		if (s == null) throw new Fail("缺少sessionId");
		if (!s[1].equals(v(p, "code"))) throw new Fail("验证码错误");
		if (!s[0].equals(v(p, "mobile_phone"))) throw new Fail("手机号与验证码不符");
		return s[0];
	}

	private Map<String, Object> login(User u) {
		return ok("登录成功", "user", m("uid", u.uid, "email", u.email, "nick", u.nick, "token", token(u), "gender", u.gender,
				"in_money", u.inMoney, "mobile_phone", u.phone, "name", u.name, "header_img", u.header));
	}

	static Map<String, Object> ticketBrief(Ticket t) { return m("name", t.name, "is_pay", isPay(t), "is_audit", t.audit); }

	static Map<String, Object> ticket(Ticket t) {
		return m("id", t.id, "name", t.name, "num", t.num, "price", t.price, "ticket_info", t.info, "is_audit", t.audit,
				"order_sdate", t.sdate, "order_edate", t.edate);
	}

	static Map<String, Object> card(Active a) {
		return m("id", a.id, "title", a.title, "pic", a.pic, "city", a.city, "address", a.address, "all_num", a.allNum,
				"is_pay", isPay(a), "start_date", a.start);
	}

	private List<Active> newest(boolean publicOnly) {
		List<Active> l = new ArrayList<>(actives.values());
		if (publicOnly) l.removeIf(a -> a.isPrivate.equals("1"));
		Collections.reverse(l);
		return l;
	}

	/** Saves an uploaded picture (JPEG, PNG or GIF, told by its first bytes) under data/upload/. */
	private String savePic(Object[] f) {
		byte[] b = (byte[]) f[1];
		String ext = b.length < 4 || b.length > MAX_PIC ? null : (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "jpg"
				: (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "png" : b[0] == 'G' && b[1] == 'I' ? "gif" : null;
		if (ext == null) throw new Fail("文件上传方式错误！");
		String path = "data/upload/" + hex(8) + "." + ext;
		images.put(path, b);
		return path;
	}

	/** Sets an activity's fields and tickets from an addActive / doEditActive request. */
	private void fill(Active a, Map<String, String> p, Map<String, Object[]> files) {
		String title = p.containsKey("title") ? v(p, "title") : a.title;
		if (str(title).isEmpty()) throw new Fail("活动标题不能为空");
		Object root = null;
		String arr = v(p, "ticketArr");
		// The title, ticketArr and picture are all checked before any field is written, so a
		// failed edit leaves the activity as it was.
		try { if (!arr.isEmpty()) root = parse(arr); } catch (RuntimeException e) { throw new Fail("票种信息格式错误"); }
		Object items = root instanceof Map ? ((Map<?, ?>) root).get("ticketinfo") : null;
		if (root != null && (!(items instanceof List) || ((List<?>) items).stream().anyMatch(o -> !(o instanceof Map))))
			throw new Fail("票种信息格式错误");
		Object[] file = files.containsKey("coverPic") ? files.get("coverPic") : files.isEmpty() ? null : files.values().iterator().next();
		if (file != null) a.pic = savePic(file);
		a.title = title;
		a.desc = keep(p, "desc", a.desc);
		a.city = keep(p, "city", a.city);
		a.address = keep(p, "address", a.address);
		a.allNum = keep(p, "all_num", a.allNum);
		a.start = keep(p, "start_date", a.start);
		a.end = keep(p, "end_date", a.end);
		a.tags = keep(p, "tags", a.tags);
		a.referUrl = keep(p, "refer_url", a.referUrl);
		a.joinLimit = keep(p, "join_limit", a.joinLimit);
		a.sort = keep(p, "sort", a.sort);
		a.isPrivate = keep(p, "is_private", a.isPrivate).equals("1") ? "1" : "0";
		// With no ticketArr the old tickets stay; otherwise tickets whose id matches keep their
		// object, so existing orders still point at them, unmatched ones get new ids, and omitted
		// ones are dropped.
		if (items == null) return;
		List<Ticket> list = new ArrayList<>();
		for (Object o : (List<?>) items) {
			Map<?, ?> x = (Map<?, ?>) o;
			Ticket t = null;
			for (Ticket old : a.tickets) if (old.id.equals(str(x.get("id")))) t = old;
			if (t == null) { t = new Ticket(); t.id = next("ticket"); }
			t.name = str(x.get("name")); t.num = str(x.get("num")); t.price = str(x.get("price"));
			t.info = str(x.get("ticket_info")); t.audit = str(x.get("is_audit")).equals("1") ? "1" : "0";
			t.sdate = str(x.get("order_sdate")); t.edate = str(x.get("order_edate")); t.dateType = str(x.get("order_date_type"));
			list.add(t);
		}
		a.tickets = list;
	}

	// ---------------------------------------------------------------- the API

	private synchronized Object api(String action, Map<String, String> p, Map<String, Object[]> files) {
		// Every API call holds this object's lock, the same one the image read in handle takes, so
		// all in-memory state changes under one monitor.
		try {
			return call(action, p, files);
		} catch (Fail f) {
			return err(f.getMessage());
		}
	}

	private Object call(String action, Map<String, String> p, Map<String, Object[]> files) {
		switch (action) {
		case "Token.getToken": {
			User u = users.get(v(p, "uid"));
			if (u == null) throw new Fail("用户不存在");
			return ok("ok", "token", token(u));
		}
		case "Sms.sendCode": {
			String phone = v(p, "mobile_phone");
			if (!phone.matches("\\+?[0-9]{5,20}")) throw new Fail("手机号格式不正确");
			// Six digits padded with zeros, e.g. 42 becomes "000042".
			String code = String.format("%06d", rnd.nextInt(1000000)), sid = hex(16);
			sms.put(sid, new String[] {phone, code});
			lastCode.put(phone, code);
			System.out.println("[BackendServer] 短信验证码 " + phone + ": " + code);
			return ok("验证码已发送", "info", m("sessionId", sid));
		}
		case "UserApi.signIn": {
			User u = find(v(p, "email"));
			if (u == null || u.password.isEmpty() || !u.password.equals(v(p, "password"))) throw new Fail("账号和密码不匹配");
			return login(u);
		}
		case "UserApi.signUp": {
			String phone = checkCode(p), email = v(p, "email");
			if (find(phone) != null) throw new Fail("该手机号已注册");
			if (!email.isEmpty() && find(email) != null) throw new Fail("该邮箱已注册");
			if (v(p, "password").isEmpty()) throw new Fail("密码不能为空");
			// The SMS session is removed only after every check passes, so a failed sign-up can be
			// retried with the same code.
			sms.remove(v(p, "sessionId"));
			User u = newUser();
			u.phone = phone; u.email = email; u.nick = v(p, "nick"); u.password = v(p, "password");
			return ok("注册成功！");
		}
		case "UserApi.signUpThird": {
			String type = v(p, "ttype"), tid = v(p, "tid");
			if (tid.isEmpty()) throw new Fail("缺少tid");
			User u = null;
			for (User x : users.values()) if (x.ttype.equals(type) && x.tid.equals(tid)) u = x;
			if (u == null) { u = newUser(); u.ttype = type; u.tid = tid; u.nick = v(p, "tnick"); }
			if (!v(p, "theader_img").isEmpty()) u.header = v(p, "theader_img");
			return login(u);
		}
		case "UserApi.checkFindPwd": {
			User u = find(checkCode(p));
			if (u == null) throw new Fail("该手机号未注册");
			sms.remove(v(p, "sessionId"));
			return ok("验证成功", "info", m("uid", u.uid));
		}
		case "UserApi.upPassword": {
			User u = byUid(v(p, "uid"));
			if (v(p, "password").isEmpty()) throw new Fail("密码不能为空");
			u.password = v(p, "password");
			return ok("密码修改成功");
		}
		case "UserApi.setUidDevid":
			byUid(v(p, "uid")).devId = v(p, "dev_id");
			return ok("设备绑定成功");
		case "UserApi.delUidDevid":
			byUid(v(p, "uid")).devId = "";
			return ok("设备解绑成功");
		case "UserApi.getUserApi": {
			User u = user(p);
			return ok("ok", "info", m("uid", u.uid, "email", u.email, "mobile_phone", u.phone, "nick", u.nick,
					"header_img", u.header, "name", u.name, "gender", u.gender, "in_money", u.inMoney));
		}
		case "UserApi.chkVersion":
			// LATEST_VERSION is a fixed value, so "1" (an update exists) comes only for versions
			// older than "1.0".
			return ok("ok", "info", newer(LATEST_VERSION, v(p, "version")) ? "1" : "0");
		case "UserApi.setCollect": {
			User u = user(p);
			Active a = act(v(p, "pid"));
			for (String[] f : favourites) if (f[1].equals(u.uid) && f[2].equals(a.id)) throw new Fail("已经收藏过了");
			favourites.add(new String[] {next("fav"), u.uid, a.id});
			a.collectNum++;
			return ok("收藏成功");
		}
		case "UserApi.userCollect": {
			User u = user(p);
			List<Object> l = new ArrayList<>();
			for (int i = favourites.size() - 1; i >= 0; i--) {
				String[] f = favourites.get(i);
				Active a = actives.get(f[2]);
				if (!f[1].equals(u.uid) || a == null) continue;
				l.add(m("id", f[0], "info", m("id", a.id, "title", a.title, "pic", a.pic, "city", a.city, "address", a.address,
						"start_date", a.start, "end_date", a.end, "all_num", a.allNum, "refer_url", a.referUrl,
						"enroll_num", String.valueOf(enrolled(a, null)), "is_pay", isPay(a), "join_limit", a.joinLimit)));
			}
			return ok("ok", "info", page(l, p));
		}
		case "UserApi.delCollect": {
			User u = user(p);
			for (String[] f : favourites) {
				if (f[0].equals(v(p, "id")) && f[1].equals(u.uid)) {
					favourites.remove(f);
					Active a = actives.get(f[2]);
					if (a != null && a.collectNum > 0) a.collectNum--;
					return ok("已取消收藏");
				}
			}
			throw new Fail("收藏不存在");
		}
		case "UserApi.userPart": {
			User u = user(p);
			List<Object> l = new ArrayList<>();
			for (int i = orders.size() - 1; i >= 0; i--) {
				Order o = orders.get(i);
				Active a = o.act;
				if (!o.uid.equals(u.uid) || o.isDel.equals("1")) continue;
				l.add(m("id", o.id, "active_id", a.id, "is_del", o.isDel, "is_pay", o.isPay, "is_audit", o.isAudit,
						"order_num", o.orderNum, "ticket_info", ticketBrief(o.ticket),
						"active_info", m("id", a.id, "title", a.title, "pic", a.pic, "city", a.city, "address", a.address,
								"start_date", a.start, "end_date", a.end, "all_num", a.allNum,
								"enroll_num", String.valueOf(enrolled(a, null)), "join_limit", a.joinLimit, "desc", a.desc)));
			}
			return ok("ok", "info", page(l, p));
		}
		case "UserApi.userCreate": {
			User u = user(p);
			List<Object> l = new ArrayList<>();
			for (Active a : newest(false)) {
				if (a.uid.equals(u.uid)) l.add(m("id", a.id, "title", a.title, "pic", a.pic, "city", a.city, "address", a.address,
						"start_date", a.start, "end_date", a.end, "all_num", a.allNum, "is_pay", isPay(a)));
			}
			return ok("ok", "info", page(l, p));
		}
		case "UserApi.activeUser": {
			Active a = own(p);
			List<Object> l = new ArrayList<>();
			for (int i = orders.size() - 1; i >= 0; i--) {
				Order o = orders.get(i);
				if (o.act != a || o.isDel.equals("1")) continue;
				Map<String, Object> sorts = m();
				for (String k : SORT_KEYS) sorts.put(k, str(o.sortInfo.get(k)));
				l.add(m("id", o.id, "active_id", a.id, "name", o.name, "email", o.email, "phone_num", o.phone, "ctime", o.ctime,
						"is_audit", o.isAudit, "ticket_info", ticketBrief(o.ticket), "sort_info_arr", sorts));
			}
			return ok("ok", "info", page(l, p));
		}
		case "UserApi.upUserStatus":
		case "UserApi.refuseAudit": {
			// Accepting sets "1" and refusing sets "2"; a refused sign-up stops counting toward
			// the ticket and activity limits.
			boolean accept = action.endsWith("upUserStatus");
			Order o = null;
			for (Order x : orders) if (x.id.equals(v(p, "id")) && x.act.id.equals(v(p, "active_id"))) o = x;
			if (o == null) throw new Fail("报名信息不存在");
			o.isAudit = accept ? "1" : "2";
			notice(o.act, o.act.uid, o.uid, accept ? "您报名的活动《" + o.act.title + "》已通过审核"
					: "很抱歉，您报名的活动《" + o.act.title + "》未通过审核", "audit");
			return ok(accept ? "已通过审核" : "已拒绝");
		}
		case "UserApi.userRelationList": {
			User u = user(p);
			List<Object> l = new ArrayList<>();
			for (String id : friends.getOrDefault(u.uid, Collections.emptySet())) {
				User f = users.get(id);
				l.add(m("uid", f.uid, "nick", f.nick, "mobile_phone", f.phone, "user_pic", f.header));
			}
			return ok("ok", "info", page(l, p));
		}
		case "UserApi.upUserInfo": {
			User u = user(p);
			u.nick = keep(p, "nick", u.nick); u.name = keep(p, "name", u.name); u.gender = keep(p, "gender", u.gender);
			u.phone = keep(p, "mobile_phone", u.phone); u.email = keep(p, "email", u.email);
			if (files.containsKey("header_img")) u.header = savePic(files.get("header_img"));
			return ok("资料修改成功");
		}
		case "UserApi.delUserRelation": {
			User u = user(p), f = byUid(v(p, "uid"));
			friends.getOrDefault(u.uid, Collections.emptySet()).remove(f.uid);
			friends.getOrDefault(f.uid, Collections.emptySet()).remove(u.uid);
			return ok("删除成功");
		}
		case "UserApi.searchUser": {
			String t = v(p, "tags");
			List<Object> l = new ArrayList<>();
			for (User u : users.values()) {
				if (!t.isEmpty() && (u.phone.equals(t) || u.email.equalsIgnoreCase(t) || u.nick.contains(t)))
					l.add(m("uid", u.uid, "email", u.email, "mobile_phone", u.phone, "nick", u.nick, "header_img", u.header));
			}
			return ok("ok", "info", page(l, p));
		}
		case "UserApi.addUserRelation": {
			User u = user(p), f = byUid(v(p, "uid"));
			if (f == u) throw new Fail("不能添加自己为好友");
			if (friends.getOrDefault(u.uid, Collections.emptySet()).contains(f.uid)) throw new Fail("你们已经是好友了");
			if (!requests.add(u.uid + ">" + f.uid)) throw new Fail("好友请求已发送，请等待对方确认");
			String avatar = u.header.contains("://") ? "" : u.header;
			msg(u.uid, f.uid, nick(u) + "请求添加您为好友", part(nick(u)) + ":" + u.uid + ":" + avatar, "addFriend", "friend");
			return ok("好友请求已发送");
		}
		case "UserApi.checkUserRelation": {
			User u = user(p), f = byUid(v(p, "from_uid"));
			if (!requests.remove(f.uid + ">" + u.uid)) throw new Fail("没有该好友请求");
			if (!v(p, "type").equals("1")) return ok("已拒绝好友请求");
			friends.computeIfAbsent(u.uid, k -> new LinkedHashSet<>()).add(f.uid);
			friends.computeIfAbsent(f.uid, k -> new LinkedHashSet<>()).add(u.uid);
			// Accepting also drops any request pending in the other direction, so it cannot be
			// answered a second time.
			requests.remove(u.uid + ">" + f.uid);
			return ok("添加好友成功");
		}
		case "UserApi.invitFriends": {
			User u = user(p);
			invite(u, act(v(p, "active_id")), v(p, "friends"), false);
			return ok("邀请已发送");
		}
		case "UserApi.msgReaded":
			findMsg(p).readed = 1;
			return ok("ok");
		case "UserApi.delUserMsg":
			msgs.remove(findMsg(p));
			return ok("删除成功");
		case "Msg.getMsgList": {
			List<Object> l = new ArrayList<>();
			for (int i = msgs.size() - 1; i >= 0; i--) {
				Msg x = msgs.get(i);
				if (x.to.equals(v(p, "to_uid"))) l.add(m("from_uid", x.from, "to_uid", x.to, "content", x.content,
						"parameter", x.parameter, "templet", x.templet, "ctime", x.ctime, "readed", x.readed, "code", x.code,
						"operation", x.operation));
			}
			return ok("ok", "list", page(l, p));
		}
		case "FeedBack.setFeedBack": {
			if (v(p, "desc").isEmpty()) throw new Fail("反馈内容不能为空");
			String uid = tokens.get(v(p, "token"));
			feedback.add(new String[] {str(uid), v(p, "desc"), v(p, "email"), now()});
			System.out.println("[BackendServer] 意见反馈 (" + str(uid) + ", " + v(p, "email") + "): " + v(p, "desc"));
			return ok("感谢您的反馈");
		}
		case "PlanActive.planActiveList": {
			String tag = v(p, "tags"), place = v(p, "place");
			List<Object> l = new ArrayList<>();
			for (Active a : newest(true)) {
				boolean tagged = tag.isEmpty() || split(a.tags).contains(tag) || a.title.contains(tag) || a.desc.contains(tag);
				boolean here = place.isEmpty() || !a.city.isEmpty() && (a.city.contains(place) || place.contains(a.city));
				if (tagged && here) l.add(card(a));
			}
			return ok("ok", "info", page(l, p));
		}
		case "PlanActive.indexSlide": {
			List<Object> l = new ArrayList<>();
			for (Active a : newest(true)) if (!a.pic.isEmpty() && l.size() < 5) l.add(m("image", a.pic, "url", a.referUrl));
			return ok("ok", "info", l);
		}
		case "PlanActive.detail": {
			Active a = act(v(p, "active_id"));
			List<Object> ts = new ArrayList<>();
			for (Ticket t : a.tickets) ts.add(ticket(t));
			return ok("ok", "info", m("id", a.id, "title", a.title, "desc", a.desc, "pic", a.pic, "city", a.city,
					"address", a.address, "start_date", a.start, "end_date", a.end, "all_num", a.allNum, "refer_url", a.referUrl,
					"enroll_num", String.valueOf(enrolled(a, null)), "join_limit", a.joinLimit,
					"collect_num", String.valueOf(a.collectNum), "is_pay", isPay(a), "sort", a.sort, "tick_info", ts));
		}
		case "PlanActive.joinUserList": {
			Active a = act(v(p, "active_id"));
			List<Object> l = new ArrayList<>();
			for (Order o : orders) {
				if (o.act == a && !o.isAudit.equals("2") && !o.isDel.equals("1"))
					l.add(m("pic_user", users.get(o.uid).header, "name", o.name));
			}
			return ok("ok", "info", page(l, p));
		}
		case "PlanActive.joinActive": {
			User u = user(p);
			String num = v(p, "order_num");
			if (num.isEmpty()) throw new Fail("缺少订单号");
			for (Order o : orders) if (o.orderNum.equals(num)) throw new Fail("订单号重复了。。");
			Active a = act(v(p, "active_id"));
			Ticket t = null;
			for (Ticket x : a.tickets) if (x.id.equals(v(p, "ticket_id"))) t = x;
			if (t == null) throw new Fail("票种不存在");
			// A date in none of the three formats, or empty, puts no limit on that side of the
			// sale window.
			Date from = date(t.sdate), to = date(t.edate), now = new Date();
			if (from != null && now.before(from)) throw new Fail("还未到购票时间");
			if (to != null && now.after(to)) throw new Fail("购票时间已过");
			// A blank or zero count means no limit; with num "2" and two counted sign-ups for the
			// ticket, the next one fails.
			if (num(t.num, 0) > 0 && enrolled(a, t) >= num(t.num, 0)) throw new Fail("该票种已售完");
			if (num(a.allNum, 0) > 0 && enrolled(a, null) >= num(a.allNum, 0)) throw new Fail("活动人数已满");
			Order o = new Order();
			o.id = next("order"); o.orderNum = num; o.uid = u.uid; o.act = a; o.ticket = t; o.ctime = now();
			o.name = v(p, "name"); o.email = v(p, "email"); o.phone = v(p, "phone_num");
			for (String kv : split(v(p, "sort_info"))) {
				int c = kv.indexOf(':');
				if (c > 0) o.sortInfo.put(kv.substring(0, c).trim(), kv.substring(c + 1).trim());
			}
			orders.add(o);
			return ok("成功");
		}
		case "PlanActive.upOrder": {
			Order o = order(v(p, "order_num"));
			o.isPay = "1";
			o.price = v(p, "price");
			o.utime = v(p, "utime");
			return ok("支付成功");
		}
		case "PlanActive.detailOrder": {
			Order o = order(v(p, "order_num"));
			return ok("ok", "info", m("name", o.name, "email", o.email, "phone_num", o.phone, "ticket_info", m("name", o.ticket.name),
					"order_num", o.orderNum, "price", o.isPay.equals("1") ? o.price : o.ticket.price,
					"active_info", m("title", o.act.title, "start_date", o.act.start, "end_date", o.act.end)));
		}
		case "PlanActive.checkTicket": {
			User u = user(p);
			Order o = order(v(p, "order_num"));
			if (!o.act.uid.equals(u.uid)) throw new Fail("只有活动发起人可以验票");
			if (o.isAudit.equals("2")) throw new Fail("该报名未通过审核");
			if (o.ticket.audit.equals("1") && o.isAudit.equals("0")) throw new Fail("该报名尚未审核");
			if (isPay(o.ticket).equals("1") && !o.isPay.equals("1")) throw new Fail("订单未支付");
			if (o.checked) throw new Fail("该票已验过");
			o.checked = true;
			return ok("验票成功");
		}
		case "PlanActive.addActive": {
			User u = user(p);
			Active a = new Active();
			fill(a, p, files);
			a.id = next("active");
			a.uid = u.uid;
			a.ctime = System.currentTimeMillis();
			actives.put(a.id, a);
			invite(u, a, v(p, "friends"), true);
			return ok("发布成功", "info", m("id", a.id));
		}
		case "PlanActive.editActive": {
			Active a = own(p);
			List<Object> ts = new ArrayList<>();
			for (Ticket t : a.tickets) ts.add(ticket(t));
			return ok("ok", "info", List.of(m("active_info", List.of(m("title", a.title, "desc", a.desc, "pic", a.pic,
					"address", a.address, "start_date", a.start, "end_date", a.end, "all_num", a.allNum, "uid", a.uid,
					"uname", nick(users.get(a.uid)), "refer_url", a.referUrl, "sort", split(a.sort), "tags", split(a.tags),
					"is_private", a.isPrivate, "join_limit", a.joinLimit)), "ticket_info", ts)));
		}
		case "PlanActive.doEditActive": {
			Active a = own(p);
			fill(a, p, files);
			invite(user(p), a, v(p, "friends"), true);
			return ok("修改成功");
		}
		default:
			return null;
		}
	}
}
