package com.pelbetra.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ShareCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.AccountActionsActivity;
import com.pelbetra.base.activities.AccountPickerSheetActivity;
import com.pelbetra.base.activities.BlocksActivity;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CFRecaptureActivity;
import com.pelbetra.base.activities.CommentViewActivity;
import com.pelbetra.base.activities.CommunityCreationFlowActivity;
import com.pelbetra.base.activities.ConversationsPickerSheetActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.DevicePermissionsActivity;
import com.pelbetra.base.activities.DirectMessagingActivity;
import com.pelbetra.base.activities.DirectMessagingSettingsActivity;
import com.pelbetra.base.activities.EditPostActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.ErrorActivity;
import com.pelbetra.base.activities.FollowSheetActivity;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.activities.GroupJoinActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.InviteFlowActivity;
import com.pelbetra.base.activities.JoinClosedFlowActivity;
import com.pelbetra.base.activities.JoinOpenFlowActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.LikesActivity;
import com.pelbetra.base.activities.LiveConsumerActivity;
import com.pelbetra.base.activities.LiveStreamerActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.OnboardingActivity;
import com.pelbetra.base.activities.PaymentWallActivity;
import com.pelbetra.base.activities.PaywallActivity;
import com.pelbetra.base.activities.PostSheetActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.RoutingActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SignInFlowActivity;
import com.pelbetra.base.activities.SignInPickerSheetActivity;
import com.pelbetra.base.activities.SocialAccountsActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.UserIconActivity;
import com.pelbetra.base.activities.UserPickerSheetActivity;
import com.pelbetra.base.activities.settings.SettingsAccountDataActivity;
import com.pelbetra.base.activities.settings.SettingsActivity;
import com.pelbetra.base.activities.settings.SettingsConnectedAccountsActivity;
import com.pelbetra.base.activities.settings.SettingsDeleteAccountActivity;
import com.pelbetra.base.activities.settings.SettingsEditEmailActivity;
import com.pelbetra.base.activities.settings.SettingsLegalActivity;
import com.pelbetra.base.activities.settings.SettingsNotificationsActivity;
import com.pelbetra.base.models.Attachment;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Creates {@link Intent intents} needed to launch {@link Activity Activities}.
 * Every {@link Activity} that wishes to be launched by another should have a static provider method for creating intents.
 */
public class IntentFactory {

    /** Create an intent to launch the open app onboarding flow. */
    public static Intent onboarding(Context context) {
        // The onboarding flow needs no extras.
        return new Intent(context, OnboardingActivity.class);
    }

    /** Create an intent to launch the closed app join flow. */
    public static Intent closedJoinFlow(Context context, String socialType) {
        // An empty string, not null, is passed as the default, so the url extra is always present
        // on the intent.
        return closedJoinFlow(context, socialType, "");
    }

    /** Create an intent to launch the closed app join flow. */
    public static Intent closedJoinFlow(Context context, String socialType, String url) {
        // The extra keys are prefixed with the target activity's name. The reading side must use
        // the exact same strings, because nothing shared enforces the match.
        Intent intent = new Intent(context, JoinClosedFlowActivity.class);
        intent.putExtra("JoinClosedFlowActivity.extra_social_type", socialType);
        intent.putExtra("JoinClosedFlowActivity.extra_url", url);
        return intent;
    }

    /** Create an intent to launch the open app join flow. */
    public static Intent openJoinFlow(Context context, String socialType) {
        // An empty string is the default url, matching the closed join flow, so the receiver
        // always finds a String under the url key.
        return openJoinFlow(context, socialType, "");
    }

    /** Create an intent to launch the open app join flow. */
    public static Intent openJoinFlow(Context context, String socialType, String url) {
        Intent intent = new Intent(context, JoinOpenFlowActivity.class);
        intent.putExtra("JoinOpenFlowActivity.extra_social_type", socialType);
        intent.putExtra("JoinOpenFlowActivity.extra_url", url);
        return intent;
    }

