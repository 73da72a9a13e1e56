/*
 * Screen where the user sends a returned item back: it lists logistics companies fetched from the
 * server, lets the user pick one in a single-choice dialog, and submits the chosen company name,
 * tracking number and note for the refund order passed in the arguments. initData fills the
 * parallel arrays items and dataBeanList. The selectLogistics click opens the dialog, which sets
 * nCurrentSelectBean, and the commit click reads that selection before calling
 * confirmSendDelivery. The screen closes through finishFragmentListener, which the host sets via
 * setFinishFragmentListener.
 */
package com.mk.mktail.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.bean.LogisticsCompanyInfo;
import com.mk.mktail.bean.RefundOrderListInfo;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.listener.FragmentBackListener;
import com.mk.mktail.listener.FragmentFinishListener;
import com.mk.mktail.utils.ButtonUtils;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.PersonInfoRequestManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class RefundGoodsFragment extends BackHandledFragment {

    private FragmentBackListener backListener;
    public FragmentFinishListener finishFragmentListener;
    private QMUIDialog qmuiDialog;
    /**
     * Refund order this screen acts on, read from the "item" argument; its refundOrderId is the
     * value that gets submitted.
     */
    private RefundOrderListInfo.DataBean.RowsBean item;
    private AppCompatTextView selectLogistics;
    /**
     * Companies from the last successful lookup; index i matches items[i], which lets the dialog's
     * chosen index pick the matching bean.
     */
    private List<LogisticsCompanyInfo.DataBean> dataBeanList;
    private AppCompatEditText logisticsNumber;
    private AppCompatEditText content;
    /**
     * Company names shown in the dialog; they stay null until the lookup succeeds, and while null
     * the selector does nothing.
     */
    private String[] items;
    /**
     * Company chosen in the dialog; commit refuses to submit while this is null.
     */
    private LogisticsCompanyInfo.DataBean nCurrentSelectBean;

    /**
     * Returns true without doing anything else; within this class the screen is closed only by the
     * searchBack click or by a successful submit.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    public FragmentBackListener getBackListener() {
        return backListener;
    }

    @Override
    protected void initView(View view) {

        item = getArguments().getParcelable("item");


        selectLogistics = (AppCompatTextView) view.findViewById(R.id.selectLogistics);

        logisticsNumber = (AppCompatEditText) view.findViewById(R.id.logisticsNumber);

        content = (AppCompatEditText) view.findViewById(R.id.content);
        view.findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finishFragmentListener != null) {
                    finishFragmentListener.dimiss();
                }
            }
        });


        selectLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that come before the company list has loaded are ignored.
                if (items != null){
                    showSingleChoiceDialog(items);
                }
            }
        });

        view.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards run in order. A missing order ends silently, a missing company shows a
                // prompt, and a tap that ButtonUtils flags as a fast repeat of commit is dropped
                // before any request is built.
                if (item == null){
                    return;
                }
                String refundOrderId = item.getRefundOrderId();


                if (nCurrentSelectBean == null){
                    Toast.makeText(mActivity,"请选择物流公司", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (ButtonUtils.isFastDoubleClick(R.id.commit)) {
                    return;
                }
                // The typed tracking number goes with the company's name.
                String shippingCode = logisticsNumber.getText().toString();
                String name = nCurrentSelectBean.getName();
                String txt = content.getText().toString();
                PersonInfoRequestManager.confirmSendDelivery(getActivity(), MyApplication.get().getAuthorization(), refundOrderId, shippingCode, name,txt,new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager", "confirmSendDelivery onSuccess=" + response.body());
                        // Only code 2000 counts as success and closes the screen; any other code
                        // shows a failure toast and leaves the form filled for another try, and a
                        // body that parses to null shows nothing.
                        RequestOperationInfo requestOperationInfo = JSONObject.parseObject(response.body(), RequestOperationInfo.class);
                        if (requestOperationInfo != null){
                            if (requestOperationInfo.getCode() == 2000 ){
                                Toast.makeText(mActivity,"申请成功", Toast.LENGTH_SHORT).show();
                                if (finishFragmentListener != null) {
                                    finishFragmentListener.dimiss();
                                }

                            }else {
                                Toast.makeText(mActivity,"申请失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void initData() {
        DebugUtils.getDebugUtils().d("hhh","show="+ getActivity());
        // The empty third argument is sent as given; only a response with non-null data replaces
        // the list and the labels.
        PersonInfoRequestManager.findLogisticsCompany(getActivity(), MyApplication.get().getAuthorization(), "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findLogisticsCompany onSuccess=" + response.body());
                LogisticsCompanyInfo logisticsCompanyInfo = JSONObject.parseObject(response.body(), LogisticsCompanyInfo.class);
                if (logisticsCompanyInfo!= null && logisticsCompanyInfo.getData() != null){
                    dataBeanList = logisticsCompanyInfo.getData();
                    // Sized to the list so that items[i] and dataBeanList.get(i) describe the same
                    // company.
                    items = new String[dataBeanList.size()];
                    for (int i=0;i < dataBeanList.size() ;i++){
                        items[i] = dataBeanList.get(i).getName();
                    }
                }
            }
        });

    }

    private void showSingleChoiceDialog(String[] items) {
        // The dialog is built once and reused, so it keeps the labels from the first call;
        // setCheckedIndex(-1) leaves no entry pre-checked.
        if (qmuiDialog == null){
            qmuiDialog = new QMUIDialog.CheckableDialogBuilder(getActivity())
                    .setCheckedIndex(-1)
                    .addItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectLogistics.setText(items[which]);
                            if (dataBeanList != null){
                                // The chosen index addresses both parallel arrays, e.g. picking
                                // the third label selects dataBeanList.get(2).
                                nCurrentSelectBean = dataBeanList.get(which);
                            }

                            dialog.dismiss();
                        }
                    })
                    .setTitle(R.string.logistics_dialog_title)
                    .create(R.style.QMUI_Dialog);
        }

        // Skips show() when the dialog is already on screen, such as after a quick second tap on
        // the selector.
        if (!qmuiDialog.isShowing()){
            qmuiDialog.show();
        }
    }

    /**
     * The host must set this before the user leaves or submits; while it is null, neither the back
     * view nor a successful submit closes the screen.
     */
    public void setFinishFragmentListener(FragmentFinishListener finishFragmentListener) {
        this.finishFragmentListener = finishFragmentListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_goods;
    }
}
