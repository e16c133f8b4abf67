/*
 * Reads the target file path and the capture type from intent extras written by IntentBuilder and
 * asks for any missing permission. It then binds a CameraX LifecycleCameraController to this
 * activity and its preview. Photo mode enables image capture only; video mode enables video
 * capture and also needs the microphone. controller stays null until the permissions are granted,
 * and every action returns early while it is null. In video mode, recording is the one piece of
 * state that marks a running recording: it blocks camera switching and is closed in onDestroy.
 */
package com.pelbetra.base.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoRecordEvent;
import androidx.camera.view.CameraController;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.video.AudioConfig;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelbetra.base.R;
import com.pelbetra.base.databinding.ActivityCameraBinding;
import com.pelbetra.base.modals.Modal;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * In-app camera that takes one photo or records one video into the file it was given, then returns
 * RESULT_OK; closing it or a failure returns RESULT_CANCELED. The caller reads the file it passed.
 */
public class CameraActivity extends LanteniaActivity {

  private static final String TAG = "CameraActivity";

  // Extras
  public static final String EXTRA_FILE = TAG + ".extra_file";
  public static final String EXTRA_CAPTURE_TYPE = TAG + ".extra_capture_type";

  private static final int REQUEST_PERMISSIONS = 5000;

  /**
   * What the camera captures.
   */
  public enum CaptureType {
    PHOTO, VIDEO
  }

  protected ActivityCameraBinding binding;

  private LifecycleCameraController controller;
  private Recording recording;
  /**
   * Both start false, matching the controller's default back camera, the flash mode set in
   * startCamera and the initial icons.
   */
  private boolean flash;
  private boolean front;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCameraBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setUpView();

