/*
 * Stores the provider name beside the inherited id, package-visible so the Parcelable wrapper can
 * reach it.
 */
package com.pelbetra.base.models;

import org.parceler.Parcel;

/**
 * A social login (e.g. "facebook", "twitter") connected to the user's account.
 */
@Parcel
public class ProviderAccount extends Model {

    String provider;
}
