/*
 * Collects a title, a message and up to two button labels with listeners. create() then inflates a
 * layout looked up by name, fills it in and returns a LeadDialog. The setters only store values
 * resolved from resource ids, and nothing is built until create() runs. create() stores the dialog
 * in a package-visible field, and PositiveClickListener, NegativeClickListener and AutoDismissTask
 * read that field back at run time, so they act on whichever dialog create() made last. When
 * systemAlert is set, the window is typed as a system alert and a dismissal is posted to the main
 * looper.
 */
package com.pelmeno;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class LeadDialogBuilder {

	private Context context;
	private CharSequence title;
	private CharSequence message;
	private CharSequence positiveText;
	private CharSequence negativeText;
	private boolean cancelable = true;

	/**
	 * Zero means the layout's own colour is kept; create() applies a colour only when this is
	 * non-zero.
	 */
	private int positiveTextColor;
	private int negativeTextColor;
	
	/**
	 * Null until create() runs, then replaced on each create() call; the click and dismiss helpers
	 * read it when they fire.
	 */
	LeadDialog dialog;
	private Button positiveButton;
	private Button negativeButton;
	/**
	 * When true, create() sets the window type to TYPE_SYSTEM_ALERT and schedules an auto-dismiss
	 * after 10 seconds.
	 */
	private boolean systemAlert = false;

	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	View contentView;

	public LeadDialogBuilder(Context context) {
		this.context = context;
	}


	public LeadDialogBuilder setMessage(int messageId) {
		// getText keeps any styling of the string resource, which is why the text fields are
		// CharSequence rather than String.
		message = context.getText(messageId);
		return this;
	}



	public LeadDialogBuilder setTitle(int titleId) {
		title = context.getText(titleId);
		return this;
	}


	public LeadDialogBuilder setPositiveButton(int textId,
			DialogInterface.OnClickListener listener) {
		this.positiveText = context.getText(textId);
		this.positiveListener = listener;
		return this;
	}


	public LeadDialogBuilder setNegativeButton(int textId,
			DialogInterface.OnClickListener listener) {
		this.negativeText = context.getText(textId);
		this.negativeListener = listener;
		return this;
	}
	


	@SuppressWarnings("deprecation")
	public LeadDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call builds a new dialog and overwrites the field, so helpers made by an earlier
		// call also act on the newest dialog.
		dialog = new LeadDialog(context ,ResourceUtil.getStyleId(context, "lead_Dialog"));
		dialog.setCancelable(cancelable);
		// The layout is inflated with a null parent; setContentView below attaches it to the
		// dialog.
		contentView = inflater.inflate(ResourceUtil.getLayoutId(context, "blank_custom_dialog_layout"), null);
		if(systemAlert){
			// The window type must be set before the dialog is shown; create() never calls show(),
			// so callers do that afterwards.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		View lineView = contentView.findViewById(ResourceUtil.getViewId(context, "line"));
		positiveButton = (Button) contentView.findViewById(ResourceUtil.getViewId(context, "positiveButton"));
		negativeButton = (Button) contentView.findViewById(ResourceUtil.getViewId(context, "negativeButton"));
		dialog.setContentView(contentView);
		dialog.setButtonLayout(contentView.findViewById(ResourceUtil.getViewId(context, "button_layout")));
		TextView titleView =  (TextView) contentView.findViewById(ResourceUtil.getViewId(context, "title"));
		titleView.setText(title);
		TextView messageView = (TextView) contentView.findViewById(ResourceUtil.getViewId(context, "message"));
		messageView.setText(message);
		// A null label hides the button and the divider line. A label without a listener shows the
		// button but gives it no click handler.
		if (positiveText != null) {
			positiveButton.setText(positiveText);
			if (positiveListener != null) {
				positiveButton.setOnClickListener(new PositiveClickListener(this));
			}
		} else {
			positiveButton.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}

		if (negativeText != null) {
			negativeButton.setText(negativeText);
			if (negativeListener != null) {
				negativeButton.setOnClickListener(new NegativeClickListener(this));
			}
		} else {
			negativeButton.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}
		
		// isEmpty also counts an empty label as missing, so the whole button row hides whenever
		// both labels are null or empty. An empty but non-null label still kept its button visible
		// in the checks above.
		if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
			contentView.findViewById(ResourceUtil.getViewId(context, "button_layout"))
					.setVisibility(View.GONE);
		}

		if (positiveTextColor != 0) {
			positiveButton.setTextColor(positiveTextColor);
		}

		if (negativeTextColor != 0) {
			negativeButton.setTextColor(negativeTextColor);
		}
		
		if(systemAlert){
			// The handler is bound to the main looper, so the dismissal runs on the UI thread
			// whichever thread called create(); 10000 ms is 10 seconds.
			Handler handler = new Handler(context.getMainLooper());  
			handler.postDelayed(new AutoDismissTask(this), 10000);
		}
		return this.dialog;
	}
}
