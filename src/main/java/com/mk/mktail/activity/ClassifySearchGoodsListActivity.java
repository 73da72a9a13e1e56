/*
 * Runs a keyword goods search screen with two panels: a search panel showing the saved keyword
 * history as tags, and a results panel with a four-way sort bar and a paged list. A search can
 * start from the launch keyword, the keyboard search action, the search button or a history tag.
 * Each of these resets pageNo to 1, clears the list and calls search(), which rebuilds hashMap and
 * passes it to doSearch(). doSearch() sends hashMap through RequestManager, appends the returned
 * rows and may store the keyword, after which initData() rebuilds the tags. Sort picks and
 * load-more share hashMap, pageNo, total and currentSize, so paging continues with the parameters
 * of the last request.
 */
package com.mk.mktail.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.SearchConditionAdapter;
import com.mk.mktail.adapter.SearchGoodsAdapter;
import com.mk.mktail.bean.EventMessageBean;
import com.mk.mktail.bean.SearchInfo;
import com.mk.mktail.sqlite.KeyWordDataUtils;
import com.mk.mktail.sqlite.KeyWordInfo;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;
import com.mk.mktail.view.dialog.DialogUtils;
import com.mk.mktail.view.flowlayout.FlowLayout;
import com.mk.mktail.view.flowlayout.TagAdapter;
import com.mk.mktail.view.flowlayout.TagFlowLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifySearchGoodsListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SearchGoodsAdapter mAdapter;
    /**
     * pageSize stays 10. pageNo is the 1-based page sent next and is set back to 1 by every new
     * search or sort pick.
     */
    private int pageSize = 10, pageNo = 1;
    /**
     * Parameters of the current query. search() and each sort pick refill it from scratch, and
     * load-more edits it in place.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private RecyclerView searchList;
    /**
     * Result count from the latest successful response, compared with currentSize to decide
     * whether another page exists.
     */
    private int total;
    private int currentSize;
    private SearchConditionAdapter searchConditionAdapter;
    private QMUILinearLayout qmuiLayout;
    private LinearLayout searchResultLayout;
    private TagFlowLayout tagFlowLayout;
    private List<SearchInfo.DataBean.BrandListBean> searchLists;
    private TagAdapter<String> tagAdapter;
    private TextView ivSearch;
    private EditText categoryTitle;
    /**
     * keywords is the term sent with each request. orginStr is only set from the launch extra and
     * never changed, so it marks the term the screen was opened with.
     */
    private String keywords;
    private String orginStr;

    @Override
    protected void initView() {
        mImmersionBar.titleBarMarginTop(R.id.home_searchs)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Both fields come from the same extra. Without it, keywords stays null and initView ends
        // on the history panel.
        if (getIntent() != null && getIntent().hasExtra("keywords")) {
            keywords = getIntent().getStringExtra("keywords");
            orginStr = getIntent().getStringExtra("keywords");
        }
        // 搜索模块
        qmuiLayout = findViewById(R.id.qmuiLayout);
        searchResultLayout = findViewById(R.id.searchResultLayout);
        tagFlowLayout = findViewById(R.id.flowlayout);
        ivSearch = findViewById(R.id.ivSearch);
        ivSearch.setOnClickListener(this);
        findViewById(R.id.searchBack).setOnClickListener(this);
        findViewById(R.id.deleteHistory).setOnClickListener(this);
        // Rounds the search panel corners by 15 dp, converted to pixels for the current screen.
        int radius = QMUIDisplayHelper.dp2px(mContext, 15);
        qmuiLayout.setRadius(radius, 3);
        searchList = findViewById(R.id.searchList);
        searchList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The select callback matches these labels by their text, so renaming one here stops its
        // branch from running. Index 0 is the default the searches reselect.
        String[] category = {"综合", "销量", "信用", "价格"};
        searchConditionAdapter = new SearchConditionAdapter(this, category);
        searchList.setAdapter(searchConditionAdapter);

        // A view keeps one click listener, so this replaces the activity listener registered above
        // for the same view. Both simply finish the screen.
        findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        categoryTitle = findViewById(R.id.categoryTitle);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchGoodsAdapter(R.layout.item_classify_search_goodslist);
        recyclerView.setAdapter(mAdapter);
        // The field initializer for loadMoreListener has already run by the time any instance
        // method runs, so the listener is not null here.
        mAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        categoryTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. With an empty field the keyboard is
                // hidden and true is still returned, but no search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(categoryTitle);
                    if (!TextUtils.isEmpty(categoryTitle.getText().toString())) {
                        keywords = categoryTitle.getText().toString();
                        categoryTitle.clearFocus();
                        hideKeyboard(categoryTitle);
                        isShowSearch(false);
                        // Puts the sort bar back on its first label so it matches the default
                        // parameters that search() sends.
                        searchConditionAdapter.setSelectedIndex(0);
                        pageNo = 1;
                        mAdapter.clearData();
                        ivSearch.setVisibility(View.INVISIBLE);
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
        categoryTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the field brings back the history panel and the search button. Every
                // search path clears focus to switch back to the results.
                if (hasFocus) {
                    ivSearch.setVisibility(View.VISIBLE);
                    isShowSearch(true);
                }
            }
        });
        searchConditionAdapter.setSelectedListener(new SearchConditionAdapter.SelectedListener() {
            @Override
            public void select(String name, String sort) {
                // Every sort pick restarts from page 1 with an empty parameter map. sort is added
                // only when the adapter supplies a non-empty value.
                mAdapter.clearData();
                hashMap.clear();
                pageNo = 1;
                DebugUtils.getDebugUtils().d("RequestManager", "select=" + name + "--sort=" + sort);
                if (!TextUtils.isEmpty(sort)) {
                    hashMap.put("sort", sort);
                }
                // The credit and price labels add a sortField, the sales label adds none, and the
                // default label goes through search().
                if (name.equalsIgnoreCase("信用")) {
                    hashMap.put("keywords", keywords);
                    hashMap.put("sortField", "sellerCredit");
                    hashMap.put("pageSize", pageSize);
                    hashMap.put("pageNo", pageNo);
                    doSearch();
                } else if (name.equalsIgnoreCase("综合")) {
                    mAdapter.clearData();
                    search();
                } else if (name.equalsIgnoreCase("销量")) {
                    hashMap.put("keywords", keywords);
                    hashMap.put("pageSize", pageSize);
                    hashMap.put("pageNo", pageNo);
                    doSearch();
                } else if (name.equalsIgnoreCase("价格")) {
                    hashMap.put("keywords", keywords);
                    hashMap.put("sortField", "price");
                    hashMap.put("pageSize", pageSize);
                    hashMap.put("pageNo", pageNo);
                    doSearch();
                }
            }
        });
        // With no launch keyword the screen opens on the history panel. Otherwise it fills the
        // field, shows the results panel and searches at once.
        if (TextUtils.isEmpty(keywords)) {
            isShowSearch(true);
        } else {
            categoryTitle.setText(keywords);
            isShowSearch(false);
            ivSearch.setVisibility(View.INVISIBLE);
            search();
        }
    }

    /**
     * Shows exactly one of the two panels: true shows the search panel, false shows the results.
     */
    private void isShowSearch(boolean isShow) {
        if (isShow) {
            qmuiLayout.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);
        } else {
            qmuiLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks the input method service to hide the soft keyboard for the window that holds the given
     * view, passing no flags.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * This is re-run after a keyword is inserted or deleted, and a new TagAdapter is built from
     * the stored list each time. When the list is empty, the tags are removed and tagAdapter is
     * set to null until a first entry exists.
     */
    @Override
    protected void initData() {
        // History is read for the current user name from the local keyword store. This local list
        // hides the field of the same name.
        List<KeyWordInfo> searchLists = KeyWordDataUtils.getInstance(this).findAll(MyApplication.get().getUserName());
        if (searchLists != null && searchLists.size() > 0) {
            final List<String> searchContentList = new ArrayList<>();
            for (int i = 0; i < searchLists.size(); i++) {
                DebugUtils.getDebugUtils().d("hhh", "history search=" + searchLists.get(i).toString());
                // Only each entry's code becomes a tag label, in the order the store returns the
                // entries.
                searchContentList.add(searchLists.get(i).getCode());
            }
            tagAdapter = new TagAdapter<String>(searchContentList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(ClassifySearchGoodsListActivity.this).inflate(R.layout.item_search_flow_tv,
                            tagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View view, int position, FlowLayout parent) {
                    // Tapping a tag fills the field with its text, moves the cursor to the end and
                    // then runs the same reset-and-search steps as the keyboard action.
                    categoryTitle.setText(searchContentList.get(position));//设置content到搜索框  
                    categoryTitle.setSelection(categoryTitle.length());
                    keywords = categoryTitle.getText().toString();
                    categoryTitle.clearFocus();
                    hideKeyboard(categoryTitle);
                    isShowSearch(false);
                    searchConditionAdapter.setSelectedIndex(0);
                    pageNo = 1;
                    mAdapter.clearData();
                    ivSearch.setVisibility(View.INVISIBLE);
                    search();
                }
            });
            tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
                @Override
                public void onLongClick(View view, int position) {
                    // A long press asks for confirmation. Only the right button deletes that
                    // keyword for the current user, and a successful delete rebuilds the tags.
                    DialogUtils.getInstance().show(mContext, "", "确认删除该条历史记录？");
                    DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                        @Override
                        public void onRightCLick() {
                            if (KeyWordDataUtils.getInstance(ClassifySearchGoodsListActivity.this)
                                    .deleteData(MyApplication.get().getUserName(),
                                            searchContentList.get(position))) {
                                initData();
                            }
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    });
                }
            });
        } else {
            tagAdapter = null;
            tagFlowLayout.removeAllViews();
        }
    }

    private void search() {
        // Starts from an empty map, so a sort or sortField left by an earlier pick is not sent.
        // For example, this sends keywords=phone, pageSize=10 and pageNo=1.
        hashMap.clear();
        hashMap.put("keywords", keywords);
        hashMap.put("pageSize", pageSize);
        hashMap.put("pageNo", pageNo);
        mAdapter.setOnLoadMoreListener(loadMoreListener);
        doSearch();
    }

    private void doSearch() {
        // Each request shows a loading dialog, which is dismissed in both onSuccess and onError.
        showLoading();
        RequestManager.search(mContext, hashMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "search=" + response.body());
                dismissLoading();
                // fastjson parses the body. If the result or its data is null, nothing is appended
                // and total keeps its old value.
                final SearchInfo searchInfo = JSON.parseObject(response.body(), SearchInfo.class);
                if (searchInfo != null && searchInfo.getData() != null) {
                    total = searchInfo.getData().getTotal();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addData(searchInfo.getData().getRows());
                            // Read after appending, so it counts everything loaded across all
                            // pages so far.
                            currentSize = mAdapter.getItemCount();
                            mAdapter.loadMoreComplete();
                            // The keyword is saved only when rows came back and there was no
                            // launch keyword or this keyword differs from it. For example, after
                            // opening with phone, searching phone is not saved but searching case
                            // is.
                            if (searchInfo.getData().getRows() != null
                                    && searchInfo.getData().getRows().size() > 0
                                    && (TextUtils.isEmpty(orginStr)
                                    || (!TextUtils.isEmpty(orginStr) && !orginStr.equals(keywords)))) {
                                KeyWordInfo searchInfo = new KeyWordInfo(keywords, MyApplication.get().getUserName());
                                if (KeyWordDataUtils.getInstance(ClassifySearchGoodsListActivity.this).insertData(searchInfo)) {
                                    // After a successful insert, an event with code 18 is posted
                                    // on the default EventBus and the tags are rebuilt to include
                                    // the new keyword.
                                    EventBus.getDefault().post(new EventMessageBean(18));
                                    initData();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }


    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            DebugUtils.getDebugUtils().d("RequestManager", "currentSize=" + (currentSize - 1) + "--total=" + total);
            // For example, with total 25 and currentSize 11, 10 < 25, so pageNo goes from 1 to 2.
            // Once the loaded count reaches total, the adapter is told that load-more has ended.
            if (currentSize - 1 < total) {
                pageNo++;
                // The next page reuses hashMap, so the current sort parameters are kept and only
                // pageNo changes.
                hashMap.put("pageNo", pageNo);
                doSearch();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
    };


    @Override
    public int getContentViewResource() {
        return R.layout.activity_classify_goods_list;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchBack:
                finish();
                break;
            case R.id.ivSearch:
                // The search button reads the field itself and ignores an empty entry. Otherwise
                // it runs the same reset steps as the keyboard action.
                keywords = categoryTitle.getText().toString();
                if (TextUtils.isEmpty(keywords)) {
                    return;
                }
                pageNo = 1;
                mAdapter.clearData();
                categoryTitle.clearFocus();
                hideKeyboard(categoryTitle);
                isShowSearch(false);
                searchConditionAdapter.setSelectedIndex(0);
                ivSearch.setVisibility(View.INVISIBLE);
                search();
                break;

            case R.id.deleteHistory:
                // With no tag adapter, or one with no entries, there is nothing to delete, so no
                // dialog is shown.
                if (tagAdapter == null || tagAdapter.getCount() <= 0) {
                    return;
                }
                DialogUtils.getInstance().show(mContext, "", "确认删除全部历史记录？");
                DialogUtils.getInstance().setOnDialogCLickListener(new DialogUtils.OnDialogCLickListener() {
                    @Override
                    public void onRightCLick() {
                        // Unlike the single-entry delete, this call passes no user name.
                        if (KeyWordDataUtils.getInstance(ClassifySearchGoodsListActivity.this).deleteAllData()) {
                            // After everything is deleted, the whole search panel is hidden and
                            // the tags are rebuilt.
                            qmuiLayout.setVisibility(View.GONE);
                            initData();
                        }
                    }

                    @Override
                    public void onLeftClick() {
                    }
                });
                break;
        }
    }

}
