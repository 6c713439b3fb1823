/*
 * Parses a string to an Integer, turning any parse failure, including null, into 0.
 */
package com.hq.hepatitis.utils;

public class NumberUtils {

    public static Integer valueOf(String num){
       int value;
        try{
            value=Integer.valueOf(num);
        }catch (Exception e){
            value=0;
        }
        return value;
    }
}
