/*
 * Collects the fields of a new work order in a screen, checks the required ones in turn, and posts
 * them as JSON to the server together with the file names of pictures already uploaded. Pictures
 * are picked one at a time through a gallery picker. Each pick is handed to a background
 * HandlerThread, which uploads the file to the storage host described by the cached upload policy
 * and appends the returned file name to a synchronized list. initData fetches that policy only if
 * the application holds none, so uploads depend on it having arrived first. The expiry date starts
 * at today and can be changed through a date picker.
 */
package com.mk.mktail.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.GridImageAdapter;
import com.mk.mktail.bean.AddWordOrderBean;
import com.mk.mktail.bean.DateEntity;
import com.mk.mktail.bean.PolicyBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.UploadImgInfo;
import com.mk.mktail.utils.ClientUploadUtils;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.FullyGridLayoutManager;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.RequestManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 添加工单
 * */
public class AddWorkOrderActivity extends Activity implements View.OnClickListener {

    /**
     * Inputs read on commit: name, company, contact, phone and email must be non-empty, while the
     * two prices and the description are optional.
     */
    private EditText workOrderNameText, companyNameText,
            linkmanText, phoneText, descText, lowerPriceText, higherPriceText;
    /**
     * Hold the expiry date as separate year, month and day strings; initView fills them with
     * today's date and the picker's wheel callbacks overwrite them.
     */
    private TextView endYearText, endMonthText, endDayText;
    private TextView picUpload;

    /**
     * Rebuilt from scratch on every commit click, so values from an earlier rejected attempt do
     * not carry over.
     */
    private AddWordOrderBean addWordOrderBean = null;

    private RecyclerView picView;
    private GridImageAdapter adapter;

    private Button btnCommit;

    private EditText emailText;

    /**
     * Local pictures shown in the grid; checked with contains before adding, so the same pick is
     * not queued for upload twice.
     */
    private List<LocalMedia> selectList;

    // 发布对象id
    private String seller_id;

