/*
 * Builds the goods detail screen as a vertical pager of child fragments taken from the
 * GoodsGroupInfo in the arguments. When the goods description has an image list, a
 * GoodsDetailFragment for those images becomes the first page. A DetailNextFragment holding the
 * HTML introduction and the video URL follows it. Without goods data, a single empty
 * DetailNextFragment is shown. Each page change is reported to the host activity as a Uri carrying
 * the page index, so the host must implement the listener declared here.
 */
package com.mk.mktail.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mk.mktail.R;
import com.mk.mktail.adapter.VPAdapter;
import com.mk.mktail.bean.GoodsGroupInfo;
import com.mk.mktail.bean.ImageItem;
import com.mk.mktail.view.goodsdetail.VerViewPager;

import java.util.ArrayList;
import java.util.List;

public class DetailTotalFragment extends BaseImmersionFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private GoodsGroupInfo goodsGroupInfo;
    private String skuId;

    private OnFragmentInteractionListener mListener;

    VerViewPager vp;

    FragmentManager fm;

    List<Fragment> fgList = new ArrayList<>();

    VPAdapter mVPAdapter;

    /**
     * Index of the page last selected in the pager. It starts at 0, the first page.
     */
    int which_page = 0;

    public DetailTotalFragment() {
        // Required empty public constructor
    }

    /**
     * The goods info is put into the arguments with putSerializable, so this relies on
     * GoodsGroupInfo being Serializable to be saved and restored with the fragment.
     */
    public static DetailTotalFragment newInstance(GoodsGroupInfo goodsGroupInfo, String skuId) {
        DetailTotalFragment fragment = new DetailTotalFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, goodsGroupInfo);
        args.putString(ARG_PARAM2, skuId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodsGroupInfo = (GoodsGroupInfo) getArguments().getSerializable(ARG_PARAM1);
            skuId = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_total;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vp = (VerViewPager) view.findViewById(R.id.ver_vp);
        // The child fragment manager is used because the pages belong to this fragment rather than
        // to the activity.
        fm = getChildFragmentManager();
        // fgList is a field that outlives the view, so it is emptied before the pages are rebuilt.
        // Otherwise a recreated view would list each page twice.
        fgList.clear();

        if (goodsGroupInfo != null && goodsGroupInfo.getData() != null && goodsGroupInfo.getData().getGoodsAll().getGoodsDesc() != null) {
            String image = goodsGroupInfo.getData().getGoodsAll().getGoodsDesc().getItemImages();
            if (!TextUtils.isEmpty(image)) {
                // Every backslash is stripped from the stored image string before it is parsed as
                // a JSON array of ImageItem.
                image = image.replace("\\", "");
                image = image.replace("\\/", "");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<ImageItem> type, so Gson
                // builds each element as an ImageItem.
                ArrayList<ImageItem> imgList = gson.fromJson(image, new TypeToken<List<ImageItem>>() {
                }.getType());
                fgList.add(GoodsDetailFragment.newInstance(imgList, goodsGroupInfo, skuId));
            }

            String content = goodsGroupInfo.getData().getGoodsAll().getGoodsDesc().getIntroduction();
            fgList.add(DetailNextFragment.newInstance(content, goodsGroupInfo.getData().getGoodsAll().getGoodsDesc().getDetailsVedio()));

        } else {
            // Empty strings make DetailNextFragment skip loading, so this lone page shows only its
            // tips header.
            fgList.add(DetailNextFragment.newInstance("", ""));
        }

        mVPAdapter = new VPAdapter(fm, fgList);
        vp.setAdapter(mVPAdapter);

        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // which_page only changes here, so it always holds the last selected page.
                which_page = position;
                if (mListener != null) {
                    Uri uri = new Uri.Builder()
                            .scheme("scheme")
                            .fragment("DetailTotalFragment")
                            .authority("authority")
                            .appendQueryParameter("which_page", "" + which_page)
                            .build();
                    mListener.onFragmentInteraction(uri);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws a RuntimeException.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    @Override
    protected void initView(View view) {

    }
}
