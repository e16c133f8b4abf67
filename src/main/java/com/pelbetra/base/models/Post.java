/*
 * Holds a post, comment or reply, mostly as public fields, plus predicates derived from them.
 * ancestryDepth sets the kind (0 root, 1 comment, 2 reply), while the ancestry string holds
 * ancestor ids separated by "/". Reading the attachments sorts the list in place, so the first
 * attachment is the smallest by Attachment's own ordering. Activity flags are read from string
 * maps keyed "like", "flag" and "comment". One static relay is shared by every Post for publishing
 * Action events, and equality uses only the inherited id.
 */
package com.pelbetra.base.models;

import com.jakewharton.rxrelay2.PublishRelay;
import com.pelbetra.base.rx.Action;
import com.pelbetra.base.utils.HRN;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class Post extends Model
{
    // Types of posts
    public static final String TEXT = "text";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String LIVE = "live";
    /**
     * Static, so one relay serves all posts; a PublishRelay hands each value only to subscribers
     * present at that moment and never sends a terminal event.
     */
    public static final PublishRelay<Action<Post>> stream = PublishRelay.create();
    public boolean featured;
    public String postType;
    public boolean actionable;
    public boolean paid;
    public boolean mediaProcessing;
    public int likesCount;
    public int childrenCount;
    public int descendantsCount;
    public int flagsCount;
    public int ancestryDepth;
    public String parentId;
    public String ancestry;
    public User user;
    public String userId;
    public DateTime createdAt;
    public List<Map<String, String>> groups;
    public String title;
    public String body;
    public String source;
    public String sourceId;
    public String sourceLink;
    public boolean sponsored;
    public MediaAsset sponsorLogo = new MediaAsset();
    public List<Attachment> attachments = new ArrayList<>();
    public String hrn;
    /**
     * Boxed so it can be null, which getSubscribed returns as-is, distinct from false.
     */
    public Boolean subscribed;
    public String reactionChannelName;
    public boolean hasChat;
    public String channelName;
    public LiveStream liveStream;
    /**
     * User activity provides a map of key/value strings about the current user's actions:
     * <ul>
     * <li>flag</li>
     * <li>like</li>
     * <li>comment</li>
     * </ul>
     */
    public Map<String, String> userActivity = new HashMap<>();
    /**
     * Verified activity provides a map of key/value strings about the most recent verified actions:
     * <ul>
     * <li>like</li>
     * <li>comment = last comment creator</li>
     * </ul>
     */
    public Map<String, String> verifiedActivity = new HashMap<>();
    public List<Post> latestComments;
    public List<UrlMeta> urls;
    public Map<String, String> metadata = new HashMap<>();

    // Getter methods

    public String getPostType()
    {
        return postType;
    }

    public String getTitle()
    {
        return title;
    }

    public String getBody()
    {
        return body;
    }

    public DateTime getCreatedAt()
    {
        return createdAt;
    }

    public boolean isFeatured()
    {
        return featured;
    }

    public boolean isSponsored()
    {
        return sponsored;
    }

    public boolean isActionable()
    {
        return actionable;
    }

    public boolean isPaid()
    {
        return paid;
    }

    public boolean hasChat()
    {
        return hasChat;
    }

    public String getChannelName()
    {
        return channelName;
    }

    public String getReactionChannelName()
    {
        return reactionChannelName;
    }

    public Boolean getSubscribed()
    {
        return this.subscribed;
    }

    public int getLikesCount()
    {
        return likesCount;
    }

    public int getChildrenCount()
    {
        return childrenCount;
    }

    public int getDescendantsCount()
    {
        return descendantsCount;
    }

    public int getFlagsCount()
    {
        return flagsCount;
    }

    public int getAncestryDepth()
    {
        return ancestryDepth;
    }

    public String getAncestry()
    {
        return ancestry;
    }

    public String getParentId()
    {
        return this.parentId;
    }

    public String getUserId()
    {
        return this.userId;
    }

    public User getUser()
    {
        return user;
    }

    public MediaAsset getSponsorLogo()
    {
        return sponsorLogo;
    }

    public List<Attachment> getAttachments()
    {
        // Sorts the backing list in place on every call, so callers get that same list in order,
        // not a copy.
        Collections.sort(attachments);
        return attachments;
    }

    public boolean isMediaProcessing()
    {
        return mediaProcessing;
    }

    public LiveStream getLiveStream()
    {
        return liveStream;
    }

    public Map<String, String> getUserActivity()
    {
        return this.userActivity;
    }

    public Map<String, String> getVerifiedActivity()
    {
        return this.verifiedActivity;
    }

    public List<Post> getLatestComments()
    {
        return this.latestComments;
    }

    public List<Map<String, String>> getGroups()
    {
        return groups;
    }

    public List<UrlMeta> getUrls()
    {
        return urls;
    }

    public Map<String, String> getMetadata()
    {
        return metadata;
    }

    public String getSource()
    {
        return source;
    }

    public String getSourceId()
    {
        return sourceId;
    }

    public String getSourceLink()
    {
        return sourceLink;
    }

    public HRN getHRN()
    {
        return HRN.fromString(this.hrn);
    }

    public boolean hasComments()
    {
        return ListUtils.notEmpty(this.getLatestComments());
    }

    public boolean hasUserLike()
    {
        // Boolean.valueOf(String) is true only for "true" in any case; a missing key gives null
        // and so false.
        return Boolean.valueOf(this.getUserActivity().get("like"));
    }

    public boolean hasUserFlag()
    {
        return Boolean.valueOf(this.getUserActivity().get("flag"));
    }

    public boolean hasUserComment()
    {
        return Boolean.valueOf(this.getUserActivity().get("comment"));
    }

    public boolean hasVerifiedLike()
    {
        // Any non-empty string counts as a verified like; the value itself is not read here.
        return !TextUtils.isEmpty(this.getVerifiedActivity().get("like"));
    }

    public boolean hasVerifiedComment()
    {
        return !TextUtils.isEmpty(this.getVerifiedActivity().get("comment"));
    }

    public String getVerifiedCommentUser()
    {
        return this.getVerifiedActivity().get("comment");
    }

    public boolean hasMedia()
    {
        // Only image, video and live count as media; "text" or a null type gives false.
        return IMAGE.equals(this.getPostType()) || VIDEO.equals(this.getPostType()) || LIVE.equals(this.getPostType());
    }

    public MediaAsset getMedia()
    {
        if (this.hasAttachment()) {
            // Uses the first attachment in sorted order.
            return this.getFirstAttachment().getAttachment();
        }

        // Returns an empty asset rather than null, so callers can call it without a null check.
        return new MediaAsset();
    }

    public String getStandardMedia()
    {
        if (this.hasAttachment()) {
            // getMedia checks and sorts again before taking the first attachment's standard
            // resolution.
            return this.getMedia().getStandardResolution();
        }

        return null;
    }

    public String getMediaDimensions()
    {
        if (this.hasAttachment()) {
            return this.getFirstAttachment().getAttachmentDimensions();
        }

        return null;
    }

    public boolean isLive()
    {
        // Compares from the constant side, as hasMedia does, so a null postType gives false.
        return LIVE.equals(this.getPostType());
    }

    public boolean isStreaming()
    {
        // All three must hold: live type, a stream object present, and that stream not finished.
        return this.isLive() && this.getLiveStream() != null && !this.getLiveStream().isFinished();
    }

    public boolean hasAttachment()
    {
        return ListUtils.notEmpty(this.attachments);
    }

    /**
     * @return The first attachment for the post in sorted order
     */
    public Attachment getFirstAttachment()
    {
        if (this.hasAttachment()) {
            // Sorting before taking the head makes this agree with getAttachments' order.
            Collections.sort(this.attachments);
            return ListUtils.first(this.attachments);
        }

        return null;
    }

    public boolean isRoot()
    {
        // Depth 0 is root, 1 comment, 2 reply; a depth of 3 or more makes all three predicates
        // false.
        return this.getAncestryDepth() == 0;
    }

    public boolean isComment()
    {
        return this.getAncestryDepth() == 1;
    }

    public boolean isReply()
    {
        return this.getAncestryDepth() == 2;
    }

    /**
     * @param postId The potential ancestor to this post
     * @return true if the post has no ancestry and its id equals postId, or has the specified postId in its ancestry
     */
    public boolean isEqualOrDescendantOf(String postId)
    {
        // Own id counts only when ancestry is empty. With ancestry "a/b" split into ["a", "b"],
        // "a" or "b" gives true, but the post's own id "c" gives false.
        if (TextUtils.isEmpty(this.getAncestry())) {
            return this.id.equals(postId);
        }
        else {
            List<String> ancestorList = Arrays.asList(this.getAncestry().split("/"));
            return ancestorList.contains(postId);
        }
    }

    public boolean isFree()
    {
        return !isPaid();
    }

    /**
     * Checks to see if this post belongs to a group
     *
     * @param groupId The group ID to look for
     * @return true if the current post belongs to the specified group
     */
    public boolean belongsToGroup(String groupId)
    {
        // Compares against the list of group ids built afresh on each call.
        return this.getGroupIds().contains(groupId);
    }

    public List<String> getGroupIds()
    {
        // Requires groups to be non-null and each map to have an "id", since RxJava rejects null
        // items; fromIterable runs synchronously, so blockingGet returns at once.
        return Observable.fromIterable(this.getGroups())
                         .map(group -> group.get("id"))
                         .toList()
                         .blockingGet();
    }

    public Map<String, String> getGroup()
    {
        // First group in list order; with none, an immutable empty map rather than null.
        if (this.getGroups().size() > 0) {
            return this.getGroups().get(0);
        }
        else {
            return Collections.emptyMap();
        }
    }

    public String getShareUrl()
    {
        String shareUrl = getMetadata().get("share_url");
        // A missing share_url gives "".
        return shareUrl == null ? "" : shareUrl;
    }

    public UrlMeta getFeaturedUrl()
    {
        // First featured entry in list order; null when urls is null, empty or has no featured
        // entry.
        if (getUrls() != null && !getUrls().isEmpty()) {
            for (UrlMeta url : urls) {
                if (url.isFeatured()) return url;
            }
        }
        return null;
    }

    /**
     * No members, and kept only in source, so it leaves no trace at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PostType
    {
    }

    @Override
    public int hashCode()
    {
        // Requires a non-null id, matching equals.
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Posts with the same id are equal whatever their other fields.
        return (obj instanceof Post) && ((Post) obj).id.equals(this.id);
    }
}
