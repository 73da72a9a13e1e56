/*
 * Lets the user review each item of a goods list passed in the intent, attach up to five pictures
 * per item, and post all reviews in one request. Picking starts per adapter position, and that
 * position is the request code. onActivityResult stores the picks and queues one upload message
 * per picture on a background HandlerThread. The thread uploads each file using the policy that
 * initData caches in MyApplication. The returned file names are collected per position in
 * stringHashMap on the UI thread. On commit, each item's names are joined with commas into its
 * evaluate images, and the whole list is sent as JSON.
 */
package com.mk.mktail.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.GoodsEvaluateAdapter;
import com.mk.mktail.adapter.GridImageAdapter;
import com.mk.mktail.bean.AddGoodsCommentInfo;
import com.mk.mktail.bean.GoodsEvaluateInfo;
import com.mk.mktail.bean.PolicyBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.UploadImgInfo;
import com.mk.mktail.utils.ClientUploadUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.mk.mktail.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddGoodsCommentActivity extends BaseActivity {
    private GoodsEvaluateAdapter goodsEvaluateAdapter;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView listView;
    private ArrayList<AddGoodsCommentInfo> addGoodsCommentInfos;

    //处理线程
    private HandlerThread mProcThread;
    //处理队列
    private Handler mProcHandler;
    //消息常量
    private static final int MSG_UPLOAD_PIC = 0x0111;
    /**
     * Keyed by adapter position (the picker's request code), holding the media last picked for
     * that item. A new pick for the same position replaces the earlier list.
     */
    private HashMap<Integer, List<LocalMedia>> images = new HashMap<>();
    /**
     * Per adapter position, the file names the upload server returned. They are read when the
     * review is committed. Added on the UI thread and read by the upload thread, so neither may
     * meet a half-made change.
     */
    ConcurrentHashMap<Integer, List<String>> stringHashMap = new ConcurrentHashMap<>();

    @Override
    public int getContentViewResource() {
        return R.layout.activity_add_goods_comment;
    }

    @Override
    protected void initView() {
        // Picture uploads run on this single looper thread, one message at a time, off the UI
        // thread.
        mProcThread = new HandlerThread(AddGoodsCommentActivity.this.getClass().getName());
        // start must come before getLooper, because an unstarted HandlerThread returns a null
        // looper and the Handler would have none.
        mProcThread.start();
        mProcHandler = new Handler(mProcThread.getLooper(), mProcHandlerCallback);

        addGoodsCommentInfos = getIntent().getParcelableArrayListExtra("list");
        goodsEvaluateAdapter = new GoodsEvaluateAdapter(AddGoodsCommentActivity.this);
        goodsEvaluateAdapter.setList(addGoodsCommentInfos);
        //初始化沉浸式
        mImmersionBar.titleBarMarginTop(R.id.topView).statusBarDarkFont(true, 0.2f).init();
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        // The refresh layout is used only for overscroll bounce, without pull-to-refresh or
        // load-more.
        refreshLayout.setPureScrollModeOn();
        listView = (RecyclerView) findViewById(R.id.listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(goodsEvaluateAdapter);
        findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goodsEvaluateAdapter.setOnItemImageSelectListener(new GoodsEvaluateAdapter.OnItemImageSelectListener() {
            @Override
            public void position(int position, GridImageAdapter.onAddPicClickListener onAddPicClickListener) {
                DebugUtils.getDebugUtils().d("hahaha", "position=" + position);
                PictureSelector.create(AddGoodsCommentActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(5)
                        .minSelectNum(0)
                        .selectionMode(PictureConfig.MULTIPLE)//单选或多选
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .glideOverride(160, 160)
                        .previewEggs(true)
                        .selectionMedia(new ArrayList<LocalMedia>())
                        .forResult(position); //结果回调onActivityResult code
            }
        });
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's list rather than the field, so reviews reflect what the user
                // edited in the rows.
                ArrayList<AddGoodsCommentInfo> addGoodsCommentInfos = goodsEvaluateAdapter.getList();
                if (addGoodsCommentInfos != null) {
                    List<GoodsEvaluateInfo> goodsEvaluateInfos = new ArrayList<>();
                    for (AddGoodsCommentInfo addGoodsCommentInfo : addGoodsCommentInfos) {
                        goodsEvaluateInfos.add(addGoodsCommentInfo.getGoodsEvaluateInfo());
                    }
                    // Index i is matched against the same position keys that onActivityResult and
                    // the upload callback use. Items with no entry or an empty list keep their
                    // evaluate images as they were.
                    for (int i = 0; i < goodsEvaluateInfos.size(); i++) {
                        GoodsEvaluateInfo goodsEvaluateInfo = goodsEvaluateInfos.get(i);

                        if (stringHashMap.containsKey(i)) {
                            List<String> strings = stringHashMap.get(i);
                            if (strings != null && strings.size() > 0) {
                                StringBuffer buffer = new StringBuffer();
                                // Joins without a trailing comma, e.g. names [a.jpg, b.jpg] become
                                // "a.jpg,b.jpg".
                                for (int j = 0; j < strings.size(); j++) {
                                    if (j == strings.size() - 1) {
                                        buffer.append(strings.get(j));
                                    } else {
                                        buffer.append(strings.get(j) + ",");
                                    }
                                }
                                goodsEvaluateInfo.setEvaluateImages(buffer.toString());
                                goodsEvaluateInfos.set(i, goodsEvaluateInfo);
                            }
                        }

                    }
                    // Serialized only after the image names have been merged into every item.
                    final String data = JSON.toJSONString(goodsEvaluateInfos);
                    DebugUtils.getDebugUtils().d("RequestManager", "saveList onSuccess =" + data);
                    PersonInfoRequestManager.saveList(mContext, MyApplication.get().getAuthorization(), data, new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            DebugUtils.getDebugUtils().d("RequestManager", "saveList onSuccess=" + response.body());
                            RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                            if (requestOperationInfo != null) {
                                // The code 2000 counts as success and closes the screen. Any other
                                // code shows the server message and keeps the screen open so the
                                // user can commit again.
                                if (requestOperationInfo.getCode() == 2000) {
                                    ToastUtils.showToast("评论发布成功");
                                    finish();
                                } else {
                                    ToastUtils.showToast(requestOperationInfo.getMessage());
                                }
                            }
                        }
                    });
                }

            }
        });

    }

    @Override
    protected void initData() {
        // The policy is fetched only when no earlier screen has cached it app-wide. The upload
        // thread reads it from MyApplication when each message is handled.
        if (MyApplication.get().getPolicyBean() == null) {
            PersonInfoRequestManager.policy(mContext, MyApplication.get().getAuthorization(), new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    DebugUtils.getDebugUtils().d("RequestManager", "policy onSuccess=" + response.body());
                    try {
                        PolicyBean policyBean = JSON.parseObject(response.body(), PolicyBean.class);
                        if (policyBean != null && policyBean.getData() != null) {
                            //缓存policy
                            MyApplication.get().setPolicyBean(policyBean);

                        }
                    } catch (Exception e) {
                        // A parse failure is only logged, so the policy stays null and the next
                        // initData requests it again.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier pictures and uploaded names for that item untouched.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            images.put(requestCode, localMediaList);
            if(stringHashMap.containsKey(requestCode)){
                // The old names for this position are dropped, so commit sends only names uploaded
                // for the new pick.
                stringHashMap.remove(requestCode);
            }
            // The adapter is handed the whole map and shows the new pictures for this row.
            goodsEvaluateAdapter.updateImages(requestCode, images);
            if (images != null) {
                for (LocalMedia localMedia : images.get(requestCode)) {
                    //上传文件
                    mProcHandler.sendMessage(mProcHandler.obtainMessage(MSG_UPLOAD_PIC,requestCode, 0,localMedia));
                }
            }
        }
    }

    /**
     * Runs on mProcThread. It handles only MSG_UPLOAD_PIC, uploading one picked file per message.
     */
    private Handler.Callback mProcHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_PIC:
                    try {
                        LocalMedia localMedia = (LocalMedia) msg.obj;
                        final int position=msg.arg1;
                        String fileName = localMedia.getPath();
                        // Takes the part after the last '/': "/storage/DCIM/a.jpg" has its last
                        // slash at 13, so the name starts at 14 and is "a.jpg". A path with no
                        // slash is used whole.
                        int index = fileName.lastIndexOf("/");
                        if (index < 0) {
                            index = 0;
                        } else {
                            index = index + 1;
                        }
                        //获取文件名称
                        String s = fileName.substring(index);
                        boolean b=false;
                        // The check spans every position, so a name already recorded for any item
                        // is not uploaded again.
                        for (Integer integer:stringHashMap.keySet()){
                            if(stringHashMap.get(integer).contains(s)){
                                DebugUtils.getDebugUtils().d("upload","改图片已经上传过了="+integer+"--s="+s);
                                b=true;
                                break;
                            }
                        }

                        if(!b){
                            PolicyBean policyBean = MyApplication.get().getPolicyBean();
                            // Without a cached policy, the message is consumed and this picture is
                            // not uploaded.
                            if (policyBean == null) {
                                return true;
                            }
                            DebugUtils.getDebugUtils().d("upload", "uploadFile fileName=" + s);
                            // The server-side key is the policy directory followed by the bare
                            // file name, e.g. "img/" plus "a.jpg" gives "img/a.jpg".
                            final String absolutePath = policyBean.getData().getDir() + s;
                            ClientUploadUtils.upload(MyApplication.get().getAuthorization(), policyBean.getData().getHost(), fileName, s, policyBean.getData().getAccessKeyId(), policyBean.getData().getSignature(), absolutePath, policyBean.getData().getCallback(), policyBean.getData().getPolicy(), new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // OkHttp callbacks run on a background thread, so the toast is
                                    // posted to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast("图片上传失败，请重新选择图片！");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    try {
                                        // An OkHttp body string can be read only once. Any parse
                                        // or null-data failure falls to the catch below and
                                        // records no name.
                                        final UploadImgInfo uploadImgInfo = JSON.parseObject(response.body().string(), UploadImgInfo.class);
                                        if (uploadImgInfo != null) {
                                            // The name is added on the UI thread, which also reads
                                            // the map on commit. The position captured from the
                                            // message decides which item it is added to.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(stringHashMap.containsKey(position)){
                                                        List<String> stringList=stringHashMap.get(position);
                                                        if(!stringList.contains(uploadImgInfo.getData().getFilename())){
                                                            stringList.add(uploadImgInfo.getData().getFilename());
                                                        }
                                                        stringHashMap.put(position,stringList);
                                                    }else{
                                                        // Each position gets its own list on first upload.
                                                        // Later uploads append to it, skipping a name
                                                        // already present.
                                                        List<String> stringList=new CopyOnWriteArrayList<>();
                                                        stringList.add(uploadImgInfo.getData().getFilename());
                                                        stringHashMap.put(position,stringList);
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }


                    } catch (Exception e) {
                        // Failures are only logged, so one bad message does not stop the thread
                        // from serving the messages after it.
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Returning false for any other message lets the Handler fall back to its own
                    // handleMessage.
                    return false;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // quit stops the looper and drops any upload messages still queued. Uploads already sent
        // may still call back afterwards.
        mProcThread.quit();
        super.onDestroy();
    }
}
