/*
 * Searches business-school videos by keyword and shows the matches in a two-column grid. A search
 * starts from the search icon or the keyboard's search action, and in both cases only when the
 * text box is not empty. Both paths hide the soft keyboard. The reply's data.rows array is read
 * with org.json, converted by Gson into video items and replaces the adapter's data. initData does
 * nothing, so the grid stays empty until the first search.
 */
package com.mk.mktail.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mk.mktail.MyApplication;
import com.mk.mktail.R;
import com.mk.mktail.adapter.BusinessVideoAdapter;
import com.mk.mktail.bean.BusinessSchoolVideoInfo;
import com.mk.mktail.listener.FragmentBackListener;
import com.mk.mktail.listener.FragmentFinishListener;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.utils.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessProjectSearchFragment extends BackHandledFragment {

    private RecyclerView rvSearch;
    private BusinessVideoAdapter businessVideoAdapter;
    private EditText search_text;
    /**
     * Set by the host; the back button calls it to close this screen and does nothing while it is
     * null.
     */
    public FragmentFinishListener finishFragmentListener;

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_business_school_search);
    }

    @Override
    protected void initView(View view) {
        search_text = (EditText) view.findViewById(R.id.search_text);
        rvSearch = (RecyclerView) view.findViewById(R.id.rvSearch);
        businessVideoAdapter = new BusinessVideoAdapter();
        rvSearch.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvSearch.setAdapter(businessVideoAdapter);
        view.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != finishFragmentListener) {
                    finishFragmentListener.dimiss();
                }
            }
        });
        view.findViewById(R.id.search_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text leaves the keyboard open and sends no request.
                if (!TextUtils.isEmpty(search_text.getText().toString())) {
                    hideKeyboard(search_text);
                    search();
                }
            }
        });
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For the search action the keyboard is hidden even when the text is empty, and
                // the event is consumed; other actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(search_text);
                    if (!TextUtils.isEmpty(search_text.getText().toString())) {
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        showLoading();
        String Authorization = MyApplication.get().getAuthorization();
        String keyword = search_text.getText().toString();
        // The numbers 1 and 20 and the two nulls are the same for every search; only the keyword
        // comes from the text box.
        RequestManager.searchVedio(getActivity(), Authorization, null, keyword, 1, 20, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DebugUtils.getDebugUtils().d("RequestManager", "searchVedio onSuccess=" + response.body());
                try {
                    // A reply without a data object or rows array throws JSONException, which is
                    // caught so the adapter keeps its previous items.
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    JSONArray jsonRows = jsonData.getJSONArray("rows");
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type so Gson builds DataBean
                    // objects.
                    Type listType = new TypeToken<List<BusinessSchoolVideoInfo.DataBean>>() {
                    }.getType();
                    List<BusinessSchoolVideoInfo.DataBean> items = gson.fromJson(jsonRows.toString(), listType);
                    businessVideoAdapter.setNewData(items);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both a parsed and an unparsable reply; onError dismisses loading
                // when the request itself fails.
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void initData() {
    }

    public void setFinishFragmentListener(FragmentFinishListener finishFragmentListener) {
        this.finishFragmentListener = finishFragmentListener;
    }

    /**
     * Consumes every back press without acting on it.
     */
    @Override
    public boolean onBackPressed() {

        return true;
    }

    private FragmentBackListener backListener;

    public FragmentBackListener getBackListener() {
        return this.backListener;
    }
}
