package com.pelbetra.base.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.migrations.Migration;
import com.pelbetra.base.migrations.MigrationMultiNetwork;
import com.pelbetra.base.migrations.MigrationPreferencesReset;
import com.pelbetra.base.migrations.MigrationSyncDeviceId;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.PermissionSet;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.GsonFactory;
import com.pelbetra.base.utils.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps one SharedPreferences file. Scalars are stored natively, while lists, maps and sets are
 * stored as JSON strings, so every collection setter is a read, modify and rewrite of the whole
 * value.
 */
public class Preferences {
  // the settings file to save preferences to
  private static final String SETTINGS_FILE = "settings";

  // keys
  private static final String DEVICE_ID = "DEVICE_ID";
  private static final String CURRENT_COMMUNITY_ID = "CURRENT_COMMUNITY_ID";
  private static final String ROOT_COMMUNITY_ID = "ROOT_COMMUNITY_ID";
  private static final String CURRENT_USER_ID = "CURRENT_USER_ID";
  private static final String PRECOMMUNITY_ID = "PRECOMMUNITY_ID";
  private static final String PREUSER_ID = "PREUSER_ID";
  private static final String MINE_USER_IDS = "MINE_USER_IDS";
  private static final String PERMISSION_SETS = "PERMISSION_SETS";
  private static final String CLIENT_ACCESS_TOKENS = "CLIENT_ACCESS_TOKENS";
  private static final String USER_ACCESS_TOKENS = "USER_ACCESS_TOKENS";
  private static final String MIGRATIONS = "MIGRATIONS";
  private static final String FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN";
  private static final String FIREBASE_SYNCS = "FIREBASE_SYNCS";
  private static final String NETWORK_QUEUE_KEY = "NETWORK_QUEUE";
  private static final String NETWORK_QUEUE_CHAT_KEY = "NETWORK_QUEUE_CHAT";
  private static final String DISMISSED_TOOLTIP_KEY = "TOOLTIPS";
  private static final String SIGN_IN_AS = "SIGN_IN_AS";

  private final SharedPreferences sharedPreferences;
  private final Context context;

  /**
   * Applied in array order by checkMigrations. A migration whose id is already recorded is
   * skipped, so the repeated MigrationSyncDeviceId entry runs only once if both instances report
   * the same id.
   */
  private final Migration[] MY_MIGRATIONS = {
      new MigrationMultiNetwork(),
      new MigrationSyncDeviceId(),
      new MigrationSyncDeviceId(),
      new MigrationPreferencesReset()
  };


  private final Gson gson;
  public Preferences(Context context, SharedPreferences sharedPreferences) {
    this.context = context;
    this.sharedPreferences = sharedPreferences;
    this.gson = GsonFactory.defaultGson();
  }

  public Preferences(Context context) {
    this(context, context.getSharedPreferences(Preferences.SETTINGS_FILE, Context.MODE_PRIVATE));
  }

  /** Allows other classes read/write access to the underlying preferences */
  public SharedPreferences getBackingPreferences() {
    return sharedPreferences;
  }

  /**
   * Each migration is recorded only after migrate returns. If it throws, it is not recorded and
   * will run again on the next call.
   */
  public void checkMigrations(TokenService tokenService, CommunitiesService communitiesService, UsersService usersService, PushTokensService pushTokensService) {
    for (Migration m: MY_MIGRATIONS) {
      // getMigrations re-reads the stored list on every pass, so ids added earlier in this loop
      // are seen by later entries.
      if (!getMigrations().contains(m.getMigrationId())) {
        m.prepare(tokenService, communitiesService, usersService, pushTokensService);
        m.migrate(this);
        addMigration(m.getMigrationId());
      }
    }
  }

  /**
   * Appends without checking for duplicates. Recording an id twice stores it twice in the list.
   */
  public void addMigration(String migrationId) {
    List<String> migrations = getMigrations();
    migrations.add(migrationId);

    Type tokenMapType = new TypeToken<List<String>>(){}.getType();
    String migrationsJson = gson.toJson(migrations, tokenMapType);
    set(MIGRATIONS, migrationsJson);
  }

