/*
 * Fills the top of a goods detail page and keeps it in step with scrolling and spec selection. A
 * header row inside a RecyclerView holds a photo pager with a position counter, the prices, name,
 * shipping address, an attribute summary, and optional video and 3D buttons. onViewCreated fills
 * all of these once, from the arguments that newInstance packs and onCreate reads back. While the
 * list scrolls, the pager's top margin is moved to give a parallax effect, and the scroll offset
 * and pager height are reported to the host as a Uri. The chosen spec comes either from a TbItem
 * posted on EventBus or from the selection dialog; either way it is shown in the model field, and
 * a dialog choice is also passed to the host through selectSpec.
 */
package com.mk.mktail.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.activity.UnityActivity;
import com.mk.mktail.activity.VideoPlayActivity;
import com.mk.mktail.adapter.BrandAdapter;
import com.mk.mktail.adapter.PicVpAdapter;
import com.mk.mktail.adapter.RvSimpleAdapter;
import com.mk.mktail.bean.AttributeItems;
import com.mk.mktail.bean.GoodsGroupInfo;
import com.mk.mktail.bean.ImageItem;
import com.mk.mktail.bean.TbItem;
import com.mk.mktail.utils.DebugUtils;
import com.youth.banner.Banner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws. onDetach
 * clears the listener, so each call to it here is null-checked first.
 */
public class GoodsDetailFragment extends Fragment {
    private TextView tv, goodsTitle, goodsAddress, detailInfo, oldPrice;
    private Banner banner;
    private ViewPager vp;
    private ImageView btnPlay, btnThreeD;

    /**
     * Keys in the arguments Bundle for the photo list, the GoodsGroupInfo and the sku id, in that
     * order.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private int real_height;

    private ArrayList<ImageItem> photoLists;
    private FrameLayout.LayoutParams mFrameLayoutParams;

    private RecyclerView mRecyclerView;
    private RvSimpleAdapter mAdapter;
    private List<String> datas = new ArrayList<>();
    private List<String> images;
    private TextView model;
    private GoodsGroupInfo goodsGroupInfo;
    private String skuId;
    /**
     * When the item list is present, both fields point to the same list; itemListBeans is the one
     * handed to the selection dialog.
     */
    private ArrayList<TbItem> goodsSpec, itemListBeans;

    /**
     * mCurrentBean is the spec picked last. defaultItem is the first entry of the item list; it
     * gates showSelectDialog and supplies the seller and goods ids for the 3D view.
     */
    private TbItem mCurrentBean, defaultItem;

    private TextView good_price;

    private OnFragmentInteractionListener mListener;
    /**
     * scrollY is the running sum of every dy since the scroll listener was added. banner_height is
     * sampled from the pager only when that sum is exactly 0.
     */
    private int scrollY;
    private int banner_height;

