/*
 * Sets title and message at construction; buttons are added afterwards through
 * AlertDialog.setButton.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 通用提示对话框：标题、内容与按钮（由 DialogFactory 创建）
 */
public class GenericDialog extends AlertDialog {

    public GenericDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
    }
}
