/*
 * Asks for the runtime permissions the caller lists, using Dexter, and starts the caller's target
 * intent once all of them are granted. The caller supplies permission names under PERMISSIONS_LIST
 * and the target under Intent.EXTRA_INTENT. Both are read in onCreate before the check starts. If
 * any permission is denied, a toast lists the denied ones in readable words and the activity
 * finishes after a delay.
 */
package com.pelbetra.base.activities

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pelbetra.base.R

class DevicePermissionsActivity : LanteniaActivity(), MultiplePermissionsListener {

    companion object {

        const val TAG = "DevicePermissionsActivity"

        const val PERMISSIONS_LIST = "$TAG.permissions_list"
    }

    /**
     * Created on first use in dismissWithError, on the thread that calls it, and used to post the
     * delayed finish.
     */
    val handler by lazy { Handler() }

    var launchIntent: Intent? = null
    var permissions: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launchIntent = parseLaunchIntent()
        permissions = parsePermissions()

        if (permissions.isEmpty()) {
            dismissWithError(getString(R.string.activity_device_permissions_no_permissions))
        }

        Dexter
                .withActivity(this)
                .withPermissions(permissions)
                .withListener(this)
                .check()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // Dexter reports once per check, with the grant state of every requested permission.
        if (report.areAllPermissionsGranted()) {
            launchIntent()
        } else {
            val deniedPermissions = report
                    .deniedPermissionResponses
                    .map { parsePermissionToString(it.permissionName) }

            dismissWithError(
                getString(
                    R.string.activity_device_permissions_needed,
                    deniedPermissions.joinToString(separator = ", ")
                )
            )
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        // Goes straight on to the system prompt without showing a rationale first.
        token.continuePermissionRequest()
    }

    private fun launchIntent() {
        // Finishing first keeps this activity out of the back stack; with a null launchIntent it
        // only finishes.
        finish()
        launchIntent?.let(this::startActivity)
    }

    private fun dismissWithError(error: String, delay: Long = 1000) {
        showToast(error)
        // The delay, 1000 ms by default, leaves time to read the toast before the activity closes.
        handler.postDelayed({ finish() }, delay)
    }

    private fun parsePermissions(): List<String> {
        // A missing extra gives an empty list rather than null.
        return intent.getStringArrayListExtra(PERMISSIONS_LIST)?.toList() ?: emptyList()
    }

    private fun parseLaunchIntent(): Intent? {
        return intent.getParcelableExtra(Intent.EXTRA_INTENT)
    }

    private fun parsePermissionToString(permission: String): String {
        // Only RECORD_AUDIO and CAMERA get their own names; every other permission maps to one
        // generic string.
        return when (permission) {
            Manifest.permission.RECORD_AUDIO -> getString(R.string.activity_device_permissions_microphone)
            Manifest.permission.CAMERA -> getString(R.string.activity_device_permissions_camera)
            else -> getString(R.string.activity_device_permissions_unsupported)
        }
    }
}
