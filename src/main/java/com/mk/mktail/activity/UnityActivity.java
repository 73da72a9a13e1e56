/*
 * Hosts the Unity player and answers the engine's calls. onCreate reads product ids, shop id,
 * token and a type flag from the intent, then places the player's view in its container. The
 * engine reads those values back through GetId, GetUrl and GetPotFlag, and asks for native screens
 * such as shop, goods detail, chat and work order. Picking a product in the goods dialog replaces
 * id and goodsId and sends the new id to the engine, so a later Detail call opens that product.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okhttputils.OkHttpUtils;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.FindThreeDGoodsAdapter;
import com.mk.mktail.bean.FindThreeDGoodsInfo;
import com.mk.mktail.bean.TbTimUserInfo;
import com.mk.mktail.fragment.UnitySelectedGoodsFragment;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.seller.fragment.SellerUnitySelectFileFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the Unity player inside this layout's container. The public capitalised methods are entry
 * points reached by name, so renaming one breaks its caller. The engine calls them on its own
 * thread, so what they show is shown on the UI thread.
 */
public class UnityActivity extends UnityPlayerActivity {
    /**
     * Holder in activity_unity that receives the player's view.
     */
    private LinearLayout mLlUnityContainer;
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        setContentView(R.layout.activity_unity);
        MyApplication.get().addActivity(this);
        mLlUnityContainer = (LinearLayout) findViewById(R.id.unity_container);
        // Missing extras leave the strings null; type defaults to 1, which selects the first base
        // address in GetUrl.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            seller_id = getIntent().getStringExtra("seller_id");
            goodsId = getIntent().getStringExtra("goodsId");
            type = getIntent().getIntExtra("type", 1);
            sellerToken = getIntent().getStringExtra("token");
        }
        // The player object comes from UnityPlayerActivity's onCreate. Its view is placed here
        // because setContentView above replaced the activity's content.
        View unityView = mUnityPlayer.getView();
        mLlUnityContainer.addView(unityView);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Tagged requests are cancelled and the activity leaves the app's list before the
        // superclass's own teardown runs.
        OkHttpUtils.getInstance().cancelTag(this);
        MyApplication.get().removeActivity(this);
        super.onDestroy();
    }

    public void add() {
        // UnitySendMessage(object, method, text) invokes the named method on the named scene
        // object with one string; here the string is fixed.
        UnityPlayer.UnitySendMessage("TestMounter", "ReceiveMsgFromAndroid", "Android123");
    }

    public void Unity3DSendMessage(String str) {
        DebugUtils.getDebugUtils().i("TAG", "[Unity3DSendMessage] " + str);
    }

    public String GetId() {
        DebugUtils.getDebugUtils().i("TAG", "[GetId] " + id);
        return id;
    }

    /**
     * Type 1 picks the first base address; any other value, 2 included, picks the second.
     */
    public String GetUrl() {
        if (type == 1) {
            return "https://back.portal.mktail.cn/";
        }
        return "https://back.seller.mktail.cn/" ;
    }

    //1 前台 2后台
    public int GetPotFlag() {
        return type;
    }

    /**
     * 自由创作模式
     */
    public void CreativePattern() {
        DebugUtils.getDebugUtils().i("TAG", " CreativePattern ");
        showToast("该功能暂未开放，敬请期待");
    }

    /**
     * 深验工厂
     */
    public void DeepExamineFactory() {
        DebugUtils.getDebugUtils().i("TAG", " DeepExamineFactory ");
        // Without a shop id, the engine's call ends in a toast instead of a screen.
        if (TextUtils.isEmpty(seller_id)) {
            showToast("获取店铺id失败");
            return;
        }
        Intent intent = new Intent(this, DeepFactoryActivity.class);
        intent.putExtra("sellerId", seller_id);
        startActivity(intent);
    }

    public void CustomerService() {
        DebugUtils.getDebugUtils().i("TAG", " CustomerService ");
        // The request is sent with seller_id as it stands. A chat opens only if the reply parses
        // to data, whose timAdmin becomes both chat id and name.
        RequestManager.findBySellerId(this, MyApplication.get().getAuthorization(), seller_id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().i("TAG", " findBySellerId onSuccess=" + response.body());
                TbTimUserInfo info = JSONObject.parseObject(response.body(), TbTimUserInfo.class);
                if (info != null && info.getData() != null) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setId(info.getData().getTimAdmin());
                    chatInfo.setChatName(info.getData().getTimAdmin());
                    Intent intent = new Intent(UnityActivity.this, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    public void CreateGD() {
        DebugUtils.getDebugUtils().i("TAG", " CreateGD ");
        Intent intent = new Intent(this, AddWorkOrderActivity.class);
        intent.putExtra("sellerId", seller_id);
        startActivity(intent);
    }

    public void SlctProduct() {
        DebugUtils.getDebugUtils().i("TAG", " SlctProduct ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSelectGoods();
            }
        });
    }

    /*选择商品*/
    private void showSelectGoods() {
        // Created once and reused on later calls.
        if (unitySelectedGoodsFragment == null) {
            unitySelectedGoodsFragment = new UnitySelectedGoodsFragment();
        }
        // isAdded skips the block while the dialog is showing, so repeated engine calls neither
        // stack dialogs nor replace the listener.
        if (!unitySelectedGoodsFragment.isAdded()) {
            // The dialog is attached and its views made before its request goes out: an answer
            // that came back first would find no activity and be dropped.
            unitySelectedGoodsFragment.show(this.getFragmentManager(), unitySelectedGoodsFragment.getTag());
            getFragmentManager().executePendingTransactions();
            unitySelectedGoodsFragment.setSellerId(seller_id);
            unitySelectedGoodsFragment.setOnGoodsSelectedListener(new FindThreeDGoodsAdapter.OnGoodsSelectedListener() {
                @Override
                public void select(FindThreeDGoodsInfo.DataBean bean) {
                    DebugUtils.getDebugUtils().i("TAG", " SlctProduct --select goodsId=" + bean.getId() + "--skuId=" + bean.getId());
                    // goodsId becomes the selection's goods id and id its own id, which Detail
                    // later passes as skuId.
                    goodsId=bean.getGoodsId();
                    id=bean.getId();
                    // Tells the engine's OutSideInteractor object the chosen id through
                    // ReceiveVCChangeProductStr.
                    UnityPlayer.UnitySendMessage("OutSideInteractor", "ReceiveVCChangeProductStr", bean.getId());
                }
            });
        }

    }

    public void SelectFile() {
        DebugUtils.getDebugUtils().i("TAG", " SelectFile ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSelectFile();
            }
        });
    }

    /*选择文件*/
    private void showSelectFile(){
        // Created once and reused, like the goods dialog. sellerToken comes from the "token" extra
        // and may be null.
        if (sellerUnitySelectFileFragment == null) {
            sellerUnitySelectFileFragment = new SellerUnitySelectFileFragment();
        }
        if (!sellerUnitySelectFileFragment.isAdded()) {
            // setToken needs the views onCreateView binds: show the dialog first.
            sellerUnitySelectFileFragment.show(this.getFragmentManager(), sellerUnitySelectFileFragment.getTag());
            getFragmentManager().executePendingTransactions();
            sellerUnitySelectFileFragment.setToken(sellerToken);
            // A file selection here is only logged.
            sellerUnitySelectFileFragment.setOnGoodsSelectedListener(new FindThreeDGoodsAdapter.OnGoodsSelectedListener() {
                @Override
                public void select(FindThreeDGoodsInfo.DataBean bean) {
                    DebugUtils.getDebugUtils().i("TAG", " SelectFile --select goodsId=" + bean.getId() + "--skuId=" + bean.getId());
                }
            });
        }
    }

    /**
     * Toasts must be shown from the UI thread, so engine-thread callers can use this directly.
     */
    private void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void BindGoods() {

    }

    public void Close() {
        // finish only schedules the close, so the log line after it still runs.
        finish();
        DebugUtils.getDebugUtils().i("TAG", " Close ");
    }

    public void HomePage() {
        DebugUtils.getDebugUtils().i("TAG", " HomePage ");
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is in the task, CLEAR_TOP finishes everything above it, this activity
        // included; tab 5 is passed along.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tab", 5);
        startActivity(intent);
    }

    public void WangPu() {
        DebugUtils.getDebugUtils().i("TAG", " WangPu ");
        if (TextUtils.isEmpty(seller_id)) {
            showToast("获取店铺id失败");
            return;
        }
        // ShopActivity reads the seller id from its "storeId" extra.
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra("storeId",seller_id);
        startActivity(intent);
    }

    public void Detail() {
        DebugUtils.getDebugUtils().i("TAG", " Detail ");
        // goodsId stays empty until the intent or a product selection supplies it.
        if (TextUtils.isEmpty(goodsId)) {
            showToast("获取商品id失败");
            return;
        }
        Intent intent = new Intent(this, DetailGoodsActivity.class);
        intent.putExtra("goodsId",goodsId);
        // id is sent as skuId; it starts as the intent's "id" extra and later holds the selected
        // product's id.
        intent.putExtra("skuId",id);
        startActivity(intent);
    }

    /**
     * Product id returned to the engine by GetId; comes from the "id" extra and is replaced on
     * selection.
     */
    private String id;
    private String goodsId;
    private String seller_id;
    private String sellerToken;
    /**
     * Taken from the "type" extra, default 1; read by GetUrl and GetPotFlag.
     */
    private int type;
    private UnitySelectedGoodsFragment unitySelectedGoodsFragment;
    private SellerUnitySelectFileFragment sellerUnitySelectFileFragment;
}