    /** Create an intent to launch the register app community flow. */
    public static Intent registerCommunityFlow(Context context, String url) {
        Intent intent = new Intent(context, CommunityCreationFlowActivity.class);
        intent.putExtra("CommunityCreationFlowActivity.extra_url", url);
        return intent;
    }

    /** Create an intent to launch the onboarding actions page. */
    public static Intent accountActions(Context context) {
        return new Intent(context, AccountActionsActivity.class);
    }

    /** Create an intent to launch the invite flow. */
    public static Intent inviteFlow(Context context, String url) {
        Intent intent = new Intent(context, InviteFlowActivity.class);
        intent.putExtra("InviteFlowActivity.extra_url", url);
        return intent;
    }

    /** Create an intent to launch the main activity. */
    public static Intent main(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the existing task before
        // MainActivity starts. Back navigation from here cannot return to login or onboarding
        // screens. This also lets the intent start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /** Create a intent of PostViewActivity that will focus on the given comment. */
    public static Intent posts(Context context, String id, boolean focusComment) {
        // showFollow defaults to false, so callers that only pass focusComment never get the
        // follow control.
        return posts(context, id, focusComment, false);
    }

    public static Intent posts(Context context, String id, boolean focusComment, boolean showFollow) {
        Intent intent = new Intent(context, PostViewActivity.class);
        intent.putExtra("PostViewActivity.extra_post_id", id);
        // focusComment is stored under the show_keyboard key. A true value means the view opens
        // with comment input focused.
        intent.putExtra("PostViewActivity.extra_show_keyboard", focusComment);
        intent.putExtra("PostViewActivity.extra_show_follow", showFollow);
        return intent;
    }

    /** Generate an intent to launch either a {@link PostViewActivity} or {@link CommentViewActivity} depending on whether or not
     * the {@link Post} is a root post. */
    public static Intent posts(Context context, Post post, boolean focusComment) {
        // A root post opens in PostViewActivity and any other post opens in CommentViewActivity.
        // Both receive post.id, so the same id travels under different extra keys depending on
        // this check. A null post throws here.
        if(post.isRoot()) {
            return posts(context, post.id, focusComment);
        } else {
            return comments(context, post.id, focusComment);
        }
    }

    /**
     * Create a intent of CommentViewActivity that will focus on the comment
     */
    public static Intent comments(Context context, String id, boolean focusComment) {
        // spvParent defaults to false.
        return comments(context, id, focusComment, false);
    }

    public static Intent comments(Context context, String id, boolean focusComment, boolean spvParent) {
        Intent intent = new Intent(context, CommentViewActivity.class);
        intent.putExtra("CommentViewActivity.extra_comment_id", id);
        intent.putExtra("CommentViewActivity.extra_show_keyboard", focusComment);
        intent.putExtra("CommentViewActivity.extra_spv_parent", spvParent);
        return intent;
    }

    /** Create an intent used to launch the CreateActivity with a specific type. */
    public static Intent create(Context context, String type) {
        // An empty group id is passed by default, so the group extra is always a String, never
        // absent.
        return create(context, type, "");
    }

    /** Create an intent used to launch the CreateActivity with a specific type. */
    public static Intent create(Context context, String type, String groupId) {
        // The post type and group id are put as extras for every type. The action is set only for
        // the four types listed below.
        Intent intent = new Intent(context, CreateActivity.class);
        intent.putExtra("create_activity_tag.post_type", type);
        intent.putExtra("create_activity_tag.group_id", groupId);
        // Switching on a String throws NullPointerException when type is null. Matching is exact
        // and case-sensitive. Any other value, for example "link", falls to default and leaves the
        // intent action null.
        switch (type) {
            case "gallery":
                intent.setAction("com.pelbetra.base.ACTION_GALLERY");
                break;
            case "image":
                intent.setAction("com.pelbetra.base.ACTION_IMAGE");
                break;
            case "text":
                intent.setAction("com.pelbetra.base.ACTION_TEXT");
                break;
            case "video":
                intent.setAction("com.pelbetra.base.ACTION_VIDEO");
                break;
            default:
                break;
        }
        return intent;
    }

    /** Create an intent to launch the user details activity. */
    public static Intent user(Context context, String userId) {
        Intent intent = new Intent(context, UserActivity.class);
        // This key has no class-name prefix, unlike most keys here. UserActivity must read exactly
        // "extra_user_id".
        intent.putExtra("extra_user_id", userId);
        return intent;
    }

    public static Intent userIcon(Context context, String imageUrl) {
        Intent intent = new Intent(context, UserIconActivity.class);
        intent.putExtra("UserIconActivity.extra_high_res", imageUrl);
        return intent;
    }

    /** Create an intent to launch the likes screen. */
    public static Intent likes(Context context, String postId) {
        Intent intent = new Intent(context, LikesActivity.class);
        // The key has no dot between the class name and post_id. The reader must use this exact
        // spelling.
        intent.putExtra("LikesActivitypost_id", postId);
        return intent;
    }

    /** Create an intent to launch the terms and conditions screen. */
    public static Intent terms(Context context, boolean readOnly) {
        Intent intent = new Intent(context, TermsActivity.class);
        // readOnly travels as a boolean under "TermsActivityREAD_ONLY", which also lacks a
        // separator.
        intent.putExtra("TermsActivityREAD_ONLY", readOnly);
        return intent;
    }

    /** Create an intent to launch the {@link PrivacyPolicyActivity}. **/
    public static Intent privacyPolicy(Context context) {
        return new Intent(context, PrivacyPolicyActivity.class);
    }

    /** Create an intent to launch the {@link DataPolicyActivity}. **/
    public static Intent dataPolicy(Context context) {
        return new Intent(context, DataPolicyActivity.class);
    }

    /** Launches the {@link BrowserActivity} **/
    public static Intent browser(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("BrowserActivity.extra_url", url);
        return intent;
    }

    /** Create an intent to open the given deep link url within this app. */
    public static Intent deepLink(Context context, String deepLinkUrl) {
        // The intent is implicit: no component is named. It resolves through the app's own intent
        // filters for ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setPackage limits resolution to this app's package, so other apps that handle the same
        // scheme or host are never offered.
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(deepLinkUrl).normalizeScheme());
        return intent;
    }

