/*
 * Settings screen that loads the user's profile through UserInfoPresenter into the data-bound
 * layout. It handles changing the avatar, editing the nickname, the about and agreement pages,
 * clearing the cache and logging out. The avatar change is a chain of activity results. The action
 * sheet starts the camera (request 2) or the album (request 1), and both lead to a system crop
 * (request 3) that writes head.png. Request 3 decodes that file and uploads it on a worker thread,
 * and handler then parses the reply. Nickname edits come back through request 11 and go to
 * updateUserInfo, whose completion reloads the profile.
 */
package com.solveno.mall_user_android.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.MineBean;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.databinding.SetBinding;
import com.solveno.mall_user_android.presenter.UserInfoPresenter;
import com.solveno.mall_user_android.utils.AppUtils;
import com.solveno.mall_user_android.utils.BitmapUtils2;
import com.solveno.mall_user_android.utils.CameraUtils;
import com.solveno.mall_user_android.utils.DialogUtils;
import com.solveno.mall_user_android.utils.FileUploadUtils;
import com.solveno.mall_user_android.utils.PermissionUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.ToastUtils2;
import com.solveno.mall_user_android.utils.UserUtils;
import com.solveno.mall_user_android.view.MineView;
import com.solveno.mall_user_android.widget.ActionSheetBuilder;
import com.solveno.mall_user_android.widget.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import pub.devrel.easypermissions.EasyPermissions;

public class SetActivity extends BaseActivity implements MineView, EasyPermissions.PermissionCallbacks {

    private SetBinding binding;
    private UserInfoPresenter presenter;
    /**
     * Set by the request 3 decode, read by the upload thread, and shown by handleUploadResult only
     * when the upload succeeds.
     */
    private Bitmap avatarBitmap;
    /**
     * Shared by the logout and clear-cache confirmations. Each confirm listener dismisses
     * whichever dialog was stored last.
     */
    private ConfirmDialog dialog;

    /**
     * Written by the upload worker thread with the re-saved avatar file.
     */
    File imageFile = null;

