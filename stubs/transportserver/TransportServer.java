// A stand-in for the transport server and the cab tracking service, for tests and the README's start command.
package transportserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves, on 127.0.0.1, the transport server's three paths (/jsonMappingFromServer,
 * /jsonClientMappingFromServer, /jsonConvergysMappingFromServer: a form POST whose field "xml" holds
 * {"Request":{"ModuleType":N,"Authentication":{...},"Data":{...}}}, answered with {"Response":{...}})
 * and the tracking service's GET /TripSync/GetEmployeeDetailsForTrip?EmployeeID=&APIKey=.
 * Start: java transportserver.TransportServer PORT DATA.json (see sample-data.json).
 *
 * The data file is one JSON object:
 *   employees    [{id, name, password, supervisor (true/false), reportees [ids], locations [location codes]}]
 *   trips        [{dsId, date, purpose ("Pick"/"Drop"), reportingTime, startTime, vehicle, actualReportingTime,
 *                  passengers [{employeeId, address, pickUpTime, actualPickUpTime}]}]
 *   roster       [{employeeId, date, arrivalTime, leavingTime, location}]
 *   timings      [{employeeId, date, intendedArrival, actualArrival, cab}]
 *   coldCalls    [{employeeId, date, dsId, purpose, reason, shift, cost, status, processCode, processName}]
 *   cabPositions [{vehicle, lat, lng, reported}]
 * A "date" is "dd-MMM-yyyy" (any case) or a whole number of days from today (0 today, 1 tomorrow, -1 yesterday).
 * Times are "HH:mm". A trip's startTime and a position's "reported" may instead be a number of minutes from
 * now (-10: ten minutes ago), which then gives the day too; "reported" may also be "dd-MMM-yyyy HH:mm".
 * A trip can be cancelled while its start is still ahead. A timing's cold call flag and reason come from
 * the cold call of that employee and day.
 * What requests change is kept in the same tree: roster days, trip passengers, passwords (new PINs), and the
 * arrays feedback, unscheduled, mails, reachedHome and cancelled hold what arrived.
 */
public class TransportServer {

    static final DateTimeFormatter DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-uuuu").toFormatter(Locale.ENGLISH);
    static final DateTimeFormatter DATE_TIME = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-uuuu HH:mm").toFormatter(Locale.ENGLISH);

