/*
 * Shows a full-screen dialog where the user picks one goods item from a seller's catalogue.
 * setSellerId stores the seller, loads the product-type tree into an expandable list, then fetches
 * goods for the first type. Expanding a group, clicking a child or searching by keyword each go
 * through findThreeDGoodsByProductTypeIdAndName, which records the query in searchMap and refills
 * the goods RecyclerView. Tapping a goods row only records it in item; the select button hands
 * that item to the listener set via setOnGoodsSelectedListener and closes the dialog. The views
 * must exist before setSellerId's response arrives, or the type tree is not shown.
 */
package com.mk.mktail.fragment;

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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.ExtendableListViewAdapter;
import com.mk.mktail.adapter.FindThreeDGoodsAdapter;
import com.mk.mktail.bean.FindProdectCommboList;
import com.mk.mktail.bean.FindThreeDGoodsInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;

import java.util.HashMap;
import java.util.List;

public class UnitySelectedGoodsFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private RecyclerView findGoodsList;
    private Button btnSearch;
    private EditText inputKeyWord;
    private FindThreeDGoodsAdapter findThreeDGoodsAdapter;
    /**
     * Last query sent, under the keys "productTypeId" and "name". Both values are stored as ""
     * rather than null, and the map is compared against the next query to drop a repeat.
     */
    private HashMap<String, String> searchMap;
    private ExpandableListView expandableListView;
    private ExtendableListViewAdapter expandableListAdapter;
    private String seller_id;
    private Button cancelBtn;
    private Button selectBtn;
    /**
     * Caller's callback, fired only from the select button; the adapter's own listener only
     * updates item.
     */
    private FindThreeDGoodsAdapter.OnGoodsSelectedListener onGoodsSelectedListener;
    /**
     * Stays null until the user taps a goods row, and while null the select button shows a toast
     * instead of closing.
     */
    private FindThreeDGoodsInfo.DataBean item;//选中的商品
    /**
     * Type tree from the last successful combo-list response. Group and child positions in the
     * expandable list index into it, so it must be set together with the adapter data.
     */
    private List<FindProdectCommboList.DataBean> mCurrentListBean;

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Sets the window background to a ColorDrawable of the given ARGB value instead of the
        // dialog theme's default.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0ffffff0));
        // Opens the keyboard with the dialog and resizes the window so the keyword field and list
        // stay above it.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Stores the seller first because every later goods query reads seller_id, then requests the
     * product-type combo list. Call it after the view is created so the adapter exists to receive
     * the tree.
     */
    public void setSellerId(String seller_id) {
        this.seller_id = seller_id;
        RequestManager.findProductTypeComboList(getActivity(), MyApplication.get().getAuthorization(), seller_id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "findProductTypeComboList onSuccess=" + response.body());
                final FindProdectCommboList findProdectCommboList = JSONObject.parseObject(response.body(), FindProdectCommboList.class);
                // Without an activity the fragment is detached, so neither the list update nor the
                // follow-up query runs.
                if (findProdectCommboList != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The tree and mCurrentListBean are set together on the UI thread, so
                            // positions seen by the expand and child-click listeners match the
                            // data.
                            if (null != expandableListAdapter) {
                                mCurrentListBean = findProdectCommboList.getData();
                                expandableListAdapter.setChildString(mCurrentListBean);
                            }
                        }
                    });
                    // Preloads goods for the first product type: data [typeA, typeB] queries
                    // typeA's id with a null name, which is stored as "".
                    if (findProdectCommboList != null && findProdectCommboList.getData() != null
                            && !findProdectCommboList.getData().isEmpty()) {
                        findThreeDGoodsByProductTypeIdAndName(findProdectCommboList.getData().get(0).getId(), null);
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
     * Hides the soft keyboard attached to the window that holds v.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the toast in onClick.
        mContext = getActivity();
        View v = inflater.inflate(R.layout.fragment_unity_selected_goods, container, false);
        initView(v);

        // Must run before the dialog shows its content, which is why it sits here rather than in
        // onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // MATCH_PARENT in both directions makes the dialog fill the screen.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        return v;
    }

    private void initView(View v) {
        cancelBtn = (Button) v.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        selectBtn = (Button) v.findViewById(R.id.selectBtn);
        selectBtn.setOnClickListener(this);
        cancelBtn = (Button) v.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        inputKeyWord = (EditText) v.findViewById(R.id.inputKeyWord);
        findGoodsList = (RecyclerView) v.findViewById(R.id.findGoodsList);
        btnSearch = (Button) v.findViewById(R.id.btnSearch);
        v.findViewById(R.id.btnClose).setOnClickListener(this);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses every group first so no product type appears selected while results
                // come from a keyword search.
                int count = expandableListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    expandableListView.collapseGroup(i);
                }
                // An empty keyword sends nothing and leaves the current list in place; a non-empty
                // one clears the type filter by passing an empty id.
                if (!TextUtils.isEmpty(inputKeyWord.getText().toString())) {
                    findThreeDGoodsByProductTypeIdAndName("", inputKeyWord.getText().toString());
                }
            }
        });
        findGoodsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchMap = new HashMap<>();
        findThreeDGoodsAdapter = new FindThreeDGoodsAdapter();
        findGoodsList.setAdapter(findThreeDGoodsAdapter);
        findThreeDGoodsAdapter.setOnGoodsSelectedListener(new FindThreeDGoodsAdapter.OnGoodsSelectedListener() {
            @Override
            public void select(FindThreeDGoodsInfo.DataBean item) {
                // Only remembers the choice; nothing is sent until the select button is pressed.
                UnitySelectedGoodsFragment.this.item = item;
            }
        });
        expandableListView = (ExpandableListView) v.findViewById(R.id.expandableListView);
        expandableListAdapter = new ExtendableListViewAdapter();
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open at a time.
                int count = expandableListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
                // Expanding a group lists goods of that top-level type with no name filter.
                findThreeDGoodsByProductTypeIdAndName(mCurrentListBean.get(groupPosition).getId(), "");
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // A child narrows the query to the sub-type's id; returning true marks the click
                // as handled.
                findThreeDGoodsByProductTypeIdAndName(mCurrentListBean.get(groupPosition).getChildren().get(childPosition).getId(), "");
                return true;
            }
        });
        inputKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; other actions return false
                // so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(inputKeyWord);
                    if (!TextUtils.isEmpty(inputKeyWord.getText().toString())) {
                        if (TextUtils.isEmpty(inputKeyWord.getText().toString())) {
                            return true;
                        }
                        findThreeDGoodsByProductTypeIdAndName("", inputKeyWord.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Either argument may be null or empty. Both are normalised to "" before storing, so a
     * type-only query sends name "" and a keyword query sends productTypeId "".
     */
    private void findThreeDGoodsByProductTypeIdAndName(String productid, String productname) {
        if (null == searchMap) searchMap = new HashMap<>();
        // Skip the request when the stored search is the very same one
        if (!(!searchMap.containsKey("productTypeId") || !searchMap.containsKey("name") || searchMap.get("productTypeId") != productid || searchMap.get("name") != productname))
            return;
        // Reaching here means a key was missing or a stored value differed from its argument. A
        // null argument never equals the stored "", so calls passing null always continue, such as
        // the preload in setSellerId.
        if (!TextUtils.isEmpty(productid)) {
            searchMap.put("productTypeId", productid);
        } else {
            searchMap.put("productTypeId", "");
        }
        if (TextUtils.isEmpty(productname)) {
            searchMap.put("name", "");
        } else {
            searchMap.put("name", productname);
        }

        // Sends the seller id stored by setSellerId along with both searchMap entries.
        RequestManager.findThreeDGoodsByProductTypeIdAndName(getActivity(), MyApplication.get().getAuthorization(), seller_id, searchMap,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.getDebugUtils().d("RequestManager", "findThreeDGoodsByProductTypeIdAndName onSuccess=" + response.body());
                        final FindThreeDGoodsInfo findThreeDGoodsInfo = JSONObject.parseObject(response.body(), FindThreeDGoodsInfo.class);
                        if (findThreeDGoodsInfo != null && getActivity() != null && null != findThreeDGoodsAdapter) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Replaces rather than appends, so each response shows only
                                    // its own query's goods.
                                    findThreeDGoodsAdapter.clearData();
                                    findThreeDGoodsAdapter.addData(findThreeDGoodsInfo.getData());
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Cancel and the close icon dismiss without notifying the listener.
        switch (view.getId()) {
            case R.id.cancelBtn:
            case R.id.btnClose:
                dismiss();
                break;
            case R.id.selectBtn:
                // The toast also appears when no listener was registered, so the dialog stays open
                // until both a listener and a tapped item exist.
                if (null == onGoodsSelectedListener || item == null) {
                    Toast.makeText(mContext, "请至少选择一个商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                onGoodsSelectedListener.select(item);
                dismiss();
                break;
        }
    }

    /**
     * Register before the user presses select; the listener receives the data bean of the last
     * tapped row.
     */
    public void setOnGoodsSelectedListener(FindThreeDGoodsAdapter.OnGoodsSelectedListener onGoodsSelectedListener1) {
        onGoodsSelectedListener = onGoodsSelectedListener1;
    }
}
