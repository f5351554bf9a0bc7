/*
 * New-version dialog. "立即更新" calls onAgree and then shows the download progress posted as
 * DownLoadProgressEvent (listened to while the dialog is shown); "以后再说" calls onCancel and closes.
 */
package com.zallarix.app.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallarix.app.R;
import com.zallarix.app.entity.AppVersionInfo;
import com.zallarix.app.entity.event.DownLoadProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAppDialog extends BaseDialogFragment {

    public interface OnUserNoteClickListener {
        void onAgree();

        void onCancel();
    }

    private AppVersionInfo info;
    private OnUserNoteClickListener listener;
    private ProgressBar progressBar;
    private TextView okBtn;

    public static UpdateAppDialog getInstance() {
        return new UpdateAppDialog();
    }

    public void setAppVersionInfo(AppVersionInfo info) {
        this.info = info;
    }

    public void setOnClickListener(OnUserNoteClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(View view) {
        // If setAppVersionInfo was not called before the view was created, the message leaves out
        // the version. A versionCode of 12 gives "（版本号 12）".
        String version = info == null ? "" : "（版本号 " + info.getVersionCode() + "）";
        setTexts(view, "发现新版本", "发现新版本" + version + "，是否立即更新？", "以后再说", "立即更新");
        progressBar = view.findViewById(R.id.pb_progress);
        okBtn = view.findViewById(R.id.btn_ok);
        // Closes the dialog and then calls onCancel; with no listener set, the button only closes.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        okBtn.setOnClickListener(v -> {
            // Disabled after the first tap, so onAgree cannot run twice. The dialog stays open to
            // show the progress.
            okBtn.setEnabled(false);
            if (listener != null) {
                listener.onAgree();
            }
        });
    }

    /**
     * MAIN thread mode delivers events on the main thread, so the views below can be updated even
     * when the download posts from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadProgress(DownLoadProgressEvent event) {
        // The progress bar stays hidden until the first event arrives. A progress of 40 sets the
        // bar to 40 and the button to "下载中 40%".
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(event.getProgress());
        okBtn.setText("下载中 " + event.getProgress() + "%");
    }

    @Override
    public void onStart() {
        // super.onStart runs first, so BaseDialogFragment sizes the window before events are
        // listened to.
        super.onStart();
        // Events are received only between onStart and onStop; progress posted while the dialog is
        // stopped is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, matching the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
