/*
 * Collects a title, a message and button texts with listeners through chained setters, then create
 * inflates the dialog layout, fills it and returns a CustomDialog. The setters resolve string
 * resource ids at once through the context, so they must run before create. Button clicks go
 * through PositiveClickListener and NegativeClickListener, which read this builder's listener and
 * dialog fields, so those fields are package-visible.
 */
package com.welrimex.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asop.ouil.R;

public class DialogBuilder {
    private Context context;
    private boolean cancelable = true;
    private CharSequence title;
    private CharSequence positiveText;
    private View customView;
    private CharSequence negativeText;
    private CharSequence message;
    private int negativeColor;
    private Button positiveButton;
    private Button negativeButton;
    private int positiveColor;
    /**
     * The dialog from the last create call; the click listeners and DismissRunnable read it when
     * they fire, not when they are built.
     */
    CustomDialog dialog;
    View view;
    private boolean autoDismiss = false;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;


    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setMessage(int message) {
        this.message = context.getText(message);
        return this;
    }

    public DialogBuilder setTitle(int title) {
        this.title = context.getText(title);
        return this;
    }

    public DialogBuilder setPositiveButton(int positiveText, DialogInterface.OnClickListener onClickListener) {
        this.positiveText = context.getText(positiveText);
        this.positiveListener = onClickListener;
        return this;
    }

    public DialogBuilder setNegativeButton(int negativeText, DialogInterface.OnClickListener onClickListener) {
        this.negativeText = context.getText(negativeText);
        this.negativeListener = onClickListener;
        return this;
    }

    public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dialog = new CustomDialog(context, R.style.Dialog);
        dialog.setCancelable(cancelable);
        view = inflater.inflate(R.layout.custom_dialog_layout, null);
        if (autoDismiss) {
            // Makes the dialog a system alert window so it can show without an activity window.
            dialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        View line = view.findViewById(R.id.line);
        positiveButton = (Button) view.findViewById(R.id.positiveButton);
        negativeButton = (Button) view.findViewById(R.id.negativeButton);
        dialog.setContentView(view);
        dialog.setButtonLayout(view.findViewById(R.id.button_layout));
        ((TextView) view.findViewById(R.id.title)).setText(title);

        // A missing text hides its button and the shared line view, so the line shows only when
        // both buttons are present.
        if (positiveText != null) {
            positiveButton.setText(positiveText);
            // With no listener the button is still shown, but a click does nothing.
            if (positiveListener != null)
                positiveButton.setOnClickListener(new PositiveClickListener(this));
        } else {
            positiveButton.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        if (negativeText != null) {
            negativeButton.setText(negativeText);
            if (negativeListener != null)
                negativeButton.setOnClickListener(new NegativeClickListener(this));
        } else {
            negativeButton.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // isEmpty also treats empty text as absent. Two null or empty texts hide the whole button
        // row, while a single empty but non-null text still leaves its button visible.
        if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
            view.findViewById(R.id.button_layout).setVisibility(View.GONE);
        }

        // Zero means no custom color, so the layout's own text color stays.
        if (positiveColor != 0)
            positiveButton.setTextColor(positiveColor);

        if (negativeColor != 0)
            negativeButton.setTextColor(negativeColor);

        // A message wins; the custom view replaces the content area only when no message is set.
        if (message != null) {
            ((TextView) view.findViewById(R.id.message)).setText(message);
        } else if (customView != null) {
            ((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) view.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        //10s自动消失
        if (autoDismiss) {
            Handler handler = new Handler(context.getMainLooper());
            // Delay is 10000 ms. DismissRunnable checks that the dialog is still showing before it
            // dismisses.
            handler.postDelayed(new DismissRunnable(this), 10000);
        }
        return dialog;
    }

}
