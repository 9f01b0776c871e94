/*
 * Builds AlertDialogs for confirm-or-cancel prompts and plain notices. showWarning is
 * selectOkAndCancelDialog with fixed button texts, and both send the chosen button to the
 * DialogOnClick callback. That callback may be null, in which case the buttons only close the
 * dialog.
 */
package com.qualelor.forestpatrol.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.qualelor.forestpatrol.interfaces.DialogOnClick;

/**
 * 通用提示对话框。
 */
public class DialogUtils {

    /**
     * Two-button dialog: okText calls sure(), cancelText calls cancel(). Back does not close it,
     * so exactly one of the two is called.
     */
    public static void selectOkAndCancelDialog(Context context, String title, String msg,
                                               String okText, String cancelText, DialogOnClick onClick) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(okText, (dialog, which) -> {
                    // The dialog closes itself after this handler returns.
                    if (onClick != null) onClick.sure();
                })
                .setNegativeButton(cancelText, (dialog, which) -> {
                    if (onClick != null) onClick.cancel();
                })
                .show();
    }

    /**
     * Confirmation dialog with "确认" and "取消".
     */
    public static void showWarning(Context context, String title, String msg, DialogOnClick onClick) {
        selectOkAndCancelDialog(context, title, msg, "确认", "取消", onClick);
    }

    /**
     * Message dialog with a single "确认" button.
     */
    public static void showSucceed(Context context, String msg) {
        // Unlike the two-button dialog, this one stays cancelable, so back or a touch outside also
        // closes it; it has no callback.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确认", null)
                .show();
    }
}