    public GoodsDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param photoLists param1.
     * @param goodsGroupInfo param2.
     * @return A new instance of fragment GoodsDetailFragment.
     */
    public static GoodsDetailFragment newInstance(ArrayList<ImageItem> photoLists, GoodsGroupInfo goodsGroupInfo,String skuId) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        // Values go through the arguments Bundle rather than fields, so they come back when the
        // system recreates the fragment. GoodsGroupInfo must be Serializable and ImageItem
        // Parcelable for these calls.
        args.putParcelableArrayList(ARG_PARAM1, photoLists);
        args.putSerializable(ARG_PARAM2, goodsGroupInfo);
        args.putString(ARG_PARAM3,skuId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null, and onViewCreated calls photoLists.size()
        // without a check, so the fragment has to be built through newInstance.
        if (getArguments() != null) {
            photoLists = getArguments().getParcelableArrayList(ARG_PARAM1);
            goodsGroupInfo = (GoodsGroupInfo) getArguments().getSerializable(ARG_PARAM2);
            skuId = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here pairs with unregistering in onDestroyView, so updateInfo gets events
        // only while the view exists.
        EventBus.getDefault().register(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        BrandAdapter brandAdapter = new BrandAdapter();
        mRecyclerView.setAdapter(brandAdapter);
        // The parent is passed only so the header gets matching layout params; it is not attached
        // there but added as the adapter's header, so it scrolls with the list.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.fragment_goods_detail, (ViewGroup) mRecyclerView.getParent(), false);
        brandAdapter.addHeaderView(header);
        btnPlay = (ImageView) header.findViewById(R.id.btnPlay);
        btnThreeD = (ImageView) header.findViewById(R.id.btnThreeD);
        model = (TextView) header.findViewById(R.id.model);

        vp = (ViewPager) header.findViewById(R.id.vp);
        tv = (TextView) header.findViewById(R.id.tv);
        good_price = (TextView) header.findViewById(R.id.good_price);
        goodsTitle = (TextView) header.findViewById(R.id.goodsTitle);
        goodsAddress = (TextView) header.findViewById(R.id.goodsAddress);
        detailInfo = (TextView) header.findViewById(R.id.detailInfo);
        oldPrice = (TextView) header.findViewById(R.id.oldPrice);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the third of five photos shows "3/5".
                tv.setText(position + 1 + "/" + photoLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        PicVpAdapter picVpAdapter = new PicVpAdapter(getContext(), photoLists);
        vp.setAdapter(picVpAdapter);
        // The counter is set once before any page change. It is hidden with INVISIBLE, which keeps
        // its space, only when there is exactly one photo.
        tv.setText(vp.getCurrentItem() + 1 + "/" + photoLists.size());
        tv.setVisibility(photoLists.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        // Collects the attribute:value pairs that end up in detailInfo.
        StringBuffer stringBuffer = new StringBuffer();
        if (goodsGroupInfo != null && goodsGroupInfo.getData() != null) {
            if (goodsGroupInfo.getData().getGoodsAll() != null) {
                if (goodsGroupInfo.getData().getGoodsAll().getGoods() != null) {
                    // The cast succeeds only if getItemList returns an ArrayList at runtime.
                    itemListBeans = (ArrayList<TbItem>) goodsGroupInfo.getData().getGoodsAll().getItemList();
                    if (itemListBeans != null) {
                        goodsSpec = itemListBeans;
                        defaultItem = goodsSpec.get(0);
                    }
                    good_price.setText(goodsGroupInfo.getData().getGoodsAll().getGoods().getPriceShow());
                    // The empty-string prefix turns the price into text, whatever its type.
                    oldPrice.setText("" + goodsGroupInfo.getData().getGoodsAll().getGoods().getPrice());
                    goodsTitle.setText(goodsGroupInfo.getData().getGoodsAll().getGoods().getGoodsName());
                }
                if (goodsGroupInfo.getData().getGoodsAll().getTbSellerLogistics() != null) {
                    goodsAddress.setText(goodsGroupInfo.getData().getGoodsAll().getTbSellerLogistics().getSendAddress());
                }
                if (goodsGroupInfo.getData().getGoodsAll().getGoodsDesc() != null) {
                    String customAttributeItems = goodsGroupInfo.getData().getGoodsAll().getGoodsDesc().getCustomAttributeItems();
                    if (!TextUtils.isEmpty(customAttributeItems)) {
                        DebugUtils.getDebugUtils().d("hhh","customAttributeItems="+customAttributeItems);
                        // Text that is itself escaped as a JSON string is unescaped first, e.g.
                        // [{\"attribute\":\"Color\"}] becomes [{"attribute":"Color"}].
                        Type attributeItemsType = new TypeToken<List<AttributeItems>>() {
                        }.getType();
                        Gson gson = new Gson();
                        try {
                            // The parsed result is discarded; this call only tests whether the
                            // text is already a plain JSON array.
                            gson.fromJson(customAttributeItems, attributeItemsType);
                        } catch (JsonSyntaxException e) {
                            // Wrapping the text in quotes and reading it as a String makes Gson
                            // undo the backslash escapes.
                            customAttributeItems = gson.fromJson("\"" + customAttributeItems + "\"", String.class);
                        }
                        DebugUtils.getDebugUtils().d("hhh","customAttributeItems="+customAttributeItems);
                        List<AttributeItems> attributeItems = gson.fromJson(customAttributeItems, attributeItemsType);
                        if (attributeItems != null) {
                            for (int a = 0; a < attributeItems.size(); a++) {
                                AttributeItems items = attributeItems.get(a);
                                // The separator goes only between pairs, so Color:Red and Size:M
                                // give "Color:Red ; Size:M".
                                if (a != attributeItems.size() - 1) {
                                    stringBuffer.append(items.getAttribute() + ":" + items.getValue() + " ; ");
                                } else {
                                    stringBuffer.append(items.getAttribute() + ":" + items.getValue());
                                }
                            }
                        }
                    }

                    // The play button is made visible and wired only when the video string is
                    // non-empty; otherwise it keeps its layout visibility.
                    final String video = goodsGroupInfo.getData().getGoodsAll().getGoodsDesc().getDetailsVedio();
                    if (!TextUtils.isEmpty(video)) {
                        btnPlay.setVisibility(View.VISIBLE);
                        btnPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyApplication.get(), VideoPlayActivity.class);
                                // VideoPlayActivity receives the video address under the "url"
                                // extra.
                                intent.putExtra("url", video);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    }
                }
                // This is set even when nothing was appended, which leaves detailInfo empty.
                detailInfo.setText(stringBuffer.toString());

                // The 3D button appears only when a sku id was passed and it matches an item id as
                // text, ignoring case; skuId "1024" matches an item whose id is 1024.
                if (!TextUtils.isEmpty(skuId)) {
                    if (goodsGroupInfo != null && goodsGroupInfo.getData() != null) {
                        if (goodsGroupInfo.getData().getGoodsAll() != null) {
                            if (goodsGroupInfo.getData().getGoodsAll().getItemList() != null) {
                                List<TbItem> itemListBeans = goodsGroupInfo.getData().getGoodsAll().getItemList();
                                // defaultItem is the first item, not the one that matched. The 3D
                                // view gets that item's seller and goods ids together with skuId.
                                defaultItem = itemListBeans.get(0);
                                boolean found = false;
                                DebugUtils.getDebugUtils().d("GoodsDetail", "my skuId = " + skuId);
                                for (TbItem tbItem : itemListBeans) {
                                    DebugUtils.getDebugUtils().d("GoodsDetail", "other skuId = " + tbItem.getId());
                                    if (skuId != null && skuId.equalsIgnoreCase("" + tbItem.getId())) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (found) {
                                    btnThreeD.setVisibility(View.VISIBLE);
                                    btnThreeD.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (defaultItem != null) {
                                                Intent intent = new Intent(MyApplication.get(), UnityActivity.class);
                                                intent.putExtra("seller_id", defaultItem.getSellerId());
                                                intent.putExtra("goodsId", "" + defaultItem.getGoodsId());
                                                intent.putExtra("id", skuId);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive while the content moves up, so scrollY grows as the user scrolls
                // down.
                scrollY = scrollY + dy;
                // The pager height is read only at the very top, where the pager has its full
                // layout.
                if (scrollY == 0) {
                    banner_height = vp.getHeight();
                }
                // The margin changes only while scrollY is below the pager height; past that it
                // keeps its last value.
                if (scrollY < banner_height) {
                    if (vp!=null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vp.getLayoutParams();
                        // Parallax: with scrollY 300 the margin becomes 200, so the pager moves
                        // down 200 while the list moves up 300, and on screen it rises only 100.
                        int top = (int) ((double) scrollY / (double) 1.5);
                        layoutParams.topMargin = top;
                        DebugUtils.getDebugUtils().e("tag","topMargin="+scrollY/2);
                        vp.setLayoutParams(layoutParams);
                    }
                }

                if (mListener != null) {
                    Uri uri = new Uri.Builder().scheme("scheme").fragment("DetailFragment").authority("authority").appendQueryParameter("rv_scrollY", scrollY + "").
                            appendQueryParameter("banner_height", banner_height + "").build();
                    mListener.onFragmentInteraction(uri);
                }
            }
        });

        // The spec row in the header opens the selection dialog.
        header.findViewById(R.id.showSelectedDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectDialog();
            }
        });
    }

    /**
     * Called when a TbItem is posted; shows its model.
     *
     * @param item the selected item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(TbItem item) {
        // A null event is ignored, so mCurrentBean keeps its previous value.
        if (item!=null){
            mCurrentBean = item;
            model.setText(mCurrentBean.getModel());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super matches the registration in onViewCreated. A recreated view
        // registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void showSelectDialog() {
        // With no item list there is nothing to choose from, so no dialog opens.
        if (defaultItem == null) return;
        ShoppingSelectedFragment selectedDialog = ShoppingSelectedFragment.newInstance(0, itemListBeans);
        selectedDialog.show(getChildFragmentManager(), selectedDialog.getTag());
        // The listener is set after show(); the callback runs later, when the user confirms a
        // choice in the dialog.
        selectedDialog.setOnGoodAddCartListener(new ShoppingSelectedFragment.OnGoodAddCartListener() {
            @Override
            public void add(int specIndex, TbItem mTbItem, int count, long id) {
                // mCurrentBean takes the dialog's item even when it is null; only the model text
                // update is skipped in that case.
                mCurrentBean =mTbItem;
                if (mCurrentBean!=null){
                    model.setText(mCurrentBean.getModel());
                }
                if (mListener!=null){
                    mListener.selectSpec(specIndex, mTbItem, count, id);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * onFragmentInteraction carries the scroll state described above. selectSpec passes the
         * dialog's spec index, item, count and id unchanged.
         */
        void onFragmentInteraction(Uri uri);

        void selectSpec(int position,TbItem tbItem,int count,long goodsCartId);
    }
}
