/*
 * Carries a MediaAsset through an Android Parcel using Parceler's identity tracking. write gives
 * each instance a numeric key and writes its eight strings once, then writes only the key when the
 * same instance comes up again. read rebuilds the asset from those strings in the same order and
 * returns the cached instance when a key repeats. One IdentityCollection must serve a whole write
 * or read pass, so that repeated references resolve to the same object.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MediaAsset$$Parcelable
    implements Parcelable, ParcelWrapper<com.pelbetra.base.models.MediaAsset> {

  public static final Parcelable.Creator<MediaAsset$$Parcelable> CREATOR =
      new Parcelable.Creator<MediaAsset$$Parcelable>() {
        // A fresh identity map for each unparcel keeps keys from one parcel out of any other.
        @Override public com.pelbetra.base.models.MediaAsset$$Parcelable createFromParcel(Parcel parcel) {
          return new MediaAsset$$Parcelable(MediaAsset$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override public com.pelbetra.base.models.MediaAsset$$Parcelable[] newArray(int size) {
          return new com.pelbetra.base.models.MediaAsset$$Parcelable[size];
        }
      };

  private com.pelbetra.base.models.MediaAsset mediaAsset$$0;

  public MediaAsset$$Parcelable(com.pelbetra.base.models.MediaAsset mediaAsset$$2) {
    mediaAsset$$0 = mediaAsset$$2;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(mediaAsset$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.pelbetra.base.models.MediaAsset mediaAsset$$1, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written; a known instance is written as its key
    // alone, so a second reference costs a single int.
    int key = identityMap.getKey(mediaAsset$$1);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(mediaAsset$$1));
      // The order of these strings is the format on the parcel: read must take them in exactly
      // this order, so adding a field means changing both methods.
      parcel.writeString(mediaAsset$$1.square);
      parcel.writeString(mediaAsset$$1.lowResolution);
      parcel.writeString(mediaAsset$$1.standardResolution);
      parcel.writeString(mediaAsset$$1.highResolution);
      parcel.writeString(mediaAsset$$1.original);
      parcel.writeString(mediaAsset$$1.thumbnail);
      parcel.writeString(mediaAsset$$1.hls);
      parcel.writeString(mediaAsset$$1.preview);
    }
  }

  @Override public com.pelbetra.base.models.MediaAsset getParcel() {
    return mediaAsset$$0;
  }

  public static com.pelbetra.base.models.MediaAsset read(Parcel parcel,
      IdentityCollection identityMap) {
    int key = parcel.readInt();
    // A key already seen points either at a finished asset, which is returned as is, or at one
    // still being built, which means a reference loop.
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.pelbetra.base.models.MediaAsset) identityMap.get(key);
    } else {
      // The slot is reserved and filled before any field is read, so a nested read of the same key
      // would find it; the asset is then stored under the key read from the parcel.
      int key$$0 = identityMap.reserve();
      com.pelbetra.base.models.MediaAsset mediaAsset$$3 = new com.pelbetra.base.models.MediaAsset();
      identityMap.put(key$$0, mediaAsset$$3);
      mediaAsset$$3.square = parcel.readString();
      mediaAsset$$3.lowResolution = parcel.readString();
      mediaAsset$$3.standardResolution = parcel.readString();
      mediaAsset$$3.highResolution = parcel.readString();
      mediaAsset$$3.original = parcel.readString();
      mediaAsset$$3.thumbnail = parcel.readString();
      mediaAsset$$3.hls = parcel.readString();
      mediaAsset$$3.preview = parcel.readString();
      identityMap.put(key, mediaAsset$$3);
      return mediaAsset$$3;
    }
  }

  /**
   * 0 because only ints and strings are written, with no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }
}
