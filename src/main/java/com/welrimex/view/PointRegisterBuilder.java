/*
 * Builds a PointRegisterDialog whose single text view shows the reward text inside a formatted
 * string resource. Tapping that text closes the dialog through DismissClickListener.
 */
package com.welrimex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.asop.ouil.R;

public class PointRegisterBuilder {
    private Context context;
    private CharSequence rewardText;
    /**
     * Set by create and read by DismissClickListener at click time, so after a second create an
     * earlier dialog's tap dismisses the newer dialog.
     */
    PointRegisterDialog dialog;

    public PointRegisterBuilder(Context context) {
        this.context = context;
    }

    public PointRegisterBuilder setRewardText(String rewardText) {
        this.rewardText = rewardText;
        return this;
    }

    public PointRegisterDialog create(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dialog = new PointRegisterDialog(context, R.style.Dialog);

        View view = inflater.inflate(R.layout.dialog_point_register, null);
        dialog.setContentView(view);

        TextView tv = (TextView) view.findViewById(R.id.point_register_tv);
        tv.setText(context.getString(R.string.point_register_reward, rewardText));
        tv.setOnClickListener(new DismissClickListener(this));
        return dialog;
    }
}
