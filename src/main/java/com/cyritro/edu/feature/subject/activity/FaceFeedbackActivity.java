/*
 * Collects a face photo and an ID card photo for a manual face-recognition help request and
 * submits both as feedback. Tapping a photo slot sets isFacePhoto and opens an ActionDialog given
 * this activity as its callback; onTakePhoto and onPickPhoto then start the camera or the gallery.
 * onActivityResult turns the result into a file path, and compressAndUpload compresses it with
 * Luban and uploads it through FeedBackPresenter, keeping the returned URL in facePhotoUrl or
 * idCardPhotoUrl. The submit button goes ahead only when both URLs are non-empty. It then copies
 * them into the presenter and sends the feedback.
 */
package com.cyritro.edu.feature.subject.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.UploadImageEntity;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.mine.presenter.FeedBackPresenter;

import app.listener.TwoStepCallback;
import app.camera.storage.CaptureFileManager;
import app.image.picker.ImagePickerAdapter;
import app.util.ConfigUtils;

import app.common.ext.ui.ToastUtil;
import image.request.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public final class FaceFeedbackActivity extends BaseTitleActivity implements ImagePickerAdapter.OnImageRemoveListener, TwoStepCallback {
   public final List<String> selectedPaths = new ArrayList<>();
   /**
    * Tells which slot the next capture or pick belongs to: true for the face photo, false for the
    * ID card. PhotoClickListener sets it before the dialog opens, and onTakePhoto,
    * onActivityResult and compressAndUpload read it.
    */
   public boolean isFacePhoto;
   public File facePhotoFile;
   public File idCardPhotoFile;
   /**
    * Remote URLs from a finished upload; submission needs both to be non-empty.
    */
   public String facePhotoUrl;
   public String idCardPhotoUrl;
   /**
    * Content URIs given to the camera on Android N and later; on older releases they stay unset
    * and a file URI is used instead.
    */
   public Uri facePhotoUri;
   public Uri idCardPhotoUri;
   public HashMap viewCache;

   // Compresses the picked image into the "compress" directory, then uploads the result
   public final void compressAndUpload(String path) {
      StringBuilder builder = new StringBuilder();
      // For example, a baseDir of "/data/x" gives "/data/x/compress"; ensureDirectory creates it
      // before Luban writes there.
      builder.append(CaptureFileManager.baseDir).append(File.separator).append("compress");
      String targetDir = builder.toString();
      CaptureFileManager.INSTANCE.ensureDirectory(targetDir);
      // Read once, before the asynchronous compression starts, so a later tap on the other slot
      // that flips isFacePhoto cannot move this result to that slot.
      final boolean forFace = this.isFacePhoto;
      Luban.Builder compressor = Luban.with(this);
      compressor.load(path);
      // In Luban the threshold is in kilobytes, so images under 100 KB are kept as they are
      // instead of being recompressed.
      compressor.ignoreBy(100);
      compressor.setTargetDir(targetDir);
      compressor.setCompressListener(new OnCompressListener() {
         @Override
         public void onStart() {
            FaceFeedbackActivity.this.showLoading();
         }

         @Override
         public void onSuccess(final File file) {
            // The compression spinner is hidden first. A null file ends with only a toast;
            // otherwise a new spinner covers the upload.
            FaceFeedbackActivity.this.hideLoading();
            if (file != null) {
               FaceFeedbackActivity.this.showLoading();
               FeedBackPresenter presenter = (FeedBackPresenter)FaceFeedbackActivity.this.getPresenter();
               String absolutePath = file.getAbsolutePath();
               Function1<UploadImageEntity, Unit> onSuccess = new Function1<UploadImageEntity, Unit>() {
                  @Override
                  public Unit invoke(UploadImageEntity entity) {
                     FaceFeedbackActivity.this.hideLoading();
                     // The slot is the one picked when the upload started.
                     if (forFace) {
                        // A null entity stores null, so the submit check keeps failing until this
                        // slot is uploaded again.
                        FaceFeedbackActivity.this.facePhotoUrl = entity != null ? entity.getUrl() : null;
                        // The preview shows the local compressed file, not the uploaded URL.
                        ImageLoader.getInstance().loadImage(file.getAbsolutePath(), (ImageView)FaceFeedbackActivity.this.findCachedView(R.id.iv_face_photo));
                     } else {
                        FaceFeedbackActivity.this.idCardPhotoUrl = entity != null ? entity.getUrl() : null;
                        ImageLoader.getInstance().loadImage(file.getAbsolutePath(), (ImageView)FaceFeedbackActivity.this.findCachedView(R.id.iv_id_card_photo));
                     }
                     return Unit.INSTANCE;
                  }
               };
               Function1<String, Unit> onError = new Function1<String, Unit>() {
                  @Override
                  public Unit invoke(String message) {
                     ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_SHORT);
                     FaceFeedbackActivity.this.hideLoading();
                     return Unit.INSTANCE;
                  }
               };
               // Each of the two callbacks hides the upload spinner, whether the upload succeeds
               // or fails.
               presenter.uploadImage(absolutePath, onSuccess, onError);
            } else {
               ToastUtil.show(Gravity.BOTTOM, 0, 300, "图片处理异常，请重新拍照", Toast.LENGTH_LONG);
            }

         }

         @Override
         public void onError(Throwable error) {
            // On a compression failure nothing is uploaded and the stored URL keeps its earlier
            // value.
            FaceFeedbackActivity.this.hideLoading();
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "图片处理异常，请重新拍照", Toast.LENGTH_LONG);
         }
      });
      compressor.launch();
   }

   @Override
   public LifecycleObserver createPresenter() {
      return new FeedBackPresenter();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.inflateLayout(R.layout.activity_face_feedback);
      this.setTitleText("人脸识别人工协助");
   }

   @Override
   public void initBackButton() {
      super.initBackButton();
      TextView nameView = (TextView)this.findCachedView(R.id.tv_user_name);
      nameView.setText(ConfigUtils.getUserInfo().getName());
      TextView phoneView = (TextView)this.findCachedView(R.id.tv_user_phone);
      phoneView.setText(ConfigUtils.getUserInfo().getPhone());
      // Index 0 is the ID card slot and 1 the face slot; the listener sets isFacePhoto to match
      // before it opens the photo dialog.
      this.findCachedView(R.id.iv_id_card_photo).setOnClickListener(new PhotoClickListener(0, this));
      this.findCachedView(R.id.iv_face_photo).setOnClickListener(new PhotoClickListener(1, this));
      this.findCachedView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View current) {
            // Both photos must have been uploaded.
            if (!TextUtils.isEmpty(FaceFeedbackActivity.this.facePhotoUrl) && !TextUtils.isEmpty(FaceFeedbackActivity.this.idCardPhotoUrl)) {
               // The presenter reads both URLs and the type string from its fields, so these must
               // be set before submitFeedback is called.
               FaceFeedbackActivity.this.showLoading();
               ((FeedBackPresenter)FaceFeedbackActivity.this.getPresenter()).frontImagePath = FaceFeedbackActivity.this.facePhotoUrl;
               ((FeedBackPresenter)FaceFeedbackActivity.this.getPresenter()).backImagePath = FaceFeedbackActivity.this.idCardPhotoUrl;
               ((FeedBackPresenter)FaceFeedbackActivity.this.getPresenter()).feedbackType = "facehelp";
               ((FeedBackPresenter)FaceFeedbackActivity.this.getPresenter()).submitFeedback("", new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                     // notify listeners that the face feedback was submitted
                     EventBus.getDefault().post("study_face_back");
                     ToastUtil.show(Gravity.BOTTOM, 0, 300, "提交成功", Toast.LENGTH_LONG);
                     FaceFeedbackActivity.this.hideLoading();
                     // On success the activity closes after posting the event; on failure it stays
                     // open and shows the message.
                     FaceFeedbackActivity.this.finish();
                     return Unit.INSTANCE;
                  }
               }, new Function1<String, Unit>() {
                  @Override
                  public Unit invoke(String message) {
                     FaceFeedbackActivity.this.hideLoading();
                     ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
                     return Unit.INSTANCE;
                  }
               });
            } else {
               // Shown when either slot has no uploaded URL yet.
               ToastUtil.show(Gravity.BOTTOM, 0, 300, "请上传图片", Toast.LENGTH_LONG);
            }
         }
      });
   }

   // Pick an image from the gallery
   @Override
   public void onPickPhoto() {
      // Request code 1000 marks a gallery pick; onActivityResult turns the returned URI into a
      // file path.
      Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      this.startActivityForResult(intent, 1000);
   }

   @Override
   public void onRemove(int pos) {
      if (pos >= 0 && pos < this.selectedPaths.size()) {
         this.selectedPaths.remove(pos);
      }

   }

   // Take a photo with the camera
   @Override
   public void onTakePhoto() {
      if (this.isFacePhoto) {
         // If no capture file can be created, the camera is not started and nothing is shown.
         this.facePhotoFile = CaptureFileManager.INSTANCE.createCaptureFile(false);
         if (this.facePhotoFile == null) {
            return;
         }

         Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
         Uri outputUri;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            outputUri = FileProvider.getUriForFile(this, "com.cyritro.edu.fileProvider", this.facePhotoFile);
            this.facePhotoUri = outputUri;
         } else {
            outputUri = Uri.fromFile(this.facePhotoFile);
         }

         intent.putExtra("output", outputUri);
         intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
         // With no app to handle the capture intent nothing starts, but the created file stays
         // assigned.
         if (intent.resolveActivity(this.getPackageManager()) == null) {
            return;
         }

         // Both slots use request code 3. onActivityResult tells them apart by isFacePhoto, so the
         // flag must not change before the result arrives.
         this.startActivityForResult(intent, 3);
      } else {
         // Same as the face branch, but for idCardPhotoFile and idCardPhotoUri.
         this.idCardPhotoFile = CaptureFileManager.INSTANCE.createCaptureFile(false);
         if (this.idCardPhotoFile == null) {
            return;
         }

         Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
         Uri outputUri;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            outputUri = FileProvider.getUriForFile(this, "com.cyritro.edu.fileProvider", this.idCardPhotoFile);
            this.idCardPhotoUri = outputUri;
         } else {
            outputUri = Uri.fromFile(this.idCardPhotoFile);
         }

         intent.putExtra("output", outputUri);
         intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
         if (intent.resolveActivity(this.getPackageManager()) == null) {
            return;
         }

         this.startActivityForResult(intent, 3);
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Cancelled or failed results are only logged.
      if (resultCode == RESULT_OK) {
         // Stays empty unless a branch below finds a file; an empty path is still passed to
         // compressAndUpload.
         String path = "";
         if (requestCode == 1000) {
            if (data == null) {
               return;
            }
            Uri selectedUri = data.getData();
            if (selectedUri == null) {
               return;
            }
            String scheme = selectedUri.getScheme();
            // A null or "file" scheme is read straight from the URI path. A "content" scheme is
            // looked up in the provider. Any other scheme leaves the path empty.
            if (scheme != null && !"file".equals(scheme)) {
               if ("content".equals(scheme)) {
                  // Asks for the _data column, which holds a file path. An empty cursor or a
                  // missing column (index -1) leaves the path empty.
                  Cursor cursor = this.getContentResolver().query(selectedUri, new String[]{"_data"}, null, null, null);
                  if (cursor != null) {
                     if (cursor.moveToFirst()) {
                        int idx = cursor.getColumnIndex("_data");
                        if (idx > -1) {
                           path = cursor.getString(idx);
                        }
                     }

                     cursor.close();
                  }
               }
            } else {
               path = selectedUri.getPath();
            }

            if (path == null) {
               path = "";
            }
         } else if (requestCode == 3) {
            // A camera result uses the file created in onTakePhoto for the current slot; if that
            // file is null the path stays empty.
            if (this.isFacePhoto) {
               if (this.facePhotoFile != null) {
                  path = this.facePhotoFile.getAbsolutePath();
                  if (path == null) {
                     path = "";
                  }
               }
            } else if (this.idCardPhotoFile != null) {
               path = this.idCardPhotoFile.getAbsolutePath();
               if (path == null) {
                  path = "";
               }
            }
         } else {
            // Other request codes are ignored without compressing or uploading.
            return;
         }

         this.compressAndUpload(path);
      } else {
         // Only the result code is logged; the previous photo and URL stay as they were.
         Log.d("tag", "错误码 " + resultCode);
      }

   }

   @Override
   public View findCachedView(int id) {
      // The map is created lazily on first use. A null lookup is stored too, but get then returns
      // null again, so findViewById is retried on the next call.
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
