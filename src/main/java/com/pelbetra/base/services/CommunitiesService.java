/*
 * Tracks the current community across an in-memory cache, the local database and preferences, and
 * fetches it from the network when none is known. A blocking read tries the AtomicReference first,
 * then the database's current row, then fetchCommunity. fetchCommunity authenticates with the
 * current client token, or with fresh root client credentials when there is none. Each path that
 * makes a community current goes through setCurrentCommunity, which writes the community and its
 * token to every store and hands it to the integrations manager.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.models.AccessToken;
import com.pelbetra.base.models.Application;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.CommunityOperator;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.rx.Transformers;
import com.pelbetra.base.utils.NetworkUtils;
import com.pelbetra.base.utils.Pair;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;

import java.util.concurrent.atomic.AtomicReference;

public class CommunitiesService extends LanteniaService<Community> {
    private final Preferences preferences;
    private final CommunityApi communityApi;
    private final TokenService tokenService;
    private final AtomicReference<Community> cachedCommunity;
    private final LanteniaDatabase database;
    private final CommunityDao communityDao;
    private final AnalyticsService analyticsService;

    public CommunitiesService(
            Preferences preferences,
            CommunityApi communityApi,
            TokenService tokenService,
            LanteniaDatabase database,
            AnalyticsService analyticsService
    ) {
        this.preferences = preferences;
        this.communityApi = communityApi;
        this.tokenService = tokenService;
        this.cachedCommunity = new AtomicReference<>();
        this.database = database;
        this.communityDao = database.communityDao();
        this.analyticsService = analyticsService;
    }

    @Override
    public BaseOperator<Community> createModelOperator() { return new CommunityOperator(database); }

    /**
     * Compares against the current community, a lookup that may itself block on the database or
     * the network. When the id differs, the target is loaded from the DAO and paired with its
     * stored client token. Returns true only when a switch happened.
     */
    public boolean setCurrentCommunityId(String id) {
        String cacheId = getCurrentCommunityBlocking().getId();
        boolean changed = false;
        if (!cacheId.equals(id)) {
            setCurrentCommunity(communityDao.findById(id).blockingGet(), tokenService.getClientAccessToken(id));
            changed = true;
        }
        return changed;
    }

    public void addCommunity(Community community) {
        communityDao.insert(community);
        // Recording the root id here is what lets getRootCommunity find this row later.
        if (community.isRoot()) {
            preferences.setRootCommunityId(community.getId());
        }
    }

    public boolean removeCommunity(String id) {
        return communityDao.delete(id) > 0;
    }

    public Community findById(String id) {
        return communityDao.findById(id).blockingGet();
    }

    public Community findBySlug(String slug) {
        return communityDao.findBySlug(slug).blockingGet();
    }

    public Flowable<Application> getAuthorizationForSlug(AccessToken accessToken, String slug) {
        return communityApi.getAuthorizationForSlug(NetworkUtils.getBearerAuthString(accessToken), slug);
    }

    /**
     * Falls back to the default community when no root id is stored, or when the stored id has no
     * row in the database.
     */
    public Community getRootCommunity() {
        if (TextUtils.isEmpty(preferences.getRootCommunityId())) {
            return Community.defaultCommunity();
        } else {
            Community community = communityDao.findById(preferences.getRootCommunityId()).blockingGet();
            return community == null ? Community.defaultCommunity() : community;
        }
    }

    public Flowable<Community> fetchCommunity() {
        final AccessToken currToken = tokenService.getCurrentClientAccessToken();
        // With no usable current client token, root client credentials are requested first.
        // Otherwise the existing token is reused.
        Flowable<AccessToken> beforeFlowable = currToken == null || TextUtils.isEmpty(currToken.getAccessToken()) ? tokenService.getRootClientCredentials() : Flowable.just(currToken);

        return beforeFlowable
                .switchMap(t -> Flowable.zip(getCommunityWithAuthorization(t), Flowable.just(t), Pair::new))
                .switchMap((Pair<Community, AccessToken> result) -> {
                    setCurrentCommunity(result.first, result.second);

                    return Flowable.just(result.first);
                })
                .compose(Transformers.startWithIfPresent(cachedCommunity.get()));
    }

    public Flowable<Community> getCommunityWithAuthorization(AccessToken token) {
        return communityApi.community(NetworkUtils.getBearerAuthString(token));
    }

    public Community getCurrentCommunityBlocking() {
        if (cachedCommunity.get() != null) {
            return cachedCommunity.get();
        } else {
            // Blocks the calling thread. On a cache miss it reads the current row from the DAO,
            // falls back to fetchCommunity when the DAO has none, retries failures through
            // Functions.exponentialBackoff(4), and then takes the first value.
            return communityDao.getCurrentCommunityAsList()
                    .compose(Transformers.firstElementOrComplete())
                    .switchIfEmpty(fetchCommunity())
                    .retryWhen(Functions.exponentialBackoff(4))
                    .blockingFirst();
        }
    }

    public Community getCachedCommunity() {
        return cachedCommunity.get();
    }

    /**
     * Clears only the memory cache. The DAO and preferences still hold the current community, so
     * the next blocking read reloads it from the database.
     */
    public void clearCachedCommunity() {
        cachedCommunity.set(null);
    }

    /**
     * Writes the community to every store in one place. Changing the current community any other
     * way would leave the cache, the database and preferences disagreeing about which one is
     * current.
     */
    private void setCurrentCommunity(Community community, AccessToken token) {
        tokenService.addClientAccessToken(community.getId(), token);
        communityDao.setCurrentCommunity(community);
        cachedCommunity.set(community);
        preferences.setCurrentCommunityId(community.getId());
        if (community.isRoot()) {
            preferences.setRootCommunityId(community.getId());
        }
        IntegrationsManager.getInstance().integrateCommunity(community);
    }
}
