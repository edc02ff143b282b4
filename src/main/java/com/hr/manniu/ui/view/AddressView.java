/*
 * Callbacks for address list, add and delete results: each success receives the parsed entity, and
 * each matching fail receives a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.AddressEntity;
import com.hr.manniu.model.BaseEntity;

public interface AddressView extends BaseView {

    void getAddressListSuccess(AddressEntity entity);

    void getAddressListFail(String msg);

    void addAddressSuccess(BaseEntity entity);

    void addAddressFail(String msg);

    void deleteAddressSuccess(BaseEntity entity);

    void deleteAddressFail(String msg);

}
