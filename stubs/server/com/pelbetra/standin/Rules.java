/*
 * Stand-in for the community's server: who may see and do what on the stand-in server,
 * i.e. follows, blocks, group membership, paid access, resource names (HRN), the permission set
 * and the ability rules a user gets.
 */
package com.pelbetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;

final class Rules {

    /** Membership statuses under which the app shows the payment wall: payment is needed. */
    static final List<String> PAYMENT_NEEDED = Arrays.asList(
            "membership_prompt", "trial_prompt", "trial_ended", "payment_issue", "reauthorize_payment");

    private final Store store;

    Rules(Store store) {
        this.store = store;
    }

    // Users -------------------------------------------------------------------------------------

    Store.Follow follow(String followerId, String followableId) {
        for (Store.Follow follow : store.follows.values()) {
            if (follow.followerId.equals(followerId) && follow.followableId.equals(followableId)) {
                return follow;
            }
        }
        return null;
    }

    Store.Block block(String blockerId, String blockedId) {
        for (Store.Block block : store.blocks.values()) {
            if (block.blockerId.equals(blockerId) && block.blockedId.equals(blockedId)) {
                return block;
            }
        }
        return null;
    }

    boolean blockedEitherWay(String a, String b) {
        return a != null && b != null && (block(a, b) != null || block(b, a) != null);
    }

    static boolean staff(Store.User user) {
        return user != null && ("moderator".equals(user.role) || "admin".equals(user.role) || "owner".equals(user.role));
    }

    static boolean admin(Store.User user) {
        return user != null && ("admin".equals(user.role) || "owner".equals(user.role));
    }

    /**
     * Users who count as members of the community: not deleted, not awaiting approval.
     */
    static boolean active(Store.User user) {
        return user != null && !user.deleted && !user.pending;
    }

    boolean canDirectMessage(Store.User viewer, Store.User user) {
        if (viewer == null || viewer.id.equals(user.id) || blockedEitherWay(viewer.id, user.id) || !active(user)) {
            return false;
        }
        Store.Community community = store.communities.get(user.communityId);
        String model = community == null ? null : Store.str(Store.obj(community.extra, "settings"), "direct_messaging_model");
        if ("followers".equals(model)) {
            return follow(user.id, viewer.id) != null;
        }
        return !"none".equals(model);
    }

    boolean emailTaken(String communityId, String email, String exceptUserId) {
        for (Store.User other : store.users.values()) {
            if (other.communityId.equals(communityId) && !other.deleted && email.equalsIgnoreCase(other.email)
                    && !other.id.equals(exceptUserId)) {
                return true;
            }
        }
        return false;
    }

    boolean usernameTaken(String communityId, String username, String exceptUserId) {
        for (Store.User other : store.users.values()) {
            if (other.communityId.equals(communityId) && !other.deleted && username.equalsIgnoreCase(other.username)
                    && !other.id.equals(exceptUserId)) {
                return true;
            }
        }
        return false;
    }

    // Groups ------------------------------------------------------------------------------------

    Store.Membership request(String userId, String groupId) {
        if (userId == null) {
            return null;
        }
        for (Store.Membership membership : store.memberships.values()) {
            if (membership.groupId.equals(groupId) && membership.userId.equals(userId)) {
                return membership;
            }
        }
        return null;
    }

    Store.Membership member(String userId, String groupId) {
        Store.Membership membership = request(userId, groupId);
        return membership != null && "approved".equals(membership.state) ? membership : null;
    }

    boolean canViewGroup(Store.User viewer, Store.Group group) {
        if ("open".equals(group.type) || "gated".equals(group.type)) {
            return true;
        }
        return viewer != null && member(viewer.id, group.id) != null;
    }

    /**
     * A paid group's content needs paid access; only a test's grant gives it.
     */
    static boolean paidAccess(Store.User viewer, Store.Group group) {
        return group == null || !group.paid || (viewer != null && viewer.paidAccess);
    }

    // Posts -------------------------------------------------------------------------------------

    Store.Group group(Store.Post post) {
        return post.groupId == null ? null : store.groups.get(post.groupId);
    }

    boolean paid(Store.Post post) {
        Store.Group group = group(post);
        return group != null && group.paid;
    }

