/*
 * Holds one user's profile, counters, media, social links, role and follow, block and subscription
 * state, read from JSON via Gson @Expose rules and carried between Android components by Parceler
 * through User$$Parcelable. After JSON deserialization, onDeserialize moves data from the nested
 * follow and terms structs into the flat fields and drops the structs. The display helpers build
 * Spanned or Spannable names, adding a small superscript star for verified users. Equality and
 * hashing depend only on the id inherited from Model, so any copies with the same id count as the
 * same user.
 */
package com.pelbetra.base.models;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.google.gson.annotations.Expose;
import com.jakewharton.rxrelay2.PublishRelay;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.gson.FollowStruct;
import com.pelbetra.base.utils.gson.NestedJson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.parceler.Parcel;

/**
 * BEAN serialization moves data through the getters and setters, so their behaviour counts:
 * getRole turns a null role into "user" and getTermsOfServiceId turns null into "", so those
 * values come back changed after a parcel round trip.
 */
@Parcel(analyze = User.class, value = Parcel.Serialization.BEAN)
public class User extends Model {

  public static final String ROLE_ADMIN = "admin";
  public static final String ROLE_MODERATOR = "moderator";
  public static final String ROLE_OWNER = "owner";
  public static final String ROLE_USER = "user";

  /**
   * One shared relay for the whole process; as a PublishRelay it keeps no last value, so a
   * subscriber only sees users passed to it after it subscribes.
   */
  public static final PublishRelay<User> stream = PublishRelay.create();


  /**
   * Left out of JSON both ways, so it changes only through setCurrent or a parcel round trip.
   */
  @Expose(deserialize = false, serialize = false)
  private boolean current;

  private String username;
  private String name;
  private String email;
  private String biography;
  private DateTime createdAt;

  private String inviteUrl;

  private String role;
  private boolean verified;
  private boolean canDirectMessage;
  private Customer billingCustomer;
  private long followsCount;
  private long followingsCount;
  private long postsCount;
  private long subscribersCount;
  private String communityId;
  /**
   * Starts as "" and the maps start empty, but setters and parcel reads can still replace them
   * with null.
   */
  private String communityMembershipStatus = "";
  private Map<String, Boolean> settings = new HashMap<>();

  private Map<String, String> customFields = new HashMap<>();

  // Media
  private MediaAsset icon = new MediaAsset();
  /**
   * Defaults to an empty asset so getSquareIcon and coverImage() have an object to call until a
   * setter replaces it.
   */
  private MediaAsset coverImage = new MediaAsset();

  // Social links
  private String instagram = "";
  private String twitter = "";
  private String facebook = "";
  private String linkedin = "";

  // integrations
  private List<ProviderAccount> providerAccounts;

  /**
   * Taken from JSON but never sent back in it.
   */
  @Expose(serialize = false)
  private String followId;
  @Expose(serialize = false)
  private boolean followBlocked;
  private String blockId;
  private boolean subscribed;

  /**
   * Only a carrier for nested JSON; onDeserialize copies its contents into followId and
   * followBlocked, and transient keeps it out of Java serialization.
   */
  @Expose(serialize = false)
  private transient UserFollowStruct follow;

  @Expose(serialize = false)
  private String termsOfServiceId;
  @Expose(serialize = false)
  private transient UserTermsStruct termsOfService;

  public User() {
  }

  public User(String id) {
    super(id);
  }

  /**
   * Each struct is applied and then nulled, so a second call does not copy stale values over newer
   * ones.
   */
  @Override
  public void onDeserialize() {
    if (follow != null) {
      follow.flatten(this);
      follow = null;
    }

    if (termsOfService != null) {
      termsOfService.flatten(this);
      termsOfService = null;
    }
  }

  public String getCommunityId() {
    return communityId;
  }

  public String getEmail() {
    return email;
  }

  /**
   * Returns null both for a missing key and for a key stored with a null value; throws if settings
   * was set to null.
   */
  public Boolean getSetting(String key) {
    return settings.get(key);
  }

  public Map<String, Boolean> getSettings() {
    return settings;
  }

  public String getUsername() {
    return username;
  }

  public String getName() {
    return name;
  }

  public String getBiography() {
    return biography;
  }

  /**
   * A null or empty role reads as "user", while hasRole checks the raw field, so with a null role
   * getRole() is "user" yet hasRole("user") is false.
   */
  public String getRole() {
    if (TextUtils.isEmpty(role)) {
      return ROLE_USER;
    } else {
      return role;
    }
  }

  public boolean isVerified() {
    return verified;
  }

  public long getPostsCount() {
    return postsCount;
  }

  public long getFollowsCount() {
    return followsCount;
  }

