/*
 * Holds one group's data, filled by Gson through the field names and SerializedName mappings, with
 * getters and setters over plain fields. Follow data can arrive in a separate struct:
 * onDeserialize has that struct copy its id and blocked flag onto followId and followBlocked, then
 * drops it. hasFollow, getFollowId and getFollowBlocked read only those flattened fields. Equality
 * and hashing use only the inherited id.
 */
package com.pelbetra.base.models;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.gson.FollowStruct;

import java.util.Map;

public class Group extends Model
{
    /**
     * Key that getShopUrl looks up in the integrations map.
     */
    private static final String INTEGRATIONS_KEY_ECOMMERCE = "ecommerce_url";
    /**
     * Starting value kept when nothing else assigns colorHex, so getColor has a hex string to
     * parse.
     */
    private static final String DEFAULT_ACCENT_COLOR = "#000000";

    /**
     * Read-side only: onDeserialize clears it after flattening, so it is never kept on a live
     * object.
     */
    @Expose(serialize = false)
    private transient GroupFollowStruct follow;

    @SerializedName("color")
    private String colorHex = DEFAULT_ACCENT_COLOR;

    /**
     * With Expose honoured, Gson neither reads nor writes this field; it is filled by the follow
     * struct's flatten or by setFollowId.
     */
    @Expose(deserialize = false, serialize = false)
    private String followId;

    @Expose(deserialize = false, serialize = false)
    private boolean followBlocked;

    private String shortName;

    private String name;

    private String description;

    private String inviteUrl;

    private String slug;

    private boolean subscribed;

    private boolean paid;

    private int usersCount;

    private MediaAsset icon = new MediaAsset();

    private MediaAsset art = new MediaAsset();

    private GroupJoinRequest.State membership;

    private Type groupType;

    public String hrn;

    private Map<String, String> integrations;

    public Group()
    {
        super();
    }

    public Group(String id)
    {
        super(id);
    }

    @Override
    public void onDeserialize()
    {
        // Flatten before nulling: the struct must be read while it still exists. Nulling it means
        // the flatten runs at most once per set struct.
        if (this.follow != null) {
            this.follow.flatten(this);
            this.follow = null;
        }
    }

    public String getSlug()
    {
        return this.slug;
    }

    public String getName()
    {
        return this.name;
    }

    public String getShortName()
    {
        return shortName;
    }

    public String getDescription()
    {
        return this.description;
    }

    public String getInviteUrl()
    {
        return this.inviteUrl;
    }

    public HRN getHRN()
    {
        // Parses the stored string on every call rather than caching an HRN.
        return HRN.fromString(this.hrn);
    }

    public Map<String, String> getIntegrations()
    {
        return integrations;
    }

    public int getColor()
    {
        // Color.parseColor throws IllegalArgumentException on an unparsable string; "#000000"
        // gives opaque black, 0xFF000000.
        return Color.parseColor(this.colorHex);
    }

    public String getColorHex()
    {
        return colorHex;
    }

    public Type getGroupType()
    {
        return this.groupType;
    }

    public MediaAsset getIcon()
    {
        return this.icon;
    }

    public MediaAsset getArt()
    {
        return this.art;
    }

    public GroupJoinRequest.State getMembership()
    {
        return this.membership;
    }

    public int getUsersCount()
    {
        return this.usersCount;
    }

    public boolean isSubscribed()
    {
        return this.subscribed;
    }

    public boolean hasFollow()
    {
        // A null or empty followId both mean no follow.
        return !TextUtils.isEmpty(this.followId);
    }

    public String getFollowId()
    {
        return this.followId;
    }

    public boolean getFollowBlocked()
    {
        return this.followBlocked;
    }

    public boolean isPaid()
    {
        return paid;
    }

    public String getShopUrl()
    {
        // No integrations map or no ecommerce key gives "", while a key mapped to null gives null.
        if (integrations != null && integrations.containsKey(INTEGRATIONS_KEY_ECOMMERCE)) {
            return integrations.get(INTEGRATIONS_KEY_ECOMMERCE);
        }

        return "";
    }

    public boolean isMember()
    {
        // Only APPROVED counts; a null membership or any other state gives false.
        return this.membership == GroupJoinRequest.State.APPROVED;
    }

    public boolean isFree()
    {
        return !isPaid();
    }

    // Setters

    public void setSlug(String slug)
    {
        this.slug = slug;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setShortName(String shortName)
    {
        this.shortName = shortName;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setInviteUrl(String inviteUrl)
    {
        this.inviteUrl = inviteUrl;
    }

    public void setHRN(String hrn)
    {
        this.hrn = hrn;
    }

    public void setIntegrations(Map<String, String> integrations)
    {
        this.integrations = integrations;
    }

    public void setColorHex(String color)
    {
        this.colorHex = color;
    }

    public void setGroupType(Type groupType)
    {
        this.groupType = groupType;
    }

    public void setIcon(MediaAsset icon)
    {
        this.icon = icon;
    }

    public void setArt(MediaAsset art)
    {
        this.art = art;
    }

    public void setMembership(GroupJoinRequest.State membership)
    {
        this.membership = membership;
    }

    public void setUsersCount(int usersCount)
    {
        this.usersCount = usersCount;
    }

    public void setSubscribed(boolean subscribe)
    {
        this.subscribed = subscribe;
    }

    public void setFollowId(String follow)
    {
        this.followId = follow;
    }

    public void setFollowBlocked(boolean blocked)
    {
        this.followBlocked = blocked;
    }

    public void setPaid(boolean paid)
    {
        this.paid = paid;
    }

    @Override
    public int hashCode()
    {
        // Requires a non-null id. Kept in step with equals so groups with the same id hash alike.
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two groups with the same id are equal even if every other field differs.
        return (obj instanceof Group) && ((Group) obj).id.equals(this.id);
    }

    // Internal classes

    static class GroupFollowStruct extends FollowStruct<Group> {

        @Override
        public void flatten(Group model)
        {
            // id and blocked are the struct's own fields, copied onto the group's private follow
            // fields.
            model.followId = id;
            model.followBlocked = blocked;
        }
    }

    /**
     * Each constant is read from the lowercase JSON string in its SerializedName, e.g. "gated"
     * maps to GATED.
     */
    public static enum Type
    {

        @SerializedName("open")
        OPEN,

        @SerializedName("gated")
        GATED,

        @SerializedName("closed")
        CLOSED,

        @SerializedName("restricted")
        RESTRICTED
    }
}
