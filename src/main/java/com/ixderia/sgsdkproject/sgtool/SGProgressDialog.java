/*
 * Keeps the current progress dialog in one shared static field. Showing a new dialog first
 * dismisses the one held there, and dismissing does nothing when no dialog has been shown yet.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.app.ProgressDialog;
import android.content.Context;

 public class SGProgressDialog
 {
     public static ProgressDialog mCtrlProDialog = null;
 
     public SGProgressDialog()
  {
  }
   
   /**
    * The field is not cleared after dismiss(), so a second call dismisses the same dialog object
    * again.
    */
   @SuppressWarnings("deprecation")
  public static void DismissProgressDialog()
   {
       try {
         if (mCtrlProDialog != null) {
           mCtrlProDialog.dismiss();
       }
     }
       catch (Exception e) {
         e.printStackTrace();
     }
   }
 
 
     public static void ShowProgressDialog(final Context ccActivity, final String str) { 
	  try {
	      // Dismissing first stops the replaced dialog from staying on screen after its only
	      // reference is overwritten.
	      SGProgressDialog.DismissProgressDialog();
	      SGProgressDialog.mCtrlProDialog = ProgressDialog.show(ccActivity, "", str, true);
	      SGProgressDialog.mCtrlProDialog.setIndeterminate(true);
	      // The back key can cancel the dialog, but touches outside it cannot.
	      SGProgressDialog.mCtrlProDialog.setCancelable(true);
	      SGProgressDialog.mCtrlProDialog.setCanceledOnTouchOutside(false);
	      SGProgressDialog.mCtrlProDialog.show();
	    }
       catch (Exception e) {
	   }
	  }
 }
