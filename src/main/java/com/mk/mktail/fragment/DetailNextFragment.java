/*
 * Shows the rich-text part of a goods detail: an HTML introduction from the arguments is rendered
 * in a WebView, with image tags rewritten so pictures fit the screen width. The factory stores the
 * HTML and a video URL in the arguments bundle, and onCreate reads them back. initView finds the
 * WebView, and loadData renders the HTML into it. onViewCreated sizes a tips header to sit below
 * the status bar of the hosting DetailGoodsActivity, and the host must implement the listener
 * interface declared here.
 */
package com.mk.mktail.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.activity.DetailGoodsActivity;

/**
 * 商品详情图文
 */
public class DetailNextFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "detail";
    private static final String ARG_PARAM2 = "video_url";

    private String mParam1;
    private TextView tv_tips;
    private ViewGroup.LayoutParams layoutParams;
    private String video_url;
    private WebView introduction;

    private OnFragmentInteractionListener mListener;

    public DetailNextFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 HTML introduction.
     * @param param2 Video url.
     * @return A new instance of fragment DetailNextFragment.
     */
    public static DetailNextFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle rather than the constructor, so they are still there when
        // the system recreates the fragment through the empty constructor.
        DetailNextFragment fragment = new DetailNextFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            video_url = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_next, container, false);
    }

    @Override
    public void initView(View view) {
        introduction = (WebView) view.findViewById(R.id.introduction);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Null or empty HTML leaves the WebView blank. This method relies on introduction having
        // been found in initView.
        if (!TextUtils.isEmpty(mParam1)) {
            introduction.getSettings().setLoadWithOverviewMode(true);
            // Scale images down to the screen width
            mParam1 = mParam1.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            // After the rewrite, a tag such as <img src="a.png"> reads <img
            // style="max-width:100%;height:auto" src="a.png">, and the result is loaded as UTF-8
            // HTML.
            introduction.loadDataWithBaseURL(null, mParam1, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);

        layoutParams = tv_tips.getLayoutParams();
        // The height is the status-bar height plus 44dp in pixels. For example, a 72px status bar
        // and a dp2px(44) of 132 give 204px. The cast requires the host activity to be a
        // DetailGoodsActivity.
        layoutParams.height = ((DetailGoodsActivity) getActivity()).getStatusBarHeight()
                + DetailGoodsActivity.dp2px(44.0F);
        tv_tips.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail at once with a
        // RuntimeException.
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
        // Dropping the reference on detach stops the fragment from holding on to its former
        // activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
