/*
 * Stand-in for the community's server: what the stand-in server's API handlers share,
 * i.e. reading the caller's token, paging lists, recording activities and notifying users, storing
 * uploads and publishing realtime events.
 */
package com.pelbetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds what every handler class of the in-memory server shares: working out the caller from the
 * Authorization header, paging by numeric id, activity and notification records, uploads in the
 * store's object map, and realtime publishing through the server. The caller is cached on the
 * request, so client and me can be called repeatedly within one request.
 */
abstract class ApiBase {

    static final int PAGE = 20;

    private static final Pattern S3_URL = Pattern.compile("^s3://([^/]+)/(.+)$");

    final StandInServer server;
    final Store store;
    final Rules rules;
    final Views views;

    ApiBase(StandInServer server, Store store, Rules rules, Views views) {
        this.server = server;
        this.store = store;
        this.rules = rules;
        this.views = views;
    }

    abstract void routes(Http.Router router);

    // Callers -----------------------------------------------------------------------------------

    /**
     * The token of the Authorization header, given as "Bearer <token>" or as the bare token; null
     * without a header. An unknown token is a 401.
     */
    Ctx caller(Http.Req req) {
        if (req.ctx != null) {
            return req.ctx;
        }
        String header = req.header("Authorization");
        if (header == null || header.trim().isEmpty()) {
            return null;
        }
        String value = header.trim();
        if (value.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        if (value.regionMatches(true, 0, "Bearer ", 0, 7)) {
            value = value.substring(7).trim();
        }
        Store.Token token = store.tokens.get(value);
        if (token == null || token.revoked) {
            throw Http.unauthorized();
        }
        Store.Community community = store.communities.get(token.communityId);
        Store.User user = null;
        if (token.userId != null) {
            user = store.users.get(token.userId);
            if (user == null || user.deleted || user.pending) {
                throw Http.unauthorized();
            }
        }
        req.ctx = new Ctx(token, community, user);
        return req.ctx;
    }

    /**
     * A client or user token is needed.
     */
    Ctx client(Http.Req req) {
        Ctx ctx = caller(req);
        if (ctx == null) {
            throw Http.unauthorized();
        }
        return ctx;
    }

    /**
     * A user token is needed.
     */
    Store.User me(Http.Req req) {
        Ctx ctx = client(req);
        if (ctx.user == null) {
            throw Http.unauthorized();
        }
        return ctx.user;
    }

    /**
     * A custom-fields version header other than the community's is a 412.
     */
    static void checkCustomFieldsVersion(Http.Req req, Store.Community community) {
        String version = req.header("X-Lantenia-Custom-Fields-Version");
        String current = Store.str(community.extra, "custom_fields_version");
        if (version != null && !version.equals(current == null ? "" : current)) {
            throw new Http.Error(412, "custom_fields", "have changed; reload the community");
        }
    }

    /**
     * A user of the caller's community by id, or by username, or "me".
     */
    Store.User userParam(Http.Req req, String value) {
        Ctx ctx = client(req);
        if ("me".equals(value) && ctx.user != null) {
            return ctx.user;
        }
        for (Store.User user : store.users.values()) {
            if (user.communityId.equals(ctx.community.id) && Rules.active(user)
                    && (user.id.equals(value) || (user.username != null && user.username.equalsIgnoreCase(value)))) {
                return user;
            }
        }
        throw Http.notFound();
    }

    // Lists -------------------------------------------------------------------------------------

    static int limit(Http.Req req) {
        String count = req.q("count");
        if (count != null) {
            try {
                return Math.max(1, Math.min(100, Integer.parseInt(count)));
            } catch (NumberFormatException ignored) {
                // the default page size applies
            }
        }
        return PAGE;
    }

    /**
     * Items older than max_id and newer than min_id (by numeric id), in the given order, one page.
     */
    static <T> List<T> page(List<T> items, Function<T, String> id, String maxId, String minId, int limit) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            long value = Store.idNum(id.apply(item));
            if (maxId != null && !maxId.isEmpty() && value >= Store.idNum(maxId)) {
                continue;
            }
            if (minId != null && !minId.isEmpty() && value <= Store.idNum(minId)) {
                continue;
            }
            result.add(item);
            if (result.size() >= limit) {
                break;
            }
        }
        return result;
    }

    static <T> Comparator<T> newestFirst(Function<T, String> id) {
        return Comparator.comparingLong((T item) -> Store.idNum(id.apply(item))).reversed();
    }

    static <T> JsonArray array(List<T> items, Function<T, JsonElement> view) {
        JsonArray array = new JsonArray();
        for (T item : items) {
            array.add(view.apply(item));
        }
        return array;
    }

    static boolean truthy(String value) {
        return value != null && ("true".equalsIgnoreCase(value) || "1".equals(value));
    }

    // Activities --------------------------------------------------------------------------------

    Store.Activity record(String key, String ownerId, String trackableType, String trackableId,
                          String recipientType, String recipientId) {
        Store.Activity activity = new Store.Activity();
        activity.id = store.nextId();
        activity.key = key;
        activity.ownerId = ownerId;
        activity.trackableType = trackableType;
        activity.trackableId = trackableId;
        activity.recipientType = recipientType;
        activity.recipientId = recipientId;
        activity.createdAt = Instant.now();
        store.activities.put(activity.id, activity);
        return activity;
    }

    /**
     * Adds the activity to the user's unread notification of the same kind on the same target, or
     * starts a new one, and counts it; nothing for the activity's own owner or across a block.
     */
    void notifyUser(String userId, Store.Activity activity, String target) {
        Store.User user = store.users.get(userId);
        if (user == null || !Rules.active(user) || userId.equals(activity.ownerId)
                || rules.blockedEitherWay(userId, activity.ownerId)) {
            return;
        }
        Store.Notification notification = null;
        for (Store.Notification n : store.notifications.values()) {
            if (n.userId.equals(userId) && n.key.equals(activity.key) && n.target.equals(target) && !n.read) {
                notification = n;
            }
        }
        if (notification == null) {
            notification = new Store.Notification();
            notification.id = store.nextId();
            notification.userId = userId;
            notification.key = activity.key;
            notification.target = target;
            store.notifications.put(notification.id, notification);
        }
        notification.activityIds.add(activity.id);
        notification.createdAt = activity.createdAt;
        store.counts(userId).activities++;
        publishCounts(userId);
    }

    void publishCounts(String userId) {
        server.publish("users:" + userId, "notification_counts_update", Views.counts(store.counts(userId)));
    }

    // Uploads -----------------------------------------------------------------------------------

    /**
     * The stored upload a direct upload URL names: "s3://bucket/key" as the app reports its
     * uploads, or this server's own http URL of it; null when nothing is stored there.
     */
    Store.Media uploaded(String url) {
        if (url == null) {
            return null;
        }
        String bucketKey = null;
        Matcher matcher = S3_URL.matcher(url);
        if (matcher.matches()) {
            bucketKey = matcher.group(1) + "/" + matcher.group(2);
        } else if (url.startsWith(views.baseUrl())) {
            bucketKey = url.substring(views.baseUrl().length());
        }
        Store.StoredObject object = bucketKey == null ? null : store.objects.get(bucketKey);
        return object == null ? null : media(object);
    }

    Store.Media media(Store.StoredObject object) {
        Store.Media media = new Store.Media();
        media.url = views.baseUrl() + object.bucket + "/" + object.key;
        media.contentType = object.contentType;
        media.dimensions = Aws.dimensions(object);
        return media;
    }

    /**
     * Stores a file sent in a multipart request as an upload of the "uploads" bucket.
     */
    Store.Media storeUpload(Http.Part part, String folder) {
        Store.StoredObject object = new Store.StoredObject();
        object.bucket = "uploads";
        String name = part.filename == null || part.filename.isEmpty() ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        object.key = folder + "/" + store.nextId() + "-" + name;
        object.contentType = part.contentType != null ? part.contentType : Aws.guessType(name);
        object.bytes = part.bytes;
        object.etag = Aws.md5(part.bytes);
        store.objects.put(object.bucket + "/" + object.key, object);
        return media(object);
    }

    static String mediaKind(Store.Media media) {
        String type = media.contentType == null ? "" : media.contentType.toLowerCase(Locale.US);
        return type.startsWith("video/") ? "video" : type.startsWith("image/") ? "image" : null;
    }

    // Realtime ----------------------------------------------------------------------------------

    void publish(String channel, String name, JsonObject data) {
        server.publish(channel, name, data);
    }
}
