/*
 * Edits one's own profile (UserOptPresenter): the current values and the height and job choices of
 * user/getEditUserInfo, the labels of label/getLabelList, the cities of assets/city.json, avatar
 * and photo uploads, and the voice signature that UserAddAudioSignatureUI reports (AudioPathEvent).
 * 保存 sends it all to user/updateUserInfo.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.R;
import com.zallarix.app.adapter.PicsAdapter;
import com.zallarix.app.controllers.UserOptController;
import com.zallarix.app.dialog.BottomSignWheelViewDialog;
import com.zallarix.app.entity.AddressInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.LabelInfo;
import com.zallarix.app.entity.PickerBean;
import com.zallarix.app.entity.PickerViewBean;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.entity.event.AudioPathEvent;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.UserOptPresenter;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.view.CustomActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter results come back through the UserOptController.View callbacks. The fields below hold
 * values with no editable text view until save gathers them.
 */
public class ImproveInformationUI extends BasePresenterActivity<UserOptPresenter> implements UserOptController.View {
    private ImageView headIv;
    private EditText nickNameEt, signatureEt;
    private TextView heightTv, jobTv, cityTv, voiceTv;
    private ChipGroup labelGroup;
    private final PicsAdapter picsAdapter = new PicsAdapter();
    /**
     * Entries of the form "province city", built in showAddress. While empty, tapping the city
     * field opens nothing.
     */
    private final List<String> cities = new ArrayList<>();
    /**
     * The user's current labels, taken from showDetails so showLabels can pre-check their chips.
     */
    private List<String> myLabels;
    /**
     * URLs sent on save. headImg is replaced when an avatar upload returns; voiceUrl is replaced
     * when a voice signature arrives.
     */
    private String headImg, voiceUrl;
    private int voiceTime;
    /**
     * Records which picker was opened, because avatar and photo picks both come back through
     * onMediaPicked.
     */
    private boolean pickingHead;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImproveInformationUI.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_improve_information_layout;
    }

    @Override
    protected void initViews() {
        CustomActionBar bar = findViewById(R.id.custom_bar);
        bar.setTitleText("编辑资料");
        bar.setRightText("保存");
        bar.addFunction(CustomActionBar.FUNCTION_RIGHT_TEXT);
        // Only the right-hand text is handled and returns true. Every other function returns
        // false.
        bar.setOnActionBarClickListerner(function -> {
            if (function == CustomActionBar.FUNCTION_RIGHT_TEXT) {
                save();
                return true;
            }
            return false;
        });
        headIv = findViewById(R.id.head_iv);
        nickNameEt = findViewById(R.id.nickname_et);
        signatureEt = findViewById(R.id.signature_et);
        heightTv = findViewById(R.id.height_tv);
        jobTv = findViewById(R.id.job_tv);
        cityTv = findViewById(R.id.city_tv);
        voiceTv = findViewById(R.id.voice_tv);
        labelGroup = findViewById(R.id.label_group);
        ((RecyclerView) findViewById(R.id.pics_rv)).setAdapter(picsAdapter);
        // The avatar picker allows one picture; the photo picker allows up to nine per pick.
        headIv.setOnClickListener(v -> pick(true, 1));
        findViewById(R.id.add_pic_tv).setOnClickListener(v -> pick(false, 9));
        cityTv.setOnClickListener(v -> choose(cityTv, cities));
        voiceTv.setOnClickListener(v -> UserAddAudioSignatureUI.start(this));
        // Registered for AudioPathEvent and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initDatas() {
        // The profile and the city list are requested side by side. Labels wait until the profile
        // arrives.
        presenter.getEditInfo();
        presenter.getAddress(this);
    }

    @Override
    protected UserOptPresenter setPresenter() {
        return new UserOptPresenter(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void pick(boolean head, int max) {
        pickingHead = head;
        choicePic(max);
    }

    @Override
    public void onMediaPicked(List<LocalMedia> result) {
        // Avatar picks use plain uploadFiles, whose URLs return through showUploadResults. Photo
        // picks use the "userImg" upload, whose results return through showUploadResult.
        if (pickingHead) {
            presenter.uploadFiles(result);
        } else {
            presenter.uploadFiles(result, "userImg");
        }
    }

    /** Offers items in a wheel; the chosen one goes into tv. */
    private void choose(TextView tv, List<String> items) {
        // A null or empty list opens nothing, e.g. cities before they load or a profile without
        // choices.
        if (items == null || items.isEmpty()) {
            return;
        }
        List<PickerBean> beans = new ArrayList<>();
        for (String item : items) {
            // Each string serves as both label and value.
            beans.add(new PickerBean(item, item));
        }
        BottomSignWheelViewDialog dialog = new BottomSignWheelViewDialog(this);
        dialog.setNewDatas(beans);
        dialog.setOnDialogCallbackListener(bean -> tv.setText(bean.getLabel()));
        dialog.show();
    }

    /**
     * Sends every field each time, changed or not. Height, job and city are read as displayed.
     * Labels are the checked chip texts joined by commas, e.g. "a,b", and photos are the adapter's
     * URLs joined the same way; an empty set gives "".
     */
    private void save() {
        Map<String, Object> params = new HashMap<>();
        params.put("headImg", headImg);
        params.put("nickName", nickNameEt.getText().toString());
        params.put("height", heightTv.getText().toString());
        params.put("job", jobTv.getText().toString());
        params.put("city", cityTv.getText().toString());
        params.put("signature", signatureEt.getText().toString());
        params.put("voiceUrl", voiceUrl);
        // Stays 0 when no voice signature was set or loaded.
        params.put("voiceTime", voiceTime);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < labelGroup.getChildCount(); i++) {
            Chip chip = (Chip) labelGroup.getChildAt(i);
            if (chip.isChecked()) {
                labels.add(chip.getText().toString());
            }
        }
        params.put("labels", TextUtils.join(",", labels));
        List<String> photos = new ArrayList<>();
        for (UploadImgInfo info : picsAdapter.getItems()) {
            photos.add(info.getImgUrl());
        }
        params.put("photos", TextUtils.join(",", photos));
        presenter.updateUserInfo(params);
    }

    /**
     * Runs on the thread that posts the event, and is also called directly from showDetails. E.g.
     * 12 seconds reads "12秒".
     */
    @Subscribe
    public void onAudioPath(AudioPathEvent event) {
        voiceUrl = event.getAudioUrl();
        voiceTime = event.getSeconds();
        voiceTv.setText(voiceTime + "秒");
    }

    @Override
    public void showDetails(PickerViewBean bean) {
        headImg = bean.getHeadImg();
        PicassoUtils.showImage(headIv, headImg);
        nickNameEt.setText(bean.getNickName());
        heightTv.setText(bean.getHeight());
        jobTv.setText(bean.getJob());
        cityTv.setText(bean.getCity());
        signatureEt.setText(bean.getSignature());
        // Only a non-empty stored voice URL is shown; otherwise voiceUrl keeps its current value.
        if (!TextUtils.isEmpty(bean.getVoiceUrl())) {
            onAudioPath(new AudioPathEvent(bean.getVoiceUrl(), bean.getVoiceTime()));
        }
        if (bean.getPhotos() != null) {
            picsAdapter.submitList(bean.getPhotos());
        }
        // The height and job listeners are attached only here, because their choice lists come
        // with the profile. Until it loads, tapping them does nothing.
        heightTv.setOnClickListener(v -> choose(heightTv, bean.getHeights()));
        jobTv.setOnClickListener(v -> choose(jobTv, bean.getJobs()));
        myLabels = bean.getLabels();
        // Labels are requested only now, so myLabels is already set when showLabels checks the
        // chips. 1 is passed as the label type.
        presenter.getLabelList(1);
    }

    @Override
    public void showLabels(int type, LabelInfo info) {
        // The chips are rebuilt from scratch each time. A label is pre-checked only when the user
        // already has it.
        labelGroup.removeAllViews();
        for (String label : info.getLabels()) {
            Chip chip = new Chip(this);
            chip.setText(label);
            chip.setCheckable(true);
            chip.setChecked(myLabels != null && myLabels.contains(label));
            labelGroup.addView(chip);
        }
    }

    @Override
    public void showAddress(List<AddressInfo> addresses) {
        // Flattens each province into one entry per city. A province P with cities X and Y adds "P
        // X" and "P Y", appended to what cities already holds.
        for (AddressInfo province : addresses) {
            for (AddressInfo.CityInfo city : province.getCity()) {
                cities.add(province.getName() + " " + city.getName());
            }
        }
    }

    @Override
    public void showUploadResults(List<String> urls) {
        if (urls != null) {
            // Only the first returned URL becomes the avatar.
            headImg = urls.get(0);
            PicassoUtils.showImage(headIv, headImg);
        }
    }

    @Override
    public void showUploadResult(List<UploadImgInfo> data) {
        if (data != null) {
            // New photos are appended after the existing ones, in upload order.
            picsAdapter.addAll(data);
        }
    }

    @Override
    public void showUploadAudioResult(List<String> urls) {
    }

    @Override
    public void updateCallback(BaseBean bean) {
        // Only code 200 shows the toast and closes the screen. Other codes leave the form as it
        // is.
        if (bean.getCode() == 200) {
            Toaster.show("保存成功");
            finish();
        }
    }
}
