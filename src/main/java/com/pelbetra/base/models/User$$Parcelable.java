/*
 * Copies a User into an Android Parcel and rebuilds it, and wraps one User so it can be handed
 * around as a Parcelable. writeToParcel and CREATOR.createFromParcel each start a new
 * IdentityCollection, then the static write and read walk every field in one fixed order. Nested
 * ProviderAccount, MediaAsset and Customer objects go to their own write/read with the same
 * identity map, so an object met twice in one parcel is written once and read back as one shared
 * instance. read must consume values in exactly the order write emits them, so any field added,
 * removed or moved in one must be mirrored in the other.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelbetra.base.models.billing.Customer$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.pelbetra.base.models.User> {

  /**
   * Android looks up this static field by name to rebuild the wrapper; each parcel gets its own
   * IdentityCollection, so identity keys only deduplicate objects within that one parcel.
   */
  public static final Parcelable.Creator<User$$Parcelable> CREATOR =
      new Parcelable.Creator<User$$Parcelable>() {
        @Override public com.pelbetra.base.models.User$$Parcelable createFromParcel(Parcel parcel) {
          return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override public com.pelbetra.base.models.User$$Parcelable[] newArray(int size) {
          return new com.pelbetra.base.models.User$$Parcelable[size];
        }
      };

  /**
   * The wrapped user as passed to the constructor; getParcel returns it unchanged and
   * writeToParcel serializes it.
   */
  private com.pelbetra.base.models.User user$$0;

  public User$$Parcelable(com.pelbetra.base.models.User user$$2) {
    user$$0 = user$$2;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(user$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.pelbetra.base.models.User user$$1, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey yields -1 for an object not yet written in this parcel; a User already written is
    // sent as just its key, and read turns that key back into the instance it already built.
    int key = identityMap.getKey(user$$1);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // The new identity key is always the first int of a full record, which is what read takes at
      // its first readInt.
      parcel.writeInt(identityMap.put(user$$1));
      // Booleans travel as ints 1 or 0; read treats only 1 as true.
      parcel.writeInt(user$$1.isFollowBlocked() ? 1 : 0);
      parcel.writeString(user$$1.getRole());
      // A null list is written as count -1, so it stays distinct from an empty list (count 0) and
      // read restores null for any negative count.
      if (user$$1.getProviderAccounts() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(user$$1.getProviderAccounts().size());
        for (com.pelbetra.base.models.ProviderAccount providerAccount : user$$1.getProviderAccounts()) {
          ProviderAccount$$Parcelable.write(providerAccount, parcel, flags, identityMap);
        }
      }
      if (user$$1.getCustomFields() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(user$$1.getCustomFields().size());
        for (Map.Entry<java.lang.String, java.lang.String> item : user$$1.getCustomFields()
            .entrySet()) {
          parcel.writeString(item.getKey());
          parcel.writeString(item.getValue());
        }
      }
      MediaAsset$$Parcelable.write(user$$1.getIcon(), parcel, flags, identityMap);
      parcel.writeString(user$$1.getInstagram());
      parcel.writeString(user$$1.getLinkedin());
      parcel.writeString(user$$1.getFollowId());
      parcel.writeInt(user$$1.isSubscribed() ? 1 : 0);
      // createdAt goes through Java serialization and read casts it back to DateTime.
      parcel.writeSerializable(user$$1.getCreatedAt());
      parcel.writeString(user$$1.getTwitter());
      parcel.writeInt(user$$1.isCurrent() ? 1 : 0);
      parcel.writeLong(user$$1.getPostsCount());
      parcel.writeString(user$$1.getInviteUrl());
      MediaAsset$$Parcelable.write(user$$1.getCoverImage(), parcel, flags, identityMap);
      parcel.writeLong(user$$1.getFollowsCount());
      parcel.writeString(user$$1.getCommunityMembershipStatus());
      parcel.writeString(user$$1.getCommunityId());
      parcel.writeString(user$$1.getEmail());
      parcel.writeLong(user$$1.getFollowingsCount());
      // Setting values are Boolean and may be null, so each value gets a marker first: -1 for
      // null, or 1 followed by 1/0; {"a": true, "b": null} becomes 2, "a", 1, 1, "b", -1.
      if (user$$1.getSettings() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(user$$1.getSettings().size());
        for (Map.Entry<java.lang.String, java.lang.Boolean> item : user$$1.getSettings().entrySet()) {
          parcel.writeString(item.getKey());
          if (item.getValue() == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeInt(item.getValue() ? 1 : 0);
          }
        }
      }
      parcel.writeString(user$$1.getFacebook());
      parcel.writeInt(user$$1.isVerified() ? 1 : 0);
      parcel.writeLong(user$$1.getSubscribersCount());
      parcel.writeString(user$$1.getBiography());
      parcel.writeString(user$$1.getTermsOfServiceId());
      parcel.writeString(user$$1.getBlockId());
      Customer$$Parcelable.write(user$$1.getBillingCustomer(), parcel, flags, identityMap);
      parcel.writeString(user$$1.getName());
      parcel.writeString(user$$1.getUsername());
    }
  }

  @Override public com.pelbetra.base.models.User getParcel() {
    return user$$0;
  }

  /**
   * The first int is the identity key that write put first; a known key returns the instance
   * already built under it instead of reading another record.
   */
  public static com.pelbetra.base.models.User read(Parcel parcel,
      IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      // Reaching here means the key was reserved but its object was never stored, so the record
      // cannot be resolved and reading stops with an exception.
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.pelbetra.base.models.User) identityMap.get(key);
    } else {
      int key$$0 = identityMap.reserve();
      // Needs User's no-arg constructor; canDirectMessage is neither written nor read, so a
      // rebuilt User keeps that field's default false.
      com.pelbetra.base.models.User user$$3 = new com.pelbetra.base.models.User();
      // The empty User is registered under a freshly reserved key before any field is read, so
      // nested reads below that refer back to this user can get this same, still-filling instance.
      identityMap.put(key$$0, user$$3);
      boolean followBlocked = parcel.readInt() == 1;
      user$$3.setFollowBlocked(followBlocked);
      user$$3.setRole(parcel.readString());
      java.util.List<com.pelbetra.base.models.ProviderAccount> providerAccounts;
      int count = parcel.readInt();
      // Any negative count, as written for a null list, restores null rather than an empty list.
      if (count < 0) {
        providerAccounts = null;
      } else {
        providerAccounts = new ArrayList<com.pelbetra.base.models.ProviderAccount>(count);
        for (int i = 0; i < count; i++) {
          com.pelbetra.base.models.ProviderAccount ProviderAccount;
          ProviderAccount =
              ProviderAccount$$Parcelable.read(parcel, identityMap);
          providerAccounts.add(ProviderAccount);
        }
      }
      user$$3.setProviderAccounts(providerAccounts);
      java.util.Map<java.lang.String, java.lang.String> customFields;
      int count$$1 = parcel.readInt();
      if (count$$1 < 0) {
        customFields = null;
      } else {
        customFields =
            new HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(count$$1));
        for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
          java.lang.String customFields$$1$$0;
          customFields$$1$$0 = parcel.readString();
          java.lang.String customFields$$1$$1;
          customFields$$1$$1 = parcel.readString();
          customFields.put(customFields$$1$$0, customFields$$1$$1);
        }
      }
      user$$3.setCustomFields(customFields);
      com.pelbetra.base.models.MediaAsset icon;
      icon = MediaAsset$$Parcelable.read(parcel, identityMap);
      user$$3.setIcon(icon);
      user$$3.setInstagram(parcel.readString());
      user$$3.setLinkedin(parcel.readString());
      user$$3.setFollowId(parcel.readString());
      boolean subscribed = parcel.readInt() == 1;
      user$$3.setSubscribed(subscribed);
      org.joda.time.DateTime createdAt;
      createdAt = (org.joda.time.DateTime) parcel.readSerializable();
      user$$3.setCreatedAt(createdAt);
      user$$3.setTwitter(parcel.readString());
      boolean current = parcel.readInt() == 1;
      user$$3.setCurrent(current);
      user$$3.setPostsCount(parcel.readLong());
      user$$3.setInviteUrl(parcel.readString());
      com.pelbetra.base.models.MediaAsset coverImage;
      coverImage = MediaAsset$$Parcelable.read(parcel, identityMap);
      user$$3.setCoverImage(coverImage);
      user$$3.setFollowsCount(parcel.readLong());
      user$$3.setCommunityMembershipStatus(parcel.readString());
      user$$3.setCommunityId(parcel.readString());
      user$$3.setEmail(parcel.readString());
      user$$3.setFollowingsCount(parcel.readLong());
      java.util.Map<java.lang.String, java.lang.Boolean> settings;
      int count$$2 = parcel.readInt();
      if (count$$2 < 0) {
        settings = null;
      } else {
        settings =
            new HashMap<java.lang.String, java.lang.Boolean>(MapsUtil.initialHashMapCapacity(count$$2));
        for (int i$$2 = 0; i$$2 < count$$2; i$$2++) {
          java.lang.String settings$$1$$0;
          settings$$1$$0 = parcel.readString();
          java.lang.Boolean settings$$1$$1;
          // The marker is consumed first; the value int is read only when the marker is
          // non-negative, matching the one or two ints write emitted.
          if (parcel.readInt() < 0) {
            settings$$1$$1 = null;
          } else {
            settings$$1$$1 = parcel.readInt() == 1;
          }
          settings.put(settings$$1$$0, settings$$1$$1);
        }
      }
      user$$3.setSettings(settings);
      user$$3.setFacebook(parcel.readString());
      boolean verified = parcel.readInt() == 1;
      user$$3.setVerified(verified);
      user$$3.setSubscribersCount(parcel.readLong());
      user$$3.setBiography(parcel.readString());
      user$$3.setTermsOfServiceId(parcel.readString());
      user$$3.setBlockId(parcel.readString());
      com.pelbetra.base.models.billing.Customer billingCustomer;
      billingCustomer = Customer$$Parcelable.read(parcel, identityMap);
      user$$3.setBillingCustomer(billingCustomer);
      user$$3.setName(parcel.readString());
      user$$3.setUsername(parcel.readString());
      // Stored again under the key taken from the parcel, so later references to that key in the
      // same parcel resolve to this finished User.
      identityMap.put(key, user$$3);
      return user$$3;
    }
  }

  /**
   * 0 declares that the parcel holds no special objects such as file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }
}
