/*
 * Replacement for the travel-guide server, which can't be had here: a small HTTP server that
 * answers the paths the app calls from its own data file (stubs/guide-server/data.json), and
 * serves the pictures that data names. See README.md.
 */
package com.elvora.guideserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideServer implements HttpHandler {
	public static final File DATA = new File("stubs/guide-server/data.json");
	private final HttpServer server;
	private final JSONObject data;
	private final String text;
	private final Set<String> tokens = new HashSet<String>();
	private final List<JSONObject> feedback = new ArrayList<JSONObject>();

	/** Starts on the given port of 127.0.0.1 (0 for a free one). */
	public GuideServer(int port) throws IOException, JSONException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		text = new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8);
		data = new JSONObject(text.replace("{base}", getAddress()));
		server.createContext("/", this);
		server.start();
	}

	public String getAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized List<JSONObject> getFeedback() {
		return new ArrayList<JSONObject>(feedback);
	}

	public synchronized boolean isIssued(String token) {
		return tokens.contains(token);
	}

	public static void main(String[] args) throws Exception {
		GuideServer s = new GuideServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("guide server at " + s.getAddress());
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				// served as bytes: the JVM would turn an image/png body into an AWT image source
				send(ex, 200, "application/octet-stream", image(path.substring(5)));
				return;
			}
			Map<String, String> p = params(ex);
			JSONObject answer = answer(path.substring(path.lastIndexOf("/api/") + 1), p);
			if (answer == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject answer(String api, Map<String, String> p) throws JSONException {
		if (api.equals("api/mobile/base/notlogin")) {
			String token = UUID.nameUUIDFromBytes((p.get("uuid") + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8)).toString();
			synchronized (this) {
				tokens.add(token);
			}
			return ok(new JSONObject().put("token", token));
		} else if (api.equals("api/mobile/qunawan/poi/search")) {
			return poiSearch(p);
		} else if (api.equals("api/mobile/qunawan/poi/nearbyptagfilter")) {
			return ok(data.getJSONArray("tags"));
		} else if (api.equals("api/mobile/qunawan/poi/detail")) {
			JSONObject poi = find(data.getJSONArray("pois"), "code", p.get("code"));
			return poi == null ? fail("没有找到该地点") : ok(detail(poi));
		} else if (api.equals("api/mobile/area/poibloglist")) {
			return page(select(data.getJSONArray("posts"), "lid", p.get("id")), p);
		} else if (api.equals("api/mobile/blog/commentlist")) {
			return page(select(data.getJSONArray("comments"), "bid", p.get("id")), p);
		} else if (api.equals("api/mobile/qunawan/poi/youjilist")) {
			List<JSONObject> notes = new ArrayList<JSONObject>();
			for (JSONObject n : list(data.getJSONArray("notes"))) {
				if (contains(n.getJSONArray("pois"), p.get("code"))) {
					notes.add(n);
				}
			}
			return page(newestFirst(notes), p);
		} else if (api.equals("api/mobile/qunawan/poi/youji")) {
			JSONObject note = find(data.getJSONArray("notes"), "yid", p.get("yid"));
			return note == null ? fail("没有找到该游记") : ok(noteDetail(note));
		} else if (api.equals("api/mobile/qunawan/city/road")) {
			return page(notes("route", p.get("cityid")), p);
		} else if (api.equals("api/mobile/qunawan/city/gonglue")) {
			return page(notes("guide", p.get("cityid")), p);
		} else if (api.equals("api/mobile/qunawan/city/traffic")) {
			return article("traffic", p.get("type"));
		} else if (api.equals("api/mobile/qunawan/city/read")) {
			return article("read", p.get("type"));
		} else if (api.equals("api/mobile/qunawan/city/moreapp")) {
			List<JSONObject> apps = new ArrayList<JSONObject>();
			for (JSONObject app : list(data.getJSONArray("apps"))) {
				if (!app.getString("appid").equals(p.get("appid"))) {
					apps.add(app);
				}
			}
			return ok(new JSONArray(apps));
		} else if (api.equals("api/mobile/location/searchpoi")) {
			return placeSearch(p);
		} else if (api.equals("api/mobile/qunawan/city/feedback")) {
			String content = p.get("content");
			if (content == null || content.trim().length() == 0) {
				return fail("反馈内容不能为空");
			}
			synchronized (this) {
				feedback.add(new JSONObject(p));
			}
			return ok("ok");
		}
		return null;
	}

	/** Tag ids, city, fee kind, keyword and radius; nearest first when a position is given. */
	private JSONObject poiSearch(Map<String, String> p) throws JSONException {
		Set<Integer> tagIds = ids(p.get("ptagids"));
		int city = number(p.get("cityid"));
		int charge = number(p.get("bycharge"));
		double radius = number(p.get("radius"));
		double lat = decimal(p.get("lat")), lng = decimal(p.get("lng"));
		boolean located = lat != 0 || lng != 0;
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject poi : list(data.getJSONArray("pois"))) {
			double price = poi.getDouble("price");
			if (!tagIds.isEmpty() && Collections.disjoint(tagIds, ids(join(poi.getJSONArray("ptags"))))
					|| city > 0 && poi.getInt("cityid") != city
					|| charge == 1 && price != 0
					|| charge == 2 && !(price == -1 || price > 0)
					|| charge == 3 && poi.getInt("isyouhui") != 1
					|| p.get("name") != null && !poi.getString("name").contains(p.get("name"))) {
				continue;
			}
			JSONObject row = listRow(poi);
			row.put("geodist", located ? distance(lat, lng, poi.getDouble("lat"), poi.getDouble("lng")) : 0);
			if (!located || radius <= 0 || row.getDouble("geodist") <= radius) {
				found.add(row);
			}
		}
		sortBy(found, "geodist");
		JSONObject filter = new JSONObject().put("city", data.getJSONArray("cities")).put("feature", data.getJSONArray("tags"));
		return page(found, p).put("filter", filter);
	}

	/** Places whose name holds the keyword, nearest first. */
	private JSONObject placeSearch(Map<String, String> p) throws JSONException {
		String name = p.get("name") == null ? "" : p.get("name").trim().toLowerCase();
		double lat = decimal(p.get("lat")), lng = decimal(p.get("lng"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject poi : list(data.getJSONArray("pois"))) {
			if (poi.getString("name").toLowerCase().contains(name) || poi.getString("address").contains(name)) {
				JSONObject place = new JSONObject();
				for (String key : new String[] { "id", "lid", "lat", "lng", "name", "description" }) {
					place.put(key, poi.get(key));
				}
				place.put("geodist", lat != 0 || lng != 0 ? distance(lat, lng, poi.getDouble("lat"), poi.getDouble("lng")) : 0);
				found.add(place);
			}
		}
		sortBy(found, "geodist");
		return page(found, p);
	}

	private JSONObject listRow(JSONObject poi) throws JSONException {
		JSONObject row = new JSONObject();
		for (String key : new String[] { "code", "id", "type", "avatar", "name", "lat", "lng", "isgone", "iswant", "ishot", "isyouhui", "shortdesc" }) {
			row.put(key, poi.get(key));
		}
		return row.put("ptags", tags(poi.getJSONArray("ptags")));
	}

	private JSONObject detail(JSONObject poi) throws JSONException {
		JSONObject d = new JSONObject(poi.toString());
		return d.put("ptags", tags(poi.getJSONArray("ptags")));
	}

	private JSONObject noteDetail(JSONObject note) throws JSONException {
		JSONObject d = new JSONObject(note.toString());
		d.put("id", Integer.parseInt(note.getString("yid")));
		JSONArray pois = new JSONArray();
		for (int i = 0; i < note.getJSONArray("pois").length(); i++) {
			JSONObject poi = find(data.getJSONArray("pois"), "code", note.getJSONArray("pois").getString(i));
			if (poi != null) {
				pois.put(listRow(poi));
			}
		}
		return d.put("poilist", pois);
	}

	private JSONArray tags(JSONArray ids) throws JSONException {
		JSONArray tags = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			JSONObject tag = find(data.getJSONArray("tags"), "id", ids.getString(i));
			if (tag != null) {
				tags.put(tag);
			}
		}
		return tags;
	}

	private List<JSONObject> notes(String kind, String city) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject n : list(data.getJSONArray("notes"))) {
			if (n.getString("kind").equals(kind) && (number(city) <= 0 || n.getInt("cityid") == number(city))) {
				found.add(n);
			}
		}
		return newestFirst(found);
	}

	private JSONObject article(String kind, String type) throws JSONException {
		JSONObject articles = data.getJSONObject(kind);
		return ok(new JSONObject().put("content", articles.optString(String.valueOf(type), "")));
	}

	/** Items [startpos, startpos+eachpage) with count the total; all of them without paging. */
	private static JSONObject page(List<JSONObject> items, Map<String, String> p) throws JSONException {
		int start = Math.max(0, number(p.get("startpos")));
		int each = p.get("eachpage") == null ? items.size() : number(p.get("eachpage"));
		List<JSONObject> part = start >= items.size() ? new ArrayList<JSONObject>()
				: items.subList(start, Math.min(items.size(), start + Math.max(0, each)));
		return ok(new JSONArray(part)).put("count", items.size());
	}

	private static JSONObject ok(Object value) throws JSONException {
		return new JSONObject().put("success", true).put("data", value);
	}

	private static JSONObject fail(String message) throws JSONException {
		return new JSONObject().put("success", false).put("data", message);
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static List<JSONObject> select(JSONArray array, String key, String value) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject o : list(array)) {
			if (o.getString(key).equals(value)) {
				found.add(o);
			}
		}
		return newestFirst(found);
	}

	private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
		List<JSONObject> found = select(array, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	private static boolean contains(JSONArray array, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	private static List<JSONObject> newestFirst(List<JSONObject> items) {
		Collections.sort(items, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.optLong("dateline"), a.optLong("dateline"));
			}
		});
		return items;
	}

	private static void sortBy(List<JSONObject> items, final String key) {
		Collections.sort(items, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(a.optDouble(key), b.optDouble(key));
			}
		});
	}

	private static String join(JSONArray array) throws JSONException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.length(); i++) {
			sb.append(i > 0 ? "," : "").append(array.getString(i));
		}
		return sb.toString();
	}

	private static Set<Integer> ids(String list) {
		Set<Integer> ids = new HashSet<Integer>();
		if (list != null) {
			for (String id : list.split(",")) {
				if (id.trim().matches("\\d+")) {
					ids.add(Integer.valueOf(id.trim()));
				}
			}
		}
		return ids;
	}

	private static int number(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static double decimal(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Haversine distance in metres, to one decimal. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
	}

	/** A plain picture for a name the data uses: one colour per name, sized by its _c or _m suffix. */
	private byte[] image(String name) throws IOException {
		String base = name.replaceAll("(_[cm])?\\.png$", "");
		if (!text.contains("img/" + base)) {
			throw new IOException("no picture " + name);
		}
		int w = name.endsWith("_c.png") ? 120 : name.endsWith("_m.png") ? 320 : 640;
		BufferedImage img = new BufferedImage(w, w * 3 / 4, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((base.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < w; x++) {
				img.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		decodeForm(ex.getRequestURI().getRawQuery(), p);
		InputStream in = ex.getRequestBody();
		byte[] body = in.readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		String text = new String(body, StandardCharsets.UTF_8);
		if (type != null && type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
			for (String part : text.split(boundary)) {
				int head = part.indexOf("\r\n\r\n");
				int name = part.indexOf("name=\"");
				if (head > 0 && name > 0 && name < head && !part.substring(0, head).contains("filename=")) {
					String key = part.substring(name + 6, part.indexOf('"', name + 6));
					p.put(key, part.substring(head + 4, part.length() - 2));
				}
			}
		} else {
			decodeForm(text, p);
		}
		return p;
	}

	private static void decodeForm(String form, Map<String, String> p) throws IOException {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
