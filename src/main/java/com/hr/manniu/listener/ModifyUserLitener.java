/*
 * Callback receiving two boolean flags and a company string on click.
 */
package com.hr.manniu.listener;

public interface ModifyUserLitener {
    void setOnClick(boolean falag, boolean yeas, String company);

}
