/*
 * Bundles about1 to about3, bpic, breason and tpic1 as strings plus a tpic700 list, all
 * getter-only.
 */
package com.zalrimex.bean;

import java.util.List;

public class MSTJBean {
    private String about1;
    private String about2;
    private String about3;
    private String bpic;
    private String breason;
    private String tpic1;
    /**
     * tpic700 is the only list field; its getter returns the held reference, null if never filled.
     */
    private List<String> tpic700;

    public String getAbout1() {
        return about1;
    }

    public String getAbout2() {
        return about2;
    }

    public String getAbout3() {
        return about3;
    }

    public String getBpic() {
        return bpic;
    }

    public String getBreason() {
        return breason;
    }

    public String getTpic1() {
        return tpic1;
    }

    public List<String> getTpic700() {
        return tpic700;
    }
}
