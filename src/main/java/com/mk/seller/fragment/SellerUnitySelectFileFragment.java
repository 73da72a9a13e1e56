/*
 * Shows a full-screen, untitled dialog that lists the seller's 3D file entries in a spinner and
 * puts the first entry's name in a text view. A caller creates and shows the dialog, then passes
 * in a token through setToken, which starts a GET request whose success callback fills the
 * spinner. ButterKnife binding in onCreateView fills the view fields and attaches the search,
 * select and cancel click handlers, so the views must exist before the response arrives. The
 * cancel button dismisses the dialog.
 */
package com.mk.seller.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.R;
import com.mk.mktail.adapter.FindThreeDGoodsAdapter;
import com.mk.mktail.bean.FindThreeDGoodsInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.seller.adapter.SpannerAdapter;
import com.mk.seller.bean.UnitySelectFileInfo;
import com.mk.seller.utils.SellerRequestManager;

import java.util.List;

public class SellerUnitySelectFileFragment extends DialogFragment {
    @BindView(R.id.fileName)
    TextView fileName;
    @BindView(R.id.inputKeyWord)
    EditText inputKeyWord;
    @BindView(R.id.listGoods)
    RecyclerView listGoods;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Authorization value sent with the file request; it is set only through setToken.
     */
    private String token;
    private FindThreeDGoodsInfo.DataBean item;
    private FindThreeDGoodsAdapter.OnGoodsSelectedListener onGoodsSelectedListener;
    /**
     * Last list parsed from the response, which is also the backing data of the spinner's adapter.
     */
    private List<UnitySelectFileInfo.DataBean> beans;
    //绑定控件
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_unity_select_file, container, false);
        // Title removal is requested here, before the DialogFragment installs its content view,
        // which Android requires for window features.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window do not close it, so the cancel button or the back key is
        // needed to leave.
        this.getDialog().setCanceledOnTouchOutside(false);
        //获取窗口
        Window dialogWindow = this.getDialog().getWindow();
        //设置dialog显示位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both sizes below are MATCH_PARENT, so the window covers the screen and the gravity only
        // matters if those sizes are reduced.
        lp.gravity = Gravity.CENTER;
        //窗口宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //窗口高度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置属性给Window
        dialogWindow.setAttributes(lp);
        // Fills the @BindView fields and attaches the @OnClick handlers through
        // SellerUnitySelectFileFragment_ViewBinding; until this runs, fileName and spinner are
        // null.
        ButterKnife.bind(this,view);

        return view;
    }


    /**
     * Stores the token and fetches at once; call this after onCreateView, because the success
     * callback writes to spinner and fileName.
     */
    public void setToken(String token) {
        this.token = token;
        getData();
    }

    private void getData(){

        // The activity is the request tag, so cancelling OkGo requests by that activity also drops
        // this one; the literal 1 is sent as the type query parameter, giving ?type=1.
        SellerRequestManager.findBySellerId(getActivity(), token, 1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("SellerUnitySelectFileFragment","findBySellerId onSuccess="+response.body());
                UnitySelectFileInfo info = JSONObject.parseObject(response.body(),UnitySelectFileInfo.class);
                // A null parse result or a missing data list leaves the spinner and fileName
                // untouched.
                if(info != null && info.getData() != null){
                    beans = info.getData();
                    spinner.setAdapter(new SpannerAdapter(beans));
                    // An empty list still gets an adapter, which leaves the spinner with no
                    // entries, but fileName keeps whatever text it had.
                    if (!beans.isEmpty()) {
                        fileName.setText(beans.get(0).getName());
                    }
                }
            }

        });
    }


    @OnClick(R.id.selectBtn)
    void onSelectBtnClick() {

    }
    @OnClick(R.id.cancelBtn)
    void onCancelBtnClick() {
        this.dismiss();
    }
    @OnClick(R.id.btnSearch)
    void onBtnSearchClick() {

    }
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Window styling runs in onStart because the dialog's window exists by then; this
        // background replaces the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0FFFFFF0));
        // ADJUST_RESIZE shrinks the window when the keyboard opens so inputKeyWord stays visible,
        // and STATE_VISIBLE asks for the keyboard when the window gains focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Uses the window token of v, so v must be attached to a window for the keyboard to close.
     */
    private void hideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }

    public void setOnGoodsSelectedListener(FindThreeDGoodsAdapter.OnGoodsSelectedListener onGoodsSelectedListener) {
        this.onGoodsSelectedListener = onGoodsSelectedListener;
    }
}