    /** An answer with an HTTP error status. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final JsonObject data;
    private final List<String> log = new ArrayList<>();
    private final HttpServer server;
    private final Random random = new Random();

    private TransportServer(int port, String dataJson) throws IOException {
        data = JsonParser.parseString(dataJson).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String path : new String[] {"/jsonMappingFromServer", "/jsonClientMappingFromServer",
                "/jsonConvergysMappingFromServer"}) {
            server.createContext(path, this::transport);
        }
        server.createContext("/TripSync/GetEmployeeDetailsForTrip", this::tracking);
        server.start();
    }

    public static TransportServer start(int port, String dataJson) {
        try {
            return new TransportServer(port, dataJson);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject data() {
        return data;
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public static void main(String[] args) throws IOException {
        TransportServer server = start(Integer.parseInt(args[0]), Files.readString(Path.of(args[1])));
        System.out.println("listening on 127.0.0.1:" + server.port());
    }

    // ---- HTTP ----

    private void transport(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject response;
        try {
            String xml = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)).get("xml");
            if (xml == null) {
                throw new Refusal(400, "No form field xml");
            }
            JsonObject request = JsonParser.parseString(xml).getAsJsonObject().getAsJsonObject("Request");
            synchronized (this) {
                response = answer(request);
            }
        } catch (Refusal e) {
            code = e.code;
            response = reason(e.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            response = reason("Bad request: " + e);
        }
        JsonObject body = new JsonObject();
        body.add("Response", response);
        send(exchange, code, body);
    }

    private void tracking(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String id = query.getOrDefault("EmployeeID", "");
        JsonObject response = new JsonObject();
        String error = null;
        synchronized (this) {
            JsonObject trip = currentTrip(id);
            JsonObject position = trip == null ? null : find("cabPositions", "vehicle", str(trip, "vehicle"));
            if (query.getOrDefault("APIKey", "").isEmpty()) {
                error = "Invalid API key";
            } else if (trip == null) {
                error = "No trip found for employee " + id + " today";
            } else if (position == null) {
                error = "No position reported for cab " + str(trip, "vehicle");
            } else {
                response.addProperty("Lat", position.get("lat").getAsFloat());
                response.addProperty("Lng", position.get("lng").getAsFloat());
                response.addProperty("LastReportedDate", DATE_TIME.format(moment(position.get("reported"), null)));
            }
        }
        response.addProperty("HasError", error != null);
        if (error != null) {
            response.addProperty("ErrorReason", error);
        }
        send(exchange, 200, response);
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
                }
            }
        }
        return fields;
    }

    // ---- Requests ----

    private JsonObject answer(JsonObject request) {
        int type = request.get("ModuleType").getAsInt();
        JsonObject d = obj(request, "Data");
        JsonObject res = new JsonObject();
        if (type == 1) {
            return login(authenticate(obj(request, "Authentication")));
        }
        if (type == 15 || type == 16) {
            return newPin(str(d, "EmployeeId"));
        }
        JsonObject me = authenticate(obj(request, "Authentication"));
        if (me == null) {
            String why = "Employee id and password do not match";
            if (type == 2 || type == 6 || type == 10 || type == 11 || type == 17) {
                throw new Refusal(401, why); // these answers have no field to say so
            }
            res.addProperty("ValidUser", false);
            res.addProperty("Error", why);
            return refuse(res, why);
        }
        String myId = str(me, "id");
        List<String> team = strings(me.get("reportees"));
        team.add(myId);
        switch (type) {
            case 2: return rosterView(d);
            case 3: return rosterUpdate(d, team);
            case 4: return route(d, myId, team);
            case 5: return unscheduled(d, myId, team);
            case 6: return routeView(d, team);
            case 7: return routeCancel(d, myId, team);
            case 8: return reachedEnabled(myId);
            case 9: return reachedPressed(d, myId);
            case 10: return coldCalls(d);
            case 11: return delayView(d, myId);
            case 12: return delayMail(d, myId);
            case 14: return feedback(d, myId);
            case 17: return timings(d);
            default: throw new Refusal(400, "Unknown module type " + type);
        }
    }

    private JsonObject authenticate(JsonObject auth) {
        JsonObject employee = find("employees", "id", str(auth, "EmployeeId"));
        return employee != null && str(employee, "password").equals(str(auth, "Password")) ? employee : null;
    }

    private JsonObject login(JsonObject me) {
        JsonObject res = new JsonObject();
        res.addProperty("ValidUser", me != null);
        if (me != null) {
            res.addProperty("Name", str(me, "name"));
            res.addProperty("OrsFillRight", me.has("supervisor") && me.get("supervisor").getAsBoolean() ? "Y" : "N");
            JsonArray reportees = new JsonArray();
            for (String id : strings(me.get("reportees"))) {
                JsonObject r = new JsonObject();
                r.addProperty("EmployeeId", id);
                r.addProperty("EmployeeName", name(id));
                reportees.add(r);
            }
            res.add("Reportees", wrap("Reportee", reportees));
            JsonArray locations = new JsonArray();
            strings(me.get("locations")).forEach(locations::add);
            res.add("MapLocation", wrap("Location", locations));
        }
        return res;
    }

    private JsonObject newPin(String id) {
        JsonObject employee = find("employees", "id", id);
        if (employee != null) {
            String pin = String.format("%04d", random.nextInt(10000));
            employee.addProperty("password", pin);
            say("PIN for employee " + id + ": " + pin);
        }
        JsonObject res = new JsonObject();
        res.addProperty("ValidUser", employee != null);
        return res;
    }

    /** The rows of that table for the request's employees between its dates. */
    private List<JsonObject> asked(JsonObject d, String table) {
        List<String> ids = strings(obj(d, "EmployeeIds").get("EmployeeId"));
        LocalDate from = date(str(d, "FromDate")), to = date(str(d, "ToDate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : list(data.get(table))) {
            if (ids.contains(str(r, "employeeId")) && within(day(r.get("date")), from, to)) {
                rows.add(r);
            }
        }
        return rows;
    }

    private JsonObject rosterView(JsonObject d) {
        JsonArray days = new JsonArray();
        for (JsonObject r : asked(d, "roster")) {
            LocalDate on = day(r.get("date"));
            JsonObject day = new JsonObject();
            day.addProperty("Date", DATE.format(on)); // RosterScheduleFragment: equals DATE_FORMAT.format
            day.addProperty("EmployeeId", str(r, "employeeId"));
            day.addProperty("EmployeeName", name(str(r, "employeeId")));
            day.addProperty("ArrivalTime", str(r, "arrivalTime"));
            day.addProperty("LeavingTime", str(r, "leavingTime"));
            day.addProperty("Location", str(r, "location"));
            days.add(day);
        }
        JsonObject res = new JsonObject();
        res.add("Days", wrap("Day", days));
        return res;
    }

    private JsonObject rosterUpdate(JsonObject d, List<String> team) {
        JsonObject res = new JsonObject();
        List<JsonObject> given = list(obj(d, "Days").get("Day"));
        for (JsonObject g : given) {
            if (!team.contains(str(g, "EmployeeId"))) {
                return refuse(res, "Unknown employee or not in your team: " + str(g, "EmployeeId"));
            }
        }
        JsonArray roster = array("roster");
        for (JsonObject g : given) {
            LocalDate on = date(str(g, "Date"));
            for (int i = roster.size() - 1; i >= 0; i--) {
                JsonObject r = roster.get(i).getAsJsonObject();
                if (str(r, "employeeId").equals(str(g, "EmployeeId")) && day(r.get("date")).equals(on)) {
                    roster.remove(i);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("employeeId", str(g, "EmployeeId"));
            r.addProperty("date", DATE.format(on));
            r.addProperty("arrivalTime", str(g, "ArrivalTime"));
            r.addProperty("leavingTime", str(g, "LeavingTime"));
            r.addProperty("location", str(g, "Location"));
            roster.add(r);
        }
        res.addProperty("Status", true);
        return res;
    }

    private JsonObject route(JsonObject d, String myId, List<String> team) {
        JsonObject res = new JsonObject();
        String id = str(d, "EmployeeId").isEmpty() ? myId : str(d, "EmployeeId");
        if (!team.contains(id)) {
            res.addProperty("ValidUser", false);
            res.addProperty("Error", "Unknown employee or not in your team: " + id);
            return res;
        }
        LocalDate today = LocalDate.now();
        JsonArray pick = new JsonArray(), drop = new JsonArray();
        for (JsonObject trip : list(data.get("trips"))) {
            LocalDate on = start(trip).toLocalDate();
            if ((on.equals(today) || on.equals(today.plusDays(1))) && passenger(trip, id) != null) {
                for (JsonObject p : list(trip.get("passengers"))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("DsId", str(trip, "dsId"));
                    e.addProperty("DsDate", upper(on)); // RouteActivity.getDateLabel: DATE_FORMAT upper-cased
                    e.addProperty(isPick(trip) ? "PickUpTime" : "DropTime", str(p, "pickUpTime"));
                    e.addProperty("ReportingTime", str(trip, "reportingTime"));
                    e.addProperty("EmployeeId", str(p, "employeeId"));
                    e.addProperty("EmployeeName", name(str(p, "employeeId")));
                    e.addProperty("Address", str(p, "address"));
                    (isPick(trip) ? pick : drop).add(e);
                }
            }
        }
        res.addProperty("ValidUser", true);
        res.add("Pickup", wrap("Entrys", wrap("Entry", pick)));
        res.add("Drop", wrap("Entrys", wrap("Entry", drop)));
        return res;
    }

    private JsonObject routeView(JsonObject d, List<String> team) {
        LocalDate from = date(str(d, "FromDate")), to = date(str(d, "ToDate"));
        JsonArray entries = new JsonArray();
        for (JsonObject trip : list(data.get("trips"))) {
            LocalDate on = start(trip).toLocalDate();
            boolean cancellable = start(trip).isAfter(LocalDateTime.now());
            for (JsonObject p : list(trip.get("passengers"))) {
                if (within(on, from, to) && team.contains(str(p, "employeeId"))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("EmployeeId", str(p, "employeeId"));
                    e.addProperty("EmployeeName", name(str(p, "employeeId")));
                    e.addProperty("DateIn", DATE.format(on)); // RosterFragment parses it with DATE_FORMAT
                    e.addProperty("Address", str(p, "address"));
                    e.addProperty("DsId", str(trip, "dsId"));
                    e.addProperty("Status", cancellable ? "Scheduled" : "Started");
                    e.addProperty("IsCancelAllowed", cancellable ? "1" : "0"); // RosterFragment: equals("1")
                    e.addProperty("Purpose", str(trip, "purpose"));
                    entries.add(e);
                }
            }
        }
        JsonObject res = new JsonObject();
        res.add("Entrys", wrap("Entry", entries));
        return res;
    }

    private JsonObject routeCancel(JsonObject d, String myId, List<String> team) {
        JsonObject res = new JsonObject();
        List<JsonObject> routes = list(obj(d, "Routes").get("Route"));
        if (routes.isEmpty()) {
            return refuse(res, "Nothing to cancel");
        }
        for (JsonObject r : routes) {
            JsonObject trip = find("trips", "dsId", str(r, "DsId"));
            if (trip == null || passenger(trip, str(r, "EmployeeId")) == null || !team.contains(str(r, "EmployeeId"))) {
                return refuse(res, "No trip " + str(r, "DsId") + " for employee " + str(r, "EmployeeId"));
            }
            if (!start(trip).isAfter(LocalDateTime.now())) {
                return refuse(res, "Trip " + str(r, "DsId") + " has started and can no longer be cancelled");
            }
        }
        for (JsonObject r : routes) {
            JsonObject trip = find("trips", "dsId", str(r, "DsId"));
            JsonObject p = passenger(trip, str(r, "EmployeeId"));
            if (p != null) {
                trip.getAsJsonArray("passengers").remove(p);
                JsonObject record = new JsonObject();
                record.addProperty("employeeId", str(r, "EmployeeId"));
                record.addProperty("dsId", str(r, "DsId"));
                record.addProperty("date", DATE.format(start(trip).toLocalDate()));
                record.addProperty("purpose", str(trip, "purpose"));
                record.addProperty("by", myId);
                array("cancelled").add(record);
            }
        }
        res.addProperty("Status", true);
        return res;
    }

    private JsonObject reachedEnabled(String myId) {
        JsonObject res = new JsonObject();
        for (JsonObject trip : list(data.get("trips"))) {
            if (!isPick(trip) && start(trip).toLocalDate().equals(LocalDate.now()) && passenger(trip, myId) != null
                    && !reached(myId, str(trip, "dsId"))) {
                res.addProperty("Status", true);
                res.addProperty("DsId", str(trip, "dsId"));
                // MainActivity.ReachedEnabledListener parses it with DATE_TIME_FORMAT (dd-MMM-yyyy kk:mm)
                res.addProperty("TripStartTime", DATE_TIME.format(start(trip)));
                return res;
            }
        }
        return refuse(res, "No drop trip today");
    }

    private JsonObject reachedPressed(JsonObject d, String myId) {
        JsonObject res = new JsonObject();
        JsonObject trip = find("trips", "dsId", str(d, "DsId"));
        if (trip == null || isPick(trip) || passenger(trip, myId) == null) {
            return refuse(res, "No drop trip " + str(d, "DsId") + " for employee " + myId);
        }
        JsonObject record = new JsonObject();
        record.addProperty("employeeId", myId);
        record.addProperty("dsId", str(d, "DsId"));
        record.addProperty("time", DATE_TIME.format(LocalDateTime.now()));
        array("reachedHome").add(record);
        res.addProperty("Status", true);
        return res;
    }

    private JsonObject coldCalls(JsonObject d) {
        JsonArray entries = new JsonArray();
        for (JsonObject c : asked(d, "coldCalls")) {
            LocalDate on = day(c.get("date"));
            JsonObject e = new JsonObject();
            e.addProperty("DutyslipDate", upper(on)); // ColdCallDetailsActivity: DATE_FORMAT upper-cased
            e.addProperty("DutyslipId", str(c, "dsId"));
            e.addProperty("EmployeeCost", str(c, "cost"));
            e.addProperty("EmployeeId", str(c, "employeeId"));
            e.addProperty("EmployeeName", name(str(c, "employeeId")));
            e.addProperty("ProcessCode", str(c, "processCode"));
            e.addProperty("ProcessName", str(c, "processName"));
            e.addProperty("Purpose", str(c, "purpose"));
            e.addProperty("Reason", str(c, "reason"));
            e.addProperty("Shift", str(c, "shift"));
            e.addProperty("Status", str(c, "status"));
            entries.add(e);
        }
        JsonObject res = new JsonObject();
        res.add("Entrys", wrap("Entry", entries));
        return res;
    }

    private JsonObject delayView(JsonObject d, String myId) {
        LocalDate on = date(str(d, "Date"));
        JsonObject trip = null;
        for (JsonObject t : list(data.get("trips"))) {
            if (start(t).toLocalDate().equals(on) && passenger(t, myId) != null && (trip == null || isPick(t) && !isPick(trip))) {
                trip = t;
            }
        }
        if (trip == null) {
            throw new Refusal(404, "No trip of employee " + myId + " on " + DATE.format(on));
        }
        JsonObject p = passenger(trip, myId);
        JsonObject e = new JsonObject();
        e.addProperty("ActualPickup", str(p, "actualPickUpTime"));
        e.addProperty("ActualReporting", str(trip, "actualReportingTime"));
        e.addProperty("ColdCall", coldCall(myId, on) != null ? "Y" : "N");
        e.addProperty("DsId", str(trip, "dsId"));
        e.addProperty("EmployeeID", myId);
        e.addProperty("EmployeeName", name(myId));
        e.addProperty("IsMailAllowed", str(trip, "actualReportingTime").compareTo(str(trip, "reportingTime")) > 0 ? "Y" : "N");
        e.addProperty("PickupAddress", str(p, "address"));
        e.addProperty("ScheduleOfficeReporting", str(trip, "reportingTime"));
        e.addProperty("ScheduledPickup", str(p, "pickUpTime"));
        e.addProperty("TripDate", DATE.format(on));
        e.addProperty("VehicleNo", str(trip, "vehicle"));
        JsonObject res = new JsonObject();
        res.add("Entrys", wrap("Entry", e));
        return res;
    }

    private JsonObject delayMail(JsonObject d, String myId) {
        JsonObject res = new JsonObject();
        JsonObject trip = find("trips", "dsId", str(d, "DsId"));
        if (trip == null || passenger(trip, myId) == null) {
            return refuse(res, "No trip " + str(d, "DsId") + " for employee " + myId);
        }
        JsonObject supervisor = null;
        for (JsonObject e : list(data.get("employees"))) {
            if (strings(e.get("reportees")).contains(myId)) {
                supervisor = e;
            }
        }
        if (supervisor == null) {
            return refuse(res, "No supervisor on record for employee " + myId);
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("from", myId);
        mail.addProperty("to", str(supervisor, "id"));
        mail.addProperty("dsId", str(d, "DsId"));
        mail.addProperty("tripDate", str(d, "TripDate"));
        mail.addProperty("vehicle", str(d, "VehicleNumber"));
        array("mails").add(mail);
        say("Mail to " + str(supervisor, "id") + ": delay of trip " + str(d, "DsId") + " for employee " + myId);
        res.addProperty("Status", true);
        return res;
    }

    private JsonObject feedback(JsonObject d, String myId) {
        JsonObject record = new JsonObject();
        record.addProperty("employeeId", myId);
        record.addProperty("category", str(d, "Category"));
        record.addProperty("subCategory", str(d, "SubCategory"));
        record.addProperty("content", str(d, "Content"));
        array("feedback").add(record);
        JsonObject res = new JsonObject();
        res.addProperty("Status", true);
        return res;
    }

    private JsonObject unscheduled(JsonObject d, String myId, List<String> team) {
        JsonObject res = new JsonObject();
        List<String> ids = strings(obj(d, "EmployeeIds").get("EmployeeId"));
        if (ids.isEmpty()) {
            return refuse(res, "No employee chosen");
        }
        for (String id : ids) {
            if (!team.contains(id)) {
                return refuse(res, "Unknown employee or not in your team: " + id);
            }
        }
        JsonObject record = d.deepCopy();
        record.addProperty("requestedBy", myId);
        array("unscheduled").add(record);
        res.addProperty("Status", true);
        return res;
    }

    private JsonObject timings(JsonObject d) {
        JsonArray days = new JsonArray();
        for (JsonObject t : asked(d, "timings")) {
            LocalDate on = day(t.get("date"));
            String id = str(t, "employeeId");
            JsonObject cold = coldCall(id, on);
            JsonObject day = new JsonObject();
            day.addProperty("IntendedArrivalTime", str(t, "intendedArrival"));
            day.addProperty("ActualArrivalTime", str(t, "actualArrival"));
            day.addProperty("EmployeeId", id);
            day.addProperty("Date", upper(on)); // CheckTimingsFragment: equals date.toUpperCase()
            day.addProperty("EmployeeName", name(id));
            day.addProperty("ColdCall", String.valueOf(cold != null)); // read with Boolean.parseBoolean
            day.addProperty("Delay", delay(str(t, "intendedArrival"), str(t, "actualArrival")));
            day.addProperty("Reason", cold == null ? "" : str(cold, "reason"));
            day.addProperty("CabNumber", str(t, "cab"));
            days.add(day);
        }
        JsonObject res = new JsonObject();
        res.add("Days", wrap("Day", days));
        return res;
    }

    // ---- Data helpers ----

    private synchronized void say(String line) {
        log.add(line);
        System.out.println(line);
    }

    private JsonArray array(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject o : list(data.get(key))) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private String name(String id) {
        JsonObject employee = find("employees", "id", id);
        return employee == null ? "" : str(employee, "name");
    }

    private boolean reached(String id, String dsId) {
        for (JsonObject r : list(data.get("reachedHome"))) {
            if (str(r, "employeeId").equals(id) && str(r, "dsId").equals(dsId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject coldCall(String id, LocalDate on) {
        for (JsonObject c : list(data.get("coldCalls"))) {
            if (str(c, "employeeId").equals(id) && day(c.get("date")).equals(on)) {
                return c;
            }
        }
        return null;
    }

    /** The employee's trip of today that started last, or else the first one still ahead. */
    private JsonObject currentTrip(String id) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject t : list(data.get("trips"))) {
            if (start(t).toLocalDate().equals(LocalDate.now()) && passenger(t, id) != null) {
                trips.add(t);
            }
        }
        trips.sort(Comparator.comparing(TransportServer::start));
        JsonObject current = trips.isEmpty() ? null : trips.get(0);
        for (JsonObject t : trips) {
            if (!start(t).isAfter(LocalDateTime.now())) {
                current = t;
            }
        }
        return current;
    }

    private static JsonObject passenger(JsonObject trip, String id) {
        for (JsonObject p : list(trip.get("passengers"))) {
            if (str(p, "employeeId").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static boolean isPick(JsonObject trip) {
        return "Pick".equalsIgnoreCase(str(trip, "purpose"));
    }

    private static LocalDateTime start(JsonObject trip) {
        return moment(trip.get("startTime"), trip.get("date"));
    }

    /** A number of minutes from now, "dd-MMM-yyyy HH:mm", or "HH:mm" on the given day. */
    private static LocalDateTime moment(JsonElement time, JsonElement on) {
        if (time.getAsJsonPrimitive().isNumber()) {
            return LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).plusMinutes(time.getAsLong());
        }
        String text = time.getAsString().trim();
        return text.length() > 5 ? LocalDateTime.parse(text, DATE_TIME) : day(on).atTime(LocalTime.parse(text));
    }

    /** A "date": days from today, or dd-MMM-yyyy. */
    private static LocalDate day(JsonElement e) {
        return e.getAsJsonPrimitive().isNumber() ? LocalDate.now().plusDays(e.getAsLong()) : date(e.getAsString());
    }

    private static LocalDate date(String text) {
        return LocalDate.parse(text.trim(), DATE);
    }

    private static String upper(LocalDate on) {
        return DATE.format(on).toUpperCase(Locale.ENGLISH);
    }

    private static boolean within(LocalDate on, LocalDate from, LocalDate to) {
        return !on.isBefore(from) && !on.isAfter(to);
    }

    private static String delay(String intended, String actual) {
        try {
            long minutes = Duration.between(LocalTime.parse(intended), LocalTime.parse(actual)).toMinutes();
            return Math.max(0, minutes) + " min";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static JsonObject refuse(JsonObject res, String reason) {
        res.addProperty("Status", false);
        res.addProperty("Reason", reason);
        return res;
    }

    private static JsonObject reason(String reason) {
        JsonObject res = new JsonObject();
        res.addProperty("Reason", reason);
        return res;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The objects of an array, or a lone object as a list of one. */
    private static List<JsonObject> list(JsonElement e) {
        List<JsonObject> objects = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> objects.add(item.getAsJsonObject()));
        } else if (e != null && e.isJsonObject()) {
            objects.add(e.getAsJsonObject());
        }
        return objects;
    }

    /** The strings of an array, or a lone string as a list of one. */
    private static List<String> strings(JsonElement e) {
        List<String> values = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> values.add(item.getAsString()));
        } else if (e != null && e.isJsonPrimitive()) {
            values.add(e.getAsString());
        }
        return values;
    }
}
