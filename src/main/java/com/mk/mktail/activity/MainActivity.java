/*
 * Hosts the app's five bottom tabs (home, categories, messages, cart, me) and routes requests from
 * other screens to them. Tabs at index 2 and above need a logged-in user: choosing one without a
 * user name snaps back to the last open tab and opens the login screen with a tag naming the
 * destination. Other screens steer it through an int "tab" extra in onNewIntent and through
 * numeric EventBus messages, and it posts its own fixed codes on resume, pause and back. At
 * start-up it requests permissions and logs in again with a stored account. It also turns scanned
 * QR codes into goods or store pages.
 */
package com.mk.mktail.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.zxing.activity.CaptureActivity;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.TabEntity;
import com.mk.mktail.fragment.BaseFragment;
import com.mk.mktail.fragment.BaseImmersionFragment;
import com.mk.mktail.fragment.ClassifyFragment;
import com.mk.mktail.fragment.HomeOneFragment;
import com.mk.mktail.fragment.MessageFragment;
import com.mk.mktail.fragment.PersonFragment;
import com.mk.mktail.fragment.ShoppingCartFragment;
import com.mk.mktail.sqlite.UserInfoDataUtils;
import com.mk.mktail.sqlite.UserLoginInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PreferencesUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ConversationManagerKit.MessageUnreadWatcher {

    /**
     * Request code for the QR scanner; onActivityResult only parses results that carry it.
     */
    private static final int REQ_CODE = 1028;
    private CommonTabLayout commonTabLayout;

    /**
     * Last tab index the user may leave freely; only 0 or 1 are ever stored, so a refused tab
     * always returns to home or categories.
     */
    private int mLastTab;

    /**
     * Titles and both icon arrays are parallel by index and must match the order of mFragments;
     * the loop runs to mTitles.length, so a shorter icon array throws
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"首页", "分类", "消息", "购物车","我的"};
    private int[] mIconUnselectIds = {R.mipmap.home_not_selected, R.mipmap.classfiy_not_seleted, R.mipmap.message_not_selected, R.mipmap.cart_not_selected,R.mipmap.person_not_selected};
    private int[] mIconSelectIds = {R.mipmap.home_selected, R.mipmap.classfiy_selected, R.mipmap.message_selected, R.mipmap.cart_selected,R.mipmap.person_selected};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * OrderFm holds the categories fragment and SpcFm the cart fragment, whatever the names
     * suggest.
     */
    private BaseFragment OrderFm = null;
    private BaseImmersionFragment HomeFm = null;
    private BaseImmersionFragment SpcFm = null;
    private BaseImmersionFragment MsgFm = null;
    private BaseImmersionFragment MyFm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; updateInfo is the subscriber method receiving the
        // posts.
        EventBus.getDefault().register(this);
        initCommTab();
        // After this, updateUnread drives the badge on the messages tab.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
    }


    private void initCommTab(){
        commonTabLayout = (CommonTabLayout)findViewById(R.id.tl_2);

        if (HomeFm == null) {
            HomeFm = new HomeOneFragment();
        }
        if (OrderFm == null) {
            OrderFm = new ClassifyFragment();
        }
        if (MsgFm == null) {
            MsgFm = new MessageFragment();
        }
        if (SpcFm == null) {
            SpcFm = new ShoppingCartFragment();
        }
        if (MyFm == null) {
            MyFm = new PersonFragment();
        }

        // Insertion order fixes the tab indices: 0 home, 1 categories, 2 messages, 3 cart, 4 me.
        mFragments.add(HomeFm);
        mFragments.add(OrderFm);
        mFragments.add(MsgFm);
        mFragments.add(SpcFm);
        mFragments.add(MyFm);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout = (CommonTabLayout)findViewById(R.id.tl_2);
        // Fragments are shown in the container with id fl; the tab data and fragment list must
        // have equal size and order.
        commonTabLayout.setTabData(mTabEntities,this,R.id.fl,mFragments);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                DebugUtils.getDebugUtils().d("MainA","onTabSelect="+position);
                // Example: logged out on tab 1, tapping the cart (3) resets the tab to 1 and opens
                // login with "main_cart".
                if(position >= 2){
                     if(TextUtils.isEmpty(MyApplication.get().getUserName())){
                         commonTabLayout.setCurrentTab(mLastTab);
                         Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                         if (position == 2) {
                             loginIntent.putExtra("startActivity", "main_msg");
                         }else if( position == 3){
                             loginIntent.putExtra("startActivity", "main_cart");
                         }else if( position == 4){
                             loginIntent.putExtra("startActivity", "person");
                         }
                         startActivity(loginIntent);
                     }
                }else{
                    // Logged-in switches to tabs 2 to 4 do not update mLastTab.
                    mLastTab = position;
                }

            }

            @Override
            public void onTabReselect(int position) {
                DebugUtils.getDebugUtils().d("MainA","onTabReselect="+position);
            }
        });

    }

    @Override
    protected void onDestroy() {
        DebugUtils.getDebugUtils().d("MainA","onDestroy=");
        EventBus.getDefault().unregister(this);
        ConversationManagerKit.getInstance().destroyConversation();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            try{
                // The default -1 matches no case below, so an intent without the extra changes
                // nothing.
                int tab = intent.getIntExtra("tab",-1);
                DebugUtils.getDebugUtils().d("MainA","onActivity-->main onNewIntent="+tab);
                // Only extra value 3 is checked against login here; the other values switch tabs
                // directly.
                if(TextUtils.isEmpty(MyApplication.get().getUserName())){
                       if(tab == 3){
                           Intent loginIntent = new Intent(this, LoginActivity.class);
                           loginIntent.putExtra("startActivity", "person");
                           startActivity(loginIntent);
                           return ;
                       }
                }
                // Extra values are not tab indices: 0 and 4 open messages (2), 1 categories, 2 the
                // cart (3) plus a code 11 post, 3 me (4), 5 home.
                switch (tab){
                    case 0:
                        commonTabLayout.setCurrentTab(2);
                        break;
                    case 1:
                        commonTabLayout.setCurrentTab(1);
                        break;
                    case 2:
                        commonTabLayout.setCurrentTab(3);
                        EventBus.getDefault().post(new EventMessageBean(11));
                        break;
                    case 3:
                        commonTabLayout.setCurrentTab(4);
                        break;
                    case 4:
                        commonTabLayout.setCurrentTab(2);
                        break;
                    case 5:
                        commonTabLayout.setCurrentTab(0);
                        break;

                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivered on the main thread, so starting activities and changing tabs here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(EventMessageBean messageBean){
        if(messageBean == null){
            return ;
        }

            // Code 17 starts the QR scanner for a result; code 12 selects the cart tab and posts
            // code 11.
            if(messageBean.getMessage() == 17){
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQ_CODE);
            }else if( messageBean.getMessage() == 12){
                commonTabLayout.setCurrentTab(3);
                EventBus.getDefault().post(new EventMessageBean(11));
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugUtils.getDebugUtils().d("hhh","onResume  updateCart");
        // Posted on every resume, including the first one after start-up.
        EventBus.getDefault().post(new EventMessageBean(11));
    }

    @Override
    protected void initData() {
        initPermissions();
        diyUpdate(false);
        // Automatic login is skipped while the ISOUTLOGIN preference is true.
        if(!PreferencesUtils.getBoolean(MyApplication.get(),"ISOUTLOGIN")) {
            String lastuser = PreferencesUtils.getString(MyApplication.get(), "LASTLOGIN");
            List<UserLoginInfo> list = UserInfoDataUtils.getInstance(MyApplication.get()).findAll();
            if (list != null && list.size() > 0) {
                UserLoginInfo tmpLogin = null;
                for (UserLoginInfo login : list) {
                    DebugUtils.getDebugUtils().d("Main", " login user=" + login.toString());
                    // Picks the stored account whose name matches LASTLOGIN ignoring case; if none
                    // matches, the first stored account is used.
                    if (!TextUtils.isEmpty(lastuser) && login.getUsername().equalsIgnoreCase(lastuser)) {
                        tmpLogin = login;
                        DebugUtils.getDebugUtils().d("Main", "already login user=" + tmpLogin.toString());
                        break;
                    }
                }
                if (tmpLogin == null) {
                    tmpLogin = list.get(0);
                }
                login(null, null, tmpLogin.getUsername(), tmpLogin.getPassword());
            }
        }
    }

    /**
     * The grant results are not read here; subscribe only starts the permission prompt.
     */
    private void initPermissions() {
        //请求相机，存储，定位
        new RxPermissions(this).request(
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
        ).
                subscribe();
    }

    @Override
    public void updateUnread(int i) {
        DebugUtils.getDebugUtils().d("Main","updateUnread         ee="+i);
        // A positive count shows a number badge on the messages tab with fixed offsets; zero or
        // less hides it.
        if(i > 0){
            commonTabLayout.showMsg(2,i);
            commonTabLayout.setMsgMargin(2,-5, 2);
        }else{
            commonTabLayout.hideMsg(2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new EventMessageBean(14));
        DebugUtils.getDebugUtils().d("MainA","onPause=");
    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_main;
    }

    // 是否已按过一次返回键
    private static Boolean isExit = false;
    /**
     * Returns false for every key and never calls super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EventMessageBean(14));
            exitBy2Click(); // 调用双击退出函数
        }
        return false;
    }

    /**
     * First back press sets isExit and shows a toast; a second press within 2000 ms exits the app.
     * Example: presses at 0 ms and 1500 ms exit, presses at 0 ms and 2500 ms only show the toast
     * twice.
     */
    private void exitBy2Click() {
        Timer tExit = null;
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            // Final copy so the task can cancel its own timer and end its thread once the flag is
            // reset.
            final Timer exitTimer = tExit;
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // isExit is static, so this reset is seen by every instance of the activity.
                    isExit = false; // 取消退出
                    exitTimer.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            MyApplication.get().exit();
            System.exit(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // This request and result pair is only logged.
        if (requestCode == 100 && resultCode == 101) {
            String str = data.getStringExtra("data");
            DebugUtils.getDebugUtils().d("MainA","onActivityResult str ="+str);

        }

        if(requestCode == REQ_CODE && data != null) {
            try {
                //处理扫描结果
                String qrdata = data.getStringExtra("qrcode_result");

                DebugUtils.getDebugUtils().d("MainA","扫码结果："+qrdata);

                // category=1 商品  category=2 店铺
                if(!TextUtils.isEmpty(qrdata) && qrdata.contains("MkTail") && qrdata.contains("category=")){
                    // Takes exactly one character after "category=". Example:
                    // "MkTail?category=1&id=42" gives category "1" and id "42", the text after the
                    // last '='. If "category=" ends the string, substring throws and the catch
                    // below shows the toast.
                    String category = qrdata.substring(qrdata.indexOf("category=")+"category=".length(),qrdata.indexOf("category=")+"category=".length()+1);
                    DebugUtils.getDebugUtils().d("MainA","扫码结果 category："+category);
                    String id = qrdata.substring(qrdata.lastIndexOf("=")+1);
                    DebugUtils.getDebugUtils().d("MainA","扫码结果 id："+id);
                    // Category values other than 1 or 2 do nothing and show no toast.
                    if(category.equalsIgnoreCase("1")){
                        DebugUtils.getDebugUtils().d("MainA","扫码结果 category 1："+category);
                        Intent intent = new Intent(mContext,DetailGoodsActivity.class);
                        intent.putExtra("goodsId",id);
                        mContext.startActivity(intent);
                    }else if(category.equalsIgnoreCase("2")){
                        DebugUtils.getDebugUtils().d("MainA","扫码结果 category 2 ："+category);
                        Intent intent = new Intent(mContext,ShopActivity.class);
                        intent.putExtra("storeId",id);
                        mContext.startActivity(intent);
                    }
                }else{
                    Toast.makeText(mContext,"应用未识别该二维码",Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                // Any parsing or start-up failure is reported with the same "unrecognised QR code"
                // toast as an invalid code.
                Toast.makeText(mContext,"应用未识别该二维码",Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
