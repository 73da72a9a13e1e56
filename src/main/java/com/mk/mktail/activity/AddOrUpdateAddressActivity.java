/*
 * Runs a screen for adding a new contact address or editing or deleting an existing one; edit mode
 * applies when the "item" parcelable extra holds an address. initData fills the form from that
 * address and decides whether the delete button shows. A three-level province, city and area
 * picker loads each level from the server on demand and stores the final pick in mCurrentAble.
 * Saving checks the required fields and then sends either an update or an add; region ids come
 * from the picker or, when editing without a new pick, from the stored address. A successful save
 * or delete sets result 101 and closes the screen.
 */
package com.mk.mktail.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.AreasInfo;
import com.mk.mktail.bean.CityInfo;
import com.mk.mktail.bean.PersonAddressInfo;
import com.mk.mktail.bean.ProvinceInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import jdaddressselector.BottomDialog;
import jdaddressselector.DataProvider;
import jdaddressselector.ISelectAble;
import jdaddressselector.SelectedListener;
import jdaddressselector.Selector;

public class AddOrUpdateAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created and bound to a selector only on the first showDialog call; later calls show that
     * same dialog again.
     */
    private BottomDialog dialog;
    private ViewGroup tv_selector_area;
    /**
     * Entries from the last completed pick, in province, city, area order (indexes 0, 1, 2); stays
     * null until a pick is made, and the save path branches on that.
     */
    private ArrayList<ISelectAble> mCurrentAble;
    private List<ProvinceInfo.DataBean> provinces = new ArrayList<>();
    private TextView addressInfo;
    private TextView tv_title;
    private EditText name;
    private EditText usePhone;
    private EditText notUsePhone;
    private EditText addressDetail;
    /**
     * Address being edited; null means the screen is in add mode, which hides the delete button
     * and makes a picker selection mandatory on save.
     */
    private PersonAddressInfo.DataBean item;
    private Switch isDefaultSwitch;
    private RadioGroup radioGroup;
    /**
     * Set only by the radio group; when non-empty it wins over the text typed in labelInput at
     * save time.
     */
    private String label;

    private EditText labelInput;
    /**
     * Sent as-is to add or update: "1" marks the address as default, "0" leaves it a normal
     * address.
     */
    private String isDefaultStr = "0";
    private TwinklingRefreshLayout refreshLayout;
    private TextView deleteBtn;

    @Override
    protected void initView() {
        mImmersionBar.titleBarMarginTop(R.id.topView).statusBarDarkFont(true, 0.2f).init();
        findViewById(R.id.backButton).setOnClickListener(this);
        isDefaultSwitch = findViewById(R.id.isDefault);
        tv_selector_area = findViewById(R.id.areaSelect);
        tv_selector_area.setOnClickListener(this);
        addressInfo = findViewById(R.id.addressInfo);
        tv_title = findViewById(R.id.tv_title);
        name = findViewById(R.id.name);
        usePhone = findViewById(R.id.usePhone);
        notUsePhone = findViewById(R.id.notUsePhone);
        addressDetail = findViewById(R.id.addressDetail);
        labelInput = findViewById(R.id.labelInput);
        findViewById(R.id.tv_save).setOnClickListener(this);
        radioGroup = findViewById(R.id.radioGroup);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pure scroll mode turns off pull-to-refresh and load-more, so this layout only supplies
        // the overscroll effect around the form.
        refreshLayout.setPureScrollModeOn();
        deleteBtn = findViewById(R.id.deleteBtn);
        deleteBtn.setOnClickListener(this);

        // Re-checking the switch from inside this callback fires it again with b true; item is
        // still default, so the first branch runs again without changing anything and no loop
        // follows.
        isDefaultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // an address that is already the default cannot be switched off
                if (item != null && item.getIsDefault().equalsIgnoreCase("1")) {
                    isDefaultSwitch.setChecked(true);
                    isDefaultStr = "1";
                } else if (b) {
                    isDefaultStr = "1";
                } else {
                    isDefaultStr = "0";
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // There is no default case: any other id leaves label unchanged, and once a radio
                // is chosen the group cannot clear label, so the typed label is ignored from then
                // on.
                switch (checkedId) {
                    case R.id.radioHome:
                        label = "家";
                        break;
                    case R.id.radioCompany:
                        label = "公司";
                        break;
                    case R.id.radioSchool:
                        label = "学校";
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Edit mode needs both the extra and a non-null parcelable; each other case falls through
        // to the add-mode title with delete hidden.
        if (getIntent() != null && getIntent().hasExtra("item")) {
            item = getIntent().getParcelableExtra("item");
            if (item != null) {
                DebugUtils.getDebugUtils().d("HHHHH", item.toString());
                tv_title.setText(getString(R.string.activity_address_edit));
                name.setText(item.getContact());
                usePhone.setText(item.getMobile());
                if (item.getSpareMobile() != null) {
                    notUsePhone.setText(item.getSpareMobile().toString());
                }
                // Names are joined with no separator, unlike the picker's space-separated text;
                // this text only serves the non-empty check on save, since ids are sent
                // separately.
                addressInfo.setText(item.getProvince() + item.getCity() + item.getArea());
                addressDetail.setText(item.getAddress());
                // Every alias, preset or custom, goes into the free-text label field; no radio is
                // checked, so the typed text is sent unless the user picks a radio.
                if (item.getAlias() != null) {
                    String label = item.getAlias();
                    if (label.equalsIgnoreCase("学校")) {
                        labelInput.setText(label);
                    } else if (label.equalsIgnoreCase("公司")) {
                        labelInput.setText(label);
                    } else if (label.equalsIgnoreCase("家")) {
                        labelInput.setText(label);
                    }else {
                        labelInput.setText(label);
                    }
                }
                // Checking the switch here also runs its listener, which sets isDefaultStr to "1";
                // a default address can be neither switched off nor deleted from this screen.
                if (item.getIsDefault().equalsIgnoreCase("1")) {
                    isDefaultSwitch.setChecked(true);
                    deleteBtn.setVisibility(View.GONE);
                } else {
                    deleteBtn.setVisibility(View.VISIBLE);
                }
            }else{
                tv_title.setText(getString(R.string.activity_my_address));
                deleteBtn.setVisibility(View.GONE);
            }
        }else{
            tv_title.setText(getString(R.string.activity_my_address));
            deleteBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentViewResource() {
        return R.layout.activity_add_address;
    }

    private void showDialog() {
        // Three levels: the picker asks the provider for each level in turn and passes the id of
        // the entry chosen at the previous level as parentId.
        Selector selector = new Selector(this, 3);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int level, int parentId, final DataProvider.DataReceiver receiver) {
                if (level == 0) {
                    // Requests the province list from the server when the cached list is empty.
                    if (provinces == null || provinces.size() <= 0) {
                        PersonInfoRequestManager.getAllProvince(mContext, MyApplication.get().getAuthorization(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                DebugUtils.getDebugUtils().d("RequestManager", "getAllProvince onSuccess=" + response.body());
                                ProvinceInfo info = JSON.parseObject(response.body(), ProvinceInfo.class);
                                // When the body fails to parse or has no data, receiver.send is
                                // never called, so the level stays empty.
                                if (info != null && info.getData() != null) {
                                    List<ProvinceInfo.DataBean> data = info.getData();
                                    ArrayList<ISelectAble> list = new ArrayList<>();
                                    for (ProvinceInfo.DataBean bean : data) {
                                        list.add(new ISelectAble() {
                                            @Override
                                            public String getName() {
                                                return bean.getProvince();
                                            }

                                            @Override
                                            public int getId() {
                                                // Parses the string id on each call; a non-numeric
                                                // id throws NumberFormatException. This value
                                                // becomes parentId for the city level and the
                                                // province id sent on save.
                                                return Integer.valueOf(bean.getProvinceid());
                                            }

                                            @Override
                                            public Object getArg() {
                                                // Each entry returns itself as its argument.
                                                return this;
                                            }
                                        });
                                    }
                                    receiver.send(list);
                                }

                            }
                        });
                    }
                } else if (level == 1) {
                    // Level 1 loads the cities of the chosen province; parentId is that province
                    // entry's getId().
                    PersonInfoRequestManager.getAllCity(mContext, MyApplication.get().getAuthorization(), parentId, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "getAllCity onSuccess=" + response.body());
                            CityInfo info = JSON.parseObject(response.body(), CityInfo.class);
                            if (info != null && info.getData() != null) {
                                List<CityInfo.DataBean> data = info.getData();
                                ArrayList<ISelectAble> list = new ArrayList<>();
                                for (CityInfo.DataBean bean : data) {
                                    list.add(new ISelectAble() {
                                        @Override
                                        public String getName() {
                                            return bean.getCity();
                                        }

                                        @Override
                                        public int getId() {
                                            return Integer.valueOf(bean.getCityid());
                                        }

                                        @Override
                                        public Object getArg() {
                                            return this;
                                        }
                                    });
                                }
                                receiver.send(list);
                            }

                        }
                    });
                } else {
                    // Any level other than 0 or 1, which here means level 2, loads the areas of
                    // the chosen city.
                    PersonInfoRequestManager.getAllAreas(mContext, MyApplication.get().getAuthorization(), parentId, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "getAllAreas onSuccess=" + response.body());
                            AreasInfo info = JSON.parseObject(response.body(), AreasInfo.class);
                            if (info != null && info.getData() != null) {
                                List<AreasInfo.DataBean> data = info.getData();
                                ArrayList<ISelectAble> list = new ArrayList<>();
                                for (AreasInfo.DataBean bean : data) {
                                    list.add(new ISelectAble() {
                                        @Override
                                        public String getName() {
                                            return bean.getArea();
                                        }

                                        @Override
                                        public int getId() {
                                            return Integer.valueOf(bean.getAreaid());
                                        }

                                        @Override
                                        public Object getArg() {
                                            return this;
                                        }
                                    });
                                }
                                receiver.send(list);
                            }

                        }
                    });
                }
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> ids) {
                // Kept for the save path, which reads index 0 as province, 1 as city and 2 as
                // area.
                mCurrentAble = ids;
                String string = "";
                for (ISelectAble ble : ids) {
                    // Names "P", "C" and "A" give "P C A " with a trailing space; the text is
                    // non-empty, so it passes the address check on save.
                    string += ble.getName() + " ";
                }
                addressInfo.setText(string);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // The dialog is built once and keeps the selector from the first call.
        if (dialog == null) {
            dialog = new BottomDialog(this);
            dialog.init(this, selector);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.areaSelect:
                showDialog();
                break;
            case R.id.tv_save:
                // Without login data the save click does nothing and shows no message.
                if (MyApplication.get().getUserLoginInfo() != null && MyApplication.get().getUserLoginInfo().getData() != null) {
                    // Checked in order name, phone, region text, detail; the first empty one shows
                    // its hint and stops. The spare phone and label may be empty.
                    if (TextUtils.isEmpty(name.getText().toString())) {
                        ToastUtils.showToast(getString(R.string.activity_update_address_hint_name));
                        return;
                    }
                    if (TextUtils.isEmpty(usePhone.getText().toString())) {
                        ToastUtils.showToast(getString(R.string.string_hint_phone));
                        return;
                    }
                    if (TextUtils.isEmpty(addressInfo.getText().toString())) {
                        ToastUtils.showToast(getString(R.string.activity_update_address_hint_address));
                        return;
                    }
                    if (TextUtils.isEmpty(addressDetail.getText().toString())) {
                        ToastUtils.showToast(getString(R.string.activity_update_address_hint_address_detail));
                        return;
                    }

                    String token = MyApplication.get().getAuthorization();
                    String addressValue = addressDetail.getText().toString();
                    String labelValue = "";
                    // A label from the radio group takes precedence over the typed label.
                    if (!TextUtils.isEmpty(label)) {
                        labelValue = label;
                    } else {
                        labelValue = labelInput.getText().toString();
                    }

                    String contactValue = name.getText().toString();
                    // A fresh timestamp string is sent on update as well as on add.
                    String creat_at_value = DateUtils.getStringDate();
                    String isDefaultValue = isDefaultStr;
                    String mobileValue = usePhone.getText().toString();
                    String spareMobile = notUsePhone.getText().toString();
                    // The logged-in username is sent as the user id.
                    String userId = MyApplication.get().getUserLoginInfo().getData().getUsername();
                    if (item != null) {
                        String cityId, provinceId, area;
                        // Editing without a new pick resends the stored ids, with the stored town
                        // id as the area.
                        if (mCurrentAble == null) {
                            cityId = item.getCityId();
                            provinceId = item.getProvinceId();
                            area = item.getTownId();
                        } else {
                            // Picker ids are ints and are turned back into strings with + "".
                            cityId = mCurrentAble.get(1).getId() + "";
                            provinceId = mCurrentAble.get(0).getId() + "";
                            area = mCurrentAble.get(2).getId() + "";
                        }
                        int id = item.getId();
                        showLoading();
                        // The existing record id identifies the address to update; the loading
                        // indicator shown above is dismissed on success and on error.
                        PersonInfoRequestManager.update(mContext, token, addressValue, labelValue, cityId, contactValue, creat_at_value, id, isDefaultValue, mobileValue, "", "", provinceId, spareMobile, area, userId, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                DebugUtils.getDebugUtils().d("RequestManager", "updateAdress onSuccess=" + response.body());
                                RequestOperationInfo info = JSON.parseObject(response.body(), RequestOperationInfo.class);
                                // Dismissed before the code check, so every parsed or unparsed
                                // success reply hides the indicator.
                                dismissLoading();
                                // Only code 2000 closes the screen with result 101; other codes
                                // show the server message and keep the form open, and an
                                // unparseable body shows nothing.
                                if (info != null && info.getCode() == 2000) {//同步成功
                                    ToastUtils.showToast(AddOrUpdateAddressActivity.this, info.getMessage());
                                    setResult(101);
                                    finish();
                                } else if (info != null) {
                                    ToastUtils.showToast(AddOrUpdateAddressActivity.this, info.getMessage());
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                dismissLoading();
                            }
                        });

                    } else {
                        // Add mode has no stored ids to fall back on, so a completed picker
                        // selection is required even if the region text is filled.
                        if (mCurrentAble != null) {
                            String cityId = mCurrentAble.get(1).getId() + "";
                            String provinceId = mCurrentAble.get(0).getId() + "";
                            String area = mCurrentAble.get(2).getId() + "";
                            showLoading();
                            // Id 0 is passed for a new record; the response handling matches the
                            // update path.
                            PersonInfoRequestManager.add(mContext, token, addressValue, labelValue, cityId, contactValue, creat_at_value, 0, isDefaultValue, mobileValue, "", "", provinceId, spareMobile, area, userId, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DebugUtils.getDebugUtils().d("RequestManager", "addAdress onSuccess=" + response.body());
                                    dismissLoading();
                                    RequestOperationInfo info = JSON.parseObject(response.body(), RequestOperationInfo.class);
                                    if (info != null && info.getCode() == 2000) {//同步成功
                                        ToastUtils.showToast(AddOrUpdateAddressActivity.this, info.getMessage());
                                        setResult(101);
                                        finish();
                                    } else if (info != null) {
                                        ToastUtils.showToast(AddOrUpdateAddressActivity.this, info.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dismissLoading();
                                }
                            });


                        } else {
                            // Shown when no region was picked in add mode; nothing is sent.
                            ToastUtils.showToast(AddOrUpdateAddressActivity.this, "请选择地址");
                        }
                    }

                }
                break;

            case R.id.deleteBtn:
                // DialogUtils is a shared instance, so the listener set next replaces any earlier
                // one; the right button confirms the delete.
                DialogUtils.getInstance().show(this, "提示", "是否确定删除该地址？");
                DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                    @Override
                    public void onRightCLick() {
                        // item is non-null here because the delete button is visible only in edit
                        // mode for a non-default address. No loading indicator is shown for this
                        // request.
                        PersonInfoRequestManager.delete(mContext, MyApplication.get().getAuthorization(), Integer.valueOf(item.getId()), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                DebugUtils.getDebugUtils().d("RequestManager", "delete onSuccess=" + response.body());
                                RequestOperationInfo info = JSON.parseObject(response.body(), RequestOperationInfo.class);
                                // Code 2000 counts as success, the same rule as for save.
                                if (info != null && info.getCode() == 2000) {//删除成功
                                    ToastUtils.showToast(AddOrUpdateAddressActivity.this, info.getMessage());
                                    // setResult and finish are posted through runOnUiThread so
                                    // they run on the main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setResult(101);
                                            finish();
                                        }
                                    });
                                } else {
                                    if (info != null) {
                                        ToastUtils.showToast(AddOrUpdateAddressActivity.this, info.getMessage());
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                break;
        }
    }
}
