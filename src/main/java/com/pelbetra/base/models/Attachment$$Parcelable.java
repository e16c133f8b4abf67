/*
 * Parcelable wrapper for Attachment. It writes and reads the fields in one fixed order, and the
 * nested MediaAsset goes through its own wrapper. An IdentityCollection tracks the instances
 * already handled in one parcel. An instance that appears again is written as just its key and
 * read back as the same object, so shared references keep their identity. Reading checks for
 * reserved keys and throws if an instance refers back to itself while it is still being built.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Attachment$$Parcelable
    implements Parcelable, ParcelWrapper<com.pelbetra.base.models.Attachment> {

  public static final Parcelable.Creator<Attachment$$Parcelable> CREATOR =
      new Parcelable.Creator<Attachment$$Parcelable>() {
        @Override public com.pelbetra.base.models.Attachment$$Parcelable createFromParcel(Parcel parcel) {
          // Each top-level read starts a new identity map, so keys only mean something within one
          // parcel.
          return new Attachment$$Parcelable(Attachment$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override public com.pelbetra.base.models.Attachment$$Parcelable[] newArray(int size) {
          return new com.pelbetra.base.models.Attachment$$Parcelable[size];
        }
      };

  private com.pelbetra.base.models.Attachment attachment$$0;

  public Attachment$$Parcelable(com.pelbetra.base.models.Attachment attachment$$2) {
    attachment$$0 = attachment$$2;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(attachment$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.pelbetra.base.models.Attachment attachment$$1, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // Returns -1 for an instance not yet written in this parcel.
    int key = identityMap.getKey(attachment$$1);
    if (key != -1) {
      // Already written, so only its key goes out; the reader looks the object up instead of
      // building it again.
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(attachment$$1));
      // Field order must match read exactly: position, attachment, content type, then dimensions.
      parcel.writeInt(attachment$$1.position);
      // Shares the identity map, so a MediaAsset used more than once is also written only once.
      MediaAsset$$Parcelable.write(attachment$$1.attachment, parcel, flags, identityMap);
      parcel.writeString(attachment$$1.attachmentContentType);
      parcel.writeString(attachment$$1.attachmentDimensions);
    }
  }

  @Override public com.pelbetra.base.models.Attachment getParcel() {
    return attachment$$0;
  }

  public static com.pelbetra.base.models.Attachment read(Parcel parcel,
      IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      // A reserved key means that object is still being built, so a reference back to it cannot be
      // filled in.
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.pelbetra.base.models.Attachment) identityMap.get(key);
    } else {
      // The instance is stored under a reserved key before its fields are read, so nested reads
      // that refer back to it can find it.
      int key$$0 = identityMap.reserve();
      com.pelbetra.base.models.Attachment attachment$$3 = new com.pelbetra.base.models.Attachment();
      identityMap.put(key$$0, attachment$$3);
      attachment$$3.position = parcel.readInt();
      attachment$$3.attachment = MediaAsset$$Parcelable.read(parcel, identityMap);
      attachment$$3.attachmentContentType = parcel.readString();
      attachment$$3.attachmentDimensions = parcel.readString();
      // Also stored under the key the writer gave it, so later references with that key return
      // this same instance.
      identityMap.put(key, attachment$$3);
      return attachment$$3;
    }
  }

  @Override public int describeContents() {
    // 0 because the parcel holds no file descriptors.
    return 0;
  }
}
