/*
 * Builds an alert dialog around the notice_dialog_pop layout. The title goes into its title view,
 * and the body is indented with leading spaces and scrolls inside its text view. The OK image
 * closes the dialog through NoticeOkListener.
 */
package com.sellatro.tas.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellatro.tas.R;

/**
 * Dialog with a title and a scrollable notice body, given to the constructor.
 */
public class NoticeDialogFragment extends DialogFragment {
    private String content;
    private Dialog dialog;
    private String title;

    /**
     * The empty constructor lets the framework re-create the fragment; title and content are then
     * unset, since they live only in fields.
     */
    public NoticeDialogFragment() {
    }

    public NoticeDialogFragment(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.notice_dialog_pop, null);
        ((TextView) contentView.findViewById(R.id.tas_notice_title)).setText(title);
        TextView textView = (TextView) contentView.findViewById(R.id.tas_notice_content);
        textView.setText("        ");
        textView.append(content);
        textView.setMovementMethod(new ScrollingMovementMethod());
        ((ImageView) contentView.findViewById(R.id.tas_notice_ok)).setOnClickListener(
                new NoticeOkListener(this));
        dialog = new AlertDialog.Builder(getActivity()).setView(contentView).create();
        return dialog;
    }
}
