/*
 * Click handler for the two photo slots: it records which slot was tapped in isFacePhoto, then
 * opens an ActionDialog with the activity as its callback.
 */
package com.cyritro.edu.feature.subject.activity;

import android.view.View;

import app.dialog.ActionDialog;

public final class PhotoClickListener implements View.OnClickListener {
   // 0: ID card photo, 1: face photo
   public final int index;
   /**
    * Held as Object but cast to FaceFeedbackActivity on each click, so any other type throws
    * ClassCastException.
    */
   public final Object activity;

   @Override
   public final void onClick(View view) {
      int type = this.index;
      if (type != 0) {
         if (type != 1) {
            throw null;
         }
         ((FaceFeedbackActivity)this.activity).isFacePhoto = true;
         (new ActionDialog((FaceFeedbackActivity)this.activity)).show((FaceFeedbackActivity)this.activity);
         return;
      }
      ((FaceFeedbackActivity)this.activity).isFacePhoto = false;
      (new ActionDialog((FaceFeedbackActivity)this.activity)).show((FaceFeedbackActivity)this.activity);
   }

   public PhotoClickListener(int index, Object activity) {
      this.index = index;
      this.activity = activity;
   }
}
