/*
 * Stand-in for the community's server: the stand-in server itself. It runs in-process on
 * 127.0.0.1 and serves the community API paths the app's network.apis interfaces call, the
 * analytics events endpoint (POST dev/events), and the AWS calls of the upload chain (Cognito
 * identity, S3 objects), all from in-memory state loaded from the seed file seed.json.
 */
package com.pelbetra.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The stand-in for the community's server. Start it with {@link #start(int)} (the app's base URL
 * setting is http://127.0.0.1:8089/), stop it with {@link #stop()}; {@link #reset()} drops all
 * state and loads the seed again.
 *
 * <p>The seed is read from the file named by the system property {@code standin.seed}, else from
 * {@code stubs/server/seed.json} relative to the working directory, else from the class path
 * resource {@code /seed.json}.
 *
 * <p>Realtime: what the app listens for on its Ably channels is handed to the {@link Realtime} set
 * with {@link #setRealtime(Realtime)}; presence that the realtime side sees is reported back with
 * {@link #presenceChanged(String, String, String)}.
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 8089;

    static final String SEED_PROPERTY = "standin.seed";

    private static final Logger LOG = Logger.getLogger("StandInServer");

    private final Object lock = new Object();
    private final List<Object[]> pending = new ArrayList<>();

    private HttpServer http;
    private ExecutorService executor;
    private int port;
    private volatile Realtime realtime;

    private Store store;
    private Rules rules;
    private Views views;
    private Http.Router router;
    private Aws aws;

    private StandInServer() {
    }

    /**
     * Starts a server on 127.0.0.1 at the port (0 picks a free one) with the seed loaded.
     */
    public static StandInServer start(int port) {
        StandInServer server = new StandInServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Could not listen on 127.0.0.1:" + port, e);
        }
        server.port = server.http.getAddress().getPort();
        server.reset();
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-server");
            thread.setDaemon(true);
            return thread;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public static StandInServer start() {
        return start(DEFAULT_PORT);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return port;
    }

    /**
     * The base URL the app's API calls resolve against, with the trailing slash.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /**
     * Drops all state (tokens, sign-ups, posts, uploads, paid access...) and loads the seed again.
     */
    public void reset() {
        JsonObject seed = readSeed();
        synchronized (lock) {
            Store fresh = new Store();
            fresh.load(seed);
            store = fresh;
            rules = new Rules(store);
            views = new Views(store, rules, baseUrl());
            router = new Http.Router();
            new ApiAccount(this, store, rules, views).routes(router);
            new ApiUsers(this, store, rules, views).routes(router);
            new ApiPosts(this, store, rules, views).routes(router);
            new ApiGroups(this, store, rules, views).routes(router);
            new ApiChats(this, store, rules, views).routes(router);
            new ApiSignup(this, store, rules, views).routes(router);
            aws = new Aws(store, "us-east-1");
            pending.clear();
        }
    }

    public void setRealtime(Realtime realtime) {
        this.realtime = realtime;
    }

    /**
     * For tests only: the user has paid, so paid groups, locked posts and paid live streams open
     * to them and a membership that needed payment becomes active. The app is told as the service
     * would tell it: permissions_changed and abilities_changed on the user's channel.
     */
    public void grantPaidAccess(String userId) {
        synchronized (lock) {
            Store.User user = store.users.get(userId);
            if (user == null) {
                throw new IllegalArgumentException("No user " + userId);
            }
            user.paidAccess = true;
            if (Rules.PAYMENT_NEEDED.contains(user.membershipStatus)) {
                user.membershipStatus = "active";
            }
            user.permissionsUpdatedAt = Instant.now();
            publish("users:" + user.id, "permissions_changed", rules.permissionSet(user));
            JsonObject payload = new JsonObject();
            payload.add("user", views.user(user, user));
            payload.add("abilities", Rules.abilities(user));
            publish("users:" + user.id, "abilities_changed", payload);
        }
        flush();
    }

    /**
     * For tests only: the user's membership as the billing service left it, one of the statuses
     * that need payment (e.g. trial_prompt: a trial is offered); nothing here grants access.
     */
    public void setMembershipStatus(String userId, String status) {
        if (!Rules.PAYMENT_NEEDED.contains(status)) {
            throw new IllegalArgumentException("Not a status that needs payment: " + status);
        }
        synchronized (lock) {
            store.users.get(userId).membershipStatus = status;
        }
    }

    /**
     * For tests only: the root community as another kind of community: open or closed, multi
     * (a network of micro-communities) or not, and, when samlIdp is not null, signing in through
     * the SAML identity provider of that name at the server's saml/sso page.
     */
    public void setRootCommunity(boolean open, boolean multi, String samlIdp) {
        synchronized (lock) {
            Store.Community root = store.communities.get(store.rootCommunityId);
            root.open = open;
            root.multi = multi;
            JsonObject saml = new JsonObject();
            if (samlIdp != null) {
                saml.addProperty("idp_entity_name", samlIdp);
                root.extra.getAsJsonObject("routes").addProperty("saml_auth_url", baseUrl() + "saml/sso");
            }
            root.extra.add("saml", saml);
        }
    }

    /**
     * The token of the confirmation link last emailed to the preuser, as a test follows the link;
     * null when there is no such preuser.
     */
    public String confirmationToken(String preuserId) {
        synchronized (lock) {
            Store.Preuser preuser = store.preusers.get(preuserId);
            return preuser == null ? null : preuser.confirmationToken;
        }
    }

    /**
     * The body of the mail last sent to the address, as its reader finds it; null when none was.
     */
    public String lastMail(String to) {
        synchronized (lock) {
            for (int i = store.mails.size() - 1; i >= 0; i--) {
                if (to.equalsIgnoreCase(store.mails.get(i).to)) {
                    return store.mails.get(i).body;
                }
            }
            return null;
        }
    }

    /**
     * For tests only: a micro-community of the root network, made as a precommunity becomes one
     * when its creator signs up (with the root's logo); returns its id.
     */
    public String addMicroCommunity(String name, String slug) {
        synchronized (lock) {
            Store.Precommunity precommunity = new Store.Precommunity();
            precommunity.id = store.nextId();
            precommunity.name = name;
            precommunity.slug = slug;
            precommunity.icon = store.communities.get(store.rootCommunityId).icon;
            return new ApiSignup(this, store, rules, views).create(precommunity).id;
        }
    }

    /**
     * For tests only: the community's admins approve the pending member of that e-mail.
     */
    public void approveMember(String email) {
        synchronized (lock) {
            for (Store.User user : store.users.values()) {
                if (email.equalsIgnoreCase(user.email)) {
                    user.pending = false;
                }
            }
        }
    }

    /**
     * The url of the icon the preuser uploaded, null when there is none (or no such preuser).
     */
    public String preuserIcon(String preuserId) {
        synchronized (lock) {
            Store.Preuser preuser = store.preusers.get(preuserId);
            return preuser == null || preuser.icon == null ? null : preuser.icon.url;
        }
    }

    /**
     * The analytics events received at dev/events, as JSON texts, in order.
     */
    public List<String> analyticsEvents() {
        synchronized (lock) {
            List<String> events = new ArrayList<>();
            for (JsonObject event : store.events) {
                events.add(event.toString());
            }
            return events;
        }
    }

    /**
     * Presence seen on the realtime side: action "enter", "update" or "leave" of a client (a user
     * id) on a channel. Kept for chat presence counts and user presence; the community's presence
     * channel is told of the change.
     */
    public void presenceChanged(String channel, String action, String clientId) {
        synchronized (lock) {
            Set<String> members = store.presence.computeIfAbsent(channel, c -> new HashSet<>());
            boolean changed = "leave".equals(action) ? members.remove(clientId) : members.add(clientId);
            Store.User user = store.users.get(clientId);
            if (changed && user != null) {
                JsonObject data = new JsonObject();
                data.addProperty("user_id", user.id);
                publish("communities:" + user.communityId + ":presence", action, data);
            }
        }
        flush();
    }

    // Used by the handlers ----------------------------------------------------------------------

    boolean isPresent(String userId) {
        for (Set<String> members : store.presence.values()) {
            if (members.contains(userId)) {
                return true;
            }
        }
        return false;
    }

    int presentCount(String channel) {
        Set<String> members = store.presence.get(channel);
        return members == null ? 0 : members.size();
    }

    /**
     * Queues a realtime message; it goes out once the request's changes are done.
     */
    void publish(String channel, String name, JsonElement data) {
        pending.add(new Object[]{channel, name, data.toString()});
    }

    private void flush() {
        List<Object[]> out;
        synchronized (lock) {
            out = new ArrayList<>(pending);
            pending.clear();
        }
        Realtime target = realtime;
        if (target == null) {
            return;
        }
        for (Object[] message : out) {
            try {
                target.publish((String) message[0], (String) message[1], message[2]);
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "realtime publish failed on " + message[0], e);
            }
        }
    }

    // HTTP --------------------------------------------------------------------------------------

    private void exchange(HttpExchange exchange) throws IOException {
        Http.Resp resp;
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = Http.readAll(in);
            }
            Http.Req req = new Http.Req(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
            synchronized (lock) {
                resp = dispatch(req);
            }
        } catch (Http.Error e) {
            resp = Http.Resp.json(e.status, e.body);
        } catch (Exception e) {
            LOG.log(Level.WARNING, "stand-in server failed on " + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI(), e);
            resp = Http.Resp.json(500, Http.Error.errors("base", String.valueOf(e)));
        }
        try {
            for (Map.Entry<String, String> header : resp.headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
            if (resp.contentType != null) {
                exchange.getResponseHeaders().set("Content-Type", resp.contentType);
            }
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            if (resp.status == 204 || resp.body.length == 0) {
                exchange.sendResponseHeaders(resp.status, -1);
            } else if (head) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(resp.body.length));
                exchange.sendResponseHeaders(resp.status, -1);
            } else {
                exchange.sendResponseHeaders(resp.status, resp.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        } finally {
            exchange.close();
            flush();
        }
    }

    private Http.Resp dispatch(Http.Req req) throws Exception {
        int published = pending.size();
        try {
            if (Aws.handles(req, router)) {
                return aws.handle(req);
            }
            Http.Handler handler = router.match(req);
            if (handler == null) {
                throw router.hasPath(req) ? new Http.Error(405, "base", "Method not allowed") : Http.notFound();
            }
            return handler.handle(req);
        } catch (Http.Error e) {
            // a refused request tells nobody anything
            pending.subList(published, pending.size()).clear();
            throw e;
        }
    }

    private static JsonObject readSeed() {
        String property = System.getProperty(SEED_PROPERTY);
        Path path = property != null ? Paths.get(property) : Paths.get("stubs", "server", "seed.json");
        try {
            if (Files.isRegularFile(path)) {
                try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
            InputStream in = StandInServer.class.getResourceAsStream("/seed.json");
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the seed " + path, e);
        }
        throw new IllegalStateException("No seed: neither " + path.toAbsolutePath() + " nor /seed.json on the class path");
    }
}
