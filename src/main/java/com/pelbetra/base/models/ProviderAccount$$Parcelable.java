/*
 * Carries a ProviderAccount through an Android Parcel, writing its id and provider once per
 * instance and only a shared key for repeats. write and read must each use one IdentityCollection
 * for a whole pass and keep the same field order. read returns the already built instance when a
 * key repeats, and throws if it meets one that is still being built.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProviderAccount$$Parcelable
    implements Parcelable, ParcelWrapper<com.pelbetra.base.models.ProviderAccount> {

  public static final Parcelable.Creator<ProviderAccount$$Parcelable> CREATOR =
      new Parcelable.Creator<ProviderAccount$$Parcelable>() {
        @Override public com.pelbetra.base.models.ProviderAccount$$Parcelable createFromParcel(Parcel parcel) {
          // A fresh IdentityCollection for each unparcel keeps keys scoped to this one parcel.
          return new ProviderAccount$$Parcelable(ProviderAccount$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override public com.pelbetra.base.models.ProviderAccount$$Parcelable[] newArray(int size) {
          return new com.pelbetra.base.models.ProviderAccount$$Parcelable[size];
        }
      };

  private com.pelbetra.base.models.ProviderAccount providerAccount$$0;

  public ProviderAccount$$Parcelable(com.pelbetra.base.models.ProviderAccount providerAccount$$2) {
    providerAccount$$0 = providerAccount$$2;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(providerAccount$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.pelbetra.base.models.ProviderAccount providerAccount$$1, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int key = identityMap.getKey(providerAccount$$1);
    // -1 means not yet written; otherwise only the key goes out, so an account referenced twice
    // unparcels as one object.
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(providerAccount$$1));
      // id first, then provider; read takes them in this order, so both methods must change
      // together.
      parcel.writeString(providerAccount$$1.id);
      parcel.writeString(providerAccount$$1.provider);
    }
  }

  @Override public com.pelbetra.base.models.ProviderAccount getParcel() {
    return providerAccount$$0;
  }

  public static com.pelbetra.base.models.ProviderAccount read(Parcel parcel,
      IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      // A reserved key is a slot whose instance is still being read, so reaching it again means a
      // loop.
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.pelbetra.base.models.ProviderAccount) identityMap.get(key);
    } else {
      int key$$0 = identityMap.reserve();
      com.pelbetra.base.models.ProviderAccount providerAccount$$3 = new com.pelbetra.base.models.ProviderAccount();
      // Stored under the reserved slot before its fields are read, then again under the parcel's
      // key, so later references to that key return this instance.
      identityMap.put(key$$0, providerAccount$$3);
      providerAccount$$3.id = parcel.readString();
      providerAccount$$3.provider = parcel.readString();
      identityMap.put(key, providerAccount$$3);
      return providerAccount$$3;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
