/*
 * Stand-in for the community's server: the stand-in server's posts, comments and
 * replies, i.e. feeds and lists, creating (with uploads and live streams), editing and deleting,
 * likes, flags, post subscriptions, live stream end, a live post's chat, reactions and hashtags.
 */
package com.pelbetra.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiPosts extends ApiBase {

    ApiPosts(StandInServer server, Store store, Rules rules, Views views) {
        super(server, store, rules, views);
    }

    @Override
    void routes(Http.Router r) {
        r.add("GET", "api/v1/posts", this::posts);
        r.add("POST", "api/v1/posts", this::create);
        r.add("GET", "api/v1/posts/featured", req -> feed(req, "featured"));
        r.add("GET", "api/v1/posts/trending", req -> feed(req, "trending"));
        r.add("GET", "api/v1/posts/verified", req -> feed(req, "verified"));
        r.add("GET", "api/v1/posts/new", req -> feed(req, "new"));
        r.add("GET", "api/v1/posts/all_time", req -> feed(req, "all_time"));
        r.add("GET", "api/v1/posts/{id}", req -> Http.Resp.ok(views.post(visiblePost(req, req.p("id")), me(req), true)));
        r.add("PUT", "api/v1/posts/{id}", this::update);
        r.add("DELETE", "api/v1/posts/{id}", this::delete);
        r.add("GET", "api/v1/groups/{group_id}/posts", this::groupPosts);
        r.add("GET", "api/v1/posts/{post_id}/likes", this::likes);
        r.add("POST", "api/v1/posts/{post_id}/likes", this::like);
        r.add("DELETE", "api/v1/posts/{post_id}/likes", this::unlike);
        r.add("POST", "api/v1/posts/{post_id}/flags", this::flag);
        r.add("POST", "api/v1/posts/{post_id}/subscriptions", req -> subscription(req, true));
        r.add("DELETE", "api/v1/posts/{post_id}/subscriptions", req -> subscription(req, false));
        r.add("DELETE", "api/v1/posts/{post_id}/live_stream", this::stopLiveStream);
        r.add("GET", "api/v1/posts/{post_id}/chat", this::postChat);
        r.add("POST", "api/v1/posts/{post_id}/reactions", this::react);

        r.add("GET", "api/v1/hashtags", this::tagSearch);
        r.add("GET", "api/v1/hashtags/featured", req -> tags(req, "featured"));
        r.add("GET", "api/v1/hashtags/trending", req -> tags(req, "trending"));
        r.add("GET", "api/v1/hashtags/new", req -> tags(req, "new"));
        r.add("GET", "api/v1/hashtags/all_time", req -> tags(req, "all_time"));
        r.add("GET", "api/v1/hashtags/{id}", this::hashtag);
    }

    // Lookups -----------------------------------------------------------------------------------

    Store.Post visiblePost(Http.Req req, String id) {
        Store.User viewer = me(req);
        Store.Post post = store.posts.get(id);
        if (post == null || !post.communityId.equals(viewer.communityId) || !rules.visible(post, viewer)) {
            throw Http.notFound();
        }
        return post;
    }

    /**
     * A post whose content the caller may get: paid content needs paid access.
     */
    private Store.Post unlockedPost(Http.Req req, String id) {
        Store.Post post = visiblePost(req, id);
        if (rules.locked(post, me(req))) {
            throw Http.forbidden("This content needs a paid membership.");
        }
        return post;
    }

    private Store.Post actionablePost(Http.Req req, String id) {
        Store.Post post = unlockedPost(req, id);
        if (!rules.actionable(post, me(req))) {
            throw Http.forbidden("You must be a member of this group.");
        }
        return post;
    }

    // Lists -------------------------------------------------------------------------------------

    private List<Store.Post> visibleRoots(Store.User viewer) {
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            if (post.parentId == null && post.communityId.equals(viewer.communityId) && rules.visible(post, viewer)) {
                list.add(post);
            }
        }
        return list;
    }

    private Http.Resp respond(List<Store.Post> list, Http.Req req, Store.User viewer, boolean comments) {
        List<Store.Post> page = page(list, p -> p.id, req.q("max_id"), req.q("min_id"), limit(req));
        return Http.Resp.ok(array(page, p -> views.post(p, viewer, comments)));
    }

    /**
     * The home feed and the filtered lists: parent_id gives a post's comments (or a comment's
     * replies), user_id a user's posts, hashtag_id a tag's posts; filter=verified keeps verified
     * authors; newest first unless order=asc.
     */
    private Http.Resp posts(Http.Req req) {
        Store.User viewer = me(req);
        String parentId = req.q("parent_id");
        String userId = req.q("user_id");
        String hashtagId = req.q("hashtag_id");
        List<Store.Post> list;
        if (parentId != null) {
            Store.Post parent = unlockedPost(req, parentId);
            list = new ArrayList<>();
            for (Store.Post post : store.posts.values()) {
                if (parent.id.equals(post.parentId) && rules.visible(post, viewer)) {
                    list.add(post);
                }
            }
        } else {
            list = visibleRoots(viewer);
            if (userId != null) {
                Store.User user = userParam(req, userId);
                list.removeIf(p -> !p.userId.equals(user.id));
            }
            if (hashtagId != null) {
                // a tag's id or its name, as hashtags/{id} takes it (the app opens tags by name)
                list.removeIf(p -> p.hashtagIds.stream().noneMatch(id -> id.equals(hashtagId)
                        || store.hashtags.get(id).tag.equalsIgnoreCase(hashtagId)));
            }
        }
        if ("verified".equals(req.q("filter"))) {
            list.removeIf(p -> !store.users.get(p.userId).verified);
        }
        Comparator<Store.Post> order = newestFirst(p -> p.id);
        list.sort("asc".equals(req.q("order")) ? order.reversed() : order);
        return respond(list, req, viewer, "latest_comments".equals(req.q("includes")));
    }

    private int score(Store.Post post, Instant since) {
        int score = 0;
        for (Store.Like like : post.likes.values()) {
            if (since == null || like.createdAt.isAfter(since)) {
                score++;
            }
        }
        for (Store.Post other : store.posts.values()) {
            if (!other.deleted && post.id.equals(other.parentId) && (since == null || other.createdAt.isAfter(since))) {
                score += 2;
            }
        }
        return score;
    }

    private Http.Resp feed(Http.Req req, String kind) {
        Store.User viewer = me(req);
        List<Store.Post> list = visibleRoots(viewer);
        Comparator<Store.Post> newest = newestFirst(p -> p.id);
        switch (kind) {
            case "featured":
                list.removeIf(p -> !p.featured);
                list.sort(newest);
                break;
            case "verified":
                list.removeIf(p -> !store.users.get(p.userId).verified);
                list.sort(newest);
                break;
            case "new":
                list.sort(newest);
                break;
            case "all_time":
                list.sort(Comparator.comparingInt((Store.Post p) -> score(p, null)).reversed().thenComparing(newest));
                break;
            default: {
                Instant week = Instant.now().minus(Duration.ofDays(7));
                list.removeIf(p -> p.createdAt.isBefore(week));
                list.sort(Comparator.comparingInt((Store.Post p) -> score(p, week)).reversed().thenComparing(newest));
            }
        }
        return respond(list, req, viewer, true);
    }

    private Http.Resp groupPosts(Http.Req req) {
        Store.User viewer = me(req);
        Store.Group group = store.groups.get(req.p("group_id"));
        if (group == null || !group.communityId.equals(viewer.communityId)) {
            throw Http.notFound();
        }
        if (!rules.canViewGroup(viewer, group)) {
            throw Http.forbidden("This group's posts are for its members.");
        }
        if (!Rules.paidAccess(viewer, group)) {
            throw Http.forbidden("This group needs a paid membership.");
        }
        List<Store.Post> list = visibleRoots(viewer);
        list.removeIf(p -> !group.id.equals(p.groupId));
        list.sort(newestFirst(p -> p.id));
        return respond(list, req, viewer, true);
    }

    // Create, update, delete --------------------------------------------------------------------

    /**
     * Creates a post, comment or reply from a JSON body {"post":{...}} or from form fields
     * post[...]; a repeated Idempotency-Key of the same user answers the post made the first time.
     */
    private Http.Resp create(Http.Req req) {
        Store.User user = me(req);
        Map<String, JsonElement> fields = new LinkedHashMap<>();
        JsonObject json = req.jsonObject();
        if (json.has("post") && json.get("post").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("post").entrySet()) {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, List<String>> entry : req.form.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith("post[") && key.endsWith("]") && !entry.getValue().isEmpty()) {
                fields.put(key.substring(5, key.length() - 1), new com.google.gson.JsonPrimitive(entry.getValue().get(0)));
            }
        }
        String idempotencyKey = req.header("Idempotency-Key");
        if (idempotencyKey != null && !idempotencyKey.isEmpty()) {
            for (Store.Post post : store.posts.values()) {
                if (idempotencyKey.equals(post.idempotencyKey) && post.userId.equals(user.id)) {
                    return Http.Resp.ok(views.post(post, user, true));
                }
            }
        }
        Store.Community community = store.communities.get(user.communityId);
        boolean live = "live".equals(string(fields, "post_type"));
        String parentId = string(fields, "parent_id");
        String groupId = string(fields, "group_id");
        String title = string(fields, "title");
        String body = string(fields, "body");

        Http.Errors errors = new Http.Errors();
        List<Store.Media> uploads = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        if (fields.containsKey("attachments_attributes") && fields.get("attachments_attributes").isJsonArray()) {
            int index = 0;
            for (JsonElement e : fields.get("attachments_attributes").getAsJsonArray()) {
                JsonObject attribute = e.getAsJsonObject();
                String url = Store.str(attribute, "direct_upload_url");
                Store.Media media = uploaded(url);
                if (media == null) {
                    errors.add("attachments", "upload not found: " + url);
                } else {
                    uploads.add(media);
                    positions.add(attribute.has("position") ? attribute.get("position").getAsInt() : index);
                }
                index++;
            }
        } else if (string(fields, "direct_upload_url") != null) {
            String url = string(fields, "direct_upload_url");
            Store.Media media = uploaded(url);
            if (media == null) {
                errors.add("direct_upload_url", "upload not found: " + url);
            } else {
                uploads.add(media);
                positions.add(0);
            }
        }
        if (!live && Texts.blank(body) && Texts.blank(title) && uploads.isEmpty()) {
            errors.add("body", "can't be blank");
        }
        errors.throwIfAny();

        Store.Post parent = null;
        if (parentId != null) {
            parent = actionablePost(req, parentId);
            if (parent.depth >= 2) {
                throw Http.invalid("parent_id", "can't be a reply");
            }
            groupId = parent.groupId;
        } else if (groupId != null) {
            Store.Group group = store.groups.get(groupId);
            if (group == null || !group.communityId.equals(user.communityId)) {
                throw Http.invalid("group_id", "is not a group of this community");
            }
            if (rules.member(user.id, group.id) == null) {
                throw Http.forbidden("You must be a member of this group to post in it.");
            }
            if (!Rules.paidAccess(user, group)) {
                throw Http.forbidden("This group needs a paid membership.");
            }
        }
        if (live) {
            if (parent != null) {
                throw Http.invalid("post_type", "a comment can't be live");
            }
            if (!"true".equals(Store.str(Store.obj(community.extra, "integrations"), "live_enabled"))) {
                throw Http.forbidden("Live broadcasting is not enabled in this community.");
            }
        }

        Store.Post post = new Store.Post();
        post.id = store.nextId();
        post.communityId = user.communityId;
        post.userId = user.id;
        post.groupId = groupId;
        post.title = title;
        post.body = body == null ? "" : body;
        post.createdAt = Instant.now();
        post.idempotencyKey = idempotencyKey;
        if (parent != null) {
            post.parentId = parent.id;
            post.depth = parent.depth + 1;
            post.ancestry = parent.ancestry == null ? parent.id : parent.ancestry + "/" + parent.id;
        }
        for (int i = 0; i < uploads.size(); i++) {
            Store.Attachment attachment = new Store.Attachment();
            attachment.position = positions.get(i);
            attachment.media = uploads.get(i);
            post.attachments.add(attachment);
        }
        post.attachments.sort(Comparator.comparingInt(a -> a.position));
        if (live) {
            post.type = "live";
            Store.LiveStream stream = new Store.LiveStream();
            stream.id = store.nextId();
            stream.streamKey = Store.randomToken(12);
            post.liveStream = stream;
            // the stream's video, as the app's streamer sends it (720x1280 portrait); no rendition yet
            Store.Attachment video = new Store.Attachment();
            video.media = new Store.Media();
            video.media.contentType = "video/mp4";
            video.media.dimensions = "720x1280";
            post.attachments.add(video);
            post.hasChat = truthy(string(fields, "has_chat"));
            if (post.hasChat) {
                Store.Chat chat = new Store.Chat();
                chat.id = store.nextId();
                chat.communityId = post.communityId;
                chat.type = "post";
                chat.postId = post.id;
                chat.channelName = "chats:" + chat.id;
                chat.createdAt = post.createdAt;
                chat.updatedAt = post.createdAt;
                store.chats.put(chat.id, chat);
                post.chatId = chat.id;
            }
        } else if (!post.attachments.isEmpty()) {
            String kind = mediaKind(post.attachments.get(0).media);
            post.type = kind == null ? "text" : kind;
        }
        post.subscriberIds.add(user.id);
        store.posts.put(post.id, post);
        for (String tag : Texts.hashtags(post.title, post.body)) {
            post.hashtagIds.add(store.hashtag(post.communityId, tag, user.id, post.createdAt).id);
        }

        if (parent == null) {
            record("post.create", user.id, "Post", post.id, null, null);
        } else {
            String key = parent.depth == 0 ? "comment.create" : "reply.create";
            Store.Activity activity = record(key, user.id, "Post", post.id, "Post", parent.id);
            List<String> told = new ArrayList<>();
            told.add(parent.userId);
            told.addAll(parent.subscriberIds);
            for (String id : new java.util.LinkedHashSet<>(told)) {
                Store.User reader = store.users.get(id);
                if (reader != null && rules.visible(parent, reader)) {
                    notifyUser(id, activity, "Post:" + parent.id);
                }
            }
        }
        for (String username : Texts.mentions(post.title, post.body)) {
            for (Store.User mentioned : store.users.values()) {
                if (mentioned.communityId.equals(post.communityId) && Rules.active(mentioned)
                        && username.equalsIgnoreCase(mentioned.username) && rules.visible(post, mentioned)) {
                    Store.Activity activity = record("mention.create", user.id, "Post", post.id, "User", mentioned.id);
                    notifyUser(mentioned.id, activity, "Post:" + post.id);
                }
            }
        }
        return Http.Resp.ok(views.post(post, user, true));
    }

    private static String string(Map<String, JsonElement> fields, String key) {
        JsonElement value = fields.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /**
     * Edits title and body (the author) or the featured flag (moderators and admins).
     */
    private Http.Resp update(Http.Req req) {
        Store.User user = me(req);
        Store.Post post = visiblePost(req, req.p("id"));
        String title = req.f("post[title]");
        String body = req.f("post[body]");
        String featured = req.f("post[featured]");
        if ((title != null || body != null) && !post.userId.equals(user.id)) {
            throw Http.forbidden("Only the author can edit this post.");
        }
        if (featured != null && !Rules.staff(user)) {
            throw Http.forbidden("Only moderators can feature posts.");
        }
        if (title != null) {
            post.title = title;
        }
        if (body != null) {
            post.body = body;
        }
        if (featured != null) {
            post.featured = truthy(featured);
        }
        if (title != null || body != null) {
            for (String tag : Texts.hashtags(post.title, post.body)) {
                Store.Hashtag hashtag = null;
                for (String id : post.hashtagIds) {
                    Store.Hashtag existing = store.hashtags.get(id);
                    if (existing != null && existing.tag.equalsIgnoreCase(tag)) {
                        hashtag = existing;
                    }
                }
                if (hashtag == null) {
                    post.hashtagIds.add(store.hashtag(post.communityId, tag, user.id, Instant.now()).id);
                }
            }
        }
        return Http.Resp.ok(views.post(post, user, true));
    }

    private Http.Resp delete(Http.Req req) {
        Store.User user = me(req);
        Store.Post post = visiblePost(req, req.p("id"));
        if (!post.userId.equals(user.id) && !Rules.staff(user)) {
            throw Http.forbidden("You can't delete this post.");
        }
        JsonObject view = views.post(post, user, false);
        post.deleted = true;
        return Http.Resp.ok(view);
    }

    // Likes, flags, subscriptions ---------------------------------------------------------------

    private Http.Resp likes(Http.Req req) {
        Store.User viewer = me(req);
        Store.Post post = unlockedPost(req, req.p("post_id"));
        List<Store.Like> list = new ArrayList<>();
        for (Store.Like like : post.likes.values()) {
            if (Rules.active(store.users.get(like.userId)) && !rules.blockedEitherWay(viewer.id, like.userId)) {
                list.add(like);
            }
        }
        list.sort(newestFirst(l -> l.id));
        List<Store.Like> page = page(list, l -> l.id, req.q("max_id"), req.q("min_id"), limit(req));
        return Http.Resp.ok(array(page, l -> views.like(l, viewer)));
    }

    private Http.Resp like(Http.Req req) {
        Store.User user = me(req);
        Store.Post post = actionablePost(req, req.p("post_id"));
        Store.Like like = post.likes.get(user.id);
        if (like == null) {
            like = new Store.Like();
            like.id = store.nextId();
            like.postId = post.id;
            like.userId = user.id;
            like.createdAt = Instant.now();
            post.likes.put(user.id, like);
            Store.Activity activity = record("like.create", user.id, "Post", post.id, "Post", post.id);
            notifyUser(post.userId, activity, "Post:" + post.id);
        }
        return Http.Resp.ok(views.like(like, user));
    }

    private Http.Resp unlike(Http.Req req) {
        Store.User user = me(req);
        Store.Post post = visiblePost(req, req.p("post_id"));
        Store.Like like = post.likes.remove(user.id);
        if (like == null) {
            throw Http.notFound();
        }
        return Http.Resp.ok(views.like(like, user));
    }

    private Http.Resp flag(Http.Req req) {
        Store.User user = me(req);
        Store.Post post = visiblePost(req, req.p("post_id"));
        if (post.userId.equals(user.id)) {
            throw Http.invalid("post", "can't be flagged by its author");
        }
        if (!post.flags.containsKey(user.id)) {
            post.flags.put(user.id, store.nextId());
            record("flag.create", user.id, "Post", post.id, "Post", post.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", post.flags.get(user.id));
        o.addProperty("post_id", post.id);
        return Http.Resp.ok(o);
    }

    private Http.Resp subscription(Http.Req req, boolean subscribe) {
        Store.User user = me(req);
        Store.Post post = visiblePost(req, req.p("post_id"));
        if (subscribe) {
            post.subscriberIds.add(user.id);
        } else {
            post.subscriberIds.remove(user.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("post_id", post.id);
        o.addProperty("subscribed", subscribe);
        return Http.Resp.ok(o);
    }

    // Live posts --------------------------------------------------------------------------------

    private Http.Resp stopLiveStream(Http.Req req) {
        Store.User user = me(req);
        Store.Post post = visiblePost(req, req.p("post_id"));
        if (post.liveStream == null) {
            throw Http.notFound();
        }
        if (!post.userId.equals(user.id) && !Rules.staff(user)) {
            throw Http.forbidden("Only the broadcaster can end this stream.");
        }
        post.liveStream.finished = true;
        return Http.Resp.ok(views.liveStream(post, user));
    }

    private Http.Resp postChat(Http.Req req) {
        Store.User user = me(req);
        Store.Post post = unlockedPost(req, req.p("post_id"));
        Store.Chat chat = post.chatId == null ? null : store.chats.get(post.chatId);
        if (chat == null) {
            throw Http.notFound();
        }
        return Http.Resp.ok(views.chat(chat, user, rules.actionable(post, user)));
    }

    /**
     * Sends a reaction icon of the community's reaction sets to the post's reaction channel.
     */
    private Http.Resp react(Http.Req req) {
        Store.User user = me(req);
        Store.Post post = unlockedPost(req, req.p("post_id"));
        String iconId = req.f("reaction[reaction_icon_id]");
        JsonObject icon = null;
        for (JsonElement set : store.reactionSets) {
            for (JsonElement e : Store.arr(set.getAsJsonObject(), "reaction_icons")) {
                if (e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsString().equals(iconId)) {
                    icon = e.getAsJsonObject();
                }
            }
        }
        if (icon == null) {
            throw Http.invalid("reaction_icon_id", "is not a reaction icon");
        }
        JsonObject reaction = new JsonObject();
        reaction.addProperty("id", store.nextId());
        reaction.addProperty("post_id", post.id);
        reaction.addProperty("user_id", user.id);
        reaction.add("reaction_icon", icon.deepCopy());
        reaction.addProperty("created_at", Store.iso(Instant.now()));
        publish("posts:" + post.id + ":reactions", "create", reaction);
        return Http.Resp.ok(reaction);
    }

    // Hashtags ----------------------------------------------------------------------------------

    private List<Store.Hashtag> hashtagsOf(Store.User viewer) {
        List<Store.Hashtag> list = new ArrayList<>();
        for (Store.Hashtag hashtag : store.hashtags.values()) {
            if (hashtag.communityId.equals(viewer.communityId)) {
                list.add(hashtag);
            }
        }
        return list;
    }

    private static int uses(Store.Hashtag hashtag, Instant since) {
        int count = 0;
        for (Instant use : hashtag.uses) {
            if (since == null || use.isAfter(since)) {
                count++;
            }
        }
        return count;
    }

    private Http.Resp tags(Http.Req req, String kind) {
        Store.User viewer = me(req);
        List<Store.Hashtag> list = hashtagsOf(viewer);
        Comparator<Store.Hashtag> newest = newestFirst(h -> h.id);
        switch (kind) {
            case "featured":
                list.removeIf(h -> !h.featured);
                list.sort(newest);
                break;
            case "new":
                list.sort(newest);
                break;
            case "all_time":
                list.sort(Comparator.comparingInt((Store.Hashtag h) -> uses(h, null)).reversed().thenComparing(newest));
                break;
            default: {
                Instant week = Instant.now().minus(Duration.ofDays(7));
                list.removeIf(h -> uses(h, week) == 0);
                list.sort(Comparator.comparingInt((Store.Hashtag h) -> uses(h, week)).reversed().thenComparing(newest));
            }
        }
        List<Store.Hashtag> page = page(list, h -> h.id, req.q("max_id"), req.q("min_id"), limit(req));
        return Http.Resp.ok(array(page, h -> views.hashtag(h, viewer)));
    }

    private Http.Resp tagSearch(Http.Req req) {
        Store.User viewer = me(req);
        String q = req.q("q");
        String query = q == null ? "" : (q.startsWith("#") ? q.substring(1) : q);
        List<Store.Hashtag> list = hashtagsOf(viewer);
        list.removeIf(h -> !Texts.containsIgnoreCase(h.tag, query));
        list.sort(newestFirst(h -> h.id));
        List<Store.Hashtag> page = page(list, h -> h.id, req.q("max_id"), null, limit(req));
        return Http.Resp.ok(array(page, h -> views.hashtag(h, viewer)));
    }

    private Http.Resp hashtag(Http.Req req) {
        Store.User viewer = me(req);
        String id = req.p("id");
        for (Store.Hashtag hashtag : hashtagsOf(viewer)) {
            if (hashtag.id.equals(id) || hashtag.tag.equalsIgnoreCase(id)) {
                return Http.Resp.ok(views.hashtag(hashtag, viewer));
            }
        }
        throw Http.notFound();
    }
}
