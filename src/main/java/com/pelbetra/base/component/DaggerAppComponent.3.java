package com.pelbetra.base.component;
import com.google.gson.Gson;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.module.PresenterModule_ProvideApplicationPresenterFactory;
import com.pelbetra.base.module.PresenterModule_ProvideAutocompletePresenterFactory;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.AccountActionsPresenter;
import com.pelbetra.base.presenters.AccountActionsPresenter_Factory;
import com.pelbetra.base.presenters.AccountPickerSheetPresenter;
import com.pelbetra.base.presenters.AccountPickerSheetPresenter_Factory;
import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.presenters.BlocksPresenter;
import com.pelbetra.base.presenters.BlocksPresenter_Factory;
import com.pelbetra.base.presenters.BrowserPresenter;
import com.pelbetra.base.presenters.BrowserPresenter_Factory;
import com.pelbetra.base.presenters.CreatePresenter;
import com.pelbetra.base.presenters.CreatePresenter_Factory;
import com.pelbetra.base.presenters.DataPolicyPresenter;
import com.pelbetra.base.presenters.DataPolicyPresenter_Factory;
import com.pelbetra.base.presenters.DirectMessagingPresenter;
import com.pelbetra.base.presenters.DirectMessagingPresenter_Factory;
import com.pelbetra.base.presenters.DirectMessagingSettingsPresenter;
import com.pelbetra.base.presenters.DirectMessagingSettingsPresenter_Factory;
import com.pelbetra.base.presenters.EditProfilePresenter;
import com.pelbetra.base.presenters.EditProfilePresenter_Factory;
import com.pelbetra.base.presenters.FollowSheetPresenter;
import com.pelbetra.base.presenters.FollowSheetPresenter_Factory;
import com.pelbetra.base.presenters.GroupPermissionsPresenter;
import com.pelbetra.base.presenters.GroupPermissionsPresenter_Factory;
import com.pelbetra.base.presenters.GroupSettingsPresenter;
import com.pelbetra.base.presenters.GroupSettingsPresenter_Factory;
import com.pelbetra.base.presenters.GroupViewPresenter;
import com.pelbetra.base.presenters.GroupViewPresenter_Factory;
import com.pelbetra.base.presenters.HashtagPresenter;
import com.pelbetra.base.presenters.HashtagPresenter_Factory;
import com.pelbetra.base.presenters.LicensesPresenter;
import com.pelbetra.base.presenters.LicensesPresenter_Factory;
import com.pelbetra.base.presenters.MainPresenter;
import com.pelbetra.base.presenters.MainPresenter_Factory;
import com.pelbetra.base.presenters.OnboardingPresenter;
import com.pelbetra.base.presenters.OnboardingPresenter_Factory;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter_Factory;
import com.pelbetra.base.presenters.SearchPresenter;
import com.pelbetra.base.presenters.SearchPresenter_Factory;
import com.pelbetra.base.presenters.SplashPresenter;
import com.pelbetra.base.presenters.SplashPresenter_Factory;
import com.pelbetra.base.presenters.TermsPresenter;
import com.pelbetra.base.presenters.TermsPresenter_Factory;
import com.pelbetra.base.presenters.UserPickerSheetPresenter;
import com.pelbetra.base.presenters.UserPickerSheetPresenter_Factory;
import com.pelbetra.base.presenters.UserViewPresenter;
import com.pelbetra.base.presenters.UserViewPresenter_Factory;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.DirectMessagingService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.NotificationCountsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Root dependency graph behind AppComponent. Each service or client is held as a Provider, and
 * every accessor and presenter builder calls get() at the moment of use. Whether that returns a
 * shared instance or a fresh one is decided by the provider assigned to the field. The class
 * itself does not decide it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * None of these Provider fields are assigned in this class as shown. Every accessor below
   * dereferences its field directly, so any field left unset throws NullPointerException on first
   * use.
   */
  private Provider<ChatService> provideChatServiceProvider;

  private Provider<DirectMessagingService> provideDirectMessagingServiceProvider;

  private Provider<PostsService> providePostsServiceProvider;

  private Provider<CommunitiesService> provideCommunitiesServiceProvider;

  private Provider<UsersService> provideUsersServiceProvider;

  private Provider<GroupsService> provideGroupsServiceProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<TokenService> provideTokenServiceProvider;

  private Provider<PushTokensService> providePushTokenServiceProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<ClientService> provideClientServiceProvider;

  private Provider<PermissionsService> providePermissionsServiceProvider;

  private Provider<LikesService> provideLikesServiceProvider;

  private Provider<GroupUsersService> provideGroupUsersServiceProvider;

  private Provider<FollowsService> provideFollowsServiceProvider;

  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  private Provider<FlagsService> provideFlagsServiceProvider;

  private Provider<HashtagsService> provideHashtagServiceProvider;

  private Provider<NotificationCountsService> provideNotificationCountsServiceProvider;

  private Provider<RoxService> provideRoxWrapperProvider;

  private Provider<Preferences> providePreferencesProvider;

  private Provider<UploadManager> provideUploadManagerProvider;

  private Provider<Config> provideConfigProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<PresenceClient> providePresenceClientProvider;

  private Provider<AblyClient> provideAblyClientProvider;

  private Provider<Ability> provideAbilityProvider;

  private Provider<DataStore> provideDataStoreProvider;

  /**
   * This field is named "provides…", not "provide…". It feeds both autocompletePresenter and
   * userPickerSheetPresenter, so renaming it must cover both call sites.
   */
  private Provider<SearchService> providesSearchServiceProvider;

  /**
   * The accessors below give any holder of AppComponent direct access to each dependency,
   * bypassing the view subcomponent. Each call goes through get() again instead of caching the
   * result here.
   */
  @Override
  public PostsService postService() {
    return providePostsServiceProvider.get();
  }

  @Override
  public CommunitiesService communitiesService() {
    return provideCommunitiesServiceProvider.get();
  }

  @Override
  public UsersService usersService() {
    return provideUsersServiceProvider.get();
  }

  @Override
  public GroupsService groupsService() {
    return provideGroupsServiceProvider.get();
  }

  @Override
  public AuthService authService() {
    return provideAuthServiceProvider.get();
  }

  @Override
  public TokenService tokenService() {
    return provideTokenServiceProvider.get();
  }

  @Override
  public PushTokensService pushTokenService() {
    return providePushTokenServiceProvider.get();
  }

  @Override
  public AccountsService accountsService() {
    return provideAccountsServiceProvider.get();
  }

  @Override
  public ClientService clientService() {
    return provideClientServiceProvider.get();
  }

  @Override
  public PermissionsService permissionsService() {
    return providePermissionsServiceProvider.get();
  }

  @Override
  public AnalyticsService analyticsService() {
    return provideAnalyticsServiceProvider.get();
  }

  /**
   * The accessor is named roxService, but it reads the field named provideRoxWrapperProvider. Keep
   * the two in step if either is renamed.
   */
  @Override
  public RoxService roxService() {
    return provideRoxWrapperProvider.get();
  }

  @Override
  public Preferences preferences() {
    return providePreferencesProvider.get();
  }

  @Override
  public UploadManager uploadManager() {
    return provideUploadManagerProvider.get();
  }

  @Override
  public Config config() {
    return provideConfigProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public PresenceClient presenceClient() {
    return providePresenceClientProvider.get();
  }

  @Override
  public AblyClient ablyClient() {
    return provideAblyClientProvider.get();
  }

  @Override
  public Ability ability() {
    return provideAbilityProvider.get();
  }

  @Override
  public DataStore dataStore() {
    return provideDataStoreProvider.get();
  }

  /**
   * A new builder is returned on every call. Each ViewComponent built from it is independent, and
   * all of them share this component's providers through the outer-instance reference.
   */
  @Override
  public ViewComponent.Builder viewComponent() {
    return new ViewComponentBuilder();
  }

  /**
   * Per-view graph. Every method builds a new presenter on each call, pulling its constructor
   * arguments from the enclosing component's providers. Most presenters then pass through a
   * matching inject… step, which runs only after the constructor has finished. Anything that step
   * sets is therefore unavailable inside the presenter's constructor.
   */
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * This presenter comes from a module method instead of a _Factory. That method receives the
     * whole outer component, not individual services, so it can reach any accessor listed above.
     */
    private ApplicationPresenter applicationPresenter() {
      return PresenterModule_ProvideApplicationPresenterFactory.provideApplicationPresenter(DaggerAppComponent.this);
    }

    /**
     * Argument order must match the BlocksPresenter constructor exactly: follows first, then
     * communities. Swapping two arguments of different types fails to compile. Two arguments of
     * the same type would not, so order matters most when a constructor gains a repeated type.
     */
    private BlocksPresenter blocksPresenter() {
      return injectBlocksPresenter(BlocksPresenter_Factory.newInstance(provideFollowsServiceProvider.get(), provideCommunitiesServiceProvider.get()));
    }

    /**
     * TermsPresenter, PrivacyPolicyPresenter and DataPolicyPresenter take the same three services,
     * but not in the same order. Terms puts communities first, while the other two put the client
     * service first. Copying one call into another without checking each constructor will not
     * compile.
     */
    private TermsPresenter termsPresenter() {
      return injectTermsPresenter(TermsPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideClientServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private PrivacyPolicyPresenter privacyPolicyPresenter() {
      return injectPrivacyPolicyPresenter(PrivacyPolicyPresenter_Factory.newInstance(provideClientServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private CreatePresenter createPresenter() {
      return injectCreatePresenter(CreatePresenter_Factory.newInstance(provideUploadManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get()));
    }

    /**
     * AutocompletePresenter is built by a module method and gets no inject… step. Any
     * field-injected members it declares would stay unset here.
     */
    private AutocompletePresenter autocompletePresenter() {
      return PresenterModule_ProvideAutocompletePresenterFactory.provideAutocompletePresenter(providesSearchServiceProvider.get());
    }

    private BrowserPresenter browserPresenter() {
      return injectBrowserPresenter(BrowserPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideTokenServiceProvider.get(), provideAccountsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * This is the widest constructor in the graph, with eight services. Adding or reordering a
     * HashtagPresenter constructor parameter means editing this argument list to match.
     */
    private HashtagPresenter hashtagPresenter() {
      return injectHashtagPresenter(HashtagPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideLikesServiceProvider.get(), providePostsServiceProvider.get(), provideFlagsServiceProvider.get(), provideHashtagServiceProvider.get(), providePermissionsServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private MainPresenter mainPresenter() {
      return injectMainPresenter(MainPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideNotificationCountsServiceProvider.get(), provideUploadManagerProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private GroupPermissionsPresenter groupPermissionsPresenter() {
      return injectGroupPermissionsPresenter(GroupPermissionsPresenter_Factory.newInstance(provideGroupsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SplashPresenter splashPresenter() {
      return injectSplashPresenter(SplashPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private SearchPresenter searchPresenter() {
      return injectSearchPresenter(SearchPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private EditProfilePresenter editProfilePresenter() {
      return injectEditProfilePresenter(EditProfilePresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideGroupUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private OnboardingPresenter onboardingPresenter() {
      return injectOnboardingPresenter(OnboardingPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get()));
    }

    /**
     * This is the only presenter here that receives DataStore.
     */
    private GroupViewPresenter groupViewPresenter() {
      return injectGroupViewPresenter(GroupViewPresenter_Factory.newInstance(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get(), provideUploadManagerProvider.get(), provideDataStoreProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private UserViewPresenter userViewPresenter() {
      return injectUserViewPresenter(UserViewPresenter_Factory.newInstance(provideUsersServiceProvider.get()));
    }

    private GroupSettingsPresenter groupSettingsPresenter() {
      return injectGroupSettingsPresenter(GroupSettingsPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get(), provideGroupUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private DataPolicyPresenter dataPolicyPresenter() {
      return injectDataPolicyPresenter(DataPolicyPresenter_Factory.newInstance(provideClientServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    /**
     * LicensesPresenter takes no constructor arguments. Whatever it needs must come from its
     * inject… step.
     */
    private LicensesPresenter licensesPresenter() {
      return injectLicensesPresenter(LicensesPresenter_Factory.newInstance());
    }

    /**
     * This is the only presenter wired to the realtime AblyClient, alongside both the chat and
     * direct-messaging services. PresenceClient is exposed on the outer component but is not
     * passed to any presenter here.
     */
    private DirectMessagingPresenter directMessagingPresenter() {
      return injectDirectMessagingPresenter(DirectMessagingPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideDirectMessagingServiceProvider.get(), provideChatServiceProvider.get(), provideUsersServiceProvider.get(), provideUploadManagerProvider.get(), provideAblyClientProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private DirectMessagingSettingsPresenter directMessagingSettingsPresenter() {
      return injectDirectMessagingSettingsPresenter(DirectMessagingSettingsPresenter_Factory.newInstance(provideDirectMessagingServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private UserPickerSheetPresenter userPickerSheetPresenter() {
      // The search service is passed first here, ahead of communities. In most other presenters in
      // this class, communities comes first or second.
      return injectUserPickerSheetPresenter(UserPickerSheetPresenter_Factory.newInstance(providesSearchServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideAnalyticsServiceProvider.get()));
    }

    private AccountPickerSheetPresenter accountPickerSheetPresenter() {
      return injectAccountPickerSheetPresenter(AccountPickerSheetPresenter_Factory.newInstance(provideAccountsServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get()));
    }

    private AccountActionsPresenter accountActionsPresenter() {
      return injectAccountActionsPresenter(AccountActionsPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get()));
    }

    private FollowSheetPresenter followSheetPresenter() {
      // FollowSheetPresenter and BlocksPresenter both depend on FollowsService, but in different
      // positions. BlocksPresenter takes it first, while FollowSheetPresenter takes it last, after
      // communities and users.
      return injectFollowSheetPresenter(FollowSheetPresenter_Factory.newInstance(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideFollowsServiceProvider.get()));
    }
  }
}
