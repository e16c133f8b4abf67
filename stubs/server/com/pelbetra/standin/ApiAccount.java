/*
 * Stand-in for the community's server: the stand-in server's token grants, community and
 * policy documents, permission sets, abilities, paywalls, billing customers, short-lived tokens,
 * provider accounts, push tokens, exports, feed banners, reaction sets, notification counts,
 * activities, realtime tokens and the analytics events endpoint.
 */
package com.pelbetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the account-side routes of the in-memory server: OAuth token grants, community documents,
 * billing and device records, notification counts and activities. Every handler reads and changes
 * the shared Store directly. All of them except the grant and events endpoints first resolve the
 * caller through client or me from ApiBase.
 */
final class ApiAccount extends ApiBase {

    private static final Pattern GROUP_HRN = Pattern.compile("^community:([^:]+):group:([^:]+)(:.*)?$");

    ApiAccount(StandInServer server, Store store, Rules rules, Views views) {
        super(server, store, rules, views);
    }

    @Override
    void routes(Http.Router r) {
        r.add("POST", "oauth/token", this::token);
        r.add("POST", "api/v1/ably_tokens", this::ablyToken);
        r.add("POST", "dev/events", this::event);

        r.add("GET", "api/v1/community", req -> Http.Resp.ok(views.community(client(req).community)));
        r.add("GET", "api/v1/communities/{slug}/application", this::application);
        r.add("POST", "api/v1/community/reset_password", this::resetPassword);
        r.add("GET", "api/v1/terms_of_service", req -> document(req, store.termsOfService));
        r.add("POST", "api/v1/user_terms_of_services", this::acceptTerms);
        r.add("GET", "api/v1/privacy_policy", req -> document(req, store.privacyPolicy));
        r.add("GET", "api/v1/data_policy", req -> document(req, store.dataPolicy));

        r.add("GET", "api/v1/abilities", this::abilities);
        r.add("GET", "api/v1/permission_sets/me", req -> Http.Resp.ok(rules.permissionSet(me(req))));
        r.add("GET", "api/v1/paywalls", this::paywalls);
        r.add("PUT", "api/v1/customers/{id}", this::updateCustomer);
        r.add("POST", "api/v1/short_lived_tokens", this::shortLivedToken);
        r.add("POST", "api/v1/provider_accounts", this::createProviderAccount);
        r.add("DELETE", "api/v1/provider_accounts/{id}", this::deleteProviderAccount);
        r.add("POST", "api/v1/push_tokens", this::createPushToken);
        r.add("DELETE", "api/v1/push_tokens/{token}", this::deletePushToken);
        r.add("POST", "api/v1/exports", this::export);
        r.add("GET", "api/v1/feed_banners", req -> seedList(req, store.feedBanners));
        r.add("GET", "api/v1/reaction_sets", req -> seedList(req, store.reactionSets));

        r.add("GET", "api/v1/notification_counts", req -> Http.Resp.ok(Views.counts(store.counts(me(req).id))));
        r.add("DELETE", "api/v1/notification_counts/{type}", this::resetCounts);
        r.add("GET", "api/v1/activities", this::activities);
        r.add("POST", "api/v1/activities/batch", this::activitiesBatch);
        r.add("GET", "api/v1/activities/{id}", this::activity);
    }

    // Token grants ------------------------------------------------------------------------------

