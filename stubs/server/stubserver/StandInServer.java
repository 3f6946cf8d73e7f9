/*
 * Stand-in for the app's server, which can't be had here. Serves on 127.0.0.1 the endpoints that
 * the app calls, from the seed file stubs/server/seed.json, and the placeholder PNGs beside it.
 * Appointments and their quotations are kept in memory for as long as it runs.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {
    static final Path DIR = Paths.get("stubs", "server");
    /** The appointments kept, in order: appointment id n is the entry at n - 1. */
    public final List<Map<String, String>> appointments = new ArrayList<>();
    final JSONObject seed;
    final String address;
    final HttpServer server;

    /** Serves on the port of address, such as http://127.0.0.1:18765/. */
    public StandInServer(String address) throws IOException, JSONException {
        this.address = address;
        seed = new JSONObject(new String(Files.readAllBytes(DIR.resolve("seed.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(address).getPort()), 0);
        server.createContext("/app/user/get_slider1_images.php", json(form -> images(seed.getJSONArray("slider1"), "url")));
        server.createContext("/app/user/get_slider2_images.php", json(form -> images(seed.getJSONArray("slider2"), "url")));
        server.createContext("/app/user/current_working_site_details.php", json(form -> sites(false)));
        server.createContext("/app/user/complete_working_site_details.php", json(form -> sites(true)));
        server.createContext("/app/admin/showAll_siteimages.php", json(this::siteImages));
        server.createContext("/app/user/quotation_get.php", json(form -> new JSONArray().put(seed.getJSONObject("rates"))));
        server.createContext("/app/user/getcontactus.php", json(form -> images(new JSONArray().put(seed.getJSONObject("contact")), "image")));
        server.createContext("/app/user/aboutus.php", json(form -> about()));
        server.createContext("/app/user/quotation_details.php", text(this::appointment));
        server.createContext("/app/user/quotation_update.php", text(this::quotation));
        server.createContext("/images/", exchange -> {
            Path file = DIR.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (!file.toString().endsWith(".png") || !Files.exists(file)) {
                reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, "image/png", Files.readAllBytes(file));
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    interface Reply<T> {
        T answer(Map<String, String> form) throws Exception;
    }

    HttpHandler json(Reply<JSONArray> result) {
        return text(form -> new JSONObject().put("result", result.answer(form)).toString());
    }

    HttpHandler text(Reply<String> reply) {
        return exchange -> {
            try {
                byte[] body = reply.answer(form(exchange)).getBytes(StandardCharsets.UTF_8);
                reply(exchange, 200, "text/html; charset=UTF-8", body);
            } catch (Exception e) {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Copies of the items with the file named in field turned into its address here. */
    JSONArray images(JSONArray items, String field) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            result.put(item.put(field, address + "images/" + item.getString(field)));
        }
        return result;
    }

    /** The sites with a completion date, or those without one. */
    JSONArray sites(boolean completed) throws JSONException {
        JSONArray sites = images(seed.getJSONArray("sites"), "image");
        JSONArray result = new JSONArray();
        for (int i = 0; i < sites.length(); i++) {
            JSONObject site = sites.getJSONObject(i);
            if (site.getString("completedate").isEmpty() != completed) {
                site.remove("images");
                if (!completed) {
                    site.remove("completedate");
                }
                result.put(site);
            }
        }
        return result;
    }

    JSONArray siteImages(Map<String, String> form) throws JSONException {
        JSONArray sites = seed.getJSONArray("sites");
        JSONArray result = new JSONArray();
        for (int i = 0; i < sites.length(); i++) {
            if (sites.getJSONObject(i).getString("id").equals(form.get("id"))) {
                JSONArray names = sites.getJSONObject(i).getJSONArray("images");
                for (int j = 0; j < names.length(); j++) {
                    result.put(new JSONObject().put("image", address + "images/" + names.getString(j)));
                }
            }
        }
        return result;
    }

    JSONArray about() throws JSONException {
        JSONArray about = seed.getJSONArray("about");
        JSONArray result = new JSONArray();
        for (int i = 0; i < about.length(); i++) {
            result.put(new JSONObject().put("info", about.getString(i)));
        }
        return result;
    }

    /** Keeps a new appointment and answers its id. */
    synchronized String appointment(Map<String, String> form) {
        for (String field : new String[]{"name", "contact", "address"}) {
            if (form.get(field) == null || form.get(field).isEmpty()) {
                return "Enter All details";
            }
        }
        appointments.add(form);
        return String.valueOf(appointments.size());
    }

    /** Stores material, square feet and total on the appointment of the id sent. */
    synchronized String quotation(Map<String, String> form) {
        int id;
        try {
            id = Integer.parseInt(form.get("id"));
        } catch (NumberFormatException e) {
            id = 0;
        }
        if (id < 1 || id > appointments.size()) {
            return "No such appointment";
        }
        for (String field : new String[]{"material", "sqrft", "total"}) {
            appointments.get(id - 1).put(field, form.get(field));
        }
        return "Quotation stored";
    }
}
