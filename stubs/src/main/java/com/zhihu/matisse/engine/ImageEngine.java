// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine: how a picker's thumbnails and
// previews are loaded (the app passes its ZhihuGlideEngine). The system picker that stands in for
// Matisse's gallery draws its own, so nothing calls a loading method and none is declared.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
