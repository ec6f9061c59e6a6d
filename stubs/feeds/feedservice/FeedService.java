/*
 * Stand-in for the feed service that the app's JSONParser classes read: the public service that
 * turned these sources' RSS and Atom feeds into JSON is gone. A small HTTP server on loopback
 * answers GET or POST of /<feed name> by reading <folder>/<feed name>.xml, an RSS or Atom file, and
 * converting it to {"query":{"results":{"item":[...]}}} (RSS items) or {... "entry":[...]}} (Atom
 * entries), "item" or "entry" being an array even when it holds one. Each child element goes under
 * its local name; an element with attributes becomes an object holding them, with its text under
 * "content"; repeated elements become an array. A missing file gives 404. Tests and the start
 * class run it in-process.
 */
package feedservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FeedService {

	private final HttpServer server;
	private final File folder;

	/** Starts serving folder on the loopback port given (0 picks a free one). */
	public FeedService(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The service's address, to which the feed name is appended. */
	public String url() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		exchange.getRequestBody().readAllBytes();
		File file = new File(folder, exchange.getRequestURI().getPath().substring(1) + ".xml");
		int status = 404;
		byte[] body = new byte[0];
		if (file.isFile()) {
			try {
				body = convert(file).toString().getBytes(StandardCharsets.UTF_8);
				status = 200;
			} catch (Exception e) {
				status = 500;
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static JSONObject convert(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
		boolean atom = root.getLocalName().equals("feed");
		Element parent = atom ? root : children(root).get("channel").get(0);
		String name = atom ? "entry" : "item";
		JSONObject results = new JSONObject();
		List<Element> items = children(parent).get(name);
		if (items != null) {
			JSONArray array = new JSONArray();
			for (Element item : items) {
				array.put(toJson(item));
			}
			results.put(name, array);
		}
		return new JSONObject().put("query", new JSONObject().put("results", results));
	}

	/** One element as a string, or as an object when it has attributes or child elements. */
	private static Object toJson(Element element) throws JSONException {
		Map<String, List<Element>> children = children(element);
		NamedNodeMap attributes = element.getAttributes();
		StringBuilder text = new StringBuilder();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(node.getNodeValue());
			}
		}
		JSONObject object = new JSONObject();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			if (!"http://www.w3.org/2000/xmlns/".equals(attribute.getNamespaceURI())) {
				object.put(attribute.getLocalName(), attribute.getValue());
			}
		}
		if (object.length() == 0 && children.isEmpty()) {
			return text.toString().trim();
		}
		for (Map.Entry<String, List<Element>> child : children.entrySet()) {
			object.put(child.getKey(), value(child.getValue()));
		}
		if (text.toString().trim().length() > 0) {
			object.put("content", text.toString().trim());
		}
		return object;
	}

	private static Object value(List<Element> elements) throws JSONException {
		if (elements.size() == 1) {
			return toJson(elements.get(0));
		}
		JSONArray array = new JSONArray();
		for (Element element : elements) {
			array.put(toJson(element));
		}
		return array;
	}

	private static Map<String, List<Element>> children(Element element) {
		Map<String, List<Element>> children = new LinkedHashMap<>();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				children.computeIfAbsent(node.getLocalName(), k -> new ArrayList<>()).add((Element) node);
			}
		}
		return children;
	}
}
