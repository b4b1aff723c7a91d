package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A stand-in for the product's servers: one local HTTP server that answers by path, whatever
 * host the app named (the app's HTTP client sends every request here once
 * RetrofitManager.KEY_DEBUG_SERVER holds {@link #start()}'s URL).
 * <ul>
 * <li>GET: the data file at the same path under the data directory (stubs/server/data), with
 * "${SERVER}" in text files replaced by this server's base URL, so links to pictures and videos
 * reach it from any HTTP client, and "${INCLUDE:/path}" by the answer of GET /path.
 * /media/NAME.png is a generated solid-colour picture and /media/NAME.mp4 a generated video file
 * (a movie header without frames). A request with a "lesseeId" header gets PATH@ID's file
 * when there is one.</li>
 * <li>GET api/channel/getByCode (code) and api/channel/info (id): the channel of that alias or id
 * among the data's channels (json/channel/NAME.channeljson and the entries of the channel lists
 * json/channel/NAME/list.json); none: the path's data file, a channel not found.</li>
 * <li>GET of a path answered per id ({@link #KEYS}: api/rft/vod/comments by detailId,
 * api/rft/vod/list and api/rft/program/info by programId, api/leader/news by labelCode,
 * api/news/list by channelId): the data file PATH@ID, or PATH@ID_N for a pageNum N above 1;
 * none: the path's own data file, the answer for what the data lacks (no comments, an empty last
 * page, a program not found).</li>
 * <li>POST to a path listed in data/post-paths.txt: the body is kept (see {@link #posts}) and the
 * answer is the data file of that path when there is one, else {"code":200,"msg":"success"}.</li>
 * <li>POST of a multipart form to an upload path (api.UploadApi): each file part is stored, to be
 * fetched at /uploads/N-NAME, and the answer's data holds its URL (one for api/upload/fast, a
 * list for api/upload/files).</li>
 * <li>POST to api/news/properties: the counts of its data file for the ids the body asks.</li>
 * <li>Anything else: 404.</li>
 * </ul>
 * {@link #set} makes a path answer a given text instead (for GET and POST alike).
 */
public final class StubServer {

    private static final String OK_ANSWER = "{\"code\":200,\"msg\":\"success\"}";

    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static final Map<String, String> overrides = Collections.synchronizedMap(new HashMap<>());
    private static final Map<String, List<String>> posted = new HashMap<>();
    private static Set<String> postPaths = new HashSet<>();
    /** Points actions done, by "day/code". */
    private static final Map<String, Integer> integralCounts = new HashMap<>();
    /** The points API of the main screen (MainActivityPresenter.MainApi.addIntegral). */
    private static final String INTEGRAL_ADD = "/api/integral/add";
    /** The content-scanning service's text and image scans (app.config.ContentScanner). */
    private static final String TEXT_SCAN = "/green/text/scan";
    private static final String IMAGE_SCAN = "/green/image/scan";
    /** The work module's uploads (api.UploadApi) and the files they stored, by path. */
    private static final String FAST_UPLOAD = "/api/upload/fast";
    private static final String FILES_UPLOAD = "/api/upload/files";
    private static final Map<String, byte[]> uploads = Collections.synchronizedMap(new HashMap<>());
    /** The searches (see {@link #searchAnswer}): news by keyword, news by type, programs, media accounts. */
    private static final String SEARCH_NEWS = "/api/channel/allContents";
    private static final String SEARCH_BY_TYPE = "/api/news/classifySearch";
    private static final String SEARCH_VOD = "/api/rft/vod/search";
    private static final String SEARCH_MEDIA = "/api/subscribe/search";
    /** The channel lookups (see {@link #channelAnswer}): by code (alias) and by id. */
    private static final String CHANNEL_BY_CODE = "/api/channel/getByCode";
    private static final String CHANNEL_BY_ID = "/api/channel/info";
    /** The GET paths answered per id, with the query parameter that names it (see {@link #keyedPath}). */
    private static final Map<String, String> KEYS = Map.of("/api/rft/vod/comments", "detailId",
            "/api/rft/vod/list", "programId", "/api/rft/program/info", "programId", "/api/leader/news", "labelCode",
            "/api/news/list", "channelId");
    /** The items' counts (helper.NewsPropertiesHelper). */
    private static final String PROPERTIES = "/api/news/properties";

    private StubServer() {
    }

    /** Starts the server on a free port (once) and returns its base URL "http://127.0.0.1:PORT". */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    private static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        postPaths = readPostPaths();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", StubServer::handle);
        s.start();
        server = s;
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
        return baseUrl;
    }

    /** Stops the server and forgets the posted bodies and the answers set with {@link #set}. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            baseUrl = null;
        }
        overrides.clear();
        synchronized (posted) {
            posted.clear();
        }
        synchronized (integralCounts) {
            integralCounts.clear();
        }
        uploads.clear();
    }

    /** Makes PATH answer TEXT (GET and POST); null restores the data file. */
    public static void set(String path, String text) {
        if (text == null) {
            overrides.remove(path);
        } else {
            overrides.put(path, text);
        }
    }

    /** The text of a data file (path relative to the data directory), e.g. to pass to {@link #set}. */
    public static String data(String relativePath) throws IOException {
        byte[] bytes = readData(relativePath);
        if (bytes == null) {
            throw new IOException("no data file " + relativePath);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The bodies posted to PATH so far, oldest first. */
    public static List<String> posts(String path) {
        synchronized (posted) {
            List<String> list = posted.get(path);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    /** Runs the server until the process ends: java stubs/server/java/stubserver/StubServer.java [PORT] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(start(port));
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if ("POST".equals(method) || "PUT".equals(method)) {
                handlePost(exchange, path, body);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                handleGet(exchange, lesseePath(exchange, path));
            } else {
                send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void handlePost(HttpExchange exchange, String path, byte[] bytes) throws IOException {
        String body = new String(bytes, StandardCharsets.UTF_8);
        String override = overrides.get(path);
        if (override == null && !postPaths.contains(path)) {
            send(exchange, 404, "text/plain", ("no POST " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (posted) {
            posted.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
        }
        byte[] file = path.length() > 1 ? readData(path.substring(1)) : null;
        String answer = override != null ? override
                : INTEGRAL_ADD.equals(path) ? integralAnswer(form(body).get("code"))
                : TEXT_SCAN.equals(path) || IMAGE_SCAN.equals(path) ? scanAnswer(body, IMAGE_SCAN.equals(path))
                : FAST_UPLOAD.equals(path) || FILES_UPLOAD.equals(path)
                ? uploadAnswer(exchange.getRequestHeaders().getFirst("Content-Type"), bytes, FILES_UPLOAD.equals(path))
                : PROPERTIES.equals(path) && file != null
                ? propertiesAnswer(jsonField(body, "ids"), new String(file, StandardCharsets.UTF_8))
                : file != null ? new String(file, StandardCharsets.UTF_8) : OK_ANSWER;
        send(exchange, 200, "application/json; charset=utf-8", fill(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A points action: each action code earns 1 point a day up to the limitCount of its task in
     * json/integral/rule.json (1 for a code the rules don't name). power stays 1 while the code can
     * still earn, and is 0 once its limit is reached.
     */
    private static String integralAnswer(String code) throws IOException {
        if (code == null) {
            code = "";
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int done;
        synchronized (integralCounts) {
            done = integralCounts.merge(today + "/" + code, 1, Integer::sum);
        }
        int limit = ruleLimit(code);
        int integral = done <= limit ? 1 : 0;
        int power = done < limit ? 1 : 0;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return "{\"code\":200,\"msg\":\"success\",\"data\":{\"code\":\"" + code.replace("\"", "")
                + "\",\"integral\":" + integral + ",\"power\":" + power + ",\"time\":\"" + time + "\"}}";
    }

    /** The counts among COUNTS' list whose beanId is one of IDS (comma separated). */
    private static String propertiesAnswer(String ids, String counts) {
        List<String> asked = java.util.Arrays.asList(ids.split(","));
        List<String> found = new ArrayList<>();
        for (String count : listObjects(counts)) {
            if (asked.contains(jsonField(count, "beanId"))) {
                found.add(count);
            }
        }
        return "{\"list\":[" + String.join(",", found) + "]}";
    }

    /**
     * A scan of the first task's text ("content", or an image's "url"): each word of
     * scan/words.txt found in it is flagged with its place (startPos, endPos exclusive) and the
     * suggestion is "block"; none found is "pass". An image's label is its first scene.
     */
    private static String scanAnswer(String body, boolean image) throws IOException {
        Matcher m = Pattern.compile("\"" + (image ? "url" : "content") + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
        String text = m.find() ? unescape(m.group(1)) : "";
        Matcher scene = Pattern.compile("\"scenes\"\\s*:\\s*\\[\\s*\"([^\"]*)\"").matcher(body);
        String label = scene.find() ? scene.group(1) : "antispam";
        byte[] bytes = readData("scan/words.txt");
        StringBuilder positions = new StringBuilder();
        for (String word : bytes == null ? new String[0] : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            word = word.trim();
            if (word.isEmpty() || word.startsWith("#")) {
                continue;
            }
            for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + word.length())) {
                positions.append(positions.length() == 0 ? "" : ",").append("{\"startPos\":").append(at)
                        .append(",\"endPos\":").append(at + word.length()).append("}");
            }
        }
        boolean pass = positions.length() == 0;
        String result = "{\"scene\":\"" + label + "\",\"label\":\"" + (pass ? "normal" : image ? label : "customized")
                + "\",\"suggestion\":\"" + (pass ? "pass" : "block") + "\",\"details\":["
                + (pass ? "" : "{\"contexts\":[{\"positions\":[" + positions + "]}]}") + "]}";
        return "{\"code\":200,\"msg\":\"OK\",\"data\":[{\"code\":200,\"" + (image ? "url" : "content") + "\":\""
                + escape(text) + "\",\"results\":[" + result + "]}]}";
    }

    /**
     * Stores each file part of a multipart BODY at /uploads/N-NAME and answers its URL: data is
     * {"url":..} for the first file, or a list of them when LIST.
     */
    private static String uploadAnswer(String contentType, byte[] body, boolean list) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return "{\"code\":400,\"msg\":\"not a multipart form\"}";
        }
        // ISO-8859-1 keeps one char per byte, so the file bytes come back unchanged.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        StringBuilder urls = new StringBuilder();
        for (String part : raw.split(Pattern.quote("--" + boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            String path = "/uploads/" + (uploads.size() + 1) + "-" + name.group(1).replaceAll("[^\\w.-]", "_");
            uploads.put(path, part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            urls.append(urls.length() == 0 ? "" : ",").append("{\"url\":\"").append(baseUrl).append(path).append("\"}");
            if (!list) {
                break;
            }
        }
        if (urls.length() == 0) {
            return "{\"code\":400,\"msg\":\"no file\"}";
        }
        return "{\"code\":200,\"msg\":\"success\",\"data\":" + (list ? "[" + urls + "]" : urls) + "}";
    }

    /** A JSON string's text without its escapes. */
    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                out.append(c);
                continue;
            }
            char e = s.charAt(++i);
            if (e == 'u' && i + 4 < s.length()) {
                out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
            }
        }
        return out.toString();
    }

    /** TEXT as the inside of a JSON string. */
    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** limitCount of CODE's task in json/integral/rule.json, else 1. */
    private static int ruleLimit(String code) throws IOException {
        byte[] bytes = readData("json/integral/rule.json");
        if (bytes == null) {
            return 1;
        }
        String rules = new String(bytes, StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\{[^{}]*\"code\"\\s*:\\s*\"" + Pattern.quote(code)
                + "\"[^{}]*\"limitCount\"\\s*:\\s*(\\d+)[^{}]*}").matcher(rules);
        return m.find() ? Integer.parseInt(m.group(1)) : 1;
    }

    /**
     * The searches: a page of the items whose title (searchType 1) or title and text (else) hold
     * the keyword, in any case; an empty keyword matches every item. News come from the channels'
     * lists (json/channel/ALIAS/list*.json; channelCode keeps one channel, type one contentType),
     * programs from api/rft/vod/list@PROGRAM, media accounts from api/subscribe/list. Null: not a search.
     */
    private static String searchAnswer(String path, String query) throws IOException {
        boolean news = SEARCH_NEWS.equals(path) || SEARCH_BY_TYPE.equals(path);
        if (!news && !SEARCH_VOD.equals(path) && !SEARCH_MEDIA.equals(path)) {
            return null;
        }
        Map<String, String> q = form(query == null ? "" : query);
        String key = q.getOrDefault("keyword", "").toLowerCase();
        boolean titleOnly = "1".equals(q.get("searchType"));
        List<String> items = new ArrayList<>();
        if (news) {
            File channels = dataDir() == null ? null : new File(dataDir(), "json/channel");
            File[] dirs = channels == null ? null : channels.listFiles(File::isDirectory);
            Set<String> ids = new HashSet<>();
            String code = q.getOrDefault("channelCode", "");
            String type = q.getOrDefault("type", "");
            for (File dir : dirs == null ? new File[0] : dirs) {
                File[] files = dir.listFiles((d, name) -> name.matches("list(_\\d+)?\\.json"));
                if (files == null || !code.isEmpty() && !code.equals(dir.getName())) {
                    continue;
                }
                java.util.Arrays.sort(files);
                for (File file : files) {
                    for (String item : listObjects(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) {
                        Matcher m = Pattern.compile("\"contentType\"\\s*:\\s*(\\d+)").matcher(item);
                        if ((type.isEmpty() || m.find() && type.equals(m.group(1))) && ids.add(jsonField(item, "id"))) {
                            items.add(item);
                        }
                    }
                }
            }
        } else {
            File[] files = new File(dataDir(), SEARCH_VOD.equals(path) ? "api/rft/vod" : "api/subscribe")
                    .listFiles((d, name) -> name.matches("list(@.+)?"));
            files = files == null ? new File[0] : files;
            java.util.Arrays.sort(files);
            for (File file : files) {
                items.addAll(listObjects(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            }
        }
        List<String> found = new ArrayList<>();
        for (String item : items) {
            String text = jsonField(item, SEARCH_MEDIA.equals(path) ? "name" : "title")
                    + (titleOnly ? "" : " " + jsonField(item, "summary") + " " + jsonField(item, "description"));
            if (text.toLowerCase().contains(key)) {
                found.add(item);
            }
        }
        int size = Math.max(1, parseInt(q.get("pageSize"), 20));
        int page = Math.max(1, parseInt(q.get("pageNum"), 1));
        int pages = (found.size() + size - 1) / size;
        String list = "[" + String.join(",", found.subList(Math.min(found.size(), (page - 1) * size),
                Math.min(found.size(), page * size))) + "]";
        String result = "{\"total\":" + found.size() + ",\"pages\":" + pages + ",\"noMoreData\":" + (page >= pages)
                + ",\"list\":" + list + "}";
        return news ? result : SEARCH_VOD.equals(path) ? "{\"code\":200,\"msg\":\"success\",\"data\":" + result + "}"
                : "{\"code\":200,\"msg\":\"success\",\"list\":" + list + "}";
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The objects of the first "list" array of JSON, as text. */
    private static List<String> listObjects(String json) {
        List<String> objects = new ArrayList<>();
        Matcher m = Pattern.compile("\"list\"\\s*:\\s*\\[").matcher(json);
        int depth = 0;
        int start = -1;
        boolean inString = false;
        for (int i = m.find() ? m.end() : json.length(); i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                i += c == '\\' ? 1 : 0;
                inString = c != '"';
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                start = i;
            } else if (c == '}' && --depth == 0) {
                objects.add(json.substring(start, i + 1));
            } else if (c == ']' && depth == 0) {
                break;
            }
        }
        return objects;
    }

    /** The first string field NAME of a JSON object's text, or "". */
    private static String jsonField(String object, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(object);
        return m.find() ? unescape(m.group(1)) : "";
    }

    /** The fields of a form body (a=1&b=2). */
    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /**
     * The channel whose alias (getByCode's code) or id (info's id) the query asks, among the
     * .channeljson files and the channel lists' entries under json/channel, as a success answer;
     * null when the data has none.
     */
    private static String channelAnswer(String path, String query) throws IOException {
        boolean byCode = CHANNEL_BY_CODE.equals(path);
        String wanted = form(query == null ? "" : query).getOrDefault(byCode ? "code" : "id", "");
        File[] files = new File(dataDir(), "json/channel").listFiles();
        files = files == null ? new File[0] : files;
        java.util.Arrays.sort(files);
        for (File file : files) {
            File list = new File(file, "list.json");
            List<String> channels = file.getName().endsWith(".channeljson")
                    ? List.of(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : list.isFile() ? listObjects(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8)) : List.of();
            for (String channel : channels) {
                if (!wanted.isEmpty() && !jsonField(channel, "alias").isEmpty()
                        && wanted.equals(jsonField(channel, byCode ? "alias" : "id"))) {
                    return "{\"code\":200,\"msg\":\"success\"," + channel.substring(channel.indexOf('{') + 1);
                }
            }
        }
        return null;
    }

    /**
     * A request of a path that KEYS names asks for the id its query gives (and its pageNum): the
     * data file PATH@ID, or PATH@ID_N for a page N above 1, when there is one, else PATH.
     */
    private static String keyedPath(String path, String query) throws IOException {
        String key = KEYS.get(path);
        if (key == null) {
            return path;
        }
        Map<String, String> q = form(query == null ? "" : query);
        int page = parseInt(q.get("pageNum"), 1);
        String id = q.getOrDefault(key, "") + (page > 1 ? "_" + page : "");
        return id.matches("[\\w-]+") && readData(path.substring(1) + "@" + id) != null ? path + "@" + id : path;
    }

    /**
     * A work-module request names the user's current lessee in its "lesseeId" header: it gets
     * the data file PATH@ID when there is one (that lessee's list marks, its pending count).
     */
    private static String lesseePath(HttpExchange exchange, String path) throws IOException {
        String lessee = exchange.getRequestHeaders().getFirst("lesseeId");
        if (lessee == null || lessee.isEmpty() || !lessee.matches("[\\w-]+") || path.length() < 2
                || readData(path.substring(1) + "@" + lessee) == null) {
            return path;
        }
        return path + "@" + lessee;
    }

    private static void handleGet(HttpExchange exchange, String path) throws IOException {
        String override = overrides.get(path);
        if (override != null) {
            send(exchange, 200, contentType(path), fill(override).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String found = CHANNEL_BY_CODE.equals(path) || CHANNEL_BY_ID.equals(path) ? channelAnswer(path, query)
                : searchAnswer(path, query);
        if (found != null) {
            send(exchange, 200, "application/json; charset=utf-8", fill(found).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] uploaded = uploads.get(path);
        if (uploaded != null) {
            send(exchange, 200, "application/octet-stream", uploaded);
            return;
        }
        if (path.startsWith("/media/") && path.indexOf('/', 7) < 0) {
            String name = path.substring(7);
            if (name.endsWith(".png") || name.endsWith(".jpg")) {
                send(exchange, 200, "image/png", png(name.hashCode()));
                return;
            }
            if (name.endsWith(".mp4")) {
                send(exchange, 200, "video/mp4", mp4());
                return;
            }
        }
        byte[] bytes = path.length() > 1 ? readData(keyedPath(path, query).substring(1)) : null;
        if (bytes == null) {
            send(exchange, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = contentType(path);
        if (type.startsWith("application/json") || type.startsWith("text/")) {
            bytes = fill(new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, 200, type, bytes);
    }

    /**
     * Replaces "${SERVER}" with the base URL and "${INCLUDE:/path}" with what GET /path answers
     * (its set text or data file), so one answer can embed another.
     */
    private static String fill(String text) throws IOException {
        return fill(text, 0);
    }

    private static String fill(String text, int depth) throws IOException {
        StringBuilder out = new StringBuilder();
        int from = 0;
        int at;
        while (depth < 5 && (at = text.indexOf("${INCLUDE:", from)) >= 0) {
            int end = text.indexOf('}', at);
            if (end < 0) {
                break;
            }
            String path = text.substring(at + "${INCLUDE:".length(), end);
            String included = overrides.get(path);
            if (included == null) {
                byte[] bytes = path.length() > 1 ? readData(path.substring(1)) : null;
                included = bytes == null ? "null" : new String(bytes, StandardCharsets.UTF_8);
            }
            out.append(text, from, at).append(fill(included, depth + 1));
            from = end + 1;
        }
        out.append(text.substring(from));
        return out.toString().replace("${SERVER}", baseUrl == null ? "" : baseUrl);
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (path.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/json; charset=utf-8";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Set<String> readPostPaths() throws IOException {
        Set<String> paths = new HashSet<>();
        byte[] bytes = readData("post-paths.txt");
        if (bytes != null) {
            for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    paths.add(line);
                }
            }
        }
        return paths;
    }

    /**
     * A data file's bytes, or null. Looked up in the directory named by the system property
     * "stubserver.data", else stubs/server/data from the working directory or its parent, else
     * on the class path under /stubserver/data/.
     */
    private static byte[] readData(String relativePath) throws IOException {
        if (relativePath.contains("..") || relativePath.startsWith("/")) {
            return null;
        }
        File dir = dataDir();
        if (dir != null) {
            File file = new File(dir, relativePath);
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + relativePath)) {
            return in == null ? null : readAll(in);
        }
    }

    private static File dataDir() {
        String configured = System.getProperty("stubserver.data");
        if (configured != null && !configured.isEmpty()) {
            return new File(configured);
        }
        for (String candidate : new String[]{"stubs/server/data", "../stubs/server/data"}) {
            File dir = new File(candidate);
            if (dir.isDirectory()) {
                return dir;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A 64x64 PNG of one colour, picked from SEED; light enough for dark text. */
    private static byte[] png(int seed) throws IOException {
        int size = 64;
        int r = 160 + (seed & 0x3f);
        int g = 160 + ((seed >> 6) & 0x3f);
        int b = 160 + ((seed >> 12) & 0x3f);
        byte[] raw = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, size);
        writeInt(header, size);
        header.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, truecolour, deflate, no filter set, no interlace
        pngChunk(out, "IHDR", header.toByteArray());
        pngChunk(out, "IDAT", compressed.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    /** An MP4 file with a 5-second movie header and no tracks: nothing here decodes video. */
    private static byte[] mp4() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, 24);
        out.write("ftypisom".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 0x200);
        out.write("isommp41".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        writeInt(mvhd, 0); // version 0, no flags
        writeInt(mvhd, 0); // creation time
        writeInt(mvhd, 0); // modification time
        writeInt(mvhd, 1000); // time scale: ms
        writeInt(mvhd, 5000); // duration
        writeInt(mvhd, 0x00010000); // rate 1.0
        mvhd.write(new byte[]{1, 0}); // volume 1.0
        mvhd.write(new byte[10]); // reserved
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            writeInt(mvhd, m);
        }
        mvhd.write(new byte[24]); // pre-defined
        writeInt(mvhd, 1); // next track id
        writeInt(out, 8 + 8 + mvhd.size());
        out.write("moov".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 8 + mvhd.size());
        out.write("mvhd".getBytes(StandardCharsets.US_ASCII));
        out.write(mvhd.toByteArray());
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
