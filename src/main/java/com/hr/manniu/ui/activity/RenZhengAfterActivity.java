/*
 * Collects a name, a document number and two document photos, then submits them through
 * RenZhengPresenter. Each photo is chosen with Matisse after a permission request, compressed and
 * previewed, then uploaded. The returned file value is stored in img1Url or img2Url, depending on
 * imgType. Submitting requires both urls to be set. A successful submit triggers a user-info
 * query, and either outcome of that query ends the screen. The loading indicator spans the submit
 * and the query.
 */
package com.hr.manniu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.listener.PermissionListener;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.ui.presenter.RenZhengPresenter;
import com.hr.manniu.ui.view.RenZhengView;
import com.hr.manniu.utils.GifSizeFilter;
import com.hr.manniu.utils.ZhihuGlideEngine;
import com.hr.manniu.widget.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.util.List;

/**
 * 实名认证：填写姓名、证件号码，上传证件正反面照片后提交，成功后刷新用户信息。
 */
public class RenZhengAfterActivity extends BaseMvpActivity<RenZhengPresenter> implements RenZhengView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.renzheng_bt)
    Button renzhengBt;
    @BindView(R.id.renzheng_name_et)
    EditText nameEt;
    @BindView(R.id.renzheng_haoma_et)
    EditText haomaEt;
    @BindView(R.id.renzheng_zhengjian_title)
    TextView zhengjianTitle;
    @BindView(R.id.renzheng_img1)
    ImageView img1;
    @BindView(R.id.renzheng_img2)
    ImageView img2;
    @BindView(R.id.renzheng_haoma_title)
    TextView haomaTitle;

    int type = 1;//1身份证，2护照
    int imgType = 1;//正在上传的照片：1正面，2反面
    /**
     * Server file values for the front and back photos. An empty string means that side has not
     * been uploaded, and submit stays blocked until both are set.
     */
    String img1Url = "";
    String img2Url = "";

    /**
     * Matched in onActivityResult so that results from other requests are ignored.
     */
    static final int REQUEST_ZHIHU_CODE_CHOOSE = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_after);
        initView();
    }

    @Override
    protected RenZhengPresenter createPresenter() {
        return new RenZhengPresenter(this);
    }

    private void initView() {
        title.setText("实名认证");
        // Falls back to 1 when the extra is missing. Any value other than 1 gets the passport
        // labels.
        type = getIntent().getIntExtra("type", 1);
        zhengjianTitle.setText(type == 1 ? "身份证" : "护照");
        haomaTitle.setText(type == 1 ? "身份证号码" : "护照号码");
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePic(1);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePic(2);
            }
        });
        renzhengBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, then number, then both photos. Only the first failing
                // check shows its message.
                String name = nameEt.getText().toString().trim();
                String haoma = haomaEt.getText().toString().trim();
                if (TextUtil.isEmpty(name)) {
                    Toast.makeText(RenZhengAfterActivity.this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(haoma)) {
                    Toast.makeText(RenZhengAfterActivity.this, "请输入证件号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(img1Url) || TextUtil.isEmpty(img2Url)) {
                    Toast.makeText(RenZhengAfterActivity.this, "请上传证件正反面照片", Toast.LENGTH_SHORT).show();
                } else {
                    // This indicator is not hidden on a successful submit. It stays up through the
                    // user-info query and is hidden in that query's callbacks.
                    showLoading();
                    mvpPresenter.toRenZheng(type, name, haoma, img1Url, img2Url);
                }
            }
        });
    }

    private void choosePic(final int which) {
        String[] mPerms = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestRuntimePermission(mPerms, new PermissionListener() {
            @Override
            public void onGranted() {
                // Set only after permissions are granted, so a denied request leaves the previous
                // slot in place. onActivityResult and uploadSuccess both read it to choose the
                // ImageView and the url field.
                imgType = which;
                Matisse.from(RenZhengAfterActivity.this)
                        .choose(MimeType.ofImage(), false)
                        .theme(R.style.Matisse_Dracula)
                        .countable(true)
                        .maxSelectable(1)
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                        .imageEngine(new ZhihuGlideEngine())
                        .forResult(REQUEST_ZHIHU_CODE_CHOOSE);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                Toast.makeText(RenZhengAfterActivity.this, "请允许访问相册", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is passed over after the superclass call.
        if (requestCode != REQUEST_ZHIHU_CODE_CHOOSE) {
            return;
        }
        List<Uri> mSelected = Matisse.obtainResult(data);
        // An empty or null selection leaves the preview, the urls and imgType unchanged.
        if (mSelected == null || mSelected.size() == 0) {
            return;
        }
        File file = null;
        try {
            // A failure while resolving the path or compressing is only logged. file stays null,
            // so nothing is previewed or uploaded.
            file = MyApplication.imageUtils.compressPic(MyApplication.getRealFilePath(this, mSelected.get(0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file != null && file.exists()) {
            // The preview appears before the upload finishes. If the upload fails, the preview
            // stays while the matching url keeps its earlier value.
            MyApplication.imageUtils.load(file, imgType == 1 ? img1 : img2);
            showLoading();
            mvpPresenter.upload(file);
        }
    }

    @Override
    public void uploadSuccess(UploadEntity entity) {
        hideLoading();
        if (entity.getStatus() == 1) {
            // The slot is chosen by imgType as it stands when the response arrives.
            if (imgType == 1) {
                img1Url = entity.getResponse_data().getFile() + "";
            } else {
                img2Url = entity.getResponse_data().getFile() + "";
            }
        } else {
            Toast.makeText(this, "上传图片失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void uploadFail(String msg) {
        hideLoading();
        Toast.makeText(this, "上传图片失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toRenZhengSuccess(BaseEntity entity) {
        // On status 1 the indicator stays up and the user info is fetched. Any other status hides
        // it and shows the server's message.
        if (entity.getStatus() == 1) {
            Toast.makeText(this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
            mvpPresenter.queryuserInfo();
        } else {
            hideLoading();
            Toast.makeText(this, entity.getError_msg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toRenZhengFail(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryUserInfoSuccess(UserEntity entity) {
        // Hides the indicator and closes the screen. queryUserInfoFail does the same, so the
        // screen closes after a successful submit even if the refresh fails.
        hideLoading();
        finish();
    }

    @Override
    public void queryUserInfoFail(String msg) {
        hideLoading();
        finish();
    }
}
