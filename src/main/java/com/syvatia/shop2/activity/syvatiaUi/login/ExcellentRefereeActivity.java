/*
 * Shows a single-column list of sample referees. When one is tapped, it posts that referee's name
 * through EventBus and closes the screen. onCreate sets the layout, binds the views, builds the
 * list from the two static arrays, and then attaches the adapter and the click listener. onDestroy
 * releases the bound views.
 */
package com.syvatia.shop2.activity.syvatiaUi.login;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.referee.ExcellentRefereeAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.event.ChooseCountriesEvent;
import com.syvatia.shop2.model.syvatiaBean.login.ExcellentReferee;
import com.syvatia.shop2.utils.common.AppConstants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 优秀推荐人
 */
public class ExcellentRefereeActivity extends ActivityBase {

    @Bind(R.id.RecyclerView)
    RecyclerView RecyclerView;
    public List<ExcellentReferee> referees;
    public ExcellentReferee referee;
    public ExcellentRefereeAdapter adapter;

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;

    private StaggeredGridLayoutManager layoutManager;

    /**
     * These are parallel sample data: entry i of the names and entry i of the URLs together form
     * the i-th referee.
     */
    public static final String excellentNames[] = new String[]{
            "李明", "李明", "李明", "李明", "李明", "李明",
            "李明"
    };
    public static final String excellentUrls[] = new String[]{
            "http://hbimg.b0.upaiyun.com/77b8b3ec7e1367d27307b5e026e9400c2bebfad05ffcb-Jr6KSJ_fw658",
            "http://hbimg.b0.upaiyun.com/77b8b3ec7e1367d27307b5e026e9400c2bebfad05ffcb-Jr6KSJ_fw658",
            "http://hbimg.b0.upaiyun.com/77b8b3ec7e1367d27307b5e026e9400c2bebfad05ffcb-Jr6KSJ_fw658",
            "http://hbimg.b0.upaiyun.com/77b8b3ec7e1367d27307b5e026e9400c2bebfad05ffcb-Jr6KSJ_fw658",
            "http://hbimg.b0.upaiyun.com/77b8b3ec7e1367d27307b5e026e9400c2bebfad05ffcb-Jr6KSJ_fw658",
            "http://hbimg.b0.upaiyun.com/77b8b3ec7e1367d27307b5e026e9400c2bebfad05ffcb-Jr6KSJ_fw658",
            "http://hbimg.b0.upaiyun.com/77b8b3ec7e1367d27307b5e026e9400c2bebfad05ffcb-Jr6KSJ_fw658"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent_referee);
        ButterKnife.bind(this);
        initTitleBar("优秀推荐人");

        referees = new ArrayList<>();

        // The item count comes from the length of AppConstants.pendingPayStatuses, while i indexes
        // both static arrays. Each name gets its index appended, so i = 2 gives the name entry
        // followed by "2".
        for (int i = 0; i < AppConstants.pendingPayStatuses.length; i++) {
            // A new object is created on each pass and stored in the shared referee field, which
            // afterwards holds the last one added.
            referee = new ExcellentReferee();
            referee.excellentName = excellentNames[i] + i;
            referee.excellentUrl = excellentUrls[i];
            referees.add(referee);
        }
        adapter = new ExcellentRefereeAdapter(context, R.layout.item_excellent_referee, referees);
        //布局管理器
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView.setLayoutManager(layoutManager);
        RecyclerView.setAdapter(adapter);
        // 选中后把推荐人名字发回并关闭页面
        adapter.setOnItemClickListener(((view, position) -> {
            // position indexes referees, the same list the adapter was given, so the posted name
            // matches the tapped row. "4" is passed unchanged as the event's second argument.
            EventBus.getDefault().post(new ChooseCountriesEvent(referees.get(position).excellentName, "4"));
            // Finishing right after posting returns to the previous screen, where a subscriber to
            // ChooseCountriesEvent can use the chosen name.
            finish();
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs the binder's unbind, which nulls the view fields once the activity is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
