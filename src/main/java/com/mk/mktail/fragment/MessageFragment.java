/*
 * Shows the messaging screen: three category tiles that each open MessageManageActivity with a
 * type code, a count text filled from a network request, and a Tencent IM conversation list whose
 * rows open ChatActivity. initView wires the views, binds a new ConversationListAdapter to the
 * provider that ConversationManagerKit loads, and registers the fragment on EventBus. updateInfo
 * reacts to event codes 13 and 26 by tearing the conversation data down and, for 13, loading it
 * again into a fresh adapter. onDestroyView undoes both the conversation load and the EventBus
 * registration, so those calls stay paired with initView.
 */
package com.mk.mktail.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.ChatActivity;
import com.mk.mktail.activity.IMContactActivity;
import com.mk.mktail.activity.MessageManageActivity;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc 消息分类
 */
public class MessageFragment extends BaseImmersionFragment implements View.OnClickListener {
    /**
     * Conversation list view from the layout; its adapter is replaced each time the conversations
     * are reloaded.
     */
    private ConversationListLayout mConversationList;

    /**
     * Count views found in initView; messageLogNum is the one that getTransactionNoReadNum writes
     * to.
     */
    TextView messageOrderNum;
    TextView messageNotNum;
    TextView messageLogNum;

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroyView; without it the fragment would not
        // receive the events that updateInfo handles.
        EventBus.getDefault().register(this);
        messageOrderNum = view.findViewById(R.id.messageOrderNum);
        messageNotNum = view.findViewById(R.id.messageNotNum);
        messageLogNum = view.findViewById(R.id.messageLogNum);
        mConversationList = view.findViewById(R.id.conversation_list);
        view.findViewById(R.id.FlOrder).setOnClickListener(this);
        view.findViewById(R.id.FlNot).setOnClickListener(this);
        view.findViewById(R.id.FlLog).setOnClickListener(this);

        // The adapter starts empty, and loadConversation hands back a ConversationProvider
        // asynchronously for the callback to attach, so rows appear only after a successful load.
        // Errors are ignored and leave the list empty.
        final IConversationAdapter adapter = new ConversationListAdapter();
        mConversationList.setAdapter(adapter);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                adapter.setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
        // A tapped row's ConversationInfo is turned into a ChatInfo by startChatActivity.
        mConversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });

        view.findViewById(R.id.allperson).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext() , IMContactActivity.class);
                getContext().startActivity(intent);
            }
        });
        
        // Fetched once per view creation; updateInfo does not refresh this count.
        getTransactionNoReadNum();
    }

    /**
     * Delivered on the main thread because the handler swaps the list adapter. Code 13 is what
     * PersonFragment posts when an IM login attempt returns. The handler first destroys the
     * current conversation data and then reloads it, so the list reflects the account now logged
     * in. Code 26 only destroys the data and loads nothing new.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(EventMessageBean messageBean){
        // Null events are ignored.
        if(null == messageBean)
            return;

        if(messageBean.getMessage() == 13) {
            DebugUtils.getDebugUtils().d("hhh", "LOGIN_SUCCESS");
            loginout();
            updateMessage();
        }
        else if(messageBean.getMessage() == 26) {
            DebugUtils.getDebugUtils().d("hhh", "LOGIN_OUT_SUCCESS");
            loginout();
        }
    }

    /**
     * Drops the conversations ConversationManagerKit has loaded; it runs before a reload and again
     * when the view is destroyed.
     */
    private void loginout() {
        ConversationManagerKit.getInstance().destroyConversation();
    }

    /**
     * Repeats the initView list setup with a new adapter, so rows from the previous provider are
     * replaced rather than merged.
     */
    private void updateMessage() {
        final IConversationAdapter adapter = new ConversationListAdapter();
        mConversationList.setAdapter(adapter);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                adapter.setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
        mConversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });
    }

    /**
     * Group conversations map to TIMConversationType.Group and all others to C2C; the conversation
     * id becomes the chat target and its title the display name.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversationInfo.isGroup()? TIMConversationType.Group: TIMConversationType.C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        // The start uses the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to succeed.
        Intent intent = new Intent(MyApplication.get(),ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.get().startActivity(intent);
    }

    /**
     * Sends the stored authorization and user name, parses the reply into RequestOperationInfo and
     * shows its data field through String.valueOf; for example, data 5 becomes "5". A null result
     * or missing data leaves the text unchanged.
     */
    private void getTransactionNoReadNum(){
        RequestManager.getTransactionNoReadNum(getActivity(), MyApplication.get().getAuthorization() ,MyApplication.get().getUserName(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "getTransactionNoReadNum onSuccess=" + response.body());
                RequestOperationInfo info = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                if (info != null && info.getData() != null) {
                    messageLogNum.setText(String.valueOf(info.getData()));
                }
            }
        });
    }

    /**
     * 销毁消息会话列表
     */
    @Override
    public void onDestroyView() {
        // Mirrors initView: the conversation data and the EventBus subscription are both released
        // before the view goes away, so no later event touches a list that no longer exists.
        ConversationManagerKit.getInstance().destroyConversation();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Each tile opens the same MessageManageActivity and differs only in the "type" extra:
        // FlOrder sends 1, FlNot sends 2 and FlLog sends 0.
        switch (v.getId()) {
            case R.id.FlOrder:
                Intent intent = new Intent(getActivity(), MessageManageActivity.class);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.FlNot:
                Intent intentNot = new Intent(getActivity(), MessageManageActivity.class);
                intentNot.putExtra("type", 2);
                getActivity().startActivity(intentNot);
                break;
            case R.id.FlLog:
                Intent intentLog = new Intent(getActivity(), MessageManageActivity.class);
                intentLog.putExtra("type", 0);
                getActivity().startActivity(intentLog);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
    }
}
