/*
 * Feeds the chat stream of a live room into a ListView, one TextView row per LiveInfoMsgModel.
 * getView styles each row by message type: people-type messages are blank; chat messages show a
 * coloured nickname, with an image badge for roles 1 and 2, and are clickable; system notices get
 * a prefix; all other types show plain content. The constructor makes the adapter the list's
 * scroll listener so that it can track touch dragging. notifyDataSetChanged also resizes the
 * ListView to fit at most seven of the newest rows within 600 px, then scrolls to the last row.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.Live.ImMessageTypeUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.MyImageSpan;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 直播间消息流列表适配器
 */
public class LiveMessageAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    /**
     * log标识
     */
    private static String TAG = LiveMessageAdapter.class.getSimpleName();

    private Context context;
    private ListView listView;
    private List<LiveInfoMsgModel> messages;
    private boolean isScrolling = false;
    /**
     * Starts at 0. Once a resize sets it to 600 or more, adjustListHeight stops measuring and the
     * list keeps that height.
     */
    private int cachedListHeight;
    private OnMsgClickListener listener;

    public LiveMessageAdapter(Context context, ListView listView, List<LiveInfoMsgModel> messages, OnMsgClickListener listener) {
        new ArrayList<>();
        this.context = context;
        this.listView = listView;
        this.messages = messages;
        this.listener = listener;
        new LinkedList<>();
        new LinkedList<>();
        // A ListView holds one scroll listener, so this replaces any listener set on it earlier.
        listView.setOnScrollListener(this);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with a message when the list changes.
        return position;
    }

    public interface OnMsgClickListener {
        void onItemClick(View v, int position, LiveInfoMsgModel infoMsgModel);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_msg_item, null);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.sendcontext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LiveInfoMsgModel item = messages.get(position);
        String viewToString = "item" + item.toString();
        // The colour and click listener are reset on every bind because rows are reused. Without
        // this, a recycled chat row would keep its click handler and colour when it shows a
        // notice.
        holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
        holder.contentText.setOnClickListener(null);

        if (item.getType() == ImMessageTypeUtil.NORMAL_MSG_PEOPLE || item.getType() == ImMessageTypeUtil.PRESENTER_MSG_PEOPLE) {
            holder.contentText.setText("");

        } else if (item.getType() == ImMessageTypeUtil.NORMAL_MSG || item.getType() == ImMessageTypeUtil.PRESENTER_MSG) {
            String nickname;
            // Messages from the logged-in user show a fixed label instead of their nickname.
            if (item.getUserId().equals(UserPreferences.getUserId())) {
                nickname = "我";
            } else {
                nickname = item.getNickName();
            }
            SpannableString spannableString;
            // Roles 1 and 2 put a leading space that the image span replaces with a badge, which
            // shifts the nickname span by one. With nickname "Ann", the text is " Ann  hi": the
            // badge covers index 0 and the colour covers 1 to 4.
            if (item.getRole() == 1) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.live_msg_manger);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString = new SpannableString(" " + nickname + "  " + item.getContent());
                MyImageSpan span = new MyImageSpan(drawable);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.liveSendName)), 1, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item.getRole() == 2) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.live_msg_anchor);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString = new SpannableString(" " + nickname + "  " + item.getContent());
                MyImageSpan span = new MyImageSpan(drawable);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.liveSendName)), 1, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Without a badge, the nickname colour runs from 0 to the nickname length; "Ann"
                // colours indices 0 to 3.
                spannableString = new SpannableString(nickname + "  " + item.getContent());
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.liveSendName)), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.contentText.setText(spannableString);
            // Only chat-type rows get a click handler; it passes the bound position and message to
            // the listener when one is set.
            holder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position, item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (item.getType() == ImMessageTypeUtil.SYSTEM_NOTICE_MSG) {
            String content = (String) item.getContent();
            String head = "公告  ";
            String sendContent = head + content;
            SpannableString spannableString = new SpannableString(sendContent);
            // The whole notice takes the name colour, and the white span covers only the first two
            // characters, which are the two visible characters of the prefix before its two
            // spaces.
            holder.contentText.setTextColor(context.getResources().getColor(R.color.liveSendName));
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(spannableString);
        } else {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.liveMsgOther));
            // Content is cast to String here and in the notice branch, so these types must carry
            // string content or binding throws.
            holder.contentText.setText((String) item.getContent());
        }

        return convertView;
    }

    /**
     * ViewHolder
     */
    static class ViewHolder {
        public TextView contentText;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_IDLE:
                isScrolling = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                isScrolling = true;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void notifyDataSetChanged() {
        String log = "notifyDataSetChanged->scroll: " + isScrolling;
        super.notifyDataSetChanged();
        // The list is resized before the posted scroll. Posting defers setSelection until after
        // the pending layout, so it uses the new row count.
        adjustListHeight();
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(listView.getCount() - 1);
            }
        });
    }

    /**
     * Sets the list height from the newest messages. Example: three rows of 80 px run out of
     * messages with height 240, giving 240 plus two dividers. Rows of 250 px pass 600 on the third
     * row, so the height stays 600 and later calls return early.
     */
    private void adjustListHeight() {
        if (messages.size() <= 0) {
            return;
        }
        int maximumHeight = 600;
        if (cachedListHeight >= maximumHeight) {
            return;
        }
        int listHeight = maximumHeight;
        int height = 0;
        int desireListViewItemCount = 7;
        int index = messages.size() - 1;
        int count = 0;
        // Measure the newest items from the bottom; the height is capped at the maximum once exceeded
        while (true) {
            if (index < 0 || count >= desireListViewItemCount) {
                listHeight = height;
                break;
            }
            // Passing a null convertView inflates a new row for measuring, so the rows on screen
            // are left untouched.
            View itemView = getView(index, null, listView);
            // Width is limited to at most 600 px, using the same constant, and height is
            // unspecified so that each row reports its natural height.
            itemView.measure(View.MeasureSpec.makeMeasureSpec(maximumHeight, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += itemView.getMeasuredHeight();

            if (height > maximumHeight) {
                break;
            }
            index--;
            count++;
        }
        cachedListHeight = listHeight;

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // count rows have count - 1 dividers between them, and those are added to the summed row
        // height.
        params.height = cachedListHeight + listView.getDividerHeight() * (count - 1);

        listView.setLayoutParams(params);
    }
}
