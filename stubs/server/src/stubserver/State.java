// Replacement of the app's backend (stubs/server): the server's data, in memory.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Records are Gson JsonObjects in the shape of the app's DTOs, plus a few server-side fields
 * (a user's password, corpCodes and channelIds). Seeded from seed.json; every call changes or
 * reads this state. The server runs one call at a time, holding this object's lock, and the
 * public accessors for tests take the same lock.
 */
public class State {

    /** Server-side fields of a user that the UserInfo DTO does not carry. */
    static final String[] USER_HIDDEN = {"password", "corpCodes", "channelIds"};

    final List<JsonObject> industries = new ArrayList<>();
    final List<JsonObject> enterprises = new ArrayList<>();
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> channels = new ArrayList<>();
    final List<JsonObject> promotions = new ArrayList<>();

    private static final List<String> KNOWN = Arrays.asList("industries", "enterprises", "users", "channels", "promotions");

    /** Any other top-level list of the seed, by its key: each area's records (courses, notices...). */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();

    /** session id -> userId */
    private final Map<String, String> sessions = new HashMap<>();
    /** codeType + ":" + mobile -> verification code */
    private final Map<String, String> validateCodes = new HashMap<>();
    private String lastValidateCode;
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextUserNo = 1;

    /** An uploaded file. */
    public static class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static State load(Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        State s = new State();
        s.fill(s.industries, seed, "industries");
        s.fill(s.enterprises, seed, "enterprises");
        s.fill(s.users, seed, "users");
        s.fill(s.channels, seed, "channels");
        s.fill(s.promotions, seed, "promotions");
        for (String key : seed.keySet()) {
            if (seed.get(key).isJsonArray() && !KNOWN.contains(key)) s.fill(s.list(key), seed, key);
        }
        s.nextUserNo = s.users.size() + 1;
        return s;
    }

    private void fill(List<JsonObject> list, JsonObject seed, String key) {
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        }
    }

    /** The live records of a seed list (created empty when the seed has none). */
    public synchronized List<JsonObject> list(String key) {
        List<JsonObject> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        return list;
    }

    // ---- lookups used by the endpoints ----

    static JsonObject find(List<JsonObject> list, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : list) {
            if (value.equals(Json.str(o, field))) return o;
        }
        return null;
    }

    JsonObject industryByCode(String industryCode) {
        return find(industries, "industryCode", industryCode);
    }

    JsonObject enterprise(String corpCode) {
        return find(enterprises, "corpCode", corpCode);
    }

    /** A user by login name or by mobile. */
    JsonObject userByLogin(String loginNameOrMobile) {
        JsonObject u = find(users, "loginName", loginNameOrMobile);
        return u != null ? u : find(users, "mobile", loginNameOrMobile);
    }

    static boolean contains(JsonObject record, String arrayField, String value) {
        if (!record.has(arrayField)) return false;
        for (JsonElement e : record.getAsJsonArray(arrayField)) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** A new random id (sessions, files and records). */
    static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String newSession(JsonObject user) {
        String sid = id();
        sessions.put(sid, Json.str(user, "userId"));
        return sid;
    }

    /** Draws a 6-digit code for the mobile and this purpose; the newest one replaces older ones. */
    String newValidateCode(String codeType, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        validateCodes.put(codeType + ":" + mobile, code);
        lastValidateCode = code;
        // the text message is not sent: its code goes to the server's log
        System.out.println("validate code for " + mobile + " (" + codeType + "): " + code);
        return code;
    }

    /** True once when the code matches; a used code is gone. */
    boolean useValidateCode(String codeType, String mobile, String code) {
        String key = codeType + ":" + mobile;
        if (code == null || !code.equals(validateCodes.get(key))) return false;
        validateCodes.remove(key);
        return true;
    }

    String nextUserId() {
        String id;
        do {
            id = "u" + (nextUserNo++);
        } while (find(users, "userId", id) != null);
        return id;
    }

    String storeFile(String name, String contentType, byte[] bytes) {
        String id = id();
        files.put(id, new StoredFile(name, contentType, bytes));
        return id;
    }

    // ---- accessors for tests ----

    /** A user by login name or mobile, or null. */
    public synchronized JsonObject user(String loginNameOrMobile) {
        return userByLogin(loginNameOrMobile);
    }

    /** The user a session belongs to, or null when the session is unknown or expired. */
    public synchronized JsonObject userOfSession(String sessionId) {
        String userId = sessionId == null ? null : sessions.get(sessionId);
        return userId == null ? null : find(users, "userId", userId);
    }

    /** Ends every session. */
    public synchronized void expireAllSessions() {
        sessions.clear();
    }

    /** The last verification code drawn by getValidateCode (what the SMS would carry), or null. */
    public synchronized String lastValidateCode() {
        return lastValidateCode;
    }

    /** Adds a promotion (a MsPromotion/BannerInfo record with type, industryCode or corpCode...). */
    public synchronized void addPromotion(JsonObject promotion) {
        promotions.add(promotion);
    }

    /** An uploaded file by its storedFileId, or null. */
    public synchronized StoredFile file(String storedFileId) {
        return files.get(storedFileId);
    }

    /** Copies of the live records of a seed list (see list). */
    public synchronized List<JsonObject> records(String key) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : list(key)) copy.add(o.deepCopy());
        return copy;
    }

    /** The live record of a seed list whose field has this value, or null. */
    public synchronized JsonObject record(String key, String field, String value) {
        return find(list(key), field, value);
    }

    /** Adds a record to a seed list (see list), e.g. a newer app version. */
    public synchronized void add(String key, JsonObject record) {
        list(key).add(record);
    }

    /** Number of uploaded files. */
    public synchronized int fileCount() {
        return files.size();
    }
}
