/*
 * RoomServer: a small working stand-in for the app's server, for tests and local runs; not the
 * real service. It answers the paths of service/PathService.java that the app calls (account
 * login, company login, permissions, locations, areas with rooms, and room bookings) from a seed
 * file of accounts, companies, locations, areas and rooms. Sessions and bookings live in memory
 * only and are lost when it stops.
 *
 * JSON field names are the Java field names of the app's models (Gson). Dates the app reads as
 * java.util.Date travel as "yyyy-MM-dd'T'HH:mm:ss" wall-clock time of the caller; {timezone} in a
 * path is the caller's UTC offset in minutes (420 for UTC+7). Bookings are stored as instants, so a
 * booking made from one time zone reads right from another.
 *
 * Start (Java 17 single-file launch, from the repo root):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar \
 *        stubs/roomserver/src/roomserver/RoomServer.java 8080 stubs/roomserver/seed.json
 * In tests: RoomServer server = RoomServer.start(0, "stubs/roomserver/seed.json"); ... server.stop();
 * It listens on 127.0.0.1 only.
 */
package roomserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RoomServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The pattern of the app's Gson for java.util.Date fields (MISACommon.createGsonISODate). */
    private static final DateTimeFormatter DATE_JSON = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter TIME_TEXT = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter TIME_READ = DateTimeFormatter.ofPattern("H:mm[:ss][.SSS]");
    /** Date strings the app may put in EventParam / BookingRoomParam ('T' is read as a space). */
    private static final DateTimeFormatter[] DATE_READ = {
            DateTimeFormatter.ofPattern("uuuu-MM-dd[ H:mm[:ss][.SSS]]"),
            DateTimeFormatter.ofPattern("uuuu/MM/dd[ H:mm[:ss]]"),
            DateTimeFormatter.ofPattern("dd/MM/uuuu[ H:mm[:ss]]")};
    private static final String AUTHEN = "/apis/authenapi/api/";
    private static final String ROOM_BOOKING = "/apis/roombookingapi/api/";
    private static final Duration TOKEN_LIFE = Duration.ofHours(24);
    /** Booking fields kept as sent and given back unchanged. */
    private static final String[] KEPT = {"Name", "ParticipantIDs", "ParticipantNames", "IsServiceRequired",
            "ServiceRequired", "IsRepeat", "RepeatType", "IsSendMail"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Seed seed;
    /** UserID -> the account that owns it (a user is one account's membership of one company). */
    private final Map<String, Account> accountOfUser = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Bookings by EventID. */
    private final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    private int nextEventID = 1;
    private int nextDetailID = 1001;
    private boolean verbose;

    //region seed and state
    static class Seed { List<Account> Accounts; List<Company> Tenants; }

    static class Account {
        String ID, Password, MISAID, FirstName, LastName, Email;
        List<Member> Tenants;

        String fullName() { return (nz(LastName) + " " + nz(FirstName)).trim(); }

        Member member(String tenantID) {
            for (Member m : list(Tenants)) if (m.TenantID.equalsIgnoreCase(nz(tenantID))) return m;
            return null;
        }
    }

    /** One account's user in one company. */
    static class Member { String TenantID, UserID; List<String> Permissions; }

    static class Company { int ID; String TenantID, TenantName, TenantCode; List<Location> Locations; }

    static class Location {
        int ID, TimeZoneID;
        String LocationName, Address, FirstBookingTime, LastBookingTime, TimeZoneText;
        List<Area> Areas;
    }

    static class Area { int AreaID, AreaType; String AreaName; List<Room> Rooms; }

    static class Room { int ID, QuantityAllow; String Name, Code, Address; }

    /** A room with the area, location and company it belongs to. */
    record Place(Company company, Location location, Area area, Room room) { }

    /** A token handed out by a login. Company is null for an account token (multi-company login). */
    static class Session {
        String token, appToken, permissionToken;
        Account account;
        Member member;
        Company company;
        Instant expires;
    }

    static class Booking {
        int id, eventID, roomID;
        String tenantID, userID;
        Instant start, end;
        JsonObject kept = new JsonObject();
    }

    static class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }
    //endregion

    private RoomServer(int port, String seedPath) throws IOException {
        seed = GSON.fromJson(Files.readString(Paths.get(seedPath), StandardCharsets.UTF_8), Seed.class);
        for (Account a : list(seed.Accounts)) {
            for (Member m : list(a.Tenants)) {
                if (company(m.TenantID) == null) throw new IOException("Seed: unknown TenantID " + m.TenantID);
                accountOfUser.put(m.UserID, a);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "roomserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public static RoomServer start(int port, String seedPath) throws IOException {
        return new RoomServer(port, seedPath);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("Usage: RoomServer <port> <seed.json>");
            System.exit(2);
        }
        RoomServer roomServer = start(Integer.parseInt(args[0]), args[1]);
        roomServer.verbose = true;
        System.out.println("RoomServer (stand-in) listening on http://127.0.0.1:" + roomServer.getPort()
                + " with seed " + args[1]);
    }

    //region http
    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT).replaceAll("/+$", "");
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                answer = route(method, path, body, exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (ApiException e) {
            status = e.status;
            answer = fail(e.status, e.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException
                 | NumberFormatException | DateTimeException | ArithmeticException e) {
            status = 400;
            answer = fail(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = fail(500, e.toString());
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        if (verbose) System.out.println(method + " " + exchange.getRequestURI() + " -> " + status);
    }

    private JsonObject route(String method, String path, String body, String authorization) {
        boolean post = method.equals("POST"), get = method.equals("GET");
        if (path.startsWith(AUTHEN)) {
            String rest = path.substring(AUTHEN.length());
            if (post && rest.equals("account/login")) return login(json(body));
            if (post && rest.equals("account/loginwithtenant")) return loginWithTenant(json(body));
        } else if (path.startsWith(ROOM_BOOKING)) {
            Session session = companySession(authorization);
            String[] p = path.substring(ROOM_BOOKING.length()).split("/");
            String a = p[0], b = p.length > 1 ? p[1] : "", c = p.length > 2 ? p[2] : null;
            if (post && p.length == 2 && a.equals("user") && b.equals("getallpermission")) return getAllPermission(session, json(body));
            if (get && p.length == 2 && a.equals("location") && b.equals("getlocationhaveroom")) return getLocationHaveRoom(session);
            if (get && p.length == 3 && a.equals("area") && b.equals("getbylocation")) return getByLocation(session, Integer.parseInt(c));
            if (a.equals("event")) {
                if (post && p.length == 3 && b.equals("geteventbyparam")) return getEventByParam(session, json(body), zone(c));
                if (post && p.length == 3 && b.equals("updateevent")) return updateEvent(session, json(body), zone(c));
                if (post && p.length == 2) return insertEvent(session, json(body), zone(b));
                if (get && p.length == 3) return getEvent(session, Integer.parseInt(b), zone(c));
                if (method.equals("DELETE") && p.length == 3) return deleteEvent(session, Long.parseLong(b));
            }
        }
        throw new ApiException(404, "No such endpoint: " + method + " " + path);
    }

    /** The session of "Authorization: BEARER <token>" when it is a live company session; else HTTP 401. */
    private Session companySession(String authorization) {
        String token = authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                ? authorization.substring(7).trim() : null;
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.company == null || Instant.now().isAfter(session.expires)) {
            throw new ApiException(401, "Unauthorized");
        }
        return session;
    }
    //endregion

    //region accounts and permissions
    private JsonObject login(JsonObject request) {
        String id = nz(str(request, "UserName")).trim();
        Account account = null;
        for (Account a : list(seed.Accounts)) if (a.ID.equalsIgnoreCase(id)) account = a;
        if (account == null || !account.Password.equals(str(request, "Password"))) {
            return fail(401, "Tên đăng nhập hoặc mật khẩu không đúng");
        }
        // One company: the login is already a session of that company. Several: an account token
        // that is only good for loginwithtenant.
        Member only = list(account.Tenants).size() == 1 ? account.Tenants.get(0) : null;
        return ok(loginData(newSession(account, only)));
    }

    private JsonObject loginWithTenant(JsonObject request) {
        Session from = sessions.get(nz(str(request, "Token")));
        if (from == null || Instant.now().isAfter(from.expires)
                || !from.account.MISAID.equalsIgnoreCase(nz(str(request, "MISAID")))) {
            return fail(401, "Phiên đăng nhập không hợp lệ");
        }
        Member member = from.account.member(str(request, "TenantID"));
        if (member == null) return fail(403, "Tài khoản không thuộc công ty này");
        return ok(loginData(newSession(from.account, member)));
    }

    /** ResponseLogin: AccessToken, MISAID, IsMultiTenants, ListTenant and, for a company session, User. */
    private JsonObject loginData(Session session) {
        Account account = session.account;
        JsonObject data = new JsonObject();
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("Token", session.token);
        accessToken.addProperty("TokenExpired", session.expires.toString());
        data.add("AccessToken", accessToken);
        data.addProperty("MISAID", account.MISAID);
        data.addProperty("IsMultiTenants", list(account.Tenants).size() > 1);
        JsonArray tenants = new JsonArray();
        for (Member m : list(account.Tenants)) {
            Company c = company(m.TenantID);
            JsonObject tenant = new JsonObject();
            tenant.addProperty("ID", c.ID);
            tenant.addProperty("TenantID", c.TenantID);
            tenant.addProperty("TenantName", c.TenantName);
            tenant.addProperty("TenantCode", c.TenantCode);
            tenant.addProperty("MISAID", account.MISAID);
            tenants.add(tenant);
        }
        data.add("ListTenant", tenants);
        if (session.member != null) {
            JsonObject user = new JsonObject();
            user.addProperty("UserID", session.member.UserID);
            user.addProperty("TenantID", session.company.TenantID);
            user.addProperty("UserName", account.ID);
            user.addProperty("FullName", account.fullName());
            user.addProperty("FirstName", account.FirstName);
            user.addProperty("LastName", account.LastName);
            user.addProperty("Email", account.Email);
            user.addProperty("Applications", "BookingRoom");
            JsonObject appTokens = new JsonObject();
            appTokens.addProperty("BookingRoom", session.appToken);
            user.add("AccessTokenForApps", appTokens);
            data.add("User", user);
        }
        return data;
    }

    private Session newSession(Account account, Member member) {
        Session session = new Session();
        session.token = newToken();
        session.account = account;
        session.member = member;
        session.expires = Instant.now().plus(TOKEN_LIFE).truncatedTo(ChronoUnit.SECONDS);
        if (member != null) {
            session.company = company(member.TenantID);
            session.appToken = newToken();
        }
        sessions.put(session.token, session);
        return session;
    }

    /** ResponseBookingPermission, when EncyptedToken is the BookingRoom token given with this session. */
    private JsonObject getAllPermission(Session session, JsonObject request) {
        if (!session.appToken.equals(str(request, "EncyptedToken"))) {
            return fail(401, "Token ứng dụng không hợp lệ");
        }
        session.permissionToken = newToken();
        JsonObject detail = new JsonObject();
        detail.addProperty("ROOMBOOKING", GSON.toJson(list(session.member.Permissions)));
        JsonObject permission = new JsonObject();
        permission.add("PermissionDetail", detail);
        JsonArray permissions = new JsonArray();
        permissions.add(permission);
        JsonObject data = new JsonObject();
        data.add("BookingRoom_Permission", permissions);
        data.addProperty("BookingRoom_PermissionToken", session.permissionToken);
        return ok(data);
    }
    //endregion

    //region locations, areas and rooms
    /** The company's locations that have at least one room (LocationItem). */
    private JsonObject getLocationHaveRoom(Session session) {
        JsonArray locations = new JsonArray();
        for (Location l : list(session.company.Locations)) {
            if (list(l.Areas).stream().anyMatch(a -> !list(a.Rooms).isEmpty())) {
                JsonObject item = GSON.toJsonTree(l).getAsJsonObject();
                item.remove("Areas");
                item.addProperty("TenantID", session.company.TenantID);
                locations.add(item);
            }
        }
        return ok(locations);
    }

    /** AreaItem: the location's Areas, each with its Rooms. */
    private JsonObject getByLocation(Session session, int locationID) {
        Location location = null;
        for (Location l : list(session.company.Locations)) if (l.ID == locationID) location = l;
        if (location == null) return fail(404, "Không tìm thấy địa điểm " + locationID);
        JsonArray areas = new JsonArray();
        for (Area a : list(location.Areas)) {
            JsonObject area = GSON.toJsonTree(a).getAsJsonObject();
            area.addProperty("LocationID", location.ID);
            JsonArray rooms = new JsonArray();
            for (Room r : list(a.Rooms)) rooms.add(roomJson(new Place(session.company, location, a, r)));
            area.add("Rooms", rooms);
            areas.add(area);
        }
        JsonObject data = new JsonObject();
        data.add("Areas", areas);
        return ok(data);
    }

    private static JsonObject roomJson(Place place) {
        JsonObject room = GSON.toJsonTree(place.room()).getAsJsonObject();
        if (place.room().Address == null) room.addProperty("Address", place.location().Address);
        room.addProperty("AreaID", place.area().AreaID);
        room.addProperty("AreaName", place.area().AreaName);
        room.addProperty("AreaType", place.area().AreaType);
        room.addProperty("LocationID", place.location().ID);
        room.addProperty("LocationName", place.location().LocationName);
        room.addProperty("FirstBookingTime", place.location().FirstBookingTime);
        room.addProperty("LastBookingTime", place.location().LastBookingTime);
        room.addProperty("TenantID", place.company().TenantID);
        room.addProperty("Status", true);
        return room;
    }

    private Company company(String tenantID) {
        for (Company c : list(seed.Tenants)) if (c.TenantID.equalsIgnoreCase(nz(tenantID))) return c;
        return null;
    }

    /** The company's room with that ID, or null. */
    private static Place place(Company company, int roomID) {
        for (Location l : list(company.Locations))
            for (Area a : list(l.Areas))
                for (Room r : list(a.Rooms)) if (r.ID == roomID) return new Place(company, l, a, r);
        return null;
    }
    //endregion

    //region events
    /** EventResposon list: the bookings that overlap StartDate..EndDate (RoomID, AreaID, TypeOfRequest filter). */
    private JsonObject getEventByParam(Session session, JsonObject request, ZoneOffset zone) {
        int roomID = num(request, "RoomID"), areaID = num(request, "AreaID");
        if (roomID != 0 && place(session.company, roomID) == null) return fail(404, "Không tìm thấy phòng " + roomID);
        LocalDateTime from = readDate(str(request, "StartDate"), false, zone);
        if (from == null) from = LocalDate.now(zone).atStartOfDay();
        LocalDateTime to = readDate(str(request, "EndDate"), true, zone);
        if (to == null) to = from.toLocalDate().plusDays(1).atStartOfDay();
        Instant start = from.toInstant(zone), end = to.toInstant(zone);
        boolean onlyMine = num(request, "TypeOfRequest") == 1;
        JsonArray events = new JsonArray();
        for (Booking b : sorted(session.company)) {
            Place place = place(session.company, b.roomID);
            if ((roomID != 0 && b.roomID != roomID) || (areaID != 0 && place.area().AreaID != areaID)
                    || (onlyMine && !b.userID.equals(session.member.UserID))
                    || !b.start.isBefore(end) || !start.isBefore(b.end)) continue;
            Account booker = accountOfUser.get(b.userID);
            JsonObject event = new JsonObject();
            event.addProperty("id", b.id);
            event.addProperty("EventID", b.eventID);
            event.addProperty("text", str(b.kept, "Name"));
            event.addProperty("RoomName", place.room().Name);
            event.addProperty("roomID", b.roomID);
            event.addProperty("FullName", booker.fullName());
            event.addProperty("UserName", booker.ID);
            event.addProperty("startDate", wall(b.start, zone).format(DATE_JSON));
            event.addProperty("endDate", wall(b.end, zone).format(DATE_JSON));
            event.addProperty("StartTime", wall(b.start, zone).format(TIME_TEXT));
            event.addProperty("EndTime", wall(b.end, zone).format(TIME_TEXT));
            event.addProperty("IsRepeat", num(b.kept, "IsRepeat"));
            event.addProperty("IsMyEvent", b.userID.equals(session.member.UserID) ? 1 : 0);
            events.add(event);
        }
        return ok(events);
    }

    private JsonObject insertEvent(Session session, JsonObject request, ZoneOffset zone) {
        return saveBooking(session, request, zone, null);
    }

    /** Same rules as a new booking; the overlap check leaves the booking itself out. */
    private JsonObject updateEvent(Session session, JsonObject request, ZoneOffset zone) {
        Booking old = booking(session, num(request, "EventID"));
        if (old == null) return fail(404, "Không tìm thấy lịch đặt phòng " + num(request, "EventID"));
        return saveBooking(session, request, zone, old);
    }

    /**
     * ResponseDuplicate with ResultCode 200 (stored), 501 (end not after start, unreadable times or
     * not a room of the company) or 502 with ListDuplicate (overlaps another booking of the room).
     * The booking is on the day of StartDate, from StartTime to EndTime, read in the caller's zone.
     */
    private JsonObject saveBooking(Session session, JsonObject request, ZoneOffset zone, Booking old) {
        int roomID = num(request, "RoomID");
        Place place = place(session.company, roomID);
        LocalDateTime day = readDate(str(request, "StartDate"), false, zone);
        LocalTime startTime = readTime(str(request, "StartTime")), endTime = readTime(str(request, "EndTime"));
        LocalDateTime from = day == null ? null : startTime == null ? day : day.toLocalDate().atTime(startTime);
        LocalDateTime to = day != null && endTime != null ? day.toLocalDate().atTime(endTime)
                : readDate(str(request, "EndDate"), false, zone);
        JsonObject result = new JsonObject();
        JsonArray duplicates = new JsonArray();
        if (place == null || from == null || to == null || !to.isAfter(from)) {
            result.addProperty("ResultCode", 501);
        } else {
            Instant start = from.toInstant(zone), end = to.toInstant(zone);
            for (Booking b : sorted(session.company)) {
                if (b != old && b.roomID == roomID && b.start.isBefore(end) && start.isBefore(b.end)) {
                    duplicates.add(bookingJson(b, session.company, zone));
                }
            }
            if (duplicates.size() > 0) {
                result.addProperty("ResultCode", 502);
            } else {
                Booking b = old;
                if (b == null) {
                    b = new Booking();
                    b.id = nextDetailID++;
                    b.eventID = nextEventID++;
                    b.tenantID = session.company.TenantID;
                    b.userID = session.member.UserID;
                    bookings.put(b.eventID, b);
                }
                b.roomID = roomID;
                b.start = start;
                b.end = end;
                for (String key : KEPT) if (request.has(key)) b.kept.add(key, request.get(key));
                result.addProperty("ResultCode", 200);
            }
        }
        result.add("ListDuplicate", duplicates);
        return ok(result);
    }

    /** EventDetail of the booking with that EventID, in the caller's time zone. */
    private JsonObject getEvent(Session session, int eventID, ZoneOffset zone) {
        Booking b = booking(session, eventID);
        if (b == null) return fail(404, "Không tìm thấy lịch đặt phòng " + eventID);
        JsonObject detail = bookingJson(b, session.company, zone);
        Account booker = accountOfUser.get(b.userID);
        detail.addProperty("ID", b.id);
        detail.addProperty("EventID", b.eventID);
        detail.addProperty("UserName", booker.ID);
        detail.addProperty("Email", booker.Email);
        detail.addProperty("TimezoneValue", zone.getTotalSeconds() / 60);
        detail.addProperty("IsMyEvent", b.userID.equals(session.member.UserID) ? 1 : 0);
        return ok(detail);
    }

    private JsonObject deleteEvent(Session session, long eventID) {
        Booking b = eventID == (int) eventID ? booking(session, (int) eventID) : null;
        if (b == null) {
            JsonObject answer = fail(404, "Không tìm thấy lịch đặt phòng " + eventID);
            answer.addProperty("Data", false);
            return answer;
        }
        bookings.remove(b.eventID);
        return ok(GSON.toJsonTree(true));
    }

    /** The fields EventDetail and DuplicateParam share. */
    private static JsonObject bookingJson(Booking b, Company company, ZoneOffset zone) {
        JsonObject o = b.kept.deepCopy();
        o.addProperty("RoomID", b.roomID);
        o.addProperty("RoomName", place(company, b.roomID).room().Name);
        o.addProperty("UserID", b.userID);
        o.addProperty("StartDate", wall(b.start, zone).format(DATE_JSON));
        o.addProperty("EndDate", wall(b.end, zone).format(DATE_JSON));
        o.addProperty("StartTime", wall(b.start, zone).format(TIME_TEXT));
        o.addProperty("EndTime", wall(b.end, zone).format(TIME_TEXT));
        o.addProperty("EndDateRepeat", wall(b.end, zone).format(DATE_JSON));
        return o;
    }

    private Booking booking(Session session, int eventID) {
        Booking b = bookings.get(eventID);
        return b != null && b.tenantID.equals(session.company.TenantID) ? b : null;
    }

    private List<Booking> sorted(Company company) {
        List<Booking> result = new ArrayList<>();
        for (Booking b : bookings.values()) if (b.tenantID.equals(company.TenantID)) result.add(b);
        result.sort(Comparator.comparing((Booking b) -> b.start).thenComparingInt(b -> b.eventID));
        return result;
    }
    //endregion

    //region helpers
    /** {timezone}: the caller's UTC offset in minutes, e.g. 420 for UTC+7. */
    private static ZoneOffset zone(String minutes) {
        return ZoneOffset.ofTotalSeconds(Math.multiplyExact(Integer.parseInt(minutes), 60));
    }

    private static LocalDateTime wall(Instant instant, ZoneOffset zone) {
        return LocalDateTime.ofInstant(instant, zone);
    }

    /**
     * A wall-clock date(-time) string; one with an offset ("...Z", "...+07:00") is turned into the
     * caller's wall clock. A date alone is the start of that day, or the end of it when endOfDay.
     * Null when empty or unreadable.
     */
    static LocalDateTime readDate(String text, boolean endOfDay, ZoneOffset zone) {
        if (text == null || text.isBlank()) return null;
        try {
            return OffsetDateTime.parse(text.trim()).atZoneSameInstant(zone).toLocalDateTime();
        } catch (DateTimeException e) {
            // not a date-time with an offset
        }
        for (DateTimeFormatter format : DATE_READ) {
            try {
                TemporalAccessor parsed = format.parse(text.trim().replace('T', ' '));
                LocalDate date = LocalDate.from(parsed);
                if (parsed.isSupported(ChronoField.HOUR_OF_DAY)) return date.atTime(LocalTime.from(parsed));
                return endOfDay ? date.plusDays(1).atStartOfDay() : date.atStartOfDay();
            } catch (DateTimeException e) {
                // try the next pattern
            }
        }
        return null;
    }

    static LocalTime readTime(String text) {
        try {
            return text == null || text.isBlank() ? null : LocalTime.parse(text.trim(), TIME_READ);
        } catch (DateTimeException e) {
            return null;
        }
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static <T> List<T> list(List<T> items) {
        return items == null ? List.of() : items;
    }

    /** BaseResponse / BaseResult envelope with Data. */
    private static JsonObject ok(JsonElement data) {
        JsonObject o = envelope(true, 200, null);
        o.add("Data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        return envelope(false, code, message);
    }

    private static JsonObject envelope(boolean success, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        o.addProperty("Code", code);
        o.addProperty("SubCode", 0);
        if (message != null) {
            o.addProperty("UserMessage", message);
            o.addProperty("SystemMessage", message);
        }
        o.addProperty("ServerTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        return o;
    }
    //endregion
}
