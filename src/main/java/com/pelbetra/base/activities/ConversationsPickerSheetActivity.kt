/*
 * Bottom sheet that lets the user switch between the inbox and the archive and returns the choice
 * to the caller as an activity result. The caller passes the current type as a string extra, which
 * InboxType.fromString maps back to the enum. The option already shown gets its own text color and
 * no click handler, and only the other option is clickable. Tapping it stores that type's raw
 * string under EXTRA_INBOX_TYPE_RESULT, sets RESULT_OK and animates the sheet out. A missing or
 * unrecognised type sets no click handlers at all.
 */
package com.pelbetra.base.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import butterknife.ButterKnife
import com.pelbetra.base.R
import com.pelbetra.base.presenters.LanteniaPresenter
import com.pelbetra.base.utils.AndroidUtils

class ConversationsPickerSheetActivity : HoneySheet<LanteniaPresenter<*>>() {

    /**
     * raw is the string carried in intent extras; toString returns it, so fromString and the
     * result extra use the same text.
     */
    enum class InboxType(var raw: String?) {
        INBOX("inbox"),
        ARCHIVE("archive");

        companion object {
            /**
             * Matches against toString, which is raw, not the enum name. For example, "archive"
             * returns ARCHIVE while "ARCHIVE" returns null.
             */
            fun fromString(type: String?): InboxType? {
                if (type == null) {
                    return null
                }

                for (inboxType in values()) {
                    if (type == inboxType.toString()) {
                        return inboxType
                    }
                }

                return null
            }
        }

        override fun toString(): String {
            // A null raw turns into an empty string.
            return raw ?: ""
        }
    }

    override val layout: Int get() {
        return R.layout.activity_conversations_picker_sheet
    }

    override val draggable: Boolean get() {
        return false
    }

    override val footerLayout: Int get() {
        return -1
    }

    override val peekHeight: Int get() {
        // PEEK_HEIGHT is in dp and is converted to pixels here.
        return AndroidUtils.dpToPx(PEEK_HEIGHT)
    }

    override fun onCreateSheet(savedInstanceState: Bundle?) {
        ButterKnife.bind(this, this)

        val inboxTextView = findViewById<TextView>(R.id.activity_conversations_picker_sheet_inbox)
        val archiveTextView = findViewById<TextView>(R.id.activity_conversations_picker_sheet_archive)

        val intentExtraInboxType = intent.getStringExtra(EXTRA_INBOX_TYPE)
        val currentInboxType = InboxType.fromString(intentExtraInboxType)

        // One result intent is shared by both handlers; only the handler set for the current type
        // can fill it.
        val resultIntent = Intent()

        when (currentInboxType) {
            InboxType.INBOX ->  {
                inboxTextView.setTextColor(Color.parseColor("#C2C4C6"))
                // Clearing the listener keeps the option already selected from sending back a
                // result.
                inboxTextView.setOnClickListener(null)

                archiveTextView.setTextColor(Color.parseColor("#222426"))

                archiveTextView.setOnClickListener {
                    resultIntent.putExtra(EXTRA_INBOX_TYPE_RESULT, InboxType.ARCHIVE.toString())
                    setResult(Activity.RESULT_OK, resultIntent)

                    animateOut()
                }
            }
            InboxType.ARCHIVE ->  {
                inboxTextView.setTextColor(Color.RED)
                inboxTextView.setTextColor(Color.parseColor("#222426"))

                inboxTextView.setOnClickListener {
                    resultIntent.putExtra(EXTRA_INBOX_TYPE_RESULT, InboxType.INBOX.toString())
                    setResult(Activity.RESULT_OK, resultIntent)

                    animateOut()
                }

                archiveTextView.setTextColor(Color.parseColor("#C2C4C6"))

                archiveTextView.setOnClickListener(null)
            }
            null ->  {
                // do nothing
            }
        }
    }

    companion object {

        const val TAG = "ConversationsPickerSheetActivity"

        /**
         * Keys are prefixed with TAG so they don't clash with other extras in the same intent.
         */
        const val EXTRA_INBOX_TYPE_RESULT = "$TAG.extra_inbox_type_result"
        const val EXTRA_INBOX_TYPE = "$TAG.extra_inbox_type"

        /**
         * Value in dp, used by peekHeight.
         */
        private const val PEEK_HEIGHT = 236
    }
}
