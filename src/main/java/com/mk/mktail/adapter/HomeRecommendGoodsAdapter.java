/*
 * Shows recommended goods in a list through BaseQuickAdapter. Each row has a title, price and
 * image, plus a 3D badge shown only when threeId is non-empty and not "0". Tapping the badge opens
 * UnityActivity with the item id, seller id and goods id. Tapping the row opens
 * DetailGoodsActivity with the goods id, and also with the item id as "skuId" when the same 3D
 * condition holds. The add-to-cart button sends one unit of the item for the logged-in user
 * through RequestManager, shows the server's message and, on code 2000, posts EventMessageBean(11)
 * on the default EventBus; without a login it shows a login prompt.
 */
package com.mk.mktail.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.activity.UnityActivity;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.RequestOperationInfo;
import com.mk.mktail.bean.SearchInfo;
import com.mk.mktail.bean.UserLoginInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeRecommendGoodsAdapter extends BaseQuickAdapter<SearchInfo.DataBean.RowsBean, BaseViewHolder> {

    /**
     * mData is the adapter's backing list. It is emptied in place and the list is redrawn.
     */
    public void clearData() {
        if(mData != null){
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * A custom layout must contain every id that convert looks up: tv, goodsPrice, iv, isThreeD,
     * llItem and addCart.
     */
    public HomeRecommendGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomeRecommendGoodsAdapter() {
        super(R.layout.item_home_recommend_goodslist);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchInfo.DataBean.RowsBean item) {
        helper.setText(R.id.tv, item.getTitle())
                .setText(R.id.goodsPrice, "￥" + item.getPrice());
        ImageView imageView = helper.getView(R.id.iv);
        GlideImageUtils.display(mContext,item.getImage(),imageView);
        // For example, a threeId of null, "" or "0" hides the badge, while "12" shows it. Both
        // branches set visibility, so a recycled row never keeps the previous row's badge.
        if(TextUtils.isEmpty(item.getThreeId()) || item.getThreeId().equalsIgnoreCase("0")){
            helper.getView(R.id.isThreeD).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.isThreeD).setVisibility(View.VISIBLE);
        }

        helper.setOnClickListener(R.id.isThreeD, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,UnityActivity.class);
                // Prefixing with "" sends the ids as String extras, while the seller id is passed
                // as its own type.
                intent.putExtra("id",""+item.getId());
                intent.putExtra("seller_id",item.getSellerId());
                intent.putExtra("goodsId",""+item.getGoodsId());
                mContext.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.llItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailGoodsActivity.class);
                intent.putExtra("goodsId",""+item.getGoodsId());
                if(!TextUtils.isEmpty(item.getThreeId()) && !item.getThreeId().equalsIgnoreCase("0")){
                    intent.putExtra("skuId", "" + item.getId());
                }
                mContext.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.addCart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is always 1, parsed from a fixed string.
                long id = item.getId();
                String numbers = "1";
                int number = Integer.parseInt(numbers);
                UserLoginInfo userLoginInfo = MyApplication.get().getUserLoginInfo();
                // Counts as logged in only when both the login info and its data are present,
                // since the username comes from the data.
                if (userLoginInfo != null && userLoginInfo.getData() != null) {
                    UserLoginInfo.DataBean data = userLoginInfo.getData();
                    String username = data.getUsername();
                    RequestManager.addGoodsToCartList(mContext, MyApplication.get().getAuthorization(), id, username, number, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body() ;
                            DebugUtils.getDebugUtils().d("RequestManager","addGoodsToCartList onSuccess="+body);
                            // The response body is parsed into RequestOperationInfo. The server's
                            // message is always shown, but code 2000 alone posts the event.
                            RequestOperationInfo operationInfo = JSON.parseObject(body, RequestOperationInfo.class);
                            if (operationInfo != null) {
                                ToastUtils.showToast(operationInfo.getMessage());
                                if(operationInfo.getCode() == 2000){
                                    EventBus.getDefault().post(new EventMessageBean(11));
                                }
                            }
                        }
                    });
                } else {
                    // The prompt text comes from the toast_login string resource.
                    ToastUtils.showToast(mContext,mContext.getString(R.string.toast_login));
                }
            }
        });
    }
}
