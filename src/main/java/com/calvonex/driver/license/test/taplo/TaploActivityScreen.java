/*
 * Lists taplo entries from TaploDatabase in a two-column grid, lets the toolbar search filter
 * them, and shows a tapped entry's details in a dialog. onCreate sets up the toolbar, grid,
 * adapter, click handler, search listeners and banner in order. onCreateOptionsMenu runs later and
 * attaches the search menu item to the searchView assigned in onCreate. Back closes an open search
 * before leaving the screen. The database opened in onCreate is closed in onDestroy.
 */
package com.calvonex.driver.license.test.taplo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.BaseActivity;
import com.calvonex.driver.license.test.model.TaploModel;

import ads.AdsManager;
import app.license.adapter.TaploSearchAdapter;
import database.TaploDatabase;
import util.MessageDialog;

import java.util.ArrayList;

public class TaploActivityScreen extends BaseActivity {

    private RecyclerView recyclerView;

    private ArrayList<TaploModel> models;

    private TaploDatabase database;
    private TaploSearchAdapter adapter;
    MaterialSearchView searchView;

    /**
     * Must run after setContentView because it looks the toolbar up in the inflated layout.
     * getSupportActionBar is non-null only once setSupportActionBar has been called on the line
     * before it.
     */
    public void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // The arrow goes through onBackPressed, so it closes an open search instead of leaving the
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the search box is open, back closes it instead of leaving. searchView
        // is null until onCreate assigns it.
        if (searchView != null && searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_taplo_activity);
        setupToolbar("Most Common Lights");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

        database = new TaploDatabase(this);
        // The click listener indexes this list by adapter position.
        models = database.getTaploList();
        adapter = new TaploSearchAdapter(models,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TaploSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                TaploModel model = models.get(position);
                // The dialog shows the title, then the subtitle and the detail on separate lines,
                // with a single OK button.
                new MessageDialog.DialogBuilder(TaploActivityScreen.this)
                        .setTitle(model.getTitle())
                        .setContent(model.getSubTitle() + "\n" + model.getDetail() )
                        .setPositiveText(getResources().getString(R.string.text_ok))
                        .show();
            }
        });
        searchView = findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submitting and each keystroke filter the adapter by the current text.
                // Returning false leaves the search view's default handling in place.
                if (adapter != null && query!=null) {
                    adapter.filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null && newText != null) {
                    adapter.filter(newText);
                }
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });
        searchView.setVoiceSearch(false);

        // Registers this activity with AdsManager for its banner layout.
        AdsManager.getInstance().observeBannerLayout(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_seach, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Relies on onCreate having assigned searchView, since the options menu is created after
        // onCreate.
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure while closing is swallowed so teardown continues.
        try{
            database.close();
        }catch (Exception ignored){
        }
    }
}
