/*
 * Fetches temporary OSS credentials from the upload/ossAuth endpoint and builds an OSSClient from
 * them. attach stores the callback and starts the request. A fresh or cached response stores the
 * OssBean and calls onAuthReady, and a failure calls onError. getBucket, getHeadUrl and
 * createClient all read the stored OssBean, so they must wait for onAuthReady; before that ossBean
 * is null and they throw.
 */
package com.syvatia.shop2.utils.syvatiaUtils.oss.ossImpl;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.model.syvatiaBean.homeBean.OssBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class OssAuthManager implements Presenter {
    private OssBean ossBean;

    public String getBucket() {
        return ossBean.getBucket();
    }

    public OSSClient createClient() {
        // Uses the access key, secret and STS token from the last applied OssBean, so each client
        // reflects the credentials held at the moment it is built.
        OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getStsToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        // The endpoint comes from the bean's bucket URL and the context from the application, so
        // no activity is held.
        return new OSSClient(ImageLoaderApplication.getAppContext(), ossBean.getBucketUrl(), stsTokenCredentialProvider, conf);
    }
    public boolean isCacheEnabled() {
        return false;
    }
    public void requestAuth() {
        // The request is keyed "OssClientAuth" with a one-hour expiry (1000 * 60 * 60 = 3,600,000
        // ms), and a cached answer comes back through onCacheSuccess.
        ApiRequest.getCachedWithExpiry("OssClientAuth", 1000L * 60 * 60,"upload/ossAuth", new HashMap<String, String>(), new ApiBeanCallback<OssBean>(OssBean.class) {
            @Override
            public void onSuccess(OssBean ossBean, Call call, Response response) {
                applyOssBean(ossBean);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // listener is null when requestAuth runs without attach, so the error is then only
                // handled by the base callback.
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onCacheSuccess(OssBean ossBean, Call call) {
                super.onCacheSuccess(ossBean, call);
                // Cached credentials are applied exactly like fresh ones, so listeners cannot tell
                // the two apart.
                applyOssBean(ossBean);
            }
        }, null);
    }

    /**
     * 保存授权信息并通知监听者
     */
    private void applyOssBean(OssBean ossBean) {
        this.ossBean = ossBean;
        if (listener != null) {
            listener.onAuthReady();
        }
    }

    public String getHeadUrl() {
        return ossBean.getHeadUrl();
    }

    private AuthCallback listener;

    public interface AuthCallback {
        void onAuthReady();
        void onError();
    }

    /**
     * The listener is set before the request starts so that the request's callbacks can reach it.
     */
    public void attach(AuthCallback listener) {
        this.listener = listener;
        requestAuth();
    }
}
