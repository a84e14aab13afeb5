package com.fenrofen.base.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

/**
 * Uploads of the user's files to the cloud's storage: Aliyun OSS or Amazon S3, with a short-lived
 * token the cloud hands out for the user.
 */
public class OssUtils {

    public enum OssType {ALI, AWS}

    /** What a file is uploaded for: the folder it goes to. */
    public enum OssInterfaceType {
        CustomerService("customer");

        private final String folder;

        OssInterfaceType(String folder) {
            this.folder = folder;
        }
    }

    /** The object name of the file at {@code path}: the type's folder, the user, the time and the file's name. */
    public static String getCustomerOssObjectName(OssInterfaceType type, String path) {
        return type.folder + "/" + FenrofenUser.getInstance().getUserInfo().getUserID() + "/"
                + System.currentTimeMillis() + "_" + new File(path).getName();
    }

    /** Uploads {@code file} as {@code objectName}; the callback (on the main thread) gets the object's link. */
    public static void upLoadCustomerOss(OssType type, File file, String objectName, IBaseModelCallback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        IStringResultCallback tokenCallback = new IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                JsonObject sts = JsonParser.parseString(response).getAsJsonObject();
                String bucket = sts.get("bucket").getAsString();
                String endpoint = sts.get("endpoint").getAsString();
                new Thread(() -> {
                    try {
                        String url;
                        if (type == OssType.ALI) {
                            OSSClient oss = new OSSClient(FenrofenApplication.getInstance(), endpoint, new OSSStsTokenCredentialProvider(
                                    sts.get("ak").getAsString(), sts.get("sk").getAsString(), sts.get("token").getAsString()));
                            oss.putObject(new PutObjectRequest(bucket, objectName, file.getPath()));
                            url = oss.presignPublicObjectURL(bucket, objectName);
                        } else {
                            AmazonS3Client s3 = new AmazonS3Client(new BasicSessionCredentials(sts.get("ak").getAsString(),
                                    sts.get("sk").getAsString(), sts.get("token").getAsString()), Region.getRegion(sts.get("region").getAsString()));
                            s3.setEndpoint(endpoint);
                            s3.putObject(bucket, objectName, file);
                            url = s3.getUrl(bucket, objectName).toString();
                        }
                        main.post(() -> callback.onSuccess(url));
                    } catch (Exception e) {
                        main.post(() -> callback.onFailed(-1, e.getMessage()));
                    }
                }).start();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }
        };
        if (type == OssType.ALI) {
            FenrofenUser.getInstance().getUserOssToken(tokenCallback);
        } else {
            FenrofenUser.getInstance().getS3Token(tokenCallback);
        }
    }
}
