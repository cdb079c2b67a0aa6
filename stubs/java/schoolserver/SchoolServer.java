/*
 * Stand-in for the school's REST server, which cannot be had here. It answers the calls of the
 * app's rest.ApiInterface under /api/ and /gallery/ from the data of a seed file (stubs/seed.json),
 * and serves the album images from stubs/images/. An OTP is drawn at random for each request and
 * must match on getLoginUserDetails; registered devices and sent messages are kept in memory.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class SchoolServer {
    private final JsonObject data;
    private final File imageFolder;
    private final HttpServer server;
    private final Map<String, Integer> otps = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Listens on this machine at the port of baseUrl (the app's ApiClient.BASE_URL). */
    public static SchoolServer start(String baseUrl, String seedPath) throws IOException {
        return new SchoolServer(URI.create(baseUrl).getPort(), new File(seedPath));
    }

    private SchoolServer(int port, File seed) throws IOException {
        try (FileReader reader = new FileReader(seed)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        imageFolder = new File(seed.getParentFile(), "images");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The token that registerDevice keeps for a uid. */
    public synchronized String getDeviceToken(String uid) {
        return deviceTokens.get(uid);
    }

    /** The OTP last issued for a mobile, as the SMS would bring it. */
    public synchronized Integer getIssuedOTP(String mobile) {
        return otps.get(mobile);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        File image = new File(imageFolder, path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith("/gallery/images/") && image.isFile()) {
            body = Files.readAllBytes(image.toPath());
            type = "image/png";
        } else {
            JsonObject request = new JsonObject();
            if (exchange.getRequestMethod().equals("POST")) {
                request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            JsonObject reply = answer(path, request, "http://" + exchange.getRequestHeaders().getFirst("Host"));
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, JsonObject request, String host) {
        JsonObject reply = new JsonObject();
        switch (path) {
            case "/api/loginRequestOTP": {
                String mobile = text(request, "mobile");
                if (userDetails(mobile) == null) {
                    reply.addProperty("message", "0");
                } else {
                    int otp = 100000 + random.nextInt(900000);
                    otps.put(mobile, otp);
                    reply.addProperty("message", "1");
                }
                return reply;
            }
            case "/api/getLoginUserDetails": {
                String mobile = text(request, "mobile");
                Integer issued = otps.get(mobile);
                if (issued != null && request.has("otp") && issued == request.get("otp").getAsInt()) {
                    otps.remove(mobile);
                    return userDetails(mobile);
                }
                reply.addProperty("message", 0);
                return reply;
            }
            case "/api/getLoginUserDetailsBasedOnUID": {
                String mobile = text(request, "mobile");
                JsonElement password = data.getAsJsonObject("passwords").get(mobile);
                if (password != null && password.getAsString().equals(text(request, "password"))) {
                    return userDetails(mobile);
                }
                reply.addProperty("message", 0);
                return reply;
            }
            case "/api/registerDevice":
                deviceTokens.put(text(request, "uid"), text(request, "token"));
                reply.addProperty("message", "1");
                return reply;
            case "/api/getAllMessage":
            case "/api/staffMessage": {
                JsonArray messages = new JsonArray();
                String from = request.has("date") ? text(request, "date") : "";
                for (JsonElement message : data.getAsJsonArray("messages")) {
                    if (text(message.getAsJsonObject(), "messageDate").compareTo(from) >= 0) {
                        messages.add(message);
                    }
                }
                reply.add("message", messages);
                return reply;
            }
            case "/api/composeMessage": {
                JsonArray messages = data.getAsJsonArray("messages");
                long number = 0;
                for (JsonElement message : messages) {
                    number = Math.max(number, message.getAsJsonObject().get("messageNo").getAsLong());
                }
                JsonObject message = new JsonObject();
                message.addProperty("messageNo", number + 1);
                message.addProperty("messageDetails", text(request, "message"));
                message.addProperty("messageDate", LocalDate.now().toString());
                message.addProperty("staffId", text(request, "staffId"));
                messages.add(message);
                reply.addProperty("message", "1");
                return reply;
            }
            case "/gallery/getAllAlbum": {
                JsonArray gallery = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("albums")) {
                    JsonObject album = element.getAsJsonObject();
                    JsonArray imagePath = new JsonArray();
                    for (JsonElement image : album.getAsJsonArray("images")) {
                        imagePath.add(host + "/gallery/images/" + image.getAsString());
                    }
                    JsonObject entry = new JsonObject();
                    entry.add("imageID", album.get("imageID"));
                    entry.add("imageTitle", album.get("imageTitle"));
                    entry.add("imagePath", imagePath);
                    gallery.add(entry);
                }
                reply.add("gallery", gallery);
                return reply;
            }
            case "/api/getResult":
                reply.add("result", orEmpty(data.getAsJsonObject("results").get(text(request, "uid"))));
                return reply;
            case "/api/getTimeTable": {
                JsonObject week = data.getAsJsonObject("timetable").getAsJsonObject(text(request, "standard") + "-" + text(request, "division"));
                reply.add("timetable", orEmpty(week == null ? null : week.get(text(request, "day"))));
                return reply;
            }
            default:
                return null;
        }
    }

    /** Message 1 with the students whose parent has this phone and the staff with this phone; null when there are none. */
    private JsonObject userDetails(String mobile) {
        JsonArray students = new JsonArray();
        for (JsonElement student : data.getAsJsonArray("students")) {
            JsonObject profile = student.getAsJsonObject();
            if (mobile.equals(text(profile, "studentFatherPhone")) || mobile.equals(text(profile, "studentMotherPhone"))) {
                students.add(student);
            }
        }
        JsonArray staff = new JsonArray();
        for (JsonElement member : data.getAsJsonArray("staff")) {
            if (mobile.equals(text(member.getAsJsonObject(), "staffPhone"))) {
                staff.add(member);
            }
        }
        if (students.size() == 0 && staff.size() == 0) {
            return null;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", 1);
        reply.add("student", students);
        reply.add("staff", staff);
        return reply;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray orEmpty(JsonElement list) {
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }
}
