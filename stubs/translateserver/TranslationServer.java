// Stand-in for the public translation service: a tiny local HTTP server on 127.0.0.1 that translates
// English <-> Gujarati word by word from a small built-in word list and answers {"sentences":[{"trans":"..."}]}.
package translateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TranslationServer {
    private static final String[] WORDS = {
        "good", "શુભ", "morning", "સવાર", "night", "રાત્રી", "evening", "સાંજ", "day", "દિવસ",
        "hello", "નમસ્તે", "thank", "આભાર", "thanks", "ધન્યવાદ", "you", "તમે", "i", "હું",
        "am", "છું", "is", "છે", "are", "છો", "we", "અમે", "they", "તેઓ",
        "water", "પાણી", "food", "ખોરાક", "milk", "દૂધ", "home", "ઘર", "school", "શાળા",
        "book", "પુસ્તક", "friend", "મિત્ર", "mother", "માતા", "father", "પિતા", "brother", "ભાઈ",
        "sister", "બહેન", "teacher", "શિક્ષક", "student", "વિદ્યાર્થી", "come", "આવો", "go", "જાઓ",
        "eat", "ખાઓ", "drink", "પીઓ", "read", "વાંચો", "write", "લખો", "what", "શું",
        "name", "નામ", "your", "તમારું", "my", "મારું", "how", "કેમ", "where", "ક્યાં",
        "when", "ક્યારે", "who", "કોણ", "today", "આજે", "tomorrow", "આવતીકાલે", "yesterday", "ગઈકાલે",
        "yes", "હા", "no", "ના", "please", "કૃપયા", "love", "પ્રેમ", "village", "ગામ",
        "city", "શહેર", "language", "ભાષા", "english", "અંગ્રેજી", "gujarati", "ગુજરાતી", "this", "આ",
        "and", "અને", "big", "મોટું", "small", "નાનું", "happy", "ખુશ", "time", "સમય",
        "work", "કામ", "rain", "વરસાદ", "fine", "મજામાં", "very", "ખૂબ",
    };
    private static final Map<String, String> EN_GU = new HashMap<>();
    private static final Map<String, String> GU_EN = new HashMap<>();
    private static final Pattern EDGES = Pattern.compile("^(\\p{P}*)(.*?)(\\p{P}*)$", Pattern.DOTALL);

    static {
        for (int i = 0; i < WORDS.length; i += 2) {
            EN_GU.put(WORDS[i], WORDS[i + 1]);
            GU_EN.put(WORDS[i + 1], WORDS[i]);
        }
    }

    private final HttpServer server;

    private TranslationServer(HttpServer server) {
        this.server = server;
    }

    public static TranslationServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", TranslationServer::handle);
        server.start();
        return new TranslationServer(server);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            in.readAllBytes();
        }
        String method = ex.getRequestMethod();
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        if (!"/translate_a/t".equals(ex.getRequestURI().getPath())
                || !("GET".equals(method) || "POST".equals(method))
                || q.get("sl") == null || q.get("tl") == null || q.get("text") == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return; // unknown path, method or missing parameter
        }
        String json = "{\"sentences\":[{\"trans\":\"" + escape(translate(q.get("sl"), q.get("text"))) + "\"}]}";
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String translate(String sl, String text) {
        boolean fromEnglish = sl.startsWith("en");
        // Direction is taken from sl alone. tl must be present but is never read, and a source
        // that starts with neither en nor gu leaves every word as it was.
        Map<String, String> dict = fromEnglish ? EN_GU : sl.startsWith("gu") ? GU_EN : null;
        StringBuilder sb = new StringBuilder();
        // Runs of whitespace become single spaces, and an all-blank text gives an empty
        // translation. Words missing from the list pass through unchanged.
        for (String word : text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+")) {
            String out = word;
            Matcher m = EDGES.matcher(word);
            if (dict != null && m.matches()) {
                String core = fromEnglish ? m.group(2).toLowerCase(Locale.ROOT) : m.group(2);
                String hit = dict.get(core);
                if (hit != null) {
                    // Leading and trailing punctuation stays around the looked-up core. With
                    // sl=en, "Hello," is found under hello and keeps its comma. English is matched
                    // lowercased, Gujarati exactly.
                    out = m.group(1) + hit + m.group(3);
                }
            }
            sb.append(sb.length() == 0 ? "" : " ").append(out);
        }
        return sb.toString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException badEscape) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (char c : s.toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.toString();
    }
}
