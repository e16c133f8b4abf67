/*
 * Lays the subclass's views into a hideable BottomSheetBehavior panel that stays hidden until
 * after the first layout pass, then collapses to peekHeight. Every close goes through the hidden
 * state: Back and animateOut request it, and the state callback finishes the activity with no
 * window animation. onCreateSheet runs between the behavior setup and the posted collapse, so
 * subclasses can find their views and call setSheetState before the sheet appears.
 */
package com.pelbetra.base.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelbetra.base.databinding.ActivityHoneySheetBinding
import com.pelbetra.base.presenters.LanteniaPresenter

/**
 * A screen shown as a bottom sheet over the previous one (activity_honey_sheet): a handle, the
 * subclass's [layout] and, when [footerLayout] is not -1, its footer. The sheet slides up to
 * [peekHeight] pixels; a tap outside it, Back or [animateOut] slides it down and finishes the
 * screen. Subclasses build their views in [onCreateSheet], which runs at the end of onCreate.
 */
abstract class HoneySheet<P : LanteniaPresenter<*>> : InjectedActivity<P>() {

    /**
     * Whether the user can drag the sheet up and down.
     */
    abstract val draggable: Boolean

    /**
     * Layout placed under the content, or -1 for none.
     */
    abstract val footerLayout: Int

    /**
     * Layout inflated into the content container on every onCreate; unlike footerLayout it has no
     * -1 opt-out.
     */
    abstract val layout: Int

    /**
     * Height in pixels the sheet opens to.
     */
    abstract val peekHeight: Int

    /**
     * Both lateinit fields are set in onCreate; calling setSheetState or animateOut before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sheetBinding: ActivityHoneySheetBinding
    private lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Called after inflation and behavior setup but before the posted collapse, so the sheet is
     * still hidden while it runs.
     */
    abstract fun onCreateSheet(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sheetBinding = ActivityHoneySheetBinding.inflate(layoutInflater)
        setContentView(sheetBinding.root)

        layoutInflater.inflate(layout, sheetBinding.activityHoneySheetLayoutContainer, true)
        if (footerLayout != -1) {
            layoutInflater.inflate(footerLayout, sheetBinding.activityHoneySheetFooterContainer, true)
        }

        sheetBehavior = BottomSheetBehavior.from(sheetBinding.activityHoneySheetContainer)
        // Hiding must be allowed both for the initial hidden state and for animateOut to close the
        // sheet.
        sheetBehavior.isHideable = true
        sheetBehavior.peekHeight = peekHeight
        sheetBehavior.isDraggable = draggable
        // The sheet starts hidden and slides up once laid out.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The isFinishing check keeps a hide that arrives after finish has started from
                // calling finish again.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && !isFinishing) {
                    finish()
                    // The sheet has already slid away; no window animation follows.
                    overridePendingTransition(0, 0)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // A tap outside the sheet closes it; taps on the sheet itself stay there.
        sheetBinding.activityHoneySheetRootContainer.setOnClickListener { animateOut() }
        sheetBinding.activityHoneySheetContainer.setOnClickListener { }

        onCreateSheet(savedInstanceState)

        // Posting waits until the container has been laid out, so the sheet slides up from hidden
        // instead of appearing at once.
        sheetBinding.activityHoneySheetContainer.post {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onBackPressed() {
        animateOut()
    }

    /**
     * Moves the sheet to a BottomSheetBehavior state, e.g. STATE_EXPANDED (3) to open it fully.
     */
    fun setSheetState(state: Int) {
        sheetBehavior.state = state
    }

    /**
     * Slides the sheet down; the screen finishes once it is hidden. Set any result before calling.
     */
    fun animateOut() {
        // When the sheet is already hidden, for example before the posted collapse has run,
        // setting the same state again reports no change and the callback would never finish the
        // screen.
        if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            finish()
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
