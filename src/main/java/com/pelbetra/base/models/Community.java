/*
 * Community model read by Gson, as the SerializedName on the accent colour shows. It holds
 * branding, translations, assets, settings, integration and route maps, custom fields and billing
 * data. Derived lookups resolve a translation (requested language, then English, then a default),
 * an asset by key, a route with ":param" substitution, the network type from the multi and open
 * flags, and live broadcasting from the integrations map. Most strings and collections start
 * non-null, so getters work on partly filled instances. isCurrent(Context) compares the id with
 * the stored current-community preference.
 */
package com.pelbetra.base.models;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.billing.CommunitySetting;
import com.pelbetra.base.models.billing.Customer;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

public class Community extends Model {

    /**
     * Shared across the app; a PublishSubject emits only to subscribers present at the time of
     * onNext.
     */
    public static final PublishSubject<Community> stream = PublishSubject.create();

    /**
     * Integration key whose value is the string "true" or "false".
     */
    private static final String INTEGRATIONS_KEY_LIVE = "live_enabled";
    /**
     * Fallback used both as the field initializer and in defaultCommunity.
     */
    private static final String DEFAULT_ACCENT_COLOR = "#000000";

    public enum Type {
        OPEN, CLOSED, MULTI
    }

    private String name = "";
    private String description;

    /**
     * Read from and written to JSON under the name accent_color instead of the field name.
     */
    @SerializedName("accent_color")
    private String accentColorHex = DEFAULT_ACCENT_COLOR;
    private MediaAsset icon = new MediaAsset();
    private List<Translation> translations = new ArrayList<>();
    private List<Asset> assets = new ArrayList<>();

    /**
     * Epoch zero, so any real terms update time compares as later.
     */
    private DateTime termsUpdatedAt = new DateTime(0);

    private boolean open;
    private boolean multi;
    private boolean hasMembership;
    private boolean forcedTermsOfService;

    private Map<String, String> settings = new HashMap<>();
    private Map<String, String> integrations = new HashMap<>();
    private Map<String, String> routes = new HashMap<>();

    private List<MenuItem> menuItems = new ArrayList<>();
    private List<DiscoverPage> discoverPages = new ArrayList<>();
    private String androidAppId = "";

    private boolean socialSharing;
    private boolean newMemberNotifications;
    private boolean allowVerifiedUsers;

    private boolean brandless = false;

    private boolean hasGroup = false;

    private String marketingUrl = "";
    private String helpCenterUrl;

    private String domain = "";
    private String slug = "";

    @Expose(deserialize = false, serialize = false)
    private boolean current;

    /**
     * An empty ancestry marks a root community (see isRoot).
     */
    private String ancestry = "";
    private int ancestryDepth = 0;

    private Map<String, String> saml = new HashMap<>();

    private Customer billingCustomer;
    private CommunitySetting billingCommunitySetting;

    private List<CustomField> customFields = new ArrayList<>();
    private String customFieldsVersion = "";

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<Translation> getTranslations() {
        return this.translations;
    }

    public DateTime getTermsUpdatedAt() {
        return this.termsUpdatedAt;
    }

    public boolean isOpen() { return open; }

    public boolean isMulti() { return multi; }

    public boolean hasMembership() { return hasMembership; }

    public boolean hasForcedTermsOfService() {
        return forcedTermsOfService;
    }

    public String getAndroidAppId() {
        return androidAppId;
    }

    /**
     * True only when the stored value equals "true" exactly. The containsKey check means a missing
     * key gives false instead of calling equals on null.
     */
    public boolean isLiveBroadcastEnabled() {
        return getIntegrations().containsKey(INTEGRATIONS_KEY_LIVE) &&
                getIntegrations().get(INTEGRATIONS_KEY_LIVE).equals(String.valueOf(true));
    }

    public Map<String, String> getSettings() { return settings; }

    /**
     * Returns null when the key is absent.
     */
    public String getSetting(String key) {
        return getSettings().containsKey(key) ?
                getSettings().get(key) : null;
    }

    public Map<String, String> getIntegrations() { return integrations; }

    public Map<String, String> getRoutes() { return routes; }

