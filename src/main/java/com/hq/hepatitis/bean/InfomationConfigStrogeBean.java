/*
 * Pairs an InformaionBean with a ConfigAvailSizeBean, set together by the constructor and
 * replaceable one at a time through setters; unlike the other beans here it does not implement
 * Serializable.
 */
package com.hq.hepatitis.bean;

public class InfomationConfigStrogeBean {


    private InformaionBean informaionBean;
    private ConfigAvailSizeBean configAvailSizeBean;

    /**
     * Stores both references as given, with no null check.
     */
    public InfomationConfigStrogeBean(InformaionBean informaionBean, ConfigAvailSizeBean configAvailSizeBean) {

        this.informaionBean = informaionBean;
        this.configAvailSizeBean = configAvailSizeBean;
    }

    public InformaionBean getInformaionBean() {
        return informaionBean;
    }

    public void setInformaionBean(InformaionBean informaionBean) {
        this.informaionBean = informaionBean;
    }

    public ConfigAvailSizeBean getConfigAvailSizeBean() {
        return configAvailSizeBean;
    }

    public void setConfigAvailSizeBean(ConfigAvailSizeBean configAvailSizeBean) {
        this.configAvailSizeBean = configAvailSizeBean;
    }
}
