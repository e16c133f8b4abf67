/*
 * Stand-in for the community's server: the JSON the stand-in server answers with, in the
 * shapes the app's models read (snake_case names, ISO-8601 dates with millis and offset), as seen
 * by the requesting user.
 */
package com.pelbetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Turns records in the shared Store into the JSON objects the app reads, shaped for one viewer.
 * Rules decides direct-message rights, follows, blocks, visibility and whether a paid post is
 * locked. A locked post gets an empty body, only square and thumbnail media, no playback URL and
 * no latest comments. Views nest: post embeds its author through user and up to three newest
 * visible comments through post again with comments off, and notification embeds up to five
 * activities whose trackable and recipient are built by type. Follower, member, child and
 * descendant counts are found by scanning store collections on every call.
 */
final class Views {

    private final Store store;
    private final Rules rules;
    private final String baseUrl;

    Views(Store store, Rules rules, String baseUrl) {
        this.store = store;
        this.rules = rules;
        this.baseUrl = baseUrl;
    }

    String baseUrl() {
        return baseUrl;
    }

    // Media -------------------------------------------------------------------------------------

    /**
     * The renditions of a stored upload; there is no transcoding here, so each is the upload itself.
     */
    static JsonObject media(Store.Media media) {
        JsonObject o = new JsonObject();
        if (media == null || media.url == null) {
            return o;
        }
        boolean video = media.contentType != null && media.contentType.startsWith("video/");
        o.addProperty("square", video ? null : media.url);
        o.addProperty("low_resolution", media.url);
        o.addProperty("standard_resolution", media.url);
        o.addProperty("high_resolution", media.url);
        o.addProperty("original", media.url);
        o.addProperty("thumbnail", video ? null : media.url);
        o.addProperty("hls", (String) null);
        o.addProperty("preview", (String) null);
        return o;
    }

