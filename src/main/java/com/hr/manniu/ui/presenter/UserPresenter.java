/*
 * Edits the user's profile, reads it back, loads three levels of area lists and uploads an image
 * file, reporting each result to the attached UserView. Every method builds one request on the
 * inherited apiStores client, registers it with addSubscription, and maps onSuccess or onFailure
 * to a dedicated pair of view methods. The area lists form a chain: querysheng loads a fixed first
 * list, and the caller passes a chosen entry's id to queryshi and then to queryqu.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.AddressShengBean;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.net.Api;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.UserView;
import com.hr.manniu.utils.SpStorage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserPresenter extends BasePresenter<UserView, ApiStores> {

    public UserPresenter(UserView userView) {
        attachView(userView, ApiStores.class);
    }


    /**
     * 上传个人信息
     * avatar   头像
     * sex  性别
     * nickname 昵称
     * province 省
     * city 市
     * area 区
     */
    public void updateuserInfo(String avatar,String sex,String nickname,String province,String city, String area){
        // The token is read from the "user" store under the key "token" on every call, so a token
        // saved after this presenter was built is still picked up.
        String token=SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // The six profile strings are sent as given, followed by the device UUID converted to
        // text.
        addSubscription(apiStores.updateUser(token,avatar,sex,nickname,province,city,area,MyApplication.getUUID()+""), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.updateUserSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.updateUserFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Unlike the same-named methods that take a token argument, this one reads the stored token
     * itself and sends no UUID.
     */
    public void queryuserInfo(){
        String token=SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        addSubscription(apiStores.queryUserInfo(token), new ApiCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity model) {
                mvpView.queryUserInfoSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.queryUserInfoFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //省
    public void querysheng(){
        // The parent_id is fixed at 1 here, so this list never depends on caller input.
        String url = Api.BASE_HOST + "home/home/get_area_list?parent_id=1";
        // All three area queries reuse getAddressSheng with a full URL. They differ only in
        // parent_id and in which view pair gets the AddressShengBean.
        addSubscription(apiStores.getAddressSheng(url), new ApiCallback<AddressShengBean>() {
            @Override
            public void onSuccess(AddressShengBean model) {
                mvpView.getShengSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getShengFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //市
    public void queryshi(String id){
        // The id is appended without encoding. For example, "12" gives BASE_HOST +
        // "home/home/get_area_list?parent_id=12", and a null id becomes "parent_id=null" by string
        // concatenation.
        String url = Api.BASE_HOST + "home/home/get_area_list?parent_id="+id;
        addSubscription(apiStores.getAddressSheng(url), new ApiCallback<AddressShengBean>() {
            @Override
            public void onSuccess(AddressShengBean model) {
                mvpView.getShiSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getShiFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }



//区
    public void queryqu(String id){
        // Builds the same URL as queryshi; only the view callbacks differ, so the level is decided
        // by which method the caller uses.
        String url = Api.BASE_HOST + "home/home/get_area_list?parent_id="+id;
        addSubscription(apiStores.getAddressSheng(url), new ApiCallback<AddressShengBean>() {
            @Override
            public void onSuccess(AddressShengBean model) {
                mvpView.getQuSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getQuFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }




    //上传图片
    public void upload(File posterFile){
        String token=SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // Wraps the file's contents as a request body with media type multipart/form-data.
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), posterFile);
        // The part goes out under the form field "file", with the file's own name as the filename.
        MultipartBody.Part part=MultipartBody.Part.createFormData("file",posterFile.getName(),photo);

        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        Map<String,RequestBody> map=new HashMap<>();
        map.put("token",body);

        // The request carries the file part built above, and the reply is parsed as an
        // UploadEntity for uploadSuccess.
        addSubscription(apiStores.upload(part), new ApiCallback<UploadEntity>() {
            @Override
            public void onSuccess(UploadEntity model) {
                mvpView.uploadSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.uploadFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