    List<String> missing = getMissingPermissions();
    if (missing.isEmpty()) {
      startCamera();
    } else {
      // The answer arrives in onRequestPermissionsResult, which checks again and then either
      // starts the camera or closes.
      ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }
  }

  @Override
  public boolean shouldAssertLogin() {
    // Profile pictures are taken during sign-up, before anyone is signed in.
    return false;
  }

  @Override
  public List<Modal> getModals() {
    return Collections.emptyList();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != REQUEST_PERMISSIONS) return;

    // All permissions are checked again instead of reading grantResults, so in video mode a grant
    // of the camera without the microphone still closes the screen.
    if (getMissingPermissions().isEmpty()) {
      startCamera();
    } else {
      showToast(R.string.activity_camera_permissions_denied);
      setResult(RESULT_CANCELED);
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // A recording still running when the screen goes is dropped.
    if (recording != null) {
      recording.close();
      recording = null;
    }
    super.onDestroy();
  }

  // --------------------------------------- //
  //                 ACTIONS                 //
  // --------------------------------------- //

  protected void close() {
    setResult(RESULT_CANCELED);
    finish();
  }

  protected void capturePhoto() {
    if (controller == null) return;
    // Disabled so a second tap can't start another capture; success finishes the screen, and an
    // error enables the control again.
    binding.activityCameraCapturePhotoControls.setEnabled(false);

    ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(getFile()).build();
    // The callbacks run on the main executor, so they can update views and finish directly.
    controller.takePicture(options, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
      @Override
      public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onError(@NonNull ImageCaptureException exception) {
        binding.activityCameraCapturePhotoControls.setEnabled(true);
        CameraActivity.this.onError(exception);
      }
    });
  }

  /**
   * The first tap starts recording, the second stops it; the result is returned once the file is
   * written.
   */
  @SuppressWarnings("MissingPermission")
  protected void toggleRecording() {
    if (controller == null) return;

    // stop only asks for the end; the result is set when the Finalize event reaches
    // onVideoRecordEvent.
    if (recording != null) {
      recording.stop();
      recording = null;
      return;
    }

    // AudioConfig.create(true) records sound, which needs RECORD_AUDIO; getMissingPermissions asks
    // for it in video mode before the controller exists.
    recording = controller.startRecording(
        new FileOutputOptions.Builder(getFile()).build(),
        AudioConfig.create(true),
        ContextCompat.getMainExecutor(this),
        this::onVideoRecordEvent);
    // The switch stays hidden while recording and comes back only after a failed recording.
    binding.activityCameraToggleFacing.setVisibility(View.INVISIBLE);
  }

  protected void toggleFacing() {
    if (controller == null || recording != null) return;

    // Example: with front false the front camera is requested, and if the device has one, front
    // becomes true and the icon changes.
    CameraSelector selector = front ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA;
    // A device with one camera keeps the one it has.
    if (controller.hasCamera(selector)) {
      front = !front;
      controller.setCameraSelector(selector);
      binding.activityCameraToggleFacingIcon.setImageResource(front ? R.drawable.ic_cam_swap_front : R.drawable.ic_cam_swap_back);
    }
  }

  protected void toggleFlash() {
    if (controller == null) return;

    // In video mode enableTorch lights the torch as soon as it is toggled, in preview as well.
    flash = !flash;
    // Photos use the flash; videos keep the torch on while recording.
    if (getCaptureType() == CaptureType.VIDEO) {
      controller.enableTorch(flash);
    } else {
      controller.setImageCaptureFlashMode(flash ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF);
    }
    binding.activityCameraToggleFlashIcon.setImageResource(flash ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
  }

  // --------------------------------------- //
  //                 HELPERS                 //
  // --------------------------------------- //

  private File getFile() {
    // The caller must set EXTRA_FILE through IntentBuilder.toFile; without it, new File(null)
    // throws NullPointerException at capture time.
    return new File(getIntent().getStringExtra(EXTRA_FILE));
  }

  private CaptureType getCaptureType() {
    String type = getIntent().getStringExtra(EXTRA_CAPTURE_TYPE);
    // The extra must match a constant name exactly, as captureType writes it, or valueOf throws
    // IllegalArgumentException; a missing extra means PHOTO.
    return type != null ? CaptureType.valueOf(type) : CaptureType.PHOTO;
  }

  /**
   * The camera, and for videos the microphone.
   */
  private List<String> getMissingPermissions() {
    List<String> permissions = new ArrayList<>();
    permissions.add(Manifest.permission.CAMERA);
    if (getCaptureType() == CaptureType.VIDEO) permissions.add(Manifest.permission.RECORD_AUDIO);

    List<String> missing = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    return missing;
  }

  private void startCamera() {
    controller = new LifecycleCameraController(this);
    controller.setEnabledUseCases(getCaptureType() == CaptureType.VIDEO
        ? CameraController.VIDEO_CAPTURE
        : CameraController.IMAGE_CAPTURE);
    controller.setImageCaptureFlashMode(ImageCapture.FLASH_MODE_OFF);
    // Binding to this activity's lifecycle lets CameraX open and close the camera as the screen
    // starts and stops.
    controller.bindToLifecycle(this);
    binding.activityCameraPreview.setController(controller);
  }

  private void onVideoRecordEvent(VideoRecordEvent event) {
    if (event instanceof VideoRecordEvent.Status) {
      // Example: 125 recorded seconds show as "2:05".
      long seconds = TimeUnit.NANOSECONDS.toSeconds(event.getRecordingStats().getRecordedDurationNanos());
      binding.activityCameraInfoLabel.setText(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
    } else if (event instanceof VideoRecordEvent.Finalize) {
      VideoRecordEvent.Finalize finalize = (VideoRecordEvent.Finalize) event;
      // Reaching the duration limit still leaves a finished file, so it counts as success. Any
      // other error keeps the screen open for another try, with the label and the camera switch
      // restored.
      if (finalize.hasError() && finalize.getError() != VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED) {
        recording = null;
        showToast(R.string.activity_camera_video_error);
        binding.activityCameraInfoLabel.setText(R.string.activity_camera_info_video);
        binding.activityCameraToggleFacing.setVisibility(View.VISIBLE);
      } else {
        setResult(RESULT_OK);
        finish();
      }
    }
  }

  private void setUpView() {
    boolean video = getCaptureType() == CaptureType.VIDEO;

    binding.activityCameraCloseIcon.setImageResource(R.drawable.ic_close_light);
    binding.activityCameraClose.setOnClickListener(v -> close());

    binding.activityCameraToggleFacingIcon.setImageResource(R.drawable.ic_cam_swap_back);
    binding.activityCameraToggleFacing.setOnClickListener(v -> toggleFacing());

    binding.activityCameraToggleFlashIcon.setImageResource(R.drawable.ic_flash_off);
    binding.activityCameraToggleFlash.setOnClickListener(v -> toggleFlash());

    // Only the button of the requested capture type is shown.
    binding.activityCameraCapturePhoto.setVisibility(video ? View.GONE : View.VISIBLE);
    binding.activityCameraCaptureVideo.setVisibility(video ? View.VISIBLE : View.GONE);
    binding.activityCameraCapturePhotoControls.setOnClickListener(v -> capturePhoto());
    binding.activityCameraCaptureVideoControls.setOnClickListener(v -> toggleRecording());

    binding.activityCameraInfoLabel.setText(video ? R.string.activity_camera_info_video : R.string.activity_camera_info_photo);
  }

  /**
   * Builds the intent that opens the camera for one capture.
   */
  public static class IntentBuilder {

    /**
     * Every setter writes into this one intent, so build returns it with all extras set so far; a
     * setter called twice keeps its last value.
     */
    private final Intent intent;

    public IntentBuilder(Context context) {
      intent = new Intent(context, CameraActivity.class);
    }

    /**
     * The file the photo or video is written to.
     */
    public IntentBuilder toFile(File file) {
      // Stored as a string path, which getFile turns back into a File.
      intent.putExtra(EXTRA_FILE, file.getAbsolutePath());
      return this;
    }

    public IntentBuilder captureType(CaptureType captureType) {
      intent.putExtra(EXTRA_CAPTURE_TYPE, captureType.name());
      return this;
    }

    public Intent build() {
      return intent;
    }
  }
}
