/*
 * Binds each entry of its user list to a square image view, loading that entry's headpic address
 * through ImageLoader2. The item count is the list's size.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.msg.TCSimpleUserInfo;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * The round avatars of the users in the room.
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<TCUserAvatarListAdapter.AvatarViewHolder> {
    private final Context context;
    /**
     * Items are looked up by adapter position, so the list's index order is the display order.
     */
    private final List<TCSimpleUserInfo> userAvatarList = new ArrayList<>();

    public TCUserAvatarListAdapter(Context context, String pusherId) {
        this.context = context;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 36 dp to pixels: at density 2.0 this gives 72 and at 1.5 it gives 54. The cast
        // drops any fraction.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new AvatarViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        ImageLoader2.loadCircleImage(userAvatarList.get(position).headpic, holder.avatar);
    }

    @Override
    public int getItemCount() {
        return userAvatarList.size();
    }

    /**
     * Keeps the image view so that binding does not have to search for it again.
     */
    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;

        AvatarViewHolder(ImageView avatar) {
            super(avatar);
            this.avatar = avatar;
        }
    }
}
