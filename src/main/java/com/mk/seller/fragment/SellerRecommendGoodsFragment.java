/*
 * Shows a full-screen dialog where a seller browses goods by category or keyword and picks one to
 * hand back to a listener. When the view is created, the category tree is fetched and bound to an
 * expandable list, and goods for the first category are queried. Expanding a group, tapping a
 * child or searching replaces the goods list with a fresh first page. Paging shares the search
 * map, page, total and currentSize fields: a new query resets them, and each load-more request
 * reuses the stored id, name and rows with the next page number. The goods adapter reports the
 * tapped row, and the select button passes it to the listener given to setOnGoodsSelectedListener.
 */
package com.mk.seller.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.ExtendableListViewAdapter;
import com.mk.mktail.bean.FindProdectCommboList;
import com.mk.mktail.utils.DebugUtils;
import com.mk.seller.adapter.GoodsComboListAdapter;
import com.mk.seller.bean.GoodsComboListInfo;
import com.mk.seller.utils.SellerRequestManager;

import java.util.HashMap;
import java.util.List;

/**
 * Implements OnClickListener itself, so the close, cancel and select buttons share one switch in
 * onClick.
 */
public class SellerRecommendGoodsFragment extends DialogFragment implements View.OnClickListener {
    private Button cancelBtn;
    private Button selectBtn;
    private RecyclerView findGoodsList;
    private Button btnSearch;
    private EditText inputKeyWord;
    private ExpandableListView expandableListView;
    /**
     * Category groups from the last category response; the expand and child-click handlers index
     * into it by group and child position, so it must match what the expandable adapter shows.
     */
    private List<FindProdectCommboList.DataBean> mCurrentListBean;
    private ExtendableListViewAdapter expandableListAdapter;
    /**
     * Query parameters sent for the goods list: id, name, page and rows. loadMore changes only
     * page, so the id and name of the last query carry over to later pages.
     */
    private HashMap<String, String> searchMap;
    private GoodsComboListAdapter findThreeDGoodsAdapter;
    /**
     * Result count from the last goods response, compared against currentSize to decide whether
     * another page exists.
     */
    int total;
    /**
     * Adapter item count after the last page was added.
     */
    private int currentSize;
    private Context mContext;
    /**
     * Receives the chosen row when select is pressed; while it is unset, select only shows the
     * toast.
     */
    private GoodsComboListAdapter.OnGoodsSelectedListener onGoodsSelectedListener;
    /**
     * Last row reported by the goods adapter; no new query clears it, so a pick made in an earlier
     * search still counts when select is pressed.
     */
    private GoodsComboListInfo.DataBean.RowsBean selectBean;
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0FFFFFF0));
        // Resizes the dialog for the soft keyboard and asks for the keyboard to show, so the
        // keyword field stays visible while typing.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Loads the category tree with the seller authorization and fills the expandable list. It then
     * queries goods for the first category, if there is one.
     */
    public void setSellerId() {
        // Called from initView after expandableListAdapter is created, so the null check in the UI
        // runnable normally passes.
        SellerRequestManager.findAll(getActivity(), MyApplication.get().getSellerAuthorization(), new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findProductTypeComboList onSuccess=" + response.body());
                final FindProdectCommboList findProdectCommboList = JSONObject.parseObject(response.body(), FindProdectCommboList.class);
                if (findProdectCommboList != null) {
                    if (getActivity() != null) {
                        // The adapter update is posted to the UI thread, but the first-category
                        // query below starts at once rather than after the runnable runs.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (expandableListAdapter!=null){
                                    mCurrentListBean = findProdectCommboList.getData();
                                    expandableListAdapter.setChildString(mCurrentListBean);

                                }
                            }
                        });
                        // Passing null as the name stores "" in the search map, so this first
                        // query filters by category id only.
                        if (findProdectCommboList.getData() != null && !findProdectCommboList.getData().isEmpty()) {
                            findThreeDGoodsByProductTypeIdAndName(findProdectCommboList.getData().get(0).getId(), null);
                        }
                    }

                }

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Hides the keyboard for the window that holds the given view; used when the search action key
     * is pressed.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_seller_recommend_goods, container, false);
        initView(view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // hides the dialog title
        // Taps outside do not close the dialog; only close, cancel or a completed select dismiss
        // it.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER; // centers the dialog on screen
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT; // full screen width
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT; // full screen height

        window.setAttributes(windowParams);
        return view;
    }

    /**
     * Wires the buttons, search field, goods list and category list, then starts loading
     * categories. The goods adapter must exist before setSellerId, because its callback may query
     * goods.
     */
    private void initView(View view) {
        cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        selectBtn= view.findViewById(R.id.selectBtn);
        selectBtn.setOnClickListener(this);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        inputKeyWord = view.findViewById(R.id.inputKeyWord);
        findGoodsList = view.findViewById(R.id.findGoodsList);
        btnSearch = view.findViewById(R.id.btnSearch);
        view.findViewById(R.id.btnClose).setOnClickListener(this);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All groups are collapsed before a keyword search so no category stays open;
                // collapsing does not fire the expand listener, so no category query is sent.
                int groupCount = expandableListAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.collapseGroup(i);
                }

                if (!TextUtils.isEmpty(inputKeyWord.getText().toString())) {
                    // A keyword search sends an empty id, so it is not limited to a category; an
                    // empty field sends nothing.
                    findThreeDGoodsByProductTypeIdAndName("", inputKeyWord.getText().toString());
                }
            }
        });
        findGoodsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchMap = new HashMap<>();
        findThreeDGoodsAdapter = new GoodsComboListAdapter();
        findGoodsList.setAdapter(findThreeDGoodsAdapter);
        // Attached to the list, so scrolling to the end calls requestLoadMoreListener.
        findThreeDGoodsAdapter.setOnLoadMoreListener(requestLoadMoreListener, findGoodsList);
        findThreeDGoodsAdapter.setOnGoodsSelectedListener(new GoodsComboListAdapter.OnGoodsSelectedListener() {
            @Override
            public void select(GoodsComboListInfo.DataBean.RowsBean selectBean) {
                SellerRecommendGoodsFragment.this.selectBean = selectBean;

            }
        });
        expandableListView = view.findViewById(R.id.expandableListView);
        expandableListAdapter = new ExtendableListViewAdapter();
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                int groupCount = expandableListAdapter.getGroupCount();
                // Keeps one group open by collapsing every other group, then queries the expanded
                // group's own id with an empty name.
                for (int position = 0; position < groupCount; position++) {
                    if (position != i) {
                        expandableListView.collapseGroup(position);
                    }
                }
                findThreeDGoodsByProductTypeIdAndName(mCurrentListBean.get(i).getId(), "");

            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                findThreeDGoodsByProductTypeIdAndName(mCurrentListBean.get(i).getChildren().get(i1).getId(), "");
                // Returning true marks the click as handled.
                return true;
            }
        });
        inputKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key starts a query; other editor actions return false so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(inputKeyWord);
                    if (!TextUtils.isEmpty(inputKeyWord.getText().toString())) {
                        if (!TextUtils.isEmpty(inputKeyWord.getText().toString())) {
                            findThreeDGoodsByProductTypeIdAndName("", inputKeyWord.getText().toString());
                        }
                    }

                    return true;
                }
                return false;
            }
        });
        setSellerId();
    }

    BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            DebugUtils.getDebugUtils().d("hhh", "onLoadMoreRequested--" + "currentSize=" + (currentSize - 1) + "---total=" + total);
            // Asks for another page while the item count minus one is below total. With rows 20
            // and total 45, and a count of the shown rows plus one: after page 1 the count is 21,
            // and 20 < 45 gives page 2; after page 2 it is 41, and 40 < 45 gives page 3; after
            // page 3 it is 46, 45 < 45 fails, and loadMoreEnd(true) stops paging.
            if (currentSize - 1 < total) {
                // page is raised before the request, so loadMore sends the next page number.
                page++;
                loadMore();
            } else {
                findThreeDGoodsAdapter.loadMoreEnd(true);

            }
        }
    };
    /**
     * Page number of the last requested goods page; each new query resets it to 1.
     */
    private int page = 1;
    /**
     * Page size that each new query sends as rows; loadMore relies on the value already stored in
     * searchMap.
     */
    int rows = 20;

    /**
     * Requests the page in page using the id, name and rows kept in searchMap, then appends the
     * rows to the adapter rather than replacing them.
     */
    private void loadMore() {
        DebugUtils.getDebugUtils().d("RequestManager", "AllOrderFragment currentSize=" + currentSize + "--" + "total=" + total);
        searchMap.put("page", "" + page);
        SellerRequestManager.findGoodsComboList(getActivity(), MyApplication.get().getSellerAuthorization(), searchMap, new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findGoodsComboList onSuccess=" + response.body());
                final GoodsComboListInfo findThreeDGoodsInfo = JSONObject.parseObject(response.body(), GoodsComboListInfo.class);

                if (findThreeDGoodsInfo != null) {
                    if (getActivity() != null) {
                        if (findThreeDGoodsAdapter != null) {
                            // total is written in the callback, before the posted runnable adds
                            // rows and updates currentSize.
                            total = findThreeDGoodsInfo.getData().getTotal();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    findThreeDGoodsAdapter.addData(findThreeDGoodsInfo.getData().getRows());
                                    currentSize = findThreeDGoodsAdapter.getItemCount();
                                    // Marks the current load-more as done, so the adapter can ask
                                    // for the next page later.
                                    findThreeDGoodsAdapter.loadMoreComplete();
                                }
                            });
                        }

                    }

                }

            }
        });
    }

    /**
     * Starts a new goods query: it clears the list, resets paging and sends page 1 for the given
     * category id and name, storing null or empty values as "".
     */
    private void findThreeDGoodsByProductTypeIdAndName(String productTypeId, String productTypeName) {
        DebugUtils.getDebugUtils().d("hhh", "onLoadMoreRequested findThreeDGoodsByProductTypeIdAndName");
        if (searchMap == null) {
            searchMap = new HashMap<>();
        }
        // The early return applies only when both stored entries are the very String objects
        // passed in, since == compares references; then the list is kept and no request is sent.
        if (searchMap.containsKey("id") && searchMap.containsKey("name")) {
            if (searchMap.get("id") == productTypeId && searchMap.get("name") == productTypeName) {
                return;
            }
        }
        // Clearing first means rows from the previous query never mix with the new first page.
        findThreeDGoodsAdapter.clearData();
        // Detaching and re-attaching the load-more listener after clearing re-arms paging for the
        // new list, which an earlier loadMoreEnd may have stopped.
        findThreeDGoodsAdapter.setOnLoadMoreListener(null, findGoodsList);
        findThreeDGoodsAdapter.setOnLoadMoreListener(requestLoadMoreListener, findGoodsList);
        if (!TextUtils.isEmpty(productTypeId)) {
            searchMap.put("id", productTypeId);
        } else {
            searchMap.put("id", "");
        }
        if (TextUtils.isEmpty(productTypeName)) {
            searchMap.put("name", "");
        } else {
            searchMap.put("name", productTypeName);
        }
        // page, the page parameter and rows are written before the request, so later loadMore
        // calls continue from this query.
        page = 1;
        searchMap.put("page", "" + page);
        searchMap.put("rows", "" + rows);
        SellerRequestManager.findGoodsComboList(getActivity(), MyApplication.get().getSellerAuthorization(), searchMap, new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findGoodsComboList onSuccess=" + response.body());
                final GoodsComboListInfo findThreeDGoodsInfo = JSONObject.parseObject(response.body(), GoodsComboListInfo.class);
                if (findThreeDGoodsInfo != null) {
                    if (getActivity() != null) {
                        if (findThreeDGoodsAdapter != null) {
                            total = findThreeDGoodsInfo.getData().getTotal();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Rows go into the just-cleared adapter; currentSize then
                                    // feeds the next load-more check.
                                    findThreeDGoodsAdapter.addData(findThreeDGoodsInfo.getData().getRows());
                                    currentSize = findThreeDGoodsAdapter.getItemCount();
                                    findThreeDGoodsAdapter.loadMoreComplete();
                                }
                            });
                        }

                    }

                }

            }
        });
    }
    /**
     * Close and cancel share the dismiss branch; select hands the stored row to the listener and
     * dismisses only when both are present.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnClose:
            case R.id.cancelBtn:
                dismiss();
                break;
            case R.id.selectBtn:
                if (onGoodsSelectedListener!=null&&selectBean!=null){
                    onGoodsSelectedListener.select(selectBean);
                    dismiss();
                    return;
                }
                // Without a listener or a picked row, the dialog stays open and a short toast
                // prompt is shown.
                Toast.makeText(mContext, "请至少选择一个商品", Toast.LENGTH_SHORT).show();

                break;
        }
    }


    /**
     * Must be set before select is pressed; the listener receives the row last chosen in the goods
     * adapter.
     */
    public void setOnGoodsSelectedListener(GoodsComboListAdapter.OnGoodsSelectedListener onGoodsSelectedListener) {
        this.onGoodsSelectedListener = onGoodsSelectedListener;
    }
}