    public static Intent licenses(Context context) {
        return new Intent(context, LicensesActivity.class);
    }

    /** Create an intent to launch the {@link HashtagActivity} */
    public static Intent hashtag(Context context, String tag, boolean asTag) {
        Intent intent = new Intent(context, HashtagActivity.class);
        // The keys "TAG" and "AS_TAG" are bare, unprefixed names shared with HashtagActivity.
        intent.putExtra("TAG", tag);
        intent.putExtra("AS_TAG", asTag);
        return intent;
    }

    /** Create an intent to launch the follow bottom sheet for displaying a list of a user's following */
    public static Intent following(Context context, String userId) {
        Intent intent = new Intent(context, FollowSheetActivity.class);
        intent.putExtra("FollowSheetActivity.extra_user_id", userId);
        // FollowSheetActivity serves both lists. The literal "following" or "followers" picks
        // which one is shown.
        intent.putExtra("FollowSheetActivity.extra_type", "following");
        return intent;
    }

    /** Create an intent to launch the follow bottom sheet for displaying a list of a user's followers */
    public static Intent followers(Context context, String userId) {
        Intent intent = new Intent(context, FollowSheetActivity.class);
        intent.putExtra("FollowSheetActivity.extra_user_id", userId);
        intent.putExtra("FollowSheetActivity.extra_type", "followers");
        return intent;
    }

