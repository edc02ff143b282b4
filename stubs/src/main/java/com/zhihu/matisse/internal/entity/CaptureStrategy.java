// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy: where camera shots would
// be stored and the FileProvider authority that shares them. The system picker that stands in for
// Matisse's gallery has no camera, so nothing reads them.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
