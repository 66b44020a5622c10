/*
 * Shows a modal progress dialog with a message. The text is stored in mMessageStr so it can be set
 * before the layout's text view is bound and copied in later by initView. Every show call ends in
 * the single-argument overload, which runs on the main thread.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrivio.dpgj.v5.R;

public class ProgressView extends SmartView {
    @BindView(R.id.textview_tip)
    protected TextView mMessageView;

    protected CharSequence mMessageStr;

    public ProgressView(Context context) {
        this(context, false);
    }

    public ProgressView(Context context, boolean cancelable) {
        super(context, R.layout.progress_material);
        setCancelable(cancelable);
    }

    @Override
    protected void initView() {
        mMessageView.setText(mMessageStr);
    }

    public void setMessage(CharSequence message) {
        try {
            mMessageStr = message;
            // setMessage may run before the view is bound, so the text is only stored then and
            // applied by initView.
            if (mMessageView != null) {
                mMessageView.setText(mMessageStr);
                mMessageView.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void show() {
        // The no-argument show uses a fixed default message.
        show("正在处理，请等待...");
    }

    /**
     * Runs at once on the main thread and is posted to the main looper from any other thread.
     * Nothing is shown if the activity is finishing when it runs.
     */
    public void show(final String message) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (!getActivity().isFinishing()) {
                    setMessage(message);
                    // A plain super call inside the anonymous Runnable would resolve against the
                    // Runnable's own superclass, so the qualified ProgressView.super is needed to
                    // reach the dialog's show.
                    ProgressView.super.show();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