  public List<String> getMigrations() {
    return getListFromPreferences(MIGRATIONS, new TypeToken<List<String>>() {});
  }


  public void setDeviceId(String deviceId) {
    set(DEVICE_ID, deviceId);
  }

  /**
   * Lazily fills the device id from ANDROID_ID on first read and persists it. An empty stored
   * value is treated like a missing one, so it is replaced.
   */
  public String getDeviceId() {
    String deviceId = sharedPreferences.getString(DEVICE_ID, null);
    if (TextUtils.isEmpty(deviceId)) {
      // set device id if we don't have it already
      deviceId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
      setDeviceId(deviceId);
    }
    return deviceId;
  }

  /**
   * Sets the precommunity_id that is used to show onboarding community/loading screens
   */
  public void setPrecommunityId(String preCommunityId) {
    set(PRECOMMUNITY_ID, preCommunityId);
  }

  /** Gets the precommunity_id used for onboarding/splash screens */
  public String getPrecommunityId() {
    return sharedPreferences.getString(PRECOMMUNITY_ID, null);
  }

  /**
   * Set the current preuser (used to show onboarding screens)
   * @param preuserId
   */
  public void setPreuserId(String preuserId) {
    set(PREUSER_ID, preuserId);
  }

  /** Gets the current preuser (onboarding) user id  */
  public String getPreuserId() {
     return sharedPreferences.getString(PREUSER_ID, null);
  }

  /**
   * Set the "current user id" for the app
   * @param userId
   */
  public void setCurrentUserId(String userId) {
    set(CURRENT_USER_ID, userId);
  }

  /** Get the current user id for the app */
  public String getCurrentUserId() {
    // Unlike the preuser and precommunity getters, this returns "" rather than null when unset.
    return sharedPreferences.getString(CURRENT_USER_ID, "");
  }

  public void setMineId(String id) {
    setMineId(id, false);
  }

  public void setMineId(String id, boolean remove) {
    // copy: the set returned by SharedPreferences must not be modified in place
    Set<String> set = new HashSet<>(getMineIds());
    if (remove) {
      set.remove(id);
    } else {
      set.add(id);
    }

    // commit writes synchronously, so the new set is persisted before this method returns.
    sharedPreferences.edit().putStringSet(MINE_USER_IDS, set).commit();
  }

  public Set<String> getMineIds() {
    // The returned set comes straight from SharedPreferences, so callers must copy it before
    // changing it, as setMineId does.
    return sharedPreferences.getStringSet(MINE_USER_IDS, new HashSet<>());
  }

  /**
   * Set the current community id for the app
   * @param communityId
   */
  public void setCurrentCommunityId(String communityId) {
    set(CURRENT_COMMUNITY_ID, communityId);
  }
  public String getCurrentCommunityId() {
    return sharedPreferences.getString(CURRENT_COMMUNITY_ID, "");
  }

  /**
   * Set the root community id for the app
   * @param rootCommunityId
   */
  public void setRootCommunityId(String rootCommunityId) {
    set(ROOT_COMMUNITY_ID, rootCommunityId);
  }
  public String getRootCommunityId() {
    return sharedPreferences.getString(ROOT_COMMUNITY_ID, "");
  }

  /**
   * Set the PermissionSet for the given user id
   * @param userId
   * @param permissionSet
   */
  public void setPermissionSet(String userId, PermissionSet permissionSet) {
    // A null permissionSet removes the user's entry instead of storing null. The client and user
    // token setters follow the same rule.
    Type type = new TypeToken<HashMap<String, PermissionSet>>(){}.getType();
    HashMap<String, PermissionSet> tokenMap = getMapFromPreferences(PERMISSION_SETS, type);
    if (permissionSet != null) {
      tokenMap.put(userId, permissionSet);
    } else {
      tokenMap.remove(userId);
    }

    String tokenMapJson = gson.toJson(tokenMap, type);
    set(PERMISSION_SETS, tokenMapJson);
  }

