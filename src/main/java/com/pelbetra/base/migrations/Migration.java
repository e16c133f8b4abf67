/*
 * Base for one-time preference migrations. Subclasses supply a fixed id and the migrate step. The
 * four services are null until prepare assigns them, so migrate may rely on them only after
 * prepare has run. prepare stores whatever it is given, with no check for null.
 */
package com.pelbetra.base.migrations;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

/**
 * One-time update of the stored preferences. Preferences.checkMigrations runs a migration whose id
 * is not yet recorded: prepare, then migrate, then records the id. The id must stay the same
 * across releases, or the migration runs again.
 */
public abstract class Migration {
  /**
   * Protected, so subclasses use these directly inside migrate.
   */
  protected TokenService tokenService;
  protected CommunitiesService communitiesService;
  protected UsersService usersService;
  protected PushTokensService pushTokensService;

  /** The id recorded in the preferences once this migration has run. */
  public abstract String getMigrationId();

  /** Hands over the services a migration may need; called right before migrate. */
  public void prepare(TokenService tokenService, CommunitiesService communitiesService,
      UsersService usersService, PushTokensService pushTokensService) {
    this.tokenService = tokenService;
    this.communitiesService = communitiesService;
    this.usersService = usersService;
    this.pushTokensService = pushTokensService;
  }

  /**
   * Does the actual change against the given preferences, using any services set by prepare.
   */
  public abstract void migrate(Preferences preferences);
}
