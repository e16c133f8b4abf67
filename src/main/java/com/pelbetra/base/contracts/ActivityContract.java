/*
 * getActivity loads a page of grouped activity and answers with onActivityLoaded or
 * onActivityFailed. deleteActivities and readActivities act on whole groups. The perform calls
 * load or act on the item behind a single group.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.LanteniaPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Pairs the activity (notifications) list with its presenter; the perform calls answer through
 * the matching onUpdatedActivity callbacks.
 */
public interface ActivityContract {
    interface View extends BaseView {
        void onActivityLoaded(List<ActivityGroup> activityGroups, boolean requestLatest);
        void onActivityFailed(Throwable throwable);
        void onUpdatedActivity(List<ActivityGroup> activities, boolean clear);
        void onUpdatedActivityProfile(ActivityGroup activityGroup);
        void onUpdatedActivityPost(ActivityGroup activityGroup, boolean autoFocus);
        void onUpdatedActivityComment(ActivityGroup activityGroup, boolean autoFocus);
        void onUpdatedActivityReply(ActivityGroup activityGroup, boolean autoFocus);
    }

    interface Presenter extends LanteniaPresenter<View> {
        void getActivity(String beforeId, String afterId, boolean pullToRefresh);
        void deleteActivities(List<ActivityGroup> channelGroups);
        /**
         * The unread flag picks the state the groups are set to, so one call covers both marking
         * read and marking unread.
         */
        void readActivities(List<ActivityGroup> channelGroups, boolean unread);
        /**
         * Each load call has its own view callback: a post goes to onUpdatedActivityPost, a
         * comment to onUpdatedActivityComment, a reply to onUpdatedActivityReply and a profile to
         * onUpdatedActivityProfile.
         */
        void performLoadPost(ActivityGroup activity, boolean expand);
        void performLoadComment(ActivityGroup activity, boolean expand);
        void performLoadReply(ActivityGroup activity, boolean expand);
        void performLoadProfile(ActivityGroup activity);
        /**
         * performLike and performFollow take the activity id along with the post or user they act
         * on.
         */
        void performLike(String id, Post post);
        void performFollow(String id, User user);

        Community getCachedCommunity();
    }
}