  /** Gets the permission set for the given user id (or null) */
  public PermissionSet getPermissionSet(String userId) {
    Type type = new TypeToken<HashMap<String, PermissionSet>>(){}.getType();
    HashMap<String, PermissionSet> tokenMap = getMapFromPreferences(PERMISSION_SETS, type);
    return tokenMap.get(userId);
  }


  /**
   * Set Client access token for the given community id
   * @param communityId
   * @param token
   */
  public void setClientAccessToken(String communityId, AccessToken token) {
    Type type = new TypeToken<HashMap<String, AccessToken>>(){}.getType();
    HashMap<String, AccessToken> tokenMap = getMapFromPreferences(CLIENT_ACCESS_TOKENS, type);
    if (token != null) {
      tokenMap.put(communityId, token);
    } else {
      tokenMap.remove(communityId);
    }

    String tokenMapJson = gson.toJson(tokenMap, type);
    set(CLIENT_ACCESS_TOKENS, tokenMapJson);
  }

  /** Gets the client access token for the given community id (or null) */
  public AccessToken getClientAccessToken(String communityId) {
    Type type = new TypeToken<HashMap<String, AccessToken>>(){}.getType();
    HashMap<String, AccessToken> tokenMap = getMapFromPreferences(CLIENT_ACCESS_TOKENS, type);
    return tokenMap.get(communityId);
  }

  /**
   * Set User access token for the given user id
   * @param userId
   * @param token
   */
  public void setUserAccessToken(String userId, AccessToken token) {
    Type type = new TypeToken<HashMap<String, AccessToken>>(){}.getType();
    HashMap<String, AccessToken> tokenMap = getMapFromPreferences(USER_ACCESS_TOKENS, type);
    if (token != null) {
      tokenMap.put(userId, token);
    } else {
      tokenMap.remove(userId);
    }

    String tokenMapJson = gson.toJson(tokenMap, type);
    set(USER_ACCESS_TOKENS, tokenMapJson);
  }

  /** Gets the User access token for the given user id (or null) */
  public AccessToken getUserAccessToken(String userId) {
    Type type = new TypeToken<HashMap<String, AccessToken>>(){}.getType();
    HashMap<String, AccessToken> tokenMap = getMapFromPreferences(USER_ACCESS_TOKENS, type);
    return tokenMap.get(userId);
  }

  public void setFirebaseToken(String firebaseToken) {
    set(FIREBASE_TOKEN_KEY, firebaseToken);
  }

  public String getFirebaseToken() {
    return sharedPreferences.getString(FIREBASE_TOKEN_KEY, "");
  }

  /**
   * Mutates the set returned by getFirebaseSynced. That is a fresh object parsed from JSON each
   * call, so no cached state is affected until it is saved.
   */
  public void setFirebaseSynced(String token, boolean synced) {
    Set<String> tokens = getFirebaseSynced();
    if (synced) {
      tokens.add(token);
    } else {
      tokens.remove(token);
    }
    String tokensJson = gson.toJson(tokens, new TypeToken<Set<String>>(){}.getType());
    set(FIREBASE_SYNCS, tokensJson);
  }

  /**
   * A malformed stored value yields an empty set instead of an exception. A stored JSON "null"
   * makes Gson return null, which is passed through.
   */
  public Set<String> getFirebaseSynced() {
    Type type = new TypeToken<Set<String>>(){}.getType();
    String json = sharedPreferences.getString(FIREBASE_SYNCS, "[]");
    Set<String> tokens;
    try {
      tokens = gson.fromJson(json, type);
    } catch (JsonSyntaxException e) {
      tokens = new HashSet<>();
    }

    return tokens;
  }

  public void setUploadQueue(List<UploadData> data) {
    // A null list deletes the key, so a later getUploadQueue returns an empty list.
    if (data == null) {
      set(NETWORK_QUEUE_KEY, null);
      return;
    }

    Type type = new TypeToken<ArrayList<UploadData>>(){}.getType();
    String json = gson.toJson(data, type);

    set(NETWORK_QUEUE_KEY, json);
  }

