/*
 * Builds its screen in code: an id field and a button that sends the trimmed, non-empty id through
 * FriendApi.addFriend. The callback shows a progress dialog before the request and turns the JSON
 * body into an ApiResult with Gson. On a successful result it also adds the friend on the IM side
 * and closes the screen. Any other result, and any error, dismisses the dialog and shows a failure
 * toast.
 */
package com.syvatia.shop2.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.syvatia.shop2.im.api.FriendApi;
import com.syvatia.shop2.im.ui.model.ApiResult;

import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Adds a friend by user id; once the server accepts, the friend's IM account ("winwu-" + id) is on
 * the friend list.
 */
public class AddFriendActivity extends UI {
    private EditText userIdEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("添加好友");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        userIdEdit = new EditText(this);
        userIdEdit.setHint("用户ID");
        root.addView(userIdEdit);
        Button addButton = new Button(this);
        addButton.setText("添加");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means an id of only spaces counts as empty, and nothing is sent.
                String userId = userIdEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(userId)) {
                    addFriend(userId);
                }
            }
        });
        root.addView(addButton);
        setContentView(root);
    }

    /**
     * userId is final so the callback can add the same id to the IM friend list.
     */
    private void addFriend(final String userId) {
        FriendApi.addFriend(userId, new AbsCallback<ApiResult>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Shown before the request runs; onSuccess and onError both dismiss it.
                DialogMaker.showProgressDialog(AddFriendActivity.this, "添加中...");
            }

            @Override
            public ApiResult parseNetworkResponse(Response response) throws Exception {
                // Decodes the raw body into an ApiResult with Gson; onSuccess then receives that
                // object.
                return new Gson().fromJson(response.body().string(), ApiResult.class);
            }

            @Override
            public void onSuccess(ApiResult apiResult, Call call, Response response) {
                DialogMaker.dismissProgressDialog();
                // A null result, or one that is not successful, counts as a failure. Only success
                // reaches the IM friend list, under the same account prefix LoginHelper uses for
                // IM sign-in.
                if (apiResult != null && apiResult.isSuccess()) {
                    NIMClient.getService(FriendService.class).addFriend("winwu-" + userId);
                    Toast.makeText(AddFriendActivity.this, "已添加", Toast.LENGTH_SHORT).show();
                    // The screen closes only on success, so after a failure the id stays in the
                    // field for another try.
                    finish();
                } else {
                    Toast.makeText(AddFriendActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(AddFriendActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
