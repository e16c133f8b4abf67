/*
 * Stand-in for the community's server: the stand-in server's users, i.e. the signed-in
 * user's profile, settings and custom fields, user lists and search, follows, blocks, user
 * subscriptions, presence, reports, a user's groups and a user's own activity.
 */
package com.pelbetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class ApiUsers extends ApiBase {

    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_]{2,30}$");

    ApiUsers(StandInServer server, Store store, Rules rules, Views views) {
        super(server, store, rules, views);
    }

    @Override
    void routes(Http.Router r) {
        r.add("GET", "api/v1/users/me", req -> Http.Resp.ok(views.user(me(req), me(req))));
        r.add("PUT", "api/v1/users/me", this::updateMe);
        r.add("DELETE", "api/v1/users/me", this::deleteMe);
        r.add("GET", "api/v1/users/me/validate_custom_fields", this::validateCustomFields);
        r.add("GET", "api/v1/users/me/group_users", this::myGroupUsers);
        r.add("GET", "api/v1/users/featured", req -> list(req, "featured"));
        r.add("GET", "api/v1/users/new", req -> list(req, "new"));
        r.add("GET", "api/v1/users/all_time", req -> list(req, "all_time"));
        r.add("GET", "api/v1/users/verified", req -> list(req, "verified"));
        r.add("GET", "api/v1/users/trending", req -> list(req, "trending"));
        r.add("GET", "api/v1/users", this::search);
        r.add("GET", "api/v1/users/{id}", req -> Http.Resp.ok(views.user(userParam(req, req.p("id")), me(req))));
        r.add("GET", "api/v1/users/{user_id}/followers", req -> followList(req, true));
        r.add("GET", "api/v1/users/{user_id}/following", req -> followList(req, false));
        r.add("POST", "api/v1/users/{user_id}/follows", this::follow);
        r.add("GET", "api/v1/users/{user_id}/follows/{id}", this::getFollow);
        r.add("DELETE", "api/v1/users/{user_id}/follows/{id}", this::unfollow);
        r.add("POST", "api/v1/users/{user_id}/blocks", this::block);
        r.add("DELETE", "api/v1/blocks/{id}", this::unblock);
        r.add("GET", "api/v1/blocks", this::blocks);
        r.add("POST", "api/v1/users/{user_id}/subscriptions", req -> subscription(req, true));
        r.add("DELETE", "api/v1/users/{user_id}/subscriptions", req -> subscription(req, false));
        r.add("GET", "api/v1/users/{user_id}/presence", this::presence);
        r.add("POST", "api/v1/users/{user_id}/report", this::report);
        r.add("GET", "api/v1/users/{user_id}/groups", this::groupsOf);
        r.add("GET", "api/v1/users/{user_id}/activities", this::activitiesOf);
    }

    // The signed-in user ------------------------------------------------------------------------

    /**
     * Updates the profile from a JSON body {"user":{...}} or from a multipart body with
     * user[icon] / user[cover_image]; a custom-fields version other than the community's is a 412.
     */
    private Http.Resp updateMe(Http.Req req) {
        Store.User user = me(req);
        Store.Community community = store.communities.get(user.communityId);
        checkCustomFieldsVersion(req, community);
        if (!req.files.isEmpty()) {
            Http.Part icon = req.files.get("user[icon]");
            if (icon != null) {
                user.icon = storeUpload(icon, "users/" + user.id);
            }
            Http.Part cover = req.files.get("user[cover_image]");
            if (cover != null) {
                user.coverImage = storeUpload(cover, "users/" + user.id);
            }
            return Http.Resp.ok(views.user(user, user));
        }
        JsonObject fields = req.jsonObject().has("user") && req.jsonObject().get("user").isJsonObject()
                ? req.jsonObject().getAsJsonObject("user") : new JsonObject();
        Http.Errors errors = new Http.Errors();
        String name = text(fields, "name");
        if (fields.has("name") && Texts.blank(name)) {
            errors.add("name", "can't be blank");
        }
        String email = text(fields, "email");
        if (fields.has("email")) {
            if (email == null || !EMAIL.matcher(email).matches()) {
                errors.add("email", "is invalid");
            } else if (rules.emailTaken(user.communityId, email, user.id)) {
                errors.add("email", "has already been taken");
            }
        }
        String username = text(fields, "username");
        if (fields.has("username")) {
            if (username == null || !USERNAME.matcher(username).matches()) {
                errors.add("username", "is invalid");
            } else if (rules.usernameTaken(user.communityId, username, user.id)) {
                errors.add("username", "has already been taken");
            }
        }
        Map<String, String> customValues = new java.util.LinkedHashMap<>();
        for (JsonElement e : Store.arr(community.extra, "custom_fields")) {
            JsonObject field = e.getAsJsonObject();
            String key = Store.str(field, "store_key");
            if (key != null && fields.has(key)) {
                String value = customValue(fields.get(key));
                String message = validateCustomField(field, value);
                if (message != null) {
                    errors.add(key, message);
                }
                customValues.put(key, value);
            }
        }
        errors.throwIfAny();
        if (fields.has("name")) {
            user.name = name;
        }
        if (fields.has("biography")) {
            user.biography = text(fields, "biography");
        }
        if (fields.has("email")) {
            user.email = email;
        }
        if (fields.has("username")) {
            user.username = username;
        }
        if (fields.has("instagram")) {
            user.instagram = nonNull(text(fields, "instagram"));
        }
        if (fields.has("twitter")) {
            user.twitter = nonNull(text(fields, "twitter"));
        }
        if (fields.has("facebook")) {
            user.facebook = nonNull(text(fields, "facebook"));
        }
        if (fields.has("linkedin")) {
            user.linkedin = nonNull(text(fields, "linkedin"));
        }
        if (fields.has("settings") && fields.get("settings").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : fields.getAsJsonObject("settings").entrySet()) {
                user.settings.put(entry.getKey(), truthy(entry.getValue().getAsString()));
            }
        }
        user.customFields.putAll(customValues);
        return Http.Resp.ok(views.user(user, user));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    /**
     * A custom field value as stored: text as it is, a list as its JSON array text.
     */
    static String customValue(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) {
                array.add(item.isJsonNull() ? "" : item.getAsString());
            }
            return array.toString();
        }
        return value.getAsString();
    }

    /**
     * The first failed validation of a custom field value ("presence", "length", "numericality",
     * "inclusion" as the community defines them), or null.
     */
    static String validateCustomField(JsonObject field, String value) {
        JsonObject validations = Store.obj(field, "validations");
        boolean blank = value == null || value.trim().isEmpty() || "[]".equals(value.trim());
        if (validations.has("presence") && blank) {
            return "can't be blank";
        }
        if (blank) {
            return null;
        }
        if (validations.has("length") && validations.get("length").isJsonObject()) {
            JsonObject length = validations.getAsJsonObject("length");
            if (length.has("minimum") && value.length() < length.get("minimum").getAsInt()) {
                return "is too short (minimum is " + length.get("minimum").getAsInt() + " characters)";
            }
            if (length.has("maximum") && value.length() > length.get("maximum").getAsInt()) {
                return "is too long (maximum is " + length.get("maximum").getAsInt() + " characters)";
            }
        }
        if (validations.has("numericality") || "number".equalsIgnoreCase(Store.str(field, "field_type"))) {
            try {
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return "is not a number";
            }
        }
        String options = Store.str(field, "field_options");
        if ("array".equalsIgnoreCase(Store.str(field, "field_type")) && options != null) {
            List<String> allowed = new ArrayList<>();
            for (String option : options.split(",")) {
                allowed.add(option.trim());
            }
            List<String> chosen = new ArrayList<>();
            try {
                for (JsonElement item : com.google.gson.JsonParser.parseString(value).getAsJsonArray()) {
                    chosen.add(item.getAsString());
                }
            } catch (RuntimeException e) {
                for (String item : value.split(",")) {
                    chosen.add(item.trim());
                }
            }
            for (String item : chosen) {
                if (!allowed.contains(item)) {
                    return "is not included in the list";
                }
            }
            if (Boolean.TRUE.equals(field.has("is_single_select") && field.get("is_single_select").getAsBoolean())
                    && chosen.size() > 1) {
                return "allows only one choice";
            }
        }
        return null;
    }

    /**
     * Deletes the account: its tokens stop working and it leaves every list.
     */
    private Http.Resp deleteMe(Http.Req req) {
        Store.User user = me(req);
        JsonObject view = views.user(user, user);
        user.deleted = true;
        for (Store.Token token : store.tokens.values()) {
            if (user.id.equals(token.userId)) {
                token.revoked = true;
            }
        }
        store.pushTokens.values().removeIf(t -> t.userId.equals(user.id));
        return Http.Resp.ok(view);
    }

    /**
     * The custom fields whose stored value fails the community's validations, with the messages.
     */
    private Http.Resp validateCustomFields(Http.Req req) {
        Store.User user = me(req);
        Store.Community community = store.communities.get(user.communityId);
        JsonObject result = new JsonObject();
        for (JsonElement e : Store.arr(community.extra, "custom_fields")) {
            JsonObject field = e.getAsJsonObject();
            String key = Store.str(field, "store_key");
            String message = validateCustomField(field, user.customFields.get(key));
            if (key != null && message != null) {
                JsonArray messages = new JsonArray();
                messages.add(message);
                result.add(key, messages);
            }
        }
        return Http.Resp.ok(result);
    }

    private Http.Resp myGroupUsers(Http.Req req) {
        Store.User user = me(req);
        List<Store.Membership> list = new ArrayList<>();
        for (Store.Membership membership : store.memberships.values()) {
            if (membership.userId.equals(user.id) && "approved".equals(membership.state)) {
                list.add(membership);
            }
        }
        return Http.Resp.ok(array(list, m -> views.groupUser(m, user)));
    }

    // Lists -------------------------------------------------------------------------------------

    private List<Store.User> members(Store.User viewer) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user.communityId.equals(viewer.communityId) && Rules.active(user)
                    && !rules.blockedEitherWay(viewer.id, user.id)) {
                list.add(user);
            }
        }
        return list;
    }

    private long followers(String userId, Instant since) {
        long count = 0;
        for (Store.Follow follow : store.follows.values()) {
            if (follow.followableId.equals(userId) && (since == null || follow.createdAt.isAfter(since))) {
                count++;
            }
        }
        return count;
    }

    private Http.Resp list(Http.Req req, String kind) {
        Store.User viewer = me(req);
        List<Store.User> list = members(viewer);
        Comparator<Store.User> newest = newestFirst(u -> u.id);
        switch (kind) {
            case "featured":
                list.removeIf(u -> !u.featured);
                list.sort(newest);
                break;
            case "verified":
                list.removeIf(u -> !u.verified);
                list.sort(newest);
                break;
            case "new":
                list.sort(Comparator.comparing((Store.User u) -> u.createdAt).reversed().thenComparing(newest));
                break;
            case "all_time":
                list.sort(Comparator.comparingLong((Store.User u) -> followers(u.id, null)).reversed().thenComparing(newest));
                break;
            default: {
                Instant week = Instant.now().minus(Duration.ofDays(7));
                list.sort(Comparator.comparingLong((Store.User u) -> followers(u.id, week)).reversed()
                        .thenComparing(Comparator.comparingLong((Store.User u) -> followers(u.id, null)).reversed())
                        .thenComparing(newest));
            }
        }
        List<Store.User> page = page(list, u -> u.id, req.q("max_id"), req.q("min_id"), limit(req));
        return Http.Resp.ok(array(page, u -> views.user(u, viewer)));
    }

    /**
     * Users whose username or name contains q, optionally only the caller's followers, the
     * community's members or verified users.
     */
    private Http.Resp search(Http.Req req) {
        Store.User viewer = me(req);
        String q = req.q("q");
        String filter = req.q("filter");
        List<Store.User> list = members(viewer);
        list.removeIf(u -> q != null && !q.isEmpty()
                && !Texts.containsIgnoreCase(u.username, q) && !Texts.containsIgnoreCase(u.name, q));
        if ("followers".equals(filter)) {
            list.removeIf(u -> rules.follow(u.id, viewer.id) == null);
        } else if ("verified".equals(filter)) {
            list.removeIf(u -> !u.verified);
        }
        list.sort(newestFirst(u -> u.id));
        List<Store.User> page = page(list, u -> u.id, req.q("max_id"), req.q("min_id"), limit(req));
        return Http.Resp.ok(array(page, u -> views.user(u, viewer)));
    }

    // Follows and blocks ------------------------------------------------------------------------

    private Http.Resp followList(Http.Req req, boolean followers) {
        Store.User viewer = me(req);
        Store.User user = userParam(req, req.p("user_id"));
        List<Store.Follow> list = new ArrayList<>();
        for (Store.Follow follow : store.follows.values()) {
            String other = followers ? follow.followerId : follow.followableId;
            String self = followers ? follow.followableId : follow.followerId;
            if (self.equals(user.id) && Rules.active(store.users.get(other))) {
                list.add(follow);
            }
        }
        list.sort(newestFirst(f -> f.id));
        List<Store.Follow> page = page(list, f -> f.id, req.q("max_id"), req.q("min_id"), limit(req));
        return Http.Resp.ok(array(page, f -> views.userFollow(f.id, f.followerId, f.followableId, viewer)));
    }

    private Http.Resp follow(Http.Req req) {
        Store.User viewer = me(req);
        Store.User user = userParam(req, req.p("user_id"));
        if (user.id.equals(viewer.id)) {
            throw Http.invalid("followable", "can't be yourself");
        }
        if (rules.blockedEitherWay(viewer.id, user.id)) {
            throw Http.forbidden("You can't follow this user.");
        }
        Store.Follow follow = rules.follow(viewer.id, user.id);
        if (follow == null) {
            follow = new Store.Follow();
            follow.id = store.nextId();
            follow.followerId = viewer.id;
            follow.followableId = user.id;
            follow.createdAt = Instant.now();
            store.follows.put(follow.id, follow);
            Store.Activity activity = record("follow.create", viewer.id, "Follow", follow.id, "User", user.id);
            notifyUser(user.id, activity, "User:" + user.id);
        }
        return Http.Resp.ok(views.userFollow(follow.id, follow.followerId, follow.followableId, viewer));
    }

    private Http.Resp getFollow(Http.Req req) {
        Store.User viewer = me(req);
        Store.User user = userParam(req, req.p("user_id"));
        Store.Follow follow = store.follows.get(req.p("id"));
        if (follow == null || !(follow.followerId.equals(user.id) || follow.followableId.equals(user.id))) {
            throw Http.notFound();
        }
        return Http.Resp.ok(views.userFollow(follow.id, follow.followerId, follow.followableId, viewer));
    }

    private Http.Resp unfollow(Http.Req req) {
        Store.User viewer = me(req);
        Store.Follow follow = store.follows.get(req.p("id"));
        if (follow == null || !follow.followerId.equals(viewer.id)) {
            throw Http.notFound();
        }
        JsonObject view = views.userFollow(follow.id, follow.followerId, follow.followableId, viewer);
        store.follows.remove(follow.id);
        return Http.Resp.ok(view);
    }

    /**
     * Blocks the user; follows between the two end.
     */
    private Http.Resp block(Http.Req req) {
        Store.User viewer = me(req);
        Store.User user = userParam(req, req.p("user_id"));
        if (user.id.equals(viewer.id)) {
            throw Http.invalid("blocked", "can't be yourself");
        }
        Store.Block block = rules.block(viewer.id, user.id);
        if (block == null) {
            block = new Store.Block();
            block.id = store.nextId();
            block.blockerId = viewer.id;
            block.blockedId = user.id;
            block.createdAt = Instant.now();
            store.blocks.put(block.id, block);
            store.follows.values().removeIf(f -> (f.followerId.equals(viewer.id) && f.followableId.equals(user.id))
                    || (f.followerId.equals(user.id) && f.followableId.equals(viewer.id)));
        }
        return Http.Resp.ok(views.userFollow(block.id, block.blockerId, block.blockedId, viewer));
    }

    private Http.Resp unblock(Http.Req req) {
        Store.User viewer = me(req);
        Store.Block block = store.blocks.get(req.p("id"));
        if (block == null || !block.blockerId.equals(viewer.id)) {
            throw Http.notFound();
        }
        store.blocks.remove(block.id);
        return Http.Resp.ok(views.userFollow(block.id, block.blockerId, block.blockedId, viewer));
    }

    private Http.Resp blocks(Http.Req req) {
        Store.User viewer = me(req);
        List<Store.Block> list = new ArrayList<>();
        for (Store.Block block : store.blocks.values()) {
            if (block.blockerId.equals(viewer.id)) {
                list.add(block);
            }
        }
        list.sort(newestFirst(b -> b.id));
        List<Store.Block> page = page(list, b -> b.id, req.q("max_id"), req.q("min_id"), limit(req));
        return Http.Resp.ok(array(page, b -> views.userFollow(b.id, b.blockerId, b.blockedId, viewer)));
    }

    // Subscriptions, presence, reports -----------------------------------------------------------

    private Http.Resp subscription(Http.Req req, boolean subscribe) {
        Store.User viewer = me(req);
        Store.User user = userParam(req, req.p("user_id"));
        if (subscribe) {
            if (user.id.equals(viewer.id)) {
                throw Http.invalid("user", "can't be yourself");
            }
            user.subscriberIds.add(viewer.id);
        } else {
            user.subscriberIds.remove(viewer.id);
        }
        return Http.Resp.noContent();
    }

    private Http.Resp presence(Http.Req req) {
        me(req);
        Store.User user = userParam(req, req.p("user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("present", server.isPresent(user.id));
        return Http.Resp.ok(o);
    }

    private Http.Resp report(Http.Req req) {
        Store.User viewer = me(req);
        Store.User user = userParam(req, req.p("user_id"));
        store.userReports.add(new String[]{viewer.id, user.id, Store.iso(Instant.now())});
        return Http.Resp.noContent();
    }

    // A user's groups and activity --------------------------------------------------------------

    private Http.Resp groupsOf(Http.Req req) {
        Store.User viewer = me(req);
        Store.User user = userParam(req, req.p("user_id"));
        boolean visibleOnly = "visible".equals(req.q("filter")) || !user.id.equals(viewer.id);
        List<Store.Group> list = new ArrayList<>();
        for (Store.Membership membership : store.memberships.values()) {
            if (membership.userId.equals(user.id) && "approved".equals(membership.state)
                    && (!visibleOnly || membership.visible == null || membership.visible)) {
                Store.Group group = store.groups.get(membership.groupId);
                if (group != null) {
                    list.add(group);
                }
            }
        }
        list.sort(Comparator.comparing((Store.Group g) -> g.name == null ? "" : g.name.toLowerCase()));
        return Http.Resp.ok(array(list, g -> views.group(g, viewer)));
    }

    /**
     * What the user did (posts, comments, replies, likes), newest first. The app pages this list
     * by passing the last entry's id as min_id, so min_id gives the entries after it, i.e. older.
     */
    private Http.Resp activitiesOf(Http.Req req) {
        Store.User viewer = me(req);
        Store.User user = userParam(req, req.p("user_id"));
        List<Store.Activity> list = new ArrayList<>();
        for (Store.Activity activity : store.activities.values()) {
            if (!activity.ownerId.equals(user.id) || !"Post".equals(activity.trackableType)) {
                continue;
            }
            Store.Post post = store.posts.get(activity.trackableId);
            if (post != null && rules.visible(post, viewer)) {
                list.add(activity);
            }
        }
        list.sort(newestFirst(a -> a.id));
        List<Store.Activity> page = page(list, a -> a.id, req.q("min_id"), null, limit(req));
        JsonArray entries = new JsonArray();
        for (Store.Activity activity : page) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", activity.id);
            entry.addProperty("key", activity.key);
            entry.add("child_activity", views.activity(activity, viewer));
            entries.add(entry);
        }
        JsonObject o = new JsonObject();
        o.add("activities", entries);
        return Http.Resp.ok(o);
    }
}
