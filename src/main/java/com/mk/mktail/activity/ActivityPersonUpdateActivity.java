/*
 * Lets the signed-in user edit their profile and submit it to the server. initData copies the
 * cached login info into the on-screen fields and into uploadPeronInfo, which is the request body
 * that later edits update in place. Name, email, nickname and phone are edited in
 * ActivityUpdatePersonDetailActivity and routed back through type and onActivityResult. Sex,
 * birthday and avatar are chosen in pickers on this screen, and the avatar is uploaded right away
 * using the cached upload policy, which initData fetches if it is absent. Confirm posts the body
 * as JSON, then on success reloads the user record, redraws the screen and posts an event.
 */
package com.mk.mktail.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.DateEntity;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.PolicyBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.UploadImgInfo;
import com.mk.mktail.bean.UploadPeronInfo;
import com.mk.mktail.bean.UserLoginInfo;
import com.mk.mktail.utils.ClientUploadUtils;
import com.mk.mktail.utils.DateUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.ToastUtils;
import com.mk.mktail.view.SexPicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the single click listener for the rows and buttons registered in initView; onClick
 * dispatches on the view id.
 */
public class ActivityPersonUpdateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.home_top)
    RelativeLayout homeTop;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.btnUpdateHead)
    LinearLayout btnUpdateHead;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.btnUpdateRealName)
    LinearLayout btnUpdateRealName;
    @BindView(R.id.userRealName)
    TextView userRealName;
    @BindView(R.id.btnUpdateBirth)
    LinearLayout btnUpdateBirth;
    @BindView(R.id.userBirth)
    TextView userBirth;
    @BindView(R.id.btnUpdatePhone)
    LinearLayout btnUpdatePhone;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.btnUpdateEmail)
    LinearLayout btnUpdateEmail;
    @BindView(R.id.userEmail)
    TextView userEmail;
    @BindView(R.id.btnUpdateAddress)
    LinearLayout btnUpdateAddress;
    @BindView(R.id.userAddress)
    TextView userAddress;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;
    @BindView(R.id.btnUpdateNick)
    LinearLayout btnUpdateNick;
    @BindView(R.id.userNick)
    TextView userNick;
    @BindView(R.id.btnUpdateSix)
    LinearLayout btnUpdateSix;
    @BindView(R.id.userSix)
    TextView userSix;
    /**
     * Media last returned by the image picker. It is passed back to the picker as its preselection
     * and replaced by each new result, and element 0 is used as the avatar.
     */
    List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * Request body sent on confirm. It is seeded from the cached login info in initData and
     * updated by each picker or detail-screen result, so fields the user does not touch keep their
     * seeded values.
     */
    UploadPeronInfo uploadPeronInfo = new UploadPeronInfo();
    /**
     * Which field the pending detail-screen result belongs to: 1 is real name, 2 is email, 3 is
     * nickname and 4 is phone. It is set just before launching the screen because all four share
     * request code 100; the starting value -1 matches no case in onActivityResult.
     */
    private int type = -1;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_person_update;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because the @BindView fields stay null until it runs and the
        // listener calls below would fail.
        ButterKnife.bind(this);

        // Pushes the header below the status bar and switches the status bar to dark icons.
        mImmersionBar.titleBarMarginTop(homeTop)
                .statusBarDarkFont(true, 0.2f).init();
        // Pure-scroll mode keeps the layout's overscroll bounce without pull-to-refresh or
        // load-more.
        refreshLayout.setPureScrollModeOn();

        btnUpdateHead.setOnClickListener(this);
        btnUpdateAddress.setOnClickListener(this);
        btnUpdateBirth.setOnClickListener(this);
        btnUpdatePhone.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        back.setOnClickListener(this);
        btnUpdateSix.setOnClickListener(this);
        btnUpdateEmail.setOnClickListener(this);
        btnUpdateNick.setOnClickListener(this);
        btnUpdateRealName.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both the cached info and its data section are null-checked. With no cached user the
        // views stay empty and uploadPeronInfo holds only what later edits set.
        if (MyApplication.get().getUserLoginInfo() != null) {
            UserLoginInfo.DataBean userLoginInfo = MyApplication.get().getUserLoginInfo().getData();
            if (userLoginInfo != null) {
                userRealName.setText(userLoginInfo.getName());
                // The picture is stored as it is, so a submit without a new avatar resends the
                // current one.
                if (userLoginInfo.getHeadPic() != null) {
                    GlideImageUtils.DisplayCircle(mContext, userLoginInfo.getHeadPic().toString(), headImg);
                    uploadPeronInfo.setHeadPic(userLoginInfo.getHeadPic().toString());
                }
                userAddress.setText(userLoginInfo.getCurrentAddress());
                userEmail.setText(userLoginInfo.getEmail());
                userNick.setText(userLoginInfo.getNickName());
                // The birthday parses to a long, which drives both the shown date text and the
                // numeric value sent on submit.
                if (userLoginInfo.getBirthday() != null) {
                    userBirth.setText(DateUtils.getBirthTime(Long.valueOf(userLoginInfo.getBirthday())));
                    uploadPeronInfo.setBirthday(Long.valueOf(userLoginInfo.getBirthday()));
                }
                uploadPeronInfo.setCurrentAddress(userLoginInfo.getCurrentAddress());
                // Concatenating with an empty string turns the id into a String.
                uploadPeronInfo.setId("" + userLoginInfo.getId());
                uploadPeronInfo.setName(userLoginInfo.getName());
                uploadPeronInfo.setNickName(userLoginInfo.getNickName());
                uploadPeronInfo.setPhone(userLoginInfo.getPhone());
                uploadPeronInfo.setSex(userLoginInfo.getSex());
                uploadPeronInfo.setNickName(userLoginInfo.getNickName());
                // Sex codes map to labels: "1" shows male, "2" shows female, and any other
                // non-empty code shows "kept private". An empty code leaves the label as it was.
                if (!TextUtils.isEmpty(userLoginInfo.getSex())) {
                    String sexStr = "";
                    switch (userLoginInfo.getSex()) {
                        case "1":
                            sexStr = "男";
                            break;
                        case "2":
                            sexStr = "女";
                            break;
                        default:
                            sexStr = "保密";
                            break;
                    }
                    userSix.setText(sexStr);
                }
                userPhone.setText(userLoginInfo.getPhone());
            }
        }
        // The upload policy is fetched once and cached on the application; avatar uploads in
        // onActivityResult stop while it is missing.
        if (MyApplication.get().getPolicyBean() == null) {
            PersonInfoRequestManager.policy(mContext, MyApplication.get().getAuthorization(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "policy onSuccess=" + response.body());
                    try {
                        PolicyBean infoBean = JSON.parseObject(response.body(), PolicyBean.class);
                        // Only a reply with a data section is cached. A failed or empty reply
                        // leaves the cache null, so the next initData call fetches it again.
                        if (infoBean != null && infoBean.getData() != null) {
                            MyApplication.get().setPolicyBean(infoBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Picker index i becomes code i + 1, so the first option is stored as "1" and the
            // second as "2", the codes initData maps to labels.
            case R.id.btnUpdateSix:
                final SexPicker sexPicker = new SexPicker(this);
                // Preselects the option whose label matches the text currently shown.
                sexPicker.setSelectedItem(userSix.getText().toString());
                sexPicker.show();
                sexPicker.setOnItemPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int i, String s) {
                        uploadPeronInfo.setSex((i + 1) + "");
                        userSix.setText(s);
                    }
                });
                break;
            case R.id.btnUpdateRealName:
                // type tells onActivityResult which field the returned text belongs to.
                type = 1;
                Intent oneIntent = new Intent(this, ActivityUpdatePersonDetailActivity.class);
                oneIntent.putExtra("title", "更新名字");
                oneIntent.putExtra("data", userRealName.getText().toString());
                startActivityForResult(oneIntent, 100);
                break;
            case R.id.btnUpdateNick:
                type = 3;
                Intent intent = new Intent(this, ActivityUpdatePersonDetailActivity.class);
                intent.putExtra("title", "更新昵称");
                intent.putExtra("data", userNick.getText().toString());
                startActivityForResult(intent, 100);
                break;
            case R.id.btnUpdateBirth:
                // The allowed range runs from 1 January 1800 to today.
                DateEntity today = DateEntity.today();
                DatePicker picker = new DatePicker(this);
                picker.setRangeStart(1800, 1, 1);//年月日
                picker.setRangeEnd(today.getYear(), today.getMonth(), today.getDay());//年月日
                // Prefills the picker from the shown birthday, reading characters 0–3 as the year,
                // 5–6 as the month and 8–9 as the day. For example, text beginning 1990-05-12
                // gives year 1990, month 5 and day 12. Text that is too short or not numeric at
                // those places throws; the exception is caught and the picker keeps its default
                // date.
                if (userBirth.getText() != null && !TextUtils.isEmpty(userBirth.getText())) {
                    try {
                        String strBirth = userBirth.getText().toString();
                        int year = Integer.valueOf(strBirth.substring(0, 4));
                        int month = Integer.valueOf(strBirth.substring(5, 7));
                        int day = Integer.valueOf(strBirth.substring(8, 10));
                        // Seeding the selection fields means that closing the dialog without
                        // turning a wheel writes back the same date.
                        yearSelectStr = "" + year;
                        monthSelectStr = "" + month;
                        daySelectStr = "" + day;
                        DebugUtils.getDebugUtils().d("hhhhh", "year=" + year + "--month=" + month + "--day=" + day + "--birth=" + strBirth);
                        picker.setSelectedItem(year, month, day);//年月日
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                picker.show();
                // Runs on every dismissal and writes whatever the three fields last held, built as
                // year年month月day日 and turned into a long by DateUtils.stringToLong for the body.
                // Nothing changes while any of the three is still empty.
                picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!TextUtils.isEmpty(monthSelectStr)
                                && !TextUtils.isEmpty(yearSelectStr)
                                && !TextUtils.isEmpty(daySelectStr)) {
                            userBirth.setText(yearSelectStr + "年" + monthSelectStr + "月" + daySelectStr + "日");
                            uploadPeronInfo.setBirthday(DateUtils.stringToLong(userBirth.getText().toString()));
                            DebugUtils.getDebugUtils().d("hhhhh", "birth long =" + DateUtils.stringToLong(userBirth.getText().toString()));
                        }

                    }
                });

                // Each wheel turn records its value as a string for the dismiss listener to use.
                picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        yearSelectStr = year;
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        monthSelectStr = month;

                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        daySelectStr = day;
                    }
                });
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btnUpdateHead:
                // The chosen image comes back to onActivityResult under request code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .selectionMode(1)// 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，，但会影响列表图片浏览的清晰度
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .selectionMedia(localMedias)// 是否传入已选图片
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.confirmBtn:
                // The whole uploadPeronInfo is serialised, so fields the user did not edit are
                // sent with the values seeded by initData.
                Gson gson = new Gson();
                String jsonStr = gson.toJson(uploadPeronInfo);
                // The loading dialog is dismissed in the result branches below.
                showLoading();
                PersonInfoRequestManager.UpdateUser(mContext, MyApplication.get().getAuthorization(), jsonStr, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager", "UpdateUser onSuccess=" + response.body());
                        RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                        // Code 2000 marks success. Any other code, or a null parse result, shows
                        // the failure toast.
                        if (requestOperationInfo != null && requestOperationInfo.getCode() == 2000) {
                            ToastUtils.showToast(requestOperationInfo.getMessage());
                            if (MyApplication.get().getUserLoginInfo() == null) {
                                dismissLoading();
                                return;
                            }
                            // The user is looked up by the cached login name, which this update
                            // does not change.
                            String username = MyApplication.get().getUserLoginInfo().getData().getUsername();
                            // Reloads the full user record so the cache holds what the server
                            // stored, not only what was sent.
                            PersonInfoRequestManager.info(mContext, MyApplication.get().getAuthorization(), username, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DebugUtils.getDebugUtils().d("RequestManager", "info onSuccess=" + response.body());
                                    UserLoginInfo userLoginInfo = JSON.parseObject(response.body(), UserLoginInfo.class);
                                    MyApplication.get().setUserLoginInfo(userLoginInfo);
                                    // initData re-reads the new cache and refreshes both the views
                                    // and uploadPeronInfo; then EventMessageBean 16 is posted on
                                    // the default EventBus.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            initData();
                                            dismissLoading();
                                            EventBus.getDefault().post(new EventMessageBean(16));
                                        }
                                    });
                                }
                            });

                        } else {
                            dismissLoading();
                            ToastUtils.showToast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        ToastUtils.showToast("修改失败");
                    }
                });
                break;
            case R.id.btnUpdateAddress:
                break;
            case R.id.btnUpdateEmail:
                type = 2;
                Intent intentEmail = new Intent(this, ActivityUpdatePersonDetailActivity.class);
                intentEmail.putExtra("title", "更新邮箱");
                intentEmail.putExtra("data", userEmail.getText().toString());
                startActivityForResult(intentEmail, 100);
                break;
            case R.id.btnUpdatePhone:
                type = 4;
                Intent intentType = new Intent(this, ActivityUpdatePersonDetailActivity.class);
                intentType.putExtra("title", "更新手机号");
                intentType.putExtra("data", userPhone.getText().toString());
                startActivityForResult(intentType, 100);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the result code ActivityUpdatePersonDetailActivity sets on confirm. Backing out
        // of that screen gives a different code, so nothing here changes.
        if (requestCode == 100 && resultCode == 101) {
            String str = data.getStringExtra("data");
            DebugUtils.getDebugUtils().d("hhhhh", "onActivityResult str =" + str + "--type=" + type);
            // The returned text replaces both the shown value and the matching body field for the
            // row that launched the screen.
            switch (type) {
                case 1:
                    uploadPeronInfo.setName(str);
                    userRealName.setText(str);
                    break;
                case 2:
                    uploadPeronInfo.setEmail(str);

                    userEmail.setText(str);
                    break;
                case 3:
                    uploadPeronInfo.setNickName(str);
                    userNick.setText(str);
                    break;
                case 4:
                    uploadPeronInfo.setPhone(str);
                    userPhone.setText(str);
                    break;
                default:
                    break;
            }

        }

        // RESULT_OK together with request code 188 is the image picker's return.
        if (resultCode == RESULT_OK && requestCode == 188) {
            localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias != null && localMedias.size() > 0) {
                // The preview is shown before the policy check. Without a cached policy the new
                // picture appears, but no upload runs and headPic keeps its old value.
                GlideImageUtils.DisplayCircle(mContext, localMedias.get(0).getPath(), headImg);

                PolicyBean policyBean = MyApplication.get().getPolicyBean();
                if (policyBean == null) {
                    return;
                }
                // The object key is the policy's dir prefix followed by a random UUID file name.
                // For example, dir avatar/ and name <uuid>.png give avatar/<uuid>.png.
                String fileName = UUID.randomUUID() + ".png";
                String filePath = localMedias.get(0).getPath();

                DebugUtils.getDebugUtils().d("upload", "uploadFile fileName=" + fileName);
                String uploadPath = policyBean.getData().getDir() + fileName;

                // The upload is signed with the access key id, signature, policy and callback
                // taken from the cached policy.
                ClientUploadUtils.upload(MyApplication.get().getAuthorization(),
                        policyBean.getData().getHost(), filePath, fileName, policyBean.getData().getAccessKeyId(),
                        policyBean.getData().getSignature(), uploadPath, policyBean.getData().getCallback(),
                        policyBean.getData().getPolicy(), new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // OkHttp delivers these callbacks off the main thread, so the
                                // toast is posted back with runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast("头像上传失败");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, okhttp3.Response response) {
                                try {
                                    // Only the returned filename is kept; it replaces headPic in
                                    // the body and is sent on the next confirm. Parse failures are
                                    // caught and leave headPic unchanged.
                                    UploadImgInfo uploadImgInfo = JSON.parseObject(response.body().string(), UploadImgInfo.class);
                                    if (uploadImgInfo != null && uploadImgInfo.getData() != null) {
                                        uploadPeronInfo.setHeadPic(uploadImgInfo.getData().getFilename());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }

    }

    /**
     * Last date chosen on each picker wheel, passed as strings from the wheel listener to the
     * dismiss listener. The values carry over from one opening of the picker to the next.
     */
    String yearSelectStr;
    String monthSelectStr;
    String daySelectStr;
}
