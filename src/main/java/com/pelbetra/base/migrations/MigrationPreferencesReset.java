/*
 * Clears all stored preferences except the migration record, then clears the current user through
 * usersService.
 */
package com.pelbetra.base.migrations;

import com.pelbetra.base.client.Preferences;

/**
 * Clears every stored preference except the list of migrations already run. That removes the
 * stored tokens and the current user id, so the user stored as current is cleared as well.
 */
public class MigrationPreferencesReset extends Migration {
  private static final String MIGRATION_ID = "preferences_reset";

  @Override
  public String getMigrationId() {
    return MIGRATION_ID;
  }

  @Override
  public void migrate(Preferences preferences) {
    preferences.resetAndKeepMigrations();
    // Runs after the reset and needs prepare to have set usersService, or this throws.
    usersService.clearCurrentUser();
  }
}