  public long getFollowingsCount() {
    return followingsCount;
  }

  public long getSubscribersCount() {
    return subscribersCount;
  }

  public MediaAsset getIcon() {
    return icon;
  }

  public MediaAsset getCoverImage() {
    return coverImage;
  }

  public List<ProviderAccount> getProviderAccounts() {
    return providerAccounts;
  }

  public String getFollowId() {
    return followId;
  }

  public boolean isFollowBlocked() {
    return followBlocked;
  }

  public boolean hasFollow() {
    return !TextUtils.isEmpty(followId);
  }

  public String getBlockId() {
    return blockId;
  }

  public boolean isSubscribed() {
    return subscribed;
  }

  public boolean canDirectMessage() {
    return canDirectMessage;
  }

  public DateTime getCreatedAt() {
    return createdAt;
  }

  public String getInstagram() {
    return instagram;
  }

  public String getTwitter() {
    return twitter;
  }

  public String getFacebook() {
    return facebook;
  }

  public String getLinkedin() {
    return linkedin;
  }

  public String getInviteUrl() {
    return inviteUrl;
  }

  public Customer getBillingCustomer() {
    return billingCustomer;
  }

  public String getCommunityMembershipStatus() {
    return communityMembershipStatus;
  }

  public Map<String, String> getCustomFields() {
    return customFields;
  }

  // Prefer #isCurrent(Context), which checks against the stored current user id
  @Deprecated
  public boolean isCurrent() {
    return current;
  }

  /**
   * Compares the inherited id with the id kept in Preferences; id must be non-null or this throws.
   */
  public boolean isCurrent(Context context) {
    return id.equals(new Preferences(context).getCurrentUserId());
  }

  public String getUsernameDisplay() {
    return "@" + username;
  }

  /**
   * The verified branch runs name through HTML parsing while the other branch keeps it as plain
   * text.
   */
  public Spanned getNamedDisplay() {
    if (verified) {
      return Html.fromHtml(name + "<sup><sup><small><small><small>★</small></small></small></sup></sup>");
    } else {
      return new SpannedString(name);
    }
  }

  /**
   * Colors only the final character, which is the star: for name "Ann" the text is "Ann★" of
   * length 4 and the span covers 3 to 4.
   */
  public Spannable getNamedColorDisplay(int accentColor) {
    if (verified) {
      Spannable spannable =
          new SpannableString(Html.fromHtml(name + "<sup><sup><small><small><small>★</small></small></small></sup></sup>"));

      spannable.setSpan(new ForegroundColorSpan(accentColor), spannable.length() - 1, spannable.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      return spannable;

    } else {
      return new SpannableString(name);
    }
  }

  /**
   * Spans use the raw name length and assume the displayed name has the same length: for "Ann"
   * with append "x", bold covers 0 to 3 and the accent covers index 3, which is the star when
   * verified ("Ann★ x") but the space when not ("Ann x").
   */
  public Spannable getNameWithAppendedString(String append, int accentColor, boolean bold) {

    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

    int nameLength = name.length();
    spannableStringBuilder.append(getNamedColorDisplay(accentColor));
    spannableStringBuilder.append(" ");
    if (bold) {
      spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, nameLength, 0);
    }
    spannableStringBuilder.append(append);

    spannableStringBuilder.setSpan(new ForegroundColorSpan(accentColor), nameLength, nameLength + 1, 0);

    return spannableStringBuilder;
  }

  public Spanned getNameProfileDisplay() {
    // Only the first space becomes a line break: "Ann Lee Smith" renders as "Ann" over "Lee
    // Smith".
    String formattedName = name.replaceFirst(" ", "<br/>");
    if (verified) {
      return Html.fromHtml(formattedName + "<sup><sup><small><small><small>★</small></small></small></sup></sup>");
    } else {
      return Html.fromHtml(formattedName);
    }
  }

  /**
   * Never returns null.
   */
  public String getTermsOfServiceId() {
    return TextUtils.isEmpty(termsOfServiceId) ? "" : termsOfServiceId;
  }

  public String getSquareIcon() {
    return icon.getSquare();
  }

  public String coverImage() {
    return coverImage.getHighResolution();
  }

  /**
   * Subtracts one and clamps at zero: 5 gives 4 and 0 gives 0, never a negative count.
   */
  public long getAdjustedFollowsCount() {
    return Math.max(0, getFollowsCount() - 1);
  }

  public long getAdjustedFollowingsCount() {
    return Math.max(0, getFollowingsCount() - 1);
  }