    // Delivers the avatar upload response back to the main thread
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When the upload threw an IOException, the message has no obj. The result is then
            // null, and TextUtils.isEmpty(null) is true, so the failure toast is shown.
            String result = (String) msg.obj;
            handleUploadResult(result);
        }
    };

    private void handleUploadResult(String result) {
        if (TextUtils.isEmpty(result)) {
            showToast(getString(R.string.upload_fail));
        } else {
            // The server's message is shown as a toast whatever the result code. The new avatar
            // replaces the old one only when the result equals ApiCode.SUCCESS.
            BaseBean baseBean = new Gson().fromJson(result,new TypeToken<BaseBean>(){}.getType());
            if (baseBean != null) {
                showToast(baseBean.getMessage());
                if (baseBean.getResult() == ApiCode.SUCCESS) {
                    binding.avatarIv.setImageBitmap(avatarBitmap);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DataBindingUtil.setContentView both installs the layout and returns the generated
        // binding that the click listeners below are attached to.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true,"",null,0,null);

        TextView logoutBtn = (TextView) findViewById(R.id.out);
        logoutBtn.setOnClickListener(this);
        RelativeLayout rootRl = (RelativeLayout) findViewById(R.id.rl_user);
        rootRl.setOnClickListener(this);
        RelativeLayout phoneRl = (RelativeLayout) findViewById(R.id.rl_phone);
        phoneRl.setOnClickListener(this);
        presenter = new UserInfoPresenter(this, this, 0);
        presenter.loadUserInfo();


        binding.setUserInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 selects the avatar path: album request 1, camera request 2, both written
                // to head.png.
                showPhotoChoice(0);
            }
        });
        binding.setNicknameClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SetActivity.this, ChangeActivity.class);
                it.putExtra("key", 0);
                it.putExtra("name",binding.nameTv.getText().toString());
                // Request code 11 is matched in onActivityResult, where the edited name is read
                // back from the result extras.
                startActivityForResult(it, 11);
            }
        });
        binding.setAboutClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View view) {
                // The presenter answers through showAboutPage, which opens AboutActivity with the
                // page title and content.
                presenter.loadAboutPage();
            }
        });
        binding.setAgreementClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(SetActivity.this,WebActivity.class);
                // Opens the agreement page in WebActivity with "url_type" "1" and a fixed page
                // address.
                it.putExtra("url_type","1");
                it.putExtra("event_url","http://www.brand.example/treaty");
                startActivity(it);
            }
        });

        binding.setClearCacheClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearCacheDialog();
            }
        });
        // Shows the installed app's version name from AppUtils.
        binding.versionTv.setText(AppUtils.getVersionName(this));
    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.out:
                    // Confirming calls logout, and its completion leads to
                    // onLoggedOut, which clears the stored login and closes the screen.
                    dialog = DialogUtils.createConfirmDialog(this, "", getString(R.string.yes_exit_login), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.logout();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showMine(MineBean mineBean) {
        // Activity.isDestroyed exists from API 17, so below that the avatar is never loaded. The
        // check also keeps Glide from being started for an activity that is already destroyed.
        if (android.os.Build.VERSION.SDK_INT >= 17 && !this.isDestroyed())
            Glide.with(this).load(mineBean.getUser_avatar()).into(binding.avatarIv);
        binding.nameTv.setText(mineBean.getUser_nickname());
        binding.phoneTv.setText(mineBean.getUser_mobile());
        binding.pointTv.setText(mineBean.getUser_point());

    }

    @Override
    public void onUserInfoUpdated() {
        // Reloads the profile after an update, so showMine displays the values the server now
        // holds.
        presenter.loadUserInfo();
    }

    public void showClearCacheDialog() {
       // Confirming calls presenter.clearCache, which leads to showMessage; that clears user
       // data along with the cache text.
       dialog = DialogUtils.createConfirmDialog(this, "", getString(R.string.make_sure_clear_cache), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clearCache();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showMessage(String message) {
        // Used as the clear-cache callback: the presenter's message replaces the cache size text.
        binding.cacheTv.setText(message);
        UserUtils.clearData(this);
        SharedPrefsHelper.getInstance(this).putString("interval_24","");
    }

    @Override
    public void onLoggedOut() {
        UserUtils.clearData(this);
        SharedPrefsHelper.getInstance(this).putString("interval_24","");
        SharedPrefsHelper.getInstance(this).putString("login_data","");
        SharedPrefsHelper.getInstance(this).putBoolean("is_login", false);

        // The screen closes only after the stored login state has been wiped, with is_login false
        // and login_data empty.
        finish();
    }

    @Override
    public void showAboutPage(String pageTitle, String pageContent) {
        Intent it = new Intent(this, AboutActivity.class);
        it.putExtra("page_title", pageTitle);
        it.putExtra("page_content", pageContent);
        startActivity(it);
    }



    @Override
    public void onErrorCode(int errcode) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        // The error first goes to the base class's token handling and is then shown as a toast as
        // well.
        handleTokenError(this,errorMsg);
        showToast(errorMsg);
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 1:
                // The album returns the chosen image's URI in the result intent, and that URI goes
                // straight to the crop.
                if (resultCode == RESULT_OK)
                    cropImage(data.getData(), 0);
                break;
            case 2:
                if (resultCode == RESULT_OK)
                    cropImage(CameraUtils.getFileUri(this, new File(ImageDirectory.getDirectory().toString() + "/head.png")), 0);
                break;
            case 3:
                // This case checks only for a non-null intent, not for RESULT_OK.
                if (data != null) {
                    // The crop was started with return-data false, so the image is read back from
                    // head.png, the file given as EXTRA_OUTPUT, not from the intent.
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(ImageDirectory.getDirectory(), "head.png")))) {
                        avatarBitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (avatarBitmap != null) {
                        // Save the cropped avatar and upload it off the main thread
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The decoded bitmap is saved again as head1.png, and that
                                    // file is what gets uploaded.
                                    imageFile = BitmapUtils2.saveBitmapToFile(
                                            SetActivity.this, avatarBitmap, "head1.png");
                                    String result = FileUploadUtils.uploadFile(imageFile, "file",
                                            String.format("https://api.store.example/api/brand/app/v1/%s", "user/upload/avatar"),
                                            null);
                                    // The response string goes to handler, which parses it on the
                                    // thread that created the handler.
                                    Message message = handler.obtainMessage();
                                    message.obj = result;
                                    handler.sendMessage(message);
                                } catch (IOException e) {
                                    // No result: the handler shows the failure toast.
                                    handler.sendMessage(handler.obtainMessage());
                                }
                            }
                        }).start();

                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK)
                    cropImage(data.getData(), 1);
                break;
            case 5:
                if (resultCode == RESULT_OK)
                    cropImage(CameraUtils.getFileUri(this, new File(ImageDirectory.getDirectory().toString() + "/shop.png")), 1);
                break;
            case 11:
                try {
                    Bundle b = data.getExtras();
                    if (b != null){
                        // Sends the returned "name" extra to the presenter. Its success triggers
                        // onUserInfoUpdated, which reloads the profile.
                        presenter.updateUserInfo(b.getString("name"), b.getString("name"));
                    }
                }catch (Exception e){
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 调用系统的裁剪功能
     */
    public void cropImage(Uri uri, int type) {
        // Asks another app to crop the image through the "com.android.camera.action.CROP" intent
        // action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        intent.putExtra("crop", "true");
        // With aspectX and aspectY both 2, the crop is square, and outputX/outputY scale it to 200
        // by 200 pixels.
        intent.putExtra("aspectX", 2);

        // Only type 0 builds and starts a crop, whose result comes back as request 3.
        if (type == 0) {
            intent.putExtra("aspectY", 2);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImageDirectory.getDirectory(), "head.png")));
            startActivityForResult(intent, 3);
        }
    }

    private void showPhotoChoice(final int type) {
        // The sheet cannot be closed with back, but a touch outside it closes it.
        new ActionSheetBuilder(this).create().setCancelable(false).setCanceledOnTouchOutside(true)
                .addItem(getString(R.string.take_photo_choice), ActionSheetBuilder.SheetColor.Blue, new ActionSheetBuilder.SheetItemListener() {
                    @Override
                    public void onClick(int which) {
                        checkCameraPermission(type);
                    }
                }).addItem(getString(R.string.photo_album_choice), ActionSheetBuilder.SheetColor.Blue, new ActionSheetBuilder.SheetItemListener() {
            @Override
            public void onClick(int which) {
                launchAlbum(type);
            }
        }).show();
    }

    private void checkCameraPermission(final int type) {
        // Requests camera and storage read access with request code 1. The camera opens only when
        // both are granted, and a denial shows a toast.
        PermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                launchCamera(type);
            }
            @Override
            public void onDenied() {
                ToastUtils2.showToast(SetActivity.this, getString(R.string.tip_photo_sd));
            }
        });
    }

    private void launchCamera(int type) {
        if (type == 0) {
            // The camera writes to head.png with result code 2. Type 1 would write shop.png with
            // code 5.
            CameraUtils.startCamera(this, new File(ImageDirectory.getDirectory(), "head.png"), 2);
        } else
            CameraUtils.startCamera(this, new File(ImageDirectory.getDirectory(), "shop.png"), 5);
    }

    private void launchAlbum(final int type) {
        // The album path asks for the same two permissions as the camera path before opening the
        // picker.
        PermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Type 0 picks an avatar and returns as request 1. Any other type returns as
                // request 4.
                if (type == 0)
                    startActivityForResult(photoPickerIntent, 1);
                else
                    startActivityForResult(photoPickerIntent, 4);
            }
            @Override
            public void onDenied() {
                ToastUtils2.showToast(SetActivity.this, getString(R.string.tip_photo_sd));
            }
        });
    }
}
