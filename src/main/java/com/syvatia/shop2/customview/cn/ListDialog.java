/*
 * Bottom dialog that lists strings, reports the tapped row to a listener and closes. Each
 * constructor calls initView, which sets the content view and binds the ListView to an adapter
 * built over the items list. updateItems replaces the contents of that same list in place, so the
 * adapter sees the change. The static show helper creates, fills and wires a dialog but does not
 * display it. The listener field and setListener are inherited from BaseBottomDialog.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.BottomDialogAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListDialog extends BaseBottomDialog implements AdapterView.OnItemClickListener
{
    ListView listView;
    BottomDialogAdapter adapter;
    List<String> items;

    public ListDialog(Context context)
    {
        // Passes WRAP_CONTENT as the dialog height to the height-taking constructor.
        this(WindowManager.LayoutParams.WRAP_CONTENT, context);
        initView(context);
    }

    protected void initView(Context context)
    {
        setContentView(R.layout.dialog_listview);
        items = new ArrayList<>();
        listView = (ListView) findViewById(R.id.listView);
        adapter = new BottomDialogAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes the same list the adapter displays, so it matches the tapped row; the
        // listener runs before dismiss.
        String item = items.get(position);
        if (listener != null)
        {
            listener.onItemSelected(position, item);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public ListDialog(int height, Context context)
    {
        super(height, context);
        initView(context);
    }

    public void updateItems(List<String> items)
    {
        // Copies the new strings into the existing list instead of replacing it, because the
        // adapter holds that list object; the caller's list is not kept.
        if (this.items != null)
        {
            this.items.clear();
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    public static ListDialog show(Context context, String[] inputData, final ItemSelectListener listener)
    {
        ListDialog dialog = new ListDialog(context);
        // Arrays.asList wraps the array, and updateItems copies its elements into the dialog's own
        // list.
        dialog.updateItems(Arrays.asList(inputData));
        dialog.setListener(listener);
        return dialog;
    }
}
