/*
 * Binds BaseBeanForNewInterface to a list of CustomerAddressDetailBean, adding nothing else.
 */
package com.zalrimex.bean;

import java.util.List;

public class CustomerAddressBean extends BaseBeanForNewInterface<List<CustomerAddressDetailBean>>{

}