  /**
   * Returns the first account whose provider equals providerName, or null; needs providerAccounts
   * non-null, and it starts as null.
   */
  public ProviderAccount provider(String providerName) {
    for (ProviderAccount providerAccount : providerAccounts) {
      if (providerAccount.provider.equals(providerName)) {
        return providerAccount;
      }
    }
    return null;
  }

  void addProviderAccount(ProviderAccount providerAccount) {
    providerAccounts.add(providerAccount);
  }

  /**
   * Matches by id rather than by object and removes only the first match.
   */
  void removeProviderAccount(ProviderAccount providerAccount) {
    for (Iterator<ProviderAccount> i = providerAccounts.iterator(); i.hasNext(); ) {
      ProviderAccount account = i.next();
      if (account.id.equals(providerAccount.id)) {
        i.remove();
        break;
      }
    }
  }

  /**
   * True only when a follow id exists and that follow is not blocked.
   */
  public boolean isFollowing() {
    return !(TextUtils.isEmpty(followId) || followBlocked);
  }

  public boolean isBlocked() {
    return !TextUtils.isEmpty(blockId);
  }

  /**
   * Exact match on the raw role field, with no default applied.
   */
  public boolean hasRole(String... roles) {
    return Arrays.asList(roles)
        .contains(role);
  }

  public void setCommunityId(String communityId) {
    this.communityId = communityId;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setSettings(Map<String, Boolean> settings) {
    this.settings = settings;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setBiography(String biography) {
    this.biography = biography;
  }

  public void setRole(String role) {
    this.role = role;
  }

  public void setVerified(boolean verified) {
    this.verified = verified;
  }

  public void setPostsCount(long postsCount) {
    this.postsCount = postsCount;
  }

  public void setFollowsCount(long followsCount) {
    this.followsCount = followsCount;
  }

  public void setFollowingsCount(long followingsCount) {
    this.followingsCount = followingsCount;
  }

  public void setSubscribersCount(long subscribersCount) {
    this.subscribersCount = subscribersCount;
  }

  public void setIcon(MediaAsset icon) {
    this.icon = icon;
  }

  public void setCoverImage(MediaAsset coverImage) {
    this.coverImage = coverImage;
  }

  public void setProviderAccounts(List<ProviderAccount> providerAccounts) {
    this.providerAccounts = providerAccounts;
  }

  public void setTermsOfServiceId(String termsOfServiceId) {
    this.termsOfServiceId = termsOfServiceId;
  }

  public void setFollowId(String followId) {
    this.followId = followId;
  }

  public void setFollowBlocked(boolean followBlocked) {
    this.followBlocked = followBlocked;
  }

  public void setBlockId(String blockId) {
    this.blockId = blockId;
  }

  public void setSubscribed(boolean subscribed) {
    this.subscribed = subscribed;
  }

  public void setCanDirectMessage(boolean canDirectMessage) {
    this.canDirectMessage = canDirectMessage;
  }

  public void setCreatedAt(DateTime createdAt) {
    this.createdAt = createdAt;
  }

  public void setInstagram(String instagram) {
    this.instagram = instagram;
  }

  public void setTwitter(String twitter) {
    this.twitter = twitter;
  }

  public void setFacebook(String facebook) {
    this.facebook = facebook;
  }

  public void setLinkedin(String linkedin) {
    this.linkedin = linkedin;
  }

  public void setInviteUrl(String inviteUrl) {
    this.inviteUrl = inviteUrl;
  }

  public void setBillingCustomer(Customer billingCustomer) {
    this.billingCustomer = billingCustomer;
  }

  public void setCommunityMembershipStatus(String communityMembershipStatus) {
    this.communityMembershipStatus = communityMembershipStatus;
  }

  public void setCustomFields(Map<String, String> customFields) {
    this.customFields = customFields;
  }

  public void setCurrent(boolean current) {
    this.current = current;
  }

  @Override
  public int hashCode() {
    // id must be non-null; equals and hashCode both use only id, so two Users with the same id are
    // interchangeable in sets and maps even if their other fields differ.
    return id.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof User) && ((User) obj).id.equals(id);
  }

  // Termsofservice model
  static class UserTermsStruct implements NestedJson<User> {
    String termsOfServiceId;

    /**
     * Copies the nested terms id into the user's flat field, reached from onDeserialize.
     */
    @Override public void flatten(User user) {
      user.termsOfServiceId = termsOfServiceId;
    }
  }

  // Following Model
  static class UserFollowStruct extends FollowStruct<User> {
    /**
     * Copies the inherited id and blocked values into followId and followBlocked, which
     * isFollowing and hasFollow then read.
     */
    @Override public void flatten(User user) {
      user.followId = id;
      user.followBlocked = blocked;
    }
  }
}