    /**
     * timeSelectView opens the date picker; once the picker is dismissed it is hidden and
     * timeShowView is shown in its place.
     */
    private ViewGroup timeSelectView;
    private ViewGroup timeShowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.fragment_unity_add_work_order);
        // Seller id supplied by the caller under the key sellerId; it is copied into every
        // submitted order and stays null if the extra is absent.
        seller_id = getIntent().getStringExtra("sellerId");
        initView();
        // initView runs before initData and starts the upload thread, which must exist before any
        // picture result arrives.
        initData();

    }

    private void initView() {

        workOrderNameText = (EditText) findViewById(R.id.inputOrderName);
        workOrderNameText.setImeOptions(33554432);

        companyNameText = (EditText) findViewById(R.id.inputCompanyName);
        btnCommit = (Button) findViewById(R.id.btnCommit);

        linkmanText = (EditText) findViewById(R.id.inputContact);
        phoneText = (EditText) findViewById(R.id.inputContactPhone);
        descText = (EditText) findViewById(R.id.inputDesc);
        endYearText = (TextView) findViewById(R.id.inputYear);
        endMonthText = (TextView) findViewById(R.id.inputMonth);
        endDayText = (TextView) findViewById(R.id.inputDay);
        lowerPriceText = (EditText) findViewById(R.id.inputLowerPrice);
        higherPriceText = (EditText) findViewById(R.id.inputHigherPrice);

        btnCommit.setOnClickListener(this);
        emailText = (EditText) findViewById(R.id.inputEmail);

        picUpload = (TextView) findViewById(R.id.picUpload);
        picUpload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        picUpload.setOnClickListener(this);

        findViewById(R.id.btnClose).setOnClickListener(this);

        picView = (RecyclerView) findViewById(R.id.recyclerView);
        // Five columns per row in the picture grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(
                this, 5, GridLayoutManager.VERTICAL, false);

        picView.setLayoutManager(manager);
        // The adapter's add tile opens the gallery; the pick comes back to onActivityResult under
        // request code 188.
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                //只能选择一张
                PictureSelector.create(AddWorkOrderActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .glideOverride(160, 160)
                        .previewEggs(true)
                        .selectionMedia(new ArrayList<>())
                        .forResult(188);
            }
        });
        // The grid accepts up to five pictures, built up one gallery visit at a time.
        adapter.setSelectMax(5);

        picView.setAdapter(adapter);
        selectList = new ArrayList<>();
        // A dedicated thread named after the class runs mProcHandlerCallback, so uploads start off
        // the main thread; onDestroy quits it.
        mProcThread = new HandlerThread(getClass().getName());
        mProcThread.start();
        mProcHandler = new Handler(mProcThread.getLooper(), mProcHandlerCallback);

        lowerPriceText.setInputType(8194);
        higherPriceText.setInputType(8194);

        // Expiry defaults to today, so if the picker is never opened the order carries today's
        // date as its end time.
        DateEntity entity = DateEntity.today();
        endYearText.setText("" + entity.getYear());
        endMonthText.setText("" + entity.getMonth());
        endDayText.setText("" + entity.getDay());

        timeSelectView = (ViewGroup) findViewById(R.id.timeSelectView);
        timeShowView = (ViewGroup) findViewById(R.id.timeShowView);
        timeSelectView.setOnClickListener(this);
    }

    private void initData() {
        // Asks for the upload policy only when none is cached application-wide; a reply whose data
        // is null is not stored, leaving the cache empty for the next request.
        if (MyApplication.get().getPolicyBean() == null) {
            PersonInfoRequestManager.policy(this, MyApplication.get().getAuthorization(), new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "policy onSuccess");
                    try {
                        PolicyBean bean = JSON.parseObject(response.body(), PolicyBean.class);
                        if (bean != null && bean.getData() != null) {
                            MyApplication.get().setPolicyBean(bean);
                        }
                    } catch (Exception e) {
                        // A malformed body is only logged; later picture uploads then return early
                        // because no policy is cached.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Required fields are checked in screen order, and the first empty one shows its hint
            // as a toast and aborts without sending anything.
            case R.id.btnCommit: {
                // 添加工单
                addWordOrderBean = new AddWordOrderBean();
                if (TextUtils.isEmpty(workOrderNameText.getText().toString())) {
                    Toast.makeText(this, getString(R.string.fragment_unity_add_work_order_name_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                addWordOrderBean.setWorkName(workOrderNameText.getText().toString());
                if (TextUtils.isEmpty(companyNameText.getText().toString())) {
                    Toast.makeText(this, getString(R.string.fragment_unity_add_work_order_company_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                addWordOrderBean.setUnit(companyNameText.getText().toString());
                if (TextUtils.isEmpty(linkmanText.getText().toString())) {
                    Toast.makeText(this, getString(R.string.fragment_unity_add_work_order_contact_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                addWordOrderBean.setLinkman(linkmanText.getText().toString());

                if (TextUtils.isEmpty(phoneText.getText().toString())) {
                    Toast.makeText(this, getString(R.string.fragment_unity_add_work_order_contact_phone_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                addWordOrderBean.setPhone(phoneText.getText().toString());
                if (TextUtils.isEmpty(phoneText.getText().toString())) {
                    Toast.makeText(this, getString(R.string.fragment_unity_add_work_order_contact_phone_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                addWordOrderBean.setPhone(phoneText.getText().toString());
                if (TextUtils.isEmpty(emailText.getText().toString())) {
                    Toast.makeText(this, getString(R.string.fragment_unity_add_work_order_email_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                addWordOrderBean.setEmail(emailText.getText().toString());
                // 有效期生成时间毫秒值
                if (!TextUtils.isEmpty(endYearText.getText().toString()) &&
                        !TextUtils.isEmpty(endMonthText.getText().toString()) &&
                        !TextUtils.isEmpty(endDayText.getText().toString())) {
                    // Joins the three parts with the Chinese year, month and day markers, so year
                    // Y, month M and day D become Y年M月D日, which is passed through
                    // DateUtils.stringToLong and then DateUtils.getTime.
                    String dayStr = endYearText.getText().toString() + "年" + endMonthText.getText().toString() + "月" + endDayText.getText().toString()
                            + "日";
                    addWordOrderBean.setEndTime(DateUtils.getTime(DateUtils.stringToLong(dayStr)));
                }
                // Prices are sent as the raw strings typed; the lower goes to price, the higher to
                // prices, and an empty field leaves that value unset.
                if (!TextUtils.isEmpty(lowerPriceText.getText().toString())) {
                    addWordOrderBean.setPrice(lowerPriceText.getText().toString());
                }
                if (!TextUtils.isEmpty(higherPriceText.getText().toString())) {
                    addWordOrderBean.setPrices(higherPriceText.getText().toString());
                }
                if (!TextUtils.isEmpty(descText.getText().toString())) {
                    addWordOrderBean.setDescription(descText.getText().toString());
                }
                Gson gson = new Gson();
                // Only file names whose upload has already returned are included; the list is
                // copied so uploads finishing later do not alter the bean being serialised.
                if (uploadSuccessPicList != null && uploadSuccessPicList.size() > 0) {
                    addWordOrderBean.setImages(new ArrayList<String>(uploadSuccessPicList));
                }
                addWordOrderBean.setSeller_id(seller_id);
                String jsonStr = gson.toJson(addWordOrderBean);
                RequestManager.addWorkOrder(this, MyApplication.get().getAuthorization(), jsonStr, new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager", "addWorkOrder onSuccess=" + response.body());
                        RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                        // Code 2000 shows the server message and closes the screen; any other
                        // parsed code only shows the message and keeps the form open for another
                        // try.
                        if (requestOperationInfo != null && requestOperationInfo.getCode() == 2000) {
                            Toast.makeText(AddWorkOrderActivity.this, requestOperationInfo.getMessage(), Toast.LENGTH_SHORT).show();
                            AddWorkOrderActivity.this.finish();
                        }else if (requestOperationInfo != null) {
                            Toast.makeText(AddWorkOrderActivity.this, requestOperationInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            }
            case R.id.btnClose: {
                finish();
                break;
            }
            // The picker range starts at today, so no earlier expiry date can be chosen.
            case R.id.timeSelectView:
                DateEntity entity = DateEntity.today();
                DatePicker picker = new DatePicker(this);
                picker.setRangeStart(entity.getYear(), entity.getMonth(), entity.getDay());
                picker.show();
                // Each wheel movement writes straight into the display fields, so commit uses
                // whatever values the wheels last reported.
                picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        endYearText.setText(year);
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        endMonthText.setText(month);
                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        endDayText.setText(day);
                    }
                });

                picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        timeSelectView.setVisibility(View.GONE);
                        timeShowView.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper discards picture messages still queued once the screen closes.
        mProcThread.quit();
    }

    private HandlerThread mProcThread;
    private Handler mProcHandler;

    /**
     * Message code for an upload request; any other code falls through and the callback returns
     * false.
     */
    private static final int MSG_UPLOAD_PIC = 273;

    /**
     * Synchronized because upload callbacks add to it from network threads while the commit click
     * reads it on the main thread.
     */
    private List<String> uploadSuccessPicList = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Runs on mProcThread for each picked picture: builds a random .png name, forms the object key
     * from the policy directory, and calls ClientUploadUtils.upload with the policy's host, access
     * key id, signature, callback and policy.
     */
    private Handler.Callback mProcHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_PIC: {
                    try {
                        LocalMedia localMedia = (LocalMedia) msg.obj;
                        // 上传本地照片
                        String filePath = localMedia.getPath();

                        String backFileName = UUID.randomUUID() + ".png";
                        PolicyBean policyBean = MyApplication.get().getPolicyBean();
                        // Without a cached policy the picture stays in the grid but is never
                        // uploaded, so it is absent from the submitted order.
                        if (policyBean == null) {
                            return true;
                        }
                        // The key is the policy directory string followed directly by the
                        // generated name, with no separator added here.
                        String key = policyBean.getData().getDir() + backFileName;

                        ClientUploadUtils.upload(MyApplication.get().getAuthorization(), policyBean.getData().getHost(), filePath,backFileName,
                                policyBean.getData().getAccessKeyId(),policyBean.getData().getSignature(), key, policyBean.getData().getCallback(),
                                policyBean.getData().getPolicy(), new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        // OkHttp callbacks run off the main thread, so the toast
                                        // is posted to the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(AddWorkOrderActivity.this, "图片上传失败，请重新选择图片！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        try {
                                            //获取URL图片路径成功
                                            UploadImgInfo imgInfo = JSON.parseObject(response.body().string(), UploadImgInfo.class);
                                            if (imgInfo != null) {
                                                uploadSuccessPicList.add(imgInfo.getData().getFilename());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true marks the message as handled even when the upload could not
                    // be started.
                    return true;
                }
            }
            return false;
        }
    };

    private List<LocalMedia> localMediaList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK &&requestCode == 188) {

            // Only the first item is used, matching the single-selection picker.
            localMediaList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && localMediaList.size() > 0) {
                // 防止重复加载照片
               if (!selectList.contains(localMediaList.get(0))) {
                   selectList.add(localMediaList.get(0));
                   // The picture rides in msg.obj; both int arguments are passed as 0 and not
                   // read.
                   if (mProcHandler != null) {
                       //调用图片上传方法
                       mProcHandler.sendMessage(mProcHandler.obtainMessage(MSG_UPLOAD_PIC, 0, 0, localMediaList.get(0)));
                   }
                }
                // The grid is refreshed with the whole list even when the pick was a duplicate.
                adapter.setList(selectList);
            }
        }
    }
}
