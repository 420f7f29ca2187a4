/*
 * Builds dialogs with the DialogX library. One is a plain message dialog that is shown at once.
 * The other is a top-aligned permission hint built from a custom layout, which is returned unshown
 * so the caller decides when to show it.
 */
package com.calderio.colorful.utils;

import android.view.View;
import android.widget.TextView;

import com.calderio.colorful.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import kotlin.jvm.internal.Intrinsics;

public final class DialogUtils {
    public static final int $stable = 0;
    public static final DialogUtils INSTANCE = new DialogUtils();

    private DialogUtils() {
    }

    public final void showIllegalDeviceDialog(String title, String message, String okText) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(okText, "okText");
        // show() is called here, so nothing is returned to the caller.
        new MessageDialog(title, message, okText).show();
    }

    public final CustomDialog showPermissionHintDialog(String text, String desc) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(desc, "desc");
        // onBind runs when DialogX binds the layout, not now, so the captured text and desc are
        // written into tv_con and tv_con2 at that point.
        CustomDialog dialog = new CustomDialog(new OnBindView<CustomDialog>(R.layout.dialog_permission_top_hint) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(v, "v");
                TextView textView = v.findViewById(R.id.tv_con);
                TextView descView = v.findViewById(R.id.tv_con2);
                textView.setText(text);
                descView.setText(desc);
            }
        });
        dialog.setAlign(CustomDialog.ALIGN.TOP);
        return dialog;
    }
}
