// Stand-in for the maker's sign-in service (/rpc/unified_user_service) and stats service
// (/rpc/stats), which are not served here. A plain loopback server for running and testing the
// app; it does not rebuild a sign-in service. It speaks the app's Thrift-over-HTTP calls
// (binary protocol, POST to the path plus "/<appName>/<timestamp>") through the generated
// processors:
//   have_a_try_v3          hands out a new login token;
//   watch_poll_login(t)    answers "" until token t has been scanned, then a login result;
//   submitTextJsonArray    is kept (json, sign, logId) and shown by GET /stats/received.
// GET /scan?token=t does what the phone does when it scans the watch's QR code.
// Run: java com.cyvofen.standin.StandInServer [port]; point the app at it with
// -Dcyvofen.api.host=http://127.0.0.1:<port>.
package com.cyvofen.standin;

import com.cyvofen.client.business.thrift.RpcRequest;
import com.cyvofen.online.bs_stats.ConanService;
import com.cyvofen.online.unified_user_service.UnifiedUserService;
import com.cyvofen.online.unified_user_service.UserTryResultForWatch;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {

    /** One submitTextJsonArray call as the server received it. */
    public static final class Received {
        public final String json;
        public final String sign;
        public final String logId;

        Received(String json, String sign, String logId) {
            this.json = json;
            this.sign = sign;
            this.logId = logId;
        }
    }

    private final HttpServer server;
    private final List<String> issued = new CopyOnWriteArrayList<>();
    /** Scanned token -> the login result its poll answers. */
    private final Map<String, String> logins = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/rpc/unified_user_service", exchange -> thrift(exchange,
                new UnifiedUserService.Processor<>(new UnifiedUserService.Iface() {
                    @Override
                    public UserTryResultForWatch have_a_try_v3() {
                        String token = "try-" + UUID.randomUUID();
                        issued.add(token);
                        log("have_a_try_v3 -> " + token);
                        return new UserTryResultForWatch(token);
                    }

                    @Override
                    public String watch_poll_login(String token) {
                        String login = logins.get(token);
                        return login == null ? "" : login;
                    }
                })));
        server.createContext("/rpc/stats", exchange -> thrift(exchange,
                new ConanService.Processor<>((ConanService.Iface) (json, sign, logId) -> {
                    received.add(new Received(json, sign, logId));
                    log("submitTextJsonArray " + logId + " " + sign + " " + json);
                })));
        server.createContext("/scan", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String token = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("token=")) {
                    token = URLDecoder.decode(pair.substring(6), "UTF-8");
                }
            }
            if (token == null || token.isEmpty()) {
                reply(exchange, 400, "text/plain", "token missing\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply(exchange, 200, "text/plain", (scan(token) + "\n").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/stats/received", exchange -> reply(exchange, 200, "application/json",
                new Gson().toJson(received()).getBytes(StandardCharsets.UTF_8)));
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the app's host setting, e.g. http://127.0.0.1:8080. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Marks the token as scanned and returns the login result its poll will answer. */
    public String scan(String token) {
        String login = logins.computeIfAbsent(token, t -> "login-" + UUID.randomUUID());
        log("scan " + token + " -> " + login);
        return login;
    }

    /** Tokens handed out by have_a_try_v3, oldest first. */
    public List<String> issued() {
        return new ArrayList<>(issued);
    }

    /** submitTextJsonArray calls received, oldest first. */
    public List<Received> received() {
        return new ArrayList<>(received);
    }

    private static void thrift(HttpExchange exchange, TProcessor processor) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "text/plain", "POST only\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        try {
            TMemoryBuffer out = new TMemoryBuffer(256);
            processor.process(new TBinaryProtocol(new TMemoryInputTransport(body.toByteArray())),
                    new TBinaryProtocol(out));
            byte[] response = new byte[out.length()];
            System.arraycopy(out.getArray(), 0, response, 0, response.length);
            reply(exchange, 200, "application/x-thrift", response);
        } catch (Exception e) {
            log("bad call: " + e);
            reply(exchange, 400, "text/plain", (e + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("listening on " + server.getUrl() + " (app: -D" + RpcRequest.HOST_PROPERTY + "=" + server.getUrl() + ")");
    }
}
