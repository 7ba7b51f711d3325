/*
 * Fetches splash entries once per start, writes them to the local database, then stops itself.
 * onStartCommand builds a fresh DAO and takes the shared HTTP client before calling
 * getSplashImage, which posts to the server's /UBootConfig/list path. The reply comes back through
 * the inner ImageServiceCallBack. That callback checks the numeric code with org.json first, and
 * only on code 0 parses the full body with fastjson into a Splash, which getSplashImageOk then
 * walks item by item.
 */
package com.renrorio.huijia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.db.SplashImageDBdao;
import com.renrorio.huijia.model.Splash;
import com.renrorio.huijia.model.SplashDataItem;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started service that requests the splash configuration and stores each returned item through
 * SplashImageDBdao. Every reply path ends by stopping the service, and so does the case of no
 * network.
 */
public class GetSplashImageService extends Service {

    /**
     * Created anew on every start command, so it exists before any callback can reach
     * getSplashImageOk.
     */
    private SplashImageDBdao splashDao;

    public Toast mToast;

    public HttpClientUtils mClient;

    /**
     * Returns null, so the service cannot be bound and runs only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both fields must be set before getSplashImage runs, since it uses mClient and the later
        // callback uses splashDao.
        splashDao = new SplashImageDBdao(this);
        mClient = HttpClientUtils.getInstance();
        getSplashImage();
        return super.onStartCommand(intent, flags, startId);
    }

    private void getSplashImage() {
        // With no network nothing is sent and the service stops here.
        if (CheckNetUtils.checkNet(this)) {
            ImageServiceCallBack callback = new ImageServiceCallBack();
            String urlImage = ConstantValues.SERVER_ADDRESS + "/UBootConfig/list";
            mClient.sendPost(urlImage, callback);
        } else {
            stopThisService();
        }
    }

    public void getSplashImageOk(Splash splash) {
        List<SplashDataItem> sImages = splash.getData().getList();
        if (sImages != null && sImages.size() > 0) {
            for (int i = 0; i < sImages.size(); i++) {
                SplashDataItem item = sImages.get(i);
                splashDao.insert(
                        item.getImage_url(),
                        item.getDescription(),
                        item.getWeight(),
                        item.getAction(),
                        item.getJump_url(),
                        item.getStart_time(),
                        item.getEnd_time(),
                        item.getBoot_config_id());
                // The stop is issued only after the last insert, so a list of three items stores
                // indices 0, 1 and 2 and then stops on i == 2.
                if (i == sImages.size() - 1) {
                    stopThisService();
                }
            }
        } else {
            stopThisService();
        }
    }

    /**
     * Reuses one Toast: the first call creates it, later calls only swap its text and reset the
     * duration, and display goes through VdsAgent.
     */
    public void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        VdsAgent.showToast(mToast);
    }

    /**
     * Stops through an explicit intent for this same class, which ends the service no matter how
     * many start commands it received.
     */
    public void stopThisService() {
        Intent intent = new Intent(this, GetSplashImageService.class);
        stopService(intent);
    }

    class ImageServiceCallBack implements HttpCallBack {

        @Override
        public void onCallStart() {

        }

        @Override
        public void onSuccess(String responseInfo) {
            try {
                JSONObject jsonObject = new JSONObject(responseInfo);
                // getInt throws JSONException when "code" is missing or not numeric, which lands
                // in the catch below and stops the service.
                int code = jsonObject.getInt("code");
                // a response without "msg" is treated as malformed
                jsonObject.getString("msg");
                if (code == 0) {
                    Splash data = JSON.parseObject(responseInfo, Splash.class);
                    getSplashImageOk(data);
                } else {
                    stopThisService();
                }
            } catch (JSONException e) {
                stopThisService();
            }
        }

        @Override
        public void onFailure(Exception e, String message) {
            stopThisService();
        }

        @Override
        public void onLoading(float progress) {

        }
    }

}
