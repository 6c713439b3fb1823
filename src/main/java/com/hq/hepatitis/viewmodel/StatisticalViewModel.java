package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

/**
 * Counts are kept as String and ratios as float; nothing here parses or checks them.
 */
public class StatisticalViewModel implements Serializable{

    public String eNum; //应报
    public float pbE;//已报
    public String sucessNum; //成功数

    public String failedNum;//不成功数

    public String totalNum;//总人数

    public float pbBlock;//阻断表

    public String antiviralNeed;//需抗病毒

    public String count1224No;//随访未达到标准

    public String hbvdna;  //孕28~32周

    public float pb1224; //pb孕12~24

    public float pb2432; //pb 孕24~32

    public String count2432No;//随访未达到标准例数 孕24-32

    public String countDelivery48No;//分娩后4-8 未达标

    public String countDelivery712No;//分娩7-12 未达标


    public String countDeliveryNo; //分娩后1-6 未达标


    public float pb2432Hbvdna;//预防性母体抗病毒 hbvdna

    public float pbDelivery;//分娩后

    public float pbDelivery48;//分娩后 4-8

    public float pbDelivery712;//分娩后 7-12

    public String totalENum;//应报例数

    public String antiviral;//抗病毒治疗

    public float pbAntiviral;//抗病毒 汇总
}