    /** Create an intent to launch the {@link EditProfileActivity} */
    public static Intent editProfile(Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    /** Create an intent to launch the {@link SocialAccountsActivity} */
    public static Intent socialAccounts(Context context) {
        return new Intent(context, SocialAccountsActivity.class);
    }

    /** Create an intent to launch the settings page. */
    public static Intent settings(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /** Create an intent to launch the edit email settings page. */
    public static Intent settingsEmail(Context context) {
        return new Intent(context, SettingsEditEmailActivity.class);
    }

    /** Create an intent to launch the notification settings page. */
    public static Intent settingsNotifications(Context context) {
        return new Intent(context, SettingsNotificationsActivity.class);
    }

    /** Create an intent to launch the connected accounts page. */
    public static Intent settingsConnectedAccounts(Context context) {
        return new Intent(context, SettingsConnectedAccountsActivity.class);
    }

    /** Create an intent to launch the account and data page. */
    public static Intent settingsAccountAndData(Context context) {
        return new Intent(context, SettingsAccountDataActivity.class);
    }

    /** Create an intent to launch the legal page. */
    public static Intent settingsLegal(Context context) {
        return new Intent(context, SettingsLegalActivity.class);
    }

    /** Create an intent to launch the delete account page. */
    public static Intent settingsDeleteAccount(Context context) {
        return new Intent(context, SettingsDeleteAccountActivity.class);
    }

    /** Create an intent to launch the {@link SearchActivity}. */
    public static Intent search(Context context) {
        // With no tab given, search opens on the VERIFIED tab.
        return search(context, SearchActivity.Tab.VERIFIED);
    }

    /** Create an intent to launch the {@link SearchActivity}. */
    public static Intent search(Context context, SearchActivity.Tab startingTab) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The tab is sent as its getValue() result rather than the enum itself, so the receiver
        // must map that value back to a tab.
        intent.putExtra("SearchActivity.extra_tab_index", startingTab.getValue());
        return intent;
    }

    /**
     * Create an intent to launch the full screen image activity.
     * @deprecated Create a {@link Post} for best results and use {@link #fullscreenMedia(Context, Post)}.
     */
    @Deprecated
    public static Intent fullscreenImage(Context context, MediaAsset mediaAsset) {
        // The bare MediaAsset is wrapped in a one-element Attachment list so it can reuse the
        // list-based fullscreen path.
        Attachment attachment = new Attachment();
        attachment.setAttachment(mediaAsset);
        // "image/custom" marks the attachment as an image for the fullscreen viewer. It is not a
        // registered MIME type.
        attachment.setAttachmentContentType("image/custom");
        List<Attachment> list = new ArrayList<>();
        list.add(attachment);
        return fullscreenMedia(context, list);
    }

    /**
     * Create an intent to launch the full screen video activity.
     * @deprecated Create a {@link Post} for best results and use {@link #fullscreenMedia(Context, Post)}.
     */
    @Deprecated
    public static Intent fullscreenVideo(Context context, MediaAsset mediaAsset) {
        Attachment attachment = new Attachment();
        attachment.setAttachment(mediaAsset);
        // "video/custom" marks the attachment as video for the fullscreen viewer.
        attachment.setAttachmentContentType("video/custom");
        List<Attachment> list = new ArrayList<>();
        list.add(attachment);
        // Autoplay is true and position is 0L, so the video starts immediately from the beginning.
        return fullscreenMedia(context, list, true, 0L); //just auto play the video
    }

    /** Create an intent to launch the full screen media activity. */
    public static Intent fullscreenMedia(Context context, Post post) {
        // Passing null for both autoplay and position means neither extra is written. The viewer
        // then applies its own defaults.
        return fullscreenMedia(context, post, null, null);
    }

    /**
     * Create an intent to launch the full screen media carousel activity autoplay and position.
     * @param autoplay (optional) defaults to null, can pass true or false. Determines if the video autoplays or not.
     * @param position (optional) defaults to null, can pass a value. Determines where to start the video from.
     */
    public static Intent fullscreenMedia(Context context, Post post, Boolean autoplay, Long position) {
        // A live post goes to LiveConsumerActivity instead. The autoplay and position arguments
        // are dropped on that path.
        if (post.isLive()) {
            return liveConsumer(context, post);
        } else {
            return fullscreenMedia(context, post.getAttachments(), autoplay, position);
        }
    }

    /** Create an intent to launch the full screen media activity. */
    public static Intent fullscreenMedia(Context context, Attachment asset) {
        // A single attachment is wrapped in a one-element list, because FullscreenMediaActivity
        // always receives a list.
        List<Attachment> list = new ArrayList<>();
        list.add(asset);
        return fullscreenMedia(context, list, null, null);
    }

    /**
     * Create an intent to launch the full screen media carousel activity autoplay and position.
     *
     * @param autoplay (optional) defaults to null, can pass true or false. Determines if the video autoplays or not.
     * @param position (optional) defaults to null, can pass a value. Determines where to start the video from.
     */
    public static Intent fullscreenMedia(Context context, Attachment asset, Boolean autoplay, Long position) {
        List<Attachment> list = new ArrayList<>();
        list.add(asset);
        return fullscreenMedia(context, list, autoplay, position);
    }

    /** Create an intent to launch the full screen media carousel activity with a list of {@link Attachment}s. */
    public static Intent fullscreenMedia(Context context, List<Attachment> list) {
        return fullscreenMedia(context, list, null, null);
    }

    /**
     * Create an intent to launch the full screen media carousel activity with a list of {@link Attachment} autoplay and position.
     * @param autoplay (optional) defaults to null, can pass true or false. Determines if the video autoplays or not.
     * @param position (optional) defaults to null, can pass a value. Determines where to start the video from.
     */
    public static Intent fullscreenMedia(Context context, List<Attachment> list, Boolean autoplay, Long position) {
        Intent intent = new Intent(context, FullscreenMediaActivity.class);
        // Parcels.wrap turns the Parceler-annotated Attachment list into a Parcelable. The
        // receiver must unwrap it with Parcels.unwrap.
        intent.putExtra("FullscreenMediaActivity.extra_attachments", Parcels.wrap(list));
        // Boxed Boolean and Long are used so that null means "not specified" and the extra is left
        // out entirely. The receiver can then tell an absent value from an explicit false or 0.
        if (null != autoplay) {
            intent.putExtra("FullscreenMediaActivity.extra_autoplay", autoplay);
        }
        if (null != position) {
            intent.putExtra("FullscreenMediaActivity.extra_position", position);
        }
        return intent;
    }

    /** Create an intent to launch the {@link GroupViewActivity}. */
    public static Intent group(Context context, String id, String action) {
        Intent intent = new Intent(context, GroupViewActivity.class);
        intent.putExtra("GroupViewActivity.extra_group_id", id);
        // The action string is passed through as given, and null is allowed as an extra value.
        intent.putExtra("GroupViewActivity.action", action);
        return intent;
    }

    /** Create an intent to launch the {@link GroupSettingsActivity}. */
    public static Intent groupSettings(Context context, String id) {
        Intent intent = new Intent(context, GroupSettingsActivity.class);
        intent.putExtra("GroupSettingsActivity.extra_group_id", id);
        return intent;
    }

    /** Create an intent to launch the {@link GroupJoinActivity}. */
    public static Intent groupJoin(Context context, String id) {
        Intent intent = new Intent(context, GroupJoinActivity.class);
        intent.putExtra("GroupJoinActivity.extra_group_id", id);
        return intent;
    }

    /** Create an intent to launch the {@link GroupPermissionsActivity}. */
    public static Intent groupPermissions(Context context, String id) {
        Intent intent = new Intent(context, GroupPermissionsActivity.class);
        intent.putExtra("GroupPermissionsActivity.extra_group_id", id);
        return intent;
    }

    /** Create an intent to launch the {@link EditPostActivity}. */
    public static Intent editPost(Context context, Post post) {
        Intent intent = new Intent(context, EditPostActivity.class);
        // This key is unprefixed, like the user id key.
        intent.putExtra("extra_post_id", post.id);
        return intent;
    }

    /** Create an intent to launch the {@link LiveStreamerActivity} after the camera and audio permissions are requested. */
    public static Intent liveStreamer(Context context, String postId, String groupId) {
        // The streamer intent is not returned directly. It is built here, then nested inside the
        // permissions intent below.
        Intent intent = new Intent(context, LiveStreamerActivity.class);
        intent.putExtra("LiveStreamerActivity.post_id", postId);
        intent.putExtra("LiveStreamerActivity.group_id", groupId);

        // Camera and microphone are both required to stream, so both are requested before the
        // streamer can start.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        // The caller gets a DevicePermissionsActivity intent. That activity receives the streamer
        // intent as its payload, under EXTRA_INTENT.
        return devicePermissions(context, permissions, intent);
    }


    public static Intent liveConsumer(Context context, Post post) {
        Intent intent = new Intent(context, LiveConsumerActivity.class);
        // Only the post id is sent, not the parcelled post, so the consumer reloads the post by
        // id.
        intent.putExtra("LiveConsumerActivity.post_id", post.id);
        return intent;
    }

    /**
     * Create an intent to launch the {@link PostSheetActivity}
     */
    public static Intent postSheet(Context context, String postId) {
        Intent intent = new Intent(context, PostSheetActivity.class);
        intent.putExtra("PostSheetActivity.post_id", postId);
        return intent;
    }

    /**
     * Create an intent to launch the {@link DevicePermissionsActivity}.
     */
    public static Intent devicePermissions(Context context, List<String> permissions, Intent intent) {
        Intent permissionsIntent = new Intent(context, DevicePermissionsActivity.class);
        // putStringArrayListExtra requires an ArrayList, so any List is copied into one. A null
        // permissions list throws here.
        permissionsIntent.putStringArrayListExtra("DevicePermissionsActivity.permissions_list",
                new ArrayList<>(permissions));
        // The wrapped intent is carried under the platform EXTRA_INTENT key for
        // DevicePermissionsActivity to launch afterwards.
        permissionsIntent.putExtra(Intent.EXTRA_INTENT, intent);
        return permissionsIntent;
    }

    /** Create an intent to launch the {@link DirectMessagingActivity}. */
    public static Intent chat(Context context, String userId) {
        Intent intent = new Intent(context, DirectMessagingActivity.class);
        // A single user id and a list of ids use different keys. DirectMessagingActivity has to
        // check for both.
        intent.putExtra("DirectMessagingActivity.extra_chat_user_id", userId);
        return intent;
    }

    /** Create an intent to launch the {@link DirectMessagingActivity}. */
    public static Intent chat(Context context, List<String> userIds) {
        Intent intent = new Intent(context, DirectMessagingActivity.class);
        // The ids are copied into an ArrayList, as this extra type requires. A null list throws.
        intent.putStringArrayListExtra("DirectMessagingActivity.extra_user_ids", new ArrayList<>(userIds));
        return intent;
    }

    /** Create an intent to launch the {@link DirectMessagingSettingsActivity}. */
    public static Intent chatSettings(Context context, List<String> userIds) {
        Intent intent = new Intent(context, DirectMessagingSettingsActivity.class);
        intent.putStringArrayListExtra("DirectMessagingSettingsActivity.extra_user_ids", new ArrayList<>(userIds));
        return intent;
    }

    /** Create an intent to launch the {@link UserPickerSheetActivity}. */
    public static Intent chatPicker(Context context) {
        return new Intent(context, UserPickerSheetActivity.class);
    }

    /** Create an intent to launch the {@link SignInFlowActivity}. */
    public static Intent signIn(Context context) {
        return new Intent(context, SignInFlowActivity.class);
    }

    /** Create an intent to launch the {@link SignInPickerSheetActivity}. */
    public static Intent signInPicker(Context context, String messageText, boolean facebook, boolean twitter) {
        Intent intent = new Intent(context, SignInPickerSheetActivity.class);
        intent.putExtra("SignInPickerSheetActivity.extra_title", messageText);
        // The facebook and twitter flags are passed straight through as booleans, one per sign-in
        // option.
        intent.putExtra("SignInPickerSheetActivity.extra_facebook", facebook);
        intent.putExtra("SignInPickerSheetActivity.extra_twitter", twitter);
        return intent;
    }

    /**
     * Create an intent to launch the {@link AccountPickerSheetActivity}
     */
    public static Intent accountPicker(Context context) {
        return new Intent(context, AccountPickerSheetActivity.class);
    }

    /**
     * Create an intent to launch the {@link ConversationsPickerSheetActivity}
     */
    public static Intent conversationsInboxPicker(Context context, ConversationsPickerSheetActivity.InboxType inboxType) {
        Intent intent = new Intent(context, ConversationsPickerSheetActivity.class);
        // The inbox type is sent as its toString() name, so the receiver has to parse that string
        // back into the enum.
        intent.putExtra("ConversationsPickerSheetActivity.extra_inbox_type", inboxType.toString());
        return intent;
    }

    /** Create an intent to launch the Payment Wall. */
    public static Intent paymentWall(Context context) {
        // This overload delegates with a null hrn, so no hrn extra is added.
        return paymentWall(context, null);
    }

    /** Create an intent to launch the Payment Wall. */
    public static Intent paymentWall(Context context, String hrnRaw) {
        Intent intent = new Intent(context, PaymentWallActivity.class);
        // A null hrn is left out rather than stored, so the extra's absence means no resource was
        // given.
        if (null != hrnRaw) {
            intent.putExtra("PaymentWallActivity.hrn", hrnRaw);
        }
        return intent;
    }

    /** Create an intent to launch the {@link PaywallActivity}. */
    public static Intent paywall(Context context, HRN resourceHRN, String action, boolean promo) {
        Intent intent = new Intent(context, PaywallActivity.class);
        // resourceHRN must be non-null, because toString() is called on it directly.
        intent.putExtra("PaywallActivity.hrn", resourceHRN.toString());
        intent.putExtra("PaywallActivity.action", action);
        intent.putExtra("PaywallActivity.promo", promo);
        return intent;
    }

    /**
     * Create an intent to recapture custom field values
     */
    public static Intent recaptureCustomFields(Context context) {
        return new Intent(context, CFRecaptureActivity.class);
    }

    public static Intent blocks(Context context) {
        return new Intent(context, BlocksActivity.class);
    }

    /**
     * Create an intent to launch the {@link RoutingActivity}.
     * NOTE: We should avoid this function if possible. Just create individual factory functions for your Activity.
     */
    public static Intent route(Context context, String intentData) {
        Intent intent = new Intent(context, RoutingActivity.class);
        // The raw string goes under the bare "intent_data" key, and RoutingActivity decides the
        // destination from it.
        intent.putExtra("intent_data", intentData);
        return intent;
    }

    /**
     * Create an intent to launch the {@link ErrorActivity}.
     */
    public static Intent error(Context context, String title, String detail) {
        Intent intent = new Intent(context, ErrorActivity.class);
        intent.putExtra("ErrorActivity.extra_title", title);
        intent.putExtra("ErrorActivity.extra_detail", detail);
        return intent;
    }

    /**
     * Create an intent to launch the android share sheet for the given {@link Post}.
     */
    public static void share(Activity activity, Post post) {
        // Despite the doc wording, no intent is returned. The chooser is started right away from
        // the given activity. Only the share URL is sent as text, and the title is the subject.
        ShareCompat.IntentBuilder.from(activity)
                .setSubject(post.title)
                .setText(post.getShareUrl())
                .setType("text/plain")
                .startChooser();
    }

    /**
     * Create an intent to launch the android share sheet for the given {@link User}.
     */
    public static void invite(Activity activity, String community, User user) {
        // The community, display name and invite URL fill the share_invite format arguments in
        // that order, so the string resource's placeholders must match this order.
        String inviteText = activity.getResources().getString(R.string.share_invite, community,
                user.getUsernameDisplay(), user.getInviteUrl());

        ShareCompat.IntentBuilder.from(activity)
                .setText(inviteText)
                .setType("text/plain")
                .startChooser();
    }

    /**
     * Create an intent to launch the android share sheet for the given {@link Group}.
     */
    public static void inviteGroup(Activity activity, String community, Group group) {
        // For groups, the argument order is group name, then community, then invite URL, which
        // differs from share_invite.
        String inviteText = activity.getResources().getString(R.string.share_invite_group, group.getName(), community, group.getInviteUrl());

        ShareCompat.IntentBuilder.from(activity)
                .setText(inviteText)
                .setType("text/plain")
                .startChooser();
    }

    /**
     * This is a static-only utility class. The constructor throws even when reached by reflection.
     */
    private IntentFactory() {
        throw new AssertionError("Cannot instantiate");
    }
}
