/*
 * The chat screen that RouteUtils opens (action io.rong.intent.action.CONVERSATION, extra targetId):
 * the peer's name, avatar, details, photos and fee; the messages the IM client keeps and a text to
 * send; common phrases (tap to use, long-press to delete, add) and gifts with the balance in a
 * panel; a remark name; voice and video calls.
 */
package com.zallarix.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.hjq.toast.Toaster;
import com.zallarix.app.R;
import com.zallarix.app.adapter.UserChatIconAdapter;
import com.zallarix.app.controllers.ChatController;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CommonPhrasesInfo;
import com.zallarix.app.entity.GiftInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.UserFreeInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.im.message.XYCallVideoContent;
import com.zallarix.app.im.message.XYTextContent;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.ChatPresenter;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.view.CustomActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * This activity is the view for ChatPresenter. Messages are read from RongIMClient's local store
 * and sent through RongIM. The phrases and the gifts share one panel list, and panelMode decides
 * which one it holds.
 */
public class ConversationActivity extends BasePresenterActivity<ChatPresenter> implements ChatController.View {
    /**
     * Every message read or sent here belongs to a one-to-one private conversation.
     */
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    /**
     * The peer's IM id from the extra, also passed as the peer's user id in every presenter call.
     */
    private String targetId;
    /**
     * Name shown in the title and on the peer's message lines. It is the raw targetId until
     * showUserInfo or a saved remark replaces it.
     */
    private String peerName;
    /**
     * The last remark entered; assigned before the request, so showSaveResult can apply it once
     * the save is accepted.
     */
    private String remark;
    private CustomActionBar actionBar;
    private TextView infoTv;
    private TextView feeTv;
    private TextView panelHeadTv;
    private EditText inputEt;
    private final UserChatIconAdapter photoAdapter = new UserChatIconAdapter();
    private final Lines messageAdapter = new Lines();
    private final Lines panelAdapter = new Lines();
    /**
     * Kept in the same order as the panel list, so a tapped position indexes the matching phrase.
     */
    private List<CommonPhrasesInfo> phrases = new ArrayList<>();
    private List<GiftInfo> gifts = new ArrayList<>();
    /**
     * Null until showUserBalance arrives; the gift panel then shows 0.
     */
    private BalanceInfo balance;
    /** What the panel shows: 1 the common phrases, 2 the gifts, 0 hidden. */
    private int panelMode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected ChatPresenter setPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    protected void initViews() {
        targetId = getIntent().getStringExtra("targetId");
        peerName = targetId;
        actionBar = findViewById(R.id.custom_bar);
        actionBar.setTitleText(peerName);
        actionBar.addFunction(CustomActionBar.FUNCTION_RIGHT_TEXT);
        actionBar.setRightText("备注");
        actionBar.setOnActionBarClickListerner(function -> {
            if (function == CustomActionBar.FUNCTION_RIGHT_TEXT) {
                ask("设置备注", name -> presenter.updateUserNickName(remark = name, targetId));
            }
            return false;
        });
        infoTv = findViewById(R.id.tv_info);
        feeTv = findViewById(R.id.tv_fee);
        panelHeadTv = findViewById(R.id.tv_panel_head);
        inputEt = findViewById(R.id.et_input);
        ((RecyclerView) findViewById(R.id.rv_photos)).setAdapter(photoAdapter);
        ((RecyclerView) findViewById(R.id.rv_messages)).setAdapter(messageAdapter);
        ((RecyclerView) findViewById(R.id.rv_panel)).setAdapter(panelAdapter);
        // Tapping copies the phrase's toString into the input. In gift mode, tapping does nothing.
        panelAdapter.setOnItemClickListener((a, v, i) -> {
            if (panelMode == 1) {
                inputEt.setText(phrases.get(i).toString());
            }
        });
        // Long-pressing deletes the phrase by its id, only in phrase mode. Returning true consumes
        // the long press in both modes.
        panelAdapter.setOnItemLongClickListener((a, v, i) -> {
            if (panelMode == 1) {
                presenter.deleteCommonPhrasesList(phrases.get(i).getId());
            }
            return true;
        });
        // The header adds a phrase only in phrase mode; in gift mode it only shows the balance.
        panelHeadTv.setOnClickListener(v -> {
            if (panelMode == 1) {
                ask("添加常用语", presenter::addCommonPhrases);
            }
        });
        findViewById(R.id.tv_phrases).setOnClickListener(v -> showPanel(1));
        findViewById(R.id.tv_gift).setOnClickListener(v -> showPanel(2));
        // Both call buttons go through the presenter's status check: 0 for voice, 1 for video.
        findViewById(R.id.tv_voice).setOnClickListener(v -> presenter.getUserVideoStatus(targetId, targetId, 0, this));
        findViewById(R.id.tv_video).setOnClickListener(v -> presenter.getUserVideoStatus(targetId, targetId, 1, this));
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    @Override
    protected void initDatas() {
        presenter.getRongYunUserInfo(targetId);
        presenter.getUserInfo(targetId);
        presenter.getUserFee(targetId);
        presenter.getUserBalance();
        presenter.getCommonPhrasesList();
        presenter.getGift();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the messages on every resume, so messages that arrived while the screen was
        // away are shown.
        showMessages();
    }

    private void showMessages() {
        List<String> lines = new ArrayList<>();
        // Each stored message becomes one line. XYTextContent shows its text, XYCallVideoContent
        // shows "[通话] " plus its call info, and any other type shows "[消息]". A sender equal to
        // targetId gets peerName and anyone else gets "我", so peer "A" saying "你好" reads "A：你好".
        for (Message message : RongIMClient.getInstance().getMessages(PRIVATE, targetId)) {
            MessageContent content = message.getContent();
            String text = content instanceof XYTextContent ? ((XYTextContent) content).getContent()
                    : content instanceof XYCallVideoContent ? "[通话] " + ((XYCallVideoContent) content).getCallInfo().getContent() : "[消息]";
            lines.add((targetId.equals(message.getSenderUserId()) ? peerName : "我") + "：" + text);
        }
        messageAdapter.submitList(lines);
    }

    private void send() {
        String text = inputEt.getText().toString().trim();
        // Input that is empty or only spaces sends nothing.
        if (text.isEmpty()) {
            return;
        }
        Message message = Message.obtain(targetId, PRIVATE, XYTextContent.obtain(text));
        // On success the input is cleared and the list re-read. On error the code's message is
        // toasted and the text stays for a retry.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {
            }

            @Override
            public void onCanceled(Message message) {
            }

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                inputEt.setText("");
                showMessages();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toaster.show(errorCode.msg);
            }
        });
    }

    private void showPanel(int mode) {
        // Tapping the button of the mode already open closes the panel; the other button switches
        // it. For example, mode 1 then 礼物 gives 2, and 礼物 again gives 0.
        panelMode = panelMode == mode ? 0 : mode;
        findViewById(R.id.ll_panel).setVisibility(panelMode == 0 ? View.GONE : View.VISIBLE);
        refreshPanel();
    }

    /**
     * Mode 0 leaves the adapter's content as it was, since the panel is hidden.
     */
    private void refreshPanel() {
        if (panelMode == 1) {
            panelHeadTv.setText("+ 添加常用语");
            // A fresh copy is submitted each time, so the adapter's list stays separate from the
            // field that callbacks replace.
            panelAdapter.submitList(new ArrayList<>(phrases));
        } else if (panelMode == 2) {
            // The balance is cut to whole coins; a null balance shows 0.
            panelHeadTv.setText("余额：" + (balance == null ? 0 : (long) balance.getGoldNum()) + "金币");
            panelAdapter.submitList(new ArrayList<>(gifts));
        }
    }

    /** Asks for one line of text; a non-empty answer goes to then. */
    private void ask(String title, Consumer<String> then) {
        EditText editText = new EditText(this);
        // 取消 does nothing. An answer that is empty after trimming is dropped.
        new AlertDialog.Builder(this).setTitle(title).setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    String text = editText.getText().toString().trim();
                    if (!text.isEmpty()) {
                        then.accept(text);
                    }
                }).show();
    }

    /**
     * True only for a non-null reply with code 200. Otherwise it toasts the reply's message, or
     * null when there is no reply, and returns false.
     */
    private static boolean ok(BaseBean bean) {
        if (bean != null && Integer.valueOf(200).equals(bean.getCode())) {
            return true;
        }
        Toaster.show(bean == null ? null : bean.getMessage());
        return false;
    }

    @Override
    public void showUserInfo(RyUserInfo info) {
        if (info != null) {
            peerName = info.getNickName();
            actionBar.setTitleText(peerName);
            PicassoUtils.showImage(findViewById(R.id.iv_avatar), info.getAvatar());
            // Redraws the messages so the peer's lines use the new name.
            showMessages();
        }
    }

    @Override
    public void showUserDetails(XYUserInfo info) {
        if (info != null) {
            infoTv.setText(info.getAge() + "岁 · " + info.getHeight() + "cm · " + info.getCareerName() + " · " + info.getLiveAddress());
            if (!TextUtils.isEmpty(info.getPhotoList())) {
                // photoList is a comma-separated string; each piece becomes one photo item.
                photoAdapter.submitList(Arrays.asList(info.getPhotoList().split(",")));
            }
        }
    }

    @Override
    public void showUserFreeInfo(UserFreeInfo info) {
        if (info != null) {
            feeTv.setText("语音 " + info.getVoiceFee() + "金币/分钟 · 视频 " + info.getVideoFee() + "金币/分钟");
        }
    }

    @Override
    public void showUserBalance(BalanceInfo info) {
        // Refreshes the panel so that an open gift panel shows the new balance.
        balance = info;
        refreshPanel();
    }

    @Override
    public void showCommonPhrases(List<CommonPhrasesInfo> list) {
        // A null list becomes an empty one, so the panel and the tap handlers always have a list.
        phrases = list == null ? new ArrayList<>() : list;
        refreshPanel();
    }

    @Override
    public void showDeleteCallback(BaseBean bean) {
        if (ok(bean)) {
            presenter.getCommonPhrasesList();
        }
    }

    @Override
    public void showAddCallback(BaseBean bean) {
        // An add reply is handled the same way as a delete: a toast on failure, and the phrases
        // reloaded on success.
        showDeleteCallback(bean);
    }

    @Override
    public void showGiftResult(List<GiftInfo> list) {
        // Replaces the gift list and redraws the panel if it is showing gifts.
        gifts = list;
        refreshPanel();
    }

    @Override
    public void showSaveResult(BaseBean bean) {
        if (ok(bean)) {
            // Once the remark is accepted it becomes peerName, and the message lines pick it up at
            // the next showMessages.
            peerName = remark;
            actionBar.setTitleText(remark);
            Toaster.show("备注已保存");
        }
    }

    /** One line of text per item (its toString). */
    static class Lines extends BaseQuickAdapter<Object, QuickViewHolder> {
        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, Object item) {
            // text1 is the text view of the platform's simple_list_item_1 layout created below;
            // String.valueOf turns a null item into "null".
            holder.setText(android.R.id.text1, String.valueOf(item));
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new QuickViewHolder(android.R.layout.simple_list_item_1, parent);
        }
    }
}
