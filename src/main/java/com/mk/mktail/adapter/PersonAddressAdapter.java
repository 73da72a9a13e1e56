/*
 * Binds each address record into a list row showing the contact, the phone number and the joined
 * address, with a default-address badge and an optional alias tag. Edit, select and delete taps go
 * to one SelectedListener, which the owner sets through setSelectedListener. The adapter does not
 * change its data on those taps. Once the owner has finished a delete, it calls removeData with
 * the position and record it was given, so the row is animated out.
 */
package com.mk.mktail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mk.mktail.R;
import com.mk.mktail.bean.PersonAddressInfo;

public class PersonAddressAdapter extends BaseQuickAdapter<PersonAddressInfo.DataBean, BaseViewHolder> {
    /**
     * Read at tap time, not at bind time, so a listener set after rows are bound still gets their
     * taps; while it is null, taps are ignored.
     */
    public SelectedListener selectedListener;
    public interface SelectedListener{
        /**
         * 点击修改
         * @param bean
         */
        void upAddress(PersonAddressInfo.DataBean bean);

        /**
         * 地址删除
         * @param position
         * @param bean
         */
        void deleteAddress(int position,PersonAddressInfo.DataBean bean);
        /**
         * 选择地址
         */
        void select(PersonAddressInfo.DataBean bean);
    }
    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
    public PersonAddressAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Removes by object equality and then notifies the position the caller passes, so that
     * position must match where the record sat. A record not in the list leaves both the data and
     * the view untouched.
     */
    public void removeData(int position,PersonAddressInfo.DataBean bean){
        if(getData() !=null&&getData().contains(bean)){
            getData().remove(bean);
            notifyItemRemoved(position);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, PersonAddressInfo.DataBean item) {
        // The address parts are joined with no separator, so the province, city, area and street
        // strings come out as one continuous line.
        helper.setText(R.id.addressName, item.getContact())
                .setText(R.id.addressPhone, item.getMobile())
                .setText(R.id.addressDetail, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        helper.getView(R.id.line).setVisibility(View.VISIBLE);
        // Only a value equal to "1" marks the default. The same test below hides the delete
        // button, so a default address can be edited but not deleted from this list.
        if (item.getIsDefault().equalsIgnoreCase("1")) {//判断是否为默认地址
            helper.getView(R.id.defaultAddress).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.defaultAddress).setVisibility(View.GONE);
        }
        // A null or empty alias hides the tag. Each branch sets visibility explicitly because a
        // recycled row keeps the state of its previous record.
        if (!TextUtils.isEmpty(item.getAlias())) {//标签地址
            helper.getView(R.id.biaoAddress).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.biaoAddress)).setText(item.getAlias());
        } else {
            helper.getView(R.id.biaoAddress).setVisibility(View.GONE);
        }
        if (item.getIsDefault().equalsIgnoreCase("1")) {//判断是否为默认地址
            helper.getView(R.id.delete).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.delete).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.update).setVisibility(View.VISIBLE);
        //修改
        helper.getView(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedListener!=null)
                    selectedListener.upAddress(item);
            }
        });
        helper.getView(R.id.addressDetailLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedListener!=null)
                    selectedListener.select(item);
            }
        });
        // The position is read when the button is tapped, not captured at bind time.
        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedListener!=null)
                    selectedListener.deleteAddress(helper.getPosition(),item);
            }
        });
    }
}
