/*
 * Forces a push token sync for all users. It needs prepare to have set pushTokensService.
 */
package com.pelbetra.base.migrations;

import com.pelbetra.base.client.Preferences;

/**
 * Registers the push token again for every own user, now together with the device id, so the
 * server can tie existing push tokens to this device.
 */
public class MigrationSyncDeviceId extends Migration {
  /**
   * The value recorded once this has run; if it changes, the forced sync runs again.
   */
  private static final String MIGRATION_ID = "sync_device_id";

  @Override
  public String getMigrationId() {
    return MIGRATION_ID;
  }

  @Override
  public void migrate(Preferences preferences) {
    // Forced, so users already marked as synced are registered again. The sync itself is
    // asynchronous and returns early when there is no user access token or push token yet.
    pushTokensService.sync(true);
  }
}
