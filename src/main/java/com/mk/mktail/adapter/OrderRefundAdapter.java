/*
 * Lists an order's goods for a refund request, showing payment, title, bought quantity and the
 * quantity to refund. Each item's updateNum holds the chosen refund count, and 0 means none has
 * been chosen, in which case the full bought count is shown. With type 0, a checkbox and +/-
 * buttons let the user select items and change updateNum within 1 to the bought count, writing
 * directly into the item objects. Any other type hides those controls for a read-only view.
 */
package com.mk.mktail.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.FindOrderInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.GlideImageUtils;

public class OrderRefundAdapter extends BaseQuickAdapter<FindOrderInfo.DataBean, BaseViewHolder> {

    /**
     * 0, the default from the no-argument constructor, makes rows editable.
     */
    int type = 0;

    public OrderRefundAdapter() {
        super(R.layout.adapter_refund_goods);
    }

    public OrderRefundAdapter(int type) {
        super(R.layout.adapter_refund_goods);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FindOrderInfo.DataBean item) {
        DebugUtils.getDebugUtils().d("hhh", "updateNum=" + item.updateNum);
        // The editable count and the applyNumber label show the same value: updateNum, or the
        // bought count while updateNum is 0.
        helper.setText(R.id.spc_tv_zong_price, "￥" + item.getPayment())
                .setText(R.id.spc_tv_shop_name_msg, item.getTitle())
                .setText(R.id.spc_et_comm_count, item.updateNum == 0 ? "" + item.getNum() : "" + item.updateNum)
                .setText(R.id.applyNumber, item.updateNum == 0 ? "" + item.getNum() : "" + item.updateNum)
                .setText(R.id.buyNumber, "" + item.getNum());

        GlideImageUtils.display(mContext, item.getPicPath(), (ImageView) helper.getView(R.id.spc_iv_page));
        final TextView count = helper.getView(R.id.spc_et_comm_count);
        count.setText(item.updateNum == 0 ? "" + item.getNum() : "" + item.updateNum);
        if (type == 0) {
            final CheckBox checkBox = helper.getView(R.id.spc_cb_goods);
            checkBox.setChecked(item.isSelectGoods);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click writes the checked state back into the item, and binding restores
                    // it through setChecked, so the selection survives view recycling.
                    item.isSelectGoods = checkBox.isChecked();
                }
            });

            // Stores the full bought count on first bind so that later binds and the buttons start
            // from a real value.
            if (item.updateNum == 0) {
                item.updateNum = item.getNum();
            }

            checkBox.setVisibility(View.VISIBLE);
            helper.getView(R.id.applyUpdateNum).setVisibility(View.VISIBLE);
            Button button1 = helper.getView(R.id.spc_btn_comm_count_jian);
            Button button2 = helper.getView(R.id.spc_btn_comm_count_jia);
            button2.setOnClickListener(new View.OnClickListener() {//+号添加商品数量
                @Override
                public void onClick(View v) {
                    // Reads the current count from the text. For example, with 3 shown and 3
                    // bought, + gives 4, which is over the limit, so nothing changes.
                    int num = Integer.valueOf(count.getText().toString()).intValue();
                    num++;
                    if (num <= item.getNum()) {
                        count.setText(num + "");
                        helper.setText(R.id.applyNumber, count.getText().toString());
                        item.updateNum = num;
                    }
                }
            });

            button1.setOnClickListener(new View.OnClickListener() {//-号减少商品数量
                @Override
                public void onClick(View v) {
                    int num = Integer.valueOf(count.getText().toString()).intValue();
                    num--;
                    // For example, at 1, - gives 0, which is rejected, so the refund count never
                    // drops below 1.
                    if (num >= 1 && num <= item.getNum()) {
                        count.setText(num + "");
                        helper.setText(R.id.applyNumber, count.getText().toString());
                        item.updateNum = num;
                    }
                }
            });
        } else {
            // Hides the quantity editor and checkbox for non-editable types.
            helper.getView(R.id.applyUpdateNum).setVisibility(View.GONE);
            helper.getView(R.id.spc_cb_goods).setVisibility(View.GONE);
        }
    }
}