    private Http.Resp token(Http.Req req) {
        String grant = req.any("grant_type");
        Store.Community community = basicClient(req);
        if (grant == null) {
            throw oauthError(400, "invalid_request", "grant_type is missing.");
        }
        switch (grant) {
            case "client_credentials": {
                requireClient(community);
                return Http.Resp.ok(issue(community, null));
            }
            case "password": {
                requireClient(community);
                String username = req.any("username");
                String password = req.any("password");
                Store.User user = null;
                for (Store.User u : store.users.values()) {
                    if (u.communityId.equals(community.id) && !u.deleted && username != null
                            && (username.equalsIgnoreCase(u.email) || username.equalsIgnoreCase(u.username))) {
                        user = u;
                    }
                }
                if (user == null || password == null || !password.equals(user.password)) {
                    throw oauthError(400, "invalid_grant", "Invalid email or password.");
                }
                if (user.pending) {
                    JsonObject body = Http.Error.errors("base", "Your membership is awaiting approval.");
                    body.addProperty("error", "pending");
                    throw new Http.Error(403, body);
                }
                return Http.Resp.ok(issue(community, user));
            }
            case "refresh_token": {
                String refresh = req.any("refresh_token");
                Store.Token old = refresh == null ? null : store.refreshTokens.get(refresh);
                if (old == null || old.revoked || (community != null && !community.id.equals(old.communityId))) {
                    throw oauthError(400, "invalid_grant", "The refresh token is invalid.");
                }
                Store.User user = old.userId == null ? null : store.users.get(old.userId);
                if (old.userId != null && (user == null || user.deleted)) {
                    throw oauthError(400, "invalid_grant", "The refresh token is invalid.");
                }
                old.revoked = true;
                store.refreshTokens.remove(refresh);
                return Http.Resp.ok(issue(store.communities.get(old.communityId), user));
            }
            case "access_code": {
                requireClient(community);
                String code = req.any("access_code");
                for (Store.User user : store.users.values()) {
                    if (user.communityId.equals(community.id) && Rules.active(user) && code != null
                            && code.equals(user.accessCode)) {
                        user.accessCode = null;
                        return Http.Resp.ok(issue(community, user));
                    }
                }
                throw oauthError(400, "invalid_grant", "The access code is invalid.");
            }
            case "facebook":
                requireClient(community);
                throw oauthError(400, "invalid_grant", "Sign-in with Facebook is not available.");
            case "twitter":
                requireClient(community);
                throw oauthError(400, "invalid_grant", "Sign-in with Twitter is not available.");
            default:
                throw oauthError(400, "unsupported_grant_type", "The grant type is not supported.");
        }
    }

    /**
     * The community whose application the Basic Authorization header names, or null.
     */
    private Store.Community basicClient(Http.Req req) {
        String header = req.header("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String id = decoded.substring(0, colon);
        String secret = decoded.substring(colon + 1);
        for (Store.Community community : store.communities.values()) {
            if (id.equals(community.clientId) && secret.equals(community.clientSecret)) {
                return community;
            }
        }
        return null;
    }

    private static void requireClient(Store.Community community) {
        if (community == null) {
            throw oauthError(401, "invalid_client", "Client authentication failed.");
        }
    }

    private static Http.Error oauthError(int status, String error, String description) {
        JsonObject body = Http.Error.errors("base", description);
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Http.Error(status, body);
    }

    private JsonObject issue(Store.Community community, Store.User user) {
        Store.Token token = new Store.Token();
        token.access = Store.randomToken(24);
        token.communityId = community.id;
        token.userId = user == null ? null : user.id;
        token.createdAt = Instant.now();
        store.tokens.put(token.access, token);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token.access);
        o.addProperty("token_type", "Bearer");
        o.addProperty("scope", user == null ? "public" : "public user");
        o.addProperty("created_at", token.createdAt.getEpochSecond());
        if (user != null) {
            token.refresh = Store.randomToken(24);
            store.refreshTokens.put(token.refresh, token);
            o.addProperty("refresh_token", token.refresh);
        }
        return o;
    }

    /**
     * A token for the realtime service, as its token-auth URL answers (Ably TokenDetails).
     */
    private Http.Resp ablyToken(Http.Req req) {
        Ctx ctx = client(req);
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        // The token is a random string made here, with a fixed one-hour life and a fixed
        // capability, and not one issued by Ably. Ably's own TokenDetails carry a token that its
        // realtime service recognises.
        o.addProperty("token", Store.randomToken(16));
        o.addProperty("issued", now);
        o.addProperty("expires", now + 3600_000L);
        o.addProperty("capability", "{\"*\":[\"subscribe\",\"presence\"]}");
        if (ctx.user != null) {
            o.addProperty("clientId", ctx.user.id);
        }
        return Http.Resp.ok(o);
    }

