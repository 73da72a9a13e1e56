/*
 * Lets a seller edit their live channel. It loads the channel schedule and the recommended goods
 * from the server, plays the channel's stream in a 16:9 surface, and saves changes through two
 * separate requests. Schedule edits (start and end time from wheel pickers, open weekdays from a
 * grid adapter) collect in updateLiveBean and are sent only when the save button is pressed. The
 * four recommended goods slots and the closing image collect in saveLiveDataBean, which is posted
 * right after each goods pick, each finished image upload, or a tap on the save-recommend text.
 * The hour and minute string fields are shared by both pickers and the load callback, so each
 * picker's allowed range depends on the other time's last value.
 */
package com.mk.seller.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.BaseActivity;
import com.mk.mktail.bean.PolicyBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.UploadImgInfo;
import com.mk.mktail.utils.ClientUploadUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.view.dialog.DialogUtils;
import com.mk.mktail.view.player.ScreenUtils;
import com.mk.seller.adapter.GoodsComboListAdapter;
import com.mk.seller.adapter.OpenDateSelectAdapter;
import com.mk.seller.bean.GetLiveInfo;
import com.mk.seller.bean.GoodsComboListInfo;
import com.mk.seller.bean.LiveFindOneInfo;
import com.mk.seller.bean.SaveLiveDataBean;
import com.mk.seller.bean.UpdateLiveBean;
import com.mk.seller.fragment.SellerRecommendGoodsFragment;
import com.mk.seller.utils.SellerRequestManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

