/*
 * The greeting templates (AccostLanguagePresenter). A woman sees her templates
 * (usersettings/getAccostWomanList), each with 设为默认 / 编辑 / 删除, and a form to add or edit
 * one: name, text, a picture uploaded on picking, a voice recorded on UserAddAudioSignatureUI
 * (AudioPathEvent); 保存 sends it to usersettings/saveOrUpdateData. A man sees his greeting
 * (accost/getManAccost). Each accepted change reloads the list.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.R;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.AccostLanguageController;
import com.zallarix.app.entity.AccostLanguageInfo;
import com.zallarix.app.entity.AccostManLanguageInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.entity.event.AudioPathEvent;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.AccostLanguagePresenter;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.view.CustomActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * This activity is the view for AccostLanguagePresenter: the presenter's callbacks fill the list
 * and the form. The fields below hold the pending picture and voice until 保存 passes them to
 * updateAccostWoman.
 */
public class AccostLanguageActivity extends BasePresenterActivity<AccostLanguagePresenter> implements AccostLanguageController.View {
    private LinearLayout llList;
    private EditText etName, etText;
    private ImageView ivPic;
    private TextView tvForm, tvVoice;
    /** The template in the form, null for a new one. */
    private AccostLanguageInfo editing;
    /**
     * The uploaded picture from showUploadImgResult. It stays null until that reply arrives and is
     * cleared by edit, so a save made earlier passes null.
     */
    private UploadImgInfo imgInfo;
    /**
     * Voice URL from the last AudioPathEvent; edit resets it to null.
     */
    private String voiceUrl;
    /**
     * Length in seconds of that recording, passed alongside voiceUrl on save.
     */
    private int voiceSeconds;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccostLanguageActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_accost_language_layout;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("搭讪模板");
        llList = findViewById(R.id.ll_list);
        etName = findViewById(R.id.et_name);
        etText = findViewById(R.id.et_text);
        ivPic = findViewById(R.id.iv_pic);
        tvForm = findViewById(R.id.tv_form);
        tvVoice = findViewById(R.id.tv_voice);
        // The picked media come back through onMediaPicked.
        ivPic.setOnClickListener(v -> choicePic(1));
        // The recording screen reports back with an AudioPathEvent, which onAudioPath receives
        // because this activity registers on the EventBus below.
        tvVoice.setOnClickListener(v -> UserAddAudioSignatureUI.start(this));
        // Reads the form at click time, with trimmed name and text; editing is null when a new
        // template is being added.
        findViewById(R.id.tv_save).setOnClickListener(v -> presenter.updateAccostWoman(editing,
                etName.getText().toString().trim(), etText.getText().toString().trim(), imgInfo, voiceUrl, voiceSeconds));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initDatas() {
        // A man gets no form, only his single greeting; a woman gets the editable list.
        if (XYApplication.getCurrentIsMan()) {
            findViewById(R.id.ll_form).setVisibility(View.GONE);
            presenter.getAccostManList();
        } else {
            presenter.getAccostWomanList();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected AccostLanguagePresenter setPresenter() {
        return new AccostLanguagePresenter(this);
    }

    /** Fills the form with info, or empties it for a new template (null). */
    private void edit(AccostLanguageInfo info) {
        editing = info;
        // Clears the pending picture and voice, so a choice made for an earlier template is not
        // carried into this one.
        imgInfo = null;
        voiceUrl = null;
        tvForm.setText(info == null ? "添加模板" : "编辑模板");
        etName.setText(info == null ? "" : info.getTempName());
        etText.setText(info == null ? "" : info.getTempText());
        if (info == null || TextUtils.isEmpty(info.getTempImgThum())) {
            ivPic.setImageResource(R.mipmap.jia);
        } else {
            PicassoUtils.showImage(ivPic, info.getTempImgThum());
        }
        // Shows the stored voice length only when the template has a voice URL; 0 gives the 录制语音
        // label.
        showVoice(info == null || TextUtils.isEmpty(info.getVoiceUrl()) ? 0 : info.getVoiceTimeLength());
    }

    private void showVoice(int seconds) {
        // For example, 8 seconds gives "语音 8秒（点击重录）"; 0 or less gives "录制语音".
        tvVoice.setText(seconds > 0 ? "语音 " + seconds + "秒（点击重录）" : "录制语音");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPath(AudioPathEvent event) {
        voiceUrl = event.getAudioUrl();
        voiceSeconds = event.getSeconds();
        showVoice(voiceSeconds);
    }

    @Override
    public void onMediaPicked(List<LocalMedia> result) {
        // Previews the first picked item from its local path right away, before the upload's
        // result comes back in showUploadImgResult.
        PicassoUtils.showImage(ivPic, result.get(0).getRealPath());
        presenter.uploadFiles(result, null);
    }

    @Override
    public void showUploadImgResult(List<UploadImgInfo> data) {
        // Keeps only the first uploaded result, the same item that was previewed.
        imgInfo = data.get(0);
    }

    @Override
    public void showAccostWomanList(List<AccostLanguageInfo> list) {
        // Clears the list before every load, so a reload after a change does not duplicate rows;
        // an empty list gets a single placeholder row.
        llList.removeAllViews();
        if (list.isEmpty()) {
            addText("暂无模板，请在下方添加");
        }
        for (AccostLanguageInfo info : list) {
            View row = getLayoutInflater().inflate(R.layout.item_accost_layout, llList, false);
            // A template is the default only when isDefault is the string "1". Its row gets the
            // 【默认】 prefix and hides 设为默认.
            boolean isDefault = "1".equals(info.getIsDefault());
            ((TextView) row.findViewById(R.id.tv_content)).setText((isDefault ? "【默认】" : "") + info.getTempName()
                    + "\n" + info.getTempText() + (TextUtils.isEmpty(info.getVoiceUrl()) ? "" : "\n语音 " + info.getVoiceTimeLength() + "秒"));
            ImageView img = row.findViewById(R.id.iv_img);
            if (TextUtils.isEmpty(info.getTempImgThum())) {
                img.setVisibility(View.GONE);
            } else {
                PicassoUtils.showImage(img, info.getTempImgThum());
            }
            row.findViewById(R.id.tv_default).setVisibility(isDefault ? View.GONE : View.VISIBLE);
            // Each row's buttons capture that row's info. 设为默认 and 删除 send its id, and the replies
            // arrive in showDefaultCallback and showDeleteCallback.
            row.findViewById(R.id.tv_default).setOnClickListener(v -> presenter.setDefaultAccost(info.getId()));
            // Loads this template into the form; the next 保存 then passes it as editing.
            row.findViewById(R.id.tv_edit).setOnClickListener(v -> edit(info));
            row.findViewById(R.id.tv_delete).setOnClickListener(v -> presenter.deleteAccost(info.getId()));
            llList.addView(row);
        }
    }

    @Override
    public void showAccostManList(AccostManLanguageInfo info) {
        addText(info.getTempText());
    }

    private void addText(String text) {
        // The four-argument constructor applies SetRow as the row's default style resource.
        TextView row = new TextView(this, null, 0, R.style.SetRow);
        row.setText(text);
        llList.addView(row);
    }

    private void reload(Integer code) {
        // Only code 200 reloads the list; any other code leaves it as it is.
        if (code == 200) {
            presenter.getAccostWomanList();
        }
    }

    @Override
    public void showDeleteCallback(Integer code) {
        reload(code);
    }

    @Override
    public void showDefaultCallback(Integer code) {
        reload(code);
    }

    @Override
    public void showupdateCallback(int code) {
        // After an accepted save, the form goes back to adding a new template before the list
        // reloads.
        if (code == 200) {
            edit(null);
        }
        reload(code);
    }

    /**
     * These remaining View callbacks do nothing on this screen.
     */
    @Override
    public void showUploadAudioResult(List<String> urls) {
    }

    @Override
    public void showUpdateCallback(BaseBean bean) {
    }

    @Override
    public void showCountDownTravel(int seconds) {
    }

    @Override
    public void showCountDownFinish() {
    }

    @Override
    public FragmentActivity context() {
        // Gives the presenter this activity as its FragmentActivity.
        return this;
    }
}
