// The backend's stand-in (stubs/server): files it makes itself from data.json (a one-colour PNG, a one-page PDF) and
// serves under /files/<name>, so that the app tells them apart by their extension; the chat support topics of an
// organisation; the external look-up of process questions (/t/getDataFromExtUrl.do), whose source is a route of this
// same server (/ext/...) answering from its state; and the fields of list, query and look-up questions.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

class ContentHandlers {

    static void register(Server s) throws Exception {
        Store st = s.store;
        for (JsonObject f : Json.objects(st.root, "files")) {
            String name = f.get("name").getAsString();
            byte[] bytes = name.endsWith(".pdf") ? pdf(Json.str(f, "text", name)) : png(Json.str(f, "colour", "#808080"));
            ProcessHandlers.files.put(f.get("id").getAsLong(), new Object[]{name, bytes});
        }
        // Files are fetched by image loaders and downloaders that carry no session cookie.
        s.open("/files/", r -> {
            Object[] file = ProcessHandlers.files.get(r.num("id", 0));
            if (file != null && r.session != null) ModuleHandlers.served(r.session, r.num("id", 0));
            return file == null ? Json.o("status", 3, "message", "No such file") : file[1];
        });
        s.open("/publicapi/getChatSupportQuestions.do", r -> supportTopics(st.orgByHost(r.host)));
        s.route("/ext/stores.do", r -> storeDirectory(r.session.org));
        s.route("/t/getDataFromExtUrl.do", r -> lookup(s, r));
    }

    /** Where a file is served: its name (for the app's extension check), its id in the query. */
    static String path(long id) {
        Object[] file = ProcessHandlers.files.get(id);
        String name = file == null ? "file" : String.valueOf(file[0]);
        return "/files/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20") + "?id=" + id;
    }

    static byte[] png(String colour) throws Exception {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with one line of (ASCII) text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** SupportCategory list (category_name, actions: action_name, action_sub_title, welcome_message, action_modules); empty without chat support. */
    static JsonArray supportTopics(JsonObject org) {
        JsonArray categories = new JsonArray();
        if (org == null || !Json.flag(org, "chatSupport")) return categories;
        for (JsonObject c : Json.objects(org, "supportTopics")) {
            List<JsonObject> actions = new ArrayList<>();
            for (JsonObject a : Json.objects(c, "actions")) {
                List<JsonObject> modules = new ArrayList<>();
                for (JsonElement m : a.has("modules") ? a.getAsJsonArray("modules") : new JsonArray()) {
                    modules.add(Json.o("action_module", m, "image_url", "", "welcome_message", "About " + m.getAsString() + ": " + Json.str(a, "welcome", "")));
                }
                actions.add(Json.o("action_name", a.get("name"), "image_url", "", "action_sub_title", Json.str(a, "subTitle", ""),
                        "welcome_message", Json.str(a, "welcome", ""), "action_modules", modules));
            }
            categories.add(Json.o("category_name", c.get("name"), "actions", actions));
        }
        return categories;
    }

    /** The external source a look-up question names: the organisation's stores, keyed as its questions' expressions read them. */
    static JsonArray storeDirectory(JsonObject org) {
        JsonArray list = new JsonArray();
        for (JsonElement e : org.getAsJsonArray("stores")) {
            JsonArray store = e.getAsJsonArray();
            list.add(Json.o("storename", store.get(1), "address", store.get(2), "city", store.get(3)));
        }
        return list;
    }

    /**
     * REQ 88 (qe names a field): the distinct values of that field, as strings. The look-up screen (qe is JSON with
     * filterKey and filterValue): the records whose filterKey holds filterValue, whole, for its child questions.
     * el is the source, a route of this server under /ext/.
     */
    static JsonObject lookup(Server s, Server.Req r) throws Exception {
        String source = java.net.URI.create(r.str("el", "").trim()).getPath();
        Server.Route route = source == null || !source.startsWith("/ext/") ? null : s.routeOf(source);
        if (route == null) return Json.o("statusCode", 3, "statusMessage", "No external source " + r.str("el", ""), "result", new JsonArray());
        JsonArray records = (JsonArray) route.handle(r);
        String qe = r.str("qe", "").trim();
        JsonArray result = new JsonArray();
        if (qe.startsWith("{")) {
            JsonObject filter = JsonParser.parseString(qe).getAsJsonObject();
            String key = Json.str(filter, "filterKey", ""), value = Json.str(filter, "filterValue", "").toLowerCase();
            for (JsonElement e : records) {
                if (Json.str(e.getAsJsonObject(), key, "").toLowerCase().contains(value)) result.add(e);
            }
        } else {
            Set<String> values = new LinkedHashSet<>();
            for (JsonElement e : records) if (e.getAsJsonObject().has(qe)) values.add(e.getAsJsonObject().get(qe).getAsString());
            values.forEach(result::add);
        }
        return Json.o("statusCode", 1, "statusMessage", "success", "result", result);
    }

    /** Rating elements, the internal query's list (optionType), the look-up's source and expression, children and parent. */
    static void lookupFields(JsonObject q, JsonObject mq) {
        if (q.has("elements")) {
            List<JsonObject> elements = new ArrayList<>();
            for (JsonElement e : q.getAsJsonArray("elements")) {
                elements.add(Json.o("mobQuestionId", e.getAsJsonArray().get(0), "elementName", e.getAsJsonArray().get(1)));
            }
            mq.add("mobileQuestionElements", Json.a(elements));
        }
        if (q.has("queryType")) mq.add("optionType", q.get("queryType"));
        for (String name : new String[]{"sourceUrl", "queryExpression"}) if (q.has(name)) mq.add(name, q.get(name));
        if (q.has("children")) {
            List<JsonObject> children = new ArrayList<>();
            for (long child : Json.longs(q, "children")) children.add(Json.o("childQId", child, "parentOptions", List.of(-1)));
            mq.add("childList", Json.a(children));
        }
        if (q.has("parentId")) mq.add("parentQId", q.get("parentId"));
    }
}
