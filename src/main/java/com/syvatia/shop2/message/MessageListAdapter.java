package com.syvatia.shop2.message;

import android.content.Context;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.chat.ChatMessageHelper;
import com.syvatia.shop2.model.syvatiaBean.message.Message;

import java.util.List;

/**
 * Each row gets its avatar from a drawable resource id plus a name and a note.
 */
public class MessageListAdapter extends BaseRecyclerAdapter<Message> {

    public MessageListAdapter(Context context, int itemLayoutId, List<Message> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Message model) {
        holder.setImageResource(R.id.avatar, model.msgResIds);
        holder.setText(R.id.name, model.msgNames);
        holder.setText(R.id.message, model.msgNote);
        int position = holder.getAdapterPosition();
        // Only the row at position 2 has its unread badge set, shown while the unread chat count
        // is above zero. Other rows keep the badge as laid out.
        if (position == 2) {
            if (ChatMessageHelper.getUnreadCount(context) > 0){
                holder.setVisible(R.id.unread_msg_number, true);
            }else{
                holder.setVisible(R.id.unread_msg_number, false);
            }
        }
    }

}
