/*
 * A grouped activity feed entry and its activities. Each Activity keeps the owner, trackable and
 * recipient as raw JSON. onDeserialize then turns each one into the model class named by its type
 * field, using the default Gson from GsonFactory. A null type, an unknown type, or missing or
 * JSON-null content gives null, and each of the three is resolved on its own.
 */
package com.pelbetra.base.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.pelbetra.base.utils.GsonFactory;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * A notification in the activity feed: activities of one kind (key, e.g. "follow.create" or
 * "like.create") grouped together, count in total, the latest few in latestActivities.
 */
public class ActivityGroup extends Model {

    public String key;
    public int count;
    public boolean read;
    public DateTime createdAt;
    /**
     * Starts empty, so code reading a group that was not filled gets an empty list instead of
     * null.
     */
    public List<Activity> latestActivities = new ArrayList<>();

    /**
     * One activity: who did it (owner), what it produced (trackable) and what it was done to
     * (recipient). The three are of different model types, which the server names in the
     * matching *_type field (e.g. "User", "Post", "Follow"); onDeserialize turns each into that
     * model, and leaves it null when the type is not a known one.
     */
    public static class Activity extends Model {

        public String ownerType;
        public String trackableType;
        public String recipientType;

        /**
         * Transient, so Gson skips them. onDeserialize sets them as the typed models.
         */
        public transient Object owner;
        public transient Object trackable;
        public transient Object recipient;

        /**
         * Kept as untyped JSON because the target class is only known after the matching type
         * field is read.
         */
        @SerializedName("owner")
        private JsonElement ownerJson;

        @SerializedName("trackable")
        private JsonElement trackableJson;

        @SerializedName("recipient")
        private JsonElement recipientJson;

        @Override
        public void onDeserialize() {
            // For example, ownerType "User" with an object turns into a User, and trackableType
            // "Comment" gives null because it is not in the switch.
            owner = resolve(ownerType, ownerJson);
            trackable = resolve(trackableType, trackableJson);
            recipient = resolve(recipientType, recipientJson);
        }

        private static Object resolve(String type, JsonElement json) {
            Class<? extends Model> modelClass = modelClass(type);
            // Returns null before parsing when the type is unknown or there is no JSON body.
            if (modelClass == null || json == null || json.isJsonNull()) {
                return null;
            }
            return GsonFactory.defaultGson().fromJson(json, modelClass);
        }

        private static Class<? extends Model> modelClass(String type) {
            if (type == null) {
                return null;
            }
            // Matching is exact and case-sensitive, so "user" returns null.
            switch (type) {
                case "User":
                    return User.class;
                case "Post":
                    return Post.class;
                case "Group":
                    return Group.class;
                case "Follow":
                    return Follow.class;
                case "Like":
                    return Like.class;
                default:
                    return null;
            }
        }
    }
}
