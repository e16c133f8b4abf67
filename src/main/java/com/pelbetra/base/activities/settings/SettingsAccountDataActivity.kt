/*
 * Lists the account-data settings in a recycler view and handles the adapter's callbacks. Those
 * callbacks open the blocks or delete-account screens, or show a dialog before a data download. A
 * Mobius loop built from the presenter also reads presenter.eventSource, so the dialog sends its
 * event through that source rather than through the views. The loop is connected and started in
 * onCreate and runs until onDestroy, whether or not the screen is visible.
 */
package com.pelbetra.base.activities.settings

import android.app.AlertDialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelbetra.base.R
import com.pelbetra.base.activities.InjectedActivity
import com.pelbetra.base.adapters.settings.SettingsAccountDataAdapter
import com.pelbetra.base.databinding.ActivitySettingsAccountDataBinding
import com.pelbetra.base.presenters.settings.SettingsAccountDataPresenter
import com.pelbetra.base.presenters.settings.SettingsAccountDataPresenterContract
import com.pelbetra.base.utils.IntentFactory
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxConnectables
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable

class SettingsAccountDataActivity :
  InjectedActivity<SettingsAccountDataPresenterContract>(),
  SettingsAccountDataViewContract,
  SettingsAccountDataAdapter.Listener {
  companion object {
    @JvmField
    val TAG = "SettingsAccountDataActivity"
  }

  /**
   * First accessed in onCreate, where setContentView inflates it.
   */
  val binding: ActivitySettingsAccountDataBinding by lazy {
    ActivitySettingsAccountDataBinding.inflate(layoutInflater)
  }

  // Built lazily, since the presenter is only injected in onCreate
  val loop: MobiusLoop.Controller<SettingsAccountDataPresenter.Model, SettingsAccountDataPresenter.Event> by lazy {
    // Events come only from presenter.eventSource, because connectViews emits none. The loop
    // starts from the Model object, and its first effects come from presenter.init.
    RxMobius.loop(
      presenter.update(),
      presenter.router()
    ).eventSource(
      RxEventSources.fromObservables(presenter.eventSource)
    )
      .logger(AndroidLogger.tag(TAG))
      .let { factory ->
        MobiusAndroid.controller(
          factory,
          SettingsAccountDataPresenter.Model,
          presenter.init()
        )
      }
  }

  val adapter: SettingsAccountDataAdapter by lazy {
    SettingsAccountDataAdapter(this, currentUser, currentCommunity)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)
    // Injection has to come before onViewAttached and before the lazy loop and adapter are first
    // used, because both read presenter.
    viewComponent.inject(this)

    presenter.onViewAttached(this)

    setUpRecyclerView()

    // Started here rather than in onStart, so events such as a download request are handled even
    // while the activity is stopped.
    this.loop.connect(RxConnectables.fromTransformer(::connectViews))
    if (!loop.isRunning) {
      loop.start()
    }
  }

  public override fun onDestroy() {
    // When the loop is not running, disconnect is skipped as well.
    if (loop.isRunning) {
      loop.stop()
      loop.disconnect()
    }

    super.onDestroy()
  }

  fun connectViews(
    models: Observable<SettingsAccountDataPresenter.Model>
  ): Observable<SettingsAccountDataPresenter.Event> {
    // Models are ignored and no events are emitted. The screen's contents come from the adapter,
    // not the model.
    return Observable.empty()
  }

  override fun close() {
    finish()
  }

  override fun blocked() {
    startActivity(IntentFactory.blocks(this))
  }

  override fun dataDownload() {
    val dialog = AlertDialog.Builder(this)

    dialog.setTitle(R.string.activity_settings_account_data_dialog_title)
    dialog.setMessage(R.string.activity_settings_account_data_dialog_message)
    // Confirming puts DataDownloadRequested into the loop's event source. Cancel has no listener
    // and only dismisses the dialog.
    dialog.setPositiveButton(R.string.activity_settings_account_data_download) { _, _ ->
      presenter.eventSource.accept(SettingsAccountDataPresenter.Event.DataDownloadRequested)
    }
    dialog.setNegativeButton(R.string.activity_settings_account_data_cancel, null)

    dialog.show()
  }

  override fun deleteAccount() {
    startActivity(IntentFactory.settingsDeleteAccount(this))
  }

  private fun setUpRecyclerView() {
    // Sets this activity as the adapter's listener, so row taps call blocked, dataDownload or
    // deleteAccount.
    adapter.listener = this
    binding.activitySettingsAccountDataRecyclerView.layoutManager = LinearLayoutManager(this)
    binding.activitySettingsAccountDataRecyclerView.adapter = adapter
  }
}
