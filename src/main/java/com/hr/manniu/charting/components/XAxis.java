/*
 * Holds where the X labels go; LineChart reserves a row of label height above the content for TOP
 * and below it for BOTTOM.
 */
package com.hr.manniu.charting.components;

/**
 * X 轴：刻度文字画在图的下方或上方。
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
