/*
 * Stand-in for the community's server: the stand-in server's chats, i.e. group chats,
 * live post chats and direct messages, chat messages with uploads, reports, introductions,
 * presence counts, and the realtime events the app listens for on them.
 */
package com.pelbetra.standin;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ApiChats extends ApiBase {

    private static final int POLL_INTERVAL_SECONDS = 10;

    ApiChats(StandInServer server, Store store, Rules rules, Views views) {
        super(server, store, rules, views);
    }

    @Override
    void routes(Http.Router r) {
        r.add("GET", "api/v1/groups/{group_id}/chat", this::groupChat);
        r.add("GET", "api/v1/chats/{chat_id}/chat_messages", this::messages);
        r.add("POST", "api/v1/chats/{chat_id}/chat_messages", this::send);
        r.add("POST", "api/v1/chats/{chat_id}/chat_messages/{id}/report", this::report);
        r.add("POST", "api/v1/chats/{chat_id}/introductions", this::introduce);
        r.add("GET", "api/v1/chats/{chat_id}/presence_count", this::presenceCount);

        r.add("GET", "api/v1/direct_messages", this::directMessages);
        r.add("POST", "api/v1/direct_messages", this::directMessage);
        r.add("GET", "api/v1/direct_messages/{id}", req -> Http.Resp.ok(member(req, req.p("id"))));
        r.add("PUT", "api/v1/direct_messages/{id}", this::updateDirectMessage);
        r.add("POST", "api/v1/direct_messages/{id}/archive", req -> archive(req, true));
        r.add("DELETE", "api/v1/direct_messages/{id}/archive", req -> archive(req, false));
    }

    // Access ------------------------------------------------------------------------------------

    private Store.Chat chat(Http.Req req, String id) {
        Store.User user = me(req);
        Store.Chat chat = store.chats.get(id);
        if (chat == null || !chat.communityId.equals(user.communityId) || !canRead(chat, user)) {
            throw Http.notFound();
        }
        if (!unlocked(chat, user)) {
            throw Http.forbidden("This chat needs a paid membership.");
        }
        return chat;
    }

    private boolean canRead(Store.Chat chat, Store.User user) {
        switch (chat.type) {
            case "direct":
                return chat.userIds.contains(user.id);
            case "group": {
                Store.Group group = store.groups.get(chat.groupId);
                return group != null && rules.canViewGroup(user, group);
            }
            default: {
                Store.Post post = store.posts.get(chat.postId);
                return post != null && rules.visible(post, user);
            }
        }
    }

    private boolean unlocked(Store.Chat chat, Store.User user) {
        if ("group".equals(chat.type)) {
            return Rules.paidAccess(user, store.groups.get(chat.groupId));
        }
        if ("post".equals(chat.type)) {
            return !rules.locked(store.posts.get(chat.postId), user);
        }
        return true;
    }

    /**
     * Whether the user may write: a direct chat's member while nobody in it turned messaging off
     * or blocks, a group's member (anyone in an open group), anyone who may act on a live post.
     */
    private boolean canWrite(Store.Chat chat, Store.User user) {
        switch (chat.type) {
            case "direct":
                for (String id : chat.userIds) {
                    if (!id.equals(user.id) && rules.blockedEitherWay(id, user.id)) {
                        return false;
                    }
                }
                for (Store.ChatMember member : store.chatMembers.values()) {
                    if (member.chatId.equals(chat.id) && Boolean.FALSE.equals(member.settings.get("messaging"))) {
                        return false;
                    }
                }
                return true;
            case "group": {
                Store.Group group = store.groups.get(chat.groupId);
                return rules.member(user.id, group.id) != null || "open".equals(group.type);
            }
            default:
                return rules.actionable(store.posts.get(chat.postId), user);
        }
    }

    private Http.Resp groupChat(Http.Req req) {
        Store.User user = me(req);
        Store.Group group = store.groups.get(req.p("group_id"));
        if (group == null || !group.communityId.equals(user.communityId)) {
            throw Http.notFound();
        }
        if (!rules.canViewGroup(user, group)) {
            throw Http.forbidden("This group is for its members.");
        }
        if (!Rules.paidAccess(user, group)) {
            throw Http.forbidden("This group needs a paid membership.");
        }
        Store.Chat chat = group.chatId == null ? null : store.chats.get(group.chatId);
        if (chat == null) {
            chat = new Store.Chat();
            chat.id = store.nextId();
            chat.communityId = group.communityId;
            chat.type = "group";
            chat.groupId = group.id;
            chat.channelName = "chats:" + chat.id;
            chat.createdAt = Instant.now();
            chat.updatedAt = chat.createdAt;
            store.chats.put(chat.id, chat);
            group.chatId = chat.id;
        }
        return Http.Resp.ok(views.chat(chat, user, canWrite(chat, user)));
    }

    // Messages ----------------------------------------------------------------------------------

    /**
     * Newest first, paged by max_id; order=asc lists those after min_id oldest first.
     */
    private Http.Resp messages(Http.Req req) {
        Store.User user = me(req);
        Store.Chat chat = chat(req, req.p("chat_id"));
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message message : store.messages.values()) {
            if (message.chatId.equals(chat.id) && !message.reportedBy.contains(user.id)
                    && !rules.blockedEitherWay(user.id, message.userId) && Rules.active(store.users.get(message.userId))) {
                list.add(message);
            }
        }
        Comparator<Store.Message> newest = newestFirst(m -> m.id);
        list.sort("asc".equals(req.q("order")) ? newest.reversed() : newest);
        List<Store.Message> page = page(list, m -> m.id, req.q("max_id"), req.q("min_id"), limit(req));
        return Http.Resp.ok(array(page, m -> views.message(m, user)));
    }

    /**
     * Posts a message (text and/or one upload); members of a direct chat get it counted as unread
     * and told on their user channel; everyone on the chat's channel gets it as "create".
     */
    private Http.Resp send(Http.Req req) {
        Store.User user = me(req);
        Store.Chat chat = chat(req, req.p("chat_id"));
        String idempotencyKey = req.header("Idempotency-Key");
        if (idempotencyKey != null && !idempotencyKey.isEmpty()) {
            for (Store.Message message : store.messages.values()) {
                if (idempotencyKey.equals(message.idempotencyKey) && message.userId.equals(user.id)
                        && message.chatId.equals(chat.id)) {
                    return Http.Resp.ok(views.message(message, user));
                }
            }
        }
        if (!canWrite(chat, user)) {
            throw Http.forbidden("You can't write in this chat.");
        }
        String body = req.f("chat_message[body]");
        String url = req.f("chat_message[direct_upload_url]");
        Store.Media media = null;
        if (url != null && !url.isEmpty()) {
            media = uploaded(url);
            if (media == null) {
                throw Http.invalid("direct_upload_url", "upload not found: " + url);
            }
        }
        if (Texts.blank(body) && media == null) {
            throw Http.invalid("body", "can't be blank");
        }
        Store.Message message = new Store.Message();
        message.id = store.nextId();
        message.chatId = chat.id;
        message.userId = user.id;
        message.body = body == null ? "" : body;
        message.media = media;
        message.type = media == null ? "text" : (mediaKind(media) == null ? "image" : mediaKind(media));
        message.idempotencyKey = idempotencyKey;
        message.createdAt = Instant.now();
        for (String username : Texts.mentions(message.body)) {
            for (Store.User mentioned : store.users.values()) {
                if (mentioned.communityId.equals(user.communityId) && Rules.active(mentioned)
                        && username.equalsIgnoreCase(mentioned.username)) {
                    message.mentionedUserIds.add(mentioned.id);
                }
            }
        }
        store.messages.put(message.id, message);
        added(chat, message);
        return Http.Resp.ok(views.message(message, user));
    }

    private void added(Store.Chat chat, Store.Message message) {
        chat.lastMessageAt = message.createdAt;
        chat.updatedAt = message.createdAt;
        publish(chat.channelName, "create", views.message(message, null));
        if (!"direct".equals(chat.type)) {
            return;
        }
        for (String id : chat.userIds) {
            Store.ChatMember member = memberOf(chat, id);
            if (!id.equals(message.userId)) {
                member.unreadCount++;
                member.archived = false;
                Store.Counts counts = store.counts(id);
                counts.chats = unreadChats(id);
                publishCounts(id);
            }
            publish("users:" + id, "chat-message", views.chatMember(member, canWrite(chat, store.users.get(id))));
        }
    }

    private int unreadChats(String userId) {
        int count = 0;
        for (Store.ChatMember member : store.chatMembers.values()) {
            if (member.userId.equals(userId) && member.unreadCount > 0) {
                count++;
            }
        }
        return count;
    }

    private Http.Resp report(Http.Req req) {
        Store.User user = me(req);
        Store.Chat chat = chat(req, req.p("chat_id"));
        Store.Message message = store.messages.get(req.p("id"));
        if (message == null || !message.chatId.equals(chat.id)) {
            throw Http.notFound();
        }
        if (message.userId.equals(user.id)) {
            throw Http.invalid("chat_message", "can't be reported by its author");
        }
        message.reportedBy.add(user.id);
        return Http.Resp.ok(views.message(message, user));
    }

    /**
     * Introduces the caller to the chat with their biography.
     */
    private Http.Resp introduce(Http.Req req) {
        Store.User user = me(req);
        Store.Chat chat = chat(req, req.p("chat_id"));
        if (!canWrite(chat, user)) {
            throw Http.forbidden("You can't write in this chat.");
        }
        Store.Message message = new Store.Message();
        message.id = store.nextId();
        message.chatId = chat.id;
        message.userId = user.id;
        message.body = user.biography == null ? "" : user.biography;
        message.type = "introduction";
        message.createdAt = Instant.now();
        store.messages.put(message.id, message);
        added(chat, message);
        return Http.Resp.ok(views.message(message, user));
    }

    private Http.Resp presenceCount(Http.Req req) {
        Store.Chat chat = chat(req, req.p("chat_id"));
        JsonObject o = new JsonObject();
        o.addProperty("count", server.presentCount("presence:" + chat.channelName));
        o.addProperty("poll_interval", POLL_INTERVAL_SECONDS);
        return Http.Resp.ok(o);
    }

    // Direct messages ---------------------------------------------------------------------------

    private Store.ChatMember memberOf(Store.Chat chat, String userId) {
        for (Store.ChatMember member : store.chatMembers.values()) {
            if (member.chatId.equals(chat.id) && member.userId.equals(userId)) {
                return member;
            }
        }
        Store.ChatMember member = new Store.ChatMember();
        member.id = store.nextId();
        member.chatId = chat.id;
        member.userId = userId;
        member.settings.put("messaging", true);
        member.settings.put("notifications", true);
        store.chatMembers.put(member.id, member);
        return member;
    }

    /**
     * The caller's state in a direct chat, by its own id or by the chat's id.
     */
    private Store.ChatMember memberFor(Http.Req req, String id) {
        Store.User user = me(req);
        Store.ChatMember member = store.chatMembers.get(id);
        if (member != null && member.userId.equals(user.id)) {
            return member;
        }
        Store.Chat chat = store.chats.get(id);
        if (chat != null && "direct".equals(chat.type) && chat.userIds.contains(user.id)) {
            return memberOf(chat, user.id);
        }
        throw Http.notFound();
    }

    private JsonObject member(Http.Req req, String id) {
        Store.ChatMember member = memberFor(req, id);
        Store.Chat chat = store.chats.get(member.chatId);
        return views.chatMember(member, canWrite(chat, me(req)));
    }

    private Http.Resp directMessages(Http.Req req) {
        Store.User user = me(req);
        boolean archived = truthy(req.q("archived"));
        List<Store.ChatMember> list = new ArrayList<>();
        for (Store.ChatMember member : store.chatMembers.values()) {
            if (member.userId.equals(user.id) && member.archived == archived) {
                Store.Chat chat = store.chats.get(member.chatId);
                if (chat.lastMessageAt != null) {
                    list.add(member);
                }
            }
        }
        list.sort(newestFirst(m -> m.id));
        List<Store.ChatMember> page = page(list, m -> m.id, req.q("max_id"), null, limit(req));
        return Http.Resp.ok(array(page, m -> views.chatMember(m, canWrite(store.chats.get(m.chatId), user))));
    }

    /**
     * The direct chat of the caller with exactly these users, started when there is none.
     */
    private Http.Resp directMessage(Http.Req req) {
        Store.User user = me(req);
        List<String> ids = new ArrayList<>();
        ids.add(user.id);
        for (String id : req.fl("user_ids[]")) {
            Store.User other = userParam(req, id);
            if (!ids.contains(other.id)) {
                ids.add(other.id);
            }
        }
        if (ids.size() < 2) {
            throw Http.invalid("user_ids", "must name another user");
        }
        for (String id : ids) {
            if (!id.equals(user.id) && !rules.canDirectMessage(user, store.users.get(id))) {
                throw Http.forbidden("You can't message this user.");
            }
        }
        List<String> sorted = new ArrayList<>(ids);
        Collections.sort(sorted);
        Store.Chat chat = null;
        for (Store.Chat existing : store.chats.values()) {
            if ("direct".equals(existing.type) && existing.communityId.equals(user.communityId)) {
                List<String> members = new ArrayList<>(existing.userIds);
                Collections.sort(members);
                if (members.equals(sorted)) {
                    chat = existing;
                }
            }
        }
        if (chat == null) {
            chat = new Store.Chat();
            chat.id = store.nextId();
            chat.communityId = user.communityId;
            chat.type = "direct";
            chat.userIds.addAll(ids);
            chat.channelName = "chats:" + chat.id;
            chat.createdAt = Instant.now();
            chat.updatedAt = chat.createdAt;
            store.chats.put(chat.id, chat);
            for (String id : ids) {
                memberOf(chat, id);
            }
        }
        return Http.Resp.ok(views.chatMember(memberOf(chat, user.id), canWrite(chat, user)));
    }

    /**
     * chat[unread_count] (the app sends 0 when the chat is read) and chat[settings][...].
     */
    private Http.Resp updateDirectMessage(Http.Req req) {
        Store.User user = me(req);
        Store.ChatMember member = memberFor(req, req.p("id"));
        String unread = req.f("chat[unread_count]");
        if (unread != null) {
            try {
                member.unreadCount = Math.max(0, Integer.parseInt(unread));
            } catch (NumberFormatException e) {
                throw Http.invalid("unread_count", "is not a number");
            }
            Store.Counts counts = store.counts(user.id);
            int chats = unreadChats(user.id);
            if (counts.chats != chats) {
                counts.chats = chats;
                publishCounts(user.id);
            }
        }
        for (Map.Entry<String, List<String>> entry : req.form.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith("chat[settings][") && key.endsWith("]") && !entry.getValue().isEmpty()) {
                member.settings.put(key.substring("chat[settings][".length(), key.length() - 1),
                        truthy(entry.getValue().get(0)));
            }
        }
        Store.Chat chat = store.chats.get(member.chatId);
        return Http.Resp.ok(views.chatMember(member, canWrite(chat, user)));
    }

    private Http.Resp archive(Http.Req req, boolean archived) {
        Store.User user = me(req);
        Store.ChatMember member = memberFor(req, req.p("id"));
        member.archived = archived;
        Store.Chat chat = store.chats.get(member.chatId);
        return Http.Resp.ok(views.chatMember(member, canWrite(chat, user)));
    }
}
