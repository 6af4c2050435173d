/*
 * Search entry screen that shows stored search keywords as tappable chips and hands a typed or
 * tapped keyword to SearchTwoListActivity under the "content" extra. HistoryPresenter loads the
 * history on every onResume and reports back through showHistory, onHistoryEmpty or
 * onHistoryCleared. onResume empties the flow layout first, because showHistory only appends
 * chips. A TextWatcher ties the clear button's visibility to the trimmed input. The rubbish button
 * asks for confirmation before the presenter clears the history.
 */
package com.solveno.mall_user_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.HistoryBean;
import com.solveno.mall_user_android.presenter.HistoryPresenter;
import com.solveno.mall_user_android.utils.DialogUtils;
import com.solveno.mall_user_android.utils.ScreenUtils;
import com.solveno.mall_user_android.view.HistoryView;
import com.solveno.mall_user_android.widget.FlowLayout;
import com.solveno.mall_user_android.widget.dialog.ConfirmDialog;

import java.util.List;

/**
 * Implements HistoryView so that the HistoryPresenter built in initViews can call back into this
 * screen with the history results.
 */
public class SearchActivity extends BaseActivity implements HistoryView{

    private TextView noHistoryView;
    private LinearLayout backLayout, deleteLayout;
    private EditText searchInput;
    private FlowLayout historyFlow;
    /**
     * Kept in a field because the dialog's own confirm listener is created before the dialog
     * exists, and it needs the field to dismiss the dialog later.
     */
    private ConfirmDialog cleanDialog;
    private ScrollView historyScroll;
    private HistoryPresenter presenter;
    private String keyword = "";

    @Override
    public void onErrorCode(int errcode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's setup runs with this
        // content already in place.
        this.setContentView(R.layout.activity_search11);
        super.onCreate(savedInstanceState);
        initViews();

    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {

        noHistoryView = (TextView) findViewById(R.id.no_history);
        searchInput = (EditText) findViewById(R.id.search_et);
        searchInput.setOnEditorActionListener(createEditorListener());
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);
        deleteLayout = (LinearLayout) findViewById(R.id.delete_ll);
        deleteLayout.setOnClickListener(this);
        LinearLayout rubbishLayout = (LinearLayout) findViewById(R.id.ll_rubbish);
        rubbishLayout.setOnClickListener(this);
        TextView searchTv = (TextView) findViewById(R.id.search_tv);
        searchTv.setOnClickListener(this);
        historyFlow = (FlowLayout) findViewById(R.id.flowLayout);
        historyScroll = (ScrollView) findViewById(R.id.layout_sc);
        // Sets the starting visibility of the clear button, hidden for an empty box. It must run
        // after deleteLayout has been looked up, because updateClearButton writes to it.
        updateClearButton();
        searchInput.addTextChangedListener(createTextWatcher());
        // Created last in setup. onResume runs after onCreate, so the presenter already exists
        // when loadHistory is first called.
        presenter = new HistoryPresenter(this, this);
    }

    private TextView.OnEditorActionListener createEditorListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSearchAction(actionId);
                // Returns true for every editor action, including ones that are not search, so all
                // of them are consumed here.
                return true;
            }
        };
    }


    private TextWatcher createTextWatcher() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Re-checks the box on each edit, so the clear button follows the text as it is
                // typed or deleted.
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        };
    }

    // Shows the clear button only while the search box has text
    private void updateClearButton() {
        // Trimming means that whitespace-only input such as "   " counts as empty and hides the
        // button.
        String value = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onSearchAction(int actionId) {
        // Only the keyboard's search action starts a search. Other actions such as done or next do
        // nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 开始搜索吧！
            startSearch();
        }
    }
    private void startSearch(){
        Intent intent = new Intent(this, SearchTwoListActivity.class);
        // Sends the trimmed box text with no emptiness check, so an empty box reaches the result
        // screen as an empty keyword.
        intent.putExtra("content", searchInput.getText().toString().trim());
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the old chips before reloading. showHistory adds a view for each entry, so
        // without this every resume would duplicate the list.
        historyFlow.removeAllViews();
        presenter.loadHistory();
    }


    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.back_ll:
                    finish();
                    break;

                case R.id.search_tv:
                    startSearch();

                    break;
                case R.id.ll_rubbish:
                    // Confirming clears the history through the presenter, which answers with
                    // onHistoryCleared. The dialog's title is left empty.
                    cleanDialog = DialogUtils.createConfirmDialog(this, "", getString(R.string.yes_clean_log), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.clearHistory();
                            cleanDialog.dismiss();
                        }
                    });
                    cleanDialog.show();
                    break;
                case R.id.delete_ll:
                    // Emptying the box fires the TextWatcher, which then hides this clear button.
                    searchInput.setText("");
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        handleTokenError(this,errorMsg);
    }

    @Override
    public void showHistory(List<HistoryBean> list) {
        // The chip padding is converted from dp to pixels: 14 dp horizontally and 8 dp vertically,
        // so it keeps the same size across screen densities.
        int paddingW = ScreenUtils.dp2px(this, 14);
        int paddingH = ScreenUtils.dp2px(this, 8);

        // Any call to showHistory swaps the no-history label for the scroll area, even when the
        // list it receives is empty.
        noHistoryView.setVisibility(View.GONE);
        historyScroll.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            final TextView keywordView = new TextView(this);
            keywordView.setText(list.get(i).getKw());
            keywordView.setPadding(paddingW, paddingH, paddingW, paddingH);
            keywordView.setGravity(Gravity.CENTER_HORIZONTAL);
            keywordView.setSingleLine(true);
            keywordView.setEllipsize(TextUtils.TruncateAt.END);
            keywordView.setTextColor(getResources().getColor(R.color.black_333));
            keywordView.setBackgroundColor(getResources().getColor(R.color.gray_f7f));
            keywordView.setTextSize(12);
            assert historyFlow != null;
            historyFlow.addView(keywordView);
            keywordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the chip's keyword into the box first, because startSearch reads the
                    // keyword from the box and not from the chip.
                    searchInput.setText(keywordView.getText().toString().trim());
                    startSearch();
                }
            });
        }
    }

    @Override
    public void onHistoryCleared() {
        // After clearing, the whole scroll area is hidden and the no-history label is shown
        // instead.
        historyScroll.setVisibility(View.GONE);
        noHistoryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onHistoryEmpty() {
        // Unlike onHistoryCleared, this leaves the scroll area's visibility as it was and only
        // removes the chips.
        historyFlow.removeAllViews();
        noHistoryView.setVisibility(View.VISIBLE);
    }


}
