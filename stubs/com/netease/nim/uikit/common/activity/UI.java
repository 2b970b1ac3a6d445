// Working replacement for the NIM UI kit, in-app only: the base of its screens, with a tool bar.
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.netease.nim.uikit.model.ToolBarOptions;

public class UI extends AppCompatActivity {

    public void setToolBar(int toolBarId, ToolBarOptions options) {
        View view = findViewById(toolBarId);
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            if (options.titleString != null) {
                toolbar.setTitle(options.titleString);
            }
            if (options.navigateId != 0) {
                toolbar.setNavigationIcon(options.navigateId);
            }
            setSupportActionBar(toolbar);
        } else if (options.titleString != null) {
            setTitle(options.titleString);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }
}