  public List<UploadData> getUploadQueue() {
    return getListFromPreferences(NETWORK_QUEUE_KEY, new TypeToken<List<UploadData>>(){});
  }

  public void setChatUploadQueue(List<UploadData> data) {
    if (data == null) {
      set(NETWORK_QUEUE_CHAT_KEY, null);
      return;
    }

    Type type = new TypeToken<ArrayList<UploadData>>(){}.getType();
    String json = gson.toJson(data, type);

    set(NETWORK_QUEUE_CHAT_KEY, json);
  }

  public List<UploadData> getChatUploadQueue() {
    return getListFromPreferences(NETWORK_QUEUE_CHAT_KEY, new TypeToken<List<UploadData>>(){});
  }


  /**
   * Serialized without an explicit type. A null list becomes the JSON string "null", which reads
   * back as an empty list.
   */
  public void setDismissedTooltipIds(List<String> ids) {
    String json = gson.toJson(ids);
    set(DISMISSED_TOOLTIP_KEY, json);
  }

  public List<String> getDismissedTooltipIds() {
    return getListFromPreferences(DISMISSED_TOOLTIP_KEY, new TypeToken<List<String>>(){});
  }

  public void setSignedInAs(boolean signedInAs) {
    set(SIGN_IN_AS, signedInAs);
  }

  public boolean isSignedInAs() {
    return sharedPreferences.getBoolean(SIGN_IN_AS, false);
  }

  /** Resets the preferences object (dumps all contents) */
  public void reset() {
    sharedPreferences.edit().clear().commit();
  }

  /** Resets the preferences object but keeps migrations */
  public void resetAndKeepMigrations() {
    List<String> migrations = getMigrations();
    reset();

    for (String m: migrations) {
      addMigration(m);
    }
  }

  /** Sets any object in the config object */
  private void set(String key, Object obj) {
    if (obj == null) {
      sharedPreferences.edit().remove(key).commit();
    } else {
      SharedPreferences.Editor edit = sharedPreferences.edit();
      if (obj instanceof String) {
        edit.putString(key, (String) obj);
      } else if (obj instanceof Boolean) {
        edit.putBoolean(key, (Boolean) obj);
      } else if (obj instanceof Float) {
        edit.putFloat(key, (Float) obj);
      } else if (obj instanceof Integer) {
        edit.putInt(key, (Integer) obj);
      } else if (obj instanceof Long) {
        edit.putLong(key, (Long) obj);
      }
      edit.commit();
    }
  }

  /**
   * Reads the JSON list stored under the given key, or an empty list if there is none
   * @param key
   * @param type
   * @param <T>
   * @return
   */
  private <T> List<T> getListFromPreferences(String key, TypeToken<List<T>> type) {
    // A missing key parses as "[]". A stored "null" parses to null and is replaced with an empty
    // list, so callers never get null.
    String json = sharedPreferences.getString(key, "[]");
    Type tokenMapType = type.getType();

    // Malformed JSON is not caught here, unlike getFirebaseSynced, so a JsonSyntaxException
    // reaches the caller.
    List<T> map = gson.fromJson(json, tokenMapType);
    if (map == null) {
      map = new ArrayList<>();
    }
    return map;
  }

  /**
   * Reads the JSON map stored under the given key, or an empty map if there is none
   * @param key
   * @param type
   * @param <T>
   * @return
   */
  private <T> HashMap<String, T> getMapFromPreferences(String key, Type type) {
    String json = sharedPreferences.getString(key, "{}");
    Type tokenMapType = type;

    // Same contract as getListFromPreferences: "{}" when the key is missing, an empty map for
    // "null", and malformed JSON throws.
    HashMap<String, T> map = gson.fromJson(json, tokenMapType);
    if (map == null) {
      map = new HashMap<>();
    }
    return map;
  }
}
