/*
 * Stand-in for the community's server: the in-memory state of the stand-in server, i.e.
 * communities, tokens, users, groups, posts, chats, activities and uploads, and the seed it
 * starts from.
 */
package com.pelbetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(ZoneOffset.UTC);

    private static final SecureRandom RANDOM = new SecureRandom();

    // Entities ----------------------------------------------------------------------------------

    static final class Community {
        String id;
        String name;
        String slug;
        String description;
        boolean open;
        boolean multi;
        boolean hasMembership;
        String ancestry = "";
        int ancestryDepth;
        String clientId;
        String clientSecret;
        Media icon;
        String customerId;
        /** The seed's other community fields (snake_case, as the app reads them). */
        JsonObject extra = new JsonObject();
        Instant createdAt;
    }

    static final class Token {
        String access;
        String refresh;
        String communityId;
        String userId;
        Instant createdAt;
        boolean revoked;
    }

    static final class User {
        String id;
        String communityId;
        String username;
        String name;
        String email;
        String password;
        String biography;
        String role = "user";
        String membershipStatus = "not_applicable";
        boolean verified;
        boolean featured;
        boolean pending;
        boolean deleted;
        Instant createdAt;
        Map<String, Boolean> settings = new LinkedHashMap<>();
        Map<String, String> customFields = new LinkedHashMap<>();
        Media icon;
        Media coverImage;
        String instagram = "";
        String twitter = "";
        String facebook = "";
        String linkedin = "";
        String termsOfServiceId;
        String customerId;
        boolean trialDialogClosed;
        boolean seenMembershipPromo;
        boolean paidAccess;
        Instant permissionsUpdatedAt;
        Set<String> subscriberIds = new LinkedHashSet<>();
        String accessCode;
    }

    /** A stored upload as the app's MediaAsset shows it: its URL and content type. */
    static final class Media {
        String url;
        String contentType;
        String dimensions;
    }

    static final class Follow {
        String id;
        String followerId;
        String followableId;
        Instant createdAt;
    }

    static final class Block {
        String id;
        String blockerId;
        String blockedId;
        Instant createdAt;
    }

    static final class Group {
        String id;
        String communityId;
        String name;
        String shortName;
        String slug;
        String description;
        String color = "#000000";
        String type = "open";
        boolean paid;
        Media icon;
        Media art;
        Map<String, String> integrations = new LinkedHashMap<>();
        Set<String> subscriberIds = new LinkedHashSet<>();
        String chatId;
        Instant createdAt;
    }

    /** A join request and, once approved, the membership (GroupUser) it became. */
    static final class Membership {
        String id;
        String joinRequestId;
        String groupId;
        String userId;
        String bio;
        String application;
        String state;
        Boolean visible;
        Instant createdAt;
    }

    static final class GroupFollow {
        String id;
        String groupId;
        String userId;
    }

    static final class Attachment {
        int position;
        Media media;
    }

    static final class LiveStream {
        String id;
        String streamKey;
        boolean finished;
        Instant connectedAt;
    }

    static final class Like {
        String id;
        String postId;
        String userId;
        Instant createdAt;
    }

    static final class Post {
        String id;
        String communityId;
        String userId;
        String groupId;
        String parentId;
        String ancestry;
        int depth;
        String title;
        String body;
        String type = "text";
        boolean featured;
        boolean hasChat;
        boolean deleted;
        List<Attachment> attachments = new ArrayList<>();
        Map<String, Like> likes = new LinkedHashMap<>();
        Map<String, String> flags = new LinkedHashMap<>();
        Set<String> subscriberIds = new LinkedHashSet<>();
        Set<String> hashtagIds = new LinkedHashSet<>();
        LiveStream liveStream;
        String chatId;
        String idempotencyKey;
        Instant createdAt;
    }

    static final class Hashtag {
        String id;
        String communityId;
        String tag;
        String latestUserId;
        boolean featured;
        Instant createdAt;
        List<Instant> uses = new ArrayList<>();
    }

    static final class Chat {
        String id;
        String communityId;
        String type;
        String groupId;
        String postId;
        String channelName;
        List<String> userIds = new ArrayList<>();
        Instant createdAt;
        Instant updatedAt;
        Instant lastMessageAt;
    }

    /** A user's own state in a direct-message chat (the app's ChatUser). */
    static final class ChatMember {
        String id;
        String chatId;
        String userId;
        int unreadCount;
        boolean archived;
        Map<String, Boolean> settings = new LinkedHashMap<>();
    }

    static final class Message {
        String id;
        String chatId;
        String userId;
        String body;
        String type = "text";
        Media media;
        List<String> mentionedUserIds = new ArrayList<>();
        Set<String> reportedBy = new LinkedHashSet<>();
        String idempotencyKey;
        Instant createdAt;
    }

    /** One thing a user did: owner, what it produced (trackable) and what it was done to. */
    static final class Activity {
        String id;
        String key;
        String ownerId;
        String trackableType;
        String trackableId;
        String recipientType;
        String recipientId;
        Instant createdAt;
    }

    /** A notification of a user: activities of one key on one target, grouped. */
    static final class Notification {
        String id;
        String userId;
        String key;
        String target;
        boolean read;
        List<String> activityIds = new ArrayList<>();
        Instant createdAt;
    }

    static final class Counts {
        int activities;
        int chats;
    }

    static final class Preuser {
        String id;
        String communityId;
        String deviceId;
        String email;
        String username;
        String firstName;
        String lastName;
        String biography;
        String password;
        String source;
        Media icon;
        String precommunityId;
        boolean preapproved;
        Instant confirmedAt;
        String confirmationToken;
        Map<String, String> customFields = new LinkedHashMap<>();
        String userId;
    }

    static final class Precommunity {
        String id;
        String deviceId;
        String name;
        String slug;
        Media icon;
        String communityId;
    }

    static final class ProviderAccount {
        String id;
        String userId;
        String provider;
        String providerId;
        String authToken;
        String secret;
    }

    static final class PushToken {
        String id;
        String userId;
        String token;
        String deviceId;
        Instant createdAt;
    }

    static final class StoredObject {
        String bucket;
        String key;
        String contentType;
        byte[] bytes;
        String etag;
    }

    static final class MultipartUpload {
        String bucket;
        String key;
        String contentType;
        Map<Integer, byte[]> parts = new java.util.TreeMap<>();
    }

    static final class Mail {
        String to;
        String subject;
        String body;
    }

    // State -------------------------------------------------------------------------------------

    private final AtomicLong ids = new AtomicLong(1000);

    final Map<String, Community> communities = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Follow> follows = new LinkedHashMap<>();
    final Map<String, Block> blocks = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Membership> memberships = new LinkedHashMap<>();
    final Map<String, GroupFollow> groupFollows = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Hashtag> hashtags = new LinkedHashMap<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final Map<String, ChatMember> chatMembers = new LinkedHashMap<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final Map<String, Activity> activities = new LinkedHashMap<>();
    final Map<String, Notification> notifications = new LinkedHashMap<>();
    final Map<String, Counts> counts = new HashMap<>();
    final Map<String, Preuser> preusers = new LinkedHashMap<>();
    final Map<String, Precommunity> precommunities = new LinkedHashMap<>();
    final Map<String, ProviderAccount> providerAccounts = new LinkedHashMap<>();
    final Map<String, PushToken> pushTokens = new LinkedHashMap<>();
    final Map<String, StoredObject> objects = new LinkedHashMap<>();
    final Map<String, MultipartUpload> multipartUploads = new HashMap<>();
    final Map<String, String[]> shortLivedTokens = new HashMap<>();
    final Map<String, String> cognitoIdentities = new LinkedHashMap<>();
    final Map<String, Set<String>> presence = new HashMap<>();
    final List<String[]> userReports = new ArrayList<>();
    final List<String[]> exports = new ArrayList<>();
    final List<Mail> mails = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    final Set<String> userTermsAccepted = new HashSet<>();

    /** Seed parts served as they are (with the ids the seed gives). */
    JsonObject termsOfService = new JsonObject();
    JsonObject privacyPolicy = new JsonObject();
    JsonObject dataPolicy = new JsonObject();
    JsonArray feedBanners = new JsonArray();
    JsonArray reactionSets = new JsonArray();
    JsonArray paywalls = new JsonArray();
    String rootCommunityId;

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String randomToken(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static String iso(Instant instant) {
        return instant == null ? null : ISO.format(instant);
    }

    static long idNum(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    Counts counts(String userId) {
        return counts.computeIfAbsent(userId, k -> new Counts());
    }

    // Seed --------------------------------------------------------------------------------------

    /**
     * Fills the store from the seed: the root community with its app client, its documents,
     * users, follows, groups and members, posts with comments and replies, banners, reaction sets
     * and paywalls.
     */
    void load(JsonObject seed) {
        Instant now = Instant.now();
        JsonObject c = seed.getAsJsonObject("community");
        Community community = new Community();
        community.id = str(c, "id");
        community.name = str(c, "name");
        community.slug = str(c, "slug");
        community.description = str(c, "description");
        community.open = bool(c, "open");
        community.multi = bool(c, "multi");
        community.hasMembership = bool(c, "has_membership");
        community.clientId = str(c, "client_id");
        community.clientSecret = str(c, "client_secret");
        community.createdAt = now;
        community.customerId = nextId();
        JsonObject extra = c.deepCopy();
        for (String key : new String[]{"id", "name", "slug", "description", "open", "multi", "has_membership",
                "client_id", "client_secret"}) {
            extra.remove(key);
        }
        community.extra = extra;
        communities.put(community.id, community);
        rootCommunityId = community.id;

        for (JsonElement e : arr(seed, "uploads")) {
            JsonObject u = e.getAsJsonObject();
            StoredObject object = new StoredObject();
            object.bucket = str(u, "bucket");
            object.key = str(u, "key");
            object.contentType = str(u, "content_type");
            object.bytes = java.util.Base64.getDecoder().decode(str(u, "base64"));
            object.etag = Aws.md5(object.bytes);
            objects.put(object.bucket + "/" + object.key, object);
        }

        termsOfService = obj(seed, "terms_of_service");
        privacyPolicy = obj(seed, "privacy_policy");
        dataPolicy = obj(seed, "data_policy");
        feedBanners = arr(seed, "feed_banners");
        reactionSets = arr(seed, "reaction_sets");
        paywalls = arr(seed, "paywalls");

        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.id = str(u, "id");
            user.communityId = community.id;
            user.username = str(u, "username");
            user.name = str(u, "name");
            user.email = str(u, "email");
            user.password = str(u, "password");
            user.biography = str(u, "biography");
            if (u.has("role")) {
                user.role = str(u, "role");
            }
            if (u.has("membership_status")) {
                user.membershipStatus = str(u, "membership_status");
            }
            user.verified = bool(u, "verified");
            user.featured = bool(u, "featured");
            user.pending = bool(u, "pending");
            user.accessCode = str(u, "access_code");
            user.createdAt = instant(u, "created_at", now);
            if (bool(u, "accepted_terms")) {
                user.termsOfServiceId = str(termsOfService, "id");
            }
            if (u.has("settings")) {
                for (Map.Entry<String, JsonElement> s : u.getAsJsonObject("settings").entrySet()) {
                    user.settings.put(s.getKey(), s.getValue().getAsBoolean());
                }
            }
            if (u.has("custom_fields")) {
                for (Map.Entry<String, JsonElement> f : u.getAsJsonObject("custom_fields").entrySet()) {
                    user.customFields.put(f.getKey(), f.getValue().getAsString());
                }
            }
            for (JsonElement p : arr(u, "provider_accounts")) {
                ProviderAccount account = new ProviderAccount();
                account.id = str(p.getAsJsonObject(), "id");
                account.userId = user.id;
                account.provider = str(p.getAsJsonObject(), "provider");
                account.providerId = str(p.getAsJsonObject(), "provider_id");
                providerAccounts.put(account.id, account);
            }
            user.customerId = nextId();
            user.permissionsUpdatedAt = now;
            users.put(user.id, user);
        }

        for (JsonElement e : arr(seed, "follows")) {
            JsonArray pair = e.getAsJsonArray();
            Follow follow = new Follow();
            follow.id = nextId();
            follow.followerId = pair.get(0).getAsString();
            follow.followableId = pair.get(1).getAsString();
            follow.createdAt = now;
            follows.put(follow.id, follow);
        }

        for (JsonElement e : arr(seed, "groups")) {
            JsonObject g = e.getAsJsonObject();
            Group group = new Group();
            group.id = str(g, "id");
            group.communityId = community.id;
            group.name = str(g, "name");
            group.shortName = str(g, "short_name");
            group.slug = str(g, "slug");
            group.description = str(g, "description");
            if (g.has("color")) {
                group.color = str(g, "color");
            }
            if (g.has("group_type")) {
                group.type = str(g, "group_type");
            }
            group.paid = bool(g, "paid");
            group.createdAt = instant(g, "created_at", now);
            groups.put(group.id, group);
            for (JsonElement m : arr(g, "members")) {
                JsonObject mo = m.getAsJsonObject();
                Membership membership = new Membership();
                membership.id = nextId();
                membership.joinRequestId = nextId();
                membership.groupId = group.id;
                membership.userId = str(mo, "user_id");
                membership.bio = str(mo, "bio");
                membership.state = "approved";
                membership.visible = true;
                membership.createdAt = now;
                memberships.put(membership.id, membership);
            }
        }

        for (JsonElement e : arr(seed, "posts")) {
            loadPost(e.getAsJsonObject(), null, community.id, now);
        }

        for (JsonElement e : arr(seed, "featured_hashtags")) {
            String tag = e.getAsString();
            for (Hashtag hashtag : hashtags.values()) {
                if (hashtag.tag.equalsIgnoreCase(tag)) {
                    hashtag.featured = true;
                }
            }
        }
    }

    private void loadPost(JsonObject p, Post parent, String communityId, Instant now) {
        Post post = new Post();
        post.id = p.has("id") ? str(p, "id") : nextId();
        post.communityId = communityId;
        post.userId = str(p, "user_id");
        post.title = str(p, "title");
        post.body = str(p, "body");
        post.featured = bool(p, "featured");
        post.createdAt = instant(p, "created_at", now);
        if (parent == null) {
            post.groupId = str(p, "group_id");
            post.depth = 0;
        } else {
            post.groupId = parent.groupId;
            post.parentId = parent.id;
            post.depth = parent.depth + 1;
            post.ancestry = parent.ancestry == null ? parent.id : parent.ancestry + "/" + parent.id;
        }
        post.subscriberIds.add(post.userId);
        posts.put(post.id, post);
        String key = parent == null ? "post.create" : parent.depth == 0 ? "comment.create" : "reply.create";
        activity(key, post.userId, post.id, parent == null ? null : parent.id, post.createdAt);
        for (String tag : Texts.hashtags(post.title, post.body)) {
            Hashtag hashtag = hashtag(communityId, tag, post.userId, post.createdAt);
            post.hashtagIds.add(hashtag.id);
        }
        for (JsonElement l : arr(p, "likes")) {
            Like like = new Like();
            like.id = nextId();
            like.postId = post.id;
            like.userId = l.getAsString();
            like.createdAt = post.createdAt;
            post.likes.put(like.userId, like);
            activity("like.create", like.userId, post.id, post.id, like.createdAt);
        }
        for (JsonElement child : arr(p, "comments")) {
            loadPost(child.getAsJsonObject(), post, communityId, now);
        }
    }

    /**
     * A seed post's or like's record in its user's activity (seeded activity notifies nobody).
     */
    private void activity(String key, String ownerId, String postId, String recipientPostId, Instant at) {
        Activity activity = new Activity();
        activity.id = nextId();
        activity.key = key;
        activity.ownerId = ownerId;
        activity.trackableType = "Post";
        activity.trackableId = postId;
        activity.recipientType = recipientPostId == null ? null : "Post";
        activity.recipientId = recipientPostId;
        activity.createdAt = at;
        activities.put(activity.id, activity);
    }

    /**
     * The community's hashtag with this tag (case-insensitive), created on first use; records the
     * use and its user.
     */
    Hashtag hashtag(String communityId, String tag, String userId, Instant at) {
        for (Hashtag hashtag : hashtags.values()) {
            if (hashtag.communityId.equals(communityId) && hashtag.tag.equalsIgnoreCase(tag)) {
                hashtag.uses.add(at);
                hashtag.latestUserId = userId;
                return hashtag;
            }
        }
        Hashtag hashtag = new Hashtag();
        hashtag.id = nextId();
        hashtag.communityId = communityId;
        hashtag.tag = tag;
        hashtag.latestUserId = userId;
        hashtag.createdAt = at;
        hashtag.uses.add(at);
        hashtags.put(hashtag.id, hashtag);
        return hashtag;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static Instant instant(JsonObject o, String key, Instant fallback) {
        String value = str(o, key);
        return value == null ? fallback : java.time.OffsetDateTime.parse(value).toInstant();
    }
}
