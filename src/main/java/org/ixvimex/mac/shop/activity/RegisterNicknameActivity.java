/*
 * Lets a user set a nickname and avatar after sign-up, or edit the ones already stored. Tapping
 * the avatar opens a one-image picker. The chosen picture is shown at once, compressed and
 * uploaded to Qiniu, and the returned URL becomes userAvatarString. register checks that a
 * nickname and an avatar URL exist, then posts them with the uid saved at sign-up. On a success
 * code it stores both locally and closes the screen.
 */
package org.ixvimex.mac.shop.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.api.AppAPI;
import org.ixvimex.mac.shop.common.BaseActivity;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.commonutils.ImageLoaderUtils;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.manager.RetrofitManager;
import org.ixvimex.mac.shop.oberver.CommonObserver;
import org.ixvimex.mac.shop.utils.BastiGallery;
import org.ixvimex.mac.shop.utils.QiniuUtils;
import org.ixvimex.mac.shop.utils.UpLoadImgCallback;
import org.ixvimex.mac.shop.utils.UserInfoUtils;

public class RegisterNicknameActivity extends BaseActivity {

	private static final String TAG = "RNickActivity";
	ImageView userAvatarImage;
	private String uidString;
	private EditText userNickEditText;
	private Button registernickBtn;
    private String userNickName;
    /**
     * Starts as the stored avatar URL and is replaced only by a successful upload; register
     * refuses to send while it is empty.
     */
    private String userAvatarString;
	/**
	 * Request code for the picker; onActivityResult ignores results that carry any other code.
	 */
	private int REQUEST_CODE = 120;
	/**
	 * Adapter the image picker calls to draw its thumbnails, delegating to ImageLoaderUtils.
	 */
	private ImageLoader loader = new ImageLoader() {
		@Override
		public void displayImage(Context context, String path, ImageView imageView) {
			ImageLoaderUtils.display(context, imageView, path);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_register_nickname);
		// Written by RegisterActivity after a successful sign-up; "0" is used when no uid is
		// stored.
		uidString = SPUtils.getInstance().getString("uid", "0");
		userAvatarImage = findViewById(R.id.userAvatarImage);
		userNickEditText = findViewById(R.id.usernick);
		registernickBtn = findViewById(R.id.registernickBtn);
		userAvatarImage.setOnClickListener(view -> {
			// multiSelect is on, but maxNum(1) caps the choice at one image, and onActivityResult
			// reads only the first path.
			ImgSelConfig config = new ImgSelConfig.Builder(loader).multiSelect(true).btnBgColor(Color.TRANSPARENT)
					.titleBgColor(ContextCompat.getColor(this, R.color.main_color))
					.statusBarColor(ContextCompat.getColor(this, R.color.main_color))
					.backResId(R.drawable.ic_arrow_back)
					.title("图片")
					.needCamera(true).maxNum(1).build();
			ImgSelActivity.startActivity(this, config, REQUEST_CODE);
		});

		userNickName = UserInfoUtils.getNickName(this);
		userAvatarString = UserInfoUtils.getAppUserUrl(this);

		// Prefills only when the stored avatar string is longer than 5 characters; the default
		// avatar is set first and is replaced by a Glide load only when the string is longer than
		// 32 characters.
		if (userAvatarString.length() > 5){

			 userNickEditText.setText(userNickName);

			 registernickBtn.setText("设置资料");

			 userAvatarImage.setImageResource(R.drawable.personal_icon_default_avatar);
			 Log.d("getImageAvatarString", userAvatarString);
			 if (userAvatarString.length() > 32){
				 Glide.with(this).load(userAvatarString).into(userAvatarImage);
			 }
		}



	}

	//七牛上传图片
	private void upLoadFeedBackImg(byte[] bf) {
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				Log.d(TAG, "EMClient.getInstance().onCancel");
			}
		});
		pd.setMessage("正在上传");
		pd.show();
		QiniuUtils.getUploadManagerInstance();
		// The upload key is built by QiniuUtils.createImageKey from the phone number stored at
		// sign-up.
		String key = QiniuUtils.createImageKey(UserInfoUtils.getPhone(this));
		QiniuUtils.uploadImg(this, bf, key, new UpLoadImgCallback() {
			@Override
			public void onSuccess(String imgUrl) {
				pd.dismiss();
				Log.e("111111111111","imgUrl = " + imgUrl);
				// A failed upload leaves userAvatarString unchanged, so register still sends the
				// previous URL, or refuses if there is none.
				userAvatarString = imgUrl;
				Glide.with(RegisterNicknameActivity.this).load(imgUrl).into(userAvatarImage);
			}

			@Override
			public void onFailure() {
				pd.dismiss();
				Toast.makeText(RegisterNicknameActivity.this, "头像上传失败，请重新选择", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 注册
	 *
	 * @param view
	 */
	public void register(View view) {
		// Trimmed, so a nickname made only of spaces counts as empty.
		final String usernick = userNickEditText.getText().toString().trim();
		if (TextUtils.isEmpty(usernick)) {
			Toast.makeText(this, getResources().getString(R.string.User_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
			userNickEditText.requestFocus();
			return;
		} else if (TextUtils.isEmpty(userAvatarString)) {
			Toast.makeText(this, "请选择您的用户头像", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!TextUtils.isEmpty(usernick)) {
			final ProgressDialog pd = new ProgressDialog(this);
			pd.setMessage("正在处理，请稍后...");
			pd.show();

			Observable<CommonResonseBean> observable = RetrofitManager.getInstance().create(AppAPI.class).UpdaateNickName(uidString, usernick, userAvatarString);
			// subscribeOn(Schedulers.io()) runs the request off the main thread wherever it sits
			// in the chain; observeOn delivers the result on the main thread, where toasts and
			// finish run.
			observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<CommonResonseBean>() {
				@Override
				public void onSuccess(CommonResonseBean res) {
					if(res.getCode() == Constant.CODE_SUCC){
						UserInfoUtils.setNikeName(usernick,RegisterNicknameActivity.this);
						UserInfoUtils.setAppUserUrl(userAvatarString,RegisterNicknameActivity.this);
						Toast.makeText(RegisterNicknameActivity.this, "修改个人资料成功", Toast.LENGTH_SHORT).show();
						finish();
					}else{
						Toast.makeText(RegisterNicknameActivity.this, "修改个人资料失败，请稍后再试", Toast.LENGTH_SHORT).show();
					}
					// Dismissed after either branch, and onError dismisses it too, so each result
					// path closes the dialog.
					pd.dismiss();
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					Toast.makeText(RegisterNicknameActivity.this, "修改个人资料失败，请稍后再试", Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
			});
		}

	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only picker results that have this request code, RESULT_OK and a non-null
		// Intent.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			List<String> pathList = data.getStringArrayListExtra("result");
			// An empty list changes nothing, so the previous avatar and URL stay in place.
			if (pathList.size() > 0) {
				String path = pathList.get(0);
				ImageLoaderUtils.display(this, userAvatarImage, pathList.get(0));
				// The local path is shown at once; the bitmap from BastiGallery.getimage is turned
				// into bytes and uploaded, and userAvatarString changes only if that upload
				// succeeds.
				upLoadFeedBackImg(BastiGallery.Bitmap2Bytes(BastiGallery.getimage(path)));
			}
		}
	}

	public void back(View view) {
		finish();
	}
}
