/*
 * Stand-in for the community's server: the stand-in server's groups, i.e. group search
 * and lookup, join requests, group follows and subscriptions, and group users (memberships).
 */
package com.pelbetra.standin;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ApiGroups extends ApiBase {

    ApiGroups(StandInServer server, Store store, Rules rules, Views views) {
        super(server, store, rules, views);
    }

    @Override
    void routes(Http.Router r) {
        r.add("GET", "api/v1/groups", this::search);
        r.add("GET", "api/v1/groups/{id}", req -> Http.Resp.ok(views.group(group(req, req.p("id")), me(req))));
        r.add("POST", "api/v1/groups/{group_id}/join_requests", this::join);
        r.add("POST", "api/v1/groups/{group_id}/follows", this::follow);
        r.add("DELETE", "api/v1/groups/{group_id}/follows/{id}", this::unfollow);
        r.add("POST", "api/v1/groups/{group_id}/subscriptions", req -> subscription(req, true));
        r.add("DELETE", "api/v1/groups/{group_id}/subscriptions", req -> subscription(req, false));
        r.add("GET", "api/v1/groups/{group_id}/group_users/me", this::myGroupUser);
        r.add("PUT", "api/v1/groups/{group_id}/group_users/me", this::updateGroupUser);
        r.add("DELETE", "api/v1/groups/{group_id}/group_users/me", this::leave);
        r.add("GET", "api/v1/groups/{group_id}/group_users", this::members);
    }

    /**
     * A group of the caller's community by id or slug.
     */
    Store.Group group(Http.Req req, String idOrSlug) {
        Store.User viewer = me(req);
        for (Store.Group group : store.groups.values()) {
            if (group.communityId.equals(viewer.communityId)
                    && (group.id.equals(idOrSlug) || (group.slug != null && group.slug.equalsIgnoreCase(idOrSlug)))) {
                return group;
            }
        }
        throw Http.notFound();
    }

    private Http.Resp search(Http.Req req) {
        Store.User viewer = me(req);
        String q = req.q("q");
        List<Store.Group> list = new ArrayList<>();
        for (Store.Group group : store.groups.values()) {
            if (group.communityId.equals(viewer.communityId)
                    && (q == null || q.isEmpty() || Texts.containsIgnoreCase(group.name, q)
                    || Texts.containsIgnoreCase(group.shortName, q))) {
                list.add(group);
            }
        }
        list.sort(newestFirst(g -> g.id));
        List<Store.Group> page = page(list, g -> g.id, req.q("max_id"), null, limit(req));
        return Http.Resp.ok(array(page, g -> views.group(g, viewer)));
    }

    /**
     * Open groups take the user at once, gated and closed ones hold the request for approval,
     * restricted ones take no requests; a paid group needs paid access first.
     */
    private Http.Resp join(Http.Req req) {
        Store.User user = me(req);
        Store.Group group = group(req, req.p("group_id"));
        Store.Membership membership = rules.request(user.id, group.id);
        if (membership != null && !"denied".equals(membership.state)) {
            return Http.Resp.ok(Views.joinRequest(membership));
        }
        if ("restricted".equals(group.type)) {
            throw Http.forbidden("This group takes no join requests.");
        }
        if (!Rules.paidAccess(user, group)) {
            throw Http.forbidden("This group needs a paid membership.");
        }
        JsonObject application = req.jsonObject();
        if (membership == null) {
            membership = new Store.Membership();
            membership.id = store.nextId();
            membership.groupId = group.id;
            membership.userId = user.id;
            store.memberships.put(membership.id, membership);
        }
        membership.joinRequestId = store.nextId();
        membership.bio = Store.str(application, "bio");
        membership.application = Store.str(application, "application");
        membership.visible = true;
        membership.createdAt = Instant.now();
        membership.state = "open".equals(group.type) ? "approved" : "pending";
        if ("approved".equals(membership.state)) {
            followGroup(group, user);
        }
        return Http.Resp.ok(Views.joinRequest(membership));
    }

    private Store.GroupFollow followGroup(Store.Group group, Store.User user) {
        for (Store.GroupFollow follow : store.groupFollows.values()) {
            if (follow.groupId.equals(group.id) && follow.userId.equals(user.id)) {
                return follow;
            }
        }
        Store.GroupFollow follow = new Store.GroupFollow();
        follow.id = store.nextId();
        follow.groupId = group.id;
        follow.userId = user.id;
        store.groupFollows.put(follow.id, follow);
        return follow;
    }

    private Http.Resp follow(Http.Req req) {
        Store.User user = me(req);
        Store.Group group = group(req, req.p("group_id"));
        if (!rules.canViewGroup(user, group)) {
            throw Http.forbidden("This group is for its members.");
        }
        return Http.Resp.ok(Views.groupFollow(followGroup(group, user)));
    }

    private Http.Resp unfollow(Http.Req req) {
        Store.User user = me(req);
        Store.Group group = group(req, req.p("group_id"));
        Store.GroupFollow follow = store.groupFollows.get(req.p("id"));
        if (follow == null || !follow.userId.equals(user.id) || !follow.groupId.equals(group.id)) {
            throw Http.notFound();
        }
        store.groupFollows.remove(follow.id);
        return Http.Resp.ok(Views.groupFollow(follow));
    }

    private Http.Resp subscription(Http.Req req, boolean subscribe) {
        Store.User user = me(req);
        Store.Group group = group(req, req.p("group_id"));
        if (subscribe) {
            if (!rules.canViewGroup(user, group)) {
                throw Http.forbidden("This group is for its members.");
            }
            group.subscriberIds.add(user.id);
        } else {
            group.subscriberIds.remove(user.id);
        }
        return Http.Resp.noContent();
    }

    private Store.Membership myMembership(Http.Req req, Store.Group group) {
        Store.Membership membership = rules.member(me(req).id, group.id);
        if (membership == null) {
            throw Http.notFound();
        }
        return membership;
    }

    private Http.Resp myGroupUser(Http.Req req) {
        Store.Group group = group(req, req.p("group_id"));
        return Http.Resp.ok(views.groupUser(myMembership(req, group), me(req)));
    }

    /**
     * Changes the caller's bio and visibility in the group, from {"group_user":{...}}; a field
     * left out stays as it is.
     */
    private Http.Resp updateGroupUser(Http.Req req) {
        Store.Group group = group(req, req.p("group_id"));
        Store.Membership membership = myMembership(req, group);
        JsonObject body = req.jsonObject();
        JsonObject fields = body.has("group_user") && body.get("group_user").isJsonObject()
                ? body.getAsJsonObject("group_user") : new JsonObject();
        if (fields.has("bio")) {
            membership.bio = Store.str(fields, "bio");
        }
        if (fields.has("visible") && !fields.get("visible").isJsonNull()) {
            membership.visible = fields.get("visible").getAsBoolean();
        }
        return Http.Resp.ok(views.groupUser(membership, me(req)));
    }

    private Http.Resp leave(Http.Req req) {
        Store.User user = me(req);
        Store.Group group = group(req, req.p("group_id"));
        Store.Membership membership = myMembership(req, group);
        JsonObject view = views.groupUser(membership, user);
        store.memberships.remove(membership.id);
        store.groupFollows.values().removeIf(f -> f.groupId.equals(group.id) && f.userId.equals(user.id));
        group.subscriberIds.remove(user.id);
        return Http.Resp.ok(view);
    }

    /**
     * The group's approved members; q matches names, filter=verified keeps verified users. Closed
     * and restricted groups list their members to members only.
     */
    private Http.Resp members(Http.Req req) {
        Store.User viewer = me(req);
        Store.Group group = group(req, req.p("group_id"));
        if (!rules.canViewGroup(viewer, group)) {
            throw Http.forbidden("This group is for its members.");
        }
        String q = req.q("q");
        boolean verified = "verified".equals(req.q("filter"));
        List<Store.Membership> list = new ArrayList<>();
        for (Store.Membership membership : store.memberships.values()) {
            Store.User user = store.users.get(membership.userId);
            if (!membership.groupId.equals(group.id) || !"approved".equals(membership.state) || !Rules.active(user)) {
                continue;
            }
            if (membership.visible != null && !membership.visible && !user.id.equals(viewer.id)) {
                continue;
            }
            if (verified && !user.verified) {
                continue;
            }
            if (q != null && !q.isEmpty() && !Texts.containsIgnoreCase(user.name, q)
                    && !Texts.containsIgnoreCase(user.username, q)) {
                continue;
            }
            list.add(membership);
        }
        list.sort(Comparator.comparingLong((Store.Membership m) -> Store.idNum(m.id)).reversed());
        List<Store.Membership> page = page(list, m -> m.id, req.q("max_id"), null, limit(req));
        return Http.Resp.ok(array(page, m -> views.groupUser(m, viewer)));
    }
}
