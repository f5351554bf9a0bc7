/*
 * Records a voice clip while the user holds a ripple view, uploads it, then reports the uploaded
 * path and length through EventBus before closing. A long press asks for storage and audio
 * permissions and, only when all are granted, starts a RecordManager writing an .aac file in the
 * external cache directory. Lifting the finger stops the ripple, the presenter and the recorder.
 * The recorder's finish callback stores the length in whole seconds and hands the file to
 * presenter.uploadAudio, whose result arrives in showUploadAudioResult.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.zallarix.app.R;
import com.zallarix.app.controllers.AccostLanguageController;
import com.zallarix.app.entity.AccostLanguageInfo;
import com.zallarix.app.entity.AccostManLanguageInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.entity.event.AudioPathEvent;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.AccostLanguagePresenter;
import com.zallarix.app.utils.BgmPlayer;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.PermissionInterceptor;
import com.zallarix.app.view.DiffuseView;
import com.zallarix.app.view.recordView.RecordManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加音频签名
 */
public class UserAddAudioSignatureUI extends BasePresenterActivity<AccostLanguagePresenter> implements AccostLanguageController.View {

    @BindView(R.id.diffuseView)
    DiffuseView mRippleView;

    private BgmPlayer mBgmPlayer;

    public static void start(Context context) {
        Intent starter = new Intent(context, UserAddAudioSignatureUI.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_audio_signature_layout;
    }

    @Override
    protected void initViews() {
        mBgmPlayer = BgmPlayer.getInstance(this);
        mRippleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                XXPermissions.with(UserAddAudioSignatureUI.this)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // With a partial grant nothing is recorded, so on a first attempt
                                // mAudioFilePath stays unset and the later finger lift does
                                // nothing. Neither is anything recorded when the grant comes after
                                // the finger has left the ripple (a request dialog took the touch).
                                if (!all || !mRippleView.isPressed()) {
                                    return;
                                }
                                startRecord();
                            }

                        });
                return false;
            }
        });

        mRippleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // mAudioFilePath is set only in startRecord, so a lift before any recording has
                // started is ignored.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtil.e("setOnTouchListener", "抬起了");
                    if (!TextUtils.isEmpty(mAudioFilePath)) {
                        mRippleView.stop();
                        presenter.stopRecord();
                        if (manager != null) {
                            manager.stopRecord(new RecordManager.OnRecordFinish() {
                                @Override
                                public void onRecordFinishCallback(long duration, String url) {
                                    // Integer division drops the remainder, e.g. 4800 becomes 4.
                                    mCountDownTravel = (int) (duration / 1000);
                                    presenter.uploadAudio(url,"audio");
                                }
                            });
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtil.e("setOnTouchListener", "按下了");
                }
                // Returning false leaves the view's own touch handling running, which is what
                // still detects the long press.
                return false;
            }
        });

    }

    private RecordManager manager;
    String mAudioFilePath;
    String mAudioPath;

    private void startRecord() {
        // The file name is the current time in milliseconds, so each recording gets its own file.
        mAudioFilePath = getExternalCacheDir().getPath() + "/" + System.currentTimeMillis() + ".aac";
        // The volume callback drives the ripple speed for as long as the recorder reports volume.
        manager = new RecordManager(new File(mAudioFilePath), onVolume);
        manager.startRecord();
        presenter.startRecord();
        mRippleView.start();
    }

    @Override
    protected void initDatas() {

    }

    /**
     * Seconds recorded: presenter ticks update it through showCountDownTravel, and the recorder's
     * duration overwrites it just before upload, so that is the value sent in AudioPathEvent.
     */
    private int mCountDownTravel;

    @Override
    protected AccostLanguagePresenter setPresenter() {
        return new AccostLanguagePresenter(this);
    }

    @Override
    public void showAccostWomanList(List<AccostLanguageInfo> list) {

    }

    @Override
    public void showAccostManList(AccostManLanguageInfo info) {

    }

    @Override
    public void showUploadAudioResult(List<String> urls) {
        // A refused upload (null) keeps the screen open. Otherwise only the first URL is used,
        // sent with the seconds in mCountDownTravel before the screen closes.
        if (urls == null)
            return;
        mAudioPath = urls.get(0);
        EventBus.getDefault().post(new AudioPathEvent(mAudioPath, mCountDownTravel));
        finish();
    }

    @Override
    public void showUploadImgResult(List<UploadImgInfo> uploadImgInfo) {

    }

    @Override
    public void showUpdateCallback(BaseBean bean) {

    }

    @Override
    public void showDeleteCallback(Integer integer) {

    }

    @Override
    public void showDefaultCallback(Integer integer) {

    }

    @Override
    public void showupdateCallback(int code) {

    }

    @Override
    public void showCountDownFinish() {

    }

    @Override
    public void showCountDownTravel(int countDownTravel) {
        this.mCountDownTravel = countDownTravel;
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Leaving while the ripple is held ends the recording without uploading it.
        if (manager != null) {
            manager.stopRecord((duration, url) -> {
            });
        }
        super.onDestroy();
    }

    /**
     * Passes each volume report straight through as the ripple's diffusion speed.
     */
    RecordManager.OnVolume onVolume = new RecordManager.OnVolume() {
        @Override
        public void onVolume(int volume) {
            mRippleView.setDiffuseSpeed(volume);
        }
    };
}
