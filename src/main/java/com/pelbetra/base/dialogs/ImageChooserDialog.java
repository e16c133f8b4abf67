/*
 * Lets the user pick a photo from the gallery or take one with the camera, and hands it over as a
 * File through an RxJava Observable. show() wraps this object with Observable.create, so each
 * subscription runs subscribe(). subscribe() stores the emitter, reserves a cache file and opens
 * the chooser. The host activity must forward its results to onActivityResult, which emits the
 * file and completes. A new subscription overwrites the shared emitter and file fields.
 */
package com.pelbetra.base.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.CameraActivity;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImageChooserDialog implements ObservableOnSubscribe<File> {

  /**
   * These are positions in the dialog's item array, so the array built in subscribe() must list
   * gallery first and camera second.
   */
  private static final int SOURCE_GALLERY = 0;
  private static final int SOURCE_CAMERA = 1;

  public static final int REQUEST_CODE_GALLERY = 3000;
  public static final int REQUEST_CODE_CAMERA = 3001;

  private Activity mActivity;
  private ObservableEmitter<File> mSubscriber;
  private File mOutputFile;

  public ImageChooserDialog(Activity activity) {

    mActivity = activity;
  }

  /**
   * Needs subscribe() to have run first, since it writes to the stored emitter. Results with any
   * code other than RESULT_OK return without signalling it.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    if (resultCode != Activity.RESULT_OK) return;

    switch (requestCode) {

      case REQUEST_CODE_CAMERA:

        mSubscriber.onNext(mOutputFile);
        mSubscriber.onComplete();
        break;

      case REQUEST_CODE_GALLERY:

        // The picked content URI is copied into the reserved cache file on the io scheduler, and
        // the copy's result or error goes to the stored emitter.
        FileUtils.copyContentUriToFile(mActivity.getContentResolver(), data.getData(), mOutputFile)
          .subscribeOn(Schedulers.io())
          .subscribeWith(new BaseObserver<File>() {
            @Override public void onNext(File file) {

              mSubscriber.onNext(file);
              mSubscriber.onComplete();
            }

            @Override public void onError(Throwable tr) {

              mSubscriber.onError(tr);
            }
          });
        break;
    }
  }

  @Override public void subscribe(ObservableEmitter<File> subscriber) {

    mSubscriber = subscriber;
    mOutputFile = createTempFile();

    CharSequence[] items = new CharSequence[] {
      getString(R.string.gallery),
      getString(R.string.camera)
    };

    new AlertDialog.Builder(mActivity)
      .setTitle(mActivity.getString(R.string.select_photo))
      .setItems(items, (dialog, which) -> {

        switch (which){

          case SOURCE_CAMERA:

            Intent cameraIntent =
              new CameraActivity.IntentBuilder(mActivity)
                .toFile(mOutputFile)
                .captureType(CameraActivity.CaptureType.PHOTO)
                .build();

            mActivity.startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
            break;

          case SOURCE_GALLERY:

            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.setType("image/*");
            mActivity.startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
            break;
        }
      }).show();
  }

  public Observable<File> show() {

    return Observable.create(this);
  }

  private String getString(int id) {

    return mActivity.getString(id);
  }

  /**
   * Names the file by the current time in milliseconds, e.g. 12345 gives 12345.jpg in the app
   * cache directory.
   */
  private File createTempFile() {

    return new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg");
  }
}