public class LiveManageActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "LiveManageActivity";
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.topView)
    RelativeLayout topView;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.arrowBtn)
    ImageView arrowBtn;
    @BindView(R.id.selectOpenDateList)
    RecyclerView selectOpenDateList;
    @BindView(R.id.selectOneLayout)
    RelativeLayout selectOneLayout;
    @BindView(R.id.selectRecommendOne)
    TextView selectRecommendOne;
    @BindView(R.id.selectTwoLayout)
    RelativeLayout selectTwoLayout;
    @BindView(R.id.selectRecommendTwo)
    TextView selectRecommendTwo;
    @BindView(R.id.selectThreeLayout)
    RelativeLayout selectThreeLayout;
    @BindView(R.id.selectRecommendThree)
    TextView selectRecommendThree;
    @BindView(R.id.selectFourLayout)
    RelativeLayout selectFourLayout;
    @BindView(R.id.selectRecommendFour)
    TextView selectRecommendFour;
    @BindView(R.id.player)
    SurfaceView player;
    @BindView(R.id.saveRecommend)
    TextView saveRecommend;
    @BindView(R.id.btnSave)
    QMUIRoundButton btnSave;

    @BindView(R.id.selectCloseImgBtn)
    TextView selectCloseImgBtn;
    @BindView(R.id.closeImg)
    ImageView closeImg;

    /**
     * Created on the first tap of any goods slot and reused for all four slots; each tap registers
     * a new listener, so a pick is written to the slot that opened the dialog.
     */
    private SellerRecommendGoodsFragment sellerRecommendGoodsFragment;
    /**
     * Stays null if creation throws in initPlayer; the lifecycle methods check for that before
     * touching it.
     */
    private AliPlayer aliPlayer;
    /**
     * Last known start and end hour and minute as strings, filled by splitting the server times in
     * initData and by picker wheel moves; each may be null until one of those sets it.
     */
    String startTimeMinuteStr = null;
    String startTimeHourStr = null;
    String endTimeMinuteStr = null;
    String endTimeHourStr = null;
    /**
     * Schedule payload for updateLive, created in initView so the pickers and load callback always
     * have a bean; filled by initData, the pickers and btnSave.
     */
    UpdateLiveBean updateLiveBean;
    /**
     * Recommendation payload for saveRecommend: seller id, goods ids for slots one to four and the
     * closing image name.
     */
    private SaveLiveDataBean saveLiveDataBean;
    OpenDateSelectAdapter openDateSelectAdapter;
    /**
     * Set to true whenever a time picker is opened, even if nothing is changed, and cleared on
     * btnSave; together with the adapter's operation flag it decides whether back asks for
     * confirmation.
     */
    private boolean isChange = false;
    /**
     * Tells onResume the player was stopped and needs preparing again; it is false on the first
     * resume, so nothing is prepared before initData sets a source.
     */
    private boolean stoppedOnStop = false;
    /**
     * Current image selection, handed back to the gallery as preselected items and replaced in
     * onActivityResult; uploadImage reads only its first entry.
     */
    List<LocalMedia> localMedias = new ArrayList<>();

    @Override
    public int getContentViewResource() {
        return R.layout.activity_seller_live_manage;
    }

    @Override
    protected void initView() {
        // Binding must come first, since every view field used below is injected here.
        ButterKnife.bind(this);
        mImmersionBar.titleBarMarginTop(topView).statusBarDarkFont(true, 0.2f).init();
        arrowBtn.setBackgroundResource(R.drawable.arrow_down_666666);
        // Open weekdays are shown three per row.
        selectOpenDateList.setLayoutManager(new GridLayoutManager(mContext, 3));
        openDateSelectAdapter = new OpenDateSelectAdapter(mContext);
        selectOpenDateList.setAdapter(openDateSelectAdapter);
        // Runs after binding because initPlayer reads the bound SurfaceView and its layout params.
        initPlayer();
        updateLiveBean = new UpdateLiveBean();
        selectOneLayout.setOnClickListener(this);
        selectTwoLayout.setOnClickListener(this);
        selectThreeLayout.setOnClickListener(this);
        selectFourLayout.setOnClickListener(this);
        saveRecommend.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        arrowBtn.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        selectCloseImgBtn.setOnClickListener(this);

        saveLiveDataBean = new SaveLiveDataBean();
        // The seller id is set once here and sent with every saveRecommend call.
        saveLiveDataBean.setSellerId(MyApplication.get().getUserName());
        // The weekday grid starts collapsed; arrowBtn toggles it.
        selectOpenDateList.setVisibility(View.GONE);
    }


    /**
     * Creates the player and ties it to the SurfaceView. The prepared listener starts playback, so
     * every later prepare call (from initData or onResume) leads to playing. If creation throws,
     * the method returns before the surface callback and resizing, leaving aliPlayer null.
     */
    private void initPlayer() {
        try {
            aliPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    aliPlayer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The display is bound only while the surface exists and is cleared when it is destroyed,
        // so the player never renders into a released surface.
        player.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                aliPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                aliPlayer.setDisplay(null);
            }
        });
        // The cast requires the SurfaceView's parent to be a LinearLayout; any other parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) player.getLayoutParams();

        // Height follows a 16:9 ratio of the screen width, e.g. a width of 1080 gives 1080 * 9 /
        // 16 = 607.5, truncated to 607.
        layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
    }


    /**
     * Opens an hour and minute picker for the end time. When an end time is stored it preselects
     * the last end hour and minute and, if a start time is known, sets the earliest allowed value
     * to just after the start.
     */
    private void showEndPopup() {
        isChange = true;
        TimePicker picker = new TimePicker(this);
        if (updateLiveBean != null && !TextUtils.isEmpty(updateLiveBean.getEndTime())) {
            try {
                DebugUtils.getDebugUtils().d("hhhhh", "endTime hour=" + startTimeHourStr + "--minute=" + startTimeMinuteStr
                        + "--endTimeHourStr=" + endTimeHourStr + "---endTimeMinuteStr=" + endTimeMinuteStr);
                // Integer.valueOf on a null field throws NumberFormatException, which the catch
                // below absorbs; the picker then shows without preselection or range.
                picker.setSelectedItem(Integer.valueOf(endTimeHourStr), Integer.valueOf(endTimeMinuteStr));
                if (startTimeHourStr != null && startTimeMinuteStr != null) {
                    if (!endTimeHourStr.equalsIgnoreCase("00") && !endTimeHourStr.equalsIgnoreCase("0")) {
                        // A start minute of 59 rolls over to the next hour, e.g. start 10:59 gives
                        // an earliest end of 11:00.
                        if (startTimeMinuteStr.equalsIgnoreCase("59")) {
                            picker.setTimeRangeStart(Integer.valueOf(startTimeHourStr) + 1, 00);
                        } else {
                            // Otherwise the earliest end is one minute after the start, e.g. 10:30
                            // gives 10:31.
                            picker.setTimeRangeStart(Integer.valueOf(startTimeHourStr), Integer.valueOf(startTimeMinuteStr) + 1);
                        }
                    } else {
                        // When the end hour is "00" or "0" the rollover branch is skipped and the
                        // start minute plus one is used as it stands.
                        picker.setTimeRangeStart(Integer.valueOf(startTimeHourStr), Integer.valueOf(startTimeMinuteStr) + 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        picker.show();
        // Each wheel move writes straight into the shared fields, so the start picker reads the
        // new end values for its range on its next opening.
        picker.setOnWheelListener(new TimePicker.OnWheelListener() {
            @Override
            public void onHourWheeled(int index, String s) {
                endTimeHourStr = s;
            }

            @Override
            public void onMinuteWheeled(int index, String s) {
                endTimeMinuteStr = s;
            }


        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing writes back whatever the fields hold. If the wheels were never moved,
                // the earlier start/end fields are kept; with no time yet there is nothing to write.
                if (endTimeHourStr != null && endTimeMinuteStr != null) {
                    endTime.setText(endTimeHourStr + ":" + endTimeMinuteStr);
                    updateLiveBean.setEndTime(endTimeHourStr + ":" + endTimeMinuteStr);
                }
            }
        });
    }

    /**
     * Opens the start time picker, mirroring showEndPopup: it preselects the last start hour and
     * minute and, when an end time is known, limits the latest allowed value to one minute before
     * the end.
     */
    private void showStartPopup() {
        isChange = true;
        TimePicker picker = new TimePicker(this);
        if (updateLiveBean != null && !TextUtils.isEmpty(updateLiveBean.getStartTime())) {
            try {
                DebugUtils.getDebugUtils().d("hhhhh", "startTime hour=" + startTimeHourStr + "--minute=" + startTimeMinuteStr
                        + "--endTimeHourStr=" + endTimeHourStr + "---endTimeMinuteStr=" + endTimeMinuteStr);
                picker.setSelectedItem(Integer.valueOf(startTimeHourStr), Integer.valueOf(startTimeMinuteStr));
                if (endTimeHourStr != null && endTimeMinuteStr != null) {
                    // A nonzero end minute moves back one minute, e.g. end 12:15 gives a latest
                    // start of 12:14.
                    if (!endTimeMinuteStr.equalsIgnoreCase("00") && !endTimeMinuteStr.equalsIgnoreCase("0")) {
                        picker.setTimeRangeEnd(Integer.valueOf(endTimeHourStr), Integer.valueOf(endTimeMinuteStr) - 1);
                    } else {
                        // An end minute of "00" or "0" borrows from the hour, e.g. end 12:00 gives
                        // a latest start of 11:59.
                        picker.setTimeRangeEnd((Integer.valueOf(endTimeHourStr) - 1), 59);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        picker.show();
        picker.setOnWheelListener(new TimePicker.OnWheelListener() {
            @Override
            public void onHourWheeled(int index, String s) {
                startTimeHourStr = s;
            }

            @Override
            public void onMinuteWheeled(int index, String s) {
                startTimeMinuteStr = s;
            }


        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only writes back when both parts are known; the text is built from the wheel
                // strings joined by a colon.
                if (startTimeHourStr != null && startTimeMinuteStr != null) {
                    startTime.setText(startTimeHourStr + ":" + startTimeMinuteStr);
                    updateLiveBean.setStartTime(startTimeHourStr + ":" + startTimeMinuteStr);
                }
            }
        });
    }

    /**
     * Sends two independent requests whose responses may arrive in either order: getLiveInfo fills
     * the schedule and starts the stream, and findOne fills the recommended goods and closing
     * image.
     */
    @Override
    protected void initData() {
        SellerRequestManager.getLiveInfo(mContext, MyApplication.get().getSellerAuthorization(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(TAG, "getLiveInfo onSuccess=" + response.body());
                GetLiveInfo getLiveInfo = JSONObject.parseObject(response.body(), GetLiveInfo.class);
                if (getLiveInfo != null && getLiveInfo.getData() != null) {
                    // Open weeks arrive as one comma-separated string, e.g. "1,3,5" gives three
                    // entries marked in the grid; an empty value leaves both the grid and the bean
                    // unchanged.
                    if (!TextUtils.isEmpty(getLiveInfo.getData().getOpenWeeks())) {
                        String[] openStrArr = getLiveInfo.getData().getOpenWeeks().split(",");
                        if (openStrArr != null && openStrArr.length > 0) {
                            openDateSelectAdapter.setSelectList(openStrArr);
                        }
                        updateLiveBean.setOpenWeeks(getLiveInfo.getData().getOpenWeeks());
                    }
                    startTime.setText(getLiveInfo.getData().getStartTime());
                    endTime.setText(getLiveInfo.getData().getEndTime());

                    // Every schedule field is copied, so updateLive sends back the values the
                    // seller did not edit.
                    updateLiveBean.setChannelImgUrl(getLiveInfo.getData().getChannelImgUrl());
                    updateLiveBean.setChannelName(getLiveInfo.getData().getChannelName());
                    updateLiveBean.setCheckedWeek(getLiveInfo.getData().isCheckedWeek());
                    updateLiveBean.setCheckedTime(getLiveInfo.getData().isCheckedTime());
                    updateLiveBean.setEndDate(getLiveInfo.getData().getEndDate());
                    updateLiveBean.setEndTime(getLiveInfo.getData().getEndTime());
                    updateLiveBean.setStartDate(getLiveInfo.getData().getStartDate());
                    updateLiveBean.setStartTime(getLiveInfo.getData().getStartTime());
                    updateLiveBean.setCheckedDate(getLiveInfo.getData().isCheckedDate());
                    try {
                        // Times are split at the last colon, e.g. "09:30" has its colon at index
                        // 2, giving hour "09" and minute "30". A null time or one without a colon
                        // throws here, and the fields keep their earlier values.
                        startTimeHourStr = updateLiveBean.getStartTime().substring(0, updateLiveBean.getStartTime().lastIndexOf(":"));
                        startTimeMinuteStr = updateLiveBean.getStartTime().substring(updateLiveBean.getStartTime().lastIndexOf(":") + 1);
                        endTimeHourStr = updateLiveBean.getEndTime().substring(0, updateLiveBean.getEndTime().lastIndexOf(":"));
                        endTimeMinuteStr = updateLiveBean.getEndTime().substring(updateLiveBean.getEndTime().lastIndexOf(":") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The stream is prepared only when a pull URL is present; the prepared
                    // listener from initPlayer then starts it.
                    if (!TextUtils.isEmpty(getLiveInfo.getData().getPullM3u8Url())) {
                        UrlSource urlSource = new UrlSource();
                        urlSource.setUri(getLiveInfo.getData().getPullM3u8Url());//设置播放地址
                        aliPlayer.setDataSource(urlSource);
                        aliPlayer.prepare();
                    }
                }
            }
        });
        SellerRequestManager.findOne(mContext, MyApplication.get().getSellerAuthorization(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(TAG, "findOne onSuccess=" + response.body());
                LiveFindOneInfo liveFindOneInfo = JSONObject.parseObject(response.body(), LiveFindOneInfo.class);
                if (liveFindOneInfo != null && liveFindOneInfo.getData() != null && liveFindOneInfo.getData().getTbSellerLiveData() != null) {
                    saveLiveDataBean.setCloseImage(liveFindOneInfo.getData().getTbSellerLiveData().getCloseImage());
                    GlideImageUtils.displayFull(mContext, liveFindOneInfo.getData().getTbSellerLiveData().getCloseImage(), closeImg);
                    // Slot one is stored as the string form of the returned id, slots two to four
                    // as returned.
                    saveLiveDataBean.setGoodsId1(liveFindOneInfo.getData().getTbSellerLiveData().getGoodsId1() + "");
                    saveLiveDataBean.setGoodsId2(liveFindOneInfo.getData().getTbSellerLiveData().getGoodsId2());
                    saveLiveDataBean.setGoodsId3(liveFindOneInfo.getData().getTbSellerLiveData().getGoodsId3());
                    saveLiveDataBean.setGoodsId4(liveFindOneInfo.getData().getTbSellerLiveData().getGoodsId4());
                    // Goods names are shown only when the list has exactly four entries, taken in
                    // slot order; otherwise the labels keep their layout text.
                    if (liveFindOneInfo.getData().getGoodsComboList() != null
                            && liveFindOneInfo.getData().getGoodsComboList().size() == 4) {
                        selectRecommendOne.setText(liveFindOneInfo.getData().getGoodsComboList().get(0).getGoodsName());
                        selectRecommendTwo.setText(liveFindOneInfo.getData().getGoodsComboList().get(1).getGoodsName());
                        selectRecommendThree.setText(liveFindOneInfo.getData().getGoodsComboList().get(2).getGoodsName());
                        selectRecommendFour.setText(liveFindOneInfo.getData().getGoodsComboList().get(3).getGoodsName());
                    }
                }
            }
        });
    }


    /**
     * Posts the schedule bean and reports the result with a toast. A null bean returns before the
     * loading indicator is shown. When isClose is true the screen finishes after a successful
     * response.
     */
    private void updateLive(UpdateLiveBean bean, boolean isClose) {
        if (bean == null) {
            return;
        }
        showLoading();
        SellerRequestManager.updateLive(mContext, MyApplication.get().getSellerAuthorization(), bean, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d(TAG, "updateLive onSuccess=" + response.body());
                RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                // Only a parsed response with code 2000 counts as success; any other code shows
                // the failure text.
                if (requestOperationInfo != null && requestOperationInfo.getCode() == 2000) {
                    Toast.makeText(LiveManageActivity.this, R.string.request_update_ok, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LiveManageActivity.this, R.string.request_update_fail, Toast.LENGTH_SHORT).show();
                }
                dismissLoading();
                // Resetting the adapter's operation flag means a later back press no longer asks
                // for confirmation about the weekday grid.
                openDateSelectAdapter.setOperation(false);
                if (isClose) {
                    finish();
                }
            }

            // On a network error the flags are left as they are and the screen stays open.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                Toast.makeText(LiveManageActivity.this, R.string.request_update_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (aliPlayer != null) {
            // Autoplay is turned off while stopped and back on in onResume, which prepares the
            // stopped source again. A data source prepared in between will then start playing.
            aliPlayer.setAutoPlay(false);
            aliPlayer.stop();
            stoppedOnStop = true;
        }
    }

    /**
     * Autoplay is switched back on here; a fresh prepare happens only when onStop stopped the
     * player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (aliPlayer != null) {
            aliPlayer.setAutoPlay(true);
            if (stoppedOnStop) {
                stoppedOnStop = false;
                aliPlayer.prepare();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aliPlayer != null) {
            // Pausing keeps the prepared stream, unlike onStop, which stops it.
            aliPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aliPlayer != null) {
            // Release is final; the player is not recreated in this activity afterwards.
            aliPlayer.release();
        }
    }

    /**
     * Routes every registered click by view id; ids not listed fall through to the empty default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Back asks for confirmation when the weekday grid was edited or a time picker was
                // opened since the last save.
                if (openDateSelectAdapter.isOperation() || isChange) {
                    // Shows the shared confirmation dialog; its right button finishes the screen
                    // and its left button does nothing here.
                    DialogUtils.getInstance().show(mContext, "", "\u76f4\u64ad\u4fe1\u606f\u53d1\u751f\u6539\u53d8\uff0c\u4f60\u8fd8\u672a\u4fdd\u5b58,\u662f\u5426\u9000\u51fa\uff1f");
                    DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                        @Override
                        public void onRightCLick() {
                            finish();
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.startTime:
                showStartPopup();
                break;
            case R.id.endTime:
                showEndPopup();
                break;
            case R.id.saveRecommend:
                saveRecommend();
                break;
            case R.id.arrowBtn:
                // Toggles the weekday grid between visible and gone.
                if (selectOpenDateList.getVisibility() == View.VISIBLE) {
                    selectOpenDateList.setVisibility(View.GONE);
                } else {
                    selectOpenDateList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.selectOneLayout:
                if (sellerRecommendGoodsFragment == null) {
                    sellerRecommendGoodsFragment = new SellerRecommendGoodsFragment();
                }
                // The isAdded check keeps a quick second tap from showing a dialog fragment that
                // is already added.
                if (!sellerRecommendGoodsFragment.isAdded()) {
                    sellerRecommendGoodsFragment.show(getFragmentManager(), sellerRecommendGoodsFragment.getTag());
                    sellerRecommendGoodsFragment.setOnGoodsSelectedListener(new GoodsComboListAdapter.OnGoodsSelectedListener() {
                        @Override
                        public void select(GoodsComboListInfo.DataBean.RowsBean skuModelsBean) {
                            DebugUtils.getDebugUtils().i("TAG", " SlctProduct --select goodsId=" + skuModelsBean.getId() + "--skuId=" + skuModelsBean.getId());
                            selectRecommendOne.setText(skuModelsBean.getGoodsName());
                            // Slot one receives the id as returned, while slots two to four
                            // convert it with Long.valueOf.
                            saveLiveDataBean.setGoodsId1(skuModelsBean.getId());
                            // Each pick posts the whole recommendation bean at once, so there is
                            // no separate save step for goods.
                            saveRecommend();
                        }
                    });
                }
                break;
            case R.id.selectTwoLayout:
                if (sellerRecommendGoodsFragment == null) {
                    sellerRecommendGoodsFragment = new SellerRecommendGoodsFragment();
                }
                if (!sellerRecommendGoodsFragment.isAdded()) {
                    sellerRecommendGoodsFragment.show(getFragmentManager(), sellerRecommendGoodsFragment.getTag());
                    sellerRecommendGoodsFragment.setOnGoodsSelectedListener(new GoodsComboListAdapter.OnGoodsSelectedListener() {
                        @Override
                        public void select(GoodsComboListInfo.DataBean.RowsBean skuModelsBean) {
                            DebugUtils.getDebugUtils().i("TAG", " SlctProduct --select goodsId=" + skuModelsBean.getId() + "--skuId=" + skuModelsBean.getId());
                            selectRecommendTwo.setText(skuModelsBean.getGoodsName());
                            saveLiveDataBean.setGoodsId2(Long.valueOf(skuModelsBean.getId()));
                            saveRecommend();
                        }
                    });
                }
                break;
            case R.id.selectThreeLayout:
                if (sellerRecommendGoodsFragment == null) {
                    sellerRecommendGoodsFragment = new SellerRecommendGoodsFragment();
                }
                if (!sellerRecommendGoodsFragment.isAdded()) {
                    sellerRecommendGoodsFragment.show(getFragmentManager(), sellerRecommendGoodsFragment.getTag());
                    sellerRecommendGoodsFragment.setOnGoodsSelectedListener(new GoodsComboListAdapter.OnGoodsSelectedListener() {
                        @Override
                        public void select(GoodsComboListInfo.DataBean.RowsBean skuModelsBean) {
                            DebugUtils.getDebugUtils().i("TAG", " SlctProduct --select goodsId=" + skuModelsBean.getId() + "--skuId=" + skuModelsBean.getId());
                            selectRecommendThree.setText(skuModelsBean.getGoodsName());
                            saveLiveDataBean.setGoodsId3(Long.valueOf(skuModelsBean.getId()));
                            saveRecommend();
                        }
                    });
                }
                break;
            case R.id.selectFourLayout:
                if (sellerRecommendGoodsFragment == null) {
                    sellerRecommendGoodsFragment = new SellerRecommendGoodsFragment();
                }
                if (!sellerRecommendGoodsFragment.isAdded()) {
                    sellerRecommendGoodsFragment.show(getFragmentManager(), sellerRecommendGoodsFragment.getTag());
                    sellerRecommendGoodsFragment.setOnGoodsSelectedListener(new GoodsComboListAdapter.OnGoodsSelectedListener() {
                        @Override
                        public void select(GoodsComboListInfo.DataBean.RowsBean skuModelsBean) {
                            DebugUtils.getDebugUtils().i("TAG", " SlctProduct --select goodsId=" + skuModelsBean.getId() + "--skuId=" + skuModelsBean.getId());
                            selectRecommendFour.setText(skuModelsBean.getGoodsName());
                            saveLiveDataBean.setGoodsId4(Long.valueOf(skuModelsBean.getId()));
                            saveRecommend();
                        }
                    });
                }
                break;
            case R.id.btnSave:
                // The unsaved flag is cleared before the request, whatever its outcome.
                isChange = false;
                // The grid's current selection replaces the open weeks loaded in initData.
                String weeks = openDateSelectAdapter.getSelectList();
                updateLiveBean.setOpenWeeks(weeks);
                updateLive(updateLiveBean, false);
                break;
            case R.id.selectCloseImgBtn:
                // Opens the gallery for exactly one image, with camera capture and compression
                // enabled; request code 188 is matched in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(1)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .glideOverride(160, 160)
                        .previewEggs(true)
                        .selectionMedia(localMedias)
                        .forResult(188);//结果回调onActivityResult code
                break;
            default:
                break;
        }
    }

    /**
     * Posts the full recommendation bean and shows the server's message as a toast whenever a
     * response parses, whatever its code.
     */
    private void saveRecommend() {
        showLoading();
        SellerRequestManager.saveLiveData(mContext, MyApplication.get().getSellerAuthorization(), saveLiveDataBean, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().i("TAG", "saveLiveData onSuccess=" + response.body());
                RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                dismissLoading();
                if (requestOperationInfo != null) {
                    Toast.makeText(mContext, requestOperationInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                Toast.makeText(LiveManageActivity.this, R.string.request_update_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // The new selection replaces localMedias, which uploadImage then reads.
                localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && localMedias.size() > 0) {
                    GlideImageUtils.displayFull(mContext, localMedias.get(0).getPath(), closeImg);
                    PolicyBean policyBean = MyApplication.get().getPolicyBean();
                    // A cached policy is reused; otherwise one is requested, stored in the
                    // application for later uploads, and used right away.
                    if (policyBean != null) {
                        uploadImage(policyBean);
                    } else {
                        PersonInfoRequestManager.policy(mContext, MyApplication.get().getSellerAuthorization(),new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                DebugUtils.getDebugUtils().d("RequestManager", "policy onSuccess=" + response.body());
                                try {
                                    PolicyBean policyBean = JSON.parseObject(response.body(), PolicyBean.class);
                                    // Without policy data nothing is uploaded and no message is
                                    // shown.
                                    if (policyBean != null && policyBean.getData() != null) {
                                        MyApplication.get().setPolicyBean(policyBean);
                                        uploadImage(policyBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the first selected image under a random UUID name ending in ".png", whatever the
     * file type. The object key is the policy directory joined directly to that name, with no
     * separator added. A successful upload stores the returned file name as the closing image and
     * posts the recommendation bean.
     */
    private void uploadImage(PolicyBean policyBean) {
        String fileName = UUID.randomUUID() + ".png";
        String filePathStr = localMedias.get(0).getPath();
        DebugUtils.getDebugUtils().d("upload", "uploadFile fileName=" + fileName);
        String dir = policyBean.getData().getDir();
        String objectKey = dir + fileName;
        ClientUploadUtils.upload(MyApplication.get().getSellerAuthorization(), policyBean.getData().getHost(), filePathStr, fileName, policyBean.getData().getAccessKeyId(), policyBean.getData().getSignature(), objectKey, policyBean.getData().getCallback(), policyBean.getData().getPolicy(), new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LiveManageActivity.this, "图片上传失败，请重新选择图片！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // The response body can be read only once; parse errors are printed and the
                    // closing image stays unchanged, with no message to the user.
                    UploadImgInfo uploadImgInfo = JSON.parseObject(response.body().string(), UploadImgInfo.class);
                    if (uploadImgInfo != null && uploadImgInfo.getData() != null) {
                        saveLiveDataBean.setCloseImage(uploadImgInfo.getData().getFilename());
                        saveRecommend();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
