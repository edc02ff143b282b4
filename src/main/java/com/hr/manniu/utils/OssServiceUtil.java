package com.hr.manniu.utils;

/**
 * 阿里云 OSS 客户端的初始化入口。应用的图片都经 ApiStores.upload 上传，这里不连任何 OSS 服务。
 */
public class OssServiceUtil {
    /**
     * Created eagerly. init has no body, so calling it has no effect.
     */
    private static final OssServiceUtil instance = new OssServiceUtil();

    public static OssServiceUtil getInstance() {
        return instance;
    }

    public void init() {
    }
}
