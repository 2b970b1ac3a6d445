/*
 * Shows recent one-to-one chats with people who are not yet friends, and lets the user add each of
 * them as a friend through the server API. onCreate builds the list and its adapter, then asks the
 * NIM message service for recent contacts. The callback keeps only non-friend P2P sessions and
 * posts them into the adapter on the list's thread; if none remain, it opens AddFriendActivity and
 * closes this screen. The adapter is also the click listener for every row's add button, and it
 * remembers which user ids were added so that recycled rows show the right button state.
 * ViewHolder fills each row's avatar, title name and last message.
 */
package com.syvatia.shop2.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

import com.google.gson.Gson;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.netease.nim.uikit.session.helper.RecentMessageHelper;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.syvatia.shop2.R;
import com.syvatia.shop2.im.api.FriendApi;
import com.syvatia.shop2.im.ui.model.ApiResult;
import com.syvatia.shop2.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class NewFriendListActivity extends BaseUIActivity {
    private ListView listView;
    private NewFriendAdapter adapter;
    /**
     * Rebuilt on every query result and holds only P2P sessions whose contact is not a friend.
     */
    private List<RecentContact> strangerContacts;

    private void initView() {
        listView = findViewById(R.id.listView);
        adapter = new NewFriendAdapter(NewFriendListActivity.this);
        listView.setAdapter(adapter);
    }

    private void loadRecentContacts() {
        // 首次加载近期会话
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        strangerContacts = new ArrayList<>();
                        if (recents == null) {
                            recents = new ArrayList<>();
                        }
                        for (RecentContact recent : recents) {
                            String uid = recent.getContactId();
                            // Both conditions must hold, so for recents of [friend P2P, stranger
                            // P2P, team session] only the stranger P2P entry is kept.
                            if (!NIMClient.getService(FriendService.class).isMyFriend(uid)
                                    && SessionTypeEnum.P2P.equals(recent.getSessionType())) {
                                strangerContacts.add(recent);
                            }
                        }
                        // A null result from the service was already turned into an empty list
                        // above, so a failed query also takes the redirect branch.
                        if(strangerContacts != null && strangerContacts.size() > 0){
                            // The adapter list is changed and notified inside one posted Runnable,
                            // so both steps run on the UI thread, one after the other.
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.getContacts().addAll(strangerContacts);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }else{
                            // With no strangers there is nothing to list, so the user goes
                            // straight to the add-friend screen and this activity finishes instead
                            // of staying empty.
                            AddFriendActivity.start(NewFriendListActivity.this);
                            finish();
                        }
                    }
                });
    }

    private class NewFriendAdapter extends BaseAdapter implements View.OnClickListener{
        private List<RecentContact> contacts = new ArrayList<>();
        /**
         * Ids, with the prefix removed, whose add request succeeded; getView checks this set so a
         * recycled row keeps showing the added state for those users.
         */
        private Set<String> addedIds = new HashSet<>();
        /**
         * Reassigned on every getView call; the fields only carry the row currently being bound.
         */
        private ViewHolder holder;
        private View currentView;
        private Context context;

        public NewFriendAdapter(Context context){
            this.context = context;
        }

        public List<RecentContact> getContacts(){
            return contacts;
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                currentView = LayoutInflater.from(context).inflate(R.layout.item_add_friend, parent, false);
                holder = new ViewHolder();

                holder.headImage = (HeadImageView) currentView.findViewById(R.id.img_head);
                holder.nameText = (TextView) currentView.findViewById(R.id.tv_name);
                holder.messageText = (TextView) currentView.findViewById(R.id.tv_recent_message);
                holder.addButton = (TextView) currentView.findViewById(R.id.btn_add_friend);
                // The button's original text, colours and background are captured once per
                // inflated row, so a recycled row can undo showAdded when it now shows a user who
                // was not added.
                holder.addText = holder.addButton.getText();
                holder.addTextColors = holder.addButton.getTextColors();
                holder.addBackground = holder.addButton.getBackground();

                holder.addButton.setOnClickListener(this);

                currentView.setTag(holder);
                holder.addButton.setTag(holder);
            } else {
                currentView = convertView;
            }

            holder = (ViewHolder) currentView.getTag();
            RecentContact contact = contacts.get(position);
            // Drops the "winwu-" prefix from the NIM contact id to get the id used by FriendApi
            // and addedIds, e.g. "winwu-123" becomes "123".
            String userId = contact.getContactId().replace("winwu-","");
            // The tag is replaced on every bind, so onClick acts on the contact the row shows now,
            // not the one it was first inflated for.
            holder.addButton.setTag(userId);
            if (addedIds.contains(userId)) {
                showAdded(holder.addButton);
            } else {
                holder.addButton.setText(holder.addText);
                holder.addButton.setTextColor(holder.addTextColors);
                holder.addButton.setBackgroundDrawable(holder.addBackground);
            }
            // fill avatar, name and last message of the item
            holder.bind(contact);

            return currentView;
        }

        /**
         * Changes text, colour and background together; the else branch in getView restores all
         * three from the holder.
         */
        private void showAdded(TextView button) {
            button.setText("已添加");
            button.setTextColor(getResources().getColor(R.color.base_color_light_gray));
            button.setBackgroundResource(R.color.white);
        }

        @Override
        public void onClick(View v) {
            // The tag is the prefix-free user id set in getView.
            final String userId = (String) v.getTag();
            FriendApi.addFriend(userId, new AbsCallback<ApiResult>(){
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    DialogMaker.showProgressDialog(NewFriendListActivity.this, "添加中...");
                }

                @Override
                public ApiResult parseNetworkResponse(Response response) throws Exception {
                    Gson gson = new Gson();
                    // The response body is read once as a string and parsed as JSON into
                    // ApiResult.
                    return gson.fromJson(response.body().string(), ApiResult.class);
                }

                @Override
                public void onSuccess(ApiResult apiResult, Call call, Response response) {
                    // Only a parsed result that reports success records the id; any other result
                    // just closes the dialog, with no message.
                    if(apiResult != null && apiResult.isSuccess()){
                        addedIds.add(userId);
                        // v is the clicked add button, restyled only if it still shows the same
                        // user when the reply arrives.
                        if (userId != null && userId.equals(v.getTag())) {
                            showAdded((TextView) v);
                        }
                    }
                    DialogMaker.dismissProgressDialog();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    DialogMaker.dismissProgressDialog();
                    ToastUtils.show("添加失败");
                }
            });
        }
    }

    /**
     * Holds the views of one row and the add button's original look; bind must run before
     * loadAvatar, because loadAvatar reads the stored contact.
     */
    private class ViewHolder {
        public HeadImageView headImage;
        public TextView nameText;
        public TextView messageText;
        public TextView addButton;
        public CharSequence addText;
        public ColorStateList addTextColors;
        public Drawable addBackground;
        private RecentContact contact;

        private void setRecentMessage(RecentContact recent) {
            messageText.setText(RecentMessageHelper.descOfMsg(recent));
        }

        /**
         * 设置联系人昵称
         *
         * @param nick
         */
        public void setName(String nick) {
            int screenWidth = ScreenUtil.screenWidth;
            int reservationPixels = ScreenUtil.dip2px(120);
            // Caps the name width at the screen width minus the space from dip2px(120); e.g. if
            // that call returns 360 on a 1080px screen, maxWidth is 720. No cap is set when the
            // result is not positive.
            int maxWidth = screenWidth - reservationPixels;

            if (maxWidth > 0) {
                nameText.setMaxWidth(maxWidth);
            }
            nameText.setText(nick);
        }

        protected void loadAvatar() {
            // Only P2P and Team sessions load an image; other session types leave the avatar as it
            // was.
            if (contact.getSessionType() == SessionTypeEnum.P2P) {
                headImage.loadBuddyAvatar(contact.getContactId());
            } else if (contact.getSessionType() == SessionTypeEnum.Team) {
                Team team = TeamDataCache.getInstance().getTeamById(contact.getContactId());
                headImage.loadTeamIconByTeam(team);
            }
        }

        public void bind(RecentContact recent) {
            contact = recent;
            loadAvatar();
            // The title name is looked up with the full contact id, prefix included, and the
            // session type.
            setName(UserInfoHelper.getUserTitleName(contact.getContactId(), contact.getSessionType()));
            setRecentMessage(recent);
        }
    }

    public static void start(Context context) {
        final Intent intent = new Intent(context, NewFriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.titleString = "新的好友";
        setToolBar(R.id.toolbar, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView must run first, because the query callback uses listView and adapter.
        loadRecentContacts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friend_list;
    }
}
