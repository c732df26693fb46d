// Stand-in for the app's own REST server behind lib.rotrofit.RollerSkatesService, which cannot be
// had here: a small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1, on the port of the
// system property socket.server.port (default 8090, the setting lib.constants.Constants reads). It
// works on the shared store (Store) and answers Gson bodies in the shapes the app's result classes
// read. The paths and parameters are those of RollerSkatesService and ParamsHelper (form fields of
// a POST); they are listed in World's comment. It also serves stored files under /files/.
package com.bradavan.dtcloud.sim;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RestServer {

    private static HttpServer server;

    public static int port() {
        return Integer.parseInt(System.getProperty("socket.server.port", "8090"));
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + port() + "/" + path;
    }

    /** Starts the server once; later calls only return its port. */
    public static synchronized int start() {
        if (server == null) {
            // Created from a daemon thread, so that the server's own threads are daemons too and
            // never keep the program from ending.
            final Object[] made = new Object[1];
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
                        s.createContext("/", new Handler());
                        s.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                            @Override
                            public Thread newThread(Runnable r) {
                                Thread t = new Thread(r, "RestServer");
                                t.setDaemon(true);
                                return t;
                            }
                        }));
                        s.start();
                        made[0] = s;
                    } catch (IOException e) {
                        made[0] = e;
                    }
                }
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (made[0] instanceof IOException) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + port()
                        + " (set -Dsocket.server.port)", (IOException) made[0]);
            }
            server = (HttpServer) made[0];
        }
        return server.getAddress().getPort();
    }

    private static class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] content = Store.file(path.substring("/files/".length()));
                send(exchange, content == null ? 404 : 200, "application/octet-stream",
                        content == null ? new byte[0] : content);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), p);
            parse(new String(read(exchange.getRequestBody()), "UTF-8"), p);
            Map<String, Object> answer;
            try {
                if (path.equals("/user/register")) {
                    answer = register(p);
                } else if (path.equals("/user/resetPassword")) {
                    answer = resetPassword(p);
                } else if (path.equals("/device/users")) {
                    answer = users(p);
                } else if (path.equals("/device/share")) {
                    Store.share(Store.session(get(p, "uid"), get(p, "token")), get(p, "id"), get(p, "phone"));
                    answer = done(0);
                } else if (path.equals("/device/unshare")) {
                    Store.removeMember(Store.session(get(p, "uid"), get(p, "token")), get(p, "device_id"),
                            get(p, "share_uid"));
                    answer = done(0);
                } else if (path.equals("/weight/history")) {
                    answer = history(p);
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
            } catch (Store.Fail f) {
                answer = done(f.code);
            }
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes("UTF-8"));
        }
    }

    private static String smsKey(Map<String, String> p) {
        return "sms:" + get(p, "country_number") + "|" + get(p, "account");
    }

    /** A phone account needs the SMS code issued for its country and number; an e-mail one none. */
    private static Map<String, Object> register(Map<String, String> p) throws Store.Fail {
        String account = get(p, "account");
        boolean email = account.contains("@");
        if (!email) {
            Store.checkCode(smsKey(p), get(p, "code"));
        }
        Store.register(account, get(p, "password"));
        if (!email) {
            Store.dropCode(smsKey(p));
        }
        return done(0);
    }

    private static Map<String, Object> resetPassword(Map<String, String> p) throws Store.Fail {
        Store.checkCode(smsKey(p), get(p, "code"));
        Store.setPassword(Store.account(get(p, "account")), get(p, "password"), null);
        Store.dropCode(smsKey(p));
        return done(0);
    }

    private static Map<String, Object> users(Map<String, String> p) throws Store.Fail {
        Store.Account a = Store.session(get(p, "uid"), get(p, "token"));
        Store.Device d = Store.visible(a, "device_id", get(p, "device_id"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (String[] user : Store.users(d)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", user[0]);
            item.put("username", user[1]);
            data.add(item);
        }
        Map<String, Object> answer = done(0);
        answer.put("admin_uid", d.ownerUid);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> history(Map<String, String> p) throws Store.Fail {
        Store.Account a = Store.session(get(p, "uid"), get(p, "token"));
        Store.Device d = Store.visible(a, "device_id", get(p, "device_id"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (long[] w : Store.weights(d)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("weight", (w[0] / 10) + "." + (w[0] % 10));
            item.put("ctime", String.valueOf(w[1]));
            data.add(item);
        }
        Map<String, Object> answer = done(0);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> done(int errcode) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", errcode);
        return answer;
    }

    /** A missing parameter reads as "". */
    private static String get(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value;
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
