/*
 * Static Room type converters. They map model objects, maps and lists to JSON text columns and
 * back, and Joda DateTimes to long columns. Each public pair delegates to four private helpers
 * that do the null checks and Gson calls. Single objects are written by their runtime class, while
 * maps and lists go through cached Type tokens so their element types survive reading.
 */
package com.pelbetra.base.utils.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbetra.base.models.Asset;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.DiscoverPage;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.MenuItem;
import com.pelbetra.base.models.ProviderAccount;
import com.pelbetra.base.models.Translation;
import com.pelbetra.base.models.billing.CommunitySetting;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.utils.GsonFactory;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Room column converters. Structured values are stored as JSON text written with the app's Gson
 * setup; null is stored as NULL and read back as null. Dates are stored as epoch milliseconds.
 */
public final class Converters {

    /**
     * One Gson built once and shared by every converter, so changing its configuration changes how
     * rows already stored are read back.
     */
    private static final Gson GSON = GsonFactory.defaultGson();

    /**
     * Type tokens keep the full generic type, which erasure drops from a class literal. Without
     * them Gson would read list elements as generic maps rather than, for example, Translation
     * objects.
     */
    private static final Type STRING_MAP = new TypeToken<Map<String, String>>() {}.getType();
    private static final Type BOOLEAN_MAP = new TypeToken<Map<String, Boolean>>() {}.getType();
    private static final Type TRANSLATIONS = new TypeToken<List<Translation>>() {}.getType();
    private static final Type ASSETS = new TypeToken<List<Asset>>() {}.getType();
    private static final Type MENU_ITEMS = new TypeToken<List<MenuItem>>() {}.getType();
    private static final Type DISCOVER_PAGES = new TypeToken<List<DiscoverPage>>() {}.getType();
    private static final Type CUSTOM_FIELDS = new TypeToken<List<CustomField>>() {}.getType();
    private static final Type PROVIDER_ACCOUNTS = new TypeToken<List<ProviderAccount>>() {}.getType();

    private Converters() {
        throw new AssertionError("Cannot instantiate");
    }

    // Dates

    /**
     * A null date is stored as 0, the epoch.
     */
    @TypeConverter
    public static long longFromDateTime(DateTime dateTime) {
        // A null date is therefore read back through dateTimeFromLong(0) as the epoch instant, not
        // as null.
        return dateTime == null ? 0 : dateTime.getMillis();
    }

    @TypeConverter
    public static DateTime dateTimeFromLong(long millis) {
        // Only the instant is stored. The DateTime is rebuilt in the JVM's default time zone, so a
        // zone set before storing is not restored.
        return new DateTime(millis);
    }

    // Single objects

    @TypeConverter
    public static String fromMediaAsset(MediaAsset mediaAsset) {
        // Written using the value's runtime class, but read back as exactly MediaAsset by
        // toMediaAsset.
        return write(mediaAsset);
    }

    @TypeConverter
    public static MediaAsset toMediaAsset(String json) {
        return read(json, MediaAsset.class);
    }

    @TypeConverter
    public static String fromCustomer(Customer customer) {
        return write(customer);
    }

    @TypeConverter
    public static Customer toCustomer(String json) {
        return read(json, Customer.class);
    }

    @TypeConverter
    public static String fromCommunitySetting(CommunitySetting communitySetting) {
        return write(communitySetting);
    }

    @TypeConverter
    public static CommunitySetting toCommunitySetting(String json) {
        return read(json, CommunitySetting.class);
    }

    // Maps

    @TypeConverter
    public static String fromStringMap(Map<String, String> map) {
        // Written and read with STRING_MAP so that every value comes back as a String.
        return write(map, STRING_MAP);
    }

    @TypeConverter
    public static Map<String, String> toStringMap(String json) {
        return read(json, STRING_MAP);
    }

    @TypeConverter
    public static String fromBooleanMap(Map<String, Boolean> map) {
        return write(map, BOOLEAN_MAP);
    }

    @TypeConverter
    public static Map<String, Boolean> toBooleanMap(String json) {
        return read(json, BOOLEAN_MAP);
    }

    // Lists

    @TypeConverter
    public static String fromTranslations(List<Translation> translations) {
        // Lists go through their token so each element is read back as its model type. An empty
        // list is stored as "[]" and returns as an empty list, not null.
        return write(translations, TRANSLATIONS);
    }

    @TypeConverter
    public static List<Translation> toTranslations(String json) {
        return read(json, TRANSLATIONS);
    }

    @TypeConverter
    public static String fromAssets(List<Asset> assets) {
        return write(assets, ASSETS);
    }

    @TypeConverter
    public static List<Asset> toAssets(String json) {
        return read(json, ASSETS);
    }

    @TypeConverter
    public static String fromMenuItems(List<MenuItem> menuItems) {
        return write(menuItems, MENU_ITEMS);
    }

    @TypeConverter
    public static List<MenuItem> toMenuItems(String json) {
        return read(json, MENU_ITEMS);
    }

    @TypeConverter
    public static String fromDiscoverPages(List<DiscoverPage> discoverPages) {
        return write(discoverPages, DISCOVER_PAGES);
    }

    @TypeConverter
    public static List<DiscoverPage> toDiscoverPages(String json) {
        return read(json, DISCOVER_PAGES);
    }

    @TypeConverter
    public static String fromCustomField(List<CustomField> customFields) {
        return write(customFields, CUSTOM_FIELDS);
    }

    @TypeConverter
    public static List<CustomField> toCustomField(String json) {
        return read(json, CUSTOM_FIELDS);
    }

    @TypeConverter
    public static String fromProviderAccountList(List<ProviderAccount> providerAccounts) {
        return write(providerAccounts, PROVIDER_ACCOUNTS);
    }

    @TypeConverter
    public static List<ProviderAccount> toProviderAccountList(String json) {
        return read(json, PROVIDER_ACCOUNTS);
    }

    // Helpers

    private static String write(Object value) {
        // Null is caught here rather than passed to Gson, so the column holds SQL NULL instead of
        // the JSON text "null".
        return value == null ? null : GSON.toJson(value);
    }

    private static String write(Object value, Type type) {
        // This overload serializes against the declared generic type rather than the collection's
        // runtime class.
        return value == null ? null : GSON.toJson(value, type);
    }

    private static <T> T read(String json, Class<T> type) {
        // A NULL column gives null. Malformed JSON text makes Gson throw JsonSyntaxException.
        return json == null ? null : GSON.fromJson(json, type);
    }

    private static <T> T read(String json, Type type) {
        // T is inferred from the caller's return type, but only the Type argument decides what
        // Gson builds, so each caller must pass the token matching its declared type.
        return json == null ? null : GSON.<T>fromJson(json, type);
    }
}