    public List<MenuItem> getMenuItems() { return menuItems; }

    public List<DiscoverPage> getDiscoverPages() { return discoverPages; }

    public List<Asset> getAssets() { return assets; }

    /**
     * Returns the asset of the first entry whose key matches, or null when none does. key must be
     * non-null, because equals is called on it.
     */
    public MediaAsset getAsset(String key) {
        for (Asset asset : getAssets()) {
            if (key.equals(asset.key)) {
                return asset.asset;
            }
        }

        return null;
    }

    /**
     * With no default given, the key itself is returned when no translation matches.
     */
    public String getTranslation(String key, Locale locale) {
        return getTranslation(key, key, locale);
    }

    /**
     * Only the language part of the locale is compared, so fr_CA matches "fr". For example, with
     * title/en "Hello" and title/fr "Bonjour", the fr locale gives "Bonjour" and de falls back to
     * "Hello". With no title entry at all, the result is defaultValue.
     */
    public String getTranslation(String key, String defaultValue, Locale locale) {
        for (Translation translation : getTranslations()) {
            if (key.equals(translation.key) && locale.getLanguage().equals(translation.lang)) {
                return translation.value;
            }
        }

        // Fall back to English
        for (Translation translation : getTranslations()) {
            if (key.equals(translation.key) && "en".equals(translation.lang)) {
                return translation.value;
            }
        }

        return defaultValue;
    }

