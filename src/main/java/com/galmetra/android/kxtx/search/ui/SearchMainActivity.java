/*
 * Search screen that keeps a recent-keyword history and shows course results. The history holds up
 * to ten keywords, newest first. It is read from shared preferences as a JSON string list on
 * create and written back after every change. Typing switches back to the history list and filters
 * it through SearchUtil. A search, from the IME search key or a tapped history entry, records the
 * keyword, hides the history and hands the keyword to SearchCourseListAdapter. The adapter's
 * success and empty callbacks then choose between the result list and the no-result layout.
 */
package com.galmetra.android.kxtx.search.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.StatusBarUtil;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.search.adapter.SearchCourseListAdapter;
import com.galmetra.android.kxtx.search.adapter.SearchHistoryListAdapter;
import com.galmetra.android.kxtx.search.presenter.SearchMainPresenter;
import com.galmetra.android.kxtx.search.util.SearchUtil;
import com.galmetra.android.kxtx.search.view.SearchMainView;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.edit.EditTextWithClear;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends BaseMVPActivity<SearchMainPresenter> implements SearchMainView {

    private TbcListView mResultListview;
    private ListView mHistoryListview;
    private RelativeLayout mNoResultView;
    private TextView mClearAllHistoryBtn;

    private SearchCourseListAdapter mCourseListAdapter;
    private SearchHistoryListAdapter mHistoryListAdapter;

    /**
     * Shared-preferences key under which the history is saved as a JSON array of strings.
     */
    private static final String SEARCH_HISTORY = "search_history";

    /**
     * Full, unfiltered history, newest first. The adapter is given either this list or the result
     * of filtering it, and loadHistory may replace this instance with the list Gson parses.
     */
    private List<String> mHistoryList = new ArrayList<>();
    private EditTextWithClear mKeywordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main);
        initViews();
        // Must run after initViews, because loadHistory uses the history adapter, list view and
        // clear button that initViews creates.
        loadHistory();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.themeColor));
    }

    private void initViews() {
        initTitleLayout();
        initHistoryListView();
        initResultListView();
        mNoResultView = (RelativeLayout) findViewById(R.id.search_no_result_layout);
    }

    /**
     * The top layout
     */
    private void initTitleLayout() {
        mKeywordEditText = (EditTextWithClear) findViewById(R.id.search_main_keyword_edittext);
        mKeywordEditText.setHint(UserCenterUtil.getPersonalityTip());
        mKeywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action starts a search; returning false leaves the event
                // unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });

        mKeywordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any edit returns the screen to history mode; the check skips the visibility
                // changes when history is already showing.
                if (mHistoryListview.getVisibility() != View.VISIBLE) {
                    mHistoryListview.setVisibility(View.VISIBLE);
                    mResultListview.setVisibility(View.GONE);
                    mNoResultView.setVisibility(View.GONE);
                }
                List<String> showHistoryList = SearchUtil.filterHistoryData(charSequence.toString(), mHistoryList);
                // 更新数据
                mHistoryListAdapter.updateData(showHistoryList);
                // The clear button follows the filtered list, not the full history, so it
                // disappears when no entry matches the typed text.
                changeClearBtnState(showHistoryList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        TextView cancelBtn = (TextView) findViewById(R.id.search_main_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The footer row stays in the list; only its clear button is hidden when ListUtil reports the
     * list empty.
     */
    private void changeClearBtnState(List<String> showHistoryList) {
        if (ListUtil.isEmptyList(showHistoryList)) {
            mClearAllHistoryBtn.setVisibility(View.GONE);
        } else {
            mClearAllHistoryBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initHistoryListView() {
        mHistoryListview = (ListView) findViewById(R.id.search_main_history_listview);
        mHistoryListAdapter = new SearchHistoryListAdapter(this);
        View clearView = LayoutInflater.from(this).inflate(R.layout.search_history_clear_item, null);
        // Added before setAdapter, which older Android versions require for footer views.
        mHistoryListview.addFooterView(clearView);
        mHistoryListview.setAdapter(mHistoryListAdapter);
        mHistoryListAdapter.setHistoryClickListener(new SearchHistoryListAdapter.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(String tagName) {
                // setText fires onTextChanged, which shows the history again; doSearch then hides
                // it and runs the search.
                mKeywordEditText.setText(tagName);
                doSearch();
            }

            @Override
            public void onDeleteBtnClick(int position) {
                // The position indexes the filtered list the adapter shows, so the entry is
                // fetched through the adapter and removed from the full history by value.
                mHistoryList.remove(mHistoryListAdapter.getItem(position));
                TbcSharedpreferences.save(SEARCH_HISTORY, new Gson().toJson(mHistoryList));
                // Filtering again with the current text keeps the visible list consistent with
                // what is typed.
                List<String> showHistoryList = SearchUtil.filterHistoryData(mKeywordEditText.getText().toString(), mHistoryList);
                mHistoryListAdapter.updateData(showHistoryList);
                changeClearBtnState(showHistoryList);
            }
        });

        // The clear button lives inside the footer view, so it exists only after this method runs;
        // changeClearBtnState depends on it.
        mClearAllHistoryBtn = (TextView)clearView.findViewById(R.id.search_main_history_clear_item_layout);
        mClearAllHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the list in place, saves the empty list as JSON and shows it, which also
                // hides the clear button.
                mHistoryList.clear();
                TbcSharedpreferences.save(SEARCH_HISTORY, new Gson().toJson(mHistoryList));
                mHistoryListAdapter.updateData(mHistoryList);
                changeClearBtnState(mHistoryList);
            }
        });

    }

    private void initResultListView() {
        mResultListview = (TbcListView) findViewById(R.id.search_main_recycler_view);
        mCourseListAdapter = new SearchCourseListAdapter(mResultListview, this);
        mResultListview.setAdapter(mCourseListAdapter);
        mResultListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Items are treated as CourseInfo; the null check skips positions that yield no
                // item.
                CourseInfo studyCourse = (CourseInfo) adapterView.getItemAtPosition(i);
                if (studyCourse != null) {
                    Intent intent = new Intent();
                    intent.setClass(SearchMainActivity.this, ElsDetailActivity.class);
                    intent.putExtra("courseId", studyCourse.getCourseId());
                    intent.putExtra("courseCorpCode", "harvest_public");
                    startActivity(intent);
                }
            }
        });
        // The adapter performs the search itself through updateCourseList and reports here whether
        // any courses came back.
        mCourseListAdapter.setOnSearchListener(new SearchCourseListAdapter.OnSearchListener() {
            @Override
            public void onSuccess() {
                mResultListview.setVisibility(View.VISIBLE);
                mNoResultView.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {
                mResultListview.setVisibility(View.GONE);
                mNoResultView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void doSearch() {
        InputMethodManager imm = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation, so it closes even when the keyword is
        // rejected.
        imm.hideSoftInputFromWindow (getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String keyword = mKeywordEditText.getText().toString();
        // Blank keywords trigger a toast saying the keyword cannot be empty and are not recorded.
        if (StringUtils.isBlank(keyword)) {
            ActivityUtils.showShortToast(this, "关键词不能为空");
        } else {
            // Move-to-front with a cap of ten. With ten entries a to j, searching c gives c, a, b,
            // d through j, still ten. Searching a new k gives eleven entries, so the oldest, j, is
            // dropped. Keywords are stored untrimmed, so "abc" and "abc " are separate entries.
            if (mHistoryList.contains(keyword)) {
                mHistoryList.remove(keyword);
            }
            mHistoryList.add(0, keyword);
            // A single removal is enough when the list held at most ten entries before the insert.
            if (mHistoryList.size() > 10) {
                mHistoryList.remove(mHistoryList.size() - 1);
            }
            TbcSharedpreferences.save(SEARCH_HISTORY, new Gson().toJson(mHistoryList));
            // The history adapter is not refreshed here; it shows the new order the next time the
            // text changes.
            this.hideHistoryListView();
            mCourseListAdapter.updateCourseList(keyword);
        }
    }


    private void loadHistory() {
        // If nothing is stored, the blank check skips parsing and the initial empty list is kept.
        String tagJson = TbcSharedpreferences.get(SEARCH_HISTORY, "");
        if (!StringUtils.isBlank(tagJson)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<String> type argument, which Gson
            // needs to build a string list.
            Type type = new TypeToken<List<String>>(){}.getType();
            mHistoryList = gson.fromJson(tagJson, type);
        }
        mHistoryListAdapter.updateData(mHistoryList);
        // On start, the history list is shown and the clear button matches the loaded entries.
        mHistoryListview.setVisibility(View.VISIBLE);
        changeClearBtnState(mHistoryList);
    }

    @Override
    protected SearchMainPresenter initPresenter() {
        return new SearchMainPresenter(this);
    }

    @Override
    public void hideHistoryListView() {
        // Part of SearchMainView, called by the presenter's loadData and by doSearch.
        mHistoryListview.setVisibility(View.GONE);
    }
}
