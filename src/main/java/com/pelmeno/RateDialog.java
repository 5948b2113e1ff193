package com.pelmeno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Builds the rate dialog from resources looked up by name. Each createDialog call makes a new
 * dialog and replaces dialog and dialogView.
 */
public class RateDialog {


    Context context;
    ThemeDialog dialog;
    View dialogView;
    private boolean cancelable = true;


    public RateDialog(Context context) {
        this.context = context;
    }

    public ThemeDialog createDialog() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new ThemeDialog(context, ResourceUtil
                .getStyleId(context, "lead_Dialog"));
        // cancelable is never changed from true, so the back key can always close this dialog.
        dialog.setCancelable(cancelable);

        dialogView = inflater.inflate(ResourceUtil.getLayoutId(context,
                "blank_rate_dialog_layout"), null);
        ImageView close = (ImageView) dialogView.findViewById(ResourceUtil
                .getViewId(context, "close_iv"));
        TextView rateText = (TextView) dialogView.findViewById(ResourceUtil
                .getViewId(context, "rate_tv"));
        dialog.setContentView(dialogView);

        // The close icon dismisses the dialog. Tapping the text is handled by
        // StoreOpenClickListener.
        close.setOnClickListener(new CloseClickListener(this));
        rateText.setOnClickListener(new StoreOpenClickListener(this));
        return dialog;
    }
}
