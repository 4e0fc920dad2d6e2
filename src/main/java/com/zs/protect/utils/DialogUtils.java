/*
 * Builds and shows an AlertDialog in one call, with a short form that leaves the dialog
 * cancelable.
 */
package com.zs.protect.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * A message dialog with a positive and a negative button; a null title shows none.
     */
    public static void showDialog(Context context, String title, String msg,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener,
                                  String positiveText, String negativeText) {
        showDialog(context, title, msg, positiveListener, negativeListener, positiveText, negativeText, true, true);
    }

    public static void showDialog(Context context, String title, String msg,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener,
                                  String positiveText, String negativeText,
                                  boolean cancelable, boolean canceledOnTouchOutside) {
        // A null listener still lets its button close the dialog, and a null or empty button text
        // leaves that button out.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setCancelable(cancelable)
                .create();
        // Set after create() because the builder has no such option; passing true here also makes
        // the dialog cancelable even if cancelable was false.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Needs a context that can show a window, such as an Activity.
        dialog.show();
    }
}
