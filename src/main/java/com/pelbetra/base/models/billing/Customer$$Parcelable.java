/*
 * Carries a Customer across an Android Parcel for the Parceler library. writeToParcel and
 * CREATOR.createFromParcel both hand off to the static write and read, and each pass shares one
 * IdentityCollection, so a Customer met twice is written once and read back as one instance.
 * Fields always go out in the order id, delinquent, delinquentReason, and read must take them back
 * in exactly that order.
 */
package com.pelbetra.base.models.billing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Customer$$Parcelable
    implements Parcelable, ParcelWrapper<com.pelbetra.base.models.billing.Customer> {

  public static final Parcelable.Creator<Customer$$Parcelable> CREATOR =
      new Parcelable.Creator<Customer$$Parcelable>() {
        @Override public com.pelbetra.base.models.billing.Customer$$Parcelable createFromParcel(Parcel parcel) {
          // A fresh IdentityCollection for each createFromParcel means instance sharing is kept
          // only within one read.
          return new Customer$$Parcelable(Customer$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override public com.pelbetra.base.models.billing.Customer$$Parcelable[] newArray(int size) {
          return new com.pelbetra.base.models.billing.Customer$$Parcelable[size];
        }
      };

  private com.pelbetra.base.models.billing.Customer customer$$0;

  public Customer$$Parcelable(com.pelbetra.base.models.billing.Customer customer$$2) {
    customer$$0 = customer$$2;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(customer$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.pelbetra.base.models.billing.Customer customer$$1, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey gives -1 for a Customer not yet written in this pass. Otherwise only its int key goes
    // out, so a second reference to the same Customer costs one int instead of three fields.
    int key = identityMap.getKey(customer$$1);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityMap.put(customer$$1));
      parcel.writeString(customer$$1.id);
      // The boolean travels as an int, 1 for true and 0 for false, and read turns it back with ==
      // 1.
      parcel.writeInt(customer$$1.delinquent ? 1 : 0);
      parcel.writeString(customer$$1.delinquentReason);
    }
  }

  @Override public com.pelbetra.base.models.billing.Customer getParcel() {
    return customer$$0;
  }

  public static com.pelbetra.base.models.billing.Customer read(Parcel parcel,
      IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      // A reserved key means a Customer read is still in progress under it, and reaching it again
      // would loop, so reading stops with an exception.
      if (identityMap.isReserved(key)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.pelbetra.base.models.billing.Customer) identityMap.get(key);
    } else {
      int key$$0 = identityMap.reserve();
      com.pelbetra.base.models.billing.Customer customer$$3 = new com.pelbetra.base.models.billing.Customer();
      // The new instance is registered under a freshly reserved slot before its fields are read.
      // The key taken from the parcel gets the finished instance only at the end.
      identityMap.put(key$$0, customer$$3);
      customer$$3.id = parcel.readString();
      customer$$3.delinquent = parcel.readInt() == 1;
      customer$$3.delinquentReason = parcel.readString();
      identityMap.put(key, customer$$3);
      return customer$$3;
    }
  }

  @Override public int describeContents() {
    // 0 tells Android the parcel holds no file descriptors.
    return 0;
  }
}
