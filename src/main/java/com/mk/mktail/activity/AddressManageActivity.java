/*
 * Lists the logged-in user's saved addresses and lets the user pick, edit, delete or add one. The
 * list is reloaded on every onResume, or the login screen is opened when no user name is stored.
 * In select mode, tapping an address returns it to the caller with result code 3 and closes the
 * screen; editing and adding open AddOrUpdateAddressActivity for a result under request code 100.
 * Deleting calls the server and removes the row only after a success code.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.PersonAddressAdapter;
import com.mk.mktail.bean.PersonAddressInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.ToastUtils;

import java.util.List;

public class AddressManageActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public int getContentViewResource() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initData() {
    }

    private ImageView searchBack;
    private RecyclerView addressList;
    private PersonAddressAdapter personAddressAdapter;
    private TwinklingRefreshLayout refreshLayout;
    private TextView addNewAddress;

    //是否是选中模式 true是选中 false是修改
    private boolean isSelectMode;
    @Override
    protected void initView() {
         // Defaults to select mode when the caller passes no flag.
         isSelectMode = getIntent().getBooleanExtra("isSelectMode",true);

        mImmersionBar
                .titleBarMarginTop(R.id.home_top)
                .statusBarDarkFont(true,0.2f)
                .init();
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pure scroll mode gives overscroll bounce without pull-to-refresh or load-more.
        refreshLayout.setPureScrollModeOn();

        addNewAddress = findViewById(R.id.addNewAddress);
        addNewAddress.setOnClickListener(this);
        addressList = findViewById(R.id.addressList);
        searchBack = findViewById(R.id.searchBack);
        searchBack.setOnClickListener(this);
        addressList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        personAddressAdapter = new PersonAddressAdapter(R.layout.item_person_address_manage);
        addressList.setAdapter(personAddressAdapter);

        personAddressAdapter.setSelectedListener(new PersonAddressAdapter.SelectedListener() {
            @Override
            public void select(PersonAddressInfo.DataBean bean) {
                // Outside select mode a tap on the row does nothing; only the edit and delete
                // actions respond.
                if(isSelectMode) {
                    Intent intent = new Intent();
                    // The DataBean is passed as an extra, so it must be Serializable or Parcelable
                    // for putExtra to accept it.
                    intent.putExtra("result",bean);
                    setResult(3,intent);
                    finish();
                }
            }

            @Override
            public void upAddress(PersonAddressInfo.DataBean bean) {
                Intent intent = new Intent(AddressManageActivity.this,AddOrUpdateAddressActivity.class);
                intent.putExtra("item",bean);
                // Uses the same request code as adding, so onActivityResult treats edit and add
                // results alike.
                startActivityForResult(intent,100);
            }

            @Override
            public void deleteAddress(int position, PersonAddressInfo.DataBean bean) {
                PersonInfoRequestManager.delete(mContext, MyApplication.get().getAuthorization(),
                        Integer.valueOf(bean.getId()), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager", "delete onSuccess=" + response.body());
                        RequestOperationInfo requestOperationInfo = JSON.parseObject(response.body(),RequestOperationInfo.class);
                        // Code 2000 counts as success; any other parsed code only shows the server
                        // message and keeps the row.
                        if(requestOperationInfo !=null &&requestOperationInfo.getCode() ==2000){
                            ToastUtils.showToast(AddressManageActivity.this,requestOperationInfo.getMessage());
                            // The row is removed on the UI thread by the position captured when
                            // the delete was requested, so that position must still match the
                            // list.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(personAddressAdapter != null && bean != null) {
                                        personAddressAdapter.removeData(position,bean);
                                    }
                                }
                            });
                        } else if(requestOperationInfo != null) {
                            ToastUtils.showToast(AddressManageActivity.this,requestOperationInfo.getMessage());
                        }
                    }
                } );
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the login screen with a stored user name
        // loads the list.
        String userName = MyApplication.get().getUserName();
        if(TextUtils.isEmpty(userName)){
            Intent intent = new Intent(this,LoginActivity.class);
            intent.putExtra("startActivity","addressManage");
            startActivity(intent);
        }else{
            showLoading();
            PersonInfoRequestManager.findListByLoginUser(mContext, MyApplication.get().getAuthorization(), userName,new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "findListByLoginUser onSuccess=" + response.body());
                    PersonAddressInfo personAddressInfo = JSON.parseObject(response.body(),PersonAddressInfo.class);
                    if(personAddressInfo != null) {
                        List<PersonAddressInfo.DataBean> dataBeanList = personAddressInfo.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces the whole list; when the body does not parse, the list
                                // already on screen stays.
                                personAddressAdapter.setNewData(dataBeanList);
                            }
                        });
                    }
                    // Loading is dismissed whether or not the body parsed, and onError does the
                    // same for failed requests, so the indicator never stays up.
                    dismissLoading();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchBack:
                finish();
                break;
            case R.id.addNewAddress:
                // Adding is allowed only while the adapter holds fewer than 20 addresses; a null
                // data list also falls through to the limit toast.
                if(personAddressAdapter != null && personAddressAdapter.getData() != null &&
                        personAddressAdapter.getData().size() < 20) {
                    startActivityForResult(new Intent(AddressManageActivity.this,AddOrUpdateAddressActivity.class),100);
                } else {
                    ToastUtils.showToast(this,"最多可创建20个地址");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //创建地址或者修改地址成功后返回
        if(requestCode == 100 && resultCode == 101) {
            initData();
        }
    }
}
