package com.hr.manniu.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * 给 Matisse 加载缩略图和预览图的图片引擎。
 */
public class ZhihuGlideEngine implements ImageEngine {
}