    /**
     * What a locked (paid) post shows of a media upload: the small renditions only.
     */
    private static JsonObject lockedMedia(Store.Media media) {
        JsonObject full = media(media);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"square", "thumbnail"}) {
            if (full.has(key)) {
                o.add(key, full.get(key));
            }
        }
        return o;
    }

    // Community ---------------------------------------------------------------------------------

    JsonObject community(Store.Community c) {
        JsonObject o = c.extra.deepCopy();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("slug", c.slug);
        o.addProperty("description", c.description);
        o.addProperty("open", c.open);
        o.addProperty("multi", c.multi);
        o.addProperty("has_membership", c.hasMembership);
        o.addProperty("ancestry", c.ancestry);
        o.addProperty("ancestry_depth", c.ancestryDepth);
        if (c.icon != null) {
            o.add("icon", media(c.icon));
        }
        String termsUpdatedAt = Store.str(store.termsOfService, "updated_at");
        if (termsUpdatedAt != null) {
            o.addProperty("terms_updated_at", termsUpdatedAt);
        }
        boolean hasGroup = false;
        for (Store.Group group : store.groups.values()) {
            hasGroup |= group.communityId.equals(c.id);
        }
        o.addProperty("has_group", hasGroup);
        JsonObject customer = new JsonObject();
        customer.addProperty("id", c.customerId);
        customer.addProperty("delinquent", false);
        customer.add("delinquent_reason", JsonNull.INSTANCE);
        o.add("billing_customer", customer);
        return o;
    }

    // Users -------------------------------------------------------------------------------------

    JsonObject user(Store.User u, Store.User viewer) {
        JsonObject o = new JsonObject();
        boolean self = viewer != null && viewer.id.equals(u.id);
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("name", u.name);
        o.addProperty("biography", u.biography);
        o.addProperty("created_at", Store.iso(u.createdAt));
        o.addProperty("role", u.role);
        o.addProperty("verified", u.verified);
        o.addProperty("community_id", u.communityId);
        o.addProperty("can_direct_message", rules.canDirectMessage(viewer, u));
        long following = 1;
        long followers = 1;
        for (Store.Follow follow : store.follows.values()) {
            if (follow.followerId.equals(u.id) && activeUser(follow.followableId)) {
                following++;
            }
            if (follow.followableId.equals(u.id) && activeUser(follow.followerId)) {
                followers++;
            }
        }
        // The counts include the user's own follow of themselves, as the app expects (it shows
        // each count minus one).
        o.addProperty("follows_count", following);
        o.addProperty("followings_count", followers);
        long posts = 0;
        for (Store.Post post : store.posts.values()) {
            if (post.userId.equals(u.id) && !post.deleted && post.parentId == null) {
                posts++;
            }
        }
        o.addProperty("posts_count", posts);
        o.addProperty("subscribers_count", u.subscriberIds.size());
        o.add("icon", media(u.icon));
        o.add("cover_image", media(u.coverImage));
        o.addProperty("instagram", u.instagram);
        o.addProperty("twitter", u.twitter);
        o.addProperty("facebook", u.facebook);
        o.addProperty("linkedin", u.linkedin);
        JsonObject customFields = new JsonObject();
        Store.Community community = store.communities.get(u.communityId);
        // The user's own invite link: the community's invite route, then the username.
        o.addProperty("invite_url", Store.str(Store.obj(community.extra, "routes"), "invite_url") + "/" + u.username);
        for (Map.Entry<String, String> entry : u.customFields.entrySet()) {
            if (self || "profile".equals(customFieldVisibility(community, entry.getKey()))) {
                customFields.addProperty(entry.getKey(), entry.getValue());
            }
        }
        o.add("custom_fields", customFields);
        JsonArray providerAccounts = new JsonArray();
        if (self) {
            o.addProperty("email", u.email);
            o.addProperty("community_membership_status", u.membershipStatus);
            JsonObject settings = new JsonObject();
            for (Map.Entry<String, Boolean> entry : u.settings.entrySet()) {
                settings.addProperty(entry.getKey(), entry.getValue());
            }
            o.add("settings", settings);
            o.add("billing_customer", customer(u));
            for (Store.ProviderAccount account : store.providerAccounts.values()) {
                if (account.userId.equals(u.id)) {
                    providerAccounts.add(providerAccount(account));
                }
            }
            JsonObject terms = new JsonObject();
            terms.addProperty("terms_of_service_id", u.termsOfServiceId);
            o.add("terms_of_service", terms);
        }
        o.add("provider_accounts", providerAccounts);
        if (viewer != null && !self) {
            Store.Follow follow = rules.follow(viewer.id, u.id);
            if (follow != null) {
                JsonObject f = new JsonObject();
                f.addProperty("id", follow.id);
                f.addProperty("blocked", rules.block(u.id, viewer.id) != null);
                o.add("follow", f);
            }
            Store.Block block = rules.block(viewer.id, u.id);
            if (block != null) {
                o.addProperty("block_id", block.id);
            }
            o.addProperty("subscribed", u.subscriberIds.contains(viewer.id));
        }
        return o;
    }

    /**
     * The stored user with this id as the viewer sees them, or JSON null when there is none.
     */
    private JsonElement userOrNull(String id, Store.User viewer) {
        Store.User user = store.users.get(id);
        return user == null ? JsonNull.INSTANCE : user(user, viewer);
    }

    private boolean activeUser(String id) {
        return Rules.active(store.users.get(id));
    }

    static String customFieldVisibility(Store.Community community, String storeKey) {
        if (community == null) {
            return null;
        }
        for (JsonElement e : Store.arr(community.extra, "custom_fields")) {
            JsonObject field = e.getAsJsonObject();
            if (storeKey.equals(Store.str(field, "store_key"))) {
                return Store.str(field, "visibility");
            }
        }
        return null;
    }

    JsonObject customer(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.customerId);
        boolean delinquent = "payment_issue".equals(u.membershipStatus) || "reauthorize_payment".equals(u.membershipStatus);
        o.addProperty("delinquent", delinquent);
        o.addProperty("delinquent_reason", delinquent ? "past_due" : null);
        o.addProperty("trial_dialog_closed", u.trialDialogClosed);
        o.addProperty("seen_membership_promo", u.seenMembershipPromo);
        return o;
    }

    static JsonObject providerAccount(Store.ProviderAccount account) {
        JsonObject o = new JsonObject();
        o.addProperty("id", account.id);
        o.addProperty("provider", account.provider);
        return o;
    }

    JsonObject userFollow(String id, String followerId, String followableId, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("follower", userOrNull(followerId, viewer));
        o.add("followable", userOrNull(followableId, viewer));
        return o;
    }

    // Groups ------------------------------------------------------------------------------------

    JsonObject group(Store.Group g, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("short_name", g.shortName);
        o.addProperty("description", g.description);
        o.addProperty("slug", g.slug);
        o.addProperty("color", g.color);
        o.addProperty("group_type", g.type);
        o.addProperty("paid", g.paid);
        o.addProperty("hrn", Rules.hrn(g));
        int count = 0;
        for (Store.Membership membership : store.memberships.values()) {
            if (membership.groupId.equals(g.id) && "approved".equals(membership.state) && activeUser(membership.userId)) {
                count++;
            }
        }
        o.addProperty("users_count", count);
        o.add("icon", media(g.icon));
        o.add("art", media(g.art));
        JsonObject integrations = new JsonObject();
        for (Map.Entry<String, String> entry : g.integrations.entrySet()) {
            integrations.addProperty(entry.getKey(), entry.getValue());
        }
        o.add("integrations", integrations);
        if (viewer != null) {
            Store.Membership request = rules.request(viewer.id, g.id);
            o.addProperty("membership", request == null ? null : request.state);
            o.addProperty("subscribed", g.subscriberIds.contains(viewer.id));
            for (Store.GroupFollow follow : store.groupFollows.values()) {
                if (follow.groupId.equals(g.id) && follow.userId.equals(viewer.id)) {
                    JsonObject f = new JsonObject();
                    f.addProperty("id", follow.id);
                    f.addProperty("blocked", false);
                    o.add("follow", f);
                }
            }
        }
        return o;
    }

    JsonObject groupUser(Store.Membership m, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("group_id", m.groupId);
        o.add("user", userOrNull(m.userId, viewer));
        o.addProperty("bio", m.bio);
        o.addProperty("visible", m.visible == null || m.visible);
        return o;
    }

    static JsonObject joinRequest(Store.Membership m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.joinRequestId);
        o.addProperty("user_id", m.userId);
        o.addProperty("group_id", m.groupId);
        o.addProperty("state", m.state);
        o.addProperty("created_at", Store.iso(m.createdAt));
        return o;
    }

    static JsonObject groupFollow(Store.GroupFollow follow) {
        JsonObject o = new JsonObject();
        o.addProperty("id", follow.id);
        o.addProperty("group_id", follow.groupId);
        o.addProperty("user_id", follow.userId);
        return o;
    }

    // Posts -------------------------------------------------------------------------------------

    JsonObject post(Store.Post p, Store.User viewer, boolean withComments) {
        boolean locked = rules.locked(p, viewer);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("post_type", p.type);
        o.addProperty("featured", p.featured);
        o.addProperty("actionable", rules.actionable(p, viewer));
        o.addProperty("paid", rules.paid(p));
        o.addProperty("media_processing", false);
        o.addProperty("likes_count", p.likes.size());
        int children = 0;
        int descendants = 0;
        Store.Post latestVerifiedComment = null;
        List<Store.Post> childPosts = new ArrayList<>();
        for (Store.Post other : store.posts.values()) {
            if (other.deleted || !rules.visible(other, viewer)) {
                continue;
            }
            if (p.id.equals(other.parentId)) {
                children++;
                childPosts.add(other);
                Store.User author = store.users.get(other.userId);
                if (author != null && author.verified
                        && (latestVerifiedComment == null || Store.idNum(other.id) > Store.idNum(latestVerifiedComment.id))) {
                    latestVerifiedComment = other;
                }
            }
            if (other.ancestry != null && java.util.Arrays.asList(other.ancestry.split("/")).contains(p.id)) {
                descendants++;
            }
        }
        o.addProperty("children_count", children);
        o.addProperty("descendants_count", descendants);
        o.addProperty("flags_count", p.flags.size());
        o.addProperty("ancestry_depth", p.depth);
        o.addProperty("parent_id", p.parentId);
        o.addProperty("ancestry", p.ancestry);
        o.add("user", userOrNull(p.userId, viewer));
        o.addProperty("user_id", p.userId);
        o.addProperty("created_at", Store.iso(p.createdAt));
        JsonArray groups = new JsonArray();
        Store.Group group = rules.group(p);
        if (group != null) {
            JsonObject g = new JsonObject();
            g.addProperty("id", group.id);
            g.addProperty("name", group.name);
            g.addProperty("short_name", group.shortName);
            g.addProperty("slug", group.slug);
            g.addProperty("color", group.color);
            g.addProperty("hrn", Rules.hrn(group));
            groups.add(g);
        }
        o.add("groups", groups);
        o.addProperty("title", p.title);
        o.addProperty("body", locked ? "" : p.body);
        o.add("source", JsonNull.INSTANCE);
        o.add("source_id", JsonNull.INSTANCE);
        o.add("source_link", JsonNull.INSTANCE);
        o.addProperty("sponsored", false);
        o.add("sponsor_logo", new JsonObject());
        JsonArray attachments = new JsonArray();
        for (Store.Attachment attachment : p.attachments) {
            JsonObject a = new JsonObject();
            a.addProperty("position", attachment.position);
            a.add("attachment", locked ? lockedMedia(attachment.media) : media(attachment.media));
            a.addProperty("attachment_content_type", attachment.media.contentType);
            a.addProperty("attachment_dimensions", attachment.media.dimensions);
            attachments.add(a);
        }
        o.add("attachments", attachments);
        o.addProperty("hrn", rules.hrn(p));
        if (viewer != null) {
            o.addProperty("subscribed", p.subscriberIds.contains(viewer.id));
        }
        o.addProperty("reaction_channel_name", "posts:" + p.id + ":reactions");
        o.addProperty("has_chat", p.hasChat);
        Store.Chat chat = p.chatId == null ? null : store.chats.get(p.chatId);
        o.addProperty("channel_name", chat != null ? chat.channelName : "posts:" + p.id);
        if (p.liveStream != null) {
            o.add("live_stream", liveStream(p, viewer));
        }
        JsonObject userActivity = new JsonObject();
        boolean commented = false;
        if (viewer != null) {
            for (Store.Post child : childPosts) {
                commented |= child.userId.equals(viewer.id);
            }
        }
        userActivity.addProperty("like", String.valueOf(viewer != null && p.likes.containsKey(viewer.id)));
        userActivity.addProperty("flag", String.valueOf(viewer != null && p.flags.containsKey(viewer.id)));
        userActivity.addProperty("comment", String.valueOf(commented));
        o.add("user_activity", userActivity);
        JsonObject verifiedActivity = new JsonObject();
        Store.Like latestVerifiedLike = null;
        for (Store.Like like : p.likes.values()) {
            Store.User liker = store.users.get(like.userId);
            if (liker != null && liker.verified && Rules.active(liker)) {
                latestVerifiedLike = like;
            }
        }
        if (latestVerifiedLike != null) {
            verifiedActivity.addProperty("like", store.users.get(latestVerifiedLike.userId).name);
        }
        if (latestVerifiedComment != null) {
            verifiedActivity.addProperty("comment", store.users.get(latestVerifiedComment.userId).name);
        }
        o.add("verified_activity", verifiedActivity);
        if (withComments) {
            JsonArray latest = new JsonArray();
            if (!locked) {
                childPosts.sort(Comparator.comparingLong((Store.Post c) -> Store.idNum(c.id)).reversed());
                for (int i = 0; i < childPosts.size() && i < 3; i++) {
                    latest.add(post(childPosts.get(i), viewer, false));
                }
            }
            o.add("latest_comments", latest);
        }
        o.add("urls", new JsonArray());
        JsonObject metadata = new JsonObject();
        metadata.addProperty("share_url", baseUrl + "posts/" + p.id);
        o.add("metadata", metadata);
        return o;
    }

    JsonObject liveStream(Store.Post p, Store.User viewer) {
        Store.LiveStream stream = p.liveStream;
        boolean owner = viewer != null && viewer.id.equals(p.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", stream.id);
        // the stand-in's own address takes the ingest's connection (no video is sent to it)
        o.addProperty("ingest_full_url", owner ? "rtmp://" + java.net.URI.create(baseUrl).getAuthority() + "/live/" + stream.streamKey : null);
        o.addProperty("playback_url", rules.locked(p, viewer) ? null : baseUrl + "live/" + stream.id + "/index.m3u8");
        o.addProperty("can_broadcast", owner && !stream.finished);
        o.addProperty("finished", stream.finished);
        o.addProperty("connected_at", Store.iso(stream.connectedAt));
        return o;
    }

    JsonObject like(Store.Like like, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", like.id);
        o.addProperty("post_id", like.postId);
        o.addProperty("created_at", Store.iso(like.createdAt));
        o.add("user", userOrNull(like.userId, viewer));
        return o;
    }

    JsonObject hashtag(Store.Hashtag h, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id);
        o.addProperty("tag", h.tag);
        o.addProperty("posts_count", h.uses.size());
        o.add("latest_user", h.latestUserId == null ? JsonNull.INSTANCE : userOrNull(h.latestUserId, viewer));
        return o;
    }

    // Chats -------------------------------------------------------------------------------------

    JsonObject chat(Store.Chat c, Store.User viewer, boolean actionable) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("chat_type", c.type);
        o.addProperty("channel_name", c.channelName);
        o.addProperty("actionable", actionable);
        o.addProperty("created_at", Store.iso(c.createdAt));
        o.addProperty("updated_at", Store.iso(c.updatedAt));
        o.addProperty("last_message_at", Store.iso(c.lastMessageAt));
        if ("direct".equals(c.type)) {
            JsonArray users = new JsonArray();
            for (String id : c.userIds) {
                Store.User user = store.users.get(id);
                if (user != null) {
                    users.add(user(user, viewer));
                }
            }
            o.add("users", users);
        }
        return o;
    }

    JsonObject chatMember(Store.ChatMember m, boolean actionable) {
        Store.User user = store.users.get(m.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("chat_id", m.chatId);
        o.add("chat", chat(store.chats.get(m.chatId), user, actionable));
        o.addProperty("unread_count", m.unreadCount);
        o.addProperty("archived", m.archived);
        JsonObject settings = new JsonObject();
        for (Map.Entry<String, Boolean> entry : m.settings.entrySet()) {
            settings.addProperty(entry.getKey(), entry.getValue());
        }
        o.add("settings", settings);
        return o;
    }

    JsonObject message(Store.Message m, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("chat_id", m.chatId);
        o.add("user", userOrNull(m.userId, viewer));
        o.addProperty("body", m.body);
        o.add("urls", new JsonArray());
        o.add("media", m.media == null ? JsonNull.INSTANCE : media(m.media));
        o.addProperty("media_dimensions", m.media == null ? null : m.media.dimensions);
        o.addProperty("created_at", Store.iso(m.createdAt));
        JsonArray mentioned = new JsonArray();
        for (String id : m.mentionedUserIds) {
            mentioned.add(id);
        }
        o.add("mentioned_user_ids", mentioned);
        o.addProperty("message_type", m.type);
        o.addProperty("media_processing", false);
        o.addProperty("media_transcoding", false);
        return o;
    }

    // Activities --------------------------------------------------------------------------------

    JsonObject activity(Store.Activity a, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("key", a.key);
        o.addProperty("created_at", Store.iso(a.createdAt));
        o.addProperty("owner_type", "User");
        o.add("owner", userOrNull(a.ownerId, viewer));
        o.addProperty("trackable_type", a.trackableType);
        o.add("trackable", model(a.trackableType, a.trackableId, viewer));
        o.addProperty("recipient_type", a.recipientType);
        o.add("recipient", model(a.recipientType, a.recipientId, viewer));
        return o;
    }

    private JsonElement model(String type, String id, Store.User viewer) {
        if (type == null || id == null) {
            return JsonNull.INSTANCE;
        }
        switch (type) {
            case "User": {
                return userOrNull(id, viewer);
            }
            case "Post": {
                Store.Post post = store.posts.get(id);
                return post == null ? JsonNull.INSTANCE : post(post, viewer, false);
            }
            case "Group": {
                Store.Group group = store.groups.get(id);
                return group == null ? JsonNull.INSTANCE : group(group, viewer);
            }
            default: {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                return o;
            }
        }
    }

    JsonObject notification(Store.Notification n, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("key", n.key);
        o.addProperty("count", n.activityIds.size());
        o.addProperty("read", n.read);
        o.addProperty("created_at", Store.iso(n.createdAt));
        JsonArray latest = new JsonArray();
        for (int i = n.activityIds.size() - 1; i >= 0 && latest.size() < 5; i--) {
            Store.Activity activity = store.activities.get(n.activityIds.get(i));
            if (activity != null) {
                latest.add(activity(activity, viewer));
            }
        }
        o.add("latest_activities", latest);
        return o;
    }

    static JsonObject counts(Store.Counts counts) {
        JsonObject o = new JsonObject();
        o.addProperty("activities", counts.activities);
        o.addProperty("chats", counts.chats);
        return o;
    }

    // Sign-up -----------------------------------------------------------------------------------

    static JsonObject preuser(Store.Preuser p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("email", p.email);
        o.addProperty("username", p.username);
        o.addProperty("first_name", p.firstName);
        o.addProperty("last_name", p.lastName);
        o.addProperty("biography", p.biography);
        o.add("icon", media(p.icon));
        o.addProperty("precommunity_id", p.precommunityId);
        o.addProperty("preapproved", p.preapproved);
        o.addProperty("confirmed_at", Store.iso(p.confirmedAt));
        JsonObject customFields = new JsonObject();
        for (Map.Entry<String, String> entry : p.customFields.entrySet()) {
            customFields.addProperty(entry.getKey(), entry.getValue());
        }
        o.add("custom_fields", customFields);
        return o;
    }

    static JsonObject precommunity(Store.Precommunity p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("slug", p.slug);
        o.add("icon", media(p.icon));
        return o;
    }

    static String basic(String clientId, String clientSecret) {
        return "Basic " + Base64.getEncoder().encodeToString((clientId + ":" + clientSecret)
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
