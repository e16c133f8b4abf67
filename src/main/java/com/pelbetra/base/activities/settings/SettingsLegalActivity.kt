/*
 * Shows the legal settings screen as a list whose adapter, built for the current community, calls
 * back into this activity through its Listener. Each callback either closes the screen or starts
 * the intent that IntentFactory builds for terms, privacy policy, data policy or licenses.
 */
package com.pelbetra.base.activities.settings

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelbetra.base.activities.LanteniaActivity
import com.pelbetra.base.adapters.settings.SettingsLegalAdapter
import com.pelbetra.base.databinding.ActivitySettingsLegalBinding
import com.pelbetra.base.utils.IntentFactory

class SettingsLegalActivity : LanteniaActivity(), SettingsLegalAdapter.Listener {
    val binding by lazy { ActivitySettingsLegalBinding.inflate(layoutInflater) }

    /**
     * Lazy, so currentCommunity is first read in onCreate, after injection.
     */
    val adapter by lazy { SettingsLegalAdapter(this, currentCommunity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        viewComponent.inject(this)

        setUpRecyclerView()
    }

    override fun close() {
        finish()
    }

    override fun terms() {
        // Only terms passes an extra flag, true, to the factory; the other links take just the
        // context.
        startActivity(IntentFactory.terms(this, true))
    }

    override fun privacy() {
        startActivity(IntentFactory.privacyPolicy(this))
    }

    override fun data() {
        startActivity(IntentFactory.dataPolicy(this))
    }

    override fun licenses() {
        startActivity(IntentFactory.licenses(this))
    }

    private fun setUpRecyclerView() {
        // The listener is set before the adapter is attached, so row callbacks reach this activity
        // from the first bind.
        adapter.listener = this

        binding.activitySettingsLegalRecyclerView.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)

            recyclerView.adapter = adapter
        }
    }

    companion object {
        const val TAG = "SettingsLegalActivity"
    }
}
