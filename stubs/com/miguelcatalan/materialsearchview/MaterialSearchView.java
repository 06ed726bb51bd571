/*
 * Stand-in for com.miguelcatalan:materialsearchview's MaterialSearchView (not served here): a
 * small working search box with only the members TaploActivityScreen calls (isSearchOpen(),
 * closeSearch(), SearchViewListener onSearchViewShown() and onSearchViewClosed()). The toolbar item given to setMenuItem opens it; typed text goes to the
 * OnQueryTextListener; closing clears the text.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText searchText;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;
    private boolean open;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Only a bare single-line EditText is built here, unlike the library's view, which also
        // has back and clear buttons and a suggestion list; this stub has none of these and opens
        // and closes with no animation.
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setTextColor(Color.BLACK);
        searchText.setHintTextColor(Color.GRAY);
        searchText.setHint("Cari");
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // As tall as the toolbar it covers.
        TypedValue actionBarSize = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarSize, true)) {
            searchText.setMinHeight(TypedValue.complexToDimensionPixelSize(actionBarSize.data, getResources().getDisplayMetrics()));
        }
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (queryTextListener != null
                        && queryTextListener.onQueryTextSubmit(searchText.getText().toString())) {
                    return true;
                }
                hideKeyboard();
                return true;
            }
        });
        setVisibility(GONE);
    }

    /** True while the search box is open. */
    public boolean isSearchOpen() {
        return open;
    }

    /** Closes the search box; the text is cleared, so the listener sees an empty query. */
    public void closeSearch() {
        if (!open) {
            return;
        }
        searchText.setText("");
        hideKeyboard();
        setVisibility(GONE);
        open = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    private void showSearch() {
        if (open) {
            return;
        }
        setVisibility(VISIBLE);
        open = true;
        searchText.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
    }

    /** The toolbar's search item opens the box. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    /** There is no voice search in this stand-in; the flag is accepted and ignored. */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }
}
