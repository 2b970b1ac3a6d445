/*
 * Shows one category of messages in a pull-to-refresh list, loaded page by page through
 * MessageListPresenter. The intent's "title" and "messageId" (built by start from a CenterMessage)
 * set the title bar and the category fetched. The presenter calls back through the ProductListView
 * methods to deliver pages and to star, read or remove items. Each callback edits the
 * AllMessageTypeBean at that index in dataList and refreshes the adapter row. Tapping marks an
 * item read and follows its jump target, long-pressing offers deletion, and leaving with back
 * posts a CenterMessageUpdateEvent.
 */
package com.syvatia.shop2.activity.syvatiaUi.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.customview.cn.nicedialog.BaseNiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.DialogViewHolder;
import com.syvatia.shop2.customview.cn.nicedialog.NiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.ViewConvertListener;
import com.syvatia.shop2.message.MessageNotificationAdapter;
import com.syvatia.shop2.model.syvatiaBean.event.CenterMessageUpdateEvent;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.message.AllMessageTypeBean;
import com.syvatia.shop2.model.syvatiaBean.message.CenterMessage;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.MessageListPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.ProductListView;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AllMessageTypeActivity extends SimplePullToRefreshActivity<MultiItemEntity> implements ProductListView, BaseRecyclerAdapter.OnItemClickListener
        , BaseRecyclerAdapter.OnItemLongClickListener {

    /**
     * Created in onCreate after super.onCreate; refresh and load-more hand paging to it.
     */
    private MessageListPresenter messagePresenter;
    private MessageNotificationAdapter messageAdapter;
    private String messageId;


    @Override
    protected BaseRecyclerAdapter<MultiItemEntity> createAdapter() {
        // The adapter shares the base class's dataList, so presenter callbacks and the adapter
        // index the same items.
        messageAdapter = new MessageNotificationAdapter(context, dataList, this);
        messageAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) this);
        messageAdapter.setOnItemLongClickListener((BaseRecyclerAdapter.OnItemLongClickListener) this);
        return messageAdapter;
    }

    @Override
    public void setCount(int position) {
        AllMessageTypeBean allMessageTypeBean = (AllMessageTypeBean) dataList.get(position);
        allMessageTypeBean.setStarStatus(0);
        // Adapter rows include header views, so the data index is shifted by the header count;
        // with one header, data position 2 refreshes row 3.
        messageAdapter.notifyItemChanged(position + messageAdapter.getHeaderLayoutCount());
    }

    @Override
    public void selectPosition(int position) {
        AllMessageTypeBean allMessageTypeBean = (AllMessageTypeBean) dataList.get(position);
        allMessageTypeBean.setStarStatus(1);
        messageAdapter.notifyItemChanged(position + messageAdapter.getHeaderLayoutCount());
    }


    @Override
    public void showPosition(int position) {
        AllMessageTypeBean allMessageTypeBean = (AllMessageTypeBean) dataList.get(position);
        int ifRead = allMessageTypeBean.getIfRead();
        //未读
        if (ifRead == 0) {
            // Only unread items reach the presenter; the local ifRead flag is set to 1 in
            // showTitle, not here.
            messagePresenter.markRead(position,allMessageTypeBean.getId());
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the normal back handling so listeners know this list may have changed read
        // or delete state.
        EventBus.getDefault().post(new CenterMessageUpdateEvent(true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so messageId is already set while the base class
        // sets itself up.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        messageId = intent.getStringExtra("messageId");
        super.onCreate(savedInstanceState);
        initTitleBar(title);
        messagePresenter = new MessageListPresenter(context, messageId, this);

    }

    @Override
    public void onLoadMoreRequested() {
        messagePresenter.nextPage();
    }

    @Override
    public void onRefresh() {
        messagePresenter.reset();
    }

    public static void start(Context context, CenterMessage centerMessage) {
        Intent intent = new Intent(context, AllMessageTypeActivity.class);
        intent.putExtra("title", centerMessage.getTitle());
        intent.putExtra("messageId", centerMessage.getId());
        context.startActivity(intent);
    }

    /**
     * 展示消息列表，首页为空时按消息类型显示提示
     */
    @Override
    public void showProductList(int page, List<MultiItemEntity> list) {
        // Page 1 replaces the items and enables load-more only when more than 10 arrived; later
        // pages append and keep it on while non-empty. A first page of exactly 10 items disables
        // load-more.
        if (page == 1) {
            if (list.size() == 0) {
                int intMessageId = -1;
                // Maps the category id to the empty-text choice; an unmatched id stays -1 and gets
                // the generic text.
                switch (this.messageId) {
                    case "2008":
                        intMessageId = 2;
                        break;
                    case "2009":
                        intMessageId = 0;
                        break;
                    case "2010":
                        intMessageId = 1;
                        break;
                    case "2012":
                        intMessageId = 3;
                        break;
                }
                switch (intMessageId) {
                    case 0:
                        showEmptyViewWithText("没有互动太无趣\n去找社区的小伙伴-起玩耍吧");
                        break;
                    case 1:
                        showEmptyViewWithText("多多笔记点赞和分享笔记\n别人也会回馈你的哦");
                        break;
                    case 2:
                        showEmptyViewWithText("多发有趣的视频\n关注量蹭蹭蹭就涨起来了咯");
                        break;
                    case 3:
                        showEmptyViewWithText("暂无直播通知");
                        break;
                    default:
                        showEmptyViewWithText("没有相关内容");
                        break;
                }
            }
            refreshView.resetItems(list, list.size() > 10);
        } else {
            refreshView.setItems(list, list.size() > 0);
        }
    }

    /**
     * 展示数据为空或网络异常
     */
    @Override
    public void showError(String error) {
        // Stops the spinner and turns off load-more; the error text itself is not shown here.
        refreshView.stopRefreshing();
        refreshView.setLoadMoreEnabled(false);
    }

    @Override
    public void showSubtitle(int position, String subtitle) {
        // Types 2008, 2009 and 2010 map to 2, 0 and 1; any other type maps to -1.
        String messageType = ((AllMessageTypeBean) dataList.get(position)).getMessageType();
        int intMessageType;
        switch (messageType) {
            case "2008":
                intMessageType = 2;
                break;
            case "2009":
                intMessageType = 0;
                break;
            case "2010":
                intMessageType = 1;
                break;
            default:
                intMessageType = -1;
                break;
        }
        // 其他类型的消息连同上一条一起删除
        if (intMessageType != 0 && intMessageType != 1 && intMessageType != 2) {
            // The later index is removed first so position - 1 still points at the preceding item;
            // deleting index 5 removes 5 and then 4.
            messageAdapter.remove(position);
            messageAdapter.remove(position - 1);
            messageAdapter.notifyDataSetChanged();
        } else {
            messageAdapter.remove(position);
        }
    }

    @Override
    public void showTitle(int position, String string) {
        AllMessageTypeBean allMessageTypeBean = (AllMessageTypeBean) dataList.get(position);
        allMessageTypeBean.setIfRead(1);
        messageAdapter.notifyItemChanged(position + messageAdapter.getHeaderLayoutCount());
    }

    @Override
    public void onItemClick(View view, int position) {
        AllMessageTypeBean allMessageBean = (AllMessageTypeBean) dataList.get(position);
        int itemType = allMessageBean.getItemType();
        // 类型为 1 的条目不做点击跳转操作
        if (itemType != 1) {
            // 更新消息：已读状态
            showPosition(position);
            // 判断是否可以跳转
            if (TextUtils.isEmpty(allMessageBean.getType()) || allMessageBean.getActivityStatus() == 0)
                return;
            // 将 jumpType 和 jumpObject 转为 ContentJumpBean 规范
            ContentJumpBean contentJumpBean = JumpHelper.getInstance().parseJumpBean(allMessageBean.getType(), allMessageBean.getJumpObject());
            // 跳转页面
            JumpHelper.getInstance().jumpWithContent(context, contentJumpBean);

            //埋点逻辑
            if (!TextUtils.isEmpty(allMessageBean.getType()) && "7".equals(allMessageBean.getType())) {
                ProductEvents.getInstance().setModuleSource("");
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Items of type 1 cannot be deleted and return false; showing the dialog returns true.
        if (dataList.get(position).getItemType() == 1) {
            return false;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_delete_text)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.deleteText, new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                dialog.dismiss();
                                // The item is looked up when delete is tapped, using the position
                                // captured at the long press.
                                AllMessageTypeBean allMessageTypeBean = (AllMessageTypeBean) dataList.get(position);
                                messagePresenter.deleteMessage(position, allMessageTypeBean.getId());
                                Logger.logError("oooooo9999", "delete--" + position);
                            }
                        });

                    }
                })

                .setDimAmount(0.3f)
                .setWidth(94)
                .setHeight(42)
                .show(getSupportFragmentManager());
        return true;
    }


}
