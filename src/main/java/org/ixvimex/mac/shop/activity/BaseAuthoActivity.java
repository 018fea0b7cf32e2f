/*
 * Gives each verification step screen its title and layout through two abstract methods, and
 * shares the network calls those screens use. getAuthoData fetches a step's saved data, and
 * submitDataToServer uploads the step's form as multipart text and image parts. Both send the
 * "uid" kept in SPUtils, tie the request to the activity's lifecycle and deliver results on the
 * main thread. Neither method subscribes; the subclass does.
 */
package org.ixvimex.mac.shop.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.bean.PullAuthoBean;
import org.ixvimex.mac.shop.common.MultiStatusActivity;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;

/**
 * Base of the verification steps: title bar with getTitleName(), layout getcontentView(), and the
 * calls that read and submit one step's data for the stored uid, delivered on the main thread.
 */
public abstract class BaseAuthoActivity extends MultiStatusActivity {

    protected abstract String getTitleName();

    public abstract int getcontentView();

    @Override
    public int getContentView() {
        // Bridges the base class's layout hook to the subclass's getcontentView, so subclasses
        // override only that method.
        return getcontentView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, getTitleName());
    }

    protected Observable<PullAuthoBean> getAuthoData(String action) {
        return RetrofitManager.create()
                .GetAuthoData(SPUtils.getInstance().getString("uid"), action)
                .compose(this.<PullAuthoBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends fields as text parts and each file (files may be null) as a part named by its key.
     */
    protected Observable<CommonResonseBean> submitDataToServer(String action, Map<String, String> fields, Map<String, File> files) {
        // fields must be non-null and hold non-null values; for example, {"name": "A"} becomes one
        // text/plain part keyed "name".
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // Each file is sent as image/jpeg under its map key with its own file name,
                // whatever its real type; for example, key "front" with a.png gives part "front"
                // with filename a.png.
                fileParts.add(MultipartBody.Part.createFormData(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file)));
            }
        }
        return RetrofitManager.create()
                .SubmitAuthoData(SPUtils.getInstance().getString("uid"), action, parts, fileParts)
                .compose(this.<CommonResonseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected void showMsg() {
        ToastUtils.showShort("提交成功");
    }

    protected void loadImage(ImageView view, String path) {
        // path is appended to Constant.IMAGE_PATH, so callers pass the server's relative path.
        Glide.with(this).load(Constant.IMAGE_PATH + path).into(view);
    }
}