    /**
     * The analytics client's events: one event per request, kept in order.
     */
    private Http.Resp event(Http.Req req) {
        JsonObject event = req.jsonObject();
        if (!event.has("event")) {
            throw Http.invalid("event", "can't be blank");
        }
        store.events.add(event);
        JsonObject o = new JsonObject();
        o.addProperty("received", store.events.size());
        return Http.Resp.ok(o);
    }

    // Community ---------------------------------------------------------------------------------

    private Http.Resp application(Http.Req req) {
        client(req);
        String slug = req.p("slug");
        for (Store.Community community : store.communities.values()) {
            if (community.slug.equalsIgnoreCase(slug) || community.id.equals(slug)) {
                JsonObject o = new JsonObject();
                o.addProperty("community_id", community.id);
                o.addProperty("authorization", Views.basic(community.clientId, community.clientSecret));
                return Http.Resp.ok(o);
            }
        }
        throw Http.notFound();
    }

    /**
     * Sends a reset link when the email belongs to a member; the answer is the same either way.
     */
    private Http.Resp resetPassword(Http.Req req) {
        Ctx ctx = client(req);
        String email = req.any("email");
        if (Texts.blank(email)) {
            throw Http.invalid("email", "can't be blank");
        }
        for (Store.User user : store.users.values()) {
            if (user.communityId.equals(ctx.community.id) && !user.deleted && email.equalsIgnoreCase(user.email)) {
                Store.Mail mail = new Store.Mail();
                mail.to = user.email;
                mail.subject = "Reset your password";
                mail.body = views.baseUrl() + "users/password/edit?reset_password_token=" + Store.randomToken(16);
                store.mails.add(mail);
            }
        }
        return Http.Resp.ok(new JsonObject());
    }

    private Http.Resp document(Http.Req req, JsonObject document) {
        client(req);
        if (!document.has("id")) {
            throw Http.notFound();
        }
        return Http.Resp.ok(document);
    }