    /**
     * A paid post whose content the viewer may not get: no paid access and not its author.
     */
    boolean locked(Store.Post post, Store.User viewer) {
        return paid(post) && !paidAccess(viewer, group(post)) && (viewer == null || !viewer.id.equals(post.userId));
    }

    boolean visible(Store.Post post, Store.User viewer) {
        if (post.deleted) {
            return false;
        }
        Store.User author = store.users.get(post.userId);
        if (author == null || author.deleted) {
            return false;
        }
        if (viewer != null && blockedEitherWay(viewer.id, post.userId)) {
            return false;
        }
        if (post.parentId != null) {
            Store.Post parent = store.posts.get(post.parentId);
            if (parent == null || parent.deleted) {
                return false;
            }
        }
        Store.Group group = group(post);
        return group == null || canViewGroup(viewer, group);
    }

    /**
     * Whether the viewer may comment on, like or react to the post: not locked, and a member when
     * it is a group's post.
     */
    boolean actionable(Store.Post post, Store.User viewer) {
        if (viewer == null || locked(post, viewer)) {
            return false;
        }
        return post.groupId == null || member(viewer.id, post.groupId) != null;
    }

    // Resource names ----------------------------------------------------------------------------

    static String hrn(Store.Group group) {
        return "community:" + group.communityId + ":group:" + group.id;
    }

    String hrn(Store.Post post) {
        return post.groupId == null
                ? "community:" + post.communityId + ":post:" + post.id
                : "community:" + post.communityId + ":group:" + post.groupId + ":post:" + post.id;
    }

    // Permission set and abilities --------------------------------------------------------------

    /**
     * The user's permission set: the community's posts outside groups, and each group whose
     * content the user may get (free ones, paid ones only with paid access).
     */
    JsonObject permissionSet(Store.User user) {
        JsonArray permissions = new JsonArray();
        String community = "community:" + user.communityId;
        permissions.add(permission(community, "read"));
        permissions.add(permission(community + ":post:*", "read", "create", "access_paid"));
        Instant updatedAt = user.permissionsUpdatedAt;
        for (Store.Group group : store.groups.values()) {
            if (!group.communityId.equals(user.communityId)) {
                continue;
            }
            if (group.createdAt != null && group.createdAt.isAfter(updatedAt)) {
                updatedAt = group.createdAt;
            }
            if (paidAccess(user, group)) {
                permissions.add(permission(hrn(group), "read", "access_paid"));
                permissions.add(permission(hrn(group) + ":*", "read", "access_paid"));
            }
        }
        JsonObject set = new JsonObject();
        set.addProperty("updated_at", Store.iso(updatedAt));
        set.add("permissions", permissions);
        return set;
    }

    private JsonObject permission(String resource, String... actions) {
        JsonObject permission = new JsonObject();
        permission.addProperty("id", resource);
        permission.addProperty("resource", resource);
        JsonArray list = new JsonArray();
        for (String action : actions) {
            list.add(action);
        }
        permission.add("actions", list);
        permission.add("conditions", new JsonObject());
        return permission;
    }

    /**
     * CanCan-style rules of the user: reading the app unless the membership needs payment, posting,
     * own posts' changes, and the staff's rights.
     */
    static JsonArray abilities(Store.User user) {
        JsonArray rules = new JsonArray();
        if (!PAYMENT_NEEDED.contains(user.membershipStatus)) {
            rules.add(rule("read", "app", null));
        }
        rules.add(rule("create", "Post", null));
        rules.add(rule("update", "Post", "$current_user_id"));
        rules.add(rule("destroy", "Post", "$current_user_id"));
        if (staff(user)) {
            rules.add(rule("feature", "Post", null));
            rules.add(rule("destroy", "Post", null));
        }
        if (admin(user)) {
            rules.add(rule("manage", "all", null));
            rules.add(rule("read", "control_center_url", null));
        }
        return rules;
    }

    private static JsonObject rule(String action, String resource, String owner) {
        JsonObject rule = new JsonObject();
        rule.addProperty("action", action);
        rule.addProperty("resource", resource);
        JsonObject conditions = new JsonObject();
        if (owner != null) {
            conditions.addProperty("user_id", owner);
        }
        rule.add("conditions", conditions);
        return rule;
    }
}
