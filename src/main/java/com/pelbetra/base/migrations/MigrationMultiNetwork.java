/*
 * Fills in the newer multi-network preference keys from the older single-network ones. It only
 * adds values and never removes any.
 */
package com.pelbetra.base.migrations;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.utils.TextUtils;

/**
 * Moves a single-network install to the multi-network layout: the signed-in user becomes one of
 * the device's own users, and the current community becomes the root community when none is
 * recorded yet.
 */
public class MigrationMultiNetwork extends Migration {
  private static final String MIGRATION_ID = "multi_network";

  @Override
  public String getMigrationId() {
    return MIGRATION_ID;
  }

  @Override
  public void migrate(Preferences preferences) {
    String currentUserId = preferences.getCurrentUserId();
    // A null or empty user id is skipped, so a signed-out install gets no mine id.
    if (!TextUtils.isEmpty(currentUserId)) {
      preferences.setMineId(currentUserId);
    }

    String currentCommunityId = preferences.getCurrentCommunityId();
    // An existing root id is never overwritten. For example, root empty and current "c1" makes the
    // root "c1", while root "r1" stays "r1".
    if (TextUtils.isEmpty(preferences.getRootCommunityId()) && !TextUtils.isEmpty(currentCommunityId)) {
      preferences.setRootCommunityId(currentCommunityId);
    }
  }
}