    private Http.Resp acceptTerms(Http.Req req) {
        Store.User user = me(req);
        String id = req.f("user_terms_of_service[terms_of_service_id]");
        boolean accepted = truthy(req.f("user_terms_of_service[accepted]"));
        if (id == null || !id.equals(Store.str(store.termsOfService, "id"))) {
            throw Http.invalid("terms_of_service_id", "is not the current terms of service");
        }
        if (!accepted) {
            throw Http.invalid("accepted", "must be accepted");
        }
        user.termsOfServiceId = id;
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId());
        o.addProperty("terms_of_service_id", id);
        o.addProperty("user_id", user.id);
        o.addProperty("accepted", true);
        return Http.Resp.ok(o);
    }

    // Permissions, abilities, paywalls, billing --------------------------------------------------

    private Http.Resp abilities(Http.Req req) {
        Ctx ctx = client(req);
        return Http.Resp.ok(ctx.user == null ? new JsonArray() : Rules.abilities(ctx.user));
    }

    /**
     * The paywalls in front of a resource: a paid group's (also for its posts), or the
     * community's membership paywall.
     */
    private Http.Resp paywalls(Http.Req req) {
        Store.User user = me(req);
        String hrn = req.q("hrn");
        JsonArray result = new JsonArray();
        if (hrn == null) {
            return Http.Resp.ok(result);
        }
        Matcher matcher = GROUP_HRN.matcher(hrn);
        String groupId = matcher.matches() ? matcher.group(2) : null;
        for (JsonElement e : store.paywalls) {
            JsonObject paywall = e.getAsJsonObject();
            String resource = Store.str(paywall, "resource");
            boolean applies = groupId != null
                    ? ("group:" + groupId).equals(resource)
                    : "community".equals(resource) && hrn.startsWith("community:" + user.communityId);
            if (applies) {
                JsonObject o = paywall.deepCopy();
                o.remove("resource");
                result.add(o);
            }
        }
        return Http.Resp.ok(result);
    }

    private Http.Resp updateCustomer(Http.Req req) {
        Store.User user = me(req);
        if (!req.p("id").equals(user.customerId)) {
            throw Http.notFound();
        }
        String trialDialogClosed = req.f("customer[trial_dialog_closed]");
        if (trialDialogClosed != null) {
            user.trialDialogClosed = truthy(trialDialogClosed);
        }
        String seenPromo = req.f("customer[seen_membership_promo]");
        if (seenPromo != null) {
            user.seenMembershipPromo = truthy(seenPromo);
        }
        return Http.Resp.ok(views.customer(user));
    }

    private Http.Resp shortLivedToken(Http.Req req) {
        Store.User user = me(req);
        String token = Store.randomToken(16);
        Instant expires = Instant.now().plusSeconds(60);
        store.shortLivedTokens.put(token, new String[]{user.id, Store.iso(expires)});
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("expires_at", Store.iso(expires));
        return Http.Resp.ok(o);
    }

    // Provider accounts, push tokens, exports ----------------------------------------------------

    private Http.Resp createProviderAccount(Http.Req req) {
        Store.User user = me(req);
        String provider = req.f("provider_account[provider]");
        String providerId = req.f("provider_account[provider_id]");
        Http.Errors errors = new Http.Errors();
        if (Texts.blank(provider)) {
            errors.add("provider", "can't be blank");
        }
        if (Texts.blank(providerId)) {
            errors.add("provider_id", "can't be blank");
        }
        errors.throwIfAny();
        for (Store.ProviderAccount account : store.providerAccounts.values()) {
            if (account.provider.equals(provider) && account.providerId.equals(providerId)) {
                throw Http.invalid("provider_id", "is already connected to an account");
            }
            if (account.userId.equals(user.id) && account.provider.equals(provider)) {
                throw Http.invalid("provider", "is already connected");
            }
        }
        Store.ProviderAccount account = new Store.ProviderAccount();
        account.id = store.nextId();
        account.userId = user.id;
        account.provider = provider;
        account.providerId = providerId;
        account.authToken = req.f("provider_account[auth_token]");
        account.secret = req.f("provider_account[auth_token_secret]");
        store.providerAccounts.put(account.id, account);
        return Http.Resp.ok(Views.providerAccount(account));
    }

    private Http.Resp deleteProviderAccount(Http.Req req) {
        Store.User user = me(req);
        Store.ProviderAccount account = store.providerAccounts.get(req.p("id"));
        if (account == null || !account.userId.equals(user.id)) {
            throw Http.notFound();
        }
        store.providerAccounts.remove(account.id);
        return Http.Resp.ok(Views.providerAccount(account));
    }

    private Http.Resp createPushToken(Http.Req req) {
        Store.User user = me(req);
        String token = req.f("push_token[token]");
        if (Texts.blank(token)) {
            throw Http.invalid("token", "can't be blank");
        }
        Store.PushToken pushToken = null;
        for (Store.PushToken existing : store.pushTokens.values()) {
            if (existing.token.equals(token) && existing.userId.equals(user.id)) {
                pushToken = existing;
            }
        }
        if (pushToken == null) {
            pushToken = new Store.PushToken();
            pushToken.id = store.nextId();
            pushToken.token = token;
            pushToken.userId = user.id;
            pushToken.createdAt = Instant.now();
            store.pushTokens.put(pushToken.id, pushToken);
        }
        pushToken.deviceId = req.f("push_token[device_id]");
        return Http.Resp.ok(pushToken(pushToken));
    }

    /**
     * Removes the caller's registration of the token; answers the same when it was not registered.
     */
    private Http.Resp deletePushToken(Http.Req req) {
        Store.User user = me(req);
        String token = req.p("token");
        Store.PushToken removed = null;
        for (Store.PushToken existing : new ArrayList<>(store.pushTokens.values())) {
            if (existing.token.equals(token) && existing.userId.equals(user.id)) {
                store.pushTokens.remove(existing.id);
                removed = existing;
            }
        }
        if (removed == null) {
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return Http.Resp.ok(o);
        }
        return Http.Resp.ok(pushToken(removed));
    }

    private static JsonObject pushToken(Store.PushToken token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", token.id);
        o.addProperty("token", token.token);
        o.addProperty("device_id", token.deviceId);
        o.addProperty("created_at", Store.iso(token.createdAt));
        return o;
    }

    private Http.Resp export(Http.Req req) {
        Store.User user = me(req);
        store.exports.add(new String[]{user.id, Store.iso(Instant.now())});
        Store.Mail mail = new Store.Mail();
        mail.to = user.email;
        mail.subject = "Your data export";
        mail.body = "Your data export has been requested.";
        store.mails.add(mail);
        return Http.Resp.text(200, "Your data export has been requested; it will be sent to " + user.email + ".");
    }

    private Http.Resp seedList(Http.Req req, JsonArray list) {
        me(req);
        return Http.Resp.ok(list);
    }

    // Notification counts and activities ---------------------------------------------------------

    private Http.Resp resetCounts(Http.Req req) {
        Store.User user = me(req);
        Store.Counts counts = store.counts(user.id);
        switch (req.p("type")) {
            case "activities":
                counts.activities = 0;
                break;
            case "chats":
                counts.chats = 0;
                break;
            default:
                throw Http.notFound();
        }
        publishCounts(user.id);
        return Http.Resp.ok(Views.counts(counts));
    }

    private List<Store.Notification> notificationsOf(Store.User user) {
        List<Store.Notification> list = new ArrayList<>();
        for (Store.Notification notification : store.notifications.values()) {
            if (notification.userId.equals(user.id)) {
                list.add(notification);
            }
        }
        list.sort(newestFirst(n -> n.id));
        return list;
    }

    private Http.Resp activities(Http.Req req) {
        Store.User user = me(req);
        List<Store.Notification> page = page(notificationsOf(user), n -> n.id, req.q("max_id"), req.q("min_id"), limit(req));
        return Http.Resp.ok(array(page, n -> views.notification(n, user)));
    }

    private Http.Resp activity(Http.Req req) {
        Store.User user = me(req);
        Store.Notification notification = store.notifications.get(req.p("id"));
        if (notification == null || !notification.userId.equals(user.id)) {
            throw Http.notFound();
        }
        return Http.Resp.ok(views.notification(notification, user));
    }

    /**
     * Marks read, deletes and marks unread the caller's notifications; answers those changed.
     */
    private Http.Resp activitiesBatch(Http.Req req) {
        Store.User user = me(req);
        JsonArray changed = new JsonArray();
        for (String id : req.fl("read_ids[]")) {
            Store.Notification n = store.notifications.get(id);
            if (n != null && n.userId.equals(user.id)) {
                n.read = true;
                changed.add(views.notification(n, user));
            }
        }
        for (String id : req.fl("unread_ids[]")) {
            Store.Notification n = store.notifications.get(id);
            if (n != null && n.userId.equals(user.id)) {
                n.read = false;
                changed.add(views.notification(n, user));
            }
        }
        for (String id : req.fl("delete_ids[]")) {
            Store.Notification n = store.notifications.get(id);
            if (n != null && n.userId.equals(user.id)) {
                changed.add(views.notification(n, user));
                store.notifications.remove(id);
            }
        }
        return Http.Resp.ok(changed);
    }
}