    public MediaAsset getIcon() {
        return icon;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse, and
     * setAccentColorHex does not validate its input.
     */
    public int getAccentColor() {
        return Color.parseColor(accentColorHex);
    }

    public String getAccentColorHex() {
        return accentColorHex;
    }

    public boolean getSocialSharing() {
        return this.socialSharing;
    }

    public boolean getNewMemberNotifications() {
        return this.newMemberNotifications;
    }

    public boolean getAllowVerifiedUsers() {
        return this.allowVerifiedUsers;
    }

    public boolean isBrandless() {
        return this.brandless;
    }
    
    public boolean getHasGroup() {
        return this.hasGroup;
    }

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public String getMarketingUrl() {
        return marketingUrl;
    }

    public String getDomain() { return domain; }

    public String getSlug() { return slug; }

    public String getAncestry() { return ancestry; }

    public int getAncestryDepth() { return ancestryDepth; }

    public Map<String, String> getSaml() { return saml; }

    @Deprecated
    public boolean isCurrent() {
        return current;
    }

    /**
     * Reads the preference on every call instead of relying on the deprecated flag. id must be
     * non-null.
     */
    public boolean isCurrent(Context context) {
        return id.equals(new Preferences(context).getCurrentCommunityId());
    }

    public Customer getBillingCustomer() {
        return billingCustomer;
    }

    public CommunitySetting getBillingCommunitySetting() {
        return billingCommunitySetting;
    }

    /**
     * Drops fields whose type enum is null and returns a new list each call, so the stored list is
     * never exposed.
     */
    public List<CustomField> getCustomFields() {
        List<CustomField> customFields = new ArrayList<>();
        for (CustomField field : this.customFields) {
            if (field.getFieldTypeEnum() != null) {
                customFields.add(field);
            }
        }
        return customFields;
    }

    public List<CustomField> getOnboardingCustomFields() {
        List<CustomField> onboardingFields = new ArrayList<>();
        // Starts from the filtered list, so onboarding fields also have a recognised type.
        for (CustomField field : getCustomFields()) {
            if (field.isOnboarding()) {
                onboardingFields.add(field);
            }
        }
        return onboardingFields;
    }

    public String getCustomFieldsVersion() {
        return customFieldsVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAccentColorHex(String hex) {
        this.accentColorHex = hex;
    }

    public void setIcon(MediaAsset icon) {
        this.icon = icon;
    }

    public void setTranslations(List<Translation> translations) {
        this.translations = translations;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setTermsUpdatedAt(DateTime updatedAt) {
        this.termsUpdatedAt = updatedAt;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public void setHasMembership(boolean hasMembership) {
        this.hasMembership = hasMembership;
    }

    public void setForcedTermsOfService(boolean forcedTermsOfService) {
        this.forcedTermsOfService = forcedTermsOfService;
    }

    public void setSettings(Map<String, String> settings) { this.settings = settings; }

    public void setIntegrations(Map<String, String> integrations) { this.integrations = integrations; }

    public void setRoutes(Map<String, String> routes) { this.routes = routes; }

    public void setMenuItems(List<MenuItem> menuItems) { this.menuItems = menuItems; }

    public void setDiscoverPages(List<DiscoverPage> discoverPages) { this.discoverPages = discoverPages; }

    public void setAndroidAppId(String androidAppId) { this.androidAppId = androidAppId; }

    /**
     * Stores the string form of the flag so that isLiveBroadcastEnabled reads it back, and mutates
     * whichever map is currently set.
     */
    public void setLiveBroadcastEnabled(boolean enabled) {
        getIntegrations().put(INTEGRATIONS_KEY_LIVE, String.valueOf(enabled));
    }

    public void setSocialSharing(boolean socialSharing) { this.socialSharing = socialSharing; }

    public void setNewMemberNotifications(boolean newMemberNotifications) {
        this.newMemberNotifications = newMemberNotifications;
    }

    public void setAllowVerifiedUsers(boolean allowVerifiedUsers) {
        this.allowVerifiedUsers = allowVerifiedUsers;
    }

    public void setBrandless(boolean brandless) {
        this.brandless = brandless;
    }

    public void setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    public void setMarketingUrl(String marketingUrl) { this.marketingUrl = marketingUrl; }

    public void setSlug(String slug) { this.slug = slug; }

    public void setDomain(String domain) { this.domain = domain; }

    public void setAncestry(String ancestry) { this.ancestry = ancestry; }

    public void setAncestryDepth(int ancestryDepth) { this.ancestryDepth = ancestryDepth; }

    public void setSaml(Map<String, String> saml) { this.saml = saml; }

    public void setBillingCustomer(Customer customer) {
        this.billingCustomer = customer;
    }

    public void setBillingCommunitySetting(CommunitySetting setting) {
        this.billingCommunitySetting = setting;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    /**
     * A community counts as root when TextUtils reports its ancestry as empty.
     */
    public boolean isRoot() {
        return TextUtils.isEmpty(ancestry);
    }

    /**
     * Returns true as soon as any key in Asset.ONBOARDING resolves to an asset, and false if none
     * does.
     */
    public boolean hasOnboarding() {
        for (String key : Asset.ONBOARDING) {
            if (getAsset(key) != null) {
                return true;
            }
        }

        return false;
    }

    public Type getNetworkType() {
        // Multi takes precedence over open: multi=true with open=true gives MULTI, and if neither
        // is set the result is CLOSED.
        return isMulti() ? Type.MULTI : isOpen() ? Type.OPEN : Type.CLOSED;
    }

    public String getRoute(String name) {
        return getRoute(name, new HashMap<>());
    }

    /**
     * Each ":key" placeholder is replaced with its value; placeholders without a param are left as
     * they are. For example, route "/p/:id/:slug" with {id: "42"} gives "/p/42/:slug". A missing
     * or empty route is returned unchanged.
     */
    public String getRoute(String name, Map<String, String> params) {
        String route = routes.get(name);
        if (!TextUtils.isEmpty(route)) {
            for (String key : params.keySet()) {
                route = route.replace(String.format(Locale.US, ":%s", key), params.get(key));
            }
        }
        return route;
    }

    public void setCustomFieldsVersion(String customFieldsVersion) {
        this.customFieldsVersion = customFieldsVersion;
    }

    /**
     * Fallback instance with empty id, name and description, the default accent colour and epoch
     * terms time. All other fields keep their initializer defaults.
     */
    public static Community defaultCommunity() {
        Community community = new Community();
        community.id = "";
        community.name = "";
        community.description = "";
        community.accentColorHex = DEFAULT_ACCENT_COLOR;
        community.termsUpdatedAt = new DateTime(0);
        return community;
    }

    /**
     * Two communities are equal whenever their ids match; the receiver's id must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Community && ((Community) o).id.equals(id);
    }
}
