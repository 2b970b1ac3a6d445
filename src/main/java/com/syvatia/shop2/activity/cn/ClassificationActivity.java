/*
 * A two-pane category browser. It loads the category tree from baseUrl + "goods/getAllCatagory"
 * and shows the top-level categories in the left list. For the chosen category, the right list
 * shows a synthetic "全部"+name row, carrying the parent's id, followed by that category's
 * sub-categories. Clicks use the static selectedPosition to decide what to do. A new category is
 * highlighted, scrolled to and loaded into the right pane. Clicking the same category again
 * toggles the right pane between hidden (adapter mode 1) and shown (mode 0), with slide
 * animations.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.ClassificationAdapter;
import com.syvatia.shop2.adapter.cn.SubCategoryAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.model.cn.Classification;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClassificationActivity extends ActivityBase implements View.OnClickListener {

    private ListView categoryListView;

    private ListView subCategoryListView;

    private ClassificationAdapter categoryAdapter;

    /**
     * This activity, passed to the adapters, the animations and the request callback.
     */
    private Context context = this;

    private ArrayList<Classification> categories = new ArrayList<Classification>();

    /**
     * Static, so it is shared by all instances. A value of -1 means no category is selected, and
     * onDestroy resets it.
     */
    private static int selectedPosition = -1;

    public ClassificationActivity() {

         new LoadingDialogHelper();
    }
    /**
     * Builds the right-hand list for a category. For example, a category "A" with two children
     * gives three rows: "全部A", then both children.
     */
    private void showSubCategories(int position) {
        List<Classification.Classification2> list=new ArrayList<>();
        Classification classification = new Classification();
        // Classification2 is an inner class, so a throwaway Classification instance is needed to
        // create it.
        Classification.Classification2 classification2= classification.new Classification2();
        classification2.setCategoryId(categories.get(position).getCategoryId());
        classification2.setCategoryName("全部"+categories.get(position).getCategoryName());
        list.add(classification2);
        for(int i=0;i<categories.get(position).getLastCategory().size();i++){
            list.add(categories.get(position).getLastCategory().get(i));
        }
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(context, list, position);
        subCategoryListView.setAdapter(subCategoryAdapter);
    }

    public void loadCategories() {
       OkHttpUtils.get(AppConstants.baseUrl + "goods/getAllCatagory").execute(new DialogApiListCallback<Classification>(context, Classification.class) {
            @Override
            public void onSuccess(List<Classification> objects, Call call, Response response) {
                categories=(ArrayList<Classification>) objects;
                categoryAdapter = new ClassificationAdapter(context, categories);
                categoryListView.setAdapter(categoryAdapter);
                // Loaded once per successful fetch and reused by every click.
                final Animation actionLeftIn = AnimationUtils.loadAnimation(context,R.anim.slide_in_right_1);
                final Animation actionLeftOut = AnimationUtils.loadAnimation(context,R.anim.slide_out_left_1);
                categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A different category from last time. For example, the first click at
                        // position 2, while the value is still -1, takes this branch.
                        if (selectedPosition != position) {
                            // Animates the pane in only if it is currently hidden, so a visible
                            // pane just refreshes its rows.
                            if (subCategoryListView.getVisibility() == View.GONE) {
                                subCategoryListView.setVisibility(View.VISIBLE);
                                subCategoryListView.startAnimation(actionLeftIn);
                            }
                            ClassificationActivity.this.selectCategory(position);
                            categoryAdapter.setMode(0);
                            categoryAdapter.notifyDataSetInvalidated();
                            selectedPosition = position;
                        } else if (subCategoryListView.getVisibility() == View.GONE) {
                            categoryAdapter.setMode(0);
                            categoryAdapter.notifyDataSetInvalidated();
                            subCategoryListView.setVisibility(View.VISIBLE);
                            subCategoryListView.startAnimation(actionLeftIn);

                        } else {
                            // The same category clicked while the pane is visible: switch the
                            // adapter to mode 1 and slide the pane out.
                            categoryAdapter.setMode(1);
                            categoryAdapter.notifyDataSetInvalidated();
                            subCategoryListView.setVisibility(View.GONE);
                            subCategoryListView.startAnimation(actionLeftOut);
                        }
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });

            }
        });
    }

    /**
     * smoothScrollToPositionFromTop needs API level 11 (Honeycomb).
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void selectCategory(int position) {
        categoryAdapter.setHighlightPosition(position);
        categoryAdapter.notifyDataSetInvalidated();
        categoryListView.smoothScrollToPositionFromTop(position, 0);
        ClassificationActivity.this.showSubCategories(position);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int viewId = v.getId();

        // Closes the screen. The transition override placed after finish applies to this exit.
        if (viewId == R.id.classification_back) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        this.getSharedPreferences("shareData", MODE_PRIVATE);
        categoryListView = (ListView) findViewById(R.id.listView);
        subCategoryListView = (ListView) findViewById(R.id.subListView);
      loadCategories();
    }

    @Override
    public void onDestroy() {
        // Reset before super.onDestroy so that the next instance starts with no selection.
        selectedPosition = -1;
        super.onDestroy();
    }


}
