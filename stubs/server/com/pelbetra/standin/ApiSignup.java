/*
 * Stand-in for the community's server: the stand-in server's sign-up, i.e. preusers
 * (sign-ups in progress, email confirmation, migration into a user) and precommunities
 * (communities being created, which become communities when their creator's preuser migrates).
 */
package com.pelbetra.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class ApiSignup extends ApiBase {

    private static final Pattern SLUG = Pattern.compile("^[a-z0-9][a-z0-9-]{1,62}$");

    private static final int MIN_PASSWORD = 6;

    ApiSignup(StandInServer server, Store store, Rules rules, Views views) {
        super(server, store, rules, views);
    }

    @Override
    void routes(Http.Router r) {
        r.add("GET", "api/v1/preusers/available", this::available);
        r.add("GET", "api/v1/preusers/confirmation", this::confirm);
        r.add("GET", "preusers/confirmation", this::confirm);
        r.add("POST", "api/v1/preusers", this::createPreuser);
        r.add("GET", "api/v1/preusers/{id}", req -> Http.Resp.ok(Views.preuser(preuser(req, req.q("device_id")))));
        r.add("PUT", "api/v1/preusers/{id}", this::updatePreuser);
        r.add("DELETE", "api/v1/preusers/{id}", this::deletePreuser);
        r.add("POST", "api/v1/preusers/{id}/migrate", this::migrate);
        r.add("POST", "api/v1/preusers/{id}/resend_email", this::resendEmail);

        r.add("GET", "api/v1/precommunities/available", this::slugAvailable);
        r.add("POST", "api/v1/precommunities", this::createPrecommunity);
        r.add("GET", "api/v1/precommunities/{id}", req -> Http.Resp.ok(Views.precommunity(precommunity(req, req.q("device_id")))));
        r.add("PUT", "api/v1/precommunities/{id}", this::updatePrecommunity);
    }

    // Preusers ----------------------------------------------------------------------------------

    /**
     * The preuser of the path, only for the device that made it.
     */
    private Store.Preuser preuser(Http.Req req, String deviceId) {
        client(req);
        Store.Preuser preuser = store.preusers.get(req.p("id"));
        if (preuser == null || preuser.userId != null || deviceId == null || !deviceId.equals(preuser.deviceId)) {
            throw Http.notFound();
        }
        return preuser;
    }

    private Store.Community target(Ctx ctx, String communityId) {
        if (communityId != null) {
            Store.Community community = store.communities.get(communityId);
            if (community == null) {
                throw Http.invalid("target_community_id", "is not a community");
            }
            return community;
        }
        return ctx.community;
    }

    private boolean emailInUse(String communityId, String email, Store.Preuser except) {
        if (rules.emailTaken(communityId, email, null)) {
            return true;
        }
        for (Store.Preuser other : store.preusers.values()) {
            if (other != except && other.userId == null && other.communityId.equals(communityId)
                    && email.equalsIgnoreCase(other.email)
                    && (except == null || !other.deviceId.equals(except.deviceId))) {
                return true;
            }
        }
        return false;
    }

    private boolean usernameInUse(String communityId, String username, Store.Preuser except) {
        if (rules.usernameTaken(communityId, username, null)) {
            return true;
        }
        for (Store.Preuser other : store.preusers.values()) {
            if (other != except && other.userId == null && other.communityId.equals(communityId)
                    && username.equalsIgnoreCase(other.username)) {
                return true;
            }
        }
        return false;
    }

    private Http.Resp available(Http.Req req) {
        Ctx ctx = client(req);
        String username = req.q("username");
        String email = req.q("email");
        String deviceId = req.q("device_id");
        Store.Preuser mine = null;
        for (Store.Preuser preuser : store.preusers.values()) {
            if (deviceId != null && deviceId.equals(preuser.deviceId) && preuser.userId == null) {
                mine = preuser;
            }
        }
        String communityId = mine != null ? mine.communityId : ctx.community.id;
        boolean available;
        if (username != null) {
            available = ApiUsers.USERNAME.matcher(username).matches() && !usernameInUse(communityId, username, mine);
        } else if (email != null) {
            available = ApiUsers.EMAIL.matcher(email).matches() && !emailInUse(communityId, email, mine);
        } else {
            throw Http.invalid("username", "or email is needed");
        }
        JsonObject o = new JsonObject();
        o.addProperty("available", available);
        return Http.Resp.ok(o);
    }

    /**
     * Starts a sign-up from preuser[...] fields and sends the confirmation email; sign-ups with
     * Facebook or Twitter need those providers, which are not reachable here.
     */
    private Http.Resp createPreuser(Http.Req req) {
        Ctx ctx = client(req);
        if (req.header("X-Facebook-Token") != null || req.f("facebook[provider_id]") != null) {
            throw Http.invalid("facebook", "sign-up with Facebook is not available");
        }
        if (req.header("X-Verify-Credentials-Authorization") != null || req.f("twitter[provider_id]") != null) {
            throw Http.invalid("twitter", "sign-up with Twitter is not available");
        }
        Store.Community community = target(ctx, req.f("preuser[target_community_id]"));
        Store.Preuser preuser = new Store.Preuser();
        preuser.id = store.nextId();
        preuser.communityId = community.id;
        preuser.deviceId = req.f("preuser[device_id]");
        preuser.source = req.f("preuser[source]");
        preuser.preapproved = community.open;
        Http.Errors errors = new Http.Errors();
        if (Texts.blank(preuser.deviceId)) {
            errors.add("device_id", "can't be blank");
        }
        apply(req, preuser, community, errors);
        if (Texts.blank(preuser.email)) {
            errors.add("email", "can't be blank");
        }
        errors.throwIfAny();
        for (Store.Precommunity precommunity : store.precommunities.values()) {
            if (precommunity.communityId == null && preuser.deviceId.equals(precommunity.deviceId)) {
                preuser.precommunityId = precommunity.id;
            }
        }
        store.preusers.put(preuser.id, preuser);
        sendConfirmation(preuser);
        return Http.Resp.json(201, Views.preuser(preuser));
    }

    /**
     * Applies preuser[...] fields (form or multipart) with their checks.
     */
    private void apply(Http.Req req, Store.Preuser preuser, Store.Community community, Http.Errors errors) {
        String email = req.f("preuser[email]");
        if (email != null) {
            if (!ApiUsers.EMAIL.matcher(email).matches()) {
                errors.add("email", "is invalid");
            } else if (emailInUse(community.id, email, preuser)) {
                errors.add("email", "has already been taken");
            } else if (!email.equalsIgnoreCase(preuser.email)) {
                boolean changed = preuser.email != null;
                preuser.email = email;
                preuser.confirmedAt = null;
                if (changed) {
                    sendConfirmation(preuser);
                }
            }
        }
        String name = req.f("preuser[name]");
        if (name != null) {
            String[] parts = name.trim().split(" ", 2);
            preuser.firstName = parts[0];
            preuser.lastName = parts.length > 1 ? parts[1] : "";
        }
        if (req.f("preuser[first_name]") != null) {
            preuser.firstName = req.f("preuser[first_name]");
        }
        if (req.f("preuser[last_name]") != null) {
            preuser.lastName = req.f("preuser[last_name]");
        }
        String username = req.f("preuser[username]");
        if (username != null) {
            if (!ApiUsers.USERNAME.matcher(username).matches()) {
                errors.add("username", "is invalid");
            } else if (usernameInUse(community.id, username, preuser)) {
                errors.add("username", "has already been taken");
            } else {
                preuser.username = username;
            }
        }
        String password = req.f("preuser[password]");
        if (password != null) {
            if (password.length() < MIN_PASSWORD) {
                errors.add("password", "is too short (minimum is " + MIN_PASSWORD + " characters)");
            } else {
                preuser.password = password;
            }
        }
        if (req.f("preuser[biography]") != null) {
            preuser.biography = req.f("preuser[biography]");
        }
        String icon = req.f("preuser[icon]");
        if (icon != null) {
            Store.Media media = uploaded(icon);
            if (media == null) {
                errors.add("icon", "upload not found: " + icon);
            } else {
                preuser.icon = media;
            }
        }
        for (JsonElement e : Store.arr(community.extra, "custom_fields")) {
            JsonObject field = e.getAsJsonObject();
            String key = Store.str(field, "store_key");
            if (key == null) {
                continue;
            }
            List<String> list = req.fl("preuser[" + key + "][]");
            String value = null;
            if (!list.isEmpty()) {
                com.google.gson.JsonArray array = new com.google.gson.JsonArray();
                for (String item : list) {
                    array.add(item);
                }
                value = array.toString();
            } else if (req.f("preuser[" + key + "]") != null) {
                value = req.f("preuser[" + key + "]");
            }
            if (value != null) {
                String message = ApiUsers.validateCustomField(field, value);
                if (message != null) {
                    errors.add(key, message);
                } else {
                    preuser.customFields.put(key, value);
                }
            }
        }
    }

    private void sendConfirmation(Store.Preuser preuser) {
        preuser.confirmationToken = Store.randomToken(16);
        Store.Mail mail = new Store.Mail();
        mail.to = preuser.email;
        mail.subject = "Confirm your email";
        mail.body = views.baseUrl() + "preusers/confirmation?source=" + preuser.source + "&confirmation_token=" + preuser.confirmationToken;
        store.mails.add(mail);
    }

    /**
     * Updates the preuser from form fields, or from a multipart body of custom fields whose
     * version must be the community's (else 412).
     */
    private Http.Resp updatePreuser(Http.Req req) {
        Store.Preuser preuser = preuser(req, req.f("preuser[device_id]"));
        Store.Community community = store.communities.get(preuser.communityId);
        checkCustomFieldsVersion(req, community);
        Http.Errors errors = new Http.Errors();
        apply(req, preuser, community, errors);
        errors.throwIfAny();
        return Http.Resp.ok(Views.preuser(preuser));
    }

    private Http.Resp deletePreuser(Http.Req req) {
        Store.Preuser preuser = preuser(req, req.q("device_id"));
        store.preusers.remove(preuser.id);
        return Http.Resp.ok(Views.preuser(preuser));
    }

    /**
     * The link of the confirmation email: confirms the preuser and tells the sign-up screen on
     * the preuser's channel; an unknown token is a 404.
     */
    private Http.Resp confirm(Http.Req req) {
        String token = req.q("confirmation_token");
        for (Store.Preuser preuser : store.preusers.values()) {
            if (token != null && token.equals(preuser.confirmationToken)) {
                if (preuser.confirmedAt == null) {
                    preuser.confirmedAt = Instant.now();
                }
                publish("communities:" + preuser.communityId + ":preusers:" + preuser.id, "update", Views.preuser(preuser));
                return Http.Resp.text(200, "Your email address has been confirmed.");
            }
        }
        return Http.Resp.text(404, "This confirmation link is not valid.");
    }

    private Http.Resp resendEmail(Http.Req req) {
        Store.Preuser preuser = preuser(req, req.f("preuser[device_id]"));
        if (preuser.confirmedAt != null) {
            throw Http.invalid("email", "is already confirmed");
        }
        sendConfirmation(preuser);
        return Http.Resp.noContent();
    }

    /**
     * Turns a confirmed preuser with username and password into a user of its community (of a new
     * community when it created one); in a closed community a user who was not preapproved waits
     * for approval.
     */
    private Http.Resp migrate(Http.Req req) {
        Store.Preuser preuser = preuser(req, req.f("preuser[device_id]"));
        Http.Errors errors = new Http.Errors();
        if (preuser.confirmedAt == null) {
            errors.add("email", "is not confirmed");
        }
        if (Texts.blank(preuser.username)) {
            errors.add("username", "can't be blank");
        }
        if (preuser.password == null) {
            errors.add("password", "can't be blank");
        }
        errors.throwIfAny();
        Store.Community community = store.communities.get(preuser.communityId);
        boolean owner = false;
        if (preuser.precommunityId != null) {
            Store.Precommunity precommunity = store.precommunities.get(preuser.precommunityId);
            if (precommunity != null && precommunity.communityId == null) {
                community = create(precommunity);
                owner = true;
            }
        }
        if (usernameInUse(community.id, preuser.username, preuser) || emailInUse(community.id, preuser.email, preuser)) {
            throw Http.invalid("username", "has already been taken");
        }
        Store.User user = new Store.User();
        user.id = store.nextId();
        user.communityId = community.id;
        user.username = preuser.username;
        user.name = ((preuser.firstName == null ? "" : preuser.firstName) + " "
                + (preuser.lastName == null ? "" : preuser.lastName)).trim();
        if (user.name.isEmpty()) {
            user.name = preuser.username;
        }
        user.email = preuser.email;
        user.password = preuser.password;
        user.biography = preuser.biography;
        user.icon = preuser.icon;
        user.customFields.putAll(preuser.customFields);
        user.role = owner ? "owner" : "user";
        user.pending = !owner && !community.open && !preuser.preapproved;
        user.createdAt = Instant.now();
        user.customerId = store.nextId();
        user.permissionsUpdatedAt = user.createdAt;
        store.users.put(user.id, user);
        preuser.userId = user.id;
        return Http.Resp.ok(Views.preuser(preuser));
    }

    /**
     * A new community made from a named precommunity: its own application client and routes (the
     * root's, at its own slug), under the root.
     */
    Store.Community create(Store.Precommunity precommunity) {
        if (Texts.blank(precommunity.name)) {
            throw Http.invalid("name", "can't be blank");
        }
        Store.Community root = store.communities.get(store.rootCommunityId);
        Store.Community community = new Store.Community();
        community.id = store.nextId();
        community.name = precommunity.name;
        community.slug = precommunity.slug;
        community.description = "";
        community.open = true;
        community.multi = false;
        community.hasMembership = false;
        community.ancestry = root.ancestry.isEmpty() ? root.id : root.ancestry + "/" + root.id;
        community.ancestryDepth = root.ancestryDepth + 1;
        community.clientId = "client-" + community.id;
        community.clientSecret = Store.randomToken(16);
        community.icon = precommunity.icon;
        community.customerId = store.nextId();
        community.createdAt = Instant.now();
        JsonObject extra = root.extra.deepCopy();
        extra.remove("icon");
        extra.add("custom_fields", new com.google.gson.JsonArray());
        extra.addProperty("custom_fields_version", "");
        for (Map.Entry<String, JsonElement> route : Store.obj(extra, "routes").entrySet()) {
            route.setValue(new JsonPrimitive(route.getValue().getAsString()
                    .replace("/c/" + root.slug + "/", "/c/" + community.slug + "/")));
        }
        community.extra = extra;
        store.communities.put(community.id, community);
        precommunity.communityId = community.id;
        return community;
    }

    // Precommunities ----------------------------------------------------------------------------

    private Store.Precommunity precommunity(Http.Req req, String deviceId) {
        client(req);
        Store.Precommunity precommunity = store.precommunities.get(req.p("id"));
        if (precommunity == null || precommunity.communityId != null || deviceId == null
                || !deviceId.equals(precommunity.deviceId)) {
            throw Http.notFound();
        }
        return precommunity;
    }

    private boolean slugTaken(String slug, Store.Precommunity except) {
        for (Store.Community community : store.communities.values()) {
            if (community.slug.equalsIgnoreCase(slug)) {
                return true;
            }
        }
        for (Store.Precommunity other : store.precommunities.values()) {
            if (other != except && other.communityId == null && slug.equalsIgnoreCase(other.slug)) {
                return true;
            }
        }
        return false;
    }

    private Http.Resp slugAvailable(Http.Req req) {
        client(req);
        String slug = req.q("slug");
        Store.Precommunity mine = null;
        for (Store.Precommunity precommunity : store.precommunities.values()) {
            if (req.q("device_id") != null && req.q("device_id").equals(precommunity.deviceId)
                    && precommunity.communityId == null) {
                mine = precommunity;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("available", slug != null && SLUG.matcher(slug).matches() && !slugTaken(slug, mine));
        return Http.Resp.ok(o);
    }

    private void applyPrecommunity(Http.Req req, Store.Precommunity precommunity, Http.Errors errors) {
        String name = req.f("precommunity[name]");
        if (name != null) {
            if (Texts.blank(name)) {
                errors.add("name", "can't be blank");
            } else {
                precommunity.name = name.trim();
            }
        }
        String slug = req.f("precommunity[slug]");
        if (slug != null) {
            if (!SLUG.matcher(slug).matches()) {
                errors.add("slug", "is invalid");
            } else if (slugTaken(slug, precommunity)) {
                errors.add("slug", "has already been taken");
            } else {
                precommunity.slug = slug;
            }
        }
        String icon = req.f("precommunity[icon]");
        if (icon != null) {
            Store.Media media = uploaded(icon);
            if (media == null) {
                errors.add("icon", "upload not found: " + icon);
            } else {
                precommunity.icon = media;
            }
        }
    }

    private Http.Resp createPrecommunity(Http.Req req) {
        client(req);
        Store.Precommunity precommunity = new Store.Precommunity();
        precommunity.id = store.nextId();
        precommunity.deviceId = req.f("precommunity[device_id]");
        Http.Errors errors = new Http.Errors();
        if (Texts.blank(precommunity.deviceId)) {
            errors.add("device_id", "can't be blank");
        }
        applyPrecommunity(req, precommunity, errors);
        errors.throwIfAny();
        store.precommunities.put(precommunity.id, precommunity);
        for (Store.Preuser preuser : store.preusers.values()) {
            if (preuser.userId == null && precommunity.deviceId.equals(preuser.deviceId)) {
                preuser.precommunityId = precommunity.id;
            }
        }
        return Http.Resp.ok(Views.precommunity(precommunity));
    }

    private Http.Resp updatePrecommunity(Http.Req req) {
        Store.Precommunity precommunity = precommunity(req, req.f("precommunity[device_id]"));
        Http.Errors errors = new Http.Errors();
        applyPrecommunity(req, precommunity, errors);
        errors.throwIfAny();
        return Http.Resp.ok(Views.precommunity(precommunity));
    }
}
