package com.zalrimex.util;

import com.zalrimex.bean.AddressItemBean;

public class AddressDetailInfo {

    AddressItemBean address_L1;
    AddressItemBean address_L2;
    AddressItemBean address_L3;
    AddressItemBean address_L4;

    /**
     * @return the address_L1
     */
    public AddressItemBean getAddress_L1() {
        return address_L1;
    }

    /**
     * @param address_L1 the address_L1 to set
     */
    public void setAddress_L1(AddressItemBean address_L1) {
        this.address_L1 = address_L1;
    }

    /**
     * @return the address_L2
     */
    public AddressItemBean getAddress_L2() {
        return address_L2;
    }

    /**
     * @param address_L2 the address_L2 to set
     */
    public void setAddress_L2(AddressItemBean address_L2) {
        this.address_L2 = address_L2;
    }

    /**
     * @return the address_L3
     */
    public AddressItemBean getAddress_L3() {
        return address_L3;
    }

    /**
     * @param address_L3 the address_L3 to set
     */
    public void setAddress_L3(AddressItemBean address_L3) {
        this.address_L3 = address_L3;
    }

    /**
     * @return the address_L4
     */
    public AddressItemBean getAddress_L4() {
        return address_L4;
    }

    /**
     * @param address_L4 the address_L4 to set
     */
    public void setAddress_L4(AddressItemBean address_L4) {
        this.address_L4 = address_L4;
    }

}
