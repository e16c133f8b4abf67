/*
 * Shows one post in a draggable bottom sheet, with the post's id passed in as an intent extra. A
 * Mobius loop holds the post state: the presenter supplies its update and effect handling, and
 * connectViews draws each model onto the author and text views. The loop is connected once in
 * onCreate, started in onStart, stopped in onStop and disconnected in onDestroy. The footer's
 * share button reads the loop's current model.
 */
package com.pelbetra.base.activities

import android.os.Bundle
import android.widget.LinearLayout
import com.pelbetra.base.R
import com.pelbetra.base.presenters.PostSheetPresenter
import com.pelbetra.base.presenters.PostSheetPresenterContract
import com.pelbetra.base.utils.AndroidUtils
import com.pelbetra.base.utils.IntentFactory
import com.pelbetra.base.views.PostTextView
import com.pelbetra.base.views.PostUserView
import com.spotify.mobius.Connection
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.rx2.RxMobius

class PostSheetActivity : HoneySheet<PostSheetPresenterContract>(), PostSheetViewContract {
  companion object {
    @JvmField
    val TAG = "PostSheetActivity"

    @JvmField
    val POST_ID = "${TAG}.post_id"
  }

  override val draggable: Boolean
    get() = true

  override val footerLayout: Int
    get() = R.layout.view_post_sheet_footer

  override val layout: Int
    get() = R.layout.activity_post_sheet

  override val peekHeight: Int
    get() = AndroidUtils.dpToPx(300)

  lateinit var postUserView: PostUserView
  lateinit var postTextView: PostTextView
  lateinit var shareButton: LinearLayout

  // Built lazily, since the presenter is only injected in onCreate
  val loop: MobiusLoop.Controller<PostSheetPresenter.Model, PostSheetPresenter.Event> by lazy {
    // The loop starts from an empty Model. Its first effects come from presenter.init, which gets
    // the post id from the intent extra and gets null when the extra is absent.
    RxMobius.loop(
      presenter.update(),
      presenter.router()
    )
      .logger(AndroidLogger.tag(TAG))
      .let { factory ->
        MobiusAndroid.controller(
          factory,
          PostSheetPresenter.Model(),
          presenter.init(this.intent.getStringExtra(POST_ID))
        )
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewComponent.inject(this)

    // Views are connected only here. Later models reach them through the same connection on every
    // start and stop cycle.
    this.loop.connect(::connectViews)
  }

  override fun onCreateSheet(savedInstanceState: Bundle?) {
    postUserView = this.findViewById(R.id.post_user_view)
    postTextView = this.findViewById(R.id.post_text_view)

    shareButton = this.findViewById(R.id.view_post_sheet_footer_share)
    shareButton.setOnClickListener {
      share()
    }
  }

  override fun onStart() {
    super.onStart()

    // The check keeps start from being called on a loop that is already running.
    if (!loop.isRunning) {
      loop.start()
    }
  }

  override fun onStop() {
    super.onStop()

    // Stopping keeps the views connected, since onCreate connects them only once; they are
    // disconnected in onDestroy.
    if (loop.isRunning) {
      loop.stop()
    }
  }

  override fun onDestroy() {
    // This disconnects before super.onDestroy. It relies on onStop having already stopped the
    // loop.
    loop.disconnect()
    super.onDestroy()
  }

  override fun close() {
    this.animateOut()
  }

  fun share() {
    // Until a post has loaded, tapping share does nothing.
    loop.model.post?.let {
      IntentFactory.share(this, it)
    }
  }

  fun connectViews(consumer: Consumer<PostSheetPresenter.Event>): Connection<PostSheetPresenter.Model> {
    return object : Connection<PostSheetPresenter.Model> {
      override fun accept(model: PostSheetPresenter.Model) {
        // Nothing is drawn until both the post and its community are present. Until then the views
        // keep what they last showed.
        val post = model.post ?: return
        val community = model.community ?: return

        this@PostSheetActivity.postUserView.setUser(post.user)
        this@PostSheetActivity.postUserView.setCommunity(community)
        this@PostSheetActivity.postUserView.setDescriptionText(post)

        this@PostSheetActivity.postTextView.setCommunity(community)
        this@PostSheetActivity.postTextView.setPost(post, model.canAccess)
      }

      /**
       * The connection holds no resources of its own, so there is nothing to release.
       */
      override fun dispose() {}
    }
  }
}
